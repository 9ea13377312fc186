package pkg.click;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AbsListView;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.function.BooleanSupplier;

import pkg.click.Activities.ActivityShowDetailsOfJob;
import pkg.click.Activities.MainActivity;
import pkg.click.CustomAdators.RecyclerViewAdapter1;
import pkg.click.DataStructures.StaticData;
import standin.BackendStandIn;

/**
 * Base of the app's tests: each test starts from a fresh app state against the backend stand-in,
 * and the job details it opened are closed after it. Also the shared steps: waiting for the main
 * looper, the requests the stand-in received, scrolling a list, the texts on a screen.
 */
public abstract class TestSupport {
    private static final List<ActivityController<ActivityShowDetailsOfJob>> openDetails = new ArrayList<>();

    @Before
    public void startFresh() {
        resetState();
        backend();
    }

    /** Starts the backend stand-in once per JVM and puts its data back as the file has it. */
    public static void backend() {
        BackendStandIn.ensureStarted();
        BackendStandIn.unavailable(false);
        BackendStandIn.reset();
        BackendStandIn.clearRequests();
    }

    /** StaticData outlives a test in Robolectric's sandbox: put back what a fresh process has. */
    public static void resetState() {
        StaticData.latestFlag = true;
        StaticData.count = 0;
        StaticData.companycount = 1;
        StaticData.isFavList = false;
        StaticData.isFromSearch = false;
        StaticData.isStarted = false;
        StaticData.isSetting = false;
        StaticData.BackPressFlag = 0;
        StaticData.notificationOption = "";
        StaticData.CheckForUserReplayAComment = false;
        StaticData.categoryLevel = null;
        StaticData.cityId = null;
        StaticData.latestList.clear();
        StaticData.paperList.clear();
        StaticData.typeList.clear();
        StaticData.deparmentList.clear();
        StaticData.deparmentListAdv.clear();
        StaticData.JobsDataList.clear();
        StaticData.MyFavList.clear();
        StaticData.MyCitiesList.clear();
        StaticData.courseList.clear();
        StaticData.CityList.clear();
        StaticData.commentsDataList.clear();
        StaticData.childCommentPass.clear();
        StaticData.TempList.clear();
        StaticData.ListUsedInJobsDetailsActivityPageForShowData.clear();
        MainActivity.checkPoint = false;
        Arrays.fill(RecyclerViewAdapter1.courseId, "");
    }

    /**
     * Opens the job details as the host does. Close them when the test ends: a details pager left
     * open would be laid out again over the next test's StaticData.JobsDataList.
     */
    public static ActivityShowDetailsOfJob openDetails(Intent intent) {
        ActivityController<ActivityShowDetailsOfJob> controller = Robolectric.buildActivity(ActivityShowDetailsOfJob.class, intent).setup();
        openDetails.add(controller);
        return controller.get();
    }

    /** Lets answers still on their way arrive in this test, not in the next one. */
    @After
    public void letAnswersArrive() {
        settle();
    }

    @After
    public void closeDetails() {
        for (ActivityController<ActivityShowDetailsOfJob> controller : openDetails) {
            controller.pause().stop().destroy();
        }
        openDetails.clear();
    }

    /** Runs the main looper until the condition holds, for at most 15 seconds. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Gives answers still on their way time to arrive, then runs the main looper. */
    public static void settle() {
        try {
            Thread.sleep(300);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
        waitFor(() -> true);
    }

    /** The requests the app made to one backend method, oldest first. */
    public static List<Map<String, String>> requests(String method) {
        return BackendStandIn.requests().stream()
                .filter(r -> r.get("_method").equals(method)).collect(Collectors.toList());
    }

    /** Scrolls the list to its end and lets it come to rest there, as a user's fling does. */
    public static void scrollToEnd(AbsListView list) {
        list.setSelection(list.getCount() - 1);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        try {
            Field field = AbsListView.class.getDeclaredField("mOnScrollListener");
            field.setAccessible(true);
            ((AbsListView.OnScrollListener) field.get(list)).onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    /** The texts of the shown TextViews under root, one a line. */
    public static String texts(View root) {
        StringBuilder out = new StringBuilder();
        collect(root, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
