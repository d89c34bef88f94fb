/*
 * Binds the fragment_request layout: three text inputs, a send control, a favorite image, and a
 * toolbar with its title. inflate creates the tree and delegates to bind. bind resolves all seven
 * views by id in a fixed order and returns an instance holding them, so callers read the inputs
 * and set listeners through the public fields. If any id is absent, bind stops at that lookup and
 * throws naming it, and no binding is returned.
 */
package ps.newstarmax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ps.newstarmax.R;

public final class FragmentRequestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnSend;

  @NonNull
  public final EditText etLanguage;

  @NonNull
  public final EditText etNameMovie;

  @NonNull
  public final EditText etType;

  @NonNull
  public final ImageView imageFavorite;

  @NonNull
  public final TextView titleToolbar;

  @NonNull
  public final LinearLayout toolbar;

  private FragmentRequestBinding(@NonNull LinearLayout rootView, @NonNull TextView btnSend,
      @NonNull EditText etLanguage, @NonNull EditText etNameMovie, @NonNull EditText etType,
      @NonNull ImageView imageFavorite, @NonNull TextView titleToolbar,
      @NonNull LinearLayout toolbar) {
    this.rootView = rootView;
    this.btnSend = btnSend;
    this.etLanguage = etLanguage;
    this.etNameMovie = etNameMovie;
    this.etType = etType;
    this.imageFavorite = imageFavorite;
    this.titleToolbar = titleToolbar;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRequestBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent supplies layout params and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_request, parent, false);
    if (attachToParent) {
      // Only reached when attachToParent is true, and parent must then be non-null or addView
      // throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRequestBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the error.
    int id;
    // Lookups run top to bottom and the block is left at the first null, so only the earliest
    // missing view is reported. For example, if both et_type and toolbar are absent, the error
    // names et_type.
    missingId: {
      id = R.id.btn_send;
      TextView btnSend = rootView.findViewById(id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.et_language;
      EditText etLanguage = rootView.findViewById(id);
      if (etLanguage == null) {
        break missingId;
      }

      id = R.id.et_name_movie;
      EditText etNameMovie = rootView.findViewById(id);
      if (etNameMovie == null) {
        break missingId;
      }

      id = R.id.et_type;
      EditText etType = rootView.findViewById(id);
      if (etType == null) {
        break missingId;
      }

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

      return new FragmentRequestBinding((LinearLayout) rootView, btnSend, etLanguage, etNameMovie,
          etType, imageFavorite, titleToolbar, toolbar);
    }
    // getResourceName gives the full name in package:type/entry form, such as one ending in
    // id/et_language. It throws Resources.NotFoundException if the id is unknown to the resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
