/*
 * Wraps the fragment_newest layout and holds its favorite image, toolbar title and toolbar in
 * final fields. The static inflate methods build the view tree and hand its root to bind. bind
 * looks up the three views by id and returns a binding, or throws naming the first id it cannot
 * find. Callers then reach the views through the fields and the root through getRoot.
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

import ps.newstarmax.R;

public final class FragmentNewestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageFavorite;

  @NonNull
  public final TextView titleToolbar;

  @NonNull
  public final LinearLayout toolbar;

  private FragmentNewestBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageFavorite,
      @NonNull TextView titleToolbar, @NonNull LinearLayout toolbar) {
    this.rootView = rootView;
    this.imageFavorite = imageFavorite;
    this.titleToolbar = titleToolbar;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflating with a null parent gives the root no layout params from a parent, so its layout_
   * attributes are dropped. Use the three-argument form when a container is known.
   */
  @NonNull
  public static FragmentNewestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from the parent without
    // attaching the root. Attaching happens below only when asked, and that needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_newest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewestBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.image_favorite;
      ImageView imageFavorite = rootView.findViewById(id);
      if (imageFavorite == null) {
        break missingId;
      }

      id = R.id.title_toolbar;
      TextView titleToolbar = rootView.findViewById(id);
      if (titleToolbar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      LinearLayout toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout, so the layout's top
      // element must stay one.
      return new FragmentNewestBinding((LinearLayout) rootView, imageFavorite, titleToolbar,
          toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
