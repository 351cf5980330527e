/*
 * Binds a mixed list of related-news and extended-news items into one shared row layout. Each row
 * shows a Glide-loaded thumbnail, an online time and a short slug. The first item of each kind
 * also shows a section header; this is decided by scanning the earlier items with
 * hasEarlierOfType. Tapping a row puts that item's news ID into a one-element list and passes it
 * to IntentUtils.toNewsPageActivity. Recycled rows have their image cleared.
 */
package com.renmetix.settv.ui.newssite.Adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.renmetix.settv.common.IntentUtils;
import com.renmetix.settv.Common.LogUtils;
import com.renmetix.settv.R;
import com.renmetix.settv.api.model.NewsDetailData;

import java.util.ArrayList;

/**
 * The type parameter is not used to pick behaviour: onBindViewHolder checks each element with
 * instanceof, so one list may hold both news kinds.
 */
public class NewsSiteDeatilReAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    private static final String TAG = "NewsSiteDeatilReAdapter";

    private Activity mActivity;
    private ArrayList<T> mData;
    /**
     * Shared by every row's click listener. Each click clears it and adds one ID, so it only ever
     * holds the ID of the row tapped last.
     */
    private ArrayList<Integer> mNewIdList = new ArrayList<>();

    /**
     * The adapter reads the caller's list object directly rather than a copy of it.
     */
    public NewsSiteDeatilReAdapter(Activity activity, ArrayList<T> data) {
        this.mActivity = activity;
        this.mData = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both news kinds use this one layout. attachToRoot is false because RecyclerView attaches
        // the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_news_site_detail_recycleview, parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        // 只有每一類的第一筆顯示標題
        if(mData.get(position) instanceof NewsDetailData.RelateNews){
            // With items [Related, Related, Extend, Extend], position 0 shows 相關新聞, position 1
            // hides the title, position 2 shows 延伸閱讀 and position 3 hides it. Both branches set
            // visibility because a recycled holder may still carry the other state.
            if(hasEarlierOfType(position, NewsDetailData.RelateNews.class)){
                ((ViewHolder) viewHolder).mTitleText.setVisibility(View.GONE);
            }else {
                ((ViewHolder) viewHolder).mTitleText.setVisibility(View.VISIBLE);
                ((ViewHolder) viewHolder).mTitleText.setText("相關新聞");
            }

            // Glide refuses to start a load for a destroyed activity, so the thumbnail is skipped
            // in that case and the text fields are still filled.
            if(mActivity != null && !mActivity.isDestroyed()) {
                // The URL is the image file string followed by the image ID and ".jpg". For
                // example, file "img/" and ID "42" give "img/42.jpg".
                Glide
                        .with(mActivity)
                        .load(((NewsDetailData.RelateNews) mData.get(position)).getImage().getImageFile() + ((NewsDetailData.RelateNews) mData.get(position)).getImage().getImageID() + ".jpg")
                        .into(((ViewHolder) viewHolder).mLeftImage);
            }
            ((ViewHolder) viewHolder).mDateText.setText(((NewsDetailData.RelateNews) mData.get(position)).getOnlineTime());
            ((ViewHolder) viewHolder).mRightText.setText(((NewsDetailData.RelateNews) mData.get(position)).getShortSlug());

            ((ViewHolder) viewHolder).mRelayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clearing first keeps the list at exactly one ID, the one for this row.
                    mNewIdList.clear();
                    mNewIdList.add(((NewsDetailData.RelateNews) mData.get(position)).getNewsID());
                    if(mNewIdList != null){
                        IntentUtils.toNewsPageActivity(mActivity,mNewIdList,((NewsDetailData.RelateNews) mData.get(position)).getNewsID());
                    }
                }
            });

        }else if(mData.get(position) instanceof NewsDetailData.ExtendNews){
            if(mActivity != null && !mActivity.isDestroyed()) {
                Glide
                        .with(mActivity)
                        .load(((NewsDetailData.ExtendNews) mData.get(position)).getImage().getImageFile() + ((NewsDetailData.ExtendNews) mData.get(position)).getImage().getImageID() + ".jpg")
                        .into(((ViewHolder) viewHolder).mLeftImage);
            }
            // Same header rule as related news, decided for its own type. The first extended
            // item in the list shows "延伸閱讀" even if related items came before it.
            if(hasEarlierOfType(position, NewsDetailData.ExtendNews.class)){
                ((ViewHolder) viewHolder).mTitleText.setVisibility(View.GONE);
            }else {
                ((ViewHolder) viewHolder).mTitleText.setVisibility(View.VISIBLE);
                ((ViewHolder) viewHolder).mTitleText.setText("延伸閱讀");
            }


            ((ViewHolder) viewHolder).mDateText.setText(((NewsDetailData.ExtendNews) mData.get(position)).getOnlineTime());
            ((ViewHolder) viewHolder).mRightText.setText(((NewsDetailData.ExtendNews) mData.get(position)).getShortSlug());

            ((ViewHolder) viewHolder).mRelayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mNewIdList.clear();
                    mNewIdList.add(((NewsDetailData.ExtendNews) mData.get(position)).getNewsID());
                    if(mNewIdList != null){
                        IntentUtils.toNewsPageActivity(mActivity,mNewIdList,((NewsDetailData.ExtendNews) mData.get(position)).getNewsID());
                    }
                }
            });
        }
    }


    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Scans positions 0 to position-1 and stops at the first element of the given type. Position 0
     * always yields false, so the first row always shows a header. Each call costs up to position
     * checks.
     */
    private boolean hasEarlierOfType(int position, Class<?> type) {
        for (int i = 0; i < position; i++) {
            if (type.isInstance(mData.get(i))) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        // Drops the old bitmap so a reused row does not briefly show the previous item's picture
        // before its new load finishes.
        LogUtils.debug(TAG," onViewRecycled ViewHolder");
        ((ViewHolder) holder).mLeftImage.setImageDrawable(null);
    }


    /**
     * Caches the row's child views by ID once, so binding does no further view lookups.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder{
        private ImageView mLeftImage;
        private TextView mRightText;
        private RelativeLayout mRelayout;
        private TextView mTitleText;
        private TextView mDateText;

        public ViewHolder(View itemView) {
            super(itemView);
            mLeftImage = itemView.findViewById(R.id.left_image);
            mRightText = itemView.findViewById(R.id.right_text);
            mRelayout = itemView.findViewById(R.id.relayout);
            mTitleText = itemView.findViewById(R.id.news_title);
            mDateText = itemView.findViewById(R.id.date_text);
        }
    }
}
