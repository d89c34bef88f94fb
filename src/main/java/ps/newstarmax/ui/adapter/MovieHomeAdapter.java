/*
 * Builds a vertical list of Section rows, each with a title and its own horizontal list of movies
 * shown by MovieAdapter. Each bind creates a new MovieAdapter for that section's movies and gives
 * it a listener that opens WatchNowFilmActivity with the movie id. A click on the section's header
 * area opens InnerSectionsActivity with the section's name and id.
 */
package ps.newstarmax.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import ps.newstarmax.R;
import ps.newstarmax.ui.activity.InnerSectionsActivity;
import ps.newstarmax.ui.activity.WatchNowFilmActivity;
import ps.newstarmax.ui.interfaces.OnClickItem;
import ps.newstarmax.web.model.home.Section;

public class MovieHomeAdapter extends RecyclerView.Adapter<MovieHomeAdapter.MovieViewHolder> {
    private ArrayList<Section> sectionList;
    private Context mContext;
    private OnClickItem onClickItem;
    private int width = ViewGroup.LayoutParams.WRAP_CONTENT;


    public MovieHomeAdapter(ArrayList<Section> sectionList, Context context) {
        this.sectionList = sectionList;
        this.mContext = context;
    }


    public OnClickItem getOnClickItem() {
        return onClickItem;
    }

    public void setOnClickItem(OnClickItem onClickItem) {
        this.onClickItem = onClickItem;
    }

    @Override
    public MovieHomeAdapter.MovieViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_movies_home, parent, false);
        return new MovieViewHolder(v);

    }

    @Override
    public void onBindViewHolder(MovieHomeAdapter.MovieViewHolder holder, final int position) {
        Section model = sectionList.get(position);
        holder.bind(model);


    }

    @Override
    public int getItemCount() {
        return sectionList != null ? sectionList.size() : 0;
    }

    class MovieViewHolder extends RecyclerView.ViewHolder {
        private TextView tvSectionMovies;
        private RecyclerView recyclerviewMovies;
        private LinearLayout sectionMovies;

        private MovieViewHolder(View itemView) {
            super(itemView);
            sectionMovies = itemView.findViewById(R.id.section_movies);
            tvSectionMovies = itemView.findViewById(R.id.tv_section_movies);
            recyclerviewMovies = itemView.findViewById(R.id.recyclerview_movies);

        }

        private void bind(Section model) {
            tvSectionMovies.setText(model.getName());
            // A new layout manager and adapter are created on every bind, so a recycled row never
            // keeps the previous section's movies or scroll offset.
            recyclerviewMovies.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            MovieAdapter movieAdapter = new MovieAdapter(model.getMovies(), mContext);
            recyclerviewMovies.setAdapter(movieAdapter);
            // Fixed size tells the inner RecyclerView that its own dimensions do not depend on its
            // content, which lets it skip a full layout pass when items change.
            recyclerviewMovies.setHasFixedSize(true);

            movieAdapter.setOnClickItem(new OnClickItem() {
                @Override
                public void onClick(int id, String title) {
                    Intent i = new Intent(mContext, WatchNowFilmActivity.class);
                    // The movie id is passed under the key "id". The title argument from
                    // MovieAdapter is ignored because it is always empty.
                    i.putExtra("id", id);
                    mContext.startActivity(i);

                }
            });


            sectionMovies.setOnClickListener(v -> {

                // Both extras, "title" and "id", describe the section, not a movie, so the opened
                // screen receives the section's identity.
                Intent i = new Intent(mContext, InnerSectionsActivity.class);
                i.putExtra("title", model.getName());
                i.putExtra("id", model.getId());
                mContext.startActivity(i);

            });

        }
    }
}
