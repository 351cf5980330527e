/*
 * Supplies a ViewPager with one page per gallery item, each page an inflated image cell whose
 * ImageView is loaded from that item's image address. Pages removed by destroyItem are queued in
 * recycledViews, and instantiateItem takes from the front of that queue before inflating anything
 * new, so removed pages are reused instead of being inflated again.
 */
package com.renmetix.settv.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.viewpager.widget.PagerAdapter;

import com.renmetix.settv.R;
import com.renmetix.settv.api.model.GalleryImageItem;
import com.renmetix.settv.common.ImageController;

import java.util.LinkedList;

public class ImagePagerAdapter extends PagerAdapter {
    private Activity mActivity;
    private LinkedList<View> recycledViews = new LinkedList<>();
    private LinkedList<GalleryImageItem> mProgrammeImageArray;
    private ImageView firstImage;

    /**
     * The list is held by reference, so changes made to it elsewhere also change what getCount and
     * instantiateItem see.
     */
    public ImagePagerAdapter(Activity mActivity, LinkedList<GalleryImageItem> mProgrammeImageArray, ImageView firstImage) {
        this.mProgrammeImageArray = mProgrammeImageArray;
        this.firstImage = firstImage;
        this.mActivity = mActivity;
    }

    @Override

    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        container.removeView(view);
            /*
                從container移除的view保存到recycledViews集合中以便重用
             */
        if (object != null) {
            recycledViews.addLast(view);
        }
    }

    @Override
    public int getCount() {
        // A null list yields zero pages rather than an exception.
        return mProgrammeImageArray == null ? 0 : mProgrammeImageArray.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key object, so an identity
        // comparison is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View viewContainer;
        ImageView view;
        ProgressBar progressBar;

        // A reused page still shows its old image until setImage below replaces it.
        if (recycledViews != null && recycledViews.size() > 0) {
            // 重用已回收的頁面 view
            viewContainer = recycledViews.getFirst();
            view = (ImageView) viewContainer.findViewById(R.id.icon);
            progressBar = (ProgressBar) viewContainer.findViewById(com.renmetix.settv.vidol.R.id.progressBar);
            recycledViews.removeFirst();
        } else {
            // Inflated with attachToRoot false, so the addView below is what actually puts the
            // page into the container.
            viewContainer = LayoutInflater.from(container.getContext()).inflate(R.layout.cell_imagepage, container, false);
            view = (ImageView) viewContainer.findViewById(R.id.icon);
            progressBar = (ProgressBar) viewContainer.findViewById(com.renmetix.settv.vidol.R.id.progressBar);
        }

        String url = mProgrammeImageArray.get(position).getImage_url();
        ImageController.setImage(mActivity, ImageController.getImageUrl(url), view);
        container.addView(viewContainer);
        return viewContainer;
    }

}
