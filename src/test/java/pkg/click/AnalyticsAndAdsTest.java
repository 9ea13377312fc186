/*
 * Robolectric test that opening the job details screen loads its ad view, logs exactly one Tracker
 * hit naming JobDetailsPage, and sets StaticData.isStarted.
 */
package pkg.click;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import pkg.click.Activities.ActivityShowDetailsOfJob;
import pkg.click.DataStructures.JobData;
import pkg.click.DataStructures.StaticData;

/** J18: a screen reports its hit through the analytics stand-in and loads its ad view. */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsAndAdsTest extends TestSupport {
    @Test
    public void detailsScreenReportsAndShowsItsAdView() {
        JobData job = new JobData(1, "Clerk", "http://m.jobsportal.example/images/job1.png", "", "Acme", "Lahore", "2026-12-01", "clerk");
        job.setDepartmentLogo("http://m.jobsportal.example/images/logo1.png");
        // The details screen reads its job from StaticData.JobsDataList, so one job is put there
        // first.
        StaticData.JobsDataList.add(job);
        ActivityShowDetailsOfJob activity = TestSupport.openDetails(null);
        TestSupport.waitFor(() -> activity.findViewById(R.id.adView) != null);
        assertNotNull((AdView) activity.findViewById(R.id.adView));
        // Counts Tracker-tagged log lines that mention the screen name; a count of one means a
        // single hit per opening.
        assertEquals(1, ShadowLog.getLogsForTag("Tracker").stream()
                .filter(log -> log.msg.contains("JobDetailsPage")).count());
        assertTrue(StaticData.isStarted);
    }
}
