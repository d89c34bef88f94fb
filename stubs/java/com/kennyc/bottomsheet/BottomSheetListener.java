// Stand-in for the kennyc BottomSheet library (not served): the listener that the app implements.
package com.kennyc.bottomsheet;

import android.view.MenuItem;

import androidx.annotation.NonNull;

public interface BottomSheetListener {
    void onSheetShown(@NonNull BottomSheet bottomSheet);

    /** An item was tapped; position is its index in the menu. */
    void onSheetItemSelected(BottomSheet bottomSheet, MenuItem item, int position);

    void onSheetItemSelected(BottomSheet bottomSheet, MenuItem item);

    /** which is the position chosen before the sheet closed, or -1. */
    void onSheetDismissed(@NonNull BottomSheet bottomSheet, int which);
}
