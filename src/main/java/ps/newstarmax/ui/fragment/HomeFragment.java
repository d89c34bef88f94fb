/*
 * Builds the home screen: once the view exists it requests the home data and fills a slider, a
 * horizontal row of channels, a horizontal row of top movies and a vertical list of movie
 * sections. onCreateView must run first, since it binds the views and creates the four lists that
 * the success callback appends to. Movie clicks open WatchNowFilmActivity with the movie id, and
 * channel clicks open VideoPlayerActivity. A Handler loop advances the slider on a timer and is
 * cancelled in onDestroyView.
 */
package ps.newstarmax.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.app.library.base.BaseFragment;
import com.app.library.data.interfaces.DataHandler;
import com.duolingo.open.rtlviewpager.RtlViewPager;
import com.google.gson.Gson;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

import java.util.ArrayList;
import java.util.List;

import ps.newstarmax.R;
import ps.newstarmax.ui.activity.WatchNowFilmActivity;
import ps.newstarmax.ui.adapter.MovieAdapter;
import ps.newstarmax.ui.adapter.MovieHomeAdapter;
import ps.newstarmax.ui.adapter.TvAdapter;
import ps.newstarmax.ui.interfaces.OnClickItem;
import ps.newstarmax.ui.videoPlayer.VideoPlayerActivity;
import ps.newstarmax.web.Repository;
import ps.newstarmax.web.model.home.Channel;
import ps.newstarmax.web.model.home.Movie;
import ps.newstarmax.web.model.home.ResponseHome;
import ps.newstarmax.web.model.home.Section;
import ps.newstarmax.web.model.home.Slider;

public class HomeFragment extends BaseFragment {

    /**
     * Bundle keys under which newInstance stores the two strings and onCreate reads them back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;
    private RtlViewPager viewPager;
    private ImageView imageFavorite;
    private DotsIndicator dotsIndicator;
    ArrayList<Channel> channelList;
    ArrayList<Section> sectionList;
    ArrayList<Slider> sliderList;
    ArrayList<Movie> movieList;
    private RecyclerView recyclerviewHomeMovies;
    private RecyclerView recyclerviewTvChannels;
    private RecyclerView recyclerviewMost;
    /**
     * Index of the page the slider loop selects on its next tick; onPageSelected overwrites it
     * with whichever page was just selected.
     */
    int currentPhoto = 1;
    /**
     * Runs the slider's auto-advance loop; its callbacks are removed when the view is destroyed.
     */
    private Handler sliderHandler;
    private ConstraintLayout rootView;


    public HomeFragment() {
        // Required empty public constructor
    }


    /**
     * Packs both strings into the arguments bundle, which the framework keeps when it recreates
     * the fragment; onCreate reads them back.
     */
    public static HomeFragment newInstance(String param1, String param2) {
        HomeFragment fragment = new HomeFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment is built with the plain constructor, which leaves
        // both fields null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        initView(view);
        initEmptyView(view);
        // The lists are created anew with each view, so a recreated view starts empty instead of
        // appending a second copy of the home data.
        channelList = new ArrayList<>();
        sectionList = new ArrayList<>();
        sliderList = new ArrayList<>();
        movieList = new ArrayList<>();

        return view;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The request starts here, after onCreateView has bound rootView and created the lists
        // that getHomeData and its callback use.
        getHomeData();

    }


    /**
     * Shows movies in a horizontal row; a click opens WatchNowFilmActivity with the clicked movie
     * id under "id", and the title is ignored.
     */
    private void addRecycler(RecyclerView recyclerview, ArrayList<Movie> movieList) {
        recyclerview.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        MovieAdapter movieAdapter = new MovieAdapter(movieList, getActivity());
        recyclerview.setAdapter(movieAdapter);

        // Declares that adapter changes do not change the RecyclerView's own size, so it can skip
        // relayout of its parent on updates.
        recyclerview.setHasFixedSize(true);
        movieAdapter.setOnClickItem(new OnClickItem() {
            @Override
            public void onClick(int id, String title) {
                Intent intent = new Intent(getActivity(), WatchNowFilmActivity.class);
                intent.putExtra("id",id);
                startActivity(intent);
            }
        });

    }


    /**
     * Stacks the sections vertically through MovieHomeAdapter; a movie click reported by that
     * adapter opens WatchNowFilmActivity with its id under "id".
     */
    private void addRecyclerVertical(RecyclerView recyclerview, ArrayList<Section> sectionList) {
        recyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        MovieHomeAdapter movieHomeAdapter = new MovieHomeAdapter(sectionList, getActivity());
        recyclerview.setAdapter(movieHomeAdapter);

        recyclerview.setHasFixedSize(true);
        movieHomeAdapter.setOnClickItem(new OnClickItem() {
            @Override
            public void onClick(int id, String title) {
                Intent intent = new Intent(getActivity(), WatchNowFilmActivity.class);
                intent.putExtra("id",id);
                startActivity(intent);
            }
        });

    }

    /**
     * Shows progress and hides the content root for the whole request. The root is shown again
     * only on success with a true status, or on failure; a false status shows the error state with
     * a retry.
     */
    public void getHomeData() {

        showCustomProgress(null);
        rootView.setVisibility(View.GONE);

        // Both callbacks dismiss the progress shown above before anything else.
        new Repository().home(new DataHandler<ResponseHome>() {
            @Override
            public void onSuccess(final ResponseHome responseHome, int source) {
                super.onSuccess(responseHome, source);
                // Logs the response code under the tag "HHHHH" before the status is checked.
                Log.e("HHHHH", "" + responseHome.getCode());
                dismissCustomProgress();
                if (responseHome.getStatus()) {
                    rootView.setVisibility(View.VISIBLE);
                    statefulLayout.showContent();

                    // All four lists are filled before any adapter is created, so each adapter
                    // starts with the full data and needs no change notification.
                    sliderList.addAll(responseHome.getData().getSlider());
                    channelList.addAll(responseHome.getData().getChannels());
                    movieList.addAll(responseHome.getData().getTopMovies());
                    sectionList.addAll(responseHome.getData().getMovies());

                    // Building the slider also starts its timer loop, which is why onDestroyView
                    // cancels sliderHandler.
                    setUpViewPager(sliderList);

                    setUpGridRecycler(recyclerviewTvChannels, channelList);

                    addRecycler(recyclerviewMost, movieList);

                    addRecyclerVertical(recyclerviewHomeMovies, sectionList);


                } else {
                    // The retry reruns the whole request, hiding the root and showing progress
                    // again.
                    statefulLayout.showError(getString(R.string.faild_to_fetch_data), v -> getHomeData());
                }
            }

            @Override
            public void onFail(Object o, boolean isConnectToInternet) {
                super.onFail(o, isConnectToInternet);
                dismissCustomProgress();
                rootView.setVisibility(View.VISIBLE);

                String error_message = "";
                try {
                    if (isConnectToInternet) {
                        // If o.toString() is not valid JSON for ResponseHome, Gson throws and the
                        // catch block shows a generic toast instead of the server message.
                        ResponseHome responseMessage = new Gson().fromJson(o.toString(), ResponseHome.class);
                        if (responseMessage.getErrors() != null && responseMessage.getErrors().size() != 0) {
                            // Each error is followed by the system line separator, so errors "a"
                            // and "b" on a "\n" platform give "a\nb\n".
                            for (int i = 0; i < responseMessage.getErrors().size(); i++)
                                error_message += responseMessage.getErrors().get(i) + System.getProperty("line.separator");
                        } else {
                            // Used when the error list is null or empty.
                            error_message = responseMessage.getMessage();
                        }
                        showToast(error_message);
                        statefulLayout.showError(getString(R.string.faild_to_fetch_data), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                getHomeData();
                            }
                        });

                    } else {
                        // When offline, a dialog and the offline state both show the same offline
                        // string.
                        showErrorAlert(getActivity(), "", getString(R.string.stfOfflineMessage));
                        statefulLayout.showOffline(getString(R.string.stfOfflineMessage), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                getHomeData();
                            }
                        });
                    }
                } catch (Exception e) {
                    // Any exception in the branches above lands here; the toast shows regardless,
                    // but the error state shows only if statefulLayout is non-null.
                    showToast(R.string.stfErrorMessage);
                    if (statefulLayout != null)
                        statefulLayout.showError(getString(R.string.faild_to_fetch_data), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                getHomeData();
                            }
                        });
                }
            }
        });

    }


    /**
     * Lays channels out horizontally. A click passes the channel's video string to
     * VideoPlayerActivity under "urlVideo"; the position is ignored.
     */
    private void setUpGridRecycler(RecyclerView recyclerview, ArrayList<Channel> channelList) {
        recyclerview.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        TvAdapter tvAdapter = new TvAdapter(channelList, getActivity());
        recyclerview.setAdapter(tvAdapter);

        recyclerview.setHasFixedSize(true);
        tvAdapter.setOnClickItem(new OnClickItem() {
            @Override
            public void onClick(int position, String video) {
                Intent intent = new Intent(getActivity(), VideoPlayerActivity.class);
                intent.putExtra("urlVideo",video);
                startActivity(intent);
            }


        });

    }

    @Override
    public void onDestroyView() {
        // Removes all pending slider ticks and messages so the loop stops with the view;
        // sliderHandler stays null if the home data never succeeded.
        if (sliderHandler != null) sliderHandler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    /**
     * Binds the views by id and wires the favorite icon to swap in FavoriteFragment through the
     * base replaceFragment.
     */
    private void initView(View view) {
        recyclerviewMost = view.findViewById(R.id.recyclerview_most);
        recyclerviewTvChannels = view.findViewById(R.id.recyclerview_tv_channels);
        recyclerviewHomeMovies = view.findViewById(R.id.recyclerview_home_movies);
        imageFavorite = view.findViewById(R.id.image_favorite);
        viewPager = view.findViewById(R.id.viewpager);
        dotsIndicator = view.findViewById(R.id.dots_indicator);

        imageFavorite.setOnClickListener(v -> {
            replaceFragment(new FavoriteFragment());
        });

        // rootView is the container that getHomeData hides during loading and shows again
        // afterwards.
        rootView = view.findViewById(R.id.rootView);

    }


    /**
     * Auto-advances the slider. Starting from currentPhoto = 1, the ticks select pages 1, 2, ... up
     * to the last slide, then 0, and then repeat.
     */
    private void setUpViewPager(ArrayList<Slider> sliderList) {

        // The field copy lets onDestroyView cancel the loop; the final local is what the runnable
        // and the page listener capture.
        final Handler handler = sliderHandler = new Handler();
        final Runnable runnable = new Runnable() {
            @Override
            public void run() {

                viewPager.setCurrentItem(currentPhoto, true);
                currentPhoto++;
                // With three slides: select 1, counter 2; select 2, counter 3 wraps to 0; select
                // 0, counter 1.
                if (currentPhoto >= sliderList.size()) currentPhoto = 0;
                // Reposting itself keeps the loop alive until its callbacks are removed.
                handler.postDelayed(this, 5000);
            }
        };

        // The first tick comes 5 seconds after setup.
        handler.postDelayed(runnable, 5000);

        try {
            // The child fragment manager is used because the slide pages live inside this
            // fragment's own view.
            ViewPagerAdapter viewpagerAdapter = new ViewPagerAdapter(getChildFragmentManager());

            // One SliderFragment per slide, built from that slide's movie, in list order.
            for (int i = 0; i < sliderList.size(); i++) {
                viewpagerAdapter.addFragment(SliderFragment.newInstance(sliderList.get(i).getMovie()));
            }
            viewPager.setAdapter(viewpagerAdapter);
            // Attached after setAdapter, since the indicator builds its dots from the pager's
            // adapter.
            dotsIndicator.setViewPager(viewPager);
        } catch (Exception e) {
        }
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Syncs the counter to the selected page and replaces any pending tick with one
                // due 4 seconds later, so a swipe postpones auto-advance.
                currentPhoto = position;
                handler.removeCallbacks(runnable);
                handler.postDelayed(runnable, 4000);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }


    /**
     * Serves slider pages from a list filled through addFragment before the adapter is set on the
     * pager; the page count is the list size.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        public void addFragment(Fragment fragment) {
            mFragmentList.add(fragment);
        }


    }

}
