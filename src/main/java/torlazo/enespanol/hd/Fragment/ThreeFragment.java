/*
 * Lists the movies held under the "Infantiles Peliculas" node of the Firebase Realtime Database.
 * onCreateView inflates the shared fragment_one layout. Only if a connection is reported does it
 * show a spinner and attach a value listener that rebuilds the list and adapter whenever the
 * node's data arrives or changes. The listener is kept in a field so onDestroyView can detach it
 * when the view goes away. Offline the view is returned with nothing loaded and the field stays
 * null.
 */
package torlazo.enespanol.hd.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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

public class ThreeFragment extends Fragment {
    private ArrayList<Movie> movies;
    private All_ada adapter;
    private RecyclerView recyclerView;
    private DatabaseReference databaseReference;
    private ValueEventListener listener;
    /**
     * Given to All_ada with each new list; this fragment uses 3, while the other two fragments
     * here use 6 and 2.
     */
    private int key = 3;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_one, container, false);
        // If this returns false, no reference or listener is created and the spinner is never
        // shown.
        if(CheckNetwork.isInternetAvailable(getContext())) {
            recyclerView = view.findViewById(R.id.mainRecycler);
            databaseReference = FirebaseDatabase.getInstance().getReference("Infantiles Peliculas");
            // Firebase keeps this location's data mirrored locally even when nothing is listening
            // to it.
            databaseReference.keepSynced(true);
            movies = new ArrayList<>();
            SpinKitView spinKitView = view.findViewById(R.id.spin_kit);
            spinKitView.setIndeterminateDrawable(new FoldingCube());
            spinKitView.setVisibility(View.VISIBLE);
            // The returned listener is stored so the same instance can be passed to
            // removeEventListener later.
            listener = databaseReference.addValueEventListener(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot snapshot) {
                    // Each snapshot holds the whole node, so the list is emptied before being
                    // refilled; an empty node leaves an empty list.
                    movies.clear();
                    for (DataSnapshot dataSnapshot : snapshot.getChildren()) {
                        movies.add(dataSnapshot.getValue(Movie.class));
                    }
                    // The adapter is rebuilt on every change; getContext() is read at callback
                    // time, not when the listener was created.
                    adapter = new All_ada(getContext(), movies, key);
                    recyclerView.setAdapter(adapter);
                    recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                    spinKitView.setVisibility(View.INVISIBLE);
                }

                @Override
                public void onCancelled(@NonNull DatabaseError error) {
                    // The spinner is hidden on failure too, so it never stays visible after the
                    // load ends.
                    spinKitView.setVisibility(View.INVISIBLE);
                    Toast.makeText(getContext(), "Please Check your internet", Toast.LENGTH_SHORT).show();
                }
            });
        }
        return  view;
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
