package ps.newstarmax.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.app.library.base.BaseFragment;

import java.util.ArrayList;

import ps.newstarmax.databinding.FragmentFavoriteBinding;
import ps.newstarmax.ui.activity.WatchNowFilmActivity;
import ps.newstarmax.ui.adapter.MovieAdapter;
import ps.newstarmax.web.model.Constants;
import ps.newstarmax.web.model.home.Movie;

/**
 * The saved wish list in a three-column grid. A tap opens the movie's details; the list is read
 * again on every resume and refresh, so changes made elsewhere show up.
 */
public class FavoriteFragment extends BaseFragment {

    ArrayList<Movie> movieList = new ArrayList<>();
    MovieAdapter movieAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = FragmentFavoriteBinding.inflate(inflater, container, false).getRoot();
        initEmptyView(view);
        setUpSwipeToRefresh(view);
        setUpHorizontalRecyclerView(view, 3);

        movieAdapter = new MovieAdapter(movieList, getActivity(), ViewGroup.LayoutParams.MATCH_PARENT);
        recyclerView.setAdapter(movieAdapter);
        movieAdapter.setOnClickItem((id, title) -> {
            Intent intent = new Intent(getActivity(), WatchNowFilmActivity.class);
            intent.putExtra("id", id);
            startActivity(intent);
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        onRefresh();
    }

    @Override
    public void onRefresh() {
        swipeRefreshLayout.setRefreshing(false);
        movieList.clear();
        movieList.addAll(Constants.getFromWishList());
        movieAdapter.notifyDataSetChanged();
        if (movieList.isEmpty()) {
            statefulLayout.showEmpty();
        } else {
            statefulLayout.showContent();
        }
    }
}
