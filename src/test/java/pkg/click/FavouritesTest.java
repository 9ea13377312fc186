/*
 * Seeds two saved jobs through DatabaseHandler.addContact, then opens pager item 5 of
 * LatestActivityPage, where the favourites list reads them. The test taps a row to open details
 * without the heart, then removes the rows one by one until the database is empty and the empty
 * view shows.
 */
package pkg.click;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import pkg.click.Activities.ActivityShowDetailsOfJob;
import pkg.click.Activities.LatestActivityPage;
import pkg.click.DataStructures.JobData;
import pkg.click.DataStructures.StaticData;
import pkg.click.JavaClass.DatabaseHandler;

/** J8: the favourites page lists the saved jobs, opens them without the heart, and removes them. */
@RunWith(RobolectricTestRunner.class)
public class FavouritesTest extends TestSupport {
    /**
     * Builds a saved job whose image urls follow its id. The department logo is set separately
     * from the constructor.
     */
    private static JobData job(int id, String name) {
        JobData job = new JobData(id, name, "http://m.jobsportal.example/images/job" + id + ".png", "", "Acme", "Lahore", "2026-12-01", "");
        job.setDepartmentLogo("http://m.jobsportal.example/images/logo101.png");
        return job;
    }

    @Test
    public void savedJobsAreListedOpenedWithoutTheHeartAndRemoved() {
        // The jobs are saved before the page is built, so the favourites list finds them when it
        // loads.
        DatabaseHandler db = new DatabaseHandler(RuntimeEnvironment.getApplication());
        db.addContact(job(1, "Android Developer"));
        db.addContact(job(2, "Accountant"));

        LatestActivityPage page = Robolectric.buildActivity(LatestActivityPage.class).setup().get();
        ((ViewPager) page.findViewById(R.id.latestPager)).setCurrentItem(5);
        TestSupport.waitFor(() -> page.findViewById(R.id.favListView) != null);
        ListView list = (ListView) page.findViewById(R.id.favListView);
        TestSupport.waitFor(() -> list.getCount() == 2);
        // Rows keep the order of saving, so Accountant, saved second, is at row 1.
        assertEquals("Accountant", ((JobData) list.getItemAtPosition(1)).getName());

        // Tapping a favourite sets StaticData.isFavList, and the details screen then hides the
        // heart because the job is already saved.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        Intent details = shadowOf(page).getNextStartedActivity();
        assertEquals(ActivityShowDetailsOfJob.class.getName(), details.getComponent().getClassName());
        assertTrue(StaticData.isFavList);
        ActivityShowDetailsOfJob shown = TestSupport.openDetails(details);
        TestSupport.waitFor(() -> shown.findViewById(R.id.heartIv) != null);
        assertEquals("Accountant", TestSupport.texts(shown.findViewById(R.id.titlesTv)).trim());
        assertEquals(View.GONE, shown.findViewById(R.id.heartIv).getVisibility());

        // Remove updates the adapter and the database at once. Only job 2 is left in both.
        list.getAdapter().getView(0, null, list).findViewById(R.id.RemoveButton).performClick();
        assertEquals(1, list.getCount());
        assertEquals("Accountant", ((JobData) list.getItemAtPosition(0)).getName());
        assertEquals(1, db.getAllContacts().size());
        assertEquals(2, db.getAllContacts().get(0).getId());

        // The last removal empties the database and shows the favEmpty view.
        list.getAdapter().getView(0, null, list).findViewById(R.id.RemoveButton).performClick();
        assertTrue(db.getAllContacts().isEmpty());
        assertEquals(View.VISIBLE, page.findViewById(R.id.favEmpty).getVisibility());
    }
}
