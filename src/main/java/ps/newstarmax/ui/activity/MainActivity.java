/*
 * Hosts five bottom-bar tabs. Each tab replaces the fragment container with a new fragment
 * instance and shows only its own active indicator. currentPosition holds the selected index: 0
 * Home, 1 Search, 2 Favorite, 3 Newest, 4 Request. It is saved across recreation, blocks
 * reselecting the current tab, and a rootPage intent extra can override it at creation.
 */
package ps.newstarmax.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import ps.newstarmax.R;
import ps.newstarmax.ui.base.AppBaseActivity;
import ps.newstarmax.ui.fragment.FavoriteFragment;
import ps.newstarmax.ui.fragment.HomeFragment;
import ps.newstarmax.ui.fragment.NewestFragment;
import ps.newstarmax.ui.fragment.RequestFragment;
import ps.newstarmax.ui.fragment.SearchFragment;

public class MainActivity extends AppBaseActivity {

    private RelativeLayout containerHome;
    private ImageView activeHome;
    private ImageView imageHome;
    private RelativeLayout containerSearch;
    private ImageView activeSearch;
    private ImageView imageSearch;
    private RelativeLayout containerTv;
    private ImageView activeTv;
    private ImageView imageTv;
    private RelativeLayout containerNewest;
    private ImageView activeNewest;
    private ImageView imageNewest;
    private FrameLayout fragmentContainer;
    private RelativeLayout containerRequest;
    private ImageView activeRequest;
    private ImageView imageRequest;

    /**
     * Index of the selected tab. clickBottomBar handles only 0 through 4.
     */
    int currentPosition = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        initView();

        // Home is set only on first creation. On recreation the restored fragment stays, and the
        // saved tab index and its indicator come back with it.
        if (savedInstanceState == null) {
            replaceFragment(new HomeFragment());
        } else {
            currentPosition = savedInstanceState.getInt("currentPosition");
            // The array order must match the tab indices, so the saved index shows the right
            // indicator. For example, a saved 3 leaves only activeNewest visible.
            ImageView[] actives = {activeHome, activeSearch, activeTv, activeNewest, activeRequest};
            for (int i = 0; i < actives.length; i++) {
                actives[i].setVisibility(i == currentPosition ? View.VISIBLE : View.GONE);
            }
        }

        // This is applied after restoring, so a rootPage extra wins. The launching intent survives
        // recreation, so a recreated activity also swaps in a fresh fragment for that index.
        if (getIntent().hasExtra("rootPage")) {
            int index = getIntent().getIntExtra("rootPage", 0);
            clickBottomBar(index);
        }

        // Listeners are attached last, after the starting tab has been chosen.
        clickItem();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so that onCreate can restore the matching indicator when the activity is
        // recreated.
        outState.putInt("currentPosition", currentPosition);
    }

    private void initView() {
        containerHome = findViewById(R.id.container_home);
        activeHome = findViewById(R.id.active_home);
        imageHome = findViewById(R.id.image_home);
        containerSearch = findViewById(R.id.container_search);
        activeSearch = findViewById(R.id.active_search);
        imageSearch = findViewById(R.id.image_search);
        containerTv = findViewById(R.id.container_tv);
        activeTv = findViewById(R.id.active_tv);
        imageTv = findViewById(R.id.image_tv);
        containerNewest = findViewById(R.id.container_newest);
        activeNewest = findViewById(R.id.active_newest);
        imageNewest = findViewById(R.id.image_newest);
        fragmentContainer = findViewById(R.id.fragment_container);
        containerRequest = findViewById(R.id.container_request);
        activeRequest = findViewById(R.id.active_request);
        imageRequest = findViewById(R.id.image_request);
    }

    /**
     * Each tab ignores taps while it is already selected, so its fragment is not rebuilt.
     * Otherwise the tap runs the double-click guard, plays the click animation and switches tabs.
     */
    private void clickItem() {
        containerHome.setOnClickListener(v -> {
            if (currentPosition != 0) {
                preventDoubleClicks(v);
                v.startAnimation(AnimationUtils.loadAnimation(MainActivity.this, R.anim.image_click));
                clickBottomBar(0);
            }
        });

        containerSearch.setOnClickListener(v -> {
            if (currentPosition != 1) {
                preventDoubleClicks(v);
                v.startAnimation(AnimationUtils.loadAnimation(MainActivity.this, R.anim.image_click));
                clickBottomBar(1);
            }
        });

        containerTv.setOnClickListener(v -> {
            if (currentPosition != 2) {
                preventDoubleClicks(v);
                v.startAnimation(AnimationUtils.loadAnimation(MainActivity.this, R.anim.image_click));
                clickBottomBar(2);
            }
        });

        containerNewest.setOnClickListener(v -> {
            if (currentPosition != 3) {
                preventDoubleClicks(v);
                v.startAnimation(AnimationUtils.loadAnimation(MainActivity.this, R.anim.image_click));
                clickBottomBar(3);
            }
        });

        containerRequest.setOnClickListener(v -> {
            if (currentPosition != 4) {
                preventDoubleClicks(v);
                v.startAnimation(AnimationUtils.loadAnimation(MainActivity.this, R.anim.image_click));
                clickBottomBar(4);
            }
        });
    }

    /**
     * Stores the index first, then swaps in a new fragment and shows one indicator. An index
     * outside 0–4 updates currentPosition but changes neither the fragment nor the indicators.
     */
    public void clickBottomBar(int index) {
        currentPosition = index;
        switch (index) {
            case 0:
                replaceFragment(new HomeFragment());
                activeHome.setVisibility(View.VISIBLE);
                activeSearch.setVisibility(View.GONE);
                activeTv.setVisibility(View.GONE);
                activeNewest.setVisibility(View.GONE);
                activeRequest.setVisibility(View.GONE);
                break;
            case 1:
                replaceFragment(new SearchFragment());
                activeHome.setVisibility(View.GONE);
                activeSearch.setVisibility(View.VISIBLE);
                activeTv.setVisibility(View.GONE);
                activeNewest.setVisibility(View.GONE);
                activeRequest.setVisibility(View.GONE);
                break;
            // The tab whose views carry the tv names opens FavoriteFragment.
            case 2:
                replaceFragment(new FavoriteFragment());
                activeHome.setVisibility(View.GONE);
                activeSearch.setVisibility(View.GONE);
                activeTv.setVisibility(View.VISIBLE);
                activeNewest.setVisibility(View.GONE);
                activeRequest.setVisibility(View.GONE);
                break;
            case 3:
                replaceFragment(new NewestFragment());
                activeHome.setVisibility(View.GONE);
                activeSearch.setVisibility(View.GONE);
                activeTv.setVisibility(View.GONE);
                activeNewest.setVisibility(View.VISIBLE);
                activeRequest.setVisibility(View.GONE);
                break;
            case 4:
                replaceFragment(new RequestFragment());
                activeHome.setVisibility(View.GONE);
                activeSearch.setVisibility(View.GONE);
                activeTv.setVisibility(View.GONE);
                activeNewest.setVisibility(View.GONE);
                activeRequest.setVisibility(View.VISIBLE);
                break;

        }
    }
}
