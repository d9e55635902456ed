/*
 * Resolves the launcher activity through the package manager instead of naming it, then selects
 * and idles every tab in turn and prints each row's title and video id. It returns to the first
 * tab for a screenshot and follows the intent started by tapping its first row into the movie
 * screen, which it prints and captures too. Files are written to fixed paths under target/.
 */
package torlazo.enespanol.hd;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.youtube.player.YouTubePlayerView;
import com.google.android.youtube.player.YouTubeThumbnailView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import torlazo.enespanol.hd.Activity.Afterclicklast;
import torlazo.enespanol.hd.Activity.MainActivity;

/**
 * Not a test: the app's start on Robolectric (see README). Launches the launcher activity, prints
 * each tab and the screen that a tap on the first row opens, and saves screenshots under target/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // asSubclass throws if the manifest's launcher activity is not a MainActivity.
        MainActivity main = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName())
                .asSubclass(MainActivity.class), launch).setup().get();
        MainActivityTest.idle();

        ViewPager pager = main.findViewById(R.id.pager);
        // Each tab is selected and idled before it is read, because a page's fragment and its
        // posted read exist only once it is current or a neighbour.
        for (int tab = 0; tab < pager.getAdapter().getCount(); tab++) {
            pager.setCurrentItem(tab);
            MainActivityTest.idle();
            System.out.println("== " + pager.getAdapter().getPageTitle(tab));
            printRows(tabList(main, tab));
        }
        // Going back to tab 0 reattaches the first page, which tabList needs again below.
        pager.setCurrentItem(0);
        MainActivityTest.idle();
        screenshot(main, "target/main.png");

        RecyclerView first = tabList(main, 0);
        // An empty first list ends the run before the tap and the second screenshot.
        if (first.getChildCount() == 0) {
            System.out.println("The first tab has no row to tap.");
            return;
        }
        first.getChildAt(0).findViewById(R.id.rel).performClick();
        Intent tapped = shadowOf(main).getNextStartedActivity();
        Afterclicklast movie = Robolectric.buildActivity(Class.forName(tapped.getComponent().getClassName())
                .asSubclass(Afterclicklast.class), tapped).setup().get();
        MainActivityTest.idle();
        System.out.println("== Afterclicklast: " + tapped.getStringExtra("str") + " (key " + tapped.getStringExtra("key") + ")");
        System.out.println("player video: " + ((YouTubePlayerView) movie.findViewById(R.id.player)).getVideoId());
        printRows(movie.findViewById(R.id.smallRecycler));
        screenshot(movie, "target/afterclicklast.png");
    }

    private static RecyclerView tabList(MainActivity main, int tab) {
        // FragmentPagerAdapter tags its pages "android:switcher:" plus the pager id and position.
        // A page that is not attached gives null, which then fails at getView.
        return main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + tab)
                .getView().findViewById(R.id.mainRecycler);
    }

    private static void printRows(RecyclerView list) {
        List<String> titles = MainActivityTest.titles(list);
        // The titles came from the same children in the same order, so index i names child i.
        for (int i = 0; i < titles.size(); i++) {
            System.out.println("  " + titles.get(i) + " | video "
                    + ((YouTubeThumbnailView) list.getChildAt(i).findViewById(R.id.ytview)).getVideoId());
        }
    }

    private static void screenshot(Activity activity, String file) throws IOException {
        View screen = activity.getWindow().getDecorView();
        // Sized from the decor view, which must already be laid out; a zero width or height makes
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The target directory must already exist, because FileOutputStream does not create parent
        // directories.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + file);
    }
}
