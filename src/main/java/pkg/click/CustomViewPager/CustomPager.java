/*
 * Supplies the pages of a tabbed pager, choosing a four-page or six-page layout from a boolean
 * read from default shared preferences under the key "Check". getCount and getItem both branch on
 * that same stored flag, so the page count and the fragment at each position stay in step. The
 * flag is read only in the constructor, so a changed preference takes effect only once a new
 * adapter is built. Each getItem call creates a new fragment instance.
 */
package pkg.click.CustomViewPager;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import pkg.click.Fragments.FragmentCities;
import pkg.click.Fragments.FragmentDepartment;
import pkg.click.Fragments.FragmentFavorites;
import pkg.click.Fragments.FragmentLatest;
import pkg.click.Fragments.FragmentPaper;
import pkg.click.Fragments.FragmentTypes;

public class CustomPager extends FragmentPagerAdapter {
    SharedPreferences preferences;
    Boolean checkPoint;
    public CustomPager(FragmentManager fm, Context context) {
        super(fm);
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // A missing key falls back to false, which selects the six-page layout.
        checkPoint = preferences.getBoolean("Check" , false);
    }

    @Override
    public Fragment getItem(int position) {
        // Stays null for any position outside the matched cases, for example position 4 when the
        // flag is true.
        Fragment fragment = null;
        // Same position, different page: position 2 gives FragmentDepartment when true but
        // FragmentTypes when false.
        if(checkPoint)
        {
            switch (position) {
                case 0:

                    fragment = new FragmentLatest();
                    break;
                case 1:

                    fragment = new FragmentPaper();
                    break;
                case 2:
                    fragment = new FragmentDepartment();
                    break;
                case 3:

                    fragment = new FragmentFavorites();
                    break;
            }
        }
        else
        {
            switch (position) {
                case 0:

                    fragment = new FragmentLatest();
                    break;
                case 1:

                    fragment = new FragmentPaper();
                    break;
                case 2:

                    fragment = new FragmentTypes();
                    break;
                case 3:
                    fragment = new FragmentDepartment();
                    break;
                case 4:
                    fragment = new FragmentCities();
                    break;
                case 5:

                    fragment = new FragmentFavorites();
                    break;
            }
        }
        return fragment;
    }

    @Override
    public int getCount() {
        // Must match the case ranges above, 0 to 3 when true and 0 to 5 when false, or getItem
        // returns null.
        return checkPoint?4:6;
    }


}
