/*
 * Lists the newest movies with pull-to-refresh and paging. onResume requests page 1, Paginate
 * calls onLoadMore near the end of the list, and onRefresh starts again from page 1; all three
 * send page and per_page through newest(). Each response either appends its movies and advances
 * page or, when empty, marks pagination finished, which hasLoadedAllItems reports to Paginate.
 * recyclerView, swipeRefreshLayout, statefulLayout and pager come from the base class and are
 * prepared in onCreateView, which must run before any request.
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

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.library.base.BaseFragment;
import com.app.library.data.interfaces.DataHandler;
import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.paginate.Paginate;

import java.util.ArrayList;

import ps.newstarmax.R;
import ps.newstarmax.ui.activity.WatchNowFilmActivity;
import ps.newstarmax.ui.adapter.MovieAdapter;
import ps.newstarmax.ui.interfaces.OnClickItem;
import ps.newstarmax.web.Repository;
import ps.newstarmax.web.model.home.Movie;
import ps.newstarmax.web.model.search.ResponseSearch;

public class NewestFragment extends BaseFragment {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;
    private LinearLayout toolbar;
    /**
     * page is the next page to request: it starts at 1, rises only when a successful page has
     * movies, and is reset by onRefresh; per_page is sent with every request.
     */
    int page = 1, per_page = 20, idCategory = 0;
    private ImageView imageFavorite;
    private TextView titleToolbar;
    MovieAdapter movieAdapter;
    ArrayList<Movie> movieList;
    /**
     * True while a request is in flight; isLoading hands it to Paginate so no other page is asked
     * for meanwhile.
     */
    private boolean loadingInProgress = false;
    /**
     * Starts true so onLoadMore and Paginate request nothing before the first page arrives; a page
     * with movies sets it false and an empty page sets it true.
     */
    boolean isPaginationFinished = true;

    public NewestFragment() {

    }



    /**
     * Packs both strings into the arguments bundle that onCreate reads back.
     */
    public static NewestFragment newInstance(String param1, String param2) {
        NewestFragment fragment = new NewestFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_newest, container, false);
        initView(view);
        initEmptyView(view);
        setUpSwipeToRefresh(view);
        // These base helpers run first because the code below and newest() use recyclerView,
        // swipeRefreshLayout and statefulLayout.
        setUpHorizontalRecyclerView(view, 3);

        movieList = new ArrayList<>();

        // The adapter holds the same list that newest() clears and appends to, so
        // notifyDataSetChanged is enough to show each new page.
        movieAdapter = new MovieAdapter(movieList, getActivity(), ViewGroup.LayoutParams.MATCH_PARENT);
        recyclerView.setAdapter(movieAdapter);

        // Paginate calls this fragment's isLoading, hasLoadedAllItems and onLoadMore when the user
        // scrolls to within 3 items of the end; no loading row is added.
        pager = Paginate.with(recyclerView, this)
                .setLoadingTriggerThreshold(3)
                .addLoadingListItem(false)
                .build();

        return view;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Loads page 1 on resume until it has loaded, unless a load is already in flight; later
        // pages come from onLoadMore.
        if (page > 1 || loadingInProgress) return;
        RequestParams requestParams = new RequestParams();
        requestParams.put("page", page);
        requestParams.put("per_page", per_page);

        newest(requestParams);
    }

    /**
     * Shows the refresh spinner and marks loading, and the callback clears loadingInProgress on
     * every path; retries reuse the same params, so they ask for the same page.
     */
    public void newest(RequestParams requestParams) {

        swipeRefreshLayout.setEnabled(true);
        swipeRefreshLayout.setRefreshing(true);
        loadingInProgress = true;

        new Repository().newest(requestParams, new DataHandler<ResponseSearch>() {
            @Override
            public void onSuccess(final ResponseSearch responseCategory, int source) {
                super.onSuccess(responseCategory, source);
                swipeRefreshLayout.setRefreshing(false);
                loadingInProgress = false;

                // Checked when the response arrives. After two pages, page is 3; a refresh sets it
                // to 1, so this response clears the list, adds its movies, and page becomes 2 if
                // it had any.
                if (page == 1) {
                    movieList.clear();
                }

                if (responseCategory.getStatus()) {

                    // A page with movies advances the counter and reopens paging; an empty page
                    // marks the end and stops further onLoadMore requests.
                    if (responseCategory.getData().getMovies().size() != 0) {
                        page++;
                        pager.setHasMoreDataToLoad(true);
                        isPaginationFinished = false;

                    } else {
                        //pagination finished
                        statefulLayout.showEmpty();
                        loadingInProgress = false;
                        pager.setHasMoreDataToLoad(false);
                        isPaginationFinished = true;
                    }

                    // Set again on every successful response; a click opens WatchNowFilmActivity
                    // with the movie id under "id".
                    movieAdapter.setOnClickItem(new OnClickItem() {
                        @Override
                        public void onClick(int id, String title) {
                            Intent intent = new Intent(getActivity(), WatchNowFilmActivity.class);
                            intent.putExtra("id",id);
                            startActivity(intent);
                        }
                    });

                    // Appended after the counter moved, so the list keeps every loaded page in
                    // arrival order.
                    movieList.addAll(responseCategory.getData().getMovies());


                    statefulLayout.showContent();
                    movieAdapter.notifyDataSetChanged();
                    // The empty state depends on the whole list: an empty last page after earlier
                    // pages ends with content shown, overriding the showEmpty above.
                    if (movieList.size() == 0) {
                        movieAdapter.notifyDataSetChanged();
                        statefulLayout.showEmpty();
                    }
                    else
                        statefulLayout.showContent();

                } else {
                    movieAdapter.notifyDataSetChanged();
                    // A false status keeps the list as it stands (cleared if page was 1) and
                    // offers a retry with the same params.
                    statefulLayout.showError(v -> {
                        newest(requestParams);
                    });
                }


            }

            @Override
            public void onFail(Object o, boolean isConnectToInternet) {
                // Clears the loading flag as onSuccess does, so Paginate can ask again; the page
                // counter is left unchanged.
                super.onFail(o, isConnectToInternet);
                swipeRefreshLayout.setRefreshing(false);
                loadingInProgress = false;
                String error_message = "";
                try {
                    if (isConnectToInternet) {
                        // If o.toString() is not valid JSON for ResponseSearch, Gson throws and
                        // the catch shows a generic toast.
                        ResponseSearch responseMessage = new Gson().fromJson(o.toString(), ResponseSearch.class);
                        if (responseMessage.getErrors() != null && responseMessage.getErrors().size() != 0) {
                            for (int i = 0; i < responseMessage.getErrors().size(); i++)
                                error_message += responseMessage.getErrors().get(i) + System.getProperty("line.separator");
                        } else {
                            error_message = responseMessage.getMessage();
                        }
                        showToast(error_message);
                        statefulLayout.showError(getString(R.string.faild_to_fetch_data), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                newest(requestParams);
                            }
                        });
                    } else {
                        // When offline, an alert appears alongside the offline state, whose retry
                        // resends the same params.
                        showErrorAlert(getActivity(), "", getString(R.string.stfOfflineMessage));
                        statefulLayout.showOffline(getString(R.string.stfOfflineMessage), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                newest(requestParams);
                            }
                        });
                    }
                } catch (Exception e) {
                    showToast(R.string.stfErrorMessage);
                    if (statefulLayout != null)
                        statefulLayout.showError(getString(R.string.faild_to_fetch_data), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                newest(requestParams);
                            }
                        });
                }
            }
        });

    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Reset before the params are built, so the request asks for page 1 and onSuccess clears
        // the old items.
        page = 1;

        RequestParams requestParams = new RequestParams();
        requestParams.put("page", page);
        requestParams.put("per_page", per_page);

        newest(requestParams);
    }

    @Override
    public void onLoadMore() {
        // Skipped until a page with movies has arrived, and again after an empty page.
        if (!isPaginationFinished) {

            RequestParams requestParams = new RequestParams();
            requestParams.put("page", page);
            requestParams.put("per_page", per_page);

            newest(requestParams);
        }
    }

    @Override
    public boolean isLoading() {
        return loadingInProgress;
    }

    @Override
    public boolean hasLoadedAllItems() {

        // Paginate stops calling onLoadMore while this is true.
        return isPaginationFinished;
    }


    private void setUpGridRecycler(RecyclerView recyclerview) {
        recyclerview.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        MovieAdapter movieAdapter = new MovieAdapter(null, getActivity(), ViewGroup.LayoutParams.MATCH_PARENT);
        recyclerview.setAdapter(movieAdapter);

        recyclerview.setHasFixedSize(true);
        movieAdapter.setOnClickItem(new OnClickItem() {
            @Override
            public void onClick(int id, String title) {
                startActivity(new Intent(getActivity(), WatchNowFilmActivity.class));
            }


        });

    }

    /**
     * Binds the toolbar views; the favorite icon replaces this screen with FavoriteFragment
     * through the base replaceFragment.
     */
    private void initView(View view) {

        toolbar = view.findViewById(R.id.toolbar);
        imageFavorite = view.findViewById(R.id.image_favorite);
        titleToolbar = view.findViewById(R.id.title_toolbar);

        imageFavorite.setOnClickListener(v -> {
            replaceFragment(new FavoriteFragment());
        });

    }
}
