/*
 * Binds the item_movie layout: a LinearLayout root holding a movie image, a name label and a
 * ShimmerFrameLayout. inflate builds the tree and delegates to bind, which finds the three child
 * views by id. container is not looked up but is the root itself, so container and getRoot()
 * return the same object. Any missing id makes bind throw naming it.
 */
package ps.newstarmax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

import ps.newstarmax.R;

public final class ItemMovieBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, exposed as a public field, so changes made through either affect the
   * one view.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView imageMovie;

  @NonNull
  public final ShimmerFrameLayout shimmerViewContainer;

  @NonNull
  public final TextView tvName;

  private ItemMovieBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull ImageView imageMovie, @NonNull ShimmerFrameLayout shimmerViewContainer,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.container = container;
    this.imageMovie = imageMovie;
    this.shimmerViewContainer = shimmerViewContainer;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMovieBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMovieBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_movie, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMovieBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the error.
    int id;
    missingId: {
      // No id lookup here, because the root is cast directly. This step cannot trigger the
      // missing-id path, and a root that is not a LinearLayout throws ClassCastException before
      // any lookup.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.image_movie;
      ImageView imageMovie = rootView.findViewById(id);
      if (imageMovie == null) {
        break missingId;
      }

      id = R.id.shimmer_view_container;
      ShimmerFrameLayout shimmerViewContainer = rootView.findViewById(id);
      if (shimmerViewContainer == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // The root is in effect passed twice, once as rootView and once as container.
      return new ItemMovieBinding((LinearLayout) rootView, container, imageMovie,
          shimmerViewContainer, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
