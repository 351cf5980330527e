/*
 * ViewPager adapter for a looping news banner. The constructor fills the dot row with one
 * indicator per item. instantiateItem inflates a page for a virtual position, maps it into the
 * list by modulo, shows the slug and image, and on a tap opens the news page with the ID list the
 * caller supplied. Each page's key is the inflated view itself, added on create and removed on
 * destroy.
 */
package com.renmetix.settv.ui.newssite.Adapter;

import android.app.Activity;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.renmetix.settv.common.IntentUtils;
import com.renmetix.settv.R;
import com.renmetix.settv.common.ImageController;
import com.renmetix.settv.api.model.NewsListData;

import java.util.ArrayList;
import java.util.LinkedList;

/**
 * [轉接器] 新聞輪播
 */
public class NewsBannerAdapter extends PagerAdapter implements View.OnClickListener {
    private final String TAG = "NewsBannerAdapter";
    private LinearLayout llDotGroup;
    private Activity mActivity;
    private ArrayList<NewsListData> mData;
    /**
     * The constructor replaces this with the caller's list, and taps do nothing if that list is
     * null.
     */
    private ArrayList<Integer> mBannerNewIdList=new ArrayList<>();
    private LinkedList<View> recycledViews = new LinkedList<View>();

    public NewsBannerAdapter(Activity context, ArrayList<NewsListData> data, LinearLayout llDotGroup, ArrayList<Integer> bannerNewIdList) {
        mActivity = context;
        mData = data;
        this.mBannerNewIdList = bannerNewIdList;
        this.llDotGroup = llDotGroup;
        // Clearing first keeps dots from an earlier adapter out of the row.
        this.llDotGroup.removeAllViews();

        for (int i = 0; i < mData.size(); i++) {
            View dotView = new View(mActivity);
            dotView.setBackgroundResource(R.drawable.dot_bg_selector);
            // Each dot is 20 × 20 px with a 20 px left margin, and every one starts disabled.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(20, 20);
            params.leftMargin = 20;
            dotView.setEnabled(false);
            dotView.setLayoutParams(params);
            llDotGroup.addView(dotView);
        }

    }


    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LayoutInflater mInflater = (LayoutInflater) mActivity.getSystemService(mActivity.LAYOUT_INFLATER_SERVICE);
        View view = mInflater.inflate(R.layout.adapter_banner, container, false);
        ImageView mainim= (ImageView)view.findViewById(R.id.main_img);
        TextView te = (TextView) view.findViewById(R.id.content);
        te.getBackground().setAlpha(150);//0~255透明度值

        // Maps the virtual page to a list index: with 5 items, page 7502 shows item 7502 % 5 = 2.
        int positionInList = position % mData.size();
        te.setText(mData.get(positionInList).getShortSlug());

        // The path is the image file plus the image ID plus ".jpg", passed through
        // ImageController.getImageUrl before Glide loads it.
        String imageFile = ImageController.getImageUrl(mActivity,mData.get(positionInList).getImageFile()+mData.get(positionInList).getImageID()+".jpg");

        if (mActivity!=null && !mActivity.isDestroyed()){
            Glide.with(mActivity)
                    .load(imageFile)
                    .into(mainim);
        }

        // The tag keeps the virtual position, so the click handler recomputes the index against
        // the list size at tap time.
        mainim.setTag(position);
        mainim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View s) {
                int positionInListNum = (int)mainim.getTag() % mData.size();//取目前位置在列表中的索引

                if (mBannerNewIdList!=null){
                    if (mActivity != null) {
                        //暫時停用觸控 1.5 秒，避免連點
                        mActivity.getWindow().setFlags(
                                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                            }
                        }, 1500);
                    }

                    IntentUtils.toNewsPageActivity(mActivity,mBannerNewIdList,
                            mData.get(positionInListNum).getNewsID());
                }
            }
        });
        // The view must be added to the container here and returned as the page key.
        container.addView(view);
        return view;

    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The cast requires the adapter_banner root view to be a RelativeLayout.
        container.removeView((RelativeLayout) object);
    }


    @Override
    public int getCount() {
        // A large fixed count lets paging go well past the last item, and positions wrap through
        // the modulo. An empty list has no pages.
        return mData.isEmpty() ? 0 : 15000;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // This matches because instantiateItem returns the page view as its key.
        return (view == object);
    }
    @Override
    public void onClick(View v) {
    }

}
