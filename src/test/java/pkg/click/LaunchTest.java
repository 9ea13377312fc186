/*
 * Drives MainActivity under Robolectric through its two launch paths. With no saved filter it
 * shows the setup city list. With isFilter saved it starts LatestActivityPage and finishes. The
 * second test writes its preferences before building the activity, because the activity is
 * expected to choose its path during setup.
 */
package pkg.click;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import pkg.click.Activities.AdvanceSearch;
import pkg.click.Activities.LatestActivityPage;
import pkg.click.Activities.MainActivity;
import pkg.click.Activities.Settings_Activity;
import pkg.click.DataStructures.City;
import pkg.click.DataStructures.StaticData;

/** J1 launch and the first step of J2's setup. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest extends TestSupport {
    @Test
    public void firstRunShowsTheSetupCityListAndACityTapShowsTheCourses() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView cities = (ListView) activity.findViewById(R.id.frag_cityForStudyLv);
        // The test expects all 185 cities, with Karachi first. BackPressFlag 2 marks the city
        // step; a tap is expected to move it to 3 for the courses step.
        assertEquals(185, cities.getAdapter().getCount());
        assertEquals("Karachi", ((City) cities.getAdapter().getItem(0)).getName());
        assertEquals(2, StaticData.BackPressFlag);

        // Tapping position 1 is expected to store city id "8". The courses list only appears once
        // the main looper runs, so the test looks for it inside waitFor.
        cities.performItemClick(cities.getAdapter().getView(1, null, cities), 1, 1);
        TestSupport.waitFor(() -> activity.findViewById(R.id.frag_likecourcesRV) != null);
        assertEquals("8", StaticData.cityId);
        assertEquals(3, StaticData.BackPressFlag);

        // Back from the courses step must bring back the city list, not leave the activity.
        activity.onBackPressed();
        TestSupport.waitFor(() -> activity.findViewById(R.id.frag_cityForStudyLv) != null);
    }

    @Test
    public void laterRunOpensTheMainPagesWithTheSavedFilterAndTheirMenu() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("isFilter", true).putString("categoryLevel", "1,2").putString("cityId", "8").commit();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LatestActivityPage.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());

        // The forwarded intent starts a real LatestActivityPage, which should copy the saved
        // categoryLevel and cityId into StaticData.
        LatestActivityPage page = Robolectric.buildActivity(LatestActivityPage.class, next).setup().get();
        assertNotNull(page.findViewById(R.id.LatestListView));
        assertEquals("1,2", StaticData.categoryLevel);
        assertEquals("8", StaticData.cityId);

        // getNextStartedActivity takes the intent off Robolectric's queue, so each menu click is
        // checked before the next one.
        shadowOf(page).clickMenuItem(R.id.advanceSearch);
        assertEquals(AdvanceSearch.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        shadowOf(page).clickMenuItem(R.id.settings);
        assertEquals(Settings_Activity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }
}
