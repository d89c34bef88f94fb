/*
 * Shows Movie items as a poster with a name and can force each item's container to a fixed width
 * passed at construction. Each holder starts a shimmer placeholder when it is created, and the
 * Picasso callback for the poster hides and stops it whether the load succeeds or fails. Clicks
 * are wired on each bind and send only the movie id to the OnClickItem given through
 * setOnClickItem. The nested horizontal lists built by MovieHomeAdapter use this adapter with the
 * default width.
 */
package ps.newstarmax.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import ps.newstarmax.R;
import ps.newstarmax.ui.interfaces.OnClickItem;
import ps.newstarmax.web.model.home.Movie;

public class MovieAdapter extends RecyclerView.Adapter<MovieAdapter.MovieViewHolder> {
    private ArrayList<Movie> movieList;
    private Context mContext;
    private OnClickItem onClickItem;
    // WRAP_CONTENT keeps the width from the item layout
    private int width = ViewGroup.LayoutParams.WRAP_CONTENT;


    public MovieAdapter(ArrayList<Movie> movieList, Context context) {
        this.movieList = movieList;
        this.mContext = context;
    }

    /**
     * width is in pixels or a LayoutParams size such as MATCH_PARENT, and replaces the container
     * width of every item this adapter creates.
     */
    public MovieAdapter(ArrayList<Movie> movieList, Context context, int width) {
        this.movieList = movieList;
        this.mContext = context;
        this.width = width;
    }

    public OnClickItem getOnClickItem() {
        return onClickItem;
    }

    public void setOnClickItem(OnClickItem onClickItem) {
        this.onClickItem = onClickItem;
    }

    @Override
    public MovieAdapter.MovieViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_movie, parent, false);
        return new MovieViewHolder(v);

    }

    @Override
    public void onBindViewHolder(MovieAdapter.MovieViewHolder holder, final int position) {
        Movie model = movieList.get(position);
        holder.bind(model);
        // Only the id matters for movies: the second callback argument is always an empty string.
        // A listener must be set before the first click.
        holder.itemView.setOnClickListener(v -> onClickItem.onClick(model.getId(), ""));


    }

    @Override
    public int getItemCount() {
        return movieList != null ? movieList.size() : 0;
    }

    class MovieViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageMovie;
        private TextView tvName;
        private ShimmerFrameLayout shimmerViewContainer;
        private LinearLayout container;

        private MovieViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.container);
            imageMovie = itemView.findViewById(R.id.image_movie);
            tvName = itemView.findViewById(R.id.tv_name);
            shimmerViewContainer = itemView.findViewById(R.id.shimmer_view_container);
            // The shimmer runs from holder creation until the poster loads or fails to load.
            shimmerViewContainer.startShimmer();
            shimmerViewContainer.showShimmer(true);

            // The width field is read here, when the holder is created, so it applies to every
            // holder. For example, width 300 sets each container to 300 pixels, while the default
            // keeps the layout's own width.
            if (width != ViewGroup.LayoutParams.WRAP_CONTENT) {
                container.getLayoutParams().width = width;
            }
            tvName.setSelected(true);
        }

        private void bind(Movie model) {
            tvName.setText(model.getName());
            // Both callbacks end the shimmer the same way, so a broken or missing image still
            // leaves the placeholder hidden rather than still animating.
            Picasso.with(mContext).load(model.getFull_image_url()).into(imageMovie, new Callback() {
                @Override
                public void onSuccess() {
                    shimmerViewContainer.hideShimmer();
                    shimmerViewContainer.stopShimmer();
                }

                @Override
                public void onError() {
                    shimmerViewContainer.hideShimmer();
                    shimmerViewContainer.stopShimmer();
                }
            });
        }
    }
}
