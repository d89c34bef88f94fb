/*
 * Shows a favorites screen with a toolbar and a three-column grid of movies. onCreate inflates the
 * layout, then initView binds the views, builds the grid and sets the fixed Arabic title. After
 * that onCreate makes the toolbar image a back button. Tapping a movie opens WatchNowFilmActivity.
 */
package ps.newstarmax.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ps.newstarmax.R;
import ps.newstarmax.ui.adapter.MovieAdapter;
import ps.newstarmax.ui.base.AppBaseActivity;
import ps.newstarmax.ui.interfaces.OnClickItem;

public class FavoriteActivity extends AppBaseActivity {

    private LinearLayout toolbar;
    private ImageView imageToolbar;
    private TextView titleToolbar;
    private RecyclerView recyclerviewMovie;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorite);

        initView();

        imageToolbar.setOnClickListener(v -> onBackPressed());
    }

    /**
     * The grid has three equal columns, and the adapter starts with a null list and MATCH_PARENT
     * as its size argument. setHasFixedSize tells RecyclerView that adapter changes never resize
     * the list view itself.
     */
    private void setUpGridRecycler(RecyclerView recyclerview) {
        recyclerview.setLayoutManager(new GridLayoutManager(this, 3));
        MovieAdapter movieAdapter = new MovieAdapter(null, this, ViewGroup.LayoutParams.MATCH_PARENT);
        recyclerview.setAdapter(movieAdapter);
        recyclerview.setHasFixedSize(true);

        // Each tap starts WatchNowFilmActivity with a plain intent. The id and category given to
        // the callback are not added as extras.
        movieAdapter.setOnClickItem(new OnClickItem() {
            @Override
            public void onClick(int id, String category) {
                Intent intent = new Intent(FavoriteActivity.this, WatchNowFilmActivity.class);
                startActivity(intent);
            }
        });
    }

    private void initView() {
        toolbar = findViewById(R.id.toolbar);
        imageToolbar = findViewById(R.id.image_toolbar);
        titleToolbar = findViewById(R.id.title_toolbar);
        recyclerviewMovie = findViewById(R.id.recyclerview_movie);

        // This must run after the RecyclerView lookup, because setUpGridRecycler dereferences that
        // view at once.
        setUpGridRecycler(recyclerviewMovie);

        titleToolbar.setText("قائمة المفضلة");
    }
}
