/*
 * Binds the item_episodes layout, rooted at a CardView, to its episode image and name label.
 * inflate builds the card and passes it to bind. bind finds both views by id and returns them with
 * the card as root, or throws naming the first id it cannot find.
 */
package ps.newstarmax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import ps.newstarmax.R;

public final class ItemEpisodesBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView imageEpisodes;

  @NonNull
  public final TextView nameEpisodes;

  private ItemEpisodesBinding(@NonNull CardView rootView, @NonNull ImageView imageEpisodes,
      @NonNull TextView nameEpisodes) {
    this.rootView = rootView;
    this.imageEpisodes = imageEpisodes;
    this.nameEpisodes = nameEpisodes;
  }

  /**
   * Narrows the return type to CardView so callers can use card-specific methods without a cast.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEpisodesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEpisodesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. The card is added to it only through the
    // attachToParent branch.
    View root = inflater.inflate(R.layout.item_episodes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEpisodesBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.image_episodes;
      ImageView imageEpisodes = rootView.findViewById(id);
      if (imageEpisodes == null) {
        break missingId;
      }

      id = R.id.name_episodes;
      TextView nameEpisodes = rootView.findViewById(id);
      if (nameEpisodes == null) {
        break missingId;
      }

      // Casting to CardView throws if the layout's root element is changed to another type.
      return new ItemEpisodesBinding((CardView) rootView, imageEpisodes, nameEpisodes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
