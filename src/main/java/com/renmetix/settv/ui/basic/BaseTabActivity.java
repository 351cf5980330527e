/*
 * Base for screens that show pages in a ViewPager under a TabLayout, with a toolbar, a progress
 * bar and snackbar messages. Subclasses supply the layout, which must contain the tabs, viewpager,
 * progressBar and toolbar views, and a content loading step. onCreate binds those views, and the
 * subclass then passes its page adapter to setViewPager. The activity is also its own loader
 * callback and builds a CustomLoader producing T.
 */
package com.renmetix.settv.ui.basic;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renmetix.settv.R;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;
import com.renmetix.settv.Common.LogUtils;
import com.renmetix.settv.baselibs.CustomLoader;
import com.renmetix.settv.common.Configs;

public abstract class BaseTabActivity<S extends FragmentStatePagerAdapter, T> extends
        BaseAppCompatActivity implements LoaderManager.LoaderCallbacks<T> {

    @BindView(com.renmetix.settv.R.id.tabs)
    protected TabLayout tabLayout;
    @BindView(com.renmetix.settv.R.id.viewpager)
    protected ViewPager viewPager;
    @BindView(R.id.progressBar)
    public ProgressBar progressBar;
    @BindView(R.id.toolbar)
    protected Toolbar mToolbar;
    protected final String TAG = "BaseTabActivity";

    /**
     * Layout resource inflated in onCreate before binding, so it must contain every view bound
     * above.
     */
    protected abstract int initPageLayoutID();

    /**
     * Loads the screen's content; the retry action in showNetworkError calls it again.
     */
    protected abstract void initContent();

    protected abstract void LoaderResult(Object result);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(initPageLayoutID());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        // Views are bound only here, so mToolbar and tabLayout stay null until this line and the
        // toolbar and tab setup must come after it.
        ButterKnife.bind(this);
        setToolbar(mToolbar);
        setTitle("");
        LogUtils.debug("BaseTabActivity", "statusbar.heigth:" + getStatusBarHeight());
        // Scrollable is the default; subclasses can call setTabMode after onCreate to switch to
        // fixed-width tabs.
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
    }

    /**
     * getIdentifier returns 0 when the platform has no status_bar_height dimension, and in that
     * case the result stays 0.
     */
    private int getStatusBarHeight() {
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    protected void setTabMode() {
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
    }

    /**
     * A non-null adapter rebuilds the tabs from the pager's pages; null detaches the pager and
     * clears the tabs so no stale tabs stay visible.
     */
    protected void setViewPager(S adapter) {
        viewPager.setAdapter(adapter);
        if (adapter != null)
            tabLayout.setupWithViewPager(viewPager);
        else
            tabLayout.removeAllTabs();
    }

    protected void setToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public Loader<T> onCreateLoader(int loaderId, Bundle args) {
        return new CustomLoader<>(this, args.getBoolean(Configs.Bundle_key_isLoad));
    }

    @Override
    public void onLoadFinished(Loader<T> loader, T result) {

    }

    @Override
    public void onLoaderReset(Loader<T> loader) {

    }

    //SnackBar message
    public void showSnackbar(String str) {
        // The pager serves as the anchor view from which Snackbar finds a parent to show in.
        Snackbar.make(viewPager, str, Snackbar.LENGTH_LONG).show();
    }

    public void showNetworkError() {
        LogUtils.info("casey", " 000000000~");
        // The indefinite snackbar stays until the user dismisses it or taps retry, which calls
        // initContent to reload.
        Snackbar.make(viewPager, getString(com.renmetix.settv.R.string.miss_connect), Snackbar.LENGTH_INDEFINITE).setAction(getString(com.renmetix.settv.R.string.retry), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initContent();
            }
        }).show();
    }

    public Toolbar getmToolbar() {
        return mToolbar;
    }
}
