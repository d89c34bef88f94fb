/*
 * Binds the activity_inner_sections layout, whose root must be a LinearLayout, to its single
 * RecyclerView. Both inflate overloads inflate the layout without attaching it, add the root to
 * the parent only when asked, and hand it to bind. bind looks the RecyclerView up by ID and throws
 * a NullPointerException naming that ID when it is absent.
 */
package ps.newstarmax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ps.newstarmax.R;

public final class ActivityInnerSectionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerviewSection;

  private ActivityInnerSectionsBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerviewSection) {
    this.rootView = rootView;
    this.recyclerviewSection = recyclerviewSection;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInnerSectionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInnerSectionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root itself rather than the parent, while the
    // parent, if given, still supplies the layout params.
    View root = inflater.inflate(R.layout.activity_inner_sections, parent, false);
    // When attachToParent is true, parent must be non-null, or addView fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInnerSectionsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recyclerview_section;
      RecyclerView recyclerviewSection = rootView.findViewById(id);
      if (recyclerviewSection == null) {
        break missingId;
      }

      return new ActivityInnerSectionsBinding((LinearLayout) rootView, recyclerviewSection);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
