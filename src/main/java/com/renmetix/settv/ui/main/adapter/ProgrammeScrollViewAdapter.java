/*
 * Shows programme items as landscape cards half the screen wide with a 16:9 image, and opens
 * programme or event detail when one is tapped. onBindViewHolder tags each card with its item and
 * registers the adapter as click listener, which onClick relies on to recover the item. Elements
 * of items must be ProgrammeItems despite the generic T.
 */
package com.renmetix.settv.ui.main.adapter;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.recyclerview.widget.RecyclerView;

import com.renmetix.settv.R;
import com.renmetix.settv.analytics.MatomoFunctions;
import com.renmetix.settv.api.model.EventItem;
import com.renmetix.settv.api.model.ProgrammeData;
import com.renmetix.settv.api.model.ProgrammeItems;
import com.renmetix.settv.common.Configs;
import com.renmetix.settv.common.ImageController;
import com.renmetix.settv.common.IntentUtils;
import com.renmetix.settv.common.Logger;
import com.renmetix.settv.ui.basic.BaseFragment;
import com.renmetix.settv.ui.main.ViewHolder.ProgrammeViewHolder;

import java.util.LinkedList;

class ProgrammeScrollViewAdapter<T> extends RecyclerView.Adapter<ProgrammeViewHolder> implements View.OnClickListener {

    /**
     * The caller's list is read directly on each bind, so later changes appear only after a notify
     * call.
     */
    LinkedList<T> items;
    Activity mContext;

    BaseFragment baseFragment;

    public ProgrammeScrollViewAdapter(Activity mContext, LinkedList<T> items, BaseFragment mBaseFragment) {
        this.mContext = mContext;
        this.items = items;
        baseFragment = mBaseFragment;
    }

    @Override
    public void onBindViewHolder(ProgrammeViewHolder holder, int position) {
        // Throws ClassCastException if the list holds anything but ProgrammeItems.
        ProgrammeItems mProgramme = (ProgrammeItems)items.get(position);
        Logger.i( "MovieScrollViewAdapter"," TYPE_Programme ");
        holder.headerImage_title.setText(mProgramme.getTitle() );
        // Screen width, not parent width: 1080 px gives a 540 px card and 540*9/16 = 303 px height
        // after integer division.
        int sWith = Resources.getSystem().getDisplayMetrics().widthPixels;
        ViewGroup.LayoutParams layoutParams = holder.headerImage.getLayoutParams();
        layoutParams.width = sWith/2;
        holder.headerImage.getLayoutParams().height = layoutParams.width *9/16;
        // The title block is kept to the image width so titles wrap beneath it.
        holder.headerImage_title_group.getLayoutParams().width = layoutParams.width;
        String url = ImageController.getImageUrl( mProgramme.getImage_url() );
        ImageController.setRoundRectangleImage( mContext, url, holder.headerImage );
        holder.itemView.setTag( mProgramme );
        holder.itemView.setOnClickListener( this );
    }

    @Override
    public ProgrammeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new ProgrammeViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_programme_scroller, parent, false));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onClick(View v) {

        Logger.i( "MovieScrollViewAdapter" ,  " onClick " );
        // Only views tagged with a ProgrammeItems act on a tap.
        if (v.getTag()!=null && v.getTag() instanceof ProgrammeItems) {
            Logger.i( "MovieScrollViewAdapter" ,  " click ProgrammeItems = " );
            ProgrammeItems clickItem = (ProgrammeItems) v.getTag();
            Logger.i( "MovieScrollViewAdapter" ,  "toPlayerActivity  pro" );
            if (mContext!=null) {
                // The whole window ignores touches for 1500 ms after a tap, so a second quick tap
                // cannot open another screen; the Handler is built on the thread running onClick.
                mContext.getWindow().setFlags( WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE );
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mContext.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                    }
                }, 1500);
            }
            // Analytics is sent when a fragment was given, or when the activity was started with a
            // ProgrammeData extra under Configs.Bundle_key.
            if (baseFragment!=null){
                MatomoFunctions.INSTANCE.sendMatomoScreenView(mContext, mContext.getString(R.string.ga_programme_label, clickItem.getTitle()), "");
            }else if(mContext.getIntent().getSerializableExtra(Configs.Bundle_key) instanceof ProgrammeData){
                MatomoFunctions.INSTANCE.sendMatomoScreenView(mContext, mContext.getString(R.string.ga_programme_label, clickItem.getTitle()), "");
            }

            // Both item_type checks are case-sensitive; any other value, or none, does nothing.
            if (mContext.getString(R.string.itemtype_programmes).equals(clickItem.getItem_type())){
                IntentUtils.toProgrammeDetailActivity(mContext,clickItem, v.findViewById(R.id.headerImage));
            }else if (mContext.getString(R.string.itemtype_events).equals(clickItem.getItem_type())){
                // The event screen receives only the id, title and cover image URL copied from the
                // programme item.
                EventItem mItem = new EventItem();
                mItem.setId(clickItem.getId());
                mItem.setTitle(clickItem.getTitle());
                mItem.setApp_cover_image_url(clickItem.getApp_cover_image_url());
                IntentUtils.toEventDetailActivity(mContext,mItem, v.findViewById(R.id.headerImage));
            }
        }
    }
}
