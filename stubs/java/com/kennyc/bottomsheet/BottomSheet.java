// Stand-in for the kennyc BottomSheet library (not served): a dialog at the bottom of the screen
// that lists a menu's items under a title and reports the tapped one to its listener.
package com.kennyc.bottomsheet;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

public class BottomSheet extends AppCompatDialog {
    private int chosen = -1;

    public BottomSheet(Context context, String title, Menu menu, int selectedId, BottomSheetListener listener) {
        super(context);
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setPadding(32, 24, 32, 24);
        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setTextSize(18);
        list.addView(titleView);
        for (int i = 0; i < menu.size(); i++) {
            final MenuItem item = menu.getItem(i);
            final int position = i;
            TextView row = new TextView(context);
            row.setText(item.getTitle());
            row.setTextSize(16);
            row.setPadding(0, 24, 0, 24);
            if (item.getItemId() == selectedId) {
                row.setBackgroundColor(Color.LTGRAY);
            }
            row.setOnClickListener(v -> {
                chosen = position;
                listener.onSheetItemSelected(this, item, position);
            });
            list.addView(row);
        }
        setContentView(list);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setOnShowListener(d -> listener.onSheetShown(this));
        setOnDismissListener(d -> listener.onSheetDismissed(this, chosen));
    }
}
