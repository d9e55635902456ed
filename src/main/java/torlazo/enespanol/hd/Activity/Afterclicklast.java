/*
 * Shows one movie and the rest of its category on a single screen. It reads three string extras,
 * hands the video id to the YouTube player once the player reports it is ready, and subscribes to
 * the category node chosen by the key extra. Each delivery of that node rebuilds the horizontal
 * list, and either a delivery or a failure hides the spinner. onCreate must store the reference
 * and listener that onDestroy later detaches.
 */
package torlazo.enespanol.hd.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.ybq.android.spinkit.SpinKitView;
import com.github.ybq.android.spinkit.style.FoldingCube;
import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;

import torlazo.enespanol.hd.Adapter.small_ada;
import torlazo.enespanol.hd.Java.Movie;
import torlazo.enespanol.hd.R;

/**
 * Plays the tapped movie ("str" title, "st" video id) and lists the other movies of its category,
 * the node that the "key" string extra names, through small_ada.
 */
public class Afterclicklast extends YouTubeBaseActivity {

    /** The category nodes, by key 1 to 8, as the list fragments read them. */
    private static final String[] NODES = {"Nuevas Peliculas", "Mexicanas Peliculas",
            "Infantiles Peliculas", "Latino Peliculas", "Cristianas Peliculas",
            "Romanticas Peliculas", "Zombies Peliculas", "Western Peliculas"};

    /**
     * Set only in onCreate, together with listener, so that onDestroy can detach this exact
     * listener from this exact reference.
     */
    private DatabaseReference databaseReference;
    private ValueEventListener listener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_afterclicklast);

        // Captured as final so that the player callback can read it after onCreate has returned.
        final String videoId = getIntent().getStringExtra("st");
        // A one-based index into NODES: "3" selects NODES[2], Infantiles Peliculas. A missing or
        // non-numeric extra makes parseInt throw, and any value outside 1 to 8 indexes past the
        // array.
        final int key = Integer.parseInt(getIntent().getStringExtra("key"));

        TextView title = findViewById(R.id.title);
        title.setText(getIntent().getStringExtra("str"));

        YouTubePlayerView playerView = findViewById(R.id.player);
        // The video is not loaded here but in the success callback, because the player can take a
        // video only after it has initialized.
        playerView.initialize("dgvfr", new YouTubePlayer.OnInitializedListener() {
            @Override
            public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer youTubePlayer, boolean wasRestored) {
                youTubePlayer.loadVideo(videoId);
            }

            @Override
            public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult youTubeInitializationResult) {
            }
        });

        final ArrayList<Movie> movies = new ArrayList<>();
        final RecyclerView recyclerView = findViewById(R.id.smallRecycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        final SpinKitView spinKitView = findViewById(R.id.spin_kit);
        spinKitView.setIndeterminateDrawable(new FoldingCube());
        // Shown from the start, and hidden by whichever callback arrives first: the data or the
        // failure.
        spinKitView.setVisibility(View.VISIBLE);

        // The key minus one turns the one-based category key into an array index.
        databaseReference = FirebaseDatabase.getInstance().getReference(NODES[key - 1]);
        listener = databaseReference.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // Each delivery carries the whole node, so the list starts empty each time.
                // Without this, a second change to the node would append every movie again.
                movies.clear();
                for (DataSnapshot snapshot : dataSnapshot.getChildren()) {
                    movies.add(snapshot.getValue(Movie.class));
                }
                // A new adapter is built over the same list on every delivery. The key is passed
                // on so that a tapped card can reopen this screen in the same category, as
                // AfterclicklastTest checks.
                recyclerView.setAdapter(new small_ada(Afterclicklast.this, movies, key));
                spinKitView.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                // On a failed read only the spinner changes, and the list keeps no adapter.
                spinKitView.setVisibility(View.INVISIBLE);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching stops the category node from reaching a screen that has already been
        // destroyed.
        databaseReference.removeEventListener(listener);
    }
}
