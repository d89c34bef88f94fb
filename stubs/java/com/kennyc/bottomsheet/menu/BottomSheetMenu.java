// Stand-in for the kennyc BottomSheet library (not served): the menu of a sheet, handed on to
// appcompat's MenuBuilder, which keeps the items.
package com.kennyc.bottomsheet.menu;

import android.content.Context;

import androidx.appcompat.view.menu.MenuBuilder;

public class BottomSheetMenu extends MenuBuilder {
    public BottomSheetMenu(Context context) {
        super(context);
    }
}
