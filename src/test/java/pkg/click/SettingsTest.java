/*
 * Runs Settings_Activity, where cities are typed into a MultiAutoCompleteTextView and categories
 * are checked in a ListView. It then saves and follows the LatestActivityPage that starts. With
 * the checkbox set, the chosen ids are saved comma-separated and the pager has four pages that
 * query with them. Unchecked gives six pages. Checked with nothing chosen is refused with a toast
 * and starts nothing.
 */
package pkg.click;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.widget.CheckBox;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.MultiAutoCompleteTextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import pkg.click.Activities.LatestActivityPage;
import pkg.click.Activities.Settings_Activity;
import pkg.click.DataStructures.StaticData;

/** J15: settings suggest cities, save the chosen categories and cities, and reopen the main pages with them. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends TestSupport {
    @Test
    public void savingCitiesAndCategoriesReopensFourFilteredPagesAndTheChoiceIsShownAgain() {
        Settings_Activity settings = Robolectric.buildActivity(Settings_Activity.class).setup().get();
        MultiAutoCompleteTextView cities = (MultiAutoCompleteTextView) settings.findViewById(R.id.cityMAC);
        ListAdapter suggestions = cities.getAdapter();
        // Inserting at the cursor goes through the text watcher as typing does, so the adapter
        // filters. Filtering finishes on the looper, hence the wait for the single suggestion
        // Lahore.
        cities.getText().insert(cities.getSelectionEnd(), "Lah");
        TestSupport.waitFor(() -> suggestions.getCount() == 1 && "Lahore".equals(suggestions.getItem(0)));

        // Two finished entries with their separators, expected to be saved as the city ids "7,8".
        cities.setText("Lahore, Karachi, ");
        ListView categories = (ListView) settings.findViewById(R.id.lvChapters);
        // List positions 0 and 6 are checked; the save is expected to store them as category ids
        // "1,13".
        categories.performItemClick(categories.getAdapter().getView(0, null, categories), 0, 0);
        categories.performItemClick(categories.getAdapter().getView(6, null, categories), 6, 6);
        settings.findViewById(R.id.settingCheckBox).performClick();
        settings.findViewById(R.id.saveSettings).performClick();

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        assertTrue(preferences.getBoolean("Check", false));
        assertEquals("1,13", preferences.getString("categoryLevel", ""));
        assertEquals("7,8", preferences.getString("cityId", ""));
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(LatestActivityPage.class.getName(), next.getComponent().getClassName());
        assertTrue(settings.isFinishing());

        LatestActivityPage page = Robolectric.buildActivity(LatestActivityPage.class, next).setup().get();
        // Four pages here, against six when the checkbox is off in the test below.
        assertEquals(4, ((ViewPager) page.findViewById(R.id.latestPager)).getAdapter().getCount());
        TestSupport.waitFor(() -> !StaticData.latestList.isEmpty());
        // The first AdvancedSearchForGovtJobsOptimize request must carry the saved ids unchanged
        // as CategoryID and CityID.
        Map<String, String> asked = TestSupport.requests("AdvancedSearchForGovtJobsOptimize").get(0);
        assertEquals("1,13", asked.get("CategoryID"));
        assertEquals("7,8", asked.get("CityID"));

        // A second Settings_Activity reads the same preferences. It must restore both checks, the
        // city text and the checkbox.
        Settings_Activity again = Robolectric.buildActivity(Settings_Activity.class).setup().get();
        ListView checked = (ListView) again.findViewById(R.id.lvChapters);
        assertEquals(2, checked.getCheckedItemCount());
        assertTrue(checked.isItemChecked(0) && checked.isItemChecked(6));
        assertEquals("Lahore, Karachi, ", ((MultiAutoCompleteTextView) again.findViewById(R.id.cityMAC)).getText().toString());
        assertTrue(((CheckBox) again.findViewById(R.id.settingCheckBox)).isChecked());
    }

    @Test
    public void checkedWithNothingChosenIsRefusedAndUncheckedOpensSixPages() {
        Settings_Activity settings = Robolectric.buildActivity(Settings_Activity.class).setup().get();
        // Checkbox on with no category or city: save must only show the toast.
        settings.findViewById(R.id.settingCheckBox).performClick();
        settings.findViewById(R.id.saveSettings).performClick();
        assertEquals("Select Category or City", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(settings).getNextStartedActivity());

        // This click unchecks the box, and the same empty choice is then accepted.
        settings.findViewById(R.id.settingCheckBox).performClick();
        settings.findViewById(R.id.saveSettings).performClick();
        LatestActivityPage page = Robolectric.buildActivity(LatestActivityPage.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
        assertEquals(6, ((ViewPager) page.findViewById(R.id.latestPager)).getAdapter().getCount());
    }
}
