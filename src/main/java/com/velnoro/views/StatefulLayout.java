package com.velnoro.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Shows its children as the content, or in their place one of the states empty, error and offline:
 * a message with an optional retry button.
 */
public class StatefulLayout extends FrameLayout {

    private LinearLayout stateView;
    private TextView stateMessage;
    private Button stateButton;

    public StatefulLayout(Context context) {
        super(context);
    }

    public StatefulLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showContent() {
        setContentVisibility(View.VISIBLE);
        if (stateView != null) {
            stateView.setVisibility(View.GONE);
        }
    }

    public void showEmpty() {
        showState(getContext().getString(R.string.stfEmptyMessage), null);
    }

    public void showError(OnClickListener retry) {
        showError(getContext().getString(R.string.stfErrorMessage), retry);
    }

    public void showError(String message, OnClickListener retry) {
        showState(message, retry);
    }

    public void showOffline(String message, OnClickListener retry) {
        showState(message, retry);
    }

    private void showState(String message, OnClickListener retry) {
        if (stateView == null) {
            stateView = new LinearLayout(getContext());
            stateView.setOrientation(LinearLayout.VERTICAL);
            stateView.setGravity(Gravity.CENTER);
            stateMessage = new TextView(getContext());
            stateMessage.setGravity(Gravity.CENTER);
            stateButton = new Button(getContext());
            stateButton.setText(R.string.stfRetryButton);
            stateView.addView(stateMessage);
            stateView.addView(stateButton);
            addView(stateView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        setContentVisibility(View.GONE);
        stateView.setVisibility(View.VISIBLE);
        stateMessage.setText(message);
        stateButton.setVisibility(retry == null ? View.GONE : View.VISIBLE);
        stateButton.setOnClickListener(retry);
    }

    private void setContentVisibility(int visibility) {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) != stateView) {
                getChildAt(i).setVisibility(visibility);
            }
        }
    }
}
