/*
 * Binds a mixed home-page list to a vertical RecyclerView and picks each row's layout from the
 * runtime class of its data element. For ProgrammeData the layout also depends on template_grid,
 * and for LiveData on the player name. convert fills each kind of row: single programme cards,
 * two-up rows, a six-poster movie grid, an auto-rotating banner pager, an ad slot, and YouTube or
 * native live players. Card views carry their ProgrammeItems and a title as view tags, and all of
 * them route to the shared onClick. That handler logs an analytics event, blocks touches for 1.5 s
 * and opens an event, programme or player screen. State shared across binds includes the banner
 * timer handler, the selected dot, the single YouTube player with its init flag, and the last
 * bound live count view. PlayerPause, PlayerPlay, UpdateCount and YoutubeRelease act on this state
 * from outside.
 */
package com.renmetix.settv.ui.main.adapter;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.renmetix.settv.HomePageActivity;
import com.renmetix.settv.R;
import com.renmetix.settv.analytics.MatomoFunctions;
import com.renmetix.settv.api.model.EventItem;
import com.renmetix.settv.api.model.HighlightBanner;
import com.renmetix.settv.api.model.HomeOneData;
import com.renmetix.settv.api.model.HomeTwoItemData;
import com.renmetix.settv.api.model.HomeTwoItemHeader;
import com.renmetix.settv.api.model.LiveData;
import com.renmetix.settv.api.model.MenuItem;
import com.renmetix.settv.api.model.ProgrammeData;
import com.renmetix.settv.api.model.ProgrammeItemBlockData;
import com.renmetix.settv.api.model.ProgrammeItems;
import com.renmetix.settv.common.Configs;
import com.renmetix.settv.common.ImageController;
import com.renmetix.settv.common.IntentUtils;
import com.renmetix.settv.common.Logger;
import com.renmetix.settv.ui.LookMoreActivity;
import com.renmetix.settv.ui.adapter.BaseRecyclerAdapter;
import com.renmetix.settv.ui.basic.BaseFragment;
import com.renmetix.settv.ui.main.ViewHolder.HomeAdViewHolder;
import com.renmetix.settv.ui.main.ViewHolder.HomeBannerViewHolder;
import com.renmetix.settv.ui.main.ViewHolder.HomeItemViewHolder;
import com.renmetix.settv.ui.main.ViewHolder.HomeMixedViewHolder;
import com.renmetix.settv.ui.main.ViewHolder.HomeMovieViewHolder;
import com.renmetix.settv.ui.main.ViewHolder.HomeProgrammeViewHolder;
import com.renmetix.settv.ui.main.ViewHolder.HomeTwoItemViewHolder;
import com.renmetix.settv.ui.main.ViewHolder.LiveDataViewHolder;
import com.renmetix.settv.ui.main.ViewHolder.YoutubeViewHolder;
import com.renmetix.settv.ui.player.CustomLiveCountView;
import com.renmetix.settv.ui.player.LivePlayerVideo;
import com.renmetix.settv.ui.player.LiveYoutubeVideo;

import java.util.LinkedList;

public class HomeRecyclerViewAdapter<T> extends BaseRecyclerAdapter<T> {

    /**
     * Passed to every BannerAdapter built when a banner row is bound.
     */
    private BaseFragment mBaseFragment;
    /**
     * Given to each BannerAdapter as its event, episode and programme click listener.
     */
    private BannerAdapter.DataClick dataClick;
    private HomePageActivity mActivity;
    /**
     * Made visible during the 1500 ms touch block that onClick starts, and hidden again when it
     * ends.
     */
    private ProgressBar progressBar;
    private static final String TAG = "HomeRecyclerViewAdapter";

    /**
     * Null until the first banner bind creates it. After that it drives a self-reposting 3000 ms
     * message that advances the banner pager, and the page listener cancels and restarts it around
     * user drags.
     */
    public Handler BannerHandler = null;
    /**
     * Index of the dot that is currently enabled. The page listener disables this dot before
     * enabling the new one.
     */
    private int lastPosition = 0;
    /**
     * Set when the user starts dragging the banner. The pager then returning to idle restarts the
     * timer only after a real drag, not after each automatic advance.
     */
    private boolean isDragging=false;
    /**
     * Banner pager height as a fraction of screen width. For example, a 1080 px wide screen gives
     * a pager 486 px tall.
     */
    private float mScale = 0.45f;

    private BannerAdapter bannerAdapter;
    private ViewPager mBannerViewPager;
    /**
     * View-type codes returned by getItemViewType and switched on in convert and
     * onCreateViewHolder. RecyclerView only needs them to be distinct.
     */
    private static final int TYPE_Programme = 0; //3元素內容
    private static final int TYPE_Programme_Item = 1; //ProgrammeItemBlockData

    private static final int TYPE_Hot_Header = 3;
    private static final int TYPE_Hot_Item = 4; //熱播 HomeOneData

    private static final int TYPE_Programme_TwoItem_Header = 5; // 2位元素內容
    private static final int TYPE_Programme_TwoItem = 6;
    private static final int TYPE_Movie = 7; // 6元素內容

    private static final int TYPE_Banner = 8; //廣告欄位
    private static final int TYPE_Youtube = 9; //Youtube 直播區
    private static final int TYPE_Live = 10; //Android 直播區

    private static final int TYPE_Ads = 100; // 廣告

    /**
     * Wanted play state for live rows, read on every live or YouTube bind. The constructor,
     * PlayerPause and PlayerPlay set it.
     */
    private Boolean isPlay = false;
    /**
     * Guards creation of BannerHandler, so repeated banner binds never start more than one timer
     * chain.
     */
    private Boolean FIRST_SENDMESSAG = false;

    /**
     * Last viewer count received through UpdateCount. A newly bound native live row is filled from
     * this value.
     */
    private int liveCount = 0;
    /**
     * The YouTube player is built on the first YouTube bind only. Once this is true, later binds
     * just pass isPlay to the existing player.
     */
    private boolean isYoutubeInit = false;
    /**
     * Count view of the most recently bound native live row, which UpdateCount updates directly.
     */
    private CustomLiveCountView mCountLive;
    private LiveYoutubeVideo liveYoutubeVideo;

    /**
     * Installs a vertical LinearLayoutManager on the given RecyclerView itself, so callers do not
     * need to set one. isPlay gives the initial play state for live rows.
     */
    public HomeRecyclerViewAdapter(HomePageActivity activity, BaseFragment baseFragment,
                                   RecyclerView recyclerView,
                                   LinkedList<T> realDatas,
                                   ProgressBar progressBar,
                                   BannerAdapter.DataClick dataClick,
                                   boolean isPlay) {
        super(activity, recyclerView, realDatas);
        mActivity = activity;
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL,
                false));
        this.progressBar = progressBar;
        this.dataClick = dataClick;
        this.isPlay = isPlay;
        mBaseFragment = baseFragment;
    }

    /**
     * True when the item says its main image should be used instead of an episode image.
     */
    private boolean IsStatusMainImage(ProgrammeItems datas){
        if (datas.isStatus_mainimage()) {
            return true;
        }
        return false;
    }

    /**
     * Chooses the card image URL. Event items use the app cover image. Other items use image_url
     * when status_mainimage is set, and otherwise an episode image built by ImageController. The
     * item type is matched case-insensitively against the event-type string resource. A null item
     * or null type yields "", which setImageUrl then ignores.
     */
    private String getImageUrl(ProgrammeItems datas) {
        String imageUrl = "";

        if (datas == null || datas.getItem_type() == null)
            return imageUrl;

        if (datas.getItem_type().equalsIgnoreCase(mContext.getString(R.string.itemtype_events))) {
            if (datas.getApp_cover_image_url() != null) {
                imageUrl = datas.getApp_cover_image_url();
            }
        } else {
            if (IsStatusMainImage(datas)) {
                if (datas.getImage_url() != null)
                    imageUrl = datas.getImage_url();
            } else {
                imageUrl = ImageController.getEpisodeImageUrl(mContext, datas);
            }
        }

        return imageUrl;
    }

    /**
     * Returns the item's the_end flag.
     */
    private boolean itemIsTheEnd(ProgrammeItems datas) {
        if (datas.getThe_end()) {
            return true;
        }
        return false;
    }

    /**
     * Null, empty or whitespace-only URLs are ignored and the ImageView is left as it was.
     * Otherwise the URL is resolved through ImageController and loaded with rounded corners.
     */
    private void setImageUrl(String url, ImageView imageView) {
        if (url == null || url.trim().isEmpty()) {
            return;
        }
        String imageUrl = ImageController.getImageUrl(url);
        ImageController.setRoundRectangleImage(mContext, imageUrl, imageView);
    }

    /**
     * A YouTube player's play state is switched directly, and all rows are rebound so the live
     * row's player picks up the new isPlay on bind.
     */
    public void PlayerPause(){
        isPlay = false;
        if (liveYoutubeVideo!=null)
            liveYoutubeVideo.setPlayYoutube(isPlay);
        notifyDataSetChanged();
    }

    /**
     * Mirror of PlayerPause. The YouTube player is told to play, and the rows are rebound so the
     * live player starts on bind.
     */
    public void PlayerPlay(){
        isPlay = true;
        if (liveYoutubeVideo!=null)
            liveYoutubeVideo.setPlayYoutube(isPlay);
        notifyDataSetChanged();
    }

    /**
     * Stores the count so a live row bound later shows it. If a live row is currently bound, its
     * count view is updated at once as well.
     */
    public void UpdateCount(int count){
        Logger.i("MqttManager", " UpdateCount");
        liveCount = count;
        if  (mCountLive != null)
            mCountLive.setPeopleCount(count);
    }

    /**
     * Releases the YouTube player view if a player was built. isYoutubeInit is not reset, so later
     * YouTube binds only toggle play state.
     */
    public void YoutubeRelease(){
        if (liveYoutubeVideo!=null){
            if (liveYoutubeVideo.getVYoutubePlayerView()!=null)
                liveYoutubeVideo.getVYoutubePlayerView().release();
        }
    }

    /**
     * Binds one row by its view type. While isScrolling is true, images are replaced with a
     * transparent placeholder rather than loaded, but text, tags and click listeners are still
     * set.
     */
    @Override
    public void convert(RecyclerView.ViewHolder holder, final T item, int position, boolean isScrolling) {

        switch (getItemViewType(position)) {
            // Ad rows need no binding, because the ad request is made once when the holder is
            // created.
            case TYPE_Ads:
                break;

            case TYPE_Programme:
                ProgrammeData data0 = (ProgrammeData) item;

                // The header bar is hidden when the menu name is null or empty, and shown with
                // that name otherwise.
                if ((data0.getMenu_item_name() == null) || (data0.getMenu_item_name().equals(""))) {
                    ((HomeProgrammeViewHolder) holder).mHeaderbar.setVisibility(View.GONE);
                } else {
                    ((HomeProgrammeViewHolder) holder).headertitle.setText(data0.getMenu_item_name());
                    ((HomeProgrammeViewHolder) holder).mHeaderbar.setVisibility(View.VISIBLE);
                }

                // A null item list leaves the row's content as last bound. An empty list makes the
                // content INVISIBLE, which keeps its space, and skips the rest.
                if (data0.getItems() != null) {
                    if (data0.getItems().size() == 0) {
                        ((HomeProgrammeViewHolder) holder).parentlayout.setVisibility(View.INVISIBLE);
                        break;
                    }

                    // Only the first item of the list is shown in this row.
                    if (!isScrolling) {
                        String imageUrl = getImageUrl(data0.getItems().get(0));
                        setImageUrl(imageUrl, ((HomeProgrammeViewHolder) holder).headerImage);
                    } else {
                        ((HomeProgrammeViewHolder) holder).headerImage.setImageResource(R.color.transparent);
                    }
                    ((HomeProgrammeViewHolder) holder).parentlayout.setVisibility(View.VISIBLE);
                    ((HomeProgrammeViewHolder) holder).headerImage_title.setText(data0.getItems().get(0).getTitle());
                    ((HomeProgrammeViewHolder) holder).headerLayout.setTag(data0.getItems().get(0));
                    // The title tag falls back to long_name when there is no menu name. onClick
                    // puts this tag into the analytics label.
                    if (data0.getMenu_item_name() != null) {
                        ((HomeProgrammeViewHolder) holder).headerLayout.setTag(R.id.tag_ProgrammeTitle, data0.getMenu_item_name());
                    } else {
                        ((HomeProgrammeViewHolder) holder).headerLayout.setTag(R.id.tag_ProgrammeTitle, data0.getLong_name());
                    }
                    ((HomeProgrammeViewHolder) holder).headerLayout.setOnClickListener(this);
                    ((HomeProgrammeViewHolder) holder).lookmore.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent();
                            intent.setClass(mContext, LookMoreActivity.class);
                            intent.putExtra(Configs.Bundle_key, (ProgrammeData) item);
                            mContext.startActivity(intent);
                        }
                    });

                    // The badge is shown when the label is non-null and non-empty, with "vipfree"
                    // in any case shown as "VIP". Otherwise it is hidden and cleared, so a
                    // recycled holder does not keep an old badge.
                    if (data0.getItems().get(0).getPrime_label() != null && !data0.getItems().get(0).getPrime_label().equals("") && !data0.getItems().get(0).getPrime_label().isEmpty()) {
                        ((HomeProgrammeViewHolder) holder).vPrimeLabel.setVisibility(View.VISIBLE);
                        String label = data0.getItems().get(0).getPrime_label();
                        if (label.equalsIgnoreCase("vipfree")) {
                            label = "VIP";
                        }
                        ((HomeProgrammeViewHolder) holder).vPrimeLabel.setText(label);
                    } else {
                        ((HomeProgrammeViewHolder) holder).vPrimeLabel.setVisibility(View.GONE);
                        ((HomeProgrammeViewHolder) holder).vPrimeLabel.setText("");
                    }
                }

                break;

            case TYPE_Programme_Item:

                // Two-up row: item 0 fills the left slot and item 1 the right. Items past index 1
                // are ignored.
                ProgrammeItemBlockData data1 = (ProgrammeItemBlockData) item;
                LinkedList<ProgrammeItems> programmeItems = (LinkedList<ProgrammeItems>) data1.getProgrammeItems();
                // With zero or one item the right slot is made INVISIBLE, so it keeps its space.
                // An empty list leaves the left slot as last bound.
                if (programmeItems.size() <= 1) {
                    ((HomeItemViewHolder) holder).groupRight.setVisibility(View.INVISIBLE);
                } else {
                    ((HomeItemViewHolder) holder).groupRight.setVisibility(View.VISIBLE);
                }
                for (int i = 0; i < programmeItems.size(); i++) {
                    if (i == 0) {
                        if (!isScrolling) {
                            String imageUrl = getImageUrl(programmeItems.get(i));
                            setImageUrl(imageUrl, ((HomeItemViewHolder) holder).image1);
                        } else {
                            ((HomeItemViewHolder) holder).image1.setImageResource(R.color.transparent);
                        }
                        ((HomeItemViewHolder) holder).title1.setText(programmeItems.get(i).getTitle());

                        ((HomeItemViewHolder) holder).groupLeft.setTag(programmeItems.get(i));
                        ((HomeItemViewHolder) holder).groupLeft.setTag(R.id.tag_ProgrammeTitle,
                                programmeItems.get(i).getSubmenu_title());
                        ((HomeItemViewHolder) holder).groupLeft.setOnClickListener(this);
                        if (programmeItems.get(i).getPrime_label() != null && !programmeItems.get(i).getPrime_label().equals("") && !programmeItems.get(i).getPrime_label().isEmpty()) {
                            ((HomeItemViewHolder) holder).vPrimeLabelLeft.setVisibility(View.VISIBLE);
                            String label = programmeItems.get(i).getPrime_label();
                            if (label.equalsIgnoreCase("vipfree")) {
                                label = "VIP";
                            }
                            ((HomeItemViewHolder) holder).vPrimeLabelLeft.setText(label);
                        } else {
                            ((HomeItemViewHolder) holder).vPrimeLabelLeft.setVisibility(View.GONE);
                            ((HomeItemViewHolder) holder).vPrimeLabelLeft.setText("");
                        }
                    } else if (i == 1) {
                        ((HomeItemViewHolder) holder).title2.setText("");
                        ((HomeItemViewHolder) holder).image2.setImageResource(R.color.transparent);
                        ((HomeItemViewHolder) holder).groupRight.setOnClickListener(null);
                        if (!isScrolling) {
                            String imageUrl = getImageUrl(programmeItems.get(i));
                            setImageUrl(imageUrl, ((HomeItemViewHolder) holder).image2);
                        } else {
                            ((HomeItemViewHolder) holder).image2.setImageResource(R.color.transparent);
                        }
                        ((HomeItemViewHolder) holder).title2.setText(programmeItems.get(i).getTitle());

                        ((HomeItemViewHolder) holder).groupRight.setTag(programmeItems.get(i));
                        ((HomeItemViewHolder) holder).groupRight.setTag(R.id.tag_ProgrammeTitle,
                                programmeItems.get(i).getSubmenu_title());
                        ((HomeItemViewHolder) holder).groupRight.setOnClickListener(this);
                        // Same badge rule as the left slot, written as a conditional expression.
                        if (programmeItems.get(i).getPrime_label() != null && !programmeItems.get(i).getPrime_label().isEmpty()) {
                            ((HomeItemViewHolder) holder).vPrimeLabelRight.setVisibility(View.VISIBLE);
                            String label = programmeItems.get(i).getPrime_label();
                            ((HomeItemViewHolder) holder).vPrimeLabelRight.setText(label.equalsIgnoreCase("vipfree") ? "VIP" : label);
                        } else {
                            ((HomeItemViewHolder) holder).vPrimeLabelRight.setVisibility(View.GONE);
                            ((HomeItemViewHolder) holder).vPrimeLabelRight.setText("");
                        }
                    }
                }
                break;

            // Hot header uses the programme layout, with a single ProgrammeItems from the
            // HomeOneData. The look-more listener is attached only on a non-scrolling bind, so a
            // bind during a scroll keeps the holder's earlier listener.
            case TYPE_Hot_Header:
                if (!isScrolling) {
                    String imageUrl = getImageUrl(((HomeOneData) item).getProgrammeItem());
                    setImageUrl(imageUrl, ((HomeProgrammeViewHolder) holder).headerImage);
                    ((HomeProgrammeViewHolder) holder).lookmore.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Asks the activity's pager listener, if one is set, to switch to the
                            // tab index stored in this data.
                            if (mActivity.viewPagerListener != null)
                                mActivity.viewPagerListener.OnSelectIndex(((HomeOneData) item).getTabindex());
                        }
                    });
                } else {
                    ((HomeProgrammeViewHolder) holder).headerImage.setImageResource(R.color.transparent);
                }

                ((HomeProgrammeViewHolder) holder).headertitle.setText(((HomeOneData) item).getName());
                ((HomeProgrammeViewHolder) holder).headerImage_title.setText(((HomeOneData) item).getProgrammeItem().getTitle());
                ((HomeProgrammeViewHolder) holder).headerLayout.setTag(((HomeOneData) item).getProgrammeItem());

                Logger.i(TAG, "TYPE_Hot_Header = " + ((HomeOneData) item).getProgrammeItem().getSubmenu_title());
                ((HomeProgrammeViewHolder) holder).headerLayout.setTag(R.id.tag_ProgrammeTitle,
                        ((HomeOneData) item).getName());
                ((HomeProgrammeViewHolder) holder).headerLayout.setOnClickListener(this);
                break;

            // Single hot card in the mixed layout. Its click tags carry the item and the
            // HomeOneData name.
            case TYPE_Hot_Item:
                if (!isScrolling) {
                    String imageUrl = getImageUrl(((HomeOneData) item).getProgrammeItem());
                    setImageUrl(imageUrl, ((HomeMixedViewHolder) holder).headerImage);
                } else {
                    ((HomeMixedViewHolder) holder).headerImage.setImageResource(R.color.transparent);
                }

                ((HomeMixedViewHolder) holder).headerImage_title.setText(((HomeOneData) item).getProgrammeItem().getTitle());
                ((HomeMixedViewHolder) holder).headerLayout.setTag(((HomeOneData) item).getProgrammeItem());
                ((HomeMixedViewHolder) holder).headerLayout.setTag(R.id.tag_ProgrammeTitle,
                        ((HomeOneData) item).getName());
                ((HomeMixedViewHolder) holder).headerLayout.setOnClickListener(this);
                break;

            // Header row for a two-item section. Its look-more button switches the activity's
            // pager to the stored tab index.
            case TYPE_Programme_TwoItem_Header:
                ((HomeTwoItemViewHolder) holder).headerTitle.setText(((HomeTwoItemHeader) item).getName());

                ((HomeTwoItemViewHolder) holder).lookmore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mActivity.viewPagerListener != null)
                            mActivity.viewPagerListener.OnSelectIndex(((HomeTwoItemHeader) item).getTabindex());
                    }
                });
                break;

            // Same two-up binding as ProgrammeItemBlockData, with items taken from
            // HomeTwoItemData.
            case TYPE_Programme_TwoItem:
                HomeTwoItemData data2 = (HomeTwoItemData) item;
                LinkedList<ProgrammeItems> items = (LinkedList<ProgrammeItems>) data2.getItems();
                if (items.size() <= 1) {
                    ((HomeItemViewHolder) holder).groupRight.setVisibility(View.INVISIBLE);
                } else {
                    ((HomeItemViewHolder) holder).groupRight.setVisibility(View.VISIBLE);
                }
                for (int i = 0; i < items.size(); i++) {
                    if (i == 0) {
                        ((HomeItemViewHolder) holder).title1.setText(items.get(i).getTitle());
                        if (!isScrolling) {
                            String imageUrl = getImageUrl(items.get(i));
                            setImageUrl(imageUrl, ((HomeItemViewHolder) holder).image1);
                        } else {
                            ((HomeItemViewHolder) holder).image1.setImageResource(R.color.transparent);
                        }
                        ((HomeItemViewHolder) holder).groupLeft.setTag(items.get(i));
                        ((HomeItemViewHolder) holder).groupLeft.setTag(R.id.tag_ProgrammeTitle,
                                items.get(i).getSubmenu_title());
                        ((HomeItemViewHolder) holder).groupLeft.setOnClickListener(this);
                        if (items.get(i).getPrime_label() != null && !items.get(i).getPrime_label().equals("") && !items.get(i).getPrime_label().isEmpty()) {
                            ((HomeItemViewHolder) holder).vPrimeLabelLeft.setVisibility(View.VISIBLE);
                            String label = items.get(i).getPrime_label();
                            if (label.equalsIgnoreCase("vipfree")) {
                                label = "VIP";
                            }
                            ((HomeItemViewHolder) holder).vPrimeLabelLeft.setText(label);
                        } else {
                            ((HomeItemViewHolder) holder).vPrimeLabelLeft.setVisibility(View.GONE);
                            ((HomeItemViewHolder) holder).vPrimeLabelLeft.setText("");
                        }
                    } else if (i == 1) {
                        ((HomeItemViewHolder) holder).title2.setText("");
                        ((HomeItemViewHolder) holder).image2.setImageResource(R.color.transparent);
                        ((HomeItemViewHolder) holder).groupRight.setOnClickListener(null);
                        ((HomeItemViewHolder) holder).title2.setText(items.get(i).getTitle());
                        if (!isScrolling) {
                            String imageUrl = getImageUrl(items.get(i));
                            setImageUrl(imageUrl, ((HomeItemViewHolder) holder).image2);
                        } else {
                            ((HomeItemViewHolder) holder).image2.setImageResource(R.color.transparent);
                        }
                        ((HomeItemViewHolder) holder).groupRight.setTag(items.get(i));
                        ((HomeItemViewHolder) holder).groupRight.setTag(R.id.tag_ProgrammeTitle,
                                items.get(i).getSubmenu_title());
                        ((HomeItemViewHolder) holder).groupRight.setOnClickListener(this);
                        if (items.get(i).getPrime_label() != null && !items.get(i).getPrime_label().equals("") && !items.get(i).getPrime_label().isEmpty()) {
                            ((HomeItemViewHolder) holder).vPrimeLabelRight.setVisibility(View.VISIBLE);
                            String label = items.get(i).getPrime_label();
                            if (label.equalsIgnoreCase("vipfree")) {
                                label = "VIP";
                            }
                            ((HomeItemViewHolder) holder).vPrimeLabelRight.setText(label);
                        } else {
                            ((HomeItemViewHolder) holder).vPrimeLabelRight.setVisibility(View.GONE);
                            ((HomeItemViewHolder) holder).vPrimeLabelRight.setText("");
                        }
                    }
                }
                break;

            // Grid of up to six posters in two groups of three. getItems is dereferenced without a
            // null check here, so movie rows must have a non-null list.
            case TYPE_Movie:
                ProgrammeData data = (ProgrammeData) item;
                ((HomeMovieViewHolder) holder).vHeadertitle.setText(data.getMenu_item_name());
                if (data.getItems().size() == 0) {
                    ((HomeMovieViewHolder) holder).vParentlayout.setVisibility(View.INVISIBLE);
                    break;
                }
                ((HomeMovieViewHolder) holder).vParentlayout.setVisibility(View.VISIBLE);
                LinkedList<ProgrammeItems> pItems = data.getItems();

                // The second group is hidden with GONE when there are three items or fewer. For
                // example, two items hide the second group, and slot 2 is made INVISIBLE below.
                if (pItems.size() <= 3) {
                    ((HomeMovieViewHolder) holder).vSecondGroup.setVisibility(View.GONE);
                } else {
                    ((HomeMovieViewHolder) holder).vSecondGroup.setVisibility(View.VISIBLE);
                }
                // Always walks all six slots so that unused slots are hidden. Because i stays
                // below 6, i % 6 equals i.
                int nowLoopFor = 6;
                for (int i = 0; i < nowLoopFor; i++) {
                    ImageView image = null;
                    TextView imageTitle = null, primeLabel = null;
                    RelativeLayout vGroup = null;
                    switch (i % 6) {
                        case 0: //圖一
                            image = ((HomeMovieViewHolder) holder).vImage;
                            imageTitle = ((HomeMovieViewHolder) holder).vImageTitle;
                            vGroup = ((HomeMovieViewHolder) holder).vGroup;
                            primeLabel = ((HomeMovieViewHolder) holder).vPrimeLabel;
                            break;
                        case 1://圖二
                            image = ((HomeMovieViewHolder) holder).vImage1;
                            imageTitle = ((HomeMovieViewHolder) holder).vImageTitle1;
                            vGroup = ((HomeMovieViewHolder) holder).vGroup1;
                            primeLabel = ((HomeMovieViewHolder) holder).vPrimeLabel1;
                            break;
                        case 2: //圖三
                            image = ((HomeMovieViewHolder) holder).vImage2;
                            imageTitle = ((HomeMovieViewHolder) holder).vImageTitle2;
                            vGroup = ((HomeMovieViewHolder) holder).vGroup2;
                            primeLabel = ((HomeMovieViewHolder) holder).vPrimeLabel2;
                            break;
                        case 3://圖四
                            image = ((HomeMovieViewHolder) holder).vImage3;
                            imageTitle = ((HomeMovieViewHolder) holder).vImageTitle3;
                            vGroup = ((HomeMovieViewHolder) holder).vGroup3;
                            primeLabel = ((HomeMovieViewHolder) holder).vPrimeLabel3;
                            break;
                        case 4: //圖五
                            image = ((HomeMovieViewHolder) holder).vImage4;
                            imageTitle = ((HomeMovieViewHolder) holder).vImageTitle4;
                            vGroup = ((HomeMovieViewHolder) holder).vGroup4;
                            primeLabel = ((HomeMovieViewHolder) holder).vPrimeLabel4;
                            break;
                        case 5: //圖六
                            image = ((HomeMovieViewHolder) holder).vImage5;
                            imageTitle = ((HomeMovieViewHolder) holder).vImageTitle5;
                            vGroup = ((HomeMovieViewHolder) holder).vGroup5;
                            primeLabel = ((HomeMovieViewHolder) holder).vPrimeLabel5;
                            break;
                        default:
                            break;
                    }
                    // Slots beyond the item count are made INVISIBLE, keeping their space. For
                    // example, four items leave slots 4 and 5 invisible while the second group is
                    // visible.
                    if (i >= pItems.size()) {
                        if (vGroup != null)
                            vGroup.setVisibility(View.INVISIBLE);
                        continue;
                    }
                    if (image != null) {
                        if (!isScrolling) {
                            // On non-scrolling binds the poster width is a third of the full
                            // screen width from system display metrics, and the height is width ×
                            // 10 / 7. For example, 1080 px gives 360 × 514.
                            image.getLayoutParams().width = Resources.getSystem().getDisplayMetrics().widthPixels / 3;
                            image.getLayoutParams().height = image.getLayoutParams().width * 10 / 7;
                            String imageUrl = getImageUrl(pItems.get(i));
                            setImageUrl(imageUrl, image);
                        } else {
                            image.setImageResource(R.color.transparent);
                        }
                    }
                    // A null or empty title clears the text, so a recycled slot shows no stale
                    // title.
                    if (imageTitle != null) {
                        if (pItems.get(i).getTitle() != null && !pItems.get(i).getTitle().isEmpty()) {
                            imageTitle.setText(pItems.get(i).getTitle());
                        } else {
                            imageTitle.setText("");
                        }
                    }
                    if (primeLabel != null) {
                        if (pItems.get(i).getPrime_label() != null && !pItems.get(i).getPrime_label().equals("") && !pItems.get(i).getPrime_label().isEmpty()) {
                            primeLabel.setVisibility(View.VISIBLE);
                            String label = pItems.get(i).getPrime_label();
                            if (label.equalsIgnoreCase("vipfree")) {
                                label = "VIP";
                            }
                            Logger.i(TAG, " label = " + label);
                            primeLabel.setText(label);
                        } else {
                            primeLabel.setVisibility(View.GONE);
                            primeLabel.setText("");
                        }
                    }
                    // Each visible slot is tagged with its item and the row's menu name, which
                    // onClick reads.
                    if (vGroup != null) {
                        vGroup.setVisibility(View.VISIBLE);

                        vGroup.setTag(pItems.get(i));
                        vGroup.setTag(R.id.tag_ProgrammeTitle, data.getMenu_item_name());
                        vGroup.setOnClickListener(this);
                    }
                }
                ((HomeMovieViewHolder) holder).vLookmore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent();
                        intent.setClass(mContext, LookMoreActivity.class);
                        intent.putExtra(Configs.Bundle_key, (ProgrammeData) item);
                        mContext.startActivity(intent);
                    }
                });
                break;

            case TYPE_Banner:
                Logger.i(TAG, "TYPE_Banner");
                // The 30 dp dot footer is converted to px and rounded by adding 0.5. At density
                // 3.0 that gives 90 px. The row height is the pager height plus the footer, for
                // example 486 + 90 = 576 px on a 1080 px wide screen.
                int footerHeight = (int) (30 * mActivity.getResources().getDisplayMetrics().density + 0.5f);
                ((HomeBannerViewHolder) holder).mHomeLayout.getLayoutParams().height = (int) (mScale * mActivity.getResources().getDisplayMetrics().widthPixels) + footerHeight;
                ((HomeBannerViewHolder) holder).mDotGroupLayout.getLayoutParams().height = footerHeight;
                ((HomeBannerViewHolder) holder).mHomeViewPagerLayout.getLayoutParams().height = (int) (mScale * mActivity.getResources().getDisplayMetrics().widthPixels);
                ((HomeBannerViewHolder) holder).mSlideTitle.getBackground().setAlpha(204);

                // A banner row's data element is itself a LinkedList of HighlightBanner. A new
                // BannerAdapter is built on every bind, with this holder's dot group.
                LinkedList<HighlightBanner> banner_data = (LinkedList<HighlightBanner>) item;
                bannerAdapter = new BannerAdapter(mActivity, mBaseFragment, banner_data,
                        ((HomeBannerViewHolder) holder).mDotGroup);
                bannerAdapter.setEventOnClickListener(dataClick);
                bannerAdapter.setEpisodesOnClickListener(dataClick);
                bannerAdapter.setProgramOnClickListener(dataClick);

                ((HomeBannerViewHolder) holder).mHomeViewPager.setAdapter(bannerAdapter);

                // The handler is built only once per adapter, and its callback advances the pager
                // of the most recently bound banner. Later binds reuse that same handler and do not
                // start a second timer chain.
                mBannerViewPager = ((HomeBannerViewHolder) holder).mHomeViewPager;
                if (!FIRST_SENDMESSAG) {
                    BannerHandler = new Handler(new Handler.Callback() {
                        @Override
                        public boolean handleMessage(Message message) {
                            // Each message advances the current pager by one page and posts the
                            // next one 3000 ms later. Once the activity is finishing, no new
                            // message is posted and the chain stops.
                            if (!mActivity.isFinishing()) {
                                int currentItem = mBannerViewPager.getCurrentItem() + 1;
                                mBannerViewPager.setCurrentItem(currentItem);
                                BannerHandler.sendEmptyMessageDelayed(0, 3000);
                            }
                            return true;
                        }
                    });
                    // Clears any pending message before starting the first 3000 ms countdown.
                    BannerHandler.removeCallbacksAndMessages(null);
                    BannerHandler.sendEmptyMessageDelayed(0, 3000);
                    FIRST_SENDMESSAG = true;
                }

                // Starts near page 7500, rounded down to a multiple of the banner count so that
                // the start page maps to banner 0. With 7 banners, 7500 % 7 = 3, giving page 7497.
                // An empty banner list throws ArithmeticException here.
                final int count = 15000 / 2;
                int pos = count - count % banner_data.size();
                ((HomeBannerViewHolder) holder).mHomeViewPager.setCurrentItem(pos);

                // Enables the first dot to match the start page, which maps to banner 0.
                if (((HomeBannerViewHolder) holder).mDotGroup.getChildAt(0) != null)
                    ((HomeBannerViewHolder) holder).mDotGroup.getChildAt(0).setEnabled(true);

                ((HomeBannerViewHolder) holder).mHomeViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {
                        // A drag cancels the timer. When the pager settles after that drag, the
                        // 3000 ms countdown is restarted once. Settling after an automatic advance
                        // leaves the timer alone, because isDragging is false then.
                        if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                            isDragging = true;
                            BannerHandler.removeCallbacksAndMessages(null);
                        } else if (state == ViewPager.SCROLL_STATE_IDLE && isDragging) {
                            isDragging = false;
                            BannerHandler.removeCallbacksAndMessages(null);
                            BannerHandler.sendEmptyMessageDelayed(0, 3000);        //定時器開始倒數3秒
                        }

                    }

                    @Override
                    public void onPageSelected(int position) {
                        // Maps the pager position to a banner index by modulo. For example, page
                        // 7501 with 4 banners gives index 1. The previous dot is disabled, the new
                        // one enabled, and that banner's subtitle shown.
                        if (((LinkedList<HighlightBanner>) item).size() > 0) {
                            int newPosition = position % ((LinkedList<HighlightBanner>) item).size();
                            if (((HomeBannerViewHolder) holder).mDotGroup.getChildAt(lastPosition) != null)
                                ((HomeBannerViewHolder) holder).mDotGroup.getChildAt(lastPosition).setEnabled(false);
                            if (((HomeBannerViewHolder) holder).mDotGroup.getChildAt(newPosition) != null)
                                ((HomeBannerViewHolder) holder).mDotGroup.getChildAt(newPosition).setEnabled(true);
                            lastPosition = newPosition;
                            ((HomeBannerViewHolder) holder).mSlideTitle.setText(((LinkedList<HighlightBanner>) item).get(newPosition).getSubtitle());
                        }
                    }
                });
                break;

            case TYPE_Youtube:
                Logger.i(TAG, " TYPE_Youtube");
                // The first bind builds the one YouTube player with this holder and loads its
                // LiveData. Every later bind, even with another holder, only applies the current
                // isPlay.
                if (!isYoutubeInit) {
                    liveYoutubeVideo = new LiveYoutubeVideo<>((YoutubeViewHolder) holder, mActivity);
                    liveYoutubeVideo.initYoutubeData((LiveData) item, isPlay);
                    isYoutubeInit = true;
                } else if (liveYoutubeVideo != null) {
                    liveYoutubeVideo.setPlayYoutube(isPlay);
                }
                break;

            case TYPE_Live:
                Logger.i(TAG, "TYPE_Live");
                // A new native player is built on every bind. The row's count is restored from
                // liveCount, and mCountLive is pointed at this holder so UpdateCount reaches it.
                final LivePlayerVideo livePlayerVideo = new LivePlayerVideo<>((LiveDataViewHolder) holder, mActivity);
                livePlayerVideo.initPlayerData((LiveData) item, isPlay);
                ((LiveDataViewHolder) holder).mCountLayout.setPeopleCount(liveCount);
                mCountLive = ((LiveDataViewHolder) holder).mCountLayout;
                break;
        }
    }

    /**
     * Chooses the row layout from the runtime class of the element. Any LinkedList is a banner and
     * any String is an ad. Unmatched classes fall back to TYPE_Programme, as does ProgrammeData
     * whose template_grid is neither "programmes" nor "movies". template_grid must be non-null,
     * since equals is called on it.
     */
    @Override
    public int getItemViewType(int position) {
        int viewType = TYPE_Programme;
        if (realDatas.get(position) instanceof ProgrammeData) {
            String template_grid = ((ProgrammeData) realDatas.get(position)).getTemplate_grid();
            if (template_grid.equals("programmes")) {
                viewType = TYPE_Programme;
            } else if (template_grid.equals("movies")) {
                viewType = TYPE_Movie;
            }
        } else if (realDatas.get(position) instanceof ProgrammeItemBlockData) {
            viewType = TYPE_Programme_Item;
        } else if (realDatas.get(position) instanceof HomeOneData) {
            viewType = TYPE_Hot_Item;
        } else if (realDatas.get(position) instanceof HomeTwoItemData) {
            viewType = TYPE_Programme_TwoItem;
        } else if (realDatas.get(position) instanceof HomeTwoItemHeader) {
            viewType = TYPE_Programme_TwoItem_Header;
        } else if (realDatas.get(position) instanceof String) {
            viewType = TYPE_Ads;
        } else if (realDatas.get(position) instanceof LinkedList) {
            viewType = TYPE_Banner;
        } else if (realDatas.get(position) instanceof LiveData) {//LiveData
            // A player name of "youtube" in any case picks the YouTube row. Any other name,
            // including null, picks the native live row.
            viewType = "youtube".equalsIgnoreCase(((LiveData) realDatas.get(position)).getPlayer()) ? TYPE_Youtube : TYPE_Live;
        }
        return viewType;
    }

    /**
     * Shared click handler for every card. The clicked view must carry a ProgrammeItems as its
     * default tag and a String under tag_ProgrammeTitle.
     */
    @Override
    public void onClick(View v) {
        // 首頁item點擊事件
        ProgrammeItems datas = (ProgrammeItems) v.getTag();
        String pTitle = (String) v.getTag(R.id.tag_ProgrammeTitle);

        MenuItem menuItem = mActivity.getHomeMenu();

        // Sends the analytics event only when the activity has a home menu. The label is built
        // from the row title and the item title.
        if (menuItem != null) {
            MatomoFunctions.INSTANCE.sendMatomoEvent(mActivity,
                    menuItem.getName(),
                    "點擊",
                    "內頁_" + pTitle + "_" + datas.getTitle(),
                    "");
        }
        // Shows the progress bar and makes the whole window non-touchable, so further taps are
        // ignored. The delayed runnable restores both after 1500 ms.
        if (mActivity != null) {
            progressBar.setVisibility(View.VISIBLE);
            mActivity.getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    progressBar.setVisibility(View.GONE);
                    mActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                }
            }, 1500);
        }

        // Event items open event detail with an EventItem built from the id, title and cover URL,
        // marked not live. Programme items open programme detail if ended, and the player
        // otherwise. Other types only get the analytics event and the touch block.
        if (datas.getItem_type() != null && datas.getItem_type().equalsIgnoreCase(mContext.getString(R.string.itemtype_events))) {
            EventItem events = new EventItem();
            events.setId(datas.getId());
            events.setTitle(datas.getTitle());
            events.setApp_cover_image_url(datas.getApp_cover_image_url());
            events.setIslive(false);
            IntentUtils.toEventDetailActivity(mContext, events, v);
        } else if (datas.getItem_type() != null && datas.getItem_type().equalsIgnoreCase(mContext.getString(R.string.itemtype_programmes))) {
            if (datas.isThe_end()) {
                IntentUtils.toProgrammeDetailActivity(mContext, datas, v);
            } else {
                datas.setLast_episode_id(datas.getLast_episode_id());
                IntentUtils.toPlayerActivity(mContext, datas);
            }
        }
    }

    /**
     * Inflates the layout for each view type. Hot header and programme rows share one layout, and
     * programme-item and two-item rows share HomeItemViewHolder. Any other type returns null.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder item = null;
        switch (viewType) {
            case TYPE_Programme:
                item = new HomeProgrammeViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.cell_home_programme, parent, false));
                break;
            case TYPE_Programme_Item:
                item = new HomeItemViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.cell_home_item, parent, false));
                break;

            case TYPE_Hot_Header:
                item = new HomeProgrammeViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.cell_home_programme, parent, false));
                break;

            case TYPE_Hot_Item:
                item = new HomeMixedViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.cell_home_mixed_header, parent, false));
                break;

            case TYPE_Programme_TwoItem_Header:
                item = new HomeTwoItemViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.cell_home_programme_twoitem_header, parent, false));
                break;

            case TYPE_Programme_TwoItem:
                item = new HomeItemViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.cell_home_item, parent, false));
                break;

            case TYPE_Movie:
                item = new HomeMovieViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.cell_home_movies, parent, false));
                break;

            case TYPE_Ads:
                item = new HomeAdViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.cell_home_ads, parent, false));
                // The ad is requested once, when the holder is created. A recycled ad holder keeps
                // its loaded ad, since convert does nothing for this type.
                PublisherAdRequest adRequest = new PublisherAdRequest.Builder().build();
                ((HomeAdViewHolder) item).adsView.loadAd(adRequest);
                break;

            case TYPE_Banner:
                item = new HomeBannerViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.adapter_home_viewpager, parent, false));
                break;

            case TYPE_Youtube:
                item = new YoutubeViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.adapter_youtube_player, parent, false));
                break;

            case TYPE_Live:
                item = new LiveDataViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.adapter_livedata_view, parent, false));
                break;
        }
        return item;
    }

}
