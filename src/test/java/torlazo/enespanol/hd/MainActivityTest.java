/*
 * Robolectric tests of the launcher against the JSON-file database: the tab count and labels, the
 * rows of two lists, offline start, failed reads, and a row tap. The static helpers idle, start,
 * page and titles are also used by AfterclicklastTest and Start. Data arrives only through posted
 * main-looper work, so each test idles after any step that starts reads.
 */
package torlazo.enespanol.hd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.youtube.player.YouTubeThumbnailView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import torlazo.enespanol.hd.Activity.Afterclicklast;
import torlazo.enespanol.hd.Activity.MainActivity;
import torlazo.enespanol.hd.Fragment.OneFragment;
import torlazo.enespanol.hd.Fragment.ThreeFragment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Every test begins with the file set; the failed-read test clears the property again to make
     * every read fail.
     */
    @Before
    public void database() {
        System.setProperty("firebase.database.file", "src/test/resources/db.json");
    }

    /**
     * One second of main-looper time lets all posted deliveries and view initializations run.
     */
    static void idle() {
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
    }

    static MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    /**
     * Returns the view of the first attached fragment of that class. A pager keeps only the
     * current page and its neighbours attached, so a page two or more tabs away fails here.
     */
    static View page(MainActivity activity, Class<? extends Fragment> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        throw new AssertionError(type.getSimpleName() + " is not shown");
    }

    /**
     * Reads txt1 from each child currently laid out, so rows that have not been laid out are not
     * included.
     */
    static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.txt1)).getText().toString());
        }
        return titles;
    }

    @Test
    public void tabsListTheirCategoriesInKeyOrder() {
        MainActivity activity = start();
        ViewPager pager = activity.findViewById(R.id.pager);
        assertEquals(8, pager.getAdapter().getCount());
        // Position 2 is key 3, the Infantiles category.
        assertEquals("Infantiles", pager.getAdapter().getPageTitle(2));

        RecyclerView first = page(activity, OneFragment.class).findViewById(R.id.mainRecycler);
        // The expected order is the child order of Nuevas Peliculas in the file, which the
        // database keeps.
        assertEquals(Arrays.asList("Nosotros los Nobles", "Coco", "Roma"), titles(first));
        View row = first.getChildAt(0);
        assertEquals("nuevas-0001", ((YouTubeThumbnailView) row.findViewById(R.id.ytview)).getVideoId());
        assertEquals(View.INVISIBLE, row.findViewById(R.id.spin_kit).getVisibility());

        // At tab 0 the third page is not attached; selecting tab 2 attaches it, and idling
        // delivers its read.
        pager.setCurrentItem(2);
        idle();
        RecyclerView third = page(activity, ThreeFragment.class).findViewById(R.id.mainRecycler);
        assertEquals(Arrays.asList("Un Gallo con Muchos Huevos", "El Libro de la Vida", "La Leyenda de la Nahuala"), titles(third));
    }

    @Test
    public void offlineLeavesTheListEmpty() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the first list is expected never to receive an adapter.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        MainActivity activity = start();
        assertNull(((RecyclerView) page(activity, OneFragment.class).findViewById(R.id.mainRecycler)).getAdapter());
    }

    @Test
    public void failedReadHidesTheSpinnerAndToastsOnlyWhileTheScreenLives() {
        // Without the property the stub cannot open any file, so every read ends in onCancelled.
        System.clearProperty("firebase.database.file");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        MainActivity activity = controller.get();
        assertEquals(View.INVISIBLE, page(activity, OneFragment.class).findViewById(R.id.spin_kit).getVisibility());
        // The expected counts follow the attached pages: pages 0 and 1 at start, then pages 2 and
        // 3 added by moving to tab 2, each failed read toasting once.
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("Please Check your internet", ShadowToast.getTextOfLatestToast());

        ViewPager pager = activity.findViewById(R.id.pager);
        pager.setCurrentItem(2);
        idle();
        assertEquals(View.INVISIBLE, page(activity, ThreeFragment.class).findViewById(R.id.spin_kit).getVisibility());
        assertEquals(4, ShadowToast.shownToastCount());

        // Pages whose read is still out when the screen closes hear nothing more.
        pager.setCurrentItem(4);
        // Moving to tab 4 attaches new pages whose reads are posted but not yet run. Destroying
        // before idling means those reads must not add toasts, so the count stays at 4.
        controller.pause().stop().destroy();
        idle();
        assertEquals(4, ShadowToast.shownToastCount());
    }

    @Test
    public void tappingARowOpensThatMovie() {
        MainActivity activity = start();
        RecyclerView first = page(activity, OneFragment.class).findViewById(R.id.mainRecycler);
        // The click goes to the rel view of the second row; the intent must carry Coco, its video
        // id and category key "1".
        first.getChildAt(1).findViewById(R.id.rel).performClick();

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Afterclicklast.class.getName(), intent.getComponent().getClassName());
        assertEquals("Coco", intent.getStringExtra("str"));
        assertEquals("nuevas-0002", intent.getStringExtra("st"));
        assertEquals("1", intent.getStringExtra("key"));
    }
}
