/*
 * Robolectric tests drive the comment list and comment details screens and check the rows they
 * show, the request parameters that TestSupport.requests records in the order sent, and the
 * intents they start. Each test opens Activity_CommentList through openList with a job url and
 * name, then waits for the list's adapter before it taps rows, scrolls, or posts through the
 * dialog helper send. StaticData links the two screens. Tapping a row fills childCommentPass with
 * that comment's replies, and setting CheckForUserReplayAComment makes the list reload on its next
 * return.
 */
package pkg.click;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import pkg.click.Activities.Activity_CommentDetails;
import pkg.click.Activities.Activity_CommentList;
import pkg.click.DataStructures.StaticData;

/** J12 and J13: a job's comments, paged; posting a question; a comment's replies and replying to it. */
@RunWith(RobolectricTestRunner.class)
public class CommentsTest extends TestSupport {
    /**
     * Base of every job url. Each test appends a job id, and the result comes back as the "Url"
     * parameter of a load and the "url" of a post.
     */
    private static final String JOBS = "http://m.jobsportal.example/jobs/";
    /**
     * Name of the request that loads one page of comments. Filtering the recorded requests by it
     * lets the tests read each page's "Row".
     */
    private static final String LOAD = "GetCommentsByUrl";


    /**
     * Gives the screen the two extras it reads and runs it through setup, which creates, starts
     * and resumes it. The controller is returned so a test can drive later lifecycle steps.
     */
    private static ActivityController<Activity_CommentList> openList(String url, String name) {
        Intent intent = new Intent().putExtra("url", url).putExtra("name", name);
        return Robolectric.buildActivity(Activity_CommentList.class, intent).setup();
    }

    /**
     * Builds the row with no recycled view and flattens its texts, one per line. The tests compare
     * the result with newline-joined strings such as the comment, then name and date, then reply
     * count, then the reply label.
     */
    private static String row(ListView list, int position) {
        return TestSupport.texts(list.getAdapter().getView(position, null, list));
    }

    /**
     * Clicks a freshly built view of the row, passing the position as both position and id.
     * Returns the next intent the screen started, or null if the tap started nothing.
     */
    private static Intent tapRow(Activity_CommentList screen, int position) {
        ListView list = (ListView) screen.findViewById(R.id.frag_discussCommentListCourseLv);
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        return shadowOf(screen).getNextStartedActivity();
    }

    private static void send(Dialog dialog, String name, String text) {
        ((EditText) dialog.findViewById(R.id.etName)).setText(name);
        ((EditText) dialog.findViewById(R.id.etComment)).setText(text);
        // Both fields are filled before the click because the post button reads them on click. An
        // empty field makes it toast "Field is Empty" and send nothing.
        dialog.findViewById(R.id.bPostComment).performClick();
    }

    @Test
    public void commentsArePagedOnScrollAndARowTapOpensItsDetails() {
        // Job 1 has 11 comments, and the first load shows 10 of them.
        Activity_CommentList screen = openList(JOBS + "1", "Android Developer").get();
        ListView list = (ListView) screen.findViewById(R.id.frag_discussCommentListCourseLv);
        TestSupport.waitFor(() -> list.getAdapter() != null);
        assertEquals(10, list.getCount());
        assertTrue(TestSupport.texts(screen.findViewById(R.id.frag_discussCommentListCourseTv)).contains("Android Developer"));
        // Newest first: "Comment 11" sits at row 0 and "Comment 1" arrives at row 10 with the
        // second page.
        assertEquals("Comment 11 on Android Developer\nImran  2026-12-03\n1\nReply\n", row(list, 0));
        Map<String, String> first = TestSupport.requests(LOAD).get(0);
        assertEquals(JOBS + "1", first.get("Url"));
        assertEquals("0", first.get("Row"));

        TestSupport.scrollToEnd(list);
        TestSupport.waitFor(() -> list.getCount() == 11);
        // The second load asks Row "1" after 10 rows, so Row counts pages, not rows.
        assertEquals("1", TestSupport.requests(LOAD).get(1).get("Row"));
        assertEquals("Comment 1 on Android Developer\nAli  2026-12-01\n1\nReply\n", row(list, 10));

        // Row 10 is the comment whose text, info and id become the extras. Its one reply is left
        // in StaticData.childCommentPass for the details screen.
        Intent details = tapRow(screen, 10);
        assertEquals(Activity_CommentDetails.class.getName(), details.getComponent().getClassName());
        assertEquals("Comment 1 on Android Developer", details.getStringExtra("Comment"));
        assertEquals("Ali  2026-12-01", details.getStringExtra("CommentInfo"));
        assertEquals("1", details.getStringExtra("commentId"));
        assertEquals(1, StaticData.childCommentPass.size());
        assertEquals("Thanks, please apply online.", StaticData.childCommentPass.get(0).getComments());
    }

    @Test
    public void noCommentsOpensThePostDialogWhichRefusesEmptyFieldsAndPostsThenReloads() {
        Activity_CommentList screen = openList(JOBS + "3", "Clerk").get();
        // Job 3 has no comments, so the screen toasts and opens the post dialog by itself. The
        // test waits for the dialog, not the adapter.
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("No Comments found", ShadowToast.getTextOfLatestToast());

        // An empty comment is refused before any request: a toast appears, the dialog stays open,
        // and no PostComment is recorded.
        send(dialog, "Asad", "");
        assertEquals("Field is Empty", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        assertTrue(TestSupport.requests("PostComment").isEmpty());

        // A valid post sends txtName, comments and url, then the list reloads with the new comment
        // as its only row.
        send(dialog, "Asad", "Is there an age limit?");
        ListView list = (ListView) screen.findViewById(R.id.frag_discussCommentListCourseLv);
        TestSupport.waitFor(() -> list.getAdapter() != null && list.getCount() == 1);
        Map<String, String> post = TestSupport.requests("PostComment").get(0);
        assertEquals("Asad", post.get("txtName"));
        assertEquals("Is there an age limit?", post.get("comments"));
        assertEquals(JOBS + "3", post.get("url"));
        // Only the text and the name are compared. The rest of the row is left unchecked.
        assertTrue(row(list, 0).startsWith("Is there an age limit?\nAsad  "));
    }

    @Test
    public void detailsShowRepliesAndASentReplyShowsAtOnceThenTheListReloadsOnReturn() {
        ActivityController<Activity_CommentList> listScreen = openList(JOBS + "2", "Sales Officer");
        ListView list = (ListView) listScreen.get().findViewById(R.id.frag_discussCommentListCourseLv);
        TestSupport.waitFor(() -> list.getAdapter() != null);
        Intent tap = tapRow(listScreen.get(), 0);
        // Keeps the adapter shown now, so a reload on return can be detected by the adapter being
        // replaced.
        Object shownBefore = list.getAdapter();
        // Pauses and stops the list the way the details screen covering it would.
        listScreen.pause().stop();

        // The details screen is built from the tap's intent. Its rows carry only text and
        // name-with-date, three in all before the reply.
        Activity_CommentDetails details = Robolectric.buildActivity(Activity_CommentDetails.class, tap).setup().get();
        ListView replies = (ListView) details.findViewById(R.id.activity_discussCommentDetailstLv);
        assertEquals("Is remote work allowed?\nAyesha  2026-12-02\n", row(replies, 0));
        assertEquals("No, on site only.\nAdmin  2026-12-02\n", row(replies, 1));
        assertEquals("Same question.\nHina  2026-12-02\n", row(replies, 2));
        assertEquals(3, replies.getCount());

        // The reply dialog refuses an empty name the same way, and no AddChildComment is recorded.
        details.findViewById(R.id.postButton).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        send(dialog, "", "Thanks");
        assertEquals("Field is Empty", ShadowToast.getTextOfLatestToast());
        assertTrue(TestSupport.requests("AddChildComment").isEmpty());

        // A sent reply is appended at once with "Just Now" rather than after a reload. Its request
        // carries the tapped comment's id as CommentID.
        send(dialog, "Asad", "Thanks");
        TestSupport.waitFor(() -> replies.getCount() == 4);
        assertEquals("Thanks\nAsad  Just Now\n", row(replies, 3));
        Map<String, String> reply = TestSupport.requests("AddChildComment").get(0);
        assertEquals("12", reply.get("CommentID"));
        assertEquals("Thanks", reply.get("Comments"));
        assertEquals("Asad", reply.get("Name"));

        // Returning to the list reloads once from Row "0", and the only row now ends with a count
        // of 3 and the plural label.
        listScreen.restart().start().resume();
        TestSupport.waitFor(() -> list.getAdapter() != shownBefore);
        assertEquals("0", TestSupport.requests(LOAD).get(1).get("Row"));
        assertEquals(1, list.getCount());
        assertTrue(row(list, 0).endsWith("3\nReplies\n"));

        // A second return with no new reply starts no load, so the load count stays at 2.
        listScreen.pause().stop().restart().start().resume();
        TestSupport.settle();
        assertEquals(2, TestSupport.requests(LOAD).size());
    }

    @Test
    public void aListEmptiedForItsReloadAfterAReplyScrollsWithoutItsOldRows() {
        ActivityController<Activity_CommentList> listScreen = openList(JOBS + "1", "Android Developer");
        ListView list = (ListView) listScreen.get().findViewById(R.id.frag_discussCommentListCourseLv);
        // Waits until rows are laid out, so there is something to scroll away from.
        TestSupport.waitFor(() -> list.getAdapter() != null && list.getChildCount() > 0);
        // As a reply sent on the comment's details screen leaves it.
        StaticData.CheckForUserReplayAComment = true;
        listScreen.pause().stop().restart();
        // The scroll happens after restart and before start, while the list waits for its reload.
        // The test fails if this throws or if the reload does not end with the first page of 10
        // rows.
        list.scrollListBy(2000);

        listScreen.start().resume();
        TestSupport.waitFor(() -> list.getCount() == 10);
    }
}
