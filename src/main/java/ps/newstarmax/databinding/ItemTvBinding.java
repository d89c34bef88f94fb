/*
 * Binds the item_tv layout: a LinearLayout root with a channel image and a name label. inflate
 * builds the tree and passes it to bind. bind casts the root into the container field and finds
 * the image and label by id, throwing with the first missing id. container and getRoot() therefore
 * return one and the same view.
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

public final class ItemTvBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Not looked up by id; it is rootView cast to LinearLayout.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView imageTvChannel;

  @NonNull
  public final TextView tvName;

  private ItemTvBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull ImageView imageTvChannel, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.container = container;
    this.imageTvChannel = imageTvChannel;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Setting attachToParent to true with a null parent fails at addView, so pass a parent whenever
   * attaching.
   */
  @NonNull
  public static ItemTvBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_tv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTvBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the error.
    int id;
    missingId: {
      LinearLayout container = (LinearLayout) rootView;

      // Lookup order decides which id is reported: image_tv_channel is checked before tv_name.
      id = R.id.image_tv_channel;
      ImageView imageTvChannel = rootView.findViewById(id);
      if (imageTvChannel == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemTvBinding((LinearLayout) rootView, container, imageTvChannel, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
