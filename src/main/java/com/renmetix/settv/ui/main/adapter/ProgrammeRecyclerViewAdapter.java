/*
 * Adapter for a vertical list that mixes programme and event cards with live-stream rows, and each
 * live row uses either a native live player or a YouTube player; getItemViewType picks the row
 * kind from each item. convert receives an isScrolling flag and only loads card images while the
 * list is not scrolling. The isPlay flag, the latest viewer count and the one YouTube player
 * object live on the adapter, so PlayerPlay, PlayerPause and UpdateCount can reach the live rows
 * from outside. Taps on cards read the item from the view tag and open the matching detail screen.
 */
package com.renmetix.settv.ui.main.adapter;

import android.app.Activity;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renmetix.settv.R;
import com.renmetix.settv.analytics.MatomoFunctions;
import com.renmetix.settv.api.model.EventItem;
import com.renmetix.settv.api.model.LiveData;
import com.renmetix.settv.api.model.ProgrammeData;
import com.renmetix.settv.api.model.ProgrammeItems;
import com.renmetix.settv.baselibs.SetTvManagr;
import com.renmetix.settv.common.Configs;
import com.renmetix.settv.common.ImageController;
import com.renmetix.settv.common.IntentUtils;
import com.renmetix.settv.common.Logger;
import com.renmetix.settv.ui.adapter.BaseRecyclerAdapter;
import com.renmetix.settv.ui.basic.BaseFragment;
import com.renmetix.settv.ui.main.ViewHolder.LiveDataViewHolder;
import com.renmetix.settv.ui.main.ViewHolder.MixedViewHolder;
import com.renmetix.settv.ui.main.ViewHolder.ProgrammeViewHolder;
import com.renmetix.settv.ui.main.ViewHolder.YoutubeViewHolder;
import com.renmetix.settv.ui.player.CustomLiveCountView;
import com.renmetix.settv.ui.player.LivePlayerVideo;
import com.renmetix.settv.ui.player.LiveYoutubeVideo;

import java.util.LinkedList;

public class ProgrammeRecyclerViewAdapter<T>  extends BaseRecyclerAdapter<T> {
    private static final String TAG = "ProgrammeRecyclerViewAdapter";
    private Activity activity;
    /**
     * View type codes returned by getItemViewType and switched on in convert and
     * onCreateViewHolder; TYPE_Event is also the fallback for unmatched items.
     */
    private static final int TYPE_Event = 0;
    private static final int TYPE_Programme = 1;
    private static final int TYPE_Live = 2;
    private static final int TYPE_Youtube = 3;

    private BaseFragment baseFragment;
    private SetTvManagr.OnloadMoreListener onloadMoreListener = null;
    /**
     * Handed to each live or YouTube row when it is set up; starts from the constructor argument.
     */
    private boolean isPlay = false;
    /**
     * Count view of the most recently bound native live row, kept so UpdateCount can change it
     * without a rebind.
     */
    private CustomLiveCountView mCountLive;
    /**
     * Last count received, so a live row bound later still starts with the current number.
     */
    private int liveCount = 0;
    private LiveYoutubeVideo liveYoutubeVideo;
    /**
     * Set after the first YouTube row is set up and never cleared, so later binds of a YouTube row
     * create no new player.
     */
    private  boolean isYoutubeInit = false;

    public ProgrammeRecyclerViewAdapter(Activity mContext, BaseFragment mBaseFragment, RecyclerView recyclerView, LinkedList<T> datas, boolean mPlay) {
        super(mContext, recyclerView, datas);
        activity= mContext;
        baseFragment = mBaseFragment;
        // The constructor installs its own vertical LinearLayoutManager on the given RecyclerView,
        // replacing any set earlier.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        isPlay = mPlay;
    }

    /**
     * A YouTube player is paused straight away, and every row is rebound so the live row re-runs
     * initPlayerData with isPlay false.
     */
    public void PlayerPause() {
        isPlay = false;
        if (liveYoutubeVideo!=null){
            liveYoutubeVideo.setPlayYoutube(false);
        }
        notifyDataSetChanged();
    }

    /**
     * Mirror of PlayerPause: the YouTube player is told directly, and a full rebind passes isPlay
     * true to the live row.
     */
    public void PlayerPlay() {
        isPlay = true;
        if (liveYoutubeVideo!=null){
            liveYoutubeVideo.setPlayYoutube(true);
        }
        notifyDataSetChanged();

    }

    /**
     * Before any live row is bound the count is only stored, and it reaches the view on the next
     * live-row bind.
     */
    public void UpdateCount(int count) {
        Logger.i( "MqttManager" ," UpdateCount");
        liveCount =count;
        if (mCountLive!=null) {
            mCountLive.setPeopleCount( liveCount );
        }
    }

    /**
     * Only the player view is released; liveYoutubeVideo and isYoutubeInit stay set, so a later
     * bind does not rebuild the player.
     */
    public void YoutubeRelease(){
        if (liveYoutubeVideo!=null){
            if (liveYoutubeVideo.getVYoutubePlayerView()!=null){
                liveYoutubeVideo.getVYoutubePlayerView().release();
            }
        }
    }

    @Override
    public void convert(RecyclerView.ViewHolder holder, T data, int position, boolean isScrolling) {
        // As in the sibling adapters: the last row bound asks for the next page once the list
        // holds at least Configs.Page_limit items.
        if ((position + 1) == this.getItemCount() && this.getItemCount() >= Configs.Page_limit && onloadMoreListener != null) {
            onloadMoreListener.loadMore();
        }
        switch (getItemViewType(position)) {
            case TYPE_Event:
                Logger.i( TAG ," TYPE_Event ");
                ProgrammeItems mEvent = (ProgrammeItems)data;
                // A null item leaves the holder untouched, with whatever tag and listener it
                // already had.
                if (mEvent!=null) {
                    MixedViewHolder vHolderEvent = (MixedViewHolder)holder;
                    vHolderEvent.headerImage_title.setText( mEvent.getTitle() );
                    // While scrolling, a transparent placeholder is set instead of starting an
                    // image load for a row that may pass by quickly.
                    if (!isScrolling) {
                        String url = ImageController.getImageUrl(mEvent.getApp_cover_image_url());
                        ImageController.setRoundRectangleImage( mContext, url, vHolderEvent.headerImage );
                    }else {
                        vHolderEvent.headerImage.setImageResource( R.color.transparent );
                    }
                    holder.itemView.setTag( data );
                    holder.itemView.setOnClickListener( this );
                }

                break;
            case TYPE_Programme:
                Logger.i( TAG ," TYPE_Programme ");
                ProgrammeItems mProgramme = (ProgrammeItems)data;
                // Unlike the event case, a null item here throws a NullPointerException on
                // getTitle.
                ProgrammeViewHolder vHolder = (ProgrammeViewHolder)holder;
                vHolder.headerImage_title.setText(mProgramme.getTitle() );
                if (!isScrolling) {
                    String url = ImageController.getImageUrl( mProgramme.getImage_url() );
                    ImageController.setRoundRectangleImage( mContext, url, vHolder.headerImage );
                }else {
                    vHolder.headerImage.setImageResource( R.color.transparent );
                }
                holder.itemView.setTag( data );
                holder.itemView.setOnClickListener( this );

                break;
            case TYPE_Live:
                Logger.i( TAG ,"TYPE_Live");
                LiveData mData = (LiveData)data;
                LiveDataViewHolder holderLive = (LiveDataViewHolder)holder;
                // A new LivePlayerVideo is built on every bind and given the current isPlay, which
                // is why PlayerPlay and PlayerPause rebind all rows.
                LivePlayerVideo livePlayerVideo = new LivePlayerVideo(holderLive,activity);
                livePlayerVideo.initPlayerData(mData,isPlay);
                holderLive.mCountLayout.setPeopleCount(liveCount);
                // Only the last bound live row is remembered, so with two live rows UpdateCount
                // reaches just one of them.
                mCountLive = holderLive.mCountLayout;
                break;
            case TYPE_Youtube:
                Logger.i( TAG ," TYPE_Youtube");
                // Binds after the first skip setup, so the player keeps the isPlay it was first
                // given; PlayerPlay and PlayerPause reach it through setPlayYoutube instead.
                if (!isYoutubeInit){
                    liveYoutubeVideo = new LiveYoutubeVideo((YoutubeViewHolder)holder,activity);
                    liveYoutubeVideo.initYoutubeData((LiveData)data,isPlay);
                    isYoutubeInit = true;
                }
                break;

        }
    }

    @Override
    public int getItemViewType(int position) {
        // Anything that matches no rule below, including a ProgrammeItems with an unknown
        // item_type, uses the event layout. item_type must be non-null here.
        int type= TYPE_Event;
        // realDatas is the adapter's item list and must cover position; each test reads and casts
        // the element again.
        if (realDatas.get(position) instanceof ProgrammeItems){
            if (((ProgrammeItems)realDatas.get(position)).getItem_type().equals(activity.getString(R.string.itemtype_programmes))){
                type =  TYPE_Programme;
            }else if (((ProgrammeItems)realDatas.get(position)).getItem_type().equals(activity.getString(R.string.itemtype_events))){
                type =  TYPE_Event;
            }
        }else if (realDatas.get(position) instanceof LiveData){
            // The YouTube match ignores case; any other player value, or none, gets the
            // live-player row.
            if ("youtube".equalsIgnoreCase(((LiveData)realDatas.get(position)).getPlayer())){
                type = TYPE_Youtube;
            }else{
                type = TYPE_Live;
            }
        }
        return type;
    }
    @Override
    public void onClick(View v) {

        Logger.i( TAG ,  " onClick " );
        // Live and YouTube rows never get a tag or this listener, so only card taps get past this
        // check.
        if (v.getTag()!=null && v.getTag() instanceof ProgrammeItems) {
            Logger.i( TAG ,  " click ProgrammeItems = " );
            ProgrammeItems clickItem = (ProgrammeItems) v.getTag();
            Logger.i( TAG,"toPlayerActivity  pro");
            if (activity!=null) {
                // The window ignores touches for 1500 ms after a tap, so a quick second tap cannot
                // start another screen.
                activity.getWindow().setFlags( WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE );
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                    }
                }, 1500);
            }
            // The screen view is logged only when a fragment was given or the activity was started
            // with a ProgrammeData extra under Configs.Bundle_key.
            if (baseFragment!=null){
                MatomoFunctions.INSTANCE.sendMatomoScreenView(activity, mContext.getString(R.string.ga_programme_label, clickItem.getTitle()), "");
            }else if(activity.getIntent().getSerializableExtra(Configs.Bundle_key) instanceof ProgrammeData){
                MatomoFunctions.INSTANCE.sendMatomoScreenView(activity, mContext.getString(R.string.ga_programme_label, clickItem.getTitle()), "");
            }

            // Both matches are case-sensitive and there is no custom-player branch here; an
            // item_type that matches neither opens nothing.
            if (clickItem.getItem_type().equals(mContext.getString(R.string.itemtype_programmes))){
                IntentUtils.toProgrammeDetailActivity(activity,clickItem, v.findViewById(R.id.headerImage));
            }else if (clickItem.getItem_type().equals(mContext.getString(R.string.itemtype_events))){
                EventItem mItem = new EventItem();
                mItem.setId(clickItem.getId());
                mItem.setTitle(clickItem.getTitle());
                mItem.setApp_cover_image_url(clickItem.getApp_cover_image_url());
                IntentUtils.toEventDetailActivity(activity,mItem, v.findViewById(R.id.headerImage));
            }

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh = null;
        // getItemViewType only returns these four codes, so one case always builds the holder and
        // null is never returned.
        switch (viewType) {
            case TYPE_Event:
                vh = new MixedViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_mixed_header, parent, false));

                break;
            case TYPE_Programme:
                vh = new ProgrammeViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_programme_header, parent, false));

                break;
            case TYPE_Live:
                vh = new LiveDataViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_livedata_view, parent, false));

                break;
            case TYPE_Youtube:
                vh = new YoutubeViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_youtube_player,parent,false));
                break;

        }
        return vh;
    }

    /**
     * Without a listener, reaching the last row loads nothing more.
     */
    public void setOnloadMoreListener(SetTvManagr.OnloadMoreListener listener){
        onloadMoreListener = listener;
    }


}
