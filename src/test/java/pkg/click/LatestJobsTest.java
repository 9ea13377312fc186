/*
 * Robolectric tests cover the latest jobs list on LatestActivityPage. It keeps its jobs in
 * StaticData.latestList and its next page in StaticData.count, and each request's Row follows
 * count. The tests check retry after a failed first or later page, appending pages, the toast on
 * an empty page, loading the next page on return to the pager item, and a failure that arrives
 * after the screen is destroyed.
 */
package pkg.click;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import pkg.click.Activities.LatestActivityPage;
import pkg.click.DataStructures.StaticData;
import standin.BackendStandIn;

/** J3: the latest jobs page loads page by page, retries after a failure and says when no more are found. */
@RunWith(RobolectricTestRunner.class)
public class LatestJobsTest extends TestSupport {
    /**
     * Endpoint the latest list loads from.
     */
    private static final String SEARCH = "AdvancedSearchForGovtJobsOptimize";


    @Test
    public void retryAfterAFailedFirstLoadThenPagesAppendAtTheEnd() {
        // The first load fails, so the retry view and an "Unexpected Error" text show.
        BackendStandIn.unavailable(true);
        LatestActivityPage page = Robolectric.buildActivity(LatestActivityPage.class).setup().get();
        View retry = page.findViewById(R.id.retry);
        TestSupport.waitFor(() -> retry.getVisibility() == View.VISIBLE);
        assertTrue(TestSupport.texts(page.findViewById(R.id.error)).contains("Unexpected Error"));

        BackendStandIn.unavailable(false);
        // Retry sends a second request from Row "0" with CategoryID and CityID "-1".
        retry.performClick();
        ListView list = (ListView) page.findViewById(R.id.LatestListView);
        TestSupport.waitFor(() -> StaticData.latestList.size() == 10 && list.getAdapter() != null);
        Map<String, String> first = TestSupport.requests(SEARCH).get(1);
        assertEquals("0", first.get("Row"));
        assertEquals("-1", first.get("CategoryID"));
        assertEquals("-1", first.get("CityID"));
        // The list holds one row more than latestList: 11 for 10 jobs.
        assertEquals(11, list.getCount());

        TestSupport.scrollToEnd(list);
        TestSupport.waitFor(() -> StaticData.latestList.size() == 20);
        assertEquals("1", TestSupport.requests(SEARCH).get(2).get("Row"));
        // After the second page: 20 jobs, 21 rows.
        assertEquals(21, list.getCount());
    }

    @Test
    public void aFailedNextPageIsAskedAgainAndAnEmptyPageSaysDataNotFound() {
        LatestActivityPage page = Robolectric.buildActivity(LatestActivityPage.class).setup().get();
        ListView list = (ListView) page.findViewById(R.id.LatestListView);
        TestSupport.waitFor(() -> StaticData.latestList.size() == 10);

        // A failed next page shows retry and leaves count at 0, so the same page is asked again.
        BackendStandIn.unavailable(true);
        TestSupport.scrollToEnd(list);
        TestSupport.waitFor(() -> page.findViewById(R.id.retry).getVisibility() == View.VISIBLE);
        assertEquals(0, StaticData.count);

        BackendStandIn.unavailable(false);
        // Two more pages bring latestList to 20 and then 30 jobs.
        for (int pages = 2; pages <= 3; pages++) {
            int size = pages * 10;
            TestSupport.scrollToEnd(list);
            TestSupport.waitFor(() -> StaticData.latestList.size() == size);
        }
        // The fourth page is empty. Requests run Row 0, 1 (failed), 1, 2, 3, so indexes 1, 2 and 4
        // hold "1", "1" and "3".
        TestSupport.scrollToEnd(list);
        TestSupport.waitFor(() -> "Data Not Found".equals(ShadowToast.getTextOfLatestToast()));
        List<Map<String, String>> asked = TestSupport.requests(SEARCH);
        assertEquals("1", asked.get(1).get("Row"));
        assertEquals("1", asked.get(2).get("Row"));
        assertEquals("3", asked.get(4).get("Row"));
        assertEquals(30, StaticData.latestList.size());
    }

    @Test
    public void comingBackToThePageAddsTheNextPageNotTheSameAgain() {
        LatestActivityPage page = Robolectric.buildActivity(LatestActivityPage.class).setup().get();
        TestSupport.waitFor(() -> StaticData.latestList.size() == 10);
        ViewPager pager = (ViewPager) page.findViewById(R.id.latestPager);
        // Leaving the page for pager item 3 and coming back without animation loads Row "1". That
        // gives 20 distinct ids rather than the first page twice.
        pager.setCurrentItem(3, false);
        pager.setCurrentItem(0, false);
        TestSupport.waitFor(() -> StaticData.latestList.size() == 20);
        assertEquals("1", TestSupport.requests(SEARCH).get(1).get("Row"));
        assertEquals(20, StaticData.latestList.stream().map(j -> j.getId()).collect(Collectors.toSet()).size());
    }

    @Test
    public void aFailureAnsweredAfterTheUserLeftIsTakenQuietly() {
        BackendStandIn.unavailable(true);
        ActivityController<LatestActivityPage> left = Robolectric.buildActivity(LatestActivityPage.class).setup();
        View retry = left.get().findViewById(R.id.retry);
        TestSupport.waitFor(() -> retry.getVisibility() == View.VISIBLE);
        retry.performClick();
        // The screen is destroyed after retry and before its answer arrives. The test waits for
        // the second request, then settles so the late failure is handled.
        left.pause().stop().destroy();
        TestSupport.waitFor(() -> TestSupport.requests(SEARCH).size() == 2);
        TestSupport.settle();
        // The late failure leaves count at 0.
        assertEquals(0, StaticData.count);
    }
}
