/*
 * Opens LatestActivityPage and turns its ViewPager to the newspaper page (index 1) or the job-type
 * page (index 2). It waits until that page's RecyclerView grid is filled from BackendStandIn, then
 * taps a cell and checks the JobsListing_Activity intent that starts. The shared steps page, grid
 * and tap each wait on the main looper through TestSupport.waitFor, because the fragments and
 * grids appear asynchronously. A filter that a listing does not use is expected as "-1" in its
 * extra.
 */
package pkg.click;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import pkg.click.Activities.JobsListing_Activity;
import pkg.click.Activities.LatestActivityPage;
import pkg.click.DataStructures.StaticData;
import pkg.click.Fragments.FragmentPaper;
import pkg.click.Fragments.FragmentTypes;
import standin.BackendStandIn;

/** J4, J5: the newspaper and job-type grids come from the backend and a tap opens that listing. */
@RunWith(RobolectricTestRunner.class)
public class NewspapersAndTypesTest extends TestSupport {
    /**
     * Setting the item does not create the fragment until the looper runs, so the lookup is
     * retried inside waitFor. The fragment is only returned once it has a view.
     */
    static <T extends Fragment> T page(int n, Class<T> type) {
        LatestActivityPage main = Robolectric.buildActivity(LatestActivityPage.class).setup().get();
        ((ViewPager) main.findViewById(R.id.latestPager)).setCurrentItem(n);
        TestSupport.waitFor(() -> shown(main, type) != null);
        return shown(main, type);
    }

    /**
     * The fragment manager can hold several pages at once. The first fragment of the asked class
     * whose view exists wins, and null means none is shown yet.
     */
    private static <T extends Fragment> T shown(LatestActivityPage main, Class<T> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.getView() != null) {
                return type.cast(f);
            }
        }
        return null;
    }

    /**
     * Waits for exactly rows items and a bound holder at position 0, so a later tap or text read
     * finds laid-out cells. Any other count fails after the 15-second timeout.
     */
    static RecyclerView grid(Fragment fragment, int id, int rows) {
        RecyclerView grid = fragment.getView().findViewById(id);
        TestSupport.waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == rows
                && grid.findViewHolderForAdapterPosition(0) != null);
        return grid;
    }

    /**
     * The click goes to the holder's itemView. Taking the started intent off Robolectric's queue
     * keeps a later check from seeing this start.
     */
    static Intent tap(Fragment fragment, RecyclerView grid, int position) {
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
        Intent intent = shadowOf(fragment.getActivity()).getNextStartedActivity();
        assertEquals(JobsListing_Activity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void newspaperGridTapOpensThatPapersListing() {
        FragmentPaper papers = page(1, FragmentPaper.class);
        RecyclerView grid = grid(papers, R.id.header_Rv, 6);
        assertTrue(TestSupport.texts(grid).contains("Dawn News\n"));
        assertTrue(TestSupport.texts(grid).contains("Jung News\n"));

        // Cell 2 is Jung News, expected with paper id "1". CategoryID, CityID and CompanyId stay
        // "-1".
        Intent listing = tap(papers, grid, 2);
        assertEquals("1", listing.getStringExtra("NewsPaperID"));
        for (String other : new String[] {"CategoryID", "CityID", "CompanyId"}) {
            assertEquals("-1", listing.getStringExtra(other));
        }
        assertEquals("Jung News", listing.getStringExtra("ToolbarTitle"));

        // The listing built from this intent should ask AdvancedSearchForGovtJobsNew with
        // NewsPaperID 1. Its four jobs land in StaticData.JobsDataList, which resetState emptied
        // before the test.
        Robolectric.buildActivity(JobsListing_Activity.class, listing).setup();
        TestSupport.waitFor(() -> StaticData.JobsDataList.size() == 4);
        assertEquals("1", TestSupport.requests("AdvancedSearchForGovtJobsNew").get(0).get("NewsPaperID"));
    }

    @Test
    public void mainPagesOpenedAtTheNewspapersShowTheirGrid() {
        // The page is selected between create and start, before the pager is first laid out. This
        // checks that a pager starting at index 1 still fills the newspaper grid.
        ActivityController<LatestActivityPage> main = Robolectric.buildActivity(LatestActivityPage.class).create();
        ((ViewPager) main.get().findViewById(R.id.latestPager)).setCurrentItem(1);
        main.start().resume().visible();
        TestSupport.waitFor(() -> shown(main.get(), FragmentPaper.class) != null);
        grid(shown(main.get(), FragmentPaper.class), R.id.header_Rv, 6);
    }

    @Test
    public void typeGridShowsJobCountsAndTapOpensThatCategory() {
        FragmentTypes types = page(2, FragmentTypes.class);
        RecyclerView grid = grid(types, R.id.recyclerListView, 15);
        // texts() puts a newline after each TextView, so a cell reads as the category name, then
        // its count, e.g. "4 Jobs".
        assertTrue(TestSupport.texts(grid).startsWith("Information Technology - IT Jobs\n4 Jobs\n"));

        // Position 1 is expected to be Marketing & Sales, category id "2".
        Intent listing = tap(types, grid, 1);
        assertEquals("2", listing.getStringExtra("CategoryID"));
        assertEquals("-1", listing.getStringExtra("NewsPaperID"));
        assertEquals("-1", listing.getStringExtra("CityID"));
        assertEquals("Marketing & Sales", listing.getStringExtra("ToolbarTitle"));
    }

    @Test
    public void typesThatFailToLoadSayWhy() {
        // TestSupport.backend clears this again before the next test. With the backend
        // unavailable, the types page should show an error text starting with "Unexpected Error"
        // instead of a grid.
        BackendStandIn.unavailable(true);
        FragmentTypes types = page(2, FragmentTypes.class);
        TextView error = types.getView().findViewById(R.id.errortext);
        TestSupport.waitFor(() -> error.getText().toString().startsWith("Unexpected Error"));
    }
}
