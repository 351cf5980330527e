package com.renmetix.settv.ui.programme;

import androidx.fragment.app.FragmentStatePagerAdapter;

import com.renmetix.settv.R;
import com.renmetix.settv.ui.basic.BaseTabActivity;

/**
 * A programme's page. Not written yet: the tab screen's frame, with no tabs.
 */
public class ProgrammeDetailActivity extends BaseTabActivity<FragmentStatePagerAdapter, Object> {

    @Override
    protected int initPageLayoutID() {
        return R.layout.tab_activity_programme;
    }

    @Override
    protected void initContent() {
    }

    @Override
    protected void LoaderResult(Object result) {
    }
}
