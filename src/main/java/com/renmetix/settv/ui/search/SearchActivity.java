/*
 * Reads the query from the intent, shows it as the screen title, requests the first page of
 * results and, on response, builds a tab pager with one SearchFT page for each non-empty result
 * list. The titles and pages lists are filled in step so that tab i shows titles[i] over pages[i].
 * A missing or empty result shows a no-result toast and a failed call a retry toast; both leave
 * the pager without an adapter.
 */
package com.renmetix.settv.ui.search;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.belrenor.vdapi.model.SearchData;
import com.google.android.material.tabs.TabLayout;
import com.renmetix.settv.R;
import com.renmetix.settv.api.retrofit.manager.APIManager;
import com.renmetix.settv.common.Configs;
import com.renmetix.settv.ui.basic.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The search results for the query of extra Configs.Bundle_key: a tab for the programmes found
 * and one for the events found (SearchFT), each shown only when it has any.
 */
public class SearchActivity extends BaseActivity {

    /**
     * Caps the results asked for; only offset 0 is requested, so one page at most is fetched per
     * search.
     */
    private static final int LIMIT = 20;

    @Override
    protected int initPageLayoutID() {
        return R.layout.tab_activity_programme;
    }

    @Override
    protected void initContent() {
        String query = getIntent().getStringExtra(Configs.Bundle_key);
        setTitle(query);
        final ProgressBar progressBar = findViewById(R.id.progressBar);
        progressBar.setVisibility(View.VISIBLE);
        APIManager.INSTANCE.getSearchData(query, 0, LIMIT, new Callback<SearchData>() {
            @Override
            public void onResponse(Call<SearchData> call, Response<SearchData> response) {
                progressBar.setVisibility(View.GONE);
                SearchData data = response.body();
                // Retrofit gives a null body for an unsuccessful status, so that case lands here
                // too, as does a tab count of zero.
                if (data == null || data.getTabCount() == 0) {
                    Toast.makeText(SearchActivity.this, R.string.search_no_result, Toast.LENGTH_LONG).show();
                    return;
                }
                final List<String> titles = new ArrayList<>();
                final List<Fragment> pages = new ArrayList<>();
                // Programmes are added before events, so with both present programmes are tab 0;
                // with only events, events become tab 0.
                if (data.getProgramme() != null && !data.getProgramme().isEmpty()) {
                    titles.add(getString(R.string.search_programme));
                    pages.add(SearchFT.newInstance(data.getProgramme()));
                }
                if (data.getEvent() != null && !data.getEvent().isEmpty()) {
                    titles.add(getString(R.string.search_event));
                    pages.add(SearchFT.newInstance(data.getEvent()));
                }
                ViewPager pager = findViewById(R.id.viewpager);
                // With this behaviour only the visible page is resumed; the other is held at
                // STARTED until selected. The TabLayout is then linked to this pager so its tabs
                // take the page titles.
                pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
                    @Override
                    public Fragment getItem(int position) {
                        return pages.get(position);
                    }

                    @Override
                    public int getCount() {
                        return pages.size();
                    }

                    @Override
                    public CharSequence getPageTitle(int position) {
                        return titles.get(position);
                    }
                });
                ((TabLayout) findViewById(R.id.tabs)).setupWithViewPager(pager);
            }

            @Override
            public void onFailure(Call<SearchData> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(SearchActivity.this, R.string.retry_tip, Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public boolean onMenuItemClick(android.view.MenuItem menuItem) {
        // Returning false leaves every menu item click unhandled by this screen.
        return false;
    }
}
