/*
 * Opens the movie screen directly with the Infantiles key "3" against the JSON database file. It
 * checks the title, the video handed to the player, the category list, and what tapping a card
 * starts.
 */
package torlazo.enespanol.hd;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.youtube.player.YouTubePlayerView;
import com.google.android.youtube.player.YouTubeThumbnailView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import torlazo.enespanol.hd.Activity.Afterclicklast;

@RunWith(RobolectricTestRunner.class)
public class AfterclicklastTest {

    @Test
    public void playsTheMovieAndListsItsCategory() {
        // The database stub reads this path when its delivery runs, so it must be set before the
        // activity is built.
        System.setProperty("firebase.database.file", "src/test/resources/db.json");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Afterclicklast.class)
                .putExtra("str", "El Libro de la Vida").putExtra("st", "infant-000b").putExtra("key", "3");
        Afterclicklast activity = Robolectric.buildActivity(Afterclicklast.class, intent).setup().get();
        // Runs the posted player initialization and database delivery, which happen on the main
        // looper and not during setup.
        MainActivityTest.idle();

        assertEquals("El Libro de la Vida", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        assertEquals("infant-000b", ((YouTubePlayerView) activity.findViewById(R.id.player)).getVideoId());
        RecyclerView list = activity.findViewById(R.id.smallRecycler);
        List<String> titles = MainActivityTest.titles(list);
        // Sorted because only which movies belong to the category is checked, not the order of the
        // rows.
        titles.sort(null);
        assertEquals(Arrays.asList("El Libro de la Vida", "La Leyenda de la Nahuala", "Un Gallo con Muchos Huevos"), titles);

        View card = list.getChildAt(1);
        // Tapping the second card must relaunch this same screen with that card's title and video
        // id and the unchanged key "3".
        card.findViewById(R.id.cv).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Afterclicklast.class.getName(), next.getComponent().getClassName());
        assertEquals(((TextView) card.findViewById(R.id.txt1)).getText().toString(), next.getStringExtra("str"));
        assertEquals(((YouTubeThumbnailView) card.findViewById(R.id.ytview)).getVideoId(), next.getStringExtra("st"));
        assertEquals("3", next.getStringExtra("key"));
    }
}
