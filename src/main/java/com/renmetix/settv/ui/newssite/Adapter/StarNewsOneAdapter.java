/*
 * Shows a list of result items as grid cells in which a rounded 16:9 picture fills the whole cell,
 * with the short title set on the holder's text view. The owner supplies the activity and list to
 * the constructor. It must call setCellGrid with a positive column count before binding, because
 * the cell width is the usable screen width divided by that count. Each bind loads the picture
 * with Glide, sizes the image and the cell, and sets a click handler that gathers every item's
 * news id and opens the news page at the tapped one. Recycled holders have their picture cleared.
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

public class StarNewsOneAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * This list is held by reference, not copied; getItemCount and every bind read it directly.
     */
    private ArrayList<ResultsListData> mStarNewsOneList;
    private RecyclerView mRecycleView;
    private Activity mActivity;
    /**
     * Refilled on every click with the news ids of the whole list, in order, then handed to the
     * news page.
     */
    private ArrayList<Integer> mNewIdList = new ArrayList<>();
    /**
     * Number of columns. The -1 default makes the cell width negative, and 0 would throw
     * ArithmeticException, so setCellGrid must run first.
     */
    private int seventeenCellGrid = -1;

    private static final String TAG = "StarNewsOneAdapter";

    public StarNewsOneAdapter(Activity mActivity, ArrayList<ResultsListData> mStarNewsOneList, RecyclerView mRecycleView) {
        this.mActivity = mActivity;
        this.mStarNewsOneList = mStarNewsOneList;
        this.mRecycleView = mRecycleView;

    }

    @Override
    public int getItemCount() {
        return this.mStarNewsOneList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        TextInPhotoViewHolder viewHolder = (TextInPhotoViewHolder) holder;

        String title = mStarNewsOneList.get(position).getShortSlug();
        viewHolder.TextInPhotoText.setText(title);
        // The load is skipped for a destroyed activity, which Glide refuses; the image view then
        // keeps its current drawable.
        if(mActivity != null && !mActivity.isDestroyed()) {
            RequestManager requestManager = Glide.with(mActivity);
            RequestBuilder<Drawable> requestBuilder = requestManager.load(mStarNewsOneList.get(position).getPic());
            requestBuilder.transform(new RoundedCorners(50)).into(viewHolder.TextInPhotoImg);
        }

        DisplayMetrics metrics = new DisplayMetrics();
        mActivity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int devicewidth = metrics.widthPixels;
        // The integer division runs before the widening, so 1080 / 160 gives 6 and the fraction is
        // dropped.
        double indent = devicewidth / 160;
        int px_padding = (int) indent;

        double innerAlignmentMargin = metrics.heightPixels / 160;
        int px_innerAlignmentMargin = (int) innerAlignmentMargin;

        // With width 1080, padding 6 and 3 columns: (1080 - 6 * 10) / 3 = 340 pixels per cell.
        int cellWith = (devicewidth - (px_padding * 10)) / seventeenCellGrid;
        Logger.i("NewsSiteFragment", " 華流 seventeenCellGrid = " + seventeenCellGrid);
        Logger.i("NewsSiteFragment", " devicewidth 華流 = " + cellWith);
        // Rounding happens before the multiply, so the height is always a multiple of 9: 340 /
        // 16.0 = 21.25, rounded to 21, times 9 gives 189.
        double height = Math.round(cellWith / 16.0) * 9;
        int img_height = (int) height;
        ViewGroup.LayoutParams img_params = viewHolder.TextInPhotoImg.getLayoutParams();
        img_params.height = img_height;
        viewHolder.TextInPhotoImg.setLayoutParams(img_params);

        viewHolder.TextInPhotoLayout.getLayoutParams().width = cellWith;
        // The cell is exactly as tall as the image, which leaves no separate row for the title.
        viewHolder.TextInPhotoLayout.getLayoutParams().height = img_height;

        viewHolder.TextInPhotoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Collecting the ids at click time keeps them in step with the list's current
                // contents.
                mNewIdList.clear();
                for (int i = 0; i < mStarNewsOneList.size(); i++) {
                    mNewIdList.add(mStarNewsOneList.get(i).getNewsID());
                }
                if(mNewIdList != null) {
                    if (mActivity != null) {
                        // Touches on the whole window are ignored for 1500 ms, until the posted
                        // task clears the flag, so a quick second tap cannot start another launch.
                        mActivity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                        Handler handler = new Handler();
                        Runnable r = new Runnable() {
                            public void run() {
                                mActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                            }
                        };
                        handler.postDelayed(r, 1500);
                    }
                    // The opened id belongs to the position captured when this holder was bound.
                    IntentUtils.toNewsPageActivity(mActivity, mNewIdList, mStarNewsOneList.get(position).getNewsID());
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
        // A reused holder starts blank instead of showing the last item's picture.
        viewHolder.TextInPhotoImg.setImageDrawable(null);
    }

    /**
     * Read on each bind; set a positive count before the first bind, and rebind the cells for a
     * change to reach them.
     */
    public void setCellGrid(int seventeenCellGrid) {
        this.seventeenCellGrid = seventeenCellGrid;
    }
}
