/*
 * Shows a star's detail page with a collapsing header, a blurred cover image and tabbed content.
 * onCreate switches to tab mode, sizes the header, then reads the intent extra. A full StarItems
 * is used at once, while a ProgCastItem or numeric String only supplies an id for a server fetch.
 * Once the StarItems is known, processViewPager tracks the screen, subscribes to an MQTT topic
 * built from the star's id, sets the localized title and portrait, and builds the pager. The topic
 * is kept so onResume can subscribe again after a pause.
 */
package com.renmetix.settv.ui.star;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.renmetix.settv.Common.BlurImageAmeliorate;
import com.renmetix.settv.Common.LogUtils;
import com.renmetix.settv.analytics.MatomoFunctions;
import com.renmetix.settv.mqtt.MqttManager;
import com.renmetix.settv.R;
import com.renmetix.settv.api.retrofit.manager.APIManager;
import com.renmetix.settv.common.ImageController;
import com.renmetix.settv.common.NetWorkHelper;
import com.renmetix.settv.baselibs.Utility;
import com.renmetix.settv.common.Configs;
import com.renmetix.settv.ui.adapter.SharedViewPagerAdapter;
import com.renmetix.settv.ui.basic.BaseTabActivity;
import com.belrenor.vdapi.model.ProgCastItem;
import com.belrenor.vdapi.model.StarItems;

import java.io.Serializable;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StarDetailActivity<T> extends BaseTabActivity {

    @BindView(R.id.headerImage)
    ImageView headerImage;
    @BindView(R.id.headerCoverImage)
    ImageView headerCoverImage;
    @BindView(R.id.collapsing_toolbar)
    CollapsingToolbarLayout collapsingToolbar;
    private final String TAG = getClass().getSimpleName();
    private StarItems starItems;
    private SharedViewPagerAdapter viewPagerAdapter;
    /**
     * Set in processViewPager and reused by processMqtt on every later resume.
     */
    private String mCurrentMqttTopic;
    /**
     * True from onPause until the next onResume consumes it.
     */
    private boolean isPause;

    @Override
    protected int initPageLayoutID() {
        return R.layout.tab_activity_star;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTabMode();
        // 16:9 header height based on screen width
        collapsingToolbar.getLayoutParams().height = getResources().getDisplayMetrics().widthPixels * 9 / 16;
        initContent();
    }

    private void processViewPager() {
        if (starItems != null){
            // For star id 42 the path is "/celebrities/42", which is both the tracked page suffix
            // and the MQTT topic.
            String path = "/celebrities/" + starItems.getId();
            MatomoFunctions.Tracker.trackScreen(this, "celebrities", "https://streaming.example" + path);
            mCurrentMqttTopic = path;
            processMqtt();
            // Only an exact "zh-TW" locale shows the Chinese stage name; every other locale gets
            // the English one.
            if (Utility.getLocale().equals("zh-TW")) {
                collapsingToolbar.setTitle(starItems.getChinese_stage_name());
            } else {
                collapsingToolbar.setTitle(starItems.getEnglish_stage_name());
            }
            ImageController.setRoundImage(this, starItems.getPortrait_image_url(), R.drawable.ic_profile_not_login, getBitmapTarget(headerImage));
            viewPagerAdapter = new SharedViewPagerAdapter(this, getSupportFragmentManager(), starItems, 0, "star", null);
            setViewPager(viewPagerAdapter);

        }
    }

    @Override
    protected void initContent() {
        if (NetWorkHelper.checkNetworkConnected(this)) {
            // The extra may be a StarItems, a ProgCastItem or a String id. Any other type, or no
            // extra, leaves the page unfilled with no error shown.
            Serializable data = getIntent().getSerializableExtra(Configs.Bundle_key);
            if (data instanceof StarItems) {
                starItems = (StarItems) data;

                processViewPager();

            } else if (data instanceof ProgCastItem) {
                ProgCastItem castItem = (ProgCastItem) data;
                // This shows the Chinese name whatever the locale; processViewPager sets the title
                // again once the fetched StarItems arrives.
                collapsingToolbar.setTitle(castItem.getChinese_stage_name());
                ImageController.setRoundImage(this, castItem.getPortrait_image_url(), R.drawable.ic_profile_not_login, getBitmapTarget(headerImage));
                getStarData(castItem.getId());
            } else if (data instanceof String) {
                // The string must hold a decimal integer; other text makes Integer.valueOf throw
                // NumberFormatException.
                getStarData(Integer.valueOf((String) data));
            }


        } else {
            showNetworkError();
        }

    }

    /**
     * When the bitmap arrives, a rounded copy goes into headerImage and a blurred copy fills
     * headerCoverImage, so one download feeds both views.
     */
    private BitmapImageViewTarget getBitmapTarget(ImageView imageView) {
        return new BitmapImageViewTarget(imageView) {
            @Override
            protected void setResource(Bitmap resource) {
                super.setResource(resource);
                ImageController.setRoundImage(StarDetailActivity.this, resource, headerImage);
                headerCoverImage.setImageBitmap(new BlurImageAmeliorate().blurImageAmeliorate(resource));
            }
        };
    }

    @Override
    protected void LoaderResult(Object obj) {

    }

    /**
     * If MqttManager.Companion.getInstance returns null, the subscription is skipped without
     * error.
     */
    private void processMqtt() {
        MqttManager mqManager = MqttManager.Companion.getInstance(getApplicationContext());
        if (mqManager != null) {
            mqManager.subscribeTopic(mCurrentMqttTopic);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first resume after onCreate finds isPause false and skips this, since
        // processViewPager has already subscribed.
        if (isPause) {
            processMqtt();
            isPause = false;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        isPause = true;
    }

    /**
     * A successful reply with a body replaces starItems and rebuilds the header and pager through
     * processViewPager.
     */
    private void getStarData(int starId) {
        APIManager.INSTANCE.getStarData(starId, new Callback<StarItems>() {
            @Override
            public void onResponse(Call<StarItems> call, Response<StarItems> response) {
                // Unsuccessful responses change nothing, so the page keeps whatever the intent
                // already showed; failures are logged and show the network error.
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        starItems = response.body();
                        processViewPager();
                    } else {
                        LogUtils.log(TAG, " getStarData response.isSuccessful(false) ");
                    }
                }
            }

            @Override
            public void onFailure(Call<StarItems> call, Throwable t) {
                LogUtils.log(TAG, " getStarData onFailure " + t);
                // A failed call shows the same error as starting offline.
                showNetworkError();
            }
        });

    }

}
