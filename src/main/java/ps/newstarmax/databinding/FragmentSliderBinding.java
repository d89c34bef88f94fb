/*
 * Binds the fragment_slider layout: a slide image, a name label, a watch-now control, an
 * add-favorite control with its own icon and label, and a ShimmerFrameLayout. The inflate methods
 * build the tree from R.layout.fragment_slider and pass the root to bind. bind finds the seven
 * views by id and keeps them in final fields for the binding's lifetime. A missing id makes bind
 * throw instead of returning a partly filled binding.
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

public final class FragmentSliderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Held as a LinearLayout rather than a Button, so any click handling is set on the group itself.
   */
  @NonNull
  public final LinearLayout btnAddFavorite;

  @NonNull
  public final TextView btnWatchNow;

  @NonNull
  public final ImageView imageAddFavorite;

  @NonNull
  public final ImageView imageSlider;

  /**
   * Typed as com.facebook.shimmer.ShimmerFrameLayout. If the layout's view class changes but this
   * type does not, the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerViewContainer;

  @NonNull
  public final TextView tvAddFavorite;

  @NonNull
  public final TextView tvName;

  private FragmentSliderBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnAddFavorite, @NonNull TextView btnWatchNow,
      @NonNull ImageView imageAddFavorite, @NonNull ImageView imageSlider,
      @NonNull ShimmerFrameLayout shimmerViewContainer, @NonNull TextView tvAddFavorite,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.btnAddFavorite = btnAddFavorite;
    this.btnWatchNow = btnWatchNow;
    this.imageAddFavorite = imageAddFavorite;
    this.imageSlider = imageSlider;
    this.shimmerViewContainer = shimmerViewContainer;
    this.tvAddFavorite = tvAddFavorite;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSliderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_slider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the root of an inflated fragment_slider tree. findViewById searches it and
   * all its descendants, so views nested at any depth are found.
   */
  @NonNull
  public static FragmentSliderBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.btn_add_favorite;
      LinearLayout btnAddFavorite = rootView.findViewById(id);
      if (btnAddFavorite == null) {
        break missingId;
      }

      id = R.id.btn_watch_now;
      TextView btnWatchNow = rootView.findViewById(id);
      if (btnWatchNow == null) {
        break missingId;
      }

      id = R.id.image_add_favorite;
      ImageView imageAddFavorite = rootView.findViewById(id);
      if (imageAddFavorite == null) {
        break missingId;
      }

      id = R.id.image_slider;
      ImageView imageSlider = rootView.findViewById(id);
      if (imageSlider == null) {
        break missingId;
      }

      // If shimmer_view_container is the first absent id, id still holds it when the block is
      // left, so the exception names shimmer_view_container rather than a later view.
      id = R.id.shimmer_view_container;
      ShimmerFrameLayout shimmerViewContainer = rootView.findViewById(id);
      if (shimmerViewContainer == null) {
        break missingId;
      }

      id = R.id.tv_add_favorite;
      TextView tvAddFavorite = rootView.findViewById(id);
      if (tvAddFavorite == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      return new FragmentSliderBinding((LinearLayout) rootView, btnAddFavorite, btnWatchNow,
          imageAddFavorite, imageSlider, shimmerViewContainer, tvAddFavorite, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
