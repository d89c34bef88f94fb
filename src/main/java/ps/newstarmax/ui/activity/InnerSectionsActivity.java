/*
 * Shows one section's subcategories as a horizontal strip and pages the selected subcategory's
 * movies into a vertical list. onCreate reads the section title and id from the launching intent
 * and loads the subcategories. On success it loads page 1 of the first subcategory, and tapping a
 * strip item restarts at page 1 for that id. movieByCategories, onRefresh and the Paginate
 * callbacks onLoadMore, isLoading and hasLoadedAllItems share the paging state: page, idCategory,
 * loadingInProgress and isPaginationFinished. A failed request shows either a popup of server
 * messages or an offline view whose retry repeats that same request.
 */
package ps.newstarmax.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.library.data.interfaces.DataHandler;
import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.paginate.Paginate;

import java.util.ArrayList;

import ps.newstarmax.R;
import ps.newstarmax.ui.adapter.CategoryAdapter;
import ps.newstarmax.ui.adapter.MovieAdapter;
import ps.newstarmax.ui.base.AppBaseActivity;
import ps.newstarmax.ui.interfaces.OnClickItem;
import ps.newstarmax.web.Repository;
import ps.newstarmax.web.model.categories.Data;
import ps.newstarmax.web.model.categories.ResponseCategories;
import ps.newstarmax.web.model.home.Movie;
import ps.newstarmax.web.model.movieByCategories.ResponseMovieByCategory;

public class InnerSectionsActivity extends AppBaseActivity {

    private LinearLayout toolbar;
    private ImageView imageToolbar;
    private TextView titleToolbar;
    private RecyclerView recyclerviewSection;

    ArrayList<Data> categoryList;
    ArrayList<Movie> movieList;
    CategoryAdapter categoryAdapter;
    MovieAdapter movieAdapter;


    /**
     * This is the next page to request. It is reset to 1 on refresh or category change and goes up
     * by one after each non-empty response. For example, page 1 returns movies, so page becomes 2
     * for the next load-more.
     */
    int page = 1;
    int per_page = 20;
    /**
     * Holds the category whose movies are shown. It stays 0 until categories arrive, so a refresh
     * before then asks for category 0.
     */
    int idCategory = 0;
    private boolean loadingInProgress = false;
    /**
     * Starts true, so Paginate triggers no load-more until a first non-empty page arrives. It is
     * set back to true whenever a page comes back empty.
     */
    boolean isPaginationFinished = true;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inner_sections);

        initView();

        setUpHorizontalRecyclerView(3);
        setUpSwipeToRefresh();

        initEmptyView();

        // The lists and adapters must exist before Paginate is built and before
        // setUpHorizontalRecycler runs, because that method attaches categoryAdapter.
        categoryList = new ArrayList<>();
        movieList = new ArrayList<>();
        categoryAdapter = new CategoryAdapter(categoryList, this);
        movieAdapter = new MovieAdapter(movieList, this, ViewGroup.LayoutParams.MATCH_PARENT);

        recyclerView.setAdapter(movieAdapter);

        // Paginate calls onLoadMore when scrolling comes within three items of the end, provided
        // isLoading and hasLoadedAllItems both return false. No loading row is appended.
        pager = Paginate.with(recyclerView, this)
                .setLoadingTriggerThreshold(3)
                .addLoadingListItem(false)
                .build();

        setUpHorizontalRecycler(recyclerviewSection);


        imageToolbar.setOnClickListener(v -> onBackPressed());

        // Categories load only when the intent carries a title. A missing id extra becomes 0.
        if (getIntent().hasExtra("title")) {
            titleToolbar.setText(getIntent().getStringExtra("title"));
            getCategories(getIntent().getIntExtra("id", 0));
        }
    }

    public void getCategories(int id) {
        showCustomProgress(null);
        new Repository().categories(id, new DataHandler<ResponseCategories>() {
            @Override
            public void onSuccess(ResponseCategories responseCategories, int source) {
                super.onSuccess(responseCategories, source);
                Log.e("HHHHH", responseCategories.getCode() + "");
                dismissCustomProgress();
                // A false status only dismisses the progress: the strip stays empty and no message
                // is shown.
                if (responseCategories.getStatus()) {
                    categoryList.addAll(responseCategories.getData());
                    categoryAdapter.notifyDataSetChanged();
                    // The first category is loaded by default; a section with none shows the
                    // empty state.
                    if (responseCategories.getData().isEmpty()) {
                        statefulLayout.showEmpty();
                        return;
                    }
                    idCategory = responseCategories.getData().get(0).getId();

                    RequestParams requestParams = new RequestParams();
                    requestParams.put("page", page);
                    requestParams.put("per_page", per_page);

                    movieByCategories(idCategory, requestParams);

                    // The strip items respond to taps only after a successful, non-empty category
                    // load.
                    categoryAdapter.setOnClickItem(new OnClickItem() {
                        @Override
                        public void onClick(int id, String category) {
                            // Resetting page to 1 makes the response handler clear the old
                            // category's movies before it adds the new ones.
                            page = 1;

                            RequestParams requestParams = new RequestParams();
                            requestParams.put("page", page);
                            requestParams.put("per_page", per_page);
                            idCategory = id;

                            movieByCategories(idCategory, requestParams);
                        }
                    });

                }
            }

            @Override
            public void onFail(Object failData, boolean isConnectToInternet) {
                super.onFail(failData, isConnectToInternet);
                dismissCustomProgress();
                Log.e("onFail", convertObjToStr(failData));
                // failData is parsed as JSON of the same response type. A parse failure, or a null
                // result used below, lands in the catch and shows only a toast.
                try {
                    if (isConnectToInternet) {
                        ResponseCategories errorResponse = new Gson().fromJson(failData.toString(), ResponseCategories.class);
                        String errorMessages = "";
                        // With no error list, the single message is shown. Otherwise each error is
                        // appended with the platform line separator after it.
                        if (errorResponse.getErrors() == null || errorResponse.getErrors().size() == 0) {
                            errorMessages = errorResponse.getMessage();
                        } else {
                            for (int i = 0; i < errorResponse.getErrors().size(); i++) {
                                errorMessages += errorResponse.getErrors().get(i) + System.getProperty("line.separator");
                            }
                        }

                        showMsgByPopUP(errorMessages, "", getString(R.string.hide));
                    } else {
                        showErrorAlert(InnerSectionsActivity.this, "", getString(R.string.stfOfflineMessage));
                        // The offline retry reloads categories for the same section id.
                        statefulLayout.showOffline(getString(R.string.stfOfflineMessage), new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                getCategories(id);
                            }
                        });
                    }
                } catch (Exception e) {
                    showToast(R.string.stfErrorMessage);
                }
            }
        });
    }

    public void movieByCategories(int id, RequestParams requestParams) {
        // Marks a request as in flight, so isLoading blocks further load-more triggers until
        // either callback clears the flag.
        swipeRefreshLayout.setRefreshing(true);
        loadingInProgress = true;
        new Repository().movieByCategories(id, requestParams, new DataHandler<ResponseMovieByCategory>() {
            @Override
            public void onSuccess(ResponseMovieByCategory responseMovieByCategory, int source) {
                super.onSuccess(responseMovieByCategory, source);
                swipeRefreshLayout.setRefreshing(false);
                loadingInProgress = false;

                // The list is cleared before the status check, so a page-1 response with a false
                // status still empties the list.
                if (page == 1) {
                    movieList.clear();
                }
                if (responseMovieByCategory.getStatus()) {
                    // An empty page ends paging and shows the empty view. A non-empty page
                    // advances page and lets Paginate load again.
                    if (responseMovieByCategory.getData().getMovies().size() == 0) {
                        statefulLayout.showEmpty();
                        loadingInProgress = false;
                        pager.setHasMoreDataToLoad(false);
                        isPaginationFinished = true;
                    } else {
                        page++;
                        pager.setHasMoreDataToLoad(true);
                        isPaginationFinished = false;
                    }

                    // The tapped movie's id is passed to WatchNowFilmActivity as the id extra.
                    movieAdapter.setOnClickItem(new OnClickItem() {
                        @Override
                        public void onClick(int id, String category) {
                            Intent intent = new Intent(InnerSectionsActivity.this, WatchNowFilmActivity.class);
                            intent.putExtra("id", id);
                            startActivity(intent);
                        }
                    });

                    movieList.addAll(responseMovieByCategory.getData().getMovies());
                    // The final view follows the whole list, not just the last page. An empty
                    // later page after earlier movies still ends on content, while an empty page 1
                    // ends on the empty view.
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
                    // Retry resends the same params, so the same page is requested again.
                    statefulLayout.showError(v -> movieByCategories(id, requestParams));
                }
            }

            @Override
            public void onFail(Object failData, boolean isConnectToInternet) {
                super.onFail(failData, isConnectToInternet);
                swipeRefreshLayout.setRefreshing(false);
                loadingInProgress = false;

                Log.e("onFail", convertObjToStr(failData));
                try {
                    if (isConnectToInternet) {
                        // Error handling matches getCategories. Here the offline retry resends
                        // this category and page.
                        ResponseMovieByCategory errorResponse = new Gson().fromJson(failData.toString(), ResponseMovieByCategory.class);
                        String errorMessages = "";
                        if (errorResponse.getErrors() == null || errorResponse.getErrors().size() == 0) {
                            errorMessages = errorResponse.getMessage();
                        } else {
                            for (int i = 0; i < errorResponse.getErrors().size(); i++) {
                                errorMessages += errorResponse.getErrors().get(i) + System.getProperty("line.separator");
                            }
                        }

                        showMsgByPopUP(errorMessages, "", getString(R.string.hide));
                    } else {
                        showErrorAlert(InnerSectionsActivity.this, "", getString(R.string.stfOfflineMessage));
                        statefulLayout.showOffline(getString(R.string.stfOfflineMessage), new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                movieByCategories(id, requestParams);
                            }
                        });
                    }
                } catch (Exception e) {
                    showToast(R.string.stfErrorMessage);
                }
            }
        });
    }

    /**
     * Reloads page 1 of the current category. The list is replaced only when that response
     * arrives.
     */
    @Override
    public void onRefresh() {
        super.onRefresh();
        page = 1;

        RequestParams requestParams = new RequestParams();
        requestParams.put("page", page);
        requestParams.put("per_page", per_page);

        movieByCategories(idCategory, requestParams);
    }

    @Override
    public void onLoadMore() {
        // This repeats the hasLoadedAllItems check, so a late trigger after the last page sends no
        // request.
        if (!isPaginationFinished) {
            RequestParams requestParams = new RequestParams();
            requestParams.put("page", page);
            requestParams.put("per_page", per_page);

            movieByCategories(idCategory, requestParams);
        }
    }

    @Override
    public boolean isLoading() {
        return loadingInProgress;
    }

    @Override
    public boolean hasLoadedAllItems() {
        return isPaginationFinished;
    }


    /**
     * Builds a horizontal, non-reversed strip. categoryAdapter must already be created when this
     * runs.
     */
    private void setUpHorizontalRecycler(RecyclerView recyclerview) {
        recyclerview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recyclerview.setAdapter(categoryAdapter);
        recyclerview.setHasFixedSize(true);
    }

    private void initView() {
        toolbar = findViewById(R.id.toolbar);
        imageToolbar = findViewById(R.id.image_toolbar);
        titleToolbar = findViewById(R.id.title_toolbar);
        recyclerviewSection = findViewById(R.id.recyclerview_section);
    }
}
