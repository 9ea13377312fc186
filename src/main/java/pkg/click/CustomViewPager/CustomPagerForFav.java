/*
 * Shows one FragmentForFav page per entry of StaticData.MyFavList, passing the page position so
 * each fragment can find its entry by index.
 */
package pkg.click.CustomViewPager;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import pkg.click.DataStructures.StaticData;
import pkg.click.Fragments.FragmentForFav;

public class CustomPagerForFav extends FragmentPagerAdapter {

    public CustomPagerForFav(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return FragmentForFav.newInstance(position);
    }

    @Override
    public int getCount() {
        // Read from the shared static list on each call, so after that list changes the adapter
        // must be told with notifyDataSetChanged.
        return StaticData.MyFavList.size();
    }

}
