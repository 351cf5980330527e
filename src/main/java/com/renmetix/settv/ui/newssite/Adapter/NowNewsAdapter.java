/*
 * Binds a list of news items to fixed-size grid cells, each showing a rounded photo and the item's
 * short title, and sizes every cell from the screen width and a column count. The owner passes the
 * activity and the data list to the constructor. It must call setCellGrid with a positive column
 * count before any binding, because that count divides the usable width. onBindViewHolder fills
 * the text and loads the image through Glide, computes the cell and image sizes, and attaches a
 * click handler that opens the news page at the clicked item. onViewRecycled clears the picture
 * when a holder is reused.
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
import com.renmetix.settv.api.model.NewsListData;
import com.renmetix.settv.common.ImageController;
import com.renmetix.settv.common.IntentUtils;
import com.renmetix.settv.common.Logger;
import com.renmetix.settv.ui.newssite.ViewHolder.ImmediateViewHolder;

import java.util.ArrayList;

public class NowNewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The backing list is kept by reference, so the owner's later changes show here once the
     * adapter is notified.
     */
    private ArrayList<NewsListData> mNowNewsDataList;
    private RecyclerView mRecycleView;
    private Activity mActivity;
    /**
     * Scratch list that each click clears and refills with the news ids of all items in display
     * order; it is passed to the news page.
     */
    private ArrayList<Integer> mNewIdList = new ArrayList<>();
    /**
     * Column count for the width split. It stays -1 until setCellGrid runs; with -1 the computed
     * cell width comes out negative, and 0 would throw ArithmeticException.
     */
    private int nowNewsCellGrid = -1;

    private static final String TAG = "NowNewsAdapter";

    public NowNewsAdapter(Activity mActivity, ArrayList<NewsListData> mNowNewsDataList, RecyclerView mRecycleView) {
        this.mActivity = mActivity;
        this.mNowNewsDataList = mNowNewsDataList;
        this.mRecycleView = mRecycleView;

    }

    @Override
    public int getItemCount() {
        // The count follows the backing list directly, so an empty list produces no cells.
        return this.mNowNewsDataList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        ImmediateViewHolder viewHolder = (ImmediateViewHolder) holder;

        String title = mNowNewsDataList.get(position).getShortSlug();
        viewHolder.ImmediateText.setText(title);
        // Glide rejects an activity that is already destroyed, so the image load is skipped then
        // and the holder keeps whatever drawable it has.
        if(mActivity != null && !mActivity.isDestroyed()) {
            RequestManager requestManager = Glide.with(mActivity);
            // The image address joins the file path, the image id and ".jpg" with no separator
            // added in between.
            RequestBuilder<Drawable> requestBuilder = requestManager.load(mNowNewsDataList.get(position).getImageFile() + mNowNewsDataList.get(position).getImageID() + ".jpg");
            requestBuilder.transform(new RoundedCorners(50)).into(viewHolder.ImmediateImg);
        }

        DisplayMetrics metrics = new DisplayMetrics();
        mActivity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int devicewidth = metrics.widthPixels;
        // devicewidth / 160 is integer division done before the widening to double, so the
        // fraction is lost: a 1080-pixel width gives 6, not 6.75.
        double indent = devicewidth / 160;
        int px_padding = (int) indent;

        double innerAlignmentMargin = devicewidth / 160;
        int px_innerAlignmentMargin = (int) innerAlignmentMargin;

        // Ten paddings come off the width and the rest is split evenly: with width 1080, padding 6
        // and 3 columns, (1080 - 60) / 3 = 340 pixels per cell.
        int cellWith = (devicewidth - (px_padding * 10)) / nowNewsCellGrid;
        Logger.i("NewsSiteFragment", " 即時 nowNewsCellGrid= " + nowNewsCellGrid);
        Logger.i("NewsSiteFragment", " devicewidth 即時 = " + cellWith);

        //設定主圖片高度
        ViewGroup.LayoutParams img_params = viewHolder.ImmediateImg.getLayoutParams();
        // The image height comes from ImageController rather than from the cell width, so it does
        // not change with the column count.
        int img_height =  ImageController.INSTANCE.viewScaleHeight();
        img_params.height = img_height;
        viewHolder.ImmediateImg.setLayoutParams(img_params);

        int text_height = viewHolder.ImmediateText.getLineHeight();
        // The cell height stacks the image, one text line and ten inner margins; a 200-pixel
        // image, a 40-pixel line and margin 6 give 200 + 40 + 60 = 300.
        int totalHeight = (ImageController.INSTANCE.viewScaleHeight() + text_height) + px_innerAlignmentMargin * 10;

        // Width and height are written into the layout's existing params object instead of a new
        // one.
        viewHolder.ImmediateLayout.getLayoutParams().width = cellWith;
        viewHolder.ImmediateLayout.getLayoutParams().height = totalHeight;

        viewHolder.ImmediateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The ids are rebuilt from the whole list at click time, so they match the list as
                // it is then, not as it was when bound.
                mNewIdList.clear();
                for (int i = 0; i < mNowNewsDataList.size(); i++) {
                    mNewIdList.add(mNowNewsDataList.get(i).getNewsID());
                }
                if(mNewIdList != null) {
                    if (mActivity != null) {
                        // The whole window ignores touches until the delayed task clears this flag
                        // 1500 ms later, so repeat taps during the page launch are dropped.
                        mActivity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                        Handler handler = new Handler();
                        Runnable r = new Runnable() {
                            public void run() {
                                mActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                            }
                        };
                        handler.postDelayed(r, 1500);
                    }
                    // The target id is read at the position this holder was bound with.
                    IntentUtils.toNewsPageActivity(mActivity, mNewIdList, mNowNewsDataList.get(position).getNewsID());
                }
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_news_site_textoutphoto, parent, false);
        return new ImmediateViewHolder(view);
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        ImmediateViewHolder viewHolder = (ImmediateViewHolder) holder;
        // Clearing the drawable keeps a reused holder from showing the previous item's picture
        // before its new image arrives.
        viewHolder.ImmediateImg.setImageDrawable(null);
    }

    /**
     * The value is read on every bind, so a change affects only cells bound afterwards; call it
     * with a positive count before the list first binds.
     */
    public void setCellGrid(int nowNewsCellGrid) {
        this.nowNewsCellGrid = nowNewsCellGrid;
    }
}
