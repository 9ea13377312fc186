/*
 * Robolectric tests open the job details screen by tapping the third row of the unfiltered
 * listing, then act on the pager page currently shown. They check the title, that the job is
 * recorded as seen, that the heart dialog saves it as a favourite, and the intents for share,
 * comments and full-size image. They also check the image download with storage permissions
 * granted, denied or interrupted. The last two tests load the large image in FullImageView and
 * full2 and check that its request was made.
 */
package pkg.click;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.stream.Collectors;

import pkg.click.Activities.ActivityShowDetailsOfJob;
import pkg.click.Activities.Activity_CommentList;
import pkg.click.Activities.CitiesJobListPageActivity;
import pkg.click.Activities.FullImageView;
import pkg.click.Activities.JobsListing_Activity;
import pkg.click.Activities.full2;
import pkg.click.DataStructures.JobData;
import pkg.click.DataStructures.StaticData;
import pkg.click.JavaClass.DatabaseHandler;

/** J10 and J11: the tapped job's details, its buttons, and its image full screen. */
@RunWith(RobolectricTestRunner.class)
public class JobDetailsTest extends TestSupport {
    /**
     * Large image of job 3. Both the zoom icon and the large image pass it as "img".
     */
    private static final String LARGE3 = "http://m.jobsportal.example/images/large3.png";



    /** Opens the listing of all jobs and taps its third row (Sales Executive, id 3). */
    private ActivityShowDetailsOfJob openThirdJob() {
        // "-1" for every filter lists all jobs, and row 2 is job 3.
        JobsListing_Activity listing = JobListingTest.open("-1", "-1", "-1", "-1", "Advanced Search");
        ListView list = (ListView) listing.findViewById(R.id.JobslistListView);
        TestSupport.waitFor(() -> list.getAdapter() != null);
        // The click goes to card_view inside the row, not to the list item itself.
        list.getAdapter().getView(2, null, list).findViewById(R.id.card_view).performClick();
        Intent intent = shadowOf(listing).getNextStartedActivity();
        return TestSupport.openDetails(intent);
    }

    /**
     * The pager keeps several page fragments. The visible one is the one whose "pos" argument
     * equals the current item, and the method throws if none matches.
     */
    private View shownPage(ActivityShowDetailsOfJob details) {
        int current = ((ViewPager) details.findViewById(R.id.ShowdDetalisofJobPager)).getCurrentItem();
        for (Fragment f : details.getSupportFragmentManager().getFragments()) {
            if (f.getArguments().getInt("pos") == current) {
                return f.getView();
            }
        }
        throw new AssertionError("no page shown");
    }

    /**
     * Clicks a view on the page and returns the intent it started, or null if it started none.
     */
    private Intent tap(ActivityShowDetailsOfJob details, View page, int id) {
        page.findViewById(id).performClick();
        return shadowOf(details).getNextStartedActivity();
    }

    /**
     * Waits until the full-screen view has been given a drawable, meaning the image has loaded.
     */
    private static ImageView waitForImage(FullImageView screen) {
        ImageView image = (ImageView) screen.findViewById(R.id.fullImage);
        TestSupport.waitFor(() -> image.getDrawable() != null);
        return image;
    }

    @Test
    public void showsTheTappedJobRecordsItAsSeenAndTheHeartSavesIt() {
        ActivityShowDetailsOfJob details = openThirdJob();
        View page = shownPage(details);
        assertEquals("Sales Executive", ((TextView) page.findViewById(R.id.titlesTv)).getText().toString());
        DatabaseHandler db = new DatabaseHandler(RuntimeEnvironment.getApplication());
        // Opening the job stores it among the seen jobs but not among the favourites.
        assertTrue(db.getAllJobs().stream().anyMatch(j -> j.getId() == 3));
        assertEquals("Sales Executive", db.getJobState(3).getName());
        assertTrue(db.getAllContacts().isEmpty());

        // The heart first asks for confirmation. The positive button saves the job, toasts
        // "Saved!", and leaves exactly job 3 in the favourites.
        page.findViewById(R.id.heartIv).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(TestSupport.texts(dialog.getWindow().getDecorView()).contains("Add to favorite?"));
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.waitFor(() -> "Saved!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("[3]", db.getAllContacts().stream().map(j -> "" + j.getId()).collect(Collectors.toList()).toString());
        assertEquals("Sales Executive", db.getContact(3).getName());
    }

    @Test
    public void shareCommentsZoomAndTheLargeImageOpenTheirScreens() {
        ActivityShowDetailsOfJob details = openThirdJob();
        View page = shownPage(details);

        // Share wraps a send intent in a chooser. The text names the job and ends with its page
        // url.
        Intent chooser = tap(details, page, R.id.shareIv);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.contains("Sales Executive") && text.endsWith("http://m.jobsportal.example/jobs/3"));

        // The comments icon passes the url and name that the comment list reads.
        Intent comments = tap(details, page, R.id.commnetsIv);
        assertEquals(Activity_CommentList.class.getName(), comments.getComponent().getClassName());
        assertEquals("http://m.jobsportal.example/jobs/3", comments.getStringExtra("url"));
        assertEquals("Sales Executive", comments.getStringExtra("name"));

        // Both the zoom icon and the large image open FullImageView with the same url.
        for (int id : new int[] {R.id.zoomIv, R.id.jobLargeIv}) {
            Intent zoom = tap(details, page, id);
            assertEquals(FullImageView.class.getName(), zoom.getComponent().getClassName());
            assertEquals(LARGE3, zoom.getStringExtra("img"));
        }
    }

    @Test
    public void downloadSavesTheImageIntoPicturesOnceStorageIsAllowed() {
        // With both storage permissions already granted, the download goes ahead without a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ActivityShowDetailsOfJob details = openThirdJob();
        // The file is named after the job id and goes into the public Pictures folder. It must not
        // exist yet.
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "job3.png");
        assertFalse(saved.exists());

        shownPage(details).findViewById(R.id.download).performClick();
        // The success toast carries the file's absolute path.
        TestSupport.waitFor(() -> ShadowToast.showedToast("Image saved to " + saved.getAbsolutePath()));
        assertTrue(saved.length() > 0);
    }

    @Test
    public void aDeniedOrInterruptedStorageRequestDownloadsNothing() {
        // Only INTERNET is granted, so the download asks for the two storage permissions.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET);
        ActivityShowDetailsOfJob details = openThirdJob();
        View download = shownPage(details).findViewById(R.id.download);
        download.performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(details).getLastRequestedPermission();
        assertEquals(2, asked.requestedPermissions.length);
        // First both are denied. Then a second request is answered with empty arrays, as when the
        // request is interrupted.
        details.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[] {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        download.performClick();
        details.onRequestPermissionsResult(shadowOf(details).getLastRequestedPermission().requestCode, new String[0], new int[0]);

        // Lets pending work finish before checking that no file was written and no failure toast
        // appeared.
        TestSupport.settle();
        assertFalse(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "job3.png").exists());
        assertFalse(ShadowToast.showedToast("Download failed"));
    }

    @Test
    public void zoomShowsTheLargeImageFullScreen() {
        ActivityShowDetailsOfJob details = openThirdJob();
        Intent zoom = tap(details, shownPage(details), R.id.zoomIv);
        waitForImage(Robolectric.buildActivity(FullImageView.class, zoom).setup().get());
        // The large image was requested by name, which proves it came over the network.
        assertFalse(TestSupport.requests("large3.png").isEmpty());
    }

    @Test
    public void full2ShowsTheLargeImageOfTheJobAtPos() {
        // The city screen for id "7" fills ListUsedInJobsDetailsActivityPageForShowData with 9
        // jobs, and full2 takes the job at its "pos" from that list.
        Intent city = new Intent(RuntimeEnvironment.getApplication(), CitiesJobListPageActivity.class)
                .putExtra("CityIDofwebservice", "7");
        Robolectric.buildActivity(CitiesJobListPageActivity.class, city).setup();
        TestSupport.waitFor(() -> StaticData.ListUsedInJobsDetailsActivityPageForShowData.size() == 9);
        JobData second = StaticData.ListUsedInJobsDetailsActivityPageForShowData.get(1);
        assertEquals("http://m.jobsportal.example/images/large6.png", second.getLargeImage());

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), full2.class).putExtra("pos", 1);
        waitForImage(Robolectric.buildActivity(full2.class, intent).setup().get());
        assertFalse(TestSupport.requests("large6.png").isEmpty());
    }
}
