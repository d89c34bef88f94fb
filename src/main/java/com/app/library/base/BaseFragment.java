package com.app.library.base;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.library.R;
import com.kennyc.bottomsheet.BottomSheet;
import com.kennyc.bottomsheet.BottomSheetListener;
import com.kennyc.bottomsheet.menu.BottomSheetMenu;
import com.paginate.Paginate;
import com.velnoro.views.StatefulLayout;

/**
 * BaseActivity's helpers for a fragment: the list views are looked up in the fragment's view, and
 * toasts, alerts and fragment swaps go to the hosting BaseActivity while attached.
 */
public class BaseFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, Paginate.Callbacks {

    public StatefulLayout statefulLayout;
    public RecyclerView recyclerView;
    public SwipeRefreshLayout swipeRefreshLayout;
    public Paginate pager;
    public Dialog dialog;

    public void initEmptyView(View view) {
        statefulLayout = view.findViewById(R.id.stateful_layout);
    }

    public void setUpHorizontalRecyclerView(View view, int span) {
        recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), span));
    }

    public void setUpSwipeToRefresh(View view) {
        swipeRefreshLayout = view.findViewById(R.id.swipe_refresh);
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
     * The hosting BaseActivity, or null once this fragment is detached (a late reply then shows
     * nothing).
     */
    private BaseActivity host() {
        return getActivity() instanceof BaseActivity ? (BaseActivity) getActivity() : null;
    }

    /**
     * The fragment keeps its own spinner, so a reply that comes after it was swapped out still
     * closes it.
     */
    public void showCustomProgress(String message) {
        dismissCustomProgress();
        if (getActivity() != null) dialog = BaseActivity.progressDialog(getActivity(), message);
    }

    public void dismissCustomProgress() {
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
    }

    public void showToast(String message) {
        if (host() != null) host().showToast(message);
    }

    public void showToast(int message) {
        if (host() != null) host().showToast(message);
    }

    public void showErrorAlert(Context context, String title, String message) {
        if (host() != null) host().showErrorAlert(context, title, message);
    }

    public void showMsgByPopUP(String message, String title, String button) {
        if (host() != null) host().showMsgByPopUP(message, title, button);
    }

    public void replaceFragment(Fragment fragment) {
        if (host() != null) host().replaceFragment(fragment);
    }

    /**
     * Shows the menu's items in a bottom sheet titled title, with selectedId marked, and reports
     * the chosen item to listener.
     */
    public void bottomSheet(Context context, String title, int selectedId, BottomSheetMenu menu, BottomSheetListener listener) {
        new BottomSheet(context, title, menu, selectedId, listener).show();
    }
}
