/*
 * Shows programme items as poster cards sized from the screen width, and sends a tapped card to
 * login, the garage screen, programme detail or event detail. onBindViewHolder stores each item as
 * its card's tag and registers the adapter as the click listener, so onClick reads the item back
 * from the tapped view. Every element of items must be a ProgrammeItems despite the generic T,
 * because both binding and clicking cast to it.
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
import com.renmetix.settv.member.MemberManager;
import com.renmetix.settv.ui.basic.BaseFragment;
import com.renmetix.settv.ui.main.ViewHolder.MovieViewHolder;

import java.util.LinkedList;

class MovieScrollViewAdapter<T> extends RecyclerView.Adapter<MovieViewHolder> implements View.OnClickListener {

    /**
     * Read by position on every bind and sized by getItemCount; the adapter holds the caller's
     * list, so changes to it show only after a notify call.
     */
    LinkedList<T> items;
    Activity mContext;

    BaseFragment baseFragment;

    public MovieScrollViewAdapter(Activity mContext, LinkedList<T> items, BaseFragment mBaseFragment) {
        this.mContext = mContext;
        this.items = items;
        baseFragment = mBaseFragment;
    }

    @Override
    public void onBindViewHolder(MovieViewHolder holder, int position) {
        // Throws ClassCastException if the list holds anything other than ProgrammeItems.
        ProgrammeItems mEvent = (ProgrammeItems)items.get(position);
        Logger.i("MovieScrollViewAdapter","===== MovieViewHolder =====");
        holder.vImageTitle.setText(mEvent.getTitle() );
        // This is the full device screen width, not the width of the RecyclerView.
        int sWith = Resources.getSystem().getDisplayMetrics().widthPixels;
        ViewGroup.LayoutParams layoutParams = holder.vImage.getLayoutParams();
        // Poster width is a third of the screen and height is 10/7 of that, e.g. 1080 px gives 360
        // wide and 3600/7 = 514 high after integer division.
        layoutParams.width = sWith/3;
        holder.vImage.getLayoutParams().height = layoutParams.width *10/7;
        // The title block is held to the poster width so long titles wrap under the image.
        holder.image_title_group.getLayoutParams().width = layoutParams.width;
        String imgUrl = mEvent.getImage_url();
        Logger.i("MovieScrollViewAdapter","imgUrl: "+imgUrl);
        String url = ImageController.getImageUrl(imgUrl);
        ImageController.setRoundRectangleImage( mContext, url, holder.vImage );
        // A null or empty label hides the badge; "vipfree" in any case is shown as "VIP", and any
        // other value is shown unchanged.
        if (mEvent.getPrime_label() != null && !mEvent.getPrime_label().equals("") && !mEvent.getPrime_label().isEmpty()){
            holder.vPrimeLabel.setVisibility(View.VISIBLE);
            String tmpLabel = mEvent.getPrime_label();
            if (tmpLabel.equalsIgnoreCase("vipfree")){
                tmpLabel = "VIP";
            }
            holder.vPrimeLabel.setText(tmpLabel);
        }else {
            holder.vPrimeLabel.setVisibility(View.GONE);
            // The text is cleared because recycled holders may still carry the previous item's
            // label.
            holder.vPrimeLabel.setText("");
        }
        holder.itemView.setTag( mEvent );
        holder.itemView.setOnClickListener( this );
    }

    @Override
    public MovieViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MovieViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.widget_movie_item, parent, false));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onClick(View v) {
        ProgrammeItems clickItem = (ProgrammeItems) v.getTag();
        Logger.i( "MovieScrollViewAdapter","toPlayerActivity  mov");
        if (mContext!=null) {
            // The whole window ignores touches for 1500 ms, so a second tap in that span cannot
            // start another screen; the Handler is built on the thread running onClick.
            mContext.getWindow().setFlags( WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE );
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mContext.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                }
            }, 1500);
        }
        // The screen view is sent only when a fragment was given, or when the activity was started
        // with a ProgrammeData extra under Configs.Bundle_key.
        if (baseFragment!=null){
            MatomoFunctions.INSTANCE.sendMatomoScreenView(mContext, mContext.getString(R.string.ga_programme_label, clickItem.getTitle()), "");
        }else if(mContext.getIntent().getSerializableExtra(Configs.Bundle_key) instanceof ProgrammeData){
            MatomoFunctions.INSTANCE.sendMatomoScreenView(mContext, mContext.getString(R.string.ga_programme_label, clickItem.getTitle()), "");
        }
        // The programmes match ignores case, but the events match below is case-sensitive; any
        // other item_type does nothing after the analytics call.
        if (clickItem.getItem_type()!=null && clickItem.getItem_type().equalsIgnoreCase(mContext.getString(R.string.itemtype_programmes))){
            if (clickItem.getCustom_player()!=null){
                // Player id 4 opens the garage screen for logged-in members and the login screen
                // for everyone else; any other id, or no custom player, opens programme detail.
                if (clickItem.getCustom_player().getPlayerid()==4){
                    if (MemberManager.getInstance().isLogin()) {
                        IntentUtils.toGarageActivity( mContext, clickItem.getLast_episode_id(), clickItem.getCustom_player().getApp_vidol_url(), clickItem.getCustom_player().getU_ip() );
                    }else{
                        IntentUtils.toLogin(mContext);
                    }

                }else {
                    IntentUtils.toProgrammeDetailActivity( mContext, clickItem, v.findViewById( R.id.headerImage ) );
                }
            }else {
                IntentUtils.toProgrammeDetailActivity( mContext, clickItem, v.findViewById( R.id.headerImage ) );
            }
        }else if (mContext.getString(R.string.itemtype_events).equals(clickItem.getItem_type())){
            // The event screen gets only id, title and cover image URL copied from the programme
            // item.
            EventItem mItem = new EventItem();
            mItem.setId(clickItem.getId());
            mItem.setTitle(clickItem.getTitle());
            mItem.setApp_cover_image_url(clickItem.getApp_cover_image_url());
            IntentUtils.toEventDetailActivity(mContext,mItem, v.findViewById(R.id.headerImage));
        }
    }
}
