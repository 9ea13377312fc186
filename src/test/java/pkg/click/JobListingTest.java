/*
 * Robolectric tests open JobsListing_Activity with filter extras and check which endpoint it
 * calls, how it pages by Row, the retry panel after a failure, the "Data Not Found" toast on an
 * empty page, and that a tapped job opens details with StaticData.MyPosition set. The open and row
 * helpers are also used by JobDetailsTest.
 */
package pkg.click;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import pkg.click.Activities.ActivityShowDetailsOfJob;
import pkg.click.Activities.JobsListing_Activity;
import pkg.click.DataStructures.StaticData;
import standin.BackendStandIn;

/** J9: the job listing loads the caller's filter page by page, retries after a failure, and opens a tapped job. */
@RunWith(RobolectricTestRunner.class)
public class JobListingTest extends TestSupport {
    /**
     * Endpoint of the plain filtered listing.
     */
    private static final String NEW = "AdvancedSearchForGovtJobsNew";
    /**
     * Endpoint used instead when StaticData.isFromSearch is set.
     */
    private static final String SEARCH = "AdvancedSearchForGovtJobsOptimize";


    /**
     * Every filter and the toolbar title come from the caller, and "Title" is always empty. setup
     * runs the screen through resume.
     */
    static JobsListing_Activity open(String category, String paper, String city, String company, String toolbarTitle) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JobsListing_Activity.class)
                .putExtra("CategoryID", category).putExtra("NewsPaperID", paper).putExtra("CityID", city)
                .putExtra("CompanyId", company).putExtra("Title", "").putExtra("ToolbarTitle", toolbarTitle);
        return Robolectric.buildActivity(JobsListing_Activity.class, intent).setup().get();
    }

    /**
     * Builds the row with no recycled view and flattens its texts, one per line.
     */
    static String row(ListView list, int position) {
        return TestSupport.texts(list.getAdapter().getView(position, null, list));
    }

    @Test
    public void listsPageByPageAndARowTapOpensThatJob() {
        JobsListing_Activity page = open("-1", "-1", "-1", "-1", "Advanced Search");
        ListView list = (ListView) page.findViewById(R.id.JobslistListView);
        // Each page adds 10 rows: 11 after the first page, 21 after the second.
        TestSupport.waitFor(() -> list.getAdapter() != null && list.getCount() == 11);
        assertTrue(TestSupport.texts(page.findViewById(R.id.JobListtoolbar)).contains("Advanced Search"));
        Map<String, String> first = TestSupport.requests(NEW).get(0);
        assertEquals("0", first.get("Row"));
        assertEquals("-1", first.get("CompanyId"));
        assertTrue(row(list, 2).startsWith("Sales Executive\n"));

        TestSupport.scrollToEnd(list);
        TestSupport.waitFor(() -> list.getCount() == 21);
        assertEquals("1", TestSupport.requests(NEW).get(1).get("Row"));

        list.getAdapter().getView(2, null, list).findViewById(R.id.card_view).performClick();
        Intent details = shadowOf(page).getNextStartedActivity();
        assertEquals(ActivityShowDetailsOfJob.class.getName(), details.getComponent().getClassName());
        // A tap stores its index in StaticData.MyPosition, and JobsDataList holds the listing's
        // jobs at those indexes.
        assertEquals(2, StaticData.MyPosition);
        assertEquals("Sales Executive", StaticData.JobsDataList.get(StaticData.MyPosition).getName());
    }

    @Test
    public void aCompanyFromTheSearchGoesThroughTheSearchEndpoint() {
        // The flag is set before opening so the screen chooses the search endpoint. Category and
        // city are the string "null", as the search passes them.
        StaticData.isFromSearch = true;
        JobsListing_Activity page = open("null", "-1", "null", "101", "Indus Software House");
        ListView list = (ListView) page.findViewById(R.id.JobslistListView);
        TestSupport.waitFor(() -> list.getAdapter() != null && list.getCount() == 3);
        assertTrue(TestSupport.requests(NEW).isEmpty());
        assertEquals("101", TestSupport.requests(SEARCH).get(0).get("CompanyId"));
        assertTrue(row(list, 0).startsWith("Senior Java Engineer\n"));
        assertTrue(row(list, 1).startsWith("Android Developer\n"));
    }

    @Test
    public void aFailureShowsRetryWithTheErrorAndAnEmptyPageSaysDataNotFound() {
        // A failed first load shows the retry panel, with error text starting "Unexpected Error".
        BackendStandIn.unavailable(true);
        JobsListing_Activity page = open("-1", "8", "-1", "-1", "Mashriq");
        View panel = page.findViewById(R.id.JobsListRealativeLayoutForRetrybutton);
        TestSupport.waitFor(() -> panel.getVisibility() == View.VISIBLE);
        assertTrue(((TextView) page.findViewById(R.id.errortext)).getText().toString().startsWith("Unexpected Error"));

        BackendStandIn.unavailable(false);
        // Retry hides the panel at once and asks again from Row "0" with the same NewsPaperID.
        page.findViewById(R.id.errorbutton).performClick();
        assertEquals(View.GONE, panel.getVisibility());
        ListView list = (ListView) page.findViewById(R.id.JobslistListView);
        TestSupport.waitFor(() -> list.getAdapter() != null && list.getCount() == 4);
        Map<String, String> retried = TestSupport.requests(NEW).get(1);
        assertEquals("0", retried.get("Row"));
        assertEquals("8", retried.get("NewsPaperID"));

        // The next page is empty, so a toast says so and the count stays at 4.
        TestSupport.scrollToEnd(list);
        TestSupport.waitFor(() -> "Data Not Found".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1", TestSupport.requests(NEW).get(2).get("Row"));
        assertEquals(4, list.getCount());
    }
}
