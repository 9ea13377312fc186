package pkg.click;

import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

/**
 * The application. Screens report to the one Tracker it holds.
 */
public class AnalyticsApp extends Application {
    private Tracker mTracker;

    synchronized public Tracker getDefaultTracker() {
        if (mTracker == null) {
            mTracker = GoogleAnalytics.getInstance(this).newTracker("YOUR_TRACKING_ID");
        }
        return mTracker;
    }
}
