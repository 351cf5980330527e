/*
 * Adapter behind a RecyclerView with a single row type: each row shows one VidolNews picture and
 * title. A tap on a row passes that row's item to the listener given at construction.
 */
package com.renmetix.settv.ui.newssite.Adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.renmetix.settv.R;
import com.renmetix.settv.api.model.VidolNews;

import java.util.List;

/**
 * [轉接器] 跑馬燈廣告列表: one row (picture and title) per ad of the news site's ad slots. A tap
 * hands the ad to the listener.
 */
public class VidolNewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<VidolNews> mVidolNewsList;
    private VidolNewsListener mListener;

    public interface VidolNewsListener {
        void onItemClick(VidolNews vidolNews);
    }

    /**
     * Keeps the caller's list itself, not a copy, so later changes to it appear once the adapter
     * is notified.
     */
    public VidolNewsAdapter(List<VidolNews> vidolNewsList, VidolNewsListener listener) {
        this.mVidolNewsList = vidolNewsList;
        this.mListener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_vidol_news, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Final, so the click listener below reports the item bound at this position.
        final VidolNews vidolNews = mVidolNewsList.get(position);
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.mTitle.setText(vidolNews.getTitle());
        // Glide is tied to the row view, and into() replaces any earlier load on the same recycled
        // image.
        Glide.with(viewHolder.mImage).load(vidolNews.getImageUrl()).into(viewHolder.mImage);
        // A new listener is set on each bind, so a recycled row reports its current item, not an
        // earlier one.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener must not be null, or a tap throws a NullPointerException.
                mListener.onItemClick(vidolNews);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Reads the live list size, so changes show only once the adapter is notified.
        return mVidolNewsList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView mImage;
        private TextView mTitle;

        public ViewHolder(View itemView) {
            super(itemView);
            mImage = itemView.findViewById(R.id.vidol_news_img);
            mTitle = itemView.findViewById(R.id.vidol_news_title);
        }
    }
}
