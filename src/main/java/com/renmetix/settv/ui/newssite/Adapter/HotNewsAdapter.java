/*
 * RecyclerView adapter that shows hot news items in equal-width cells. Each bind sets the slug
 * text, loads the item's image and sizes the cell from the screen width and the column count given
 * to setCellGrid, with a 16:9 image. Tapping a cell blocks window touches for 1.5 seconds, then
 * passes the IDs of all items and the tapped item's ID to IntentUtils.toNewsPageActivity.
 */
package com.renmetix.settv.ui.newssite.Adapter;

import android.app.Activity;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.renmetix.settv.common.IntentUtils;
import com.renmetix.settv.Common.LogUtils;
import com.renmetix.settv.R;
import com.renmetix.settv.ui.newssite.ViewHolder.HotViewHolder;
import com.renmetix.settv.api.model.NewsListData;

import java.util.ArrayList;

/**
 * [轉接器] 熱門新聞新列表
 */
public class HotNewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Activity mActivity;
    private final static String TAG = "HotNewsAdapter";
    private ArrayList<NewsListData> mHotNewsList;
    private RecyclerView mRecycleView;
    private ArrayList<Integer> mNewIdList=new ArrayList<>();
    /**
     * Starts at -1, so setCellGrid must set a positive column count before any item binds, since
     * the cell width divides by it.
     */
    private int hotCellGrid=-1;

    public HotNewsAdapter(Activity mActivity, ArrayList<NewsListData> mHotNewsList, RecyclerView mRecycleView) {
        this.mActivity = mActivity;
        this.mHotNewsList = mHotNewsList;
        this.mRecycleView = mRecycleView;

    }

    public void setCellGrid(int hotCellGrid){
        this.hotCellGrid = hotCellGrid;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every item uses the same layout, so viewType is ignored.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_news_site_four_view, parent, false);
        return new HotViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        final HotViewHolder hotViewHolder =(HotViewHolder)holder;

        //熱門新聞
        hotViewHolder.HotText.setText(mHotNewsList.get(position).getShortSlug());

        // Glide rejects a destroyed activity, so the image load is skipped then.
        if (mActivity!=null && !mActivity.isDestroyed()){

            Glide.with(mActivity)
                    .load(mHotNewsList.get(position).getImageFile()+mHotNewsList.get(position).getImageID()+".jpg")
                    .into(hotViewHolder.HotImg);
        }

        DisplayMetrics dm = new DisplayMetrics();
        mActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int cellSpacing = dm.widthPixels / 160;
        int innerSpacing = dm.widthPixels / 160;
        // Spacing is width / 160, rounded down, and ten spacings are removed before dividing by
        // the columns: 1080 px and 2 columns give spacing 6 and width (1080 - 60) / 2 = 510.
        int deviceWidth = (dm.widthPixels - (cellSpacing * 10)) / hotCellGrid;

        LogUtils.log("NewsSiteFragment"," 熱門 hotCellGrid= " + hotCellGrid);
        LogUtils.log("NewsSiteFragment"," devicewidth 熱門 = " + deviceWidth);

        int detailpageImageHeight;
        // The quotient is rounded before multiplying by 9: 510 / 16 = 31.875 rounds to 32, giving
        // 288 px.
        double rate = (double)deviceWidth / 16.0;
        detailpageImageHeight = (int) (Math.round(rate) * 9);

        ViewGroup.LayoutParams param = hotViewHolder.HotImg.getLayoutParams();
        param.height = detailpageImageHeight;
        hotViewHolder.HotImg.setLayoutParams(param);

        // Cell height is the image height plus two text lines plus ten inner spacings, e.g. 288 +
        // 2 × lineHeight + 60.
        int totalHeight = hotViewHolder.HotImg.getLayoutParams().height + (hotViewHolder.HotText.getLineHeight() * 2) + (innerSpacing * 10);
        hotViewHolder.HotLayout.getLayoutParams().width = deviceWidth;
        hotViewHolder.HotLayout.getLayoutParams().height = totalHeight;

        hotViewHolder.HotLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The ID list is rebuilt from the current items on each tap, so it matches the
                // list as it is then.
                mNewIdList.clear();
                for (int k=0;k<mHotNewsList.size();k++){
                    mNewIdList.add(mHotNewsList.get(k).getNewsID());
                }
                if (mNewIdList!=null){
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
                    // position is the one captured when this holder was bound.
                    IntentUtils.toNewsPageActivity(mActivity,
                            mNewIdList,
                            mHotNewsList.get(position).getNewsID());
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        return mHotNewsList.size();
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        ((HotViewHolder)holder).HotImg.setImageDrawable(null);
    }
}
