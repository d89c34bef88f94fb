/*
 * Loads one title's details by id and fills the screen with them, laying it out by the response
 * type: type 1 gets a horizontal list of related titles, and type 2 gets seasons with their
 * episodes. onCreate binds the views and the episode list, then getMovie asks Repository for the
 * details, and its callback sets the texts, images, favorite icon and urlVideo. The watch button
 * and the play icon read urlVideo when tapped and pass it to goToVideoPlayer. The three lists are
 * handed to adapters by reference, so they are filled in place rather than replaced.
 */
package ps.newstarmax.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.library.data.interfaces.DataHandler;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import ps.newstarmax.R;
import ps.newstarmax.ui.adapter.EpisodesAdapter;
import ps.newstarmax.ui.adapter.MovieAdapter;
import ps.newstarmax.ui.adapter.SectionAdapter;
import ps.newstarmax.ui.base.AppBaseActivity;
import ps.newstarmax.ui.interfaces.OnClickItem;
import ps.newstarmax.ui.videoPlayer.VideoPlayerActivity;
import ps.newstarmax.web.Repository;
import ps.newstarmax.web.model.Constants;
import ps.newstarmax.web.model.details.Episode;
import ps.newstarmax.web.model.details.ResponseDetails;
import ps.newstarmax.web.model.details.Season;
import ps.newstarmax.web.model.home.Movie;

public class WatchNowFilmActivity extends AppBaseActivity {
    private LinearLayout rootWatch;
    private RecyclerView recyclerview_section;
    private RecyclerView recyclerview_episodes;
    private TextView title_toolbar;
    private LinearLayout toolbar;
    private ImageView image_toolbar;
    private ImageView image_cover;
    private ImageView image_movie;
    private TextView tv_name_movie;
    private TextView tv_production_year;
    private TextView tv_duration;
    private TextView tv_rate;
    private TextView tv_desc_movie;
    private TextView tv_actors;
    private ImageView btn_favorite;
    private RelativeLayout container_watch_film;
    private LinearLayout container_episodes;
    private TextView tv_director;
    private TextView btn_watch_now;
    private ImageView image_container_toolbar;
    private LinearLayout container_toolbar;
    private ImageView icon_play;
    /**
     * URL opened by the watch button and play icon, read at tap time; while it is null those taps
     * do nothing.
     */
    String urlVideo;
    SectionAdapter sectionAdapter;
    EpisodesAdapter episodesAdapter;
    /**
     * seasonList, episodeList and movieList are the same instances their adapters display, so code
     * must clear and refill them, never reassign them.
     */
    ArrayList<Season> seasonList;
    ArrayList<Episode> episodeList;
    ArrayList<Movie> movieList;
    int idMovie;
    boolean isFavorite = false;
    MovieAdapter movieAdapter;
    /**
     * Set only by a successful response, so it stays null until then.
     */
    Movie movie;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_watch_now_film);
        seasonList = new ArrayList<>();
        episodeList = new ArrayList<>();
        movieList= new ArrayList<>();
        initView();
        initEmptyView();
        // The episode adapter exists before any request, so the season click handler can notify
        // it; for type 1 responses it just shows an empty list.
        setUpVerticalRecycler(recyclerview_episodes, episodeList);
        // With no "id" extra no request is made and the details stay empty.
        if (getIntent().hasExtra("id")){
            getMovie(getIntent().getIntExtra("id", 0));
        }

    }

    /**
     * Hides the content and shows progress until the callback runs; the offline retry calls this
     * again with the same id.
     */
    public void getMovie(final int id) {
        rootWatch.setVisibility(View.GONE);
        showCustomProgress(null);
        new Repository().details(id, new DataHandler<ResponseDetails>() {
            @Override
            public void onSuccess(ResponseDetails responseDetails, int source) {
                super.onSuccess(responseDetails, source);
                Log.e("HHHHH", responseDetails.getCode() + "");
                dismissCustomProgress();
                rootWatch.setVisibility(View.VISIBLE);
                if (responseDetails.getStatus()) {


                    statefulLayout.showContent();
                    switch (responseDetails.getData().getType()){
                        case 1:
                            container_toolbar.setVisibility(View.GONE);
                            // The adapter keeps movieList itself, so the related titles added two
                            // lines later are what it displays.
                            addRecycler(recyclerview_section, movieList);
                            urlVideo=responseDetails.getData().getFull_link_url();
                            movieList.addAll(responseDetails.getData().getRelated());
                            break;

                        case 2:
                            container_toolbar.setVisibility(View.VISIBLE);

                            // sectionAdapter is created here, so it is only non-null for type 2
                            // and its click handler can only be set after this call.
                            setUpHorizontalRecycler(recyclerview_section, seasonList);
                            container_watch_film.setVisibility(View.GONE);
                            seasonList.addAll(responseDetails.getData().getSeasons());
                            sectionAdapter.notifyDataSetChanged();
                            // A series opens on the first season's episodes, and urlVideo defaults
                            // to that season's first episode so "watch now" plays it. With no
                            // season or no episode yet, urlVideo stays null.
                            if (!responseDetails.getData().getSeasons().isEmpty())
                                episodeList.addAll(responseDetails.getData().getSeasons().get(0).getEpisodes());
                            urlVideo=episodeList.isEmpty() ? null : episodeList.get(0).getFull_link_url();

                            // Show the episodes of the selected season
                            sectionAdapter.setOnClickItem((position, title) -> {
                                // Clearing and refilling keeps the list instance the adapter
                                // holds; tapping the season at position 2 shows the episodes of
                                // getSeasons().get(2) from this same response.
                                episodeList.clear();
                                episodeList.addAll(responseDetails
                                        .getData().getSeasons().get(position).getEpisodes());

                                episodesAdapter.notifyDataSetChanged();
                                // Switching season also moves the watch button to the new season's
                                // first episode, or to none if it has no episodes yet.
                                urlVideo=episodeList.isEmpty() ? null : episodeList.get(0).getFull_link_url();

                            });
                            // An episode tap plays the URL passed with that episode, which shadows
                            // the field, so urlVideo is left unchanged.
                            episodesAdapter.setOnClickItem(new OnClickItem() {
                                @Override
                                public void onClick(int id, String urlVideo) {
                                    goToVideoPlayer(urlVideo);
                                }
                            });

                            break;
                        }

                    movie=responseDetails.getData();
                    // Compares ids against every wish list entry; a match only switches the icon
                    // to ic_save, and with no match the icon keeps whatever the layout set.
                    for (int i=0;i<Constants.getFromWishList().size();i++){
                        if (movie.getId()==Constants.getFromWishList().get(i).getId()){
                            btn_favorite.setImageResource(R.drawable.ic_save);
                        }
                    }



                    tv_actors.setText(responseDetails.getData().getActors());
                    tv_duration.setText(responseDetails.getData().getDuration());
                    tv_director.setText(responseDetails.getData().getDirector());
                    tv_desc_movie.setText(responseDetails.getData().getDetails());
                    tv_name_movie.setText(responseDetails.getData().getName());
                    // Concatenating with "" yields a String, so setText takes it as text rather
                    // than as a resource id.
                    tv_production_year.setText(responseDetails.getData().getProduction_year() + "");
                    tv_rate.setText(responseDetails.getData().getRate()+ "");

                    // Picasso is given the application context, and the poster and cover load into
                    // their views when they arrive.
                    Picasso.with(getApplication()).load(responseDetails.getData().getFull_image_url()).into(image_movie);
                    Picasso.with(getApplication()).load(responseDetails.getData().getFull_cover_url()).into(image_cover);
                }

            }

            @Override
            public void onFail(Object err_msg, boolean isConnectToInternet) {
                super.onFail(err_msg, isConnectToInternet);
                dismissCustomProgress();
                Log.e("onFail", convertObjToStr(err_msg));
                try {
                    if (isConnectToInternet) {
                        ResponseDetails responseDetails = new Gson().fromJson(err_msg.toString(), ResponseDetails.class);
                        String msg = "";
                        // Each error is followed by a line separator, so errors "a" and "b" become
                        // "a", newline, "b", newline; a null or empty error list falls back to the
                        // message field.
                        if (responseDetails.getErrors() != null && responseDetails.getErrors().size() != 0)
                            for (int i = 0; i < responseDetails.getErrors().size(); i++)
                                msg += responseDetails.getErrors().get(i) + System.getProperty("line.separator");
                            else
                                msg = responseDetails.getMessage();
                        showMsgByPopUP(msg, "", getString(R.string.hide));
                    } else {
                        // Offline, an alert is shown and the stateful layout switches to its
                        // offline view, whose retry action calls getMovie again with the same id.
                        showErrorAlert(WatchNowFilmActivity.this, "", getString(R.string.stfOfflineMessage));
                        statefulLayout.showOffline(getString(R.string.stfOfflineMessage),
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        getMovie(id);
                                    }
                                });
                    }

                } catch (Exception err) {
                    showToast(R.string.stfErrorMessage);
                }
            }

        });
    }

    /**
     * Sets up the related-titles row; tapping one starts a new copy of this activity with that
     * title's id, stacked on top of the current one.
     */
    private void addRecycler(RecyclerView recyclerview, ArrayList<Movie> movieList) {
        recyclerview.setLayoutManager(new LinearLayoutManager(WatchNowFilmActivity.this, LinearLayoutManager.HORIZONTAL, false));
        recyclerview.setAdapter(movieAdapter = new MovieAdapter(movieList, WatchNowFilmActivity.this));
        recyclerview.setHasFixedSize(true);
        movieAdapter.setOnClickItem(new OnClickItem() {
            @Override
            public void onClick(int id, String title) {
                Intent intent = new Intent(WatchNowFilmActivity.this, WatchNowFilmActivity.class);
                intent.putExtra("id", id);
                startActivity(intent);

            }
        });
    }

    /**
     * Horizontal season row; assigns sectionAdapter as a side effect.
     */
    private void setUpHorizontalRecycler(RecyclerView recyclerView, ArrayList<Season> seasonList) {
        recyclerView.setLayoutManager(new LinearLayoutManager(WatchNowFilmActivity.this, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(sectionAdapter = new SectionAdapter(seasonList, WatchNowFilmActivity.this));
        recyclerView.setHasFixedSize(true);
    }

    /**
     * Vertical episode list; assigns episodesAdapter as a side effect.
     */
    private void setUpVerticalRecycler(RecyclerView recyclerView, ArrayList<Episode> episodeList) {
        recyclerView.setLayoutManager(new LinearLayoutManager(WatchNowFilmActivity.this));
        recyclerView.setAdapter(episodesAdapter = new EpisodesAdapter(episodeList, WatchNowFilmActivity.this));
        recyclerView.setHasFixedSize(true);
    }



    private void initView() {
        toolbar = findViewById(R.id.toolbar);
        image_toolbar = findViewById(R.id.image_toolbar);
        btn_favorite = findViewById(R.id.btn_favorite);
        container_watch_film = findViewById(R.id.container_watch_film);
        container_episodes = findViewById(R.id.container_episodes);
        rootWatch = findViewById(R.id.root_watch);
        tv_name_movie = findViewById(R.id.tv_name_movie);
        tv_production_year = findViewById(R.id.tv_production_year);
        tv_desc_movie = findViewById(R.id.tv_desc_movie);
        tv_duration = findViewById(R.id.tv_duration);
        tv_rate = findViewById(R.id.tv_rate);
        tv_actors = findViewById(R.id.tv_actors);
        tv_director = findViewById(R.id.tv_director);
        recyclerview_section = findViewById(R.id.recyclerview_section);
        recyclerview_episodes = findViewById(R.id.recyclerview_episodes);
        btn_watch_now = findViewById(R.id.btn_watch_now);
        icon_play = findViewById(R.id.icon_play);
        image_movie = findViewById(R.id.image_movie);
        image_cover = findViewById(R.id.image_cover);
        container_toolbar = findViewById(R.id.container_toolbar);
        image_container_toolbar = findViewById(R.id.image_container_toolbar);
        title_toolbar = findViewById(R.id.title_toolbar);
        // The toolbar image and the type 2 toolbar image both act as back buttons.
        image_toolbar.setOnClickListener(view ->
                onBackPressed());
        image_container_toolbar.setOnClickListener(view ->
                onBackPressed());
        // Reads the field when tapped, so a season switch that changed urlVideo is picked up.
        btn_watch_now.setOnClickListener(view ->
                goToVideoPlayer(urlVideo)
                );
        icon_play.setOnClickListener(view ->
                goToVideoPlayer(urlVideo));


        // Passes the current movie and the button to the wish list helper, so the helper can
        // update the icon; before a successful load movie is null.
        btn_favorite.setOnClickListener(view ->
                Constants.addToWishListList(WatchNowFilmActivity.this,movie,btn_favorite));

    }

    /**
     * A null URL does nothing; otherwise the player receives it under the "urlVideo" extra.
     */
    private void goToVideoPlayer(String urlVideo) {
        if (urlVideo != null) {
            Intent intent = new Intent(WatchNowFilmActivity.this, VideoPlayerActivity.class);
            intent.putExtra("urlVideo", urlVideo);
            startActivity(intent);
        }
    }

}
