/*
 * Binds the bottom_bar layout's views to typed fields. For each of five names (home, newest,
 * request, search, tv) it exposes a RelativeLayout container, an image view, and a second image
 * view prefixed active. Both inflate methods reach bind, which looks up all fifteen ids in a fixed
 * order and runs the private constructor only once every lookup has succeeded. A missing id ends
 * bind with a NullPointerException that carries that id's resource name.
 */
package ps.newstarmax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ps.newstarmax.R;

public final class BottomBarBinding implements ViewBinding {
  /**
   * The root passed to bind, narrowed to LinearLayout. The root itself is never looked up by id.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The five active* fields are separate ImageViews from the five image* fields. bind requires
   * both kinds for every name, so removing either one from the layout makes bind throw.
   */
  @NonNull
  public final ImageView activeHome;

  @NonNull
  public final ImageView activeNewest;

  @NonNull
  public final ImageView activeRequest;

  @NonNull
  public final ImageView activeSearch;

  @NonNull
  public final ImageView activeTv;

  /**
   * Declared as RelativeLayout. A layout element of another type with this id makes the cast in
   * bind throw ClassCastException rather than the missing-view NullPointerException.
   */
  @NonNull
  public final RelativeLayout containerHome;

  @NonNull
  public final RelativeLayout containerNewest;

  @NonNull
  public final RelativeLayout containerRequest;

  @NonNull
  public final RelativeLayout containerSearch;

  @NonNull
  public final RelativeLayout containerTv;

  @NonNull
  public final ImageView imageHome;

  @NonNull
  public final ImageView imageNewest;

  @NonNull
  public final ImageView imageRequest;

  @NonNull
  public final ImageView imageSearch;

  @NonNull
  public final ImageView imageTv;

  private BottomBarBinding(@NonNull LinearLayout rootView, @NonNull ImageView activeHome,
      @NonNull ImageView activeNewest, @NonNull ImageView activeRequest,
      @NonNull ImageView activeSearch, @NonNull ImageView activeTv,
      @NonNull RelativeLayout containerHome, @NonNull RelativeLayout containerNewest,
      @NonNull RelativeLayout containerRequest, @NonNull RelativeLayout containerSearch,
      @NonNull RelativeLayout containerTv, @NonNull ImageView imageHome,
      @NonNull ImageView imageNewest, @NonNull ImageView imageRequest,
      @NonNull ImageView imageSearch, @NonNull ImageView imageTv) {
    this.rootView = rootView;
    this.activeHome = activeHome;
    this.activeNewest = activeNewest;
    this.activeRequest = activeRequest;
    this.activeSearch = activeSearch;
    this.activeTv = activeTv;
    this.containerHome = containerHome;
    this.containerNewest = containerNewest;
    this.containerRequest = containerRequest;
    this.containerSearch = containerSearch;
    this.containerTv = containerTv;
    this.imageHome = imageHome;
    this.imageNewest = imageNewest;
    this.imageRequest = imageRequest;
    this.imageSearch = imageSearch;
    this.imageTv = imageTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attaching, so the root gets no LayoutParams from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the bar's own root. Any attaching is done
    // by the addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.bottom_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomBarBinding bind(@NonNull View rootView) {
    // Keeps the last id tried, so after a break it identifies the missing view for the error
    // message.
    int id;
    missingId: {
      // Lookups go through the active_* ids, then container_*, then image_*, each group in the
      // same name order. For example, if only image_home were absent, ten lookups would succeed
      // before the break at the eleventh.
      id = R.id.active_home;
      ImageView activeHome = (ImageView) rootView.findViewById(id);
      if (activeHome == null) {
        break missingId;
      }

      id = R.id.active_newest;
      ImageView activeNewest = (ImageView) rootView.findViewById(id);
      if (activeNewest == null) {
        break missingId;
      }

      id = R.id.active_request;
      ImageView activeRequest = (ImageView) rootView.findViewById(id);
      if (activeRequest == null) {
        break missingId;
      }

      id = R.id.active_search;
      ImageView activeSearch = (ImageView) rootView.findViewById(id);
      if (activeSearch == null) {
        break missingId;
      }

      id = R.id.active_tv;
      ImageView activeTv = (ImageView) rootView.findViewById(id);
      if (activeTv == null) {
        break missingId;
      }

      id = R.id.container_home;
      RelativeLayout containerHome = (RelativeLayout) rootView.findViewById(id);
      if (containerHome == null) {
        break missingId;
      }

      id = R.id.container_newest;
      RelativeLayout containerNewest = (RelativeLayout) rootView.findViewById(id);
      if (containerNewest == null) {
        break missingId;
      }

      id = R.id.container_request;
      RelativeLayout containerRequest = (RelativeLayout) rootView.findViewById(id);
      if (containerRequest == null) {
        break missingId;
      }

      id = R.id.container_search;
      RelativeLayout containerSearch = (RelativeLayout) rootView.findViewById(id);
      if (containerSearch == null) {
        break missingId;
      }

      id = R.id.container_tv;
      RelativeLayout containerTv = (RelativeLayout) rootView.findViewById(id);
      if (containerTv == null) {
        break missingId;
      }

      id = R.id.image_home;
      ImageView imageHome = (ImageView) rootView.findViewById(id);
      if (imageHome == null) {
        break missingId;
      }

      id = R.id.image_newest;
      ImageView imageNewest = (ImageView) rootView.findViewById(id);
      if (imageNewest == null) {
        break missingId;
      }

      id = R.id.image_request;
      ImageView imageRequest = (ImageView) rootView.findViewById(id);
      if (imageRequest == null) {
        break missingId;
      }

      id = R.id.image_search;
      ImageView imageSearch = (ImageView) rootView.findViewById(id);
      if (imageSearch == null) {
        break missingId;
      }

      id = R.id.image_tv;
      ImageView imageTv = (ImageView) rootView.findViewById(id);
      if (imageTv == null) {
        break missingId;
      }

      // The root is cast only here, after all fifteen lookups have passed.
      return new BottomBarBinding((LinearLayout) rootView, activeHome, activeNewest, activeRequest,
          activeSearch, activeTv, containerHome, containerNewest, containerRequest, containerSearch,
          containerTv, imageHome, imageNewest, imageRequest, imageSearch, imageTv);
    }
    // Reached only by a break. It resolves the id to a package:id/entry name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
