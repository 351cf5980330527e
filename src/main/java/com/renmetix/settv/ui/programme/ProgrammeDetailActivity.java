/*
 * Resolves a programme id from the launching intent, fetches the full programme from the API, then
 * fills the collapsing header and builds the tab pager from the result. onCreate sizes the header
 * before calling initContent, and the Retrofit callback hands a successful body to LoaderResult,
 * which is the only place the pager adapter is set. Being offline before the request, an
 * unsuccessful response, an empty body or a failed call each end in showNetworkError.
 */
package com.renmetix.settv.ui.programme;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.renmetix.settv.R;
import com.renmetix.settv.api.model.ProgrammeItem;
import com.renmetix.settv.api.model.ProgrammeItems;
import com.renmetix.settv.api.retrofit.manager.APIManager;
import com.renmetix.settv.common.Configs;
import com.renmetix.settv.common.ImageController;
import com.renmetix.settv.common.NetWorkHelper;
import com.renmetix.settv.ui.adapter.SharedViewPagerAdapter;
import com.renmetix.settv.ui.basic.BaseTabActivity;

import java.io.Serializable;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A programme's page: its cover and title in a collapsing header, and the tabs drama (its episodes), intro and
 * photos. The extra Configs.Bundle_key names the programme (a ProgrammeItem, a ProgrammeItems or an id String);
 * the page loads the full programme by its id.
 */
public class ProgrammeDetailActivity extends BaseTabActivity<SharedViewPagerAdapter, Object> {

    ImageView headerCoverImage;
    CollapsingToolbarLayout collapsingToolbar;

    @Override
    protected int initPageLayoutID() {
        return R.layout.tab_activity_programme;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTabMode();
        // 16:9 header height based on screen width
        collapsingToolbar.getLayoutParams().height = getResources().getDisplayMetrics().widthPixels * 9 / 16;
        initContent();
    }

    @Override
    protected void initContent() {
        // The connectivity check comes first, so nothing is parsed or requested while offline.
        if (!NetWorkHelper.checkNetworkConnected(this)) {
            showNetworkError();
            return;
        }
        Serializable data = getIntent().getSerializableExtra(Configs.Bundle_key);
        String id = null;
        // A ProgrammeItems also sets the header title at once, before the fetch; a ProgrammeItem
        // or a String supplies only the id, and the title waits for the loaded programme.
        if (data instanceof ProgrammeItem) {
            id = String.valueOf(((ProgrammeItem) data).getId());
        } else if (data instanceof ProgrammeItems) {
            collapsingToolbar.setTitle(((ProgrammeItems) data).getTitle());
            id = String.valueOf(((ProgrammeItems) data).getId());
        } else if (data instanceof String) {
            id = (String) data;
        }
        // Any other extra, including a missing one, leaves id null, so the page returns with no
        // request, spinner or error shown.
        if (id == null) return;
        progressBar.setVisibility(View.VISIBLE);
        APIManager.INSTANCE.getProgammeData(id, new Callback<ProgrammeItem>() {
            @Override
            public void onResponse(Call<ProgrammeItem> call, Response<ProgrammeItem> response) {
                progressBar.setVisibility(View.GONE);
                // A non-2xx status and a 2xx with an empty body are both treated as a network
                // error.
                if (response.isSuccessful() && response.body() != null) {
                    LoaderResult(response.body());
                } else {
                    showNetworkError();
                }
            }

            @Override
            public void onFailure(Call<ProgrammeItem> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                showNetworkError();
            }
        });
    }

    @Override
    protected void LoaderResult(Object result) {
        ProgrammeItem programme = (ProgrammeItem) result;
        collapsingToolbar.setTitle(programme.getTitle());
        // The app cover image wins; the general image URL is used only when the app cover is null,
        // so an empty string still counts as present.
        String cover = programme.getApp_cover_image_url() != null ? programme.getApp_cover_image_url() : programme.getImage_url();
        ImageController.setImage(this, ImageController.getImageUrl(cover), headerCoverImage);
        // Because the pager is set only here, the tabs appear only after a successful load.
        setViewPager(new SharedViewPagerAdapter(this, getSupportFragmentManager(), programme, 0, "programme", null));
    }
}
