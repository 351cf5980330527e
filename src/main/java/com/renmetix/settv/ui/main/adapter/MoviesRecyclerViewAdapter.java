/*
 * Binds a vertical list whose card layout comes not from each item but from the template_grid of
 * the ProgrammeData it was given: programme, event or movie cards, with LiveData items shown as
 * YouTube or in-app live player rows. getItemViewType maps each position to one of five row kinds,
 * onCreateViewHolder inflates the matching holder, and convert handles player rows first, then
 * fills every card row through a shared block that dispatches on the holder class. Play state, the
 * latest viewer count and the single YouTube player live in the adapter, so the player, count and
 * release calls reach rows bound earlier. Taps on cards log a screen view and route to the garage,
 * login, programme or event screens.
 */
package com.renmetix.settv.ui.main.adapter;

import android.app.Activity;
import android.content.res.Resources;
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
import com.renmetix.settv.member.MemberManager;
import com.renmetix.settv.ui.adapter.BaseRecyclerAdapter;
import com.renmetix.settv.ui.basic.BaseFragment;
import com.renmetix.settv.ui.main.ViewHolder.LiveDataViewHolder;
import com.renmetix.settv.ui.main.ViewHolder.MixedViewHolder;
import com.renmetix.settv.ui.main.ViewHolder.MovieViewHolder;
import com.renmetix.settv.ui.main.ViewHolder.ProgrammeViewHolder;
import com.renmetix.settv.ui.main.ViewHolder.YoutubeViewHolder;
import com.renmetix.settv.ui.player.CustomLiveCountView;
import com.renmetix.settv.ui.player.LivePlayerVideo;
import com.renmetix.settv.ui.player.LiveYoutubeVideo;

import java.util.LinkedList;

public class MoviesRecyclerViewAdapter<T> extends BaseRecyclerAdapter<T> {
    private Activity activity;
    private BaseFragment baseFragment;
    /**
     * Supplies template_grid, which decides the card kind for every ProgrammeItems row;
     * getItemViewType reads it directly, so it must be set before the list is bound.
     */
    private ProgrammeData mProgrammeData;
    /**
     * Created on the first YouTube bind and kept; the play, pause and release calls act through it
     * and do nothing to YouTube before then.
     */
    private LiveYoutubeVideo liveYoutubeVideo;
    /**
     * Count view of the latest bound live row, updated in place by UpdateCount.
     */
    private CustomLiveCountView mCountLive;//直播人數
    /**
     * Row kinds; TYPE_Event is 0, which is also the fallback kind in getItemViewType.
     */
    private static final int TYPE_Event = 0;
    private static final int TYPE_Programme = 1;
    private static final int TYPE_Movie = 2;
    private static final int TYPE_Live = 3;
    private static final int TYPE_Youtube = 4;
    private SetTvManagr.OnloadMoreListener onloadMoreListener = null;
    private boolean isPlay=false;
    /**
     * Last viewer count, applied to live rows bound afterwards so they do not start at zero.
     */
    private int liveCount=0;
    /**
     * Keeps the YouTube player from being rebuilt on later binds; nothing in this adapter resets
     * it.
     */
    private boolean isYoutubeInit=false;
    private final String TAG = this.getClass().getSimpleName();

    public MoviesRecyclerViewAdapter(Activity activity, BaseFragment baseFragment, RecyclerView recyclerView, LinkedList<T> datas, ProgrammeData programmeData,boolean isplay) {
        super(activity, recyclerView, datas);
        this.activity = activity;
        this.baseFragment = baseFragment;
        // Replaces any layout manager the caller put on the RecyclerView with a vertical
        // LinearLayoutManager.
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        mProgrammeData = programmeData;
        this.isPlay = isplay;
    }

    /**
     * Stores the count for future binds and writes it into the last bound count view, if any.
     */
    public void UpdateCount(int count){
        Logger.i("MqttManager"," UpdateCount");
        liveCount=count;
        if(mCountLive!=null)
            mCountLive.setPeopleCount(count);
    }

    /**
     * A YouTube player is toggled directly, and every row is rebound so live players pick up the
     * new isPlay.
     */
    public void PlayerPlay(){
        isPlay=true;
        if (liveYoutubeVideo!=null)
            liveYoutubeVideo.setPlayYoutube(true);
        notifyDataSetChanged();

    }

    /**
     * Same as PlayerPlay with play off; the rebind rebuilds live players paused.
     */
    public void PlayerPause(){
        isPlay=false;
        if (liveYoutubeVideo!=null)
            liveYoutubeVideo.setPlayYoutube(false);
        notifyDataSetChanged();
    }

    /**
     * Frees the YouTube player view once it exists; the init flag stays set, so no new player is
     * made for this adapter afterwards.
     */
    public void YoutubeRelease(){
        if (liveYoutubeVideo != null) {
            if (liveYoutubeVideo.getVYoutubePlayerView() != null)
                liveYoutubeVideo.getVYoutubePlayerView().release();
        }
    }

    /**
     * Swaps the source of template_grid without refreshing; rows keep their kinds until the
     * adapter is notified and rebinds.
     */
    public void setData(ProgrammeData programmeData) {
        mProgrammeData = programmeData;
    }

    @Override
    public void convert(final RecyclerView.ViewHolder holder, final T item, final int position, boolean previewMode) {
        int type = this.getItemViewType(position);
        LiveDataViewHolder liveHolder;
        YoutubeViewHolder youtubeViewHolder;
        switch (type) {
            // Card kinds need no work here; they are filled by the shared block below.
            case TYPE_Programme:
                break;

            case TYPE_Live:
                Logger.i(TAG, "TYPE_Live");
                liveHolder = (LiveDataViewHolder) holder;

                // Built anew on each bind, so notifyDataSetChanged in PlayerPlay and PlayerPause
                // brings live rows back with the current isPlay.
                LivePlayerVideo livePlayerVideo = new LivePlayerVideo(liveHolder, activity);
                livePlayerVideo.initPlayerData((LiveData) item,isPlay);
                liveHolder.mCountLayout.setPeopleCount(liveCount);
                mCountLive=liveHolder.mCountLayout;
                break;
            case TYPE_Youtube:
                Logger.i(TAG, " TYPE_Youtube");
                // Only the first YouTube bind sets up the player; later binds skip it and play
                // changes go through setPlayYoutube.
                if(!isYoutubeInit) {
                    youtubeViewHolder = (YoutubeViewHolder) holder;
                    liveYoutubeVideo = new LiveYoutubeVideo(youtubeViewHolder, activity);
                    liveYoutubeVideo.initYoutubeData((LiveData) item, isPlay);
                    isYoutubeInit=true;
                }
                break;
        }

        // Event, programme and movie rows share paging, binding and click handling.
        if (type == TYPE_Programme || type == TYPE_Event || type == TYPE_Movie) {
            // Binding the last row requests another page only when the list has reached at least
            // Page_limit items; a shorter list never asks.
            if ((position + 1) == this.getItemCount() && this.getItemCount() >= Configs.Page_limit && onloadMoreListener != null) {
                onloadMoreListener.loadMore();
                Logger.i(TAG, " 99999");
            }
            // The holder class follows from onCreateViewHolder: programme rows get
            // ProgrammeViewHolder, movie rows MovieViewHolder and event rows MixedViewHolder.
            if (holder instanceof ProgrammeViewHolder) {
                Logger.i(TAG, "===== ProgrammeViewHolder =====");
                ((ProgrammeViewHolder) holder).headerImage_title.setText(((ProgrammeItems) item).getTitle());
                // In preview mode a transparent fill replaces the image, so a recycled holder does
                // not keep the previous row's picture.
                if (!previewMode) {
                    String headerImageUrl = ImageController.getImageUrl(((ProgrammeItems) item).getImage_url());
                    ImageController.setRoundRectangleImage(activity, headerImageUrl, ((ProgrammeViewHolder) holder).headerImage);
                } else {
                    ((ProgrammeViewHolder) holder).headerImage.setImageResource(R.color.transparent);
                }
                // A null or empty prime_label hides the badge and clears its text, which matters
                // because holders are reused; otherwise the badge is shown, with vipfree in any
                // letter case displayed as VIP.
                if (((ProgrammeItems) item).getPrime_label() != null && !((ProgrammeItems) item).getPrime_label().equals("") && !((ProgrammeItems) item).getPrime_label().isEmpty()) {
                    ((ProgrammeViewHolder) holder).vPrimeLabel.setVisibility(View.VISIBLE);
                    String primeLabel = ((ProgrammeItems) item).getPrime_label();
                    if (primeLabel.equalsIgnoreCase("vipfree")) {
                        primeLabel = "VIP";
                    }
                    ((ProgrammeViewHolder) holder).vPrimeLabel.setText(primeLabel);
                } else {
                    ((ProgrammeViewHolder) holder).vPrimeLabel.setVisibility(View.GONE);
                    ((ProgrammeViewHolder) holder).vPrimeLabel.setText("");
                }
            } else if (holder instanceof MovieViewHolder) {
                Logger.i(TAG, "===== MovieViewHolder =====");
                ((MovieViewHolder) holder).vImageTitle.setText(((ProgrammeItems) item).getTitle());
                // Poster size is derived from the full screen width: width is a third of it and
                // height is width times 10 over 7 in integer math, so a 1080 px wide screen gives
                // 360 by 514.
                if (!previewMode) {
                    //control image's size
                    int view_h = Resources.getSystem().getDisplayMetrics().widthPixels / 3;
                    ((MovieViewHolder) holder).vImage.getLayoutParams().width = view_h;
                    ((MovieViewHolder) holder).vImage.getLayoutParams().height = view_h * 10 / 7;

                    String imgUrl = ((ProgrammeItems) item).getImage_url();
                    Logger.i(TAG, "imgUrl: " + imgUrl);
                    String imageUrl = ImageController.getImageUrl(imgUrl);
                    ImageController.setRoundRectangleImage(activity, imageUrl, ((MovieViewHolder) holder).vImage);
                } else {
                    ((MovieViewHolder) holder).vImage.setImageResource(R.color.transparent);
                }
                // Same badge rule as the programme card.
                if (((ProgrammeItems) item).getPrime_label() != null && !((ProgrammeItems) item).getPrime_label().equals("") && !((ProgrammeItems) item).getPrime_label().isEmpty()) {
                    ((MovieViewHolder) holder).vPrimeLabel.setVisibility(View.VISIBLE);
                    String primeLabel = ((ProgrammeItems) item).getPrime_label();
                    if (primeLabel.equalsIgnoreCase("vipfree")) {
                        primeLabel = "VIP";
                    }
                    ((MovieViewHolder) holder).vPrimeLabel.setText(primeLabel);
                } else {
                    ((MovieViewHolder) holder).vPrimeLabel.setVisibility(View.GONE);
                    ((MovieViewHolder) holder).vPrimeLabel.setText("");
                }
            } else if (holder instanceof MixedViewHolder) {
                Logger.i(TAG, "===== MixedViewHolder =====");
                ((MixedViewHolder) holder).headerImage_title.setText(((ProgrammeItems) item).getTitle());
                // Event cards use the app cover image rather than image_url, and they carry no
                // badge.
                if (!previewMode) {
                    String headerImageUrl = ImageController.getImageUrl(((ProgrammeItems) item).getApp_cover_image_url());
                    ImageController.setRoundRectangleImage(activity, headerImageUrl, ((MixedViewHolder) holder).headerImage);
                } else {
                    ((MixedViewHolder) holder).headerImage.setImageResource(R.color.transparent);
                }
            }
            // The item is kept on the view for onClick; player rows get no listener.
            holder.itemView.setTag(item);
            holder.itemView.setOnClickListener(this);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Starts at 0, TYPE_Event, which is also the result for a ProgrammeItems row whose
        // template_grid matches none of the three strings and for an item of any other class.
        int type = 0;
        Logger.i(TAG, " ((ProgrammeItems) realDatas.get(position)).getItem_type() = ");
        if (realDatas.get(position) instanceof ProgrammeItems) {
            // Every ProgrammeItems row gets the same kind, taken from the list's template_grid
            // rather than from the item's own item_type.
            if (mProgrammeData.getTemplate_grid().equals(activity.getString(R.string.itemtype_programmes))) {
                type = TYPE_Programme;
            } else if (mProgrammeData.getTemplate_grid().equals(activity.getString(R.string.itemtype_events))) {
                type = TYPE_Event;
            }else if (mProgrammeData.getTemplate_grid().equals(activity.getString(R.string.itemtype_movies))) {
                type = TYPE_Movie;
            }
        }else if (realDatas.get(position) instanceof LiveData) {
            // The match ignores case; a missing player is no match.
            if ("youtube".equalsIgnoreCase(((LiveData) realDatas.get(position)).getPlayer())) {
                type = TYPE_Youtube;
            } else {
                type = TYPE_Live;
            }
        }
        return type;
    }

    @Override
    public void onClick(View view) {
        // Only card rows carry this listener, so the tag is the ProgrammeItems set in convert.
        ProgrammeItems programmeItems = (ProgrammeItems) view.getTag();
        Logger.i(TAG, "toPlayerActivity  mov");
        // Blocks touches on the window for 1500 ms, so a repeated tap in that time is not
        // delivered.
        if (activity != null) {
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

        // A screen view is logged from a fragment, and from an activity only if its launch intent
        // holds ProgrammeData under Bundle_key.
        if (baseFragment != null) {
            MatomoFunctions.INSTANCE.sendMatomoScreenView(activity, mContext.getString(R.string.ga_programme_label, programmeItems.getTitle()), "");
        } else {
            if (activity.getIntent().getSerializableExtra(Configs.Bundle_key) instanceof ProgrammeData)
                MatomoFunctions.INSTANCE.sendMatomoScreenView(activity, mContext.getString(R.string.ga_programme_label, programmeItems.getTitle()), "");
        }

        // Programme matching ignores case while event matching below is exact; a null item_type
        // leads to no navigation.
        if (programmeItems.getItem_type() != null && programmeItems.getItem_type().equalsIgnoreCase(mContext.getString(R.string.itemtype_programmes))) {
            if (programmeItems.getCustom_player() != null) {
                // A custom player with id 4 goes to the garage screen with the last episode id,
                // the player URL and u_ip, or to login when the member is not signed in; any other
                // or absent custom player opens the programme detail.
                if (programmeItems.getCustom_player().getPlayerid() == 4) {
                    if (MemberManager.getInstance().isLogin()) {
                        IntentUtils.toGarageActivity(activity, programmeItems.getLast_episode_id(), programmeItems.getCustom_player().getApp_vidol_url(), programmeItems.getCustom_player().getU_ip());
                    } else {
                        IntentUtils.toLogin(activity);
                    }
                } else {
                    IntentUtils.toProgrammeDetailActivity(activity, programmeItems, view.findViewById(R.id.headerImage));
                }
            } else {
                IntentUtils.toProgrammeDetailActivity(activity, programmeItems, view.findViewById(R.id.headerImage));
            }
        } else if (programmeItems.getItem_type() != null && programmeItems.getItem_type().equals(mContext.getString(R.string.itemtype_events))) {
            // Built from the card's fields for the event detail; the header image view is passed
            // for the shared transition.
            EventItem event = new EventItem();
            event.setId(programmeItems.getId());
            event.setTitle(programmeItems.getTitle());
            event.setApp_cover_image_url(programmeItems.getApp_cover_image_url());
            IntentUtils.toEventDetailActivity(activity, event, view.findViewById(R.id.headerImage));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_Event:
                return new MixedViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.cell_mixed_header, parent, false));
            case TYPE_Programme:
                return new ProgrammeViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.cell_programme_header, parent, false));
            case TYPE_Movie:
                return new MovieViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.widget_movie_item, parent, false));
            case TYPE_Live:
                return new LiveDataViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.adapter_livedata_view, parent, false));
            case TYPE_Youtube:
                return new YoutubeViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.adapter_youtube_player, parent, false));
        }
        // Not reached, since getItemViewType returns only the five handled kinds.
        return null;
    }

    public void setOnloadMoreListener(SetTvManagr.OnloadMoreListener l) {
        onloadMoreListener = l;
    }
}
