/*
 * Runs the first-start path under Robolectric. MainActivity shows the city list, and a tap on its
 * first row leads to the course grid. A tap on the first course card and then Next start
 * LatestActivityPage, which is built from that started Intent. Each screen's texts are printed and
 * its window is drawn to a PNG.
 */
package pkg.click;

import android.app.Activity;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import pkg.click.Activities.LatestActivityPage;
import pkg.click.Activities.MainActivity;
import pkg.click.DataStructures.StaticData;

/**
 * The start command (README): starts the app as a user's first start would, under Robolectric
 * against the backend stand-in, prints the texts on the screen and writes its PNG under target/;
 * then does the setup (the first city, the first course, Next) and shows the latest jobs the same way.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends TestSupport {
    @Test
    public void start() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.waitFor(() -> activity.findViewById(R.id.frag_cityForStudyLv) != null);
        show(activity, "target/start.png");

        ListView cities = (ListView) activity.findViewById(R.id.frag_cityForStudyLv);
        // performItemClick with the adapter's own row view acts as a user tap on the first city.
        cities.performItemClick(cities.getAdapter().getView(0, null, cities), 0, 0);
        TestSupport.waitFor(() -> activity.findViewById(R.id.frag_likecourcesRV) != null);
        RecyclerView courses = (RecyclerView) activity.findViewById(R.id.frag_likecourcesRV);
        TestSupport.waitFor(() -> courses.findViewHolderForAdapterPosition(0) != null);
        // The course is picked by clicking the card inside the first view holder, which exists
        // only once the RecyclerView has laid it out.
        courses.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.card_view).performClick();
        activity.findViewById(R.id.frag_likecourcesButtonNext).performClick();
        // Robolectric records the Intent that Next started but does not launch it, so the page is
        // built from that Intent here.
        LatestActivityPage page = Robolectric.buildActivity(LatestActivityPage.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        // The latest jobs load asynchronously, so the screenshot waits until StaticData.latestList
        // has any.
        TestSupport.waitFor(() -> !StaticData.latestList.isEmpty());
        show(page, "target/start-latest.png");
    }

    static void show(Activity activity, String png) throws Exception {
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + activity.getClass().getSimpleName() + " ==\n" + TestSupport.texts(root));
        // The bitmap matches the laid-out decor view; PNG is lossless, so the quality argument 100
        // has no effect.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen written to " + png);
    }
}
