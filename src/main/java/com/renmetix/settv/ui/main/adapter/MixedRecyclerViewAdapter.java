/*
 * Binds a vertical list that mixes programme or event cards with live-stream rows, where each
 * LiveData item becomes either a YouTube row or an in-app live player row depending on its player
 * field. getItemViewType picks the row kind, onCreateViewHolder inflates the matching layout, and
 * convert fills it. The adapter holds the shared play state, the latest viewer count and the
 * single YouTube player, so PlayerPlay, PlayerPause, UpdateCount and YoutubeRelease act on rows
 * bound earlier. Tapping a card blocks touches briefly, logs a screen view and opens a programme
 * or event detail screen.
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
import com.renmetix.settv.ui.main.ViewHolder.YoutubeViewHolder;
import com.renmetix.settv.ui.player.CustomLiveCountView;
import com.renmetix.settv.ui.player.LivePlayerVideo;
import com.renmetix.settv.ui.player.LiveYoutubeVideo;

import java.util.LinkedList;

public class MixedRecyclerViewAdapter<T> extends BaseRecyclerAdapter<T> {
    private static final String TAG = "MixedRecyclerViewAdapter";
    private Activity activity;
    private BaseFragment baseFragment;
    /**
     * Created on the first YouTube bind and kept for the adapter's life; PlayerPlay, PlayerPause
     * and YoutubeRelease reach the player only through this reference, so they do nothing to
     * YouTube before such a row has been bound.
     */
    private LiveYoutubeVideo liveYoutubeVideo;
    /**
     * Count view of the most recently bound live row; UpdateCount writes new numbers straight into
     * it without a rebind.
     */
    private CustomLiveCountView mCountLive;//直播人數
    /**
     * Row kinds returned by getItemViewType and switched on in onCreateViewHolder and convert; the
     * three values must stay distinct.
     */
    private static final int TYPE_Programme = 0;
    private static final int TYPE_Live = 1;
    private static final int TYPE_Youtube = 2;
    private SetTvManagr.OnloadMoreListener onloadMoreListener=null;
    /**
     * Play state handed to each player when its row is bound; it starts from the constructor
     * argument.
     */
    private boolean isPlay=false;
    /**
     * Last viewer count received, kept so a live row bound later starts with the current number
     * instead of zero.
     */
    private int liveCount=0;
    /**
     * Set after the first YouTube bind, so later binds, including those caused by
     * notifyDataSetChanged, reuse the existing player rather than build a new one; YoutubeRelease
     * does not reset it.
     */
    private boolean isYoutubeInit=false;

    public MixedRecyclerViewAdapter(Activity activity, BaseFragment baseFragment, RecyclerView recyclerView, LinkedList<T> datas,boolean isplay) {
        super(activity, recyclerView, datas);
        this.activity = activity;
        this.baseFragment=baseFragment;
        // The adapter installs its own vertical LinearLayoutManager, replacing any manager the
        // caller set on the RecyclerView.
        recyclerView.setLayoutManager(new LinearLayoutManager(activity,LinearLayoutManager.VERTICAL,false));
        this.isPlay=isplay;
    }

    /**
     * The value is stored even when no live row is bound yet, and it is applied at once to the
     * last bound count view if there is one.
     */
    public void UpdateCount(int count){
        Logger.i("MqttManager"," UpdateCount");
        liveCount=count;
        if(mCountLive!=null)
            mCountLive.setPeopleCount(count);
    }

    /**
     * A YouTube player is toggled directly, and every row is rebound so each live player is
     * rebuilt with the new isPlay.
     */
    public void PlayerPlay(){
        isPlay=true;
        if (liveYoutubeVideo!=null)
            liveYoutubeVideo.setPlayYoutube(true);
        notifyDataSetChanged();

    }

    /**
     * Mirror of PlayerPlay: the flag drops to false and the rebind recreates live players in the
     * paused state.
     */
    public void PlayerPause(){
        isPlay=false;
        if (liveYoutubeVideo!=null)
            liveYoutubeVideo.setPlayYoutube(false);
        notifyDataSetChanged();
    }

    /**
     * Frees the YouTube player view if one was created. The init flag stays set, so this adapter
     * will not create another player afterwards.
     */
    public void YoutubeRelease(){
        if (liveYoutubeVideo != null) {
            if (liveYoutubeVideo.getVYoutubePlayerView() != null)
                liveYoutubeVideo.getVYoutubePlayerView().release();
        }
    }

    @Override
    public void convert(final RecyclerView.ViewHolder holder, final T item, final int position, boolean previewMode) {
        // The row kind is recomputed from the item at this position, so it matches the holder
        // built in onCreateViewHolder.
        int type=this.getItemViewType(position);
        LiveDataViewHolder liveHolder;
        YoutubeViewHolder youtubeViewHolder;
        switch (type){
            case TYPE_Programme:
                // Paging trigger: binding the last row asks for more only when the list holds at
                // least Page_limit items, so a shorter list never asks. With N items, binding
                // position N - 1 fires it, once for each bind of that row.
                if ((position + 1) == this.getItemCount() && this.getItemCount()>= Configs.Page_limit &&onloadMoreListener!=null) {
                    onloadMoreListener.loadMore();
                }
                // In preview mode the image load is skipped and only the title below is set.
                if(!previewMode){
                    ProgrammeItems programmeItems=((ProgrammeItems)item);
                    String headerImageUrl;
                    // Programme items show their image_url; every other item type shows the app
                    // cover image.
                    if(programmeItems.getItem_type().equals(mContext.getString(R.string.itemtype_programmes)))
                        headerImageUrl = ImageController.getImageUrl(programmeItems.getImage_url());
                    else
                        headerImageUrl = ImageController.getImageUrl(programmeItems.getApp_cover_image_url());
                    ImageController.setRoundRectangleImage(mContext, headerImageUrl, ((MixedViewHolder) holder).headerImage);
                }
                ((MixedViewHolder) holder).headerImage_title.setText(((ProgrammeItems)item).getTitle());
                // The item rides on the view tag so onClick can read it back; only programme rows
                // get the click listener, so only they reach onClick.
                holder.itemView.setTag(item);
                holder.itemView.setOnClickListener(this);
                break;
            case TYPE_Live:
                Logger.i(TAG,"TYPE_Live");
                liveHolder = (LiveDataViewHolder) holder;

                // A new LivePlayerVideo is built on every bind, which is how PlayerPlay and
                // PlayerPause take effect on live rows after notifyDataSetChanged.
                LivePlayerVideo livePlayerVideo = new LivePlayerVideo(liveHolder, activity);
                livePlayerVideo.initPlayerData((LiveData) item,isPlay);
                liveHolder.mCountLayout.setPeopleCount(liveCount);
                // Remembered so UpdateCount can update the visible count without rebinding.
                mCountLive=liveHolder.mCountLayout;
                break;
            case TYPE_Youtube:
                Logger.i(TAG," TYPE_Youtube");
                // Only the first YouTube bind creates the player; later binds leave the holder as
                // it is, and play changes go through setPlayYoutube instead.
                if(!isYoutubeInit) {
                    youtubeViewHolder = (YoutubeViewHolder) holder;
                    liveYoutubeVideo = new LiveYoutubeVideo(youtubeViewHolder, activity);
                    liveYoutubeVideo.initYoutubeData((LiveData) item, isPlay);
                    isYoutubeInit=true;
                }
                break;
        }
    }



    @Override
    public int getItemViewType(int position) {
        // For LiveData, the player is compared ignoring case, so "YouTube" also selects the
        // YouTube row, and a missing player does not.
        if (!(realDatas.get(position) instanceof ProgrammeItems) && realDatas.get(position) instanceof LiveData){
            if ("youtube".equalsIgnoreCase(((LiveData)realDatas.get(position)).getPlayer())){
                return TYPE_Youtube;
            }else{
                return TYPE_Live;
            }

        }else{
            return TYPE_Programme;
        }
    }

    @Override
    public void onClick(View view) {
        // Tag set in convert; for the programme rows that carry this listener it is a
        // ProgrammeItems.
        ProgrammeItems programmeItems = (ProgrammeItems) view.getTag();
        if (activity != null) {
            // Touches on the whole window are ignored for 1500 ms and then restored by the posted
            // runnable, so a second tap during that time is not delivered.
            activity.getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                }
            }, 1500);
        }
        // A screen view is logged when the adapter sits in a fragment, or, in an activity, only
        // when the launching intent carries ProgrammeData under Bundle_key.
        if(baseFragment!=null){
            MatomoFunctions.INSTANCE.sendMatomoScreenView(activity, mContext.getString(R.string.ga_programme_label,programmeItems.getTitle()),"");
        }else {
            if(activity.getIntent().getSerializableExtra(Configs.Bundle_key) instanceof ProgrammeData)
                MatomoFunctions.INSTANCE.sendMatomoScreenView(activity, mContext.getString(R.string.ga_programme_label,programmeItems.getTitle()),"");
        }

        // Programme items open the programme detail with the header image for the shared
        // transition; event items are turned into a non-live EventItem for the event detail
        // screen; other item types do nothing.
        if(programmeItems.getItem_type().equals(mContext.getString(R.string.itemtype_programmes)) ){
            IntentUtils.toProgrammeDetailActivity(activity, programmeItems, view.findViewById(R.id.headerImage));
        }else if(programmeItems.getItem_type().equals(mContext.getString(R.string.itemtype_events)) ){
            EventItem event=new EventItem();
            event.setId(programmeItems.getId());
            event.setTitle(programmeItems.getTitle());
            event.setIslive(false);
            event.setApp_cover_image_url(programmeItems.getApp_cover_image_url());
            IntentUtils.toEventDetailActivity(activity,event,view.findViewById(R.id.headerImage));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_Live:
                return new LiveDataViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.adapter_livedata_view, parent, false));
            case TYPE_Youtube:
                return new YoutubeViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.adapter_youtube_player, parent, false));
            case TYPE_Programme:
                return new MixedViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.cell_mixed_header, parent, false));
        }
        // getItemViewType only yields the three handled kinds, so this is not reached.
        return null;
    }

    public void setOnloadMoreListener(SetTvManagr.OnloadMoreListener listener) {
        onloadMoreListener=listener;
    }
}
