/*
 * Robolectric tests of AdvanceSearch against the test backend. They cover the company spinner's
 * first fetch and its request parameters, and the IDs a search puts on the listing Intent. They
 * also check that a good company list is fetched once across openings while a failed one is asked
 * for again, and that no two cities share an ID.
 */
package pkg.click;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import pkg.click.Activities.AdvanceSearch;
import pkg.click.Activities.JobsListing_Activity;
import standin.BackendStandIn;

/** J14: the advanced search fills its company list from the backend once and opens the listing with the chosen IDs, the company's included. */
@RunWith(RobolectricTestRunner.class)
public class AdvanceSearchTest extends TestSupport {
    private static final String COMPANIES = "GetAllPakistanCompany";


    /**
     * Selects an entry by its shown text through the adapter's position lookup; a text the adapter
     * lacks gives position -1.
     */
    @SuppressWarnings("unchecked")
    private static void choose(AdvanceSearch screen, int spinnerId, String item) {
        Spinner spinner = (Spinner) screen.findViewById(spinnerId);
        spinner.setSelection(((ArrayAdapter<String>) spinner.getAdapter()).getPosition(item));
    }

    /**
     * The company list sits in the spinner whose id is AdvanceSearchSpinnerDepartments.
     */
    private static Spinner companies(AdvanceSearch screen) {
        return (Spinner) screen.findViewById(R.id.AdvanceSearchSpinnerDepartments);
    }

    @Test
    public void companiesComeOnceAndSearchOpensTheListingWithTheChosenIds() {
        AdvanceSearch screen = Robolectric.buildActivity(AdvanceSearch.class).setup().get();
        // The companies arrive asynchronously, so the test waits until the spinner has an adapter.
        TestSupport.waitFor(() -> companies(screen).getAdapter() != null);
        // There are 31 entries, with position 0 being the "All Companies" choice ahead of the
        // fetched companies.
        assertEquals(31, companies(screen).getCount());
        assertEquals("All Companies", companies(screen).getItemAtPosition(0));
        assertEquals("Indus Software House", companies(screen).getItemAtPosition(1));
        // The first company request asks for page 1 with 50 entries per page.
        Map<String, String> asked = TestSupport.requests(COMPANIES).get(0);
        assertEquals("50", asked.get("PageSize"));
        assertEquals("1", asked.get("PageNumber"));

        choose(screen, R.id.AdvanceSearchSpinnerCities, "Lahore");
        choose(screen, R.id.AdvanceSearchSpinnerNews, "DAWN");
        choose(screen, R.id.AdvanceSearchSpinnerCatogeries, "Marketing & Salse");
        choose(screen, R.id.AdvanceSearchSpinnerDepartments, "Ravi Textiles");
        ((EditText) screen.findViewById(R.id.AdvanceSearchEditText)).setText("officer");
        screen.findViewById(R.id.AdvanceSearchSearchButton).performClick();
        Intent listing = shadowOf(screen).getNextStartedActivity();
        assertEquals(JobsListing_Activity.class.getName(), listing.getComponent().getClassName());
        // Each chosen name comes out as its ID: Lahore as 8, the paper as 2, the category as 2 and
        // the company as 102, and the typed text goes out as Title.
        assertEquals("8", listing.getStringExtra("CityID"));
        assertEquals("2", listing.getStringExtra("NewsPaperID"));
        assertEquals("2", listing.getStringExtra("CategoryID"));
        assertEquals("officer", listing.getStringExtra("Title"));
        assertEquals("102", listing.getStringExtra("CompanyId"));

        // A second opening fills the same 31 entries without a new request, and with no company
        // chosen the search sends CompanyId -1.
        AdvanceSearch again = Robolectric.buildActivity(AdvanceSearch.class).setup().get();
        TestSupport.waitFor(() -> companies(again).getAdapter() != null);
        assertEquals(31, companies(again).getCount());
        assertEquals(1, TestSupport.requests(COMPANIES).size());
        again.findViewById(R.id.AdvanceSearchSearchButton).performClick();
        assertEquals("-1", shadowOf(again).getNextStartedActivity().getStringExtra("CompanyId"));
    }

    @Test
    public void aFailedCompanyFetchToastsAndTheNextOpenAsksAgain() {
        // With the backend failing, the screen shows an "Unexpected Error" toast and leaves the
        // company spinner without an adapter.
        BackendStandIn.unavailable(true);
        AdvanceSearch failed = Robolectric.buildActivity(AdvanceSearch.class).setup().get();
        TestSupport.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(true, ShadowToast.getTextOfLatestToast().startsWith("Unexpected Error"));
        assertEquals(null, companies(failed).getAdapter());

        BackendStandIn.unavailable(false);
        // Once the backend answers again, a new opening fetches the companies, for two requests in
        // all, so a failed fetch is not kept.
        AdvanceSearch again = Robolectric.buildActivity(AdvanceSearch.class).setup().get();
        TestSupport.waitFor(() -> companies(again).getAdapter() != null);
        assertEquals(31, companies(again).getCount());
        assertEquals(2, TestSupport.requests(COMPANIES).size());
    }

    @Test
    public void everyCityIsSearchedWithAnIdOfItsOwn() {
        AdvanceSearch screen = Robolectric.buildActivity(AdvanceSearch.class).setup().get();
        Spinner cities = (Spinner) screen.findViewById(R.id.AdvanceSearchSpinnerCities);
        Map<String, String> taken = new HashMap<>();
        for (int i = 0; i < cities.getCount(); i++) {
            cities.setSelection(i);
            screen.findViewById(R.id.AdvanceSearchSearchButton).performClick();
            String id = shadowOf(screen).getNextStartedActivity().getStringExtra("CityID");
            // HashMap.put returns the city that already held the ID, so a repeated ID fails with a
            // message naming the new city and, as the actual value, the earlier one.
            assertNull(cities.getItemAtPosition(i) + " has the id of", taken.put(id, "" + cities.getItemAtPosition(i)));
        }
        assertEquals("Chaghi", taken.get("100"));
        assertEquals("Kallar Syedan", taken.get("116"));
    }
}
