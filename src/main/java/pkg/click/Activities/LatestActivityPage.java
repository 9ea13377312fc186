package pkg.click.Activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import java.util.ArrayList;

import pkg.click.CustomViewPager.CustomPager;
import pkg.click.DataStructures.StaticData;
import pkg.click.R;

/**
 * The main pages: latest jobs, newspapers, types, companies, cities and favourites in a pager.
 * Each create loads the saved filter into StaticData, since Settings and the setup save it and
 * then start this page.
 */
public class LatestActivityPage extends AppCompatActivity {
    static ArrayList<LatestActivityPage> openPages = new ArrayList<>();
    SharedPreferences preferences;
    Toolbar toolbar;
    ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.latestactivitypage);
        openPages.add(this);
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        StaticData.categoryLevel = preferences.getString("categoryLevel", "-1");
        StaticData.cityId = preferences.getString("cityId", "-1");
        MainActivity.checkPoint = preferences.getBoolean("Check", false);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        viewPager = (ViewPager) findViewById(R.id.latestPager);
        viewPager.setAdapter(new CustomPager(getSupportFragmentManager(), this));

        // A discussion notification's tap opens that discussion's comments over the pages.
        if (!StaticData.notificationOption.equals("")) {
            StaticData.notificationOption = "";
            Intent intent = new Intent(this, Activity_CommentList.class);
            intent.putExtra("url", StaticData.extraUrl);
            intent.putExtra("name", StaticData.titleDiscussion);
            startActivity(intent);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.latestmenu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.advanceSearch:
                startActivity(new Intent(this, AdvanceSearch.class));
                return true;
            case R.id.settings:
                startActivity(new Intent(this, Settings_Activity.class));
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        openPages.remove(this);
    }

    /**
     * Finishes every open instance, so the one started next loads the new filter.
     */
    public static void finishActivities() {
        for (LatestActivityPage page : new ArrayList<>(openPages)) {
            page.finish();
        }
    }
}
