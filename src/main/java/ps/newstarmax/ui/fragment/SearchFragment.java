/*
 * Shows a movie list that starts with a default listing from Repository.searchShow and switches to
 * paged keyword results from Repository.search when the user presses the keyboard search action.
 * Both requests fill the same movieList and adapter. The default listing disables swipe-to-refresh
 * and marks pagination finished. Keyword search turns refresh back on and lets Paginate ask for
 * further pages through onLoadMore, isLoading and hasLoadedAllItems. The page counter, searchText
 * and the two loading flags are shared state that ties onRefresh, onLoadMore and search together,
 * and clearing the text field returns to the default listing.
 */
package ps.newstarmax.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import ps.newstarmax.web.model.searchShow.ResponseSearchShow;

public class SearchFragment extends BaseFragment
{

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    private EditText etSearch;
    private TextView hintTitle;

    MovieAdapter movieAdapter;

    ArrayList<Movie> movieList;
    /**
     * Trimmed query captured when the search action fires. onRefresh and onLoadMore both reuse it,
     * so later pages stay on the same query.
     */
    String searchText="";
    /**
     * Next page to request. onRefresh resets it to 1, and it advances only when a page comes back
     * with at least one movie.
     */
    int page=1;
    int per_page=20;
    int idCategory=0;

    private boolean loadingInProgress;
    /**
     * Starts true so Paginate asks for nothing until a keyword search returns results. searchShow
     * sets it back to true.
     */
    boolean isPaginationFinished = true;


    public SearchFragment()
    {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment SearchFragment.
     */
    public static SearchFragment newInstance(String param1, String param2)
    {
        SearchFragment fragment = new SearchFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState)
    {
        // Inflate the layout for this fragment;
        View view= inflater.inflate(R.layout.fragment_search,container,false);
        initView(view);
        initEmptyView(view);

        setUpSwipeToRefresh(view);
        setUpHorizontalRecyclerView(view, 3);

        // Both request callbacks clear and refill this list in place and then notify the adapter.
        movieList = new ArrayList<Movie>();
        movieAdapter = new MovieAdapter(movieList, getActivity(), ViewGroup.LayoutParams.MATCH_PARENT);
        recyclerView.setAdapter(movieAdapter);

        // Paginate calls onLoadMore when scrolling brings the end of the list within 3 items. It
        // skips the call while isLoading or hasLoadedAllItems returns true, and
        // addLoadingListItem(false) means no loading row is appended.
        pager = Paginate.with(recyclerView, this).setLoadingTriggerThreshold(3).addLoadingListItem(false).build();

        // The first load is the default listing, not a keyword search.
        searchShow();

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);


        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2)
            {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                // Only an emptied field reacts here. Typing sends nothing until the search action,
                // and clearing the field shows the hint again and reloads the default listing.
                if (editable.length() == 0) {
                    hintTitle.setVisibility(View.VISIBLE);
                    performSearch(false);


                }

            }
        });

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning true consumes the search action; other editor actions fall through to
                // default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    hintTitle.setVisibility(View.GONE);
                    searchText = etSearch.getText().toString().trim();
                    performSearch(true);

                    return true;
                }
                return false;
            }
        });

    }

    private void performSearch(boolean isPerformSearch) {
        // Clear focus from the EditText and hide the keyboard
        etSearch.clearFocus();
        // The keyboard is hidden before either kind of request starts.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(etSearch.getWindowToken(), 0);
        // true starts a fresh keyword search from page 1 through onRefresh; false reloads the
        // default listing.
        if (isPerformSearch) {
            onRefresh();
        }
        else
        {
            searchShow();
        }
    }

    public void searchShow()
    {
        showCustomProgress(null);
        // Refresh is disabled and pagination is marked finished, so neither a pull gesture nor
        // scrolling to the end sends a keyword search while the default listing is shown.
        swipeRefreshLayout.setEnabled(false);
        isPaginationFinished = true;
        new Repository().searchShow(new DataHandler<ResponseSearchShow>() {
            @Override
            public void onSuccess(final ResponseSearchShow responseSearchShow, int source)
            {
                super.onSuccess(responseSearchShow, source);
                Log.e("HHHHH", responseSearchShow.getCode() + "");
                dismissCustomProgress();
                // The list is cleared before the status check, so a false status leaves it empty.
                movieList.clear();

                if (responseSearchShow.getStatus()) {
                    if (responseSearchShow.getData().size() == 0) {
                        statefulLayout.showEmpty();
                    } else {
                        statefulLayout.showContent();

                        movieList.addAll(responseSearchShow.getData());
                    }

                    movieAdapter.notifyDataSetChanged();
                    // The click listener opens the watch screen and passes the movie id as the id
                    // extra.
                    movieAdapter.setOnClickItem(new OnClickItem()
                    {
                        @Override
                        public void onClick(int id, String title)
                        {
                            Intent watchIntent = new Intent(getActivity(), WatchNowFilmActivity.class);
                            watchIntent.putExtra("id", id);
                            startActivity(watchIntent);
                        }
                    });
                } else {
                    movieAdapter.notifyDataSetChanged();
                }


            }

            @Override
            public void onFail(@Nullable Object error, boolean isConnectToInternet)
            {
                super.onFail(error, isConnectToInternet);
                dismissCustomProgress();
                try {
                    String msg = "";
                    if (isConnectToInternet) {
                        // Connected failures are parsed as a JSON body shaped like
                        // ResponseSearchShow. The errors list is joined one entry per line if it
                        // is non-empty, otherwise the message field is used. Any parse exception
                        // falls into the catch below.
                        ResponseSearchShow object = new Gson().fromJson(error.toString(), ResponseSearchShow.class);
                        if (object.getErrors() == null || object.getErrors().size() == 0) {
                            msg = object.getMessage();
                        } else {
                            for (int i = 0; i < object.getErrors().size(); i++) {
                                msg += object.getErrors().get(i) + System.getProperty("line.separator");
                            }

                        }
                        showToast(msg);
                        // The error state's retry repeats the default listing request.
                        statefulLayout.showError(getString(R.string.faild_to_fetch_data), view -> searchShow());

                    } else {
                        showErrorAlert(getActivity(), "", getString(R.string.stfOfflineMessage));
                        statefulLayout.showOffline(getString(R.string.stfOfflineMessage), view -> searchShow());
                    }
                } catch (Exception e) {
                   showToast(R.string.stfErrorMessage);
                    if (statefulLayout != null) {
                        statefulLayout.showError(getString(R.string.faild_to_fetch_data), view -> searchShow());

                    }
                }
            }
        });
    }

    public void search(String text,RequestParams params)
    {
        // Keyword search turns swipe refresh back on after searchShow turned it off, and it uses
        // the refresh spinner instead of the progress dialog.
        swipeRefreshLayout.setEnabled(true);
        swipeRefreshLayout.setRefreshing(true);
        // This stays true until the reply, which keeps Paginate from firing overlapping page
        // loads.
        loadingInProgress = true;
        new Repository().search(text,params, new DataHandler<ResponseSearch>() {
            @Override
            public void onSuccess(final ResponseSearch responseSearch, int source)
            {
                super.onSuccess(responseSearch, source);
                swipeRefreshLayout.setRefreshing(false);
                loadingInProgress = false;
                // Page 1 replaces the list, and later pages append. For example, onRefresh sends
                // page 1 with per_page 20; a non-empty reply clears and fills the list and moves
                // page to 2, and the next onLoadMore sends page 2, whose movies are appended.
                if (page == 1)
                    movieList.clear();

                if (responseSearch.getStatus())
                {
                    // An empty page stops pagination and shows the empty state here. The size
                    // check below makes the final choice: if earlier pages are still in the list,
                    // showContent replaces the empty state.
                    if (responseSearch.getData().getMovies().size() != 0) {
                        page = page + 1;
                        pager.setHasMoreDataToLoad(true);
                        isPaginationFinished = false;
                    } else {
                        statefulLayout.showEmpty();
                        loadingInProgress = false;
                        pager.setHasMoreDataToLoad(false);
                        isPaginationFinished = true;
                    }

                    movieAdapter.setOnClickItem(new OnClickItem()
                    {
                        @Override
                        public void onClick(int id, String title)
                        {
                            Intent watchIntent = new Intent(getActivity(), WatchNowFilmActivity.class);
                            watchIntent.putExtra("id", id);
                            startActivity(watchIntent);
                        }
                    });

                    movieList.addAll(responseSearch.getData().getMovies());
                    statefulLayout.showContent();
                    movieAdapter.notifyDataSetChanged();

                    if (movieList.size() == 0) {
                        movieAdapter.notifyDataSetChanged();
                        statefulLayout.showEmpty();
                    } else {
                        statefulLayout.showContent();
                    }

                } else {
                    movieAdapter.notifyDataSetChanged();
                    // A false status keeps the current list and shows an error state. Its retry
                    // repeats the same text and params, including the same page number.
                    statefulLayout.showError(view -> search(text,params));
                }

            }

            @Override
            public void onFail(@Nullable Object error, boolean isConnectToInternet)
            {
                super.onFail(error, isConnectToInternet);
                swipeRefreshLayout.setRefreshing(false);
                loadingInProgress = false;
                try {
                    String msg = "";
                    if (isConnectToInternet) {
                        ResponseSearch object = new Gson().fromJson(error.toString(), ResponseSearch.class);
                        if (object.getErrors() == null || object.getErrors().size() == 0) {
                            msg = object.getMessage();
                        } else {
                            for (int i = 0; i < object.getErrors().size(); i++) {
                                msg += object.getErrors().get(i) + System.getProperty("line.separator");
                            }

                        }
                        showToast(msg);
                        // The retry reuses the captured text and params, so it requests the same
                        // page that failed.
                        statefulLayout.showError(getString(R.string.faild_to_fetch_data), view -> search(text,params));

                    } else {
                        showErrorAlert(getActivity(), "", getString(R.string.stfOfflineMessage));
                        statefulLayout.showOffline(getString(R.string.stfOfflineMessage), view -> search(text,params));
                    }
                } catch (Exception e) {
                    showToast(R.string.stfErrorMessage);
                    if (statefulLayout != null) {
                        statefulLayout.showError(getString(R.string.faild_to_fetch_data), view -> search(text,params));

                    }
                }
            }
        });
    }

    @Override
    public void onRefresh()
    {
        // A pull-to-refresh or a submitted query restarts at page 1 with the current searchText.
        super.onRefresh();
        page = 1;
        RequestParams params = new RequestParams();
        params.put("page", page);
        params.put("per_page", per_page);
        search(searchText,params);

    }

    @Override
    public void onLoadMore()
    {
        // Sends nothing after an empty page or during the default listing, because both leave
        // isPaginationFinished true.
        if (!isPaginationFinished) {
            RequestParams params = new RequestParams();
            params.put("page", page);
            params.put("per_page", per_page);
            search(searchText,params);
        }
    }

    @Override
    public boolean isLoading()
    {
        // Paginate checks this and hasLoadedAllItems before each onLoadMore call.
        return loadingInProgress;
    }

    @Override
    public boolean hasLoadedAllItems()
    {
        return isPaginationFinished;
    }



    /**
     * Gives the RecyclerView it is passed a 3-column grid and its own adapter built with a null
     * list; a click opens the watch screen.
     */
    private void setUpGridRecycler(RecyclerView recyclerview) {
        recyclerview.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        MovieAdapter movieAdapter = new MovieAdapter(null, getActivity(), ViewGroup.LayoutParams.MATCH_PARENT);
        recyclerview.setAdapter(movieAdapter);
        recyclerview.setHasFixedSize(true);
        movieAdapter.setOnClickItem(new OnClickItem() {
            @Override
            public void onClick(int id, String title)
            {
                Intent watchIntent = new Intent(getActivity(), WatchNowFilmActivity.class);
                startActivity(watchIntent);
            }
        });
    }

    private void initView(View view)
    {
        etSearch =view.findViewById(R.id.et_search);
        hintTitle =view.findViewById(R.id.hint_title);
    }

}
