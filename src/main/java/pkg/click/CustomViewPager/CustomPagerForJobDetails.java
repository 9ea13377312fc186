/*
 * Shows one Frag_JobDetailts page per entry of StaticData.JobsDataList, with the page position
 * passed as the index into that list.
 */
package pkg.click.CustomViewPager;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import pkg.click.DataStructures.StaticData;
import pkg.click.Fragments.Frag_JobDetailts;

public class CustomPagerForJobDetails extends FragmentPagerAdapter {

    public CustomPagerForJobDetails(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return Frag_JobDetailts.newInstance(position);
    }

    @Override
    public int getCount() {
        // Page count follows the shared list's current size, so whoever changes that list must
        // notify the adapter.
        return StaticData.JobsDataList.size();
    }

}
