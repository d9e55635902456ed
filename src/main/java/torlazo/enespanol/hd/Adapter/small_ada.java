/*
 * Shows a list of Movie objects as small RecyclerView cards with a YouTube thumbnail, a spinner
 * and a title, and opens Afterclicklast for a tapped card. The list is shuffled once, when the
 * adapter is built. onBindViewHolder tags the thumbnail view with the row's Movie before an
 * asynchronous set-up. Its callback ignores any bind but the latest and swaps the single loader
 * stored on the holder.
 */
package torlazo.enespanol.hd.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.github.ybq.android.spinkit.SpinKitView;
import com.github.ybq.android.spinkit.style.Wave;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubeThumbnailLoader;
import com.google.android.youtube.player.YouTubeThumbnailView;

import java.util.ArrayList;
import java.util.Collections;

import torlazo.enespanol.hd.Activity.Afterclicklast;
import torlazo.enespanol.hd.Java.Movie;
import torlazo.enespanol.hd.R;

public class small_ada extends RecyclerView.Adapter<small_ada.MyViewHolder> {

    private Context context;
    private ArrayList<Movie> movies;
    private int key;

    public small_ada(Context context, ArrayList<Movie> movies, int key) {
        this.context = context;
        this.movies = movies;
        this.key = key;
        // Reorders the caller's own list in place, once, so rows keep this order for the adapter's
        // life.
        Collections.shuffle(movies);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Uses the small_recycler_item row; attachToRoot is false because RecyclerView adds the
        // row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.small_recycler_item , parent, false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {



        final Movie movie = movies.get(position);

        // The row that the holder shows now: a thumbnail callback from an earlier bind only
        // releases its loader.
        holder.ytview.setTag(movie);

        // The callbacks may run after the holder has been rebound, so they reach only the movie
        // and holder captured here.
        holder.ytview.initialize("dfg",new YouTubeThumbnailView.OnInitializedListener() {
            @Override
            public void onInitializationSuccess(YouTubeThumbnailView youTubeThumbnailView, YouTubeThumbnailLoader youTubeThumbnailLoader) {
                if (youTubeThumbnailView.getTag() != movie) {
                    youTubeThumbnailLoader.release();
                    return;
                }
                // Each holder keeps one loader: the one of its previous row is released.
                if (holder.loader != null) {
                    holder.loader.release();
                }
                holder.loader = youTubeThumbnailLoader;
                // Requests the thumbnail for the id from getU(); the spinner is hidden without
                // waiting for the image.
                youTubeThumbnailLoader.setVideo(movie.getU());
                holder.spinKitView.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onInitializationFailure(YouTubeThumbnailView youTubeThumbnailView, YouTubeInitializationResult youTubeInitializationResult) {
                // On failure no loader is kept, and the spinner stays up.
                holder.spinKitView.setVisibility(View.VISIBLE);
            }
        });

        holder.txt1.setText(movie.getN());


        // Reset on every bind, since a recycled holder may still have it hidden from its earlier
        // row.
        holder.spinKitView.setVisibility(View.VISIBLE);

        // Here the whole card takes the tap, whereas All_ada listens on the inner layout.
        holder.cv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(view.getContext(),Afterclicklast.class);
                intent.putExtra("str",movie.getN());
                intent.putExtra("st",movie.getU());
                // String.valueOf turns key 4 into "4", so the extra is a String, not an int.
                intent.putExtra("key",String.valueOf(key));
                view.getContext().startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return movies.size();
    }



    public class MyViewHolder extends RecyclerView.ViewHolder
    {
        SpinKitView spinKitView;

        YouTubeThumbnailView ytview;

        YouTubeThumbnailLoader loader;

        TextView txt1;

        CardView cv;

        RelativeLayout rel;

        public MyViewHolder(View view) {
            super(view);
            spinKitView = view.findViewById(R.id.spin_kit);
            spinKitView.setIndeterminateDrawable(new Wave());

            ytview = view.findViewById(R.id.ytview);

            txt1 = view.findViewById(R.id.txt1);

            cv = view.findViewById(R.id.cv);

            rel = view.findViewById(R.id.rel);
        }
    }
}
