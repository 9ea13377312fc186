/*
 * Walks MainActivity's first-run setup. A city tap replaces the city list with a RecyclerView of
 * courses. Next is refused until a course card is tapped. An accepted choice saves isFilter,
 * categoryLevel and cityId, then starts LatestActivityPage. The saved ids are checked in the first
 * AdvancedSearchForGovtJobsOptimize request and against each returned job. A second test taps
 * every city to show that no two share an id.
 */
package pkg.click;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import pkg.click.Activities.LatestActivityPage;
import pkg.click.Activities.MainActivity;
import pkg.click.DataStructures.JobData;
import pkg.click.DataStructures.StaticData;

/** J2: the first-run setup, a city then courses, saves the filter that the main pages load jobs with. */
@RunWith(RobolectricTestRunner.class)
public class SetupTest extends TestSupport {
    @Test
    public void cityThenCoursesSaveTheFilterAndTheMainPagesLoadFilteredJobs() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView cities = (ListView) activity.findViewById(R.id.frag_cityForStudyLv);
        cities.performItemClick(cities.getAdapter().getView(0, null, cities), 0, 0);
        TestSupport.waitFor(() -> activity.findViewById(R.id.frag_likecourcesRV) != null);
        RecyclerView courses = (RecyclerView) activity.findViewById(R.id.frag_likecourcesRV);
        // Waiting for the holder at position 1 makes sure both cards tapped below are bound.
        TestSupport.waitFor(() -> courses.findViewHolderForAdapterPosition(1) != null);
        assertEquals(15, courses.getAdapter().getItemCount());

        // Next with no course chosen must toast and keep the activity open.
        activity.findViewById(R.id.frag_likecourcesButtonNext).performClick();
        assertEquals("Please Select Atleast 1 Course", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        // Clicks go to each card's card_view. Cards 0 and 1 are expected to save categoryLevel
        // "1,2", and city 0 to save cityId "7".
        courses.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.card_view).performClick();
        courses.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.card_view).performClick();
        activity.findViewById(R.id.frag_likecourcesButtonNext).performClick();

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        assertTrue(preferences.getBoolean("isFilter", false));
        assertEquals("1,2", preferences.getString("categoryLevel", ""));
        assertEquals("7", preferences.getString("cityId", ""));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LatestActivityPage.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());

        Robolectric.buildActivity(LatestActivityPage.class, next).setup();
        TestSupport.waitFor(() -> !StaticData.latestList.isEmpty());
        Map<String, String> asked = TestSupport.requests("AdvancedSearchForGovtJobsOptimize").get(0);
        assertEquals("1,2", asked.get("CategoryID"));
        assertEquals("7", asked.get("CityID"));
        // Every job must match the filter: category 1 or 2, and its comma-separated CityID list
        // must include "7". So "3,7" passes, while "17" fails because it splits to the single
        // entry "17".
        for (JobData job : StaticData.latestList) {
            assertTrue(Arrays.asList("1", "2").contains(job.getJobCategory()));
            assertTrue(Arrays.asList(job.getCityID().split(",")).contains("7"));
        }
    }

    @Test
    public void everyCityInTheSetupStoresAnIdOfItsOwn() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView cities = (ListView) activity.findViewById(R.id.frag_cityForStudyLv);
        Map<String, String> taken = new HashMap<>();
        // Every row is tapped in turn on the same activity. Map.put returns the city that already
        // held the id, so a non-null result fails with both city names in the message.
        for (int i = 0; i < cities.getCount(); i++) {
            String city = TestSupport.texts(cities.getAdapter().getView(i, null, cities)).trim();
            cities.performItemClick(cities.getAdapter().getView(i, null, cities), i, i);
            assertNull(city + " has the id of", taken.put(StaticData.cityId, city));
        }
        // 185 distinct ids, one per row, plus two spot checks from id to name.
        assertEquals(185, taken.size());
        assertEquals("Chaghi", taken.get("100"));
        assertEquals("Kallar Syedan", taken.get("116"));
    }
}
