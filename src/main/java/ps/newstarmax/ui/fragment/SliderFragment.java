/*
 * Shows one movie as a slide: a cover image loaded with Picasso behind a shimmer placeholder, a
 * watch-now button and a favorite toggle. The movie travels through the argument bundle set by
 * newInstance and is read back in onCreate. Both initView (called from onCreateView) and
 * onViewCreated then use mMovie, so it must be set before the view is built. Tapping the cover
 * opens WatchNowFilmActivity with the movie id, and the watch-now button opens VideoPlayerActivity
 * with the movie's link URL.
 */
package ps.newstarmax.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import ps.newstarmax.R;
import ps.newstarmax.ui.activity.WatchNowFilmActivity;
import ps.newstarmax.ui.videoPlayer.VideoPlayerActivity;
import ps.newstarmax.web.model.Constants;
import ps.newstarmax.web.model.home.Movie;

public class SliderFragment extends Fragment {

    /**
     * Bundle key under which newInstance stores the Movie and onCreate reads it back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private Movie mMovie;
    private ImageView imageSlider, imageAddFavorite;
    private TextView tvName, btnWatchNow, tvAddFavorite;
    private LinearLayout btnAddFavorite;

    ShimmerFrameLayout shimmerViewContainer;


    /**
     * Passing the movie through setArguments rather than a constructor lets the framework rebuild
     * the fragment with the same movie.
     */
    public static SliderFragment newInstance(Movie param1) {
        SliderFragment fragment = new SliderFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments exist only when the fragment was made through newInstance; otherwise mMovie
        // keeps its null default.
        if (getArguments() != null) {
            mMovie = (Movie) getArguments().getSerializable(ARG_PARAM1);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_slider, container, false);
        // Runs before onViewCreated, so the views are found and the shimmer is running before the
        // image request and click listener use them.
        initView(view);
        return view;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The shimmer stops once the cover loads or fails to load.
        Picasso.with(getActivity())
                .load(mMovie.getFull_cover_url())
                .into(imageSlider, new Callback() {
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

        // The link URL is read at click time, and goToVideoPlayer does nothing when it is null.
        btnWatchNow.setOnClickListener(v -> {
            goToVideoPlayer(mMovie.getFull_link_url());
        });
    }

    private void initView(View view) {
        imageSlider = view.findViewById(R.id.image_slider);
        tvName = view.findViewById(R.id.tv_name);
        btnWatchNow = view.findViewById(R.id.btn_watch_now);
        btnAddFavorite = view.findViewById(R.id.btn_add_favorite);
        shimmerViewContainer = view.findViewById(R.id.shimmer_view_container);
        // The shimmer runs from here until one of the Picasso callbacks in onViewCreated hides and
        // stops it.
        shimmerViewContainer.startShimmer();
        shimmerViewContainer.showShimmer(true);
        imageAddFavorite = view.findViewById(R.id.image_add_favorite);
        tvAddFavorite = view.findViewById(R.id.tv_add_favorite);

        // Mark the movie as already saved if it is in the wish list
        for (int i = 0; i < Constants.getFromWishList().size(); i++) {
            // The loop does not break on a match, so duplicate ids just set the same icon and
            // label again; with wish-list ids 3 and 7 and movie id 7, only the second pass changes
            // the views.
            if (mMovie.getId() == Constants.getFromWishList().get(i).getId()) {
                imageAddFavorite.setImageResource(R.drawable.ic_save);
                tvAddFavorite.setText(getString(R.string.remove_from_favorite));
            }
        }
        btnAddFavorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The movie, icon and label are handed to Constants.addToWishListList; this
                // listener changes neither view itself.
                Constants.addToWishListList(getActivity(), mMovie, imageAddFavorite, tvAddFavorite);
            }
        });

        imageSlider.setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), WatchNowFilmActivity.class);
            // The movie id is sent under the key "id", which the receiving activity must read with
            // the same key.
            intent.putExtra("id", mMovie.getId());
            startActivity(intent);
        });
    }

    private void goToVideoPlayer(String urlVideo) {
        // A null URL starts nothing; any other URL is passed under the key "urlVideo".
        if (urlVideo != null) {
            Intent intent = new Intent(getActivity(), VideoPlayerActivity.class);
            intent.putExtra("urlVideo", urlVideo);
            startActivity(intent);
        }
    }

}
