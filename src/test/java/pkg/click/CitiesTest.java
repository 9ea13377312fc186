/*
 * Robolectric tests of the cities page, page 4 of the main pager: the Lahore card and each list
 * row open JobsListing_Activity with only the city's ID and name set, row 0 opens nothing, and the
 * 185 city rows carry 185 distinct IDs.
 */
package pkg.click;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import pkg.click.Activities.JobsListing_Activity;
import pkg.click.DataStructures.StaticData;
import pkg.click.Fragments.FragmentCities;

/** J7: a city card or a row of the city list opens the listing with that city's ID. */
@RunWith(RobolectricTestRunner.class)
public class CitiesTest extends TestSupport {
    /**
     * Takes the next started Intent and checks that it filters by city alone, with category,
     * newspaper and company all -1.
     */
    private static Intent listing(FragmentCities cities) {
        Intent intent = shadowOf(cities.getActivity()).getNextStartedActivity();
        assertEquals(JobsListing_Activity.class.getName(), intent.getComponent().getClassName());
        assertEquals("-1", intent.getStringExtra("CategoryID"));
        assertEquals("-1", intent.getStringExtra("NewsPaperID"));
        assertEquals("-1", intent.getStringExtra("CompanyId"));
        return intent;
    }

    private static void tapRow(ListView list, int position) {
        // Clicks with the adapter's own row view and id, as a tap on that row would.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, list.getAdapter().getItemId(position));
    }

    @Test
    public void cardAndListRowOpenTheListingForTheirCity() {
        FragmentCities cities = NewspapersAndTypesTest.page(4, FragmentCities.class);
        cities.getView().findViewById(R.id.card_view1).performClick();
        Intent lahore = listing(cities);
        assertEquals("8", lahore.getStringExtra("CityID"));
        assertEquals("Lahore", lahore.getStringExtra("ToolbarTitle"));

        ListView list = cities.getView().findViewById(R.id.cityListView);
        // 186 rows: the extra row 0 plus 185 cities.
        assertEquals(186, list.getCount());
        // Row 0 is not a city, so a city's row is its index in StaticData.citiesList plus one.
        int karachi = StaticData.citiesList.indexOf("Karachi") + 1;
        assertEquals("Karachi", TestSupport.texts(list.getAdapter().getView(karachi, null, list)).trim());
        tapRow(list, karachi);
        Intent row = listing(cities);
        assertEquals("7", row.getStringExtra("CityID"));
        assertEquals("Karachi", row.getStringExtra("ToolbarTitle"));

        tapRow(list, 0);
        // Row 0 starts nothing, so getNextStartedActivity returns null.
        assertNull(shadowOf(cities.getActivity()).getNextStartedActivity());
    }

    @Test
    public void everyRowOfTheCityListOpensAnIdOfItsOwn() {
        FragmentCities cities = NewspapersAndTypesTest.page(4, FragmentCities.class);
        ListView list = cities.getView().findViewById(R.id.cityListView);
        Map<String, String> taken = new HashMap<>();
        // Rows 1 through 185 of the 186 are tapped; a repeated ID makes put return the earlier
        // city, and the assertion fails.
        for (int row = 1; row < list.getCount(); row++) {
            tapRow(list, row);
            Intent intent = listing(cities);
            String city = intent.getStringExtra("ToolbarTitle");
            assertNull(city + " has the id of", taken.put(intent.getStringExtra("CityID"), city));
        }
        assertEquals(185, taken.size());
        assertEquals("Kallar Syedan", taken.get("116"));
    }
}
