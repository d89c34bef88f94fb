/*
 * Binds the views of the activity_watch_now_film layout to typed fields, so callers can reach them
 * without their own findViewById calls. Both inflate methods end in bind, and a caller can also
 * pass an already inflated root straight to bind. bind looks up each of the twenty child ids in a
 * fixed order and calls the private constructor only once all of them are found, so a built
 * instance never holds a null view. If a lookup fails, bind throws a NullPointerException naming
 * the first missing id and returns no partial binding.
 */
package ps.newstarmax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.velnoro.views.StatefulLayout;

import ps.newstarmax.R;

public final class ActivityWatchNowFilmBinding implements ViewBinding {
  /**
   * Holds the same View object that was handed to bind, narrowed to LinearLayout. getRoot returns
   * it, so the layout's top element must be a LinearLayout or bind fails with a
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnFavorite;

  /**
   * Typed as TextView, so the cast in bind still succeeds if the layout uses a TextView subclass
   * such as Button for this id. An element that is not a TextView would throw ClassCastException.
   */
  @NonNull
  public final TextView btnWatchNow;

  @NonNull
  public final LinearLayout containerEpisodes;

  @NonNull
  public final LinearLayout containerToolbar;

  @NonNull
  public final RelativeLayout containerWatchFilm;

  @NonNull
  public final ImageView iconPlay;

  @NonNull
  public final ImageView imageContainerToolbar;

  @NonNull
  public final ImageView imageCover;

  @NonNull
  public final ImageView imageMovie;

  @NonNull
  public final RecyclerView recyclerviewEpisodes;

  @NonNull
  public final RecyclerView recyclerviewSection;

  @NonNull
  public final LinearLayout rootWatch;

  @NonNull
  public final StatefulLayout statefulLayout;

  @NonNull
  public final TextView tvActors;

  @NonNull
  public final TextView tvDescMovie;

  @NonNull
  public final TextView tvDirector;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvNameMovie;

  @NonNull
  public final TextView tvProductionYear;

  @NonNull
  public final TextView tvRate;

  /**
   * Private, so bind is the only way to build an instance. It stores the references as given and
   * makes no checks, relying on bind having already rejected nulls.
   */
  private ActivityWatchNowFilmBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnFavorite,
      @NonNull TextView btnWatchNow, @NonNull LinearLayout containerEpisodes,
      @NonNull LinearLayout containerToolbar, @NonNull RelativeLayout containerWatchFilm,
      @NonNull ImageView iconPlay, @NonNull ImageView imageContainerToolbar,
      @NonNull ImageView imageCover, @NonNull ImageView imageMovie,
      @NonNull RecyclerView recyclerviewEpisodes, @NonNull RecyclerView recyclerviewSection,
      @NonNull LinearLayout rootWatch, @NonNull StatefulLayout statefulLayout,
      @NonNull TextView tvActors, @NonNull TextView tvDescMovie, @NonNull TextView tvDirector,
      @NonNull TextView tvDuration, @NonNull TextView tvNameMovie,
      @NonNull TextView tvProductionYear, @NonNull TextView tvRate) {
    this.rootView = rootView;
    this.btnFavorite = btnFavorite;
    this.btnWatchNow = btnWatchNow;
    this.containerEpisodes = containerEpisodes;
    this.containerToolbar = containerToolbar;
    this.containerWatchFilm = containerWatchFilm;
    this.iconPlay = iconPlay;
    this.imageContainerToolbar = imageContainerToolbar;
    this.imageCover = imageCover;
    this.imageMovie = imageMovie;
    this.recyclerviewEpisodes = recyclerviewEpisodes;
    this.recyclerviewSection = recyclerviewSection;
    this.rootWatch = rootWatch;
    this.statefulLayout = statefulLayout;
    this.tvActors = tvActors;
    this.tvDescMovie = tvDescMovie;
    this.tvDirector = tvDirector;
    this.tvDuration = tvDuration;
    this.tvNameMovie = tvNameMovie;
    this.tvProductionYear = tvProductionYear;
    this.tvRate = tvRate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWatchNowFilmBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout_* attributes have no parent to build
    // LayoutParams from, and the root is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWatchNowFilmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attaching. The parent, if given, is still
    // used to build the root's LayoutParams, while the addView below does the attaching, so the
    // returned view is the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.activity_watch_now_film, parent, false);
    // When attachToParent is true, the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWatchNowFilmBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that, after a break, it still holds the id of the
    // lookup that failed. Each step assigns it just before searching.
    int id;
    missingId: {
      // Lookups run in field order and stop at the first miss. For example, if a layout lacked
      // both tv_actors and tv_rate, the break comes at tv_actors, the fourteenth lookup, and
      // tv_rate is never searched.
      id = R.id.btn_favorite;
      // findViewById searches the root and its descendants and returns a single match, so if an id
      // appears twice in the layout, only one of those views gets bound.
      ImageView btnFavorite = (ImageView) rootView.findViewById(id);
      if (btnFavorite == null) {
        break missingId;
      }

      id = R.id.btn_watch_now;
      TextView btnWatchNow = (TextView) rootView.findViewById(id);
      if (btnWatchNow == null) {
        break missingId;
      }

      id = R.id.container_episodes;
      LinearLayout containerEpisodes = (LinearLayout) rootView.findViewById(id);
      if (containerEpisodes == null) {
        break missingId;
      }

      id = R.id.container_toolbar;
      LinearLayout containerToolbar = (LinearLayout) rootView.findViewById(id);
      if (containerToolbar == null) {
        break missingId;
      }

      id = R.id.container_watch_film;
      RelativeLayout containerWatchFilm = (RelativeLayout) rootView.findViewById(id);
      if (containerWatchFilm == null) {
        break missingId;
      }

      id = R.id.icon_play;
      ImageView iconPlay = (ImageView) rootView.findViewById(id);
      if (iconPlay == null) {
        break missingId;
      }

      id = R.id.image_container_toolbar;
      ImageView imageContainerToolbar = (ImageView) rootView.findViewById(id);
      if (imageContainerToolbar == null) {
        break missingId;
      }

      id = R.id.image_cover;
      ImageView imageCover = (ImageView) rootView.findViewById(id);
      if (imageCover == null) {
        break missingId;
      }

      id = R.id.image_movie;
      ImageView imageMovie = (ImageView) rootView.findViewById(id);
      if (imageMovie == null) {
        break missingId;
      }

      id = R.id.recyclerview_episodes;
      RecyclerView recyclerviewEpisodes = (RecyclerView) rootView.findViewById(id);
      if (recyclerviewEpisodes == null) {
        break missingId;
      }

      id = R.id.recyclerview_section;
      RecyclerView recyclerviewSection = (RecyclerView) rootView.findViewById(id);
      if (recyclerviewSection == null) {
        break missingId;
      }

      id = R.id.root_watch;
      LinearLayout rootWatch = (LinearLayout) rootView.findViewById(id);
      if (rootWatch == null) {
        break missingId;
      }

      id = R.id.stateful_layout;
      StatefulLayout statefulLayout = (StatefulLayout) rootView.findViewById(id);
      if (statefulLayout == null) {
        break missingId;
      }

      id = R.id.tv_actors;
      TextView tvActors = (TextView) rootView.findViewById(id);
      if (tvActors == null) {
        break missingId;
      }

      id = R.id.tv_desc_movie;
      TextView tvDescMovie = (TextView) rootView.findViewById(id);
      if (tvDescMovie == null) {
        break missingId;
      }

      id = R.id.tv_director;
      TextView tvDirector = (TextView) rootView.findViewById(id);
      if (tvDirector == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView tvDuration = (TextView) rootView.findViewById(id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_name_movie;
      TextView tvNameMovie = (TextView) rootView.findViewById(id);
      if (tvNameMovie == null) {
        break missingId;
      }

      id = R.id.tv_production_year;
      TextView tvProductionYear = (TextView) rootView.findViewById(id);
      if (tvProductionYear == null) {
        break missingId;
      }

      id = R.id.tv_rate;
      TextView tvRate = (TextView) rootView.findViewById(id);
      if (tvRate == null) {
        break missingId;
      }

      // Reached only after all twenty lookups succeeded. The root is cast here, so a wrong root
      // type shows up only after every child id has been found.
      return new ActivityWatchNowFilmBinding((LinearLayout) rootView, btnFavorite, btnWatchNow,
          containerEpisodes, containerToolbar, containerWatchFilm, iconPlay, imageContainerToolbar,
          imageCover, imageMovie, recyclerviewEpisodes, recyclerviewSection, rootWatch,
          statefulLayout, tvActors, tvDescMovie, tvDirector, tvDuration, tvNameMovie,
          tvProductionYear, tvRate);
    }
    // getResourceName turns the numeric id into its full resource name, in the form
    // package:id/entry, so the message names the view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
