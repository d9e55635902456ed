/*
 * Lists the children of the Firebase Realtime Database node "Nuevas Peliculas" through All_ada,
 * with key 1 sent on every tap. onCreateView inflates fragment_one and attaches a value listener
 * only when CheckNetwork.isInternetAvailable returns true. Each callback refills one shared movie
 * list and installs a fresh adapter. onDestroyView detaches the listener.
 */
package torlazo.enespanol.hd.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.ybq.android.spinkit.SpinKitView;
import com.github.ybq.android.spinkit.style.FoldingCube;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;

import torlazo.enespanol.hd.Adapter.All_ada;
import torlazo.enespanol.hd.Java.CheckNetwork;
import torlazo.enespanol.hd.Java.Movie;
import torlazo.enespanol.hd.R;

public class OneFragment extends Fragment {

    private RecyclerView recyclerView;
    private DatabaseReference databaseReference;
    private ValueEventListener listener;
    private All_ada adapter;
    private ArrayList<Movie> movies;
    /**
     * Passed to All_ada, which sends it as the "key" extra; each list fragment has its own number.
     */
    private int key = 1;

    public OneFragment() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view =  inflater.inflate(R.layout.fragment_one, container, false);

        // Offline, the bare layout is returned: recyclerView, databaseReference and listener stay
        // null, and nothing loads.
        if (CheckNetwork.isInternetAvailable(getContext())) {
            recyclerView = view.findViewById(R.id.mainRecycler);

            databaseReference = FirebaseDatabase.getInstance().getReference("Nuevas Peliculas");
            // Asks Firebase to keep this node's local copy up to date.
            databaseReference.keepSynced(true);
            movies = new ArrayList<>();

            final SpinKitView spinKitView = view.findViewById(R.id.spin_kit);
            spinKitView.setIndeterminateDrawable(new FoldingCube());
            spinKitView.setVisibility(View.VISIBLE);

            // The listener fires with the current data and again after every change until it is
            // removed.
            listener = databaseReference.addValueEventListener(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    // Cleared first, so children deleted on the server leave the list instead of
                    // piling up.
                    movies.clear();
                    for (DataSnapshot snapshot : dataSnapshot.getChildren()){
                        // One Movie per child, in snapshot order.
                        movies.add(snapshot.getValue(Movie.class));
                    }

                    // Each update builds a new adapter and layout manager rather than notifying
                    // the old adapter.
                    adapter = new All_ada(getContext(), movies,key);
                    recyclerView.setAdapter(adapter);
                    recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

                    // Hidden even when the node is empty and the list has no rows.
                    spinKitView.setVisibility(View.INVISIBLE);
                }

                @Override
                public void onCancelled(DatabaseError databaseError) {

                    // As in the other list fragments, a cancelled read hides the spinner and
                    // shows a short toast.
                    spinKitView.setVisibility(View.INVISIBLE);

                    Toast.makeText(getContext(), "Please Check your internet", Toast.LENGTH_SHORT).show();

                }
            });
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The listener goes with the view that it fills; offline none was added.
        if (listener != null) {
            databaseReference.removeEventListener(listener);
        }
    }
}
