/*
 * Shows the photos passed in the intent as swipeable pages, with a title line that follows the
 * current page. The title resource is filled with the title, a 1-based page number and the photo
 * count. The page listener updates it on each swipe, and onCreate sets it once for the opening
 * page.
 */
package com.renmetix.settv.ui;

import android.os.Bundle;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.renmetix.settv.R;
import com.renmetix.settv.Retrofit.model.GalleryImageData;
import com.renmetix.settv.api.model.GalleryImageItem;
import com.renmetix.settv.common.Configs;
import com.renmetix.settv.ui.adapter.ImagePagerAdapter;
import com.renmetix.settv.ui.basic.BaseAppCompatActivity;

import java.util.LinkedList;

/**
 * The gallery pager: the photos of Configs.Bundle_key (a GalleryImageData) one a page, opened at
 * Configs.Bundle_key_TabIndex, under the title Configs.Bundle_TitleString and the page number.
 */
public class ImagePagerActivity extends BaseAppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_pager);
        GalleryImageData data = (GalleryImageData) getIntent().getSerializableExtra(Configs.Bundle_key);
        // A missing extra gives an empty list, so the pager has no pages and the title's count is
        // 0.
        LinkedList<GalleryImageItem> images = data == null ? new LinkedList<>() : data.getGalleryImageItems();
        String title = getIntent().getStringExtra(Configs.Bundle_TitleString);
        TextView titleView = findViewById(R.id.title);
        ViewPager pager = findViewById(R.id.viewpager);
        pager.setAdapter(new ImagePagerAdapter(this, images, null));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // position is 0-based, so the third photo shows as 3. A null title is formatted as
                // an empty string.
                titleView.setText(getString(R.string.image_pager_title, title == null ? "" : title, position + 1, images.size()));
            }
        });
        int index = getIntent().getIntExtra(Configs.Bundle_key_TabIndex, 0);
        pager.setCurrentItem(index);
        // The opening page's title is written here directly, so it does not depend on whether
        // setCurrentItem fires onPageSelected.
        titleView.setText(getString(R.string.image_pager_title, title == null ? "" : title, index + 1, images.size()));
        findViewById(R.id.close_btn).setOnClickListener(v -> finish());
    }
}
