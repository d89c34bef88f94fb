package com.app.library.base;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.library.R;
import com.google.gson.Gson;
import com.paginate.Paginate;
import com.velnoro.views.StatefulLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base screen: the shared list views (StatefulLayout, swipe refresh, grid), progress, toasts,
 * alerts, fragment swaps, and the EventBus subscription for MessageEvent while the screen shows.
 */
public class BaseActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener, Paginate.Callbacks {

    public StatefulLayout statefulLayout;
    public RecyclerView recyclerView;
    public SwipeRefreshLayout swipeRefreshLayout;
    public Paginate pager;
    public Dialog dialog;

    @Override
    protected void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
    }

    public void initEmptyView() {
        statefulLayout = findViewById(R.id.stateful_layout);
    }

    public void setUpHorizontalRecyclerView(int span) {
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new GridLayoutManager(this, span));
    }

    public void setUpSwipeToRefresh() {
        swipeRefreshLayout = findViewById(R.id.swipe_refresh);
        swipeRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onLoadMore() {
    }

    @Override
    public boolean isLoading() {
        return false;
    }

    @Override
    public boolean hasLoadedAllItems() {
        return true;
    }

    /**
     * Shows a modal spinner until dismissCustomProgress; message may be null.
     */
    public void showCustomProgress(String message) {
        dismissCustomProgress();
        dialog = progressDialog(this, message);
    }

    static Dialog progressDialog(Context context, String message) {
        Dialog progress = new Dialog(context);
        progress.setCancelable(false);
        progress.setContentView(new ProgressBar(context), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        if (message != null) {
            progress.setTitle(message);
        }
        progress.show();
        return progress;
    }

    public void dismissCustomProgress() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    public void showToast(int message) {
        showToast(getString(message));
    }

    public void showErrorAlert(Context context, String title, String message) {
        new AlertDialog.Builder(context).setTitle(title).setMessage(message)
                .setPositiveButton(android.R.string.ok, null).show();
    }

    public void showMsgByPopUP(String message, String title, String button) {
        new AlertDialog.Builder(this).setTitle(title).setMessage(message)
                .setPositiveButton(button, null).show();
    }

    public String convertObjToStr(Object object) {
        return object instanceof String ? (String) object : new Gson().toJson(object);
    }

    /**
     * Disables the view for a second so a quick second tap does nothing.
     */
    public void preventDoubleClicks(final View view) {
        view.setEnabled(false);
        view.postDelayed(() -> view.setEnabled(true), 1000);
    }

    public void replaceFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commit();
    }
}
