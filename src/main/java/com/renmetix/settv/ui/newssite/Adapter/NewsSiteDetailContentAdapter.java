/*
 * Renders an article body as a vertical sequence of text, image and YouTube blocks.
 * getItemViewType maps each item's numeric type to a view type, and unknown codes fall back to
 * text. onCreateViewHolder inflates the matching layout, and onBindViewHolder fills it by holder
 * class. Images and video thumbnails load through Glide. Tapping a thumbnail starts
 * AllScreenYoutubeActivity with the extracted video ID. onViewRecycled clears the image views.
 */
package com.renmetix.settv.ui.newssite.Adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.renmetix.settv.Common.LogUtils;
import com.renmetix.settv.R;
import com.renmetix.settv.api.model.NewsContentData;
import com.renmetix.settv.ui.newssite.ViewHolder.NewsImageViewHolder;
import com.renmetix.settv.ui.newssite.ViewHolder.NewsTextViewHolder;
import com.renmetix.settv.ui.newssite.ViewHolder.NewsYoutubeViewHolder;
import com.renmetix.settv.ui.newssite.activity.AllScreenYoutubeActivity;

import java.util.ArrayList;

public class NewsSiteDetailContentAdapter  extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    private static final String TAG = "NewsSiteDetailContentAdapter";

    /**
     * These values equal the content type codes 0, 1 and 2 checked in getItemViewType.
     */
    private static final int NEWSTEXT = 0;
    private static final int NEWSIMAGE = 1;
    private static final int NEWSYOUTUBE = 2;

    private RecyclerView recyclerView;

    private Activity mActivity;
    private ArrayList<NewsContentData> mData;

    public NewsSiteDetailContentAdapter() {

    }

    /**
     * The adapter keeps the caller's list itself, and onBindViewHolder indexes into it by
     * position.
     */
    public NewsSiteDetailContentAdapter(Activity activity, ArrayList<NewsContentData> data) {
        this.mActivity = activity;
        this.mData = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;

            // getItemViewType only ever returns one of these three constants, so one case matches
            // and the holder is set.
            switch (viewType) {
                case NEWSTEXT:
                    LogUtils.debug(TAG,"NEWSTEXT");
                    View viewNewsText = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_news_text, parent, false);
                    viewHolder = new NewsTextViewHolder(viewNewsText);
                    break;

                case NEWSIMAGE:
                    LogUtils.debug(TAG,"NEWSIMAGE");
                    View viewNewsImage = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_news_image, parent, false);
                    viewHolder = new  NewsImageViewHolder(viewNewsImage);

                    break;

                case NEWSYOUTUBE:
                    LogUtils.debug(TAG,"NEWSYOUTUBE");
                    View viewYoutube = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_news_youtube, parent, false);
                    viewHolder = new NewsYoutubeViewHolder(viewYoutube);
                    break;
            }



        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        // Dispatching on holder class gives the same choice as the view type, because each view
        // type creates exactly one holder class.
        if(viewHolder instanceof NewsTextViewHolder){
            ((NewsTextViewHolder) viewHolder).mNewsText.setText(mData.get(position).getContentDataArrayList().getContent());

        }else if(viewHolder instanceof NewsImageViewHolder){
            // Skips the Glide load when the activity is gone, since Glide will not load into a
            // destroyed activity.
            if (mActivity!= null && !mActivity.isDestroyed()) {
                Glide
                        .with(mActivity)
                        .load(mData.get(position).getContentDataArrayList().getContent())
                        .into(((NewsImageViewHolder) viewHolder).mNewsImg);
            }
        }else if(viewHolder instanceof NewsYoutubeViewHolder){
                // The ID is extracted once from the content URL and reused both for the fallback
                // thumbnail and by the click listener below.
                String youtubeVideoId = AllScreenYoutubeActivity.getYouTubeVideoId(mData.get(position).getContentDataArrayList().getContent());

                if (mActivity!=null && !mActivity.isDestroyed()) {
                    // 沒有影片縮圖時改用 YouTube 預設縮圖
                    if (mData.get(position).getContentDataArrayList().getVideoImage() != null) {
                        // The item's own video image takes priority when it is non-null.
                        Glide.with(mActivity)
                                .load(mData.get(position).getContentDataArrayList().getVideoImage()).into(((NewsYoutubeViewHolder) viewHolder).youTubeImg);

                    } else {
                        // With no stored thumbnail, the image URL is derived from the video ID by
                        // getYoutubeImg.
                        Glide.with(mActivity)
                                .load(AllScreenYoutubeActivity.getYoutubeImg(youtubeVideoId)).into(((NewsYoutubeViewHolder) viewHolder).youTubeImg);
                    }

                }
                ((NewsYoutubeViewHolder) viewHolder).youtubeLayout.setVisibility(View.VISIBLE);
                ((NewsYoutubeViewHolder) viewHolder).youTubeImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        LogUtils.debug(TAG ,"mData.size() = " + mData.size());
                        LogUtils.debug(TAG ,"position = " + position);
                        // The intent carries the extracted video ID, not the raw content string,
                        // under the key "YoutubeScreen".
                        Intent intent = new Intent(mActivity, AllScreenYoutubeActivity.class);
                        intent.putExtra("YoutubeScreen", youtubeVideoId);
                        mActivity.startActivity(intent);

                    }
                });
            }
    }

    @Override
    public int getItemViewType(int position) {
        // The type codes map directly to view types. For example, type 1 gives NEWSIMAGE, while
        // type 5 or -1 falls through to NEWSTEXT.
        if (mData.get(position).getType() == 0) {
            return NEWSTEXT;
        } else if(mData.get(position).getType() == 1){
            return NEWSIMAGE;
        }else if(mData.get(position).getType() == 2) {
            return NEWSYOUTUBE;
        }else{
            return NEWSTEXT;
        }

    }
    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        LogUtils.debug(TAG," onViewRecycled NewsImageViewHolder");
        // Text holders have no image, so only image and YouTube holders need their drawable
        // cleared before reuse.
        if(holder instanceof NewsImageViewHolder) {
            LogUtils.debug(TAG," onViewRecycled NewsImageViewHolder ");
            ((NewsImageViewHolder) holder).mNewsImg.setImageDrawable(null);
        }else if(holder instanceof NewsYoutubeViewHolder) {
            LogUtils.debug(TAG," onViewRecycled NewsYoutubeViewHolder ");
            ((NewsYoutubeViewHolder) holder).youTubeImg.setImageDrawable(null);
        }
    }

}
