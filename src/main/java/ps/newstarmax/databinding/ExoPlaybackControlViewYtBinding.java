/*
 * Binds the exo_playback_control_view_yt layout, whose ConstraintLayout root holds play and pause
 * buttons, a position label, an ExoPlayer DefaultTimeBar, a fullscreen button and an image. Both
 * inflate methods end in bind. bind treats the root itself as exoControlsRoot, looks up the
 * remaining seven ids, and only then calls the private constructor. The first id it cannot find
 * stops bind with a NullPointerException naming that id.
 */
package ps.newstarmax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.exoplayer2.ui.DefaultTimeBar;

import ps.newstarmax.R;

public final class ExoPlaybackControlViewYtBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView, because bind passes the root for both constructor
   * arguments, so getRoot() and this field are interchangeable.
   */
  @NonNull
  public final ConstraintLayout exoControlsRoot;

  @NonNull
  public final LinearLayout exoLlControls;

  @NonNull
  public final LinearLayout exoLlTimebar;

  @NonNull
  public final ImageButton exoPause;

  @NonNull
  public final ImageButton exoPlay;

  @NonNull
  public final TextView exoPosition;

  @NonNull
  public final DefaultTimeBar exoProgress;

  @NonNull
  public final ImageButton fullscreenButton;

  @NonNull
  public final ImageView imageToolbar;

  private ExoPlaybackControlViewYtBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout exoControlsRoot, @NonNull LinearLayout exoLlControls,
      @NonNull LinearLayout exoLlTimebar, @NonNull ImageButton exoPause,
      @NonNull ImageButton exoPlay, @NonNull TextView exoPosition,
      @NonNull DefaultTimeBar exoProgress, @NonNull ImageButton fullscreenButton,
      @NonNull ImageView imageToolbar) {
    this.rootView = rootView;
    this.exoControlsRoot = exoControlsRoot;
    this.exoLlControls = exoLlControls;
    this.exoLlTimebar = exoLlTimebar;
    this.exoPause = exoPause;
    this.exoPlay = exoPlay;
    this.exoPosition = exoPosition;
    this.exoProgress = exoProgress;
    this.fullscreenButton = fullscreenButton;
    this.imageToolbar = imageToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExoPlaybackControlViewYtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExoPlaybackControlViewYtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root. When attachToParent is true,
    // addView needs a non-null parent.
    View root = inflater.inflate(R.layout.exo_playback_control_view_yt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExoPlaybackControlViewYtBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Not looked up by id: the root is used directly. A root that is not a ConstraintLayout
      // throws ClassCastException here, before any child lookup runs.
      ConstraintLayout exoControlsRoot = (ConstraintLayout) rootView;

      // Seven lookups follow in field order. For example, if exo_progress were missing, the five
      // lookups before it would succeed and the break would leave id set to R.id.exo_progress.
      id = R.id.exo_ll_controls;
      LinearLayout exoLlControls = (LinearLayout) rootView.findViewById(id);
      if (exoLlControls == null) {
        break missingId;
      }

      id = R.id.exo_ll_timebar;
      LinearLayout exoLlTimebar = (LinearLayout) rootView.findViewById(id);
      if (exoLlTimebar == null) {
        break missingId;
      }

      id = R.id.exo_pause;
      ImageButton exoPause = (ImageButton) rootView.findViewById(id);
      if (exoPause == null) {
        break missingId;
      }

      id = R.id.exo_play;
      ImageButton exoPlay = (ImageButton) rootView.findViewById(id);
      if (exoPlay == null) {
        break missingId;
      }

      id = R.id.exo_position;
      TextView exoPosition = (TextView) rootView.findViewById(id);
      if (exoPosition == null) {
        break missingId;
      }

      id = R.id.exo_progress;
      // Cast to ExoPlayer's DefaultTimeBar, so the element with this id must be that class or a
      // subclass of it.
      DefaultTimeBar exoProgress = (DefaultTimeBar) rootView.findViewById(id);
      if (exoProgress == null) {
        break missingId;
      }

      id = R.id.fullscreen_button;
      ImageButton fullscreenButton = (ImageButton) rootView.findViewById(id);
      if (fullscreenButton == null) {
        break missingId;
      }

      id = R.id.image_toolbar;
      ImageView imageToolbar = (ImageView) rootView.findViewById(id);
      if (imageToolbar == null) {
        break missingId;
      }

      return new ExoPlaybackControlViewYtBinding((ConstraintLayout) rootView, exoControlsRoot,
          exoLlControls, exoLlTimebar, exoPause, exoPlay, exoPosition, exoProgress, fullscreenButton,
          imageToolbar);
    }
    // Reached only through a break. getResourceName gives the package:id/entry form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
