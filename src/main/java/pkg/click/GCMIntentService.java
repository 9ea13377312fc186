/*
 * Handles GCM callbacks for the app sender id. Registration and unregistration are passed on to
 * ServerUtilities, and each incoming message or deleted-messages notice becomes a system
 * notification. generateNotification splits the text on "--": the first two parts become the title
 * and body, and parts three to eight become extras on an intent that opens MainActivity.
 * Notification id 0 and request code 0 are always used, so a new notification replaces the one
 * before it.
 */
package pkg.click;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.google.android.gcm.GCMBaseIntentService;

import pkg.click.Activities.MainActivity;
import pkg.click.Notifications.ServerUtilities;
import pkg.click.Notifications.VarUtil;

public class GCMIntentService extends GCMBaseIntentService {

    private static final String TAG = "GCMIntentService";

    public GCMIntentService() {
        // The base service only handles messages for this sender id.
        super(VarUtil.SENDER_ID);
    }

    @Override
    protected void onRegistered(Context context, String registrationId) {
        Log.i(TAG, "Device registered: regId = " + registrationId);
        ServerUtilities.register(context, registrationId);
    }

    @Override
    protected void onUnregistered(Context context, String registrationId) {
        Log.i(TAG, "Device unregistered");
        ServerUtilities.unregister(context, registrationId);
    }

    @Override
    protected void onMessage(Context context, Intent intent) {
        Log.i(TAG, "Received message");
        // The push payload text is read from the "alert" extra; a missing extra gives null, and
        // split would then fail.
        String message = intent.getExtras().getString("alert");
        generateNotification(context, message);
    }

    @Override
    protected void onDeletedMessages(Context context, int total) {
        Log.i(TAG, "Received deleted messages notification");
        // The count of messages the server dropped is formatted into the gcm_deleted string.
        String message = getString(R.string.gcm_deleted, total);
        generateNotification(context, message);
    }

    @Override
    public void onError(Context context, String errorId) {
        Log.i(TAG, "Received error: " + errorId);
    }

    @Override
    protected boolean onRecoverableError(Context context, String errorId) {
        Log.i(TAG, "Received recoverable error: " + errorId);
        // The base class decides whether registration is retried.
        return super.onRecoverableError(context, errorId);
    }

    private void generateNotification(Context context, String message) {

        String[] msgs = message.split("--");
        Intent notificationIntent;
        String title = "";
        String text = "";
        notificationIntent = new Intent(this, MainActivity.class);

        // "Title--Body" gives title "Title" and text "Body"; "hello" has one part, so it keeps the
        // default title and shows the whole message.
        if (msgs.length >= 2) {
            title = msgs[0];
            text = msgs[1];
        }else if (msgs.length < 2){ 
            title = "Pakistan Jobs";
            text =  message; 
        }
        // Extras are only added from four parts up; "A--B--C" sets no option, and each deeper
        // level adds one more extra.
        if (msgs.length >= 4) {
            notificationIntent.putExtra("option", msgs[2]);
            notificationIntent.putExtra("extra1", msgs[3]);
            if (msgs.length >= 5) {
                notificationIntent.putExtra("extra2", msgs[4]);
                if (msgs.length>=6) {
                    notificationIntent.putExtra("extra3", msgs[5]);
                    if (msgs.length>=7){
                        notificationIntent.putExtra("extra4", msgs[6]);
                        if(msgs.length>=8){
                            notificationIntent.putExtra("extra5", msgs[7]);
                        }
                    }
                }
            }
        }


        // Opening the notification clears the task and starts MainActivity fresh with these
        // extras.
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        // FLAG_CANCEL_CURRENT replaces any earlier pending intent with request code 0, so only the
        // latest extras are delivered.
        PendingIntent pending = PendingIntent.getActivity(this, 0,
                notificationIntent, PendingIntent.FLAG_CANCEL_CURRENT);

        Notification noti = new NotificationCompat.Builder(context)
                .setSmallIcon(R.drawable.toolbarlogo)
                .setTicker(title)
                .setWhen(0)   /* Sets the time and date used in the content info view when the notification is shown */
                .setAutoCancel(true)
                .setContentTitle(title)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(text))
                .setContentIntent(pending)
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.applogo))
                .setContentText(text)
                .build();
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The fixed id 0 makes each notification overwrite the previous one.
        notificationManager.notify(0,noti);
    }
}
