/*
 * Shows job details in a swipeable pager that opens at the page stored in StaticData.MyPosition.
 * onCreate logs a screen hit, builds the adapter over the support fragment manager and sets
 * StaticData.isStarted to true. onDestroy sets the flag back to false and drops the adapter. The
 * adapter sits in a static field so that other code can refresh the pages through datasetchange.
 */
package pkg.click.Activities;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import pkg.click.AnalyticsApp;
import pkg.click.CustomViewPager.CustomPagerForJobDetails;
import pkg.click.DataStructures.StaticData;
import pkg.click.R;

public class ActivityShowDetailsOfJob extends AppCompatActivity {

    ViewPager myViewPage;
    /**
     * Static so that datasetchange can reach it without an instance; it is assigned in onCreate
     * and set to null in onDestroy.
     */
    static CustomPagerForJobDetails customPager;
    ImageView backArrow;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.showdetalisofjob);
        AnalyticsApp application = (AnalyticsApp) getApplication();
        Tracker mTracker = application.getDefaultTracker();
        mTracker.setScreenName("JobDetailsPage");
        mTracker.send(new HitBuilders.EventBuilder().setCategory("JobDetailsPage").build());
        myViewPage = (ViewPager) findViewById(R.id.ShowdDetalisofJobPager);
        backArrow = (ImageView) findViewById(R.id.backArrow);
        customPager = new CustomPagerForJobDetails(getSupportFragmentManager());
        myViewPage.setAdapter(customPager);
        // The adapter is attached before the page is chosen, because setCurrentItem needs an
        // adapter to know how many pages exist.
        customPager.notifyDataSetChanged();
        StaticData.isStarted = true;
        myViewPage.setCurrentItem(StaticData.MyPosition);
        myViewPage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        backArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


    }

    /**
     * Refreshes the pager through the static adapter, so it only works between onCreate and
     * onDestroy.
     */
    public static void datasetchange() {
        customPager.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        StaticData.isStarted = false;
        // Clearing the static field lets the adapter and the fragment manager it was built with be
        // released along with this activity.
        customPager = null;
    }
}
