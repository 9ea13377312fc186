/*
 * Sends RECEIVE intents to GCMIntentService and reads the notification it posts from Robolectric's
 * shadow NotificationManager. An alert is a "--"-separated string. Its parts, in order, become the
 * title, the text, and the option, extra1 and extra2 extras of a tap intent aimed at MainActivity.
 * The first test then follows that intent through MainActivity and LatestActivityPage to the
 * comment list it opens.
 */
package pkg.click;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;

import com.google.android.gcm.GCMBaseIntentService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import pkg.click.Activities.Activity_CommentList;
import pkg.click.Activities.LatestActivityPage;
import pkg.click.Activities.MainActivity;

/** J17: the push service's messages become notifications, and a discussion's tap opens its comments. */
@RunWith(RobolectricTestRunner.class)
public class PushTest extends TestSupport {
    private NotificationManager manager;

    @Before
    public void setUp() {
        manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * Each delivery uses a fresh service. waitFor runs the main looper until any notification is
     * posted, and the first one is taken, since Robolectric starts each test with none.
     */
    private Notification deliver(Intent intent) {
        GCMIntentService service = Robolectric.buildService(GCMIntentService.class).create().get();
        service.onStartCommand(intent, 0, 1);
        TestSupport.waitFor(() -> !shadowOf(manager).getAllNotifications().isEmpty());
        return shadowOf(manager).getAllNotifications().get(0);
    }

    @Test
    public void messageIsSplitIntoTitleTextAndTheTapIntentsExtras() {
        // Worked split: "Pakistan Jobs" is the title and "New reply" the text. "discussion1" is
        // the option, the jobs URL is extra1, and "Clerk" is extra2.
        Intent push = new Intent(GCMBaseIntentService.ACTION_RECEIVE)
                .putExtra("alert", "Pakistan Jobs--New reply--discussion1--http://m.jobsportal.example/jobs/3--Clerk");
        Notification notification = deliver(push);
        assertEquals("Pakistan Jobs", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("New reply", notification.extras.getString(Notification.EXTRA_TEXT));
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("discussion1", tap.getStringExtra("option"));
        assertEquals("http://m.jobsportal.example/jobs/3", tap.getStringExtra("extra1"));
        assertEquals("Clerk", tap.getStringExtra("extra2"));

        // isFilter makes MainActivity forward to LatestActivityPage rather than the setup. The
        // option discussion1 should then make the page open Activity_CommentList, with extra1 as
        // url and extra2 as name.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("isFilter", true).commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, tap).setup().get();
        LatestActivityPage page = Robolectric.buildActivity(LatestActivityPage.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        Intent comments = shadowOf(page).getNextStartedActivity();
        assertEquals(Activity_CommentList.class.getName(), comments.getComponent().getClassName());
        assertEquals("http://m.jobsportal.example/jobs/3", comments.getStringExtra("url"));
        assertEquals("Clerk", comments.getStringExtra("name"));
    }

    @Test
    public void deletedMessagesGiveTheirCount() {
        // message_type deleted_messages routes to onDeletedMessages instead of onMessage, with
        // total_deleted parsed as an int, here 3.
        Intent push = new Intent(GCMBaseIntentService.ACTION_RECEIVE)
                .putExtra("message_type", "deleted_messages").putExtra("total_deleted", "3");
        Notification notification = deliver(push);
        assertEquals("Pakistan Jobs", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Server deleted 3 pending messages", notification.extras.getString(Notification.EXTRA_TEXT));
    }
}
