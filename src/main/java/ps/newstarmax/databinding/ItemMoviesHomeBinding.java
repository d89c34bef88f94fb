/*
 * Binds the item_movies_home layout: a RecyclerView for movies, a LinearLayout section and the
 * section's title label. inflate creates the tree and passes it to bind. bind looks up the three
 * views by id in that order and returns them with the LinearLayout root, or throws naming the
 * first absent id.
 */
package ps.newstarmax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ps.newstarmax.R;

public final class ItemMoviesHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Only the reference is held here, with no adapter or layout manager set, so the list shows
   * nothing until one is assigned.
   */
  @NonNull
  public final RecyclerView recyclerviewMovies;

  /**
   * Looked up by its own id, so it is a view distinct from rootView unless the layout gives the
   * root that id.
   */
  @NonNull
  public final LinearLayout sectionMovies;

  @NonNull
  public final TextView tvSectionMovies;

  private ItemMoviesHomeBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerviewMovies, @NonNull LinearLayout sectionMovies,
      @NonNull TextView tvSectionMovies) {
    this.rootView = rootView;
    this.recyclerviewMovies = recyclerviewMovies;
    this.sectionMovies = sectionMovies;
    this.tvSectionMovies = tvSectionMovies;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMoviesHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMoviesHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_movies_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMoviesHomeBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the error.
    int id;
    // For example, if recyclerview_movies is present but section_movies is not, the block is left
    // at the second check and the error names section_movies.
    missingId: {
      id = R.id.recyclerview_movies;
      RecyclerView recyclerviewMovies = rootView.findViewById(id);
      if (recyclerviewMovies == null) {
        break missingId;
      }

      id = R.id.section_movies;
      LinearLayout sectionMovies = rootView.findViewById(id);
      if (sectionMovies == null) {
        break missingId;
      }

      id = R.id.tv_section_movies;
      TextView tvSectionMovies = rootView.findViewById(id);
      if (tvSectionMovies == null) {
        break missingId;
      }

      return new ItemMoviesHomeBinding((LinearLayout) rootView, recyclerviewMovies, sectionMovies,
          tvSectionMovies);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
