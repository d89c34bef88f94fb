// Stand-in for androidx.viewbinding (the AGP view-binding runtime, not served here): the one
// interface that the committed binding classes implement.
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

public interface ViewBinding {
    @NonNull
    View getRoot();
}
