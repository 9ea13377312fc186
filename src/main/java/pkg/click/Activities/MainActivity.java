package pkg.click.Activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;

import pkg.click.DataStructures.StaticData;
import pkg.click.Fragments.FragCityForStudy;
import pkg.click.R;

/**
 * Launcher. The first run hosts the setup (city, then courses); once the setup has saved
 * "isFilter", it opens the main pages. A notification's tap lands here with its option and extras.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * The "Check" preference that Settings saves: only the chosen categories and cities. The main
     * pages load it each time they are created.
     */
    public static boolean checkPoint = false;
    SharedPreferences preferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        preferences = PreferenceManager.getDefaultSharedPreferences(this);

        // A discussion notification opens the comments of that discussion over the main pages.
        String option = getIntent().getStringExtra("option");
        if ("discussion1".equals(option) || "discussion2".equals(option)) {
            StaticData.notificationOption = option;
            StaticData.extraUrl = getIntent().getStringExtra("extra1");
            StaticData.titleDiscussion = getIntent().getStringExtra("extra2");
        }

        if (preferences.getBoolean("isFilter", false)) {
            startActivity(new Intent(this, LatestActivityPage.class));
            finish();
        } else if (savedInstanceState == null) {
            StaticData.isSetting = true;
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.activityAfterLoginFrameCon, new FragCityForStudy(), "FragCityForStudy")
                    .commit();
        }
    }

    @Override
    public void onBackPressed() {
        // 3: the course grid goes back to the city list; 2: the city list leaves.
        if (StaticData.BackPressFlag == 3) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.activityAfterLoginFrameCon, new FragCityForStudy(), "FragCityForStudy")
                    .commit();
        } else {
            super.onBackPressed();
        }
    }
}
