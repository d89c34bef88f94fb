/*
 * Binds the activity_video_player layout, whose root must be a ConstraintLayout, to seven child
 * views: a settings container with its hint image and hint text, a frame layout, a double-tap
 * player view, a circular progress bar and an overlay. inflate inflates the layout unattached,
 * adds the root to the parent only when asked, and passes it to bind. bind finds each view by ID
 * in a fixed order and throws a NullPointerException naming the first one missing.
 */
package ps.newstarmax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.github.vkay94.dtpv.DoubleTapPlayerView;
import com.github.vkay94.dtpv.youtube.YouTubeOverlay;

import ps.newstarmax.R;

public final class ActivityVideoPlayerBinding implements ViewBinding {
  /**
   * rootView is returned by getRoot() and is not exposed as a public field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout containerControlSetting;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ImageView hintImageControlSetting;

  @NonNull
  public final TextView hintTvControlSetting;

  @NonNull
  public final DoubleTapPlayerView previewPlayerView;

  @NonNull
  public final ProgressBar progressCircular;

  @NonNull
  public final YouTubeOverlay ytOverlay;

  private ActivityVideoPlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout containerControlSetting, @NonNull FrameLayout frameLayout,
      @NonNull ImageView hintImageControlSetting, @NonNull TextView hintTvControlSetting,
      @NonNull DoubleTapPlayerView previewPlayerView, @NonNull ProgressBar progressCircular,
      @NonNull YouTubeOverlay ytOverlay) {
    this.rootView = rootView;
    this.containerControlSetting = containerControlSetting;
    this.frameLayout = frameLayout;
    this.hintImageControlSetting = hintImageControlSetting;
    this.hintTvControlSetting = hintTvControlSetting;
    this.previewPlayerView = previewPlayerView;
    this.progressCircular = progressCircular;
    this.ytOverlay = ytOverlay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false here so the returned view is the layout root. When
    // attachToParent is true, parent must be non-null for addView to work.
    View root = inflater.inflate(R.layout.activity_video_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoPlayerBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so a break leaves id set to the failing
    // view's ID. For example, if frameLayout is absent, id is R.id.frameLayout, the five later
    // lookups never run, and the message names that ID.
    missingId: {
      id = R.id.container_control_setting;
      LinearLayout containerControlSetting = rootView.findViewById(id);
      if (containerControlSetting == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      FrameLayout frameLayout = rootView.findViewById(id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.hint_image_control_setting;
      ImageView hintImageControlSetting = rootView.findViewById(id);
      if (hintImageControlSetting == null) {
        break missingId;
      }

      id = R.id.hint_tv_control_setting;
      TextView hintTvControlSetting = rootView.findViewById(id);
      if (hintTvControlSetting == null) {
        break missingId;
      }

      id = R.id.previewPlayerView;
      DoubleTapPlayerView previewPlayerView = rootView.findViewById(id);
      if (previewPlayerView == null) {
        break missingId;
      }

      id = R.id.progress_circular;
      ProgressBar progressCircular = rootView.findViewById(id);
      if (progressCircular == null) {
        break missingId;
      }

      id = R.id.ytOverlay;
      YouTubeOverlay ytOverlay = rootView.findViewById(id);
      if (ytOverlay == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the root view is not a ConstraintLayout, even when
      // all seven children are found.
      return new ActivityVideoPlayerBinding((ConstraintLayout) rootView, containerControlSetting,
          frameLayout, hintImageControlSetting, hintTvControlSetting, previewPlayerView,
          progressCircular, ytOverlay);
    }
    // getResourceName turns the numeric ID into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
