/*
 * Robolectric tests of CitiesJobListPageActivity against the test backend. The city in the
 * CityIDofwebservice extra goes out as CityID on the AdvancedSearch request, and scrolling to the
 * end asks for the next Row. A row tap opens the details of that very job, which the screen passes
 * through StaticData.JobsDataList and MyPosition.
 */
package pkg.click;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import pkg.click.Activities.ActivityShowDetailsOfJob;
import pkg.click.Activities.CitiesJobListPageActivity;
import pkg.click.DataStructures.JobData;
import pkg.click.DataStructures.StaticData;

/** J16: a city's job list loads that city's jobs and asks for the next page at the end. */
@RunWith(RobolectricTestRunner.class)
public class CityJobListTest extends TestSupport {
    private static final String SEARCH = "AdvancedSearch";



    /**
     * Builds the screen from the Intent and waits until the first page of jobs has given the list
     * an adapter.
     */
    private static ListView open(Intent intent) {
        CitiesJobListPageActivity page = Robolectric.buildActivity(CitiesJobListPageActivity.class, intent).setup().get();
        ListView list = (ListView) page.findViewById(R.id.JobslistListView);
        TestSupport.waitFor(() -> list.getAdapter() != null);
        return list;
    }

    @Test
    public void listsTheCitysJobsAndAsksForTheNextPageAtTheEnd() {
        ListView list = open(new Intent(RuntimeEnvironment.getApplication(), CitiesJobListPageActivity.class)
                .putExtra("CityIDofwebservice", "11"));
        Map<String, String> first = TestSupport.requests(SEARCH).get(0);
        // The first request asks for Row 0 of city 11, and seven jobs come back.
        assertEquals("0", first.get("Row"));
        assertEquals("11", first.get("CityID"));
        assertEquals(7, list.getCount());
        for (int i = 0; i < list.getCount(); i++) {
            String row = TestSupport.texts(list.getAdapter().getView(i, null, list));
            // Each row's text shows a location of Islamabad or Multiple Cities.
            assertTrue(row, row.contains(" - Islamabad\n") || row.contains(" - Multiple Cities\n"));
        }

        TestSupport.scrollToEnd(list);
        // The next request asks for Row 1; it brings no jobs, so the screen shows a Data Not Found
        // toast and keeps its seven rows.
        TestSupport.waitFor(() -> "Data Not Found".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1", TestSupport.requests(SEARCH).get(1).get("Row"));
        assertEquals(7, list.getCount());
    }

    @Test
    public void withoutACityAllJobsAreListedAndTheNextPageIsAppended() {
        ListView list = open(new Intent(RuntimeEnvironment.getApplication(), CitiesJobListPageActivity.class));
        // Without the extra, CityID goes out as -1, ten jobs fill the first page, and the end of
        // the list appends ten more for 20.
        assertEquals("-1", TestSupport.requests(SEARCH).get(0).get("CityID"));
        assertEquals(10, list.getCount());

        TestSupport.scrollToEnd(list);
        TestSupport.waitFor(() -> list.getCount() == 20);
        assertEquals("1", TestSupport.requests(SEARCH).get(1).get("Row"));
    }

    @Test
    public void aRowTapOpensTheTappedJobNotOneOfTheLatestList() {
        // A job with id 99 sits in latestList, so opening it instead of the tapped row would fail
        // the id check.
        StaticData.latestList.add(new JobData(99, "Latest job", "", "", "", "", "", ""));
        CitiesJobListPageActivity page = Robolectric.buildActivity(CitiesJobListPageActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CitiesJobListPageActivity.class)
                        .putExtra("CityIDofwebservice", "11")).setup().get();
        ListView list = (ListView) page.findViewById(R.id.JobslistListView);
        TestSupport.waitFor(() -> list.getAdapter() != null);
        JobData tapped = (JobData) list.getItemAtPosition(2);
        // The tap is on the row's card_view rather than a list item click.
        list.getAdapter().getView(2, null, list).findViewById(R.id.card_view).performClick();

        ActivityShowDetailsOfJob details = TestSupport.openDetails(shadowOf(page).getNextStartedActivity());
        TestSupport.waitFor(() -> details.findViewById(R.id.titlesTv) != null);
        // The details screen shows JobsDataList at MyPosition, so that entry must be the tapped
        // job, and its name must appear in the pager.
        assertEquals(tapped.getId(), StaticData.JobsDataList.get(StaticData.MyPosition).getId());
        assertTrue(TestSupport.texts(details.findViewById(R.id.ShowdDetalisofJobPager)).contains(tapped.getName()));
    }
}
