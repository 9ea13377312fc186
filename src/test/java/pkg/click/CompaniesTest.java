/*
 * Robolectric tests cover the company grid shown on page 3 of the pager, using the page, grid and
 * tap helpers of NewspapersAndTypesTest. They check paged loading through the recorded PageSize
 * and PageNumber, retrying a page after BackendStandIn.unavailable(true) makes it fail, and the
 * FragmentDepartmentSearch dialog opened from the keyboard action or the search icon. Tapping a
 * company, in the grid or in the dialog, yields a listing intent carrying its CompanyId.
 */
package pkg.click;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

import pkg.click.Activities.JobsListing_Activity;
import pkg.click.DataStructures.StaticData;
import pkg.click.Fragments.FragmentDepartment;
import pkg.click.Fragments.FragmentDepartmentSearch;
import standin.BackendStandIn;

/** J6: the company grid pages on scroll, its tap opens the listing, and the search box opens the search dialog. */
@RunWith(RobolectricTestRunner.class)
public class CompaniesTest extends TestSupport {
    /**
     * Request for one page of the full company grid.
     */
    private static final String PAGES = "GetAllPakistanCompany";
    /**
     * Request made by the search dialog with the typed name.
     */
    private static final String SEARCH = "GetAllPakistanCompanyWithKeywordsWithOutDateLimit";


    /**
     * Looks for the search dialog among the fragments of the company fragment's manager. Returns
     * null while none has been added, which the icon test relies on.
     */
    private static FragmentDepartmentSearch dialog(FragmentDepartment companies) {
        return (FragmentDepartmentSearch) companies.getFragmentManager().getFragments().stream()
                .filter(f -> f instanceof FragmentDepartmentSearch).findFirst().orElse(null);
    }

    @Test
    public void gridLoadsTheNextPageOnScrollAndTapOpensThatCompany() {
        // The grid helper waits for 21 items, matching the PageSize of the first request.
        FragmentDepartment companies = NewspapersAndTypesTest.page(3, FragmentDepartment.class);
        RecyclerView grid = NewspapersAndTypesTest.grid(companies, R.id.recyclerListView, 21);
        assertTrue(TestSupport.texts(grid).startsWith("Indus Software House\n2 Jobs\n"));

        // A scroll far past the end triggers page 2. PageNumber starts at 1, and the second page
        // adds 9 companies, 21 + 9 = 30.
        grid.scrollBy(0, 100000);
        TestSupport.waitFor(() -> grid.getAdapter().getItemCount() == 30);
        List<Map<String, String>> asked = TestSupport.requests(PAGES);
        assertEquals(2, asked.size());
        assertEquals("21", asked.get(0).get("PageSize"));
        assertEquals("1", asked.get(0).get("PageNumber"));
        assertEquals("2", asked.get(1).get("PageNumber"));

        // Scrolls back so a view holder exists for position 1 before it is tapped.
        grid.scrollToPosition(0);
        TestSupport.waitFor(() -> grid.findViewHolderForAdapterPosition(1) != null);
        Intent listing = NewspapersAndTypesTest.tap(companies, grid, 1);
        assertEquals("102", listing.getStringExtra("CompanyId"));
        // "-1" for category and city matches the value the listing tests pass for an unset filter.
        assertEquals("-1", listing.getStringExtra("CategoryID"));
        assertEquals("-1", listing.getStringExtra("CityID"));
        assertEquals("Ravi Textiles", listing.getStringExtra("ToolbarTitle"));
    }

    @Test
    public void aFailedNextPageStopsItsSpinnerAndTheNextScrollAsksForItAgain() {
        FragmentDepartment companies = NewspapersAndTypesTest.page(3, FragmentDepartment.class);
        RecyclerView grid = NewspapersAndTypesTest.grid(companies, R.id.recyclerListView, 21);
        View footer = companies.getView().findViewById(R.id.progresBarFooter);
        // Makes the page-2 request fail. The wait needs both the request and the footer spinner
        // hidden again.
        BackendStandIn.unavailable(true);
        grid.scrollBy(0, 100000);
        TestSupport.waitFor(() -> TestSupport.requests(PAGES).size() == 2 && footer.getVisibility() == View.GONE);

        BackendStandIn.unavailable(false);
        // Scrolling up and then down again triggers a new request, which asks PageNumber "2" once
        // more. The failed page is not skipped.
        grid.scrollBy(0, -500);
        grid.scrollBy(0, 100000);
        TestSupport.waitFor(() -> grid.getAdapter().getItemCount() == 30);
        assertEquals("2", TestSupport.requests(PAGES).get(2).get("PageNumber"));
    }

    @Test
    public void keyboardSearchShowsMatchesWhoseTapListsThroughTheSearchEndpoint() {
        FragmentDepartment companies = NewspapersAndTypesTest.page(3, FragmentDepartment.class);
        EditText box = companies.getView().findViewById(R.id.serchET);
        box.setText("Mills");
        // The keyboard search action opens the dialog, which sends the name lowercased: "Mills"
        // becomes "mills".
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TestSupport.waitFor(() -> dialog(companies) != null && dialog(companies).getView() != null);
        FragmentDepartmentSearch found = dialog(companies);
        RecyclerView grid = NewspapersAndTypesTest.grid(found, R.id.recyclerListView, 2);
        assertEquals("mills", TestSupport.requests(SEARCH).get(0).get("Name"));
        assertTrue(TestSupport.texts(found.getView()).contains("Multan Cotton Mills\n1 Jobs\nTando Sugar Mills\n0 Jobs\n"));

        // Tapping a match sets StaticData.isFromSearch, so the listing uses the search endpoint.
        // The last recorded request is checked because other listing requests may come first.
        Intent listing = NewspapersAndTypesTest.tap(found, grid, 0);
        assertEquals("118", listing.getStringExtra("CompanyId"));
        assertTrue(StaticData.isFromSearch);
        Robolectric.buildActivity(JobsListing_Activity.class, listing).setup();
        TestSupport.waitFor(() -> StaticData.JobsDataList.size() == 1);
        List<Map<String, String>> jobs = TestSupport.requests("AdvancedSearchForGovtJobsOptimize");
        assertEquals("118", jobs.get(jobs.size() - 1).get("CompanyId"));
    }

    @Test
    public void searchIconOpensTheDialogOnlyForAQuery() {
        FragmentDepartment companies = NewspapersAndTypesTest.page(3, FragmentDepartment.class);
        // With an empty box, neither the icon nor the keyboard action opens the dialog. Waiting
        // for the first page request lets the fragment settle before null is asserted.
        companies.getView().findViewById(R.id.search).performClick();
        ((EditText) companies.getView().findViewById(R.id.serchET)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TestSupport.waitFor(() -> !TestSupport.requests(PAGES).isEmpty());
        assertNull(dialog(companies));

        ((EditText) companies.getView().findViewById(R.id.serchET)).setText("Bank");
        // Once the box holds text, the icon opens the dialog, which sends "bank".
        companies.getView().findViewById(R.id.search).performClick();
        TestSupport.waitFor(() -> dialog(companies) != null && !TestSupport.requests(SEARCH).isEmpty());
        assertEquals("bank", TestSupport.requests(SEARCH).get(0).get("Name"));
    }
}
