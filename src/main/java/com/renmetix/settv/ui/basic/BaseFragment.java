package com.renmetix.settv.ui.basic;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.renmetix.settv.R;

/**
 * Base of the list and form pages: onCreateView inflates initPageLayoutID() into rootView, binds
 * its views, then calls configRecyclerView(). progressBar is the layout's R.id.progressBar, if it
 * has one. A swipe-to-refresh layout passed to setSwipeRefreshColor calls onRefresh().
 */
public abstract class BaseFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    protected View rootView;
    protected ProgressBar progressBar;
    protected Context activityContext;
    private Unbinder unbinder;

    protected abstract int initPageLayoutID();

    protected abstract void configRecyclerView();

    /**
     * A page that loads through a loader gets its result here.
     */
    protected void LoaderResult(Object result) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activityContext = getActivity();
        rootView = inflater.inflate(initPageLayoutID(), container, false);
        unbinder = ButterKnife.bind(this, rootView);
        configRecyclerView();
        return rootView;
    }

    protected void setSwipeRefreshColor(SwipeRefreshLayout swipeRefreshLayout) {
        swipeRefreshLayout.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimary);
        swipeRefreshLayout.setOnRefreshListener(this);
    }

    protected void showTaost(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
