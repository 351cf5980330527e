/*
 * Displays a list of result items as grid cells whose rounded 16:9 picture fills the cell, with
 * the short title set on the holder's text view. The activity and data list come in through the
 * constructor. setCellGrid must provide a positive column count before any bind, because the
 * usable screen width is divided by that count to get the cell width. Each bind starts a Glide
 * load, sizes the image and cell, and wires a click that collects all news ids and opens the news
 * page on the tapped item. Pictures are cleared when holders are recycled.
 */
package com.renmetix.settv.ui.newssite.Adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.renmetix.settv.R;
import com.renmetix.settv.api.model.ResultsListData;
import com.renmetix.settv.common.IntentUtils;
import com.renmetix.settv.common.Logger;
import com.renmetix.settv.ui.newssite.ViewHolder.TextInPhotoViewHolder;

import java.util.ArrayList;

public class StarNewsTwoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Held by reference rather than copied, so the list's current contents drive the item count
     * and binding.
     */
    private ArrayList<ResultsListData> mStarNewsTwoList;
    private RecyclerView mRecycleView;
    private Activity mActivity;
    /**
     * Cleared on each click and refilled with all items' news ids in order; this list is what the
     * news page receives.
     */
    private ArrayList<Integer> mNewIdList = new ArrayList<>();
    /**
     * Column count. At the -1 default the cell width turns out negative, and 0 would throw
     * ArithmeticException, so set it through setCellGrid first.
     */
    private int fortyfiveCellGrid = -1;

    private static final String TAG = "StarNewsTwoAdapter";

    public StarNewsTwoAdapter(Activity mActivity, ArrayList<ResultsListData> mStarNewsTwoList, RecyclerView mRecycleView) {
        this.mActivity = mActivity;
        this.mStarNewsTwoList = mStarNewsTwoList;
        this.mRecycleView = mRecycleView;

    }

    @Override
    public int getItemCount() {
        return this.mStarNewsTwoList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        TextInPhotoViewHolder viewHolder = (TextInPhotoViewHolder) holder;

        String title = mStarNewsTwoList.get(position).getShortSlug();
        viewHolder.TextInPhotoText.setText(title);
        // Skips the load once the activity is destroyed, since Glide will not accept it; the image
        // view keeps its current drawable.
        if(mActivity != null && !mActivity.isDestroyed()) {
            RequestManager requestManager = Glide.with(mActivity);
            RequestBuilder<Drawable> requestBuilder = requestManager.load(mStarNewsTwoList.get(position).getPic());
            requestBuilder.transform(new RoundedCorners(50)).into(viewHolder.TextInPhotoImg);
        }

        DisplayMetrics metrics = new DisplayMetrics();
        mActivity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int devicewidth = metrics.widthPixels;
        // Integer division drops the fraction before the value becomes a double: 1440 / 160 = 9.
        double indent = devicewidth / 160;
        int px_padding = (int) indent;

        double innerAlignmentMargin = metrics.heightPixels / 160;
        int px_innerAlignmentMargin = (int) innerAlignmentMargin;

        // Width 1440, padding 9 and 4 columns: (1440 - 90) / 4 = 337 pixels, with the remainder of
        // the division discarded.
        int cellWith = (devicewidth - (px_padding * 10)) / fortyfiveCellGrid;
        Logger.i("NewsSiteFragment", " 日韓 fortyfiveCellGrid = " + fortyfiveCellGrid);
        Logger.i("NewsSiteFragment", " devicewidth 日韓 = " + cellWith);
        // The 16:9 height is rounded in units of one-sixteenth of the width: 337 / 16.0 = 21.06,
        // rounded to 21, times 9 gives 189.
        double height = Math.round(cellWith / 16.0) * 9;
        int img_height = (int) height;
        ViewGroup.LayoutParams img_params = viewHolder.TextInPhotoImg.getLayoutParams();
        img_params.height = img_height;
        viewHolder.TextInPhotoImg.setLayoutParams(img_params);

        viewHolder.TextInPhotoLayout.getLayoutParams().width = cellWith;
        // The cell is given the image's height, so the picture covers the whole cell.
        viewHolder.TextInPhotoLayout.getLayoutParams().height = img_height;

        viewHolder.TextInPhotoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rebuilding the list at click time keeps the ids in line with the data as it
                // stands when tapped.
                mNewIdList.clear();
                for (int i = 0; i < mStarNewsTwoList.size(); i++) {
                    mNewIdList.add(mStarNewsTwoList.get(i).getNewsID());
                }
                if(mNewIdList != null) {
                    if (mActivity != null) {
                        // Makes the window ignore every touch until the posted runnable clears the
                        // flag 1500 ms later, so repeated taps are not acted on during the launch.
                        mActivity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                        Handler handler = new Handler();
                        Runnable r = new Runnable() {
                            public void run() {
                                mActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                            }
                        };
                        handler.postDelayed(r, 1500);
                    }
                    // The id opened is the one at the position bound to this holder.
                    IntentUtils.toNewsPageActivity(mActivity, mNewIdList, mStarNewsTwoList.get(position).getNewsID());
                }
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_news_site_textinphoto, parent, false);
        return new TextInPhotoViewHolder(view);
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        TextInPhotoViewHolder viewHolder = (TextInPhotoViewHolder) holder;
        // Clears the old picture so a reused holder never briefly shows a different item's image.
        viewHolder.TextInPhotoImg.setImageDrawable(null);
    }

    /**
     * Each bind reads this value, so it must be positive before the first bind and a change only
     * reaches cells that are bound again.
     */
    public void setCellGrid(int fortyfiveCellGrid) {
        this.fortyfiveCellGrid = fortyfiveCellGrid;
    }
}
