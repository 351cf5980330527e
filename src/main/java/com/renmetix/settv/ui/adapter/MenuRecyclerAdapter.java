/*
 * Drives a side menu list in which each entry is either a header row or a menu row, decided by the
 * MenuItem's header flag. The header row shows the member's profile picture and announcement dot,
 * and builds one clickable row per channel in channelData; tapping a channel logs a screen view
 * and opens the player. Menu rows show a name and icon, and the row whose position equals selected
 * is highlighted. Tapping a menu row records it as selected, then either opens another screen and
 * returns, or builds a fragment and bundle and hands them to the activity's changeFragment.
 */
package com.renmetix.settv.ui.adapter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renmetix.settv.R;
import com.renmetix.settv.analytics.MatomoFunctions;
import com.renmetix.settv.api.model.ChannelData;
import com.renmetix.settv.api.model.ChannelItem;
import com.renmetix.settv.api.model.MenuItem;
import com.renmetix.settv.api.model.UserProfile;
import com.renmetix.settv.common.AnnouncementUtil;
import com.renmetix.settv.common.Configs;
import com.renmetix.settv.common.ImageController;
import com.renmetix.settv.common.IntentUtils;
import com.renmetix.settv.common.Logger;
import com.renmetix.settv.member.MemberManager;
import com.renmetix.settv.ui.SharedMainFT;
import com.renmetix.settv.ui.baseViewHolder.HeaderLayoutViewHolder;
import com.renmetix.settv.ui.baseViewHolder.MenuViewHolder;
import com.renmetix.settv.ui.basic.BaseSideActivity;
import com.renmetix.settv.ui.newssite.Fragment.NewsSiteFragment;
import com.renmetix.settv.ui.newssite.SharePreferences.AllFragmentIdPreferences;

import java.util.LinkedList;

/**
 * getItemViewType casts every element to MenuItem, so a list holding anything else throws
 * ClassCastException once rows are laid out.
 */
public class MenuRecyclerAdapter<T> extends BaseRecyclerAdapter<T> {
    public static final int ITEM_TYPE_HeaderLayout = 0;
    public static final int ITEM_TYPE_Menu = 1;
    private final String TAG = "MenuRecyclerAdapter";
    private BaseSideActivity activity;
    private Fragment baseFragment;//main 那個 fragment
    /**
     * Position of the highlighted row; read by convert, getSelectItem and onClick, and reset to 1
     * by setInitSelect.
     */
    private int selected = 1;// default; 預設選擇 position 1
    private ChannelData channelData;
    private String vidolCategories = "https://tv.example/categories/";

    public MenuRecyclerAdapter(BaseSideActivity activity, RecyclerView recyclerView, LinkedList<T> realDatas, ChannelData channelData) {
        super(activity, recyclerView, realDatas);
        this.activity = activity;
        this.channelData = channelData;
        // Replaces any layout manager already on the list with a vertical, non-reversed linear
        // one.
        this.recyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
    }

    /**
     * 根據viewType 的type 來判斷要依是加入哪一個item
     * ITEM_TYPE_HeaderLayout -》 表頭
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case ITEM_TYPE_HeaderLayout:
                return new HeaderLayoutViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.nav_header_main, parent, false), this);
            case ITEM_TYPE_Menu:
                return new MenuViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_menu_item, parent, false));
        }
        return null;
    }

    /**
     * param viewHolder: item 的 ViewHolder
     * param dataObj: 泛型
     * param position: item count position;
     * param isScrolling: 列表是否正在捲動；
     */
    @Override
    public void convert(RecyclerView.ViewHolder viewHolder, T dataObj, int position, boolean isScrolling) {

        // Data that is not a MenuItem leaves the holder as it was.
        if (dataObj instanceof MenuItem) {
            MenuItem item = (MenuItem) dataObj;
            if (item.isheaderLayout()) {
                Logger.i(TAG, "((MenuItem) item).isheaderLayout() ======= " + item.isheaderLayout());
                // Logged-in members get their profile photo, or the placeholder when none is set,
                // plus the red dot when announcements need it; anyone else gets the placeholder
                // and a hidden dot.
                if (MemberManager.getInstance().isLogin()) {
                    UserProfile userProfile = MemberManager.getInstance().getMemberData();
                    if (userProfile.getProfilePhoto() == null) {
                        ((HeaderLayoutViewHolder) viewHolder).icon.setImageResource(R.drawable.ic_profile_not_login);
                    } else {
                        ImageController.INSTANCE.setRoundImage(mContext, userProfile.getProfilePhoto(), ((HeaderLayoutViewHolder) viewHolder).icon, R.drawable.ic_profile_not_login);
                    }

                    if (MemberManager.getInstance().isLogin()) {
                        if (AnnouncementUtil.Companion.getNeedRedDot()) {
                            ((HeaderLayoutViewHolder) viewHolder).red_dot.setVisibility(View.VISIBLE);
                        } else {
                            ((HeaderLayoutViewHolder) viewHolder).red_dot.setVisibility(View.INVISIBLE);
                        }
                    }
                } else {
                    HeaderLayoutViewHolder headerLayoutViewHolder = (HeaderLayoutViewHolder) viewHolder;
                    headerLayoutViewHolder.icon.setImageResource(R.drawable.ic_profile_not_login);
                    headerLayoutViewHolder.red_dot.setVisibility(View.INVISIBLE);
                }

                // The channel items are copied into a fresh list on each bind, and the click
                // listeners built in addChannelItem capture that copy.
                if (channelData != null) {
                    LinkedList<ChannelItem> temp = new LinkedList<>();
                    temp.addAll(channelData.getChannelItems());

                    //L2,加入頻道列表
                    addChannelItem(temp, viewHolder);
                }

            } else {
                MenuViewHolder menuViewHolder = (MenuViewHolder) viewHolder;
                menuViewHolder.title.setText(item.getName());
                // The position is stored as the tag so the shared onClick can look up which item
                // was tapped.
                menuViewHolder.itemView.setTag(position);
                menuViewHolder.itemView.setOnClickListener(this);

                //左邊圖標
                if (item.getIcon_url() != null && !item.getIcon_url().trim().isEmpty()) {
                    // Icon priority is a non-blank URL, then raw bytes, then a drawable; otherwise
                    // the icon is cleared so a recycled holder does not keep the previous row's
                    // image.
                    ImageController.setImage(mContext, item.getIcon_url(), menuViewHolder.icon);
                } else {
                    if (item.getIcon() != null) {
                        menuViewHolder.icon.setImageBitmap(Bytes2Bimap(item.getIcon()));
                    } else if (item.getIconDrawable() != null) {
                        menuViewHolder.icon.setImageDrawable(item.getIconDrawable());
                    } else {
                        menuViewHolder.icon.setImageDrawable(null);
                    }
                }

                // Both branches set text and background colors, since a recycled holder may still
                // carry the highlighted colors.
                if (selected == position) {
                    menuViewHolder.title.setTextColor(mContext.getResources().getColor(R.color.Color_highlight));
                    menuViewHolder.itemView.setBackgroundColor(mContext.getResources().getColor(R.color.Color_sub_background));
                } else {
                    menuViewHolder.title.setTextColor(mContext.getResources().getColor(R.color.white_70));
                    menuViewHolder.itemView.setBackgroundColor(mContext.getResources().getColor(R.color.Color_background));
                }
            }

        }

    }

    /**
     * Returns null for an empty array, and BitmapFactory also returns null for bytes it cannot
     * decode, so the ImageView is cleared; a null array would fail on b.length, which is why
     * convert checks for null first.
     */
    public Bitmap Bytes2Bimap(byte[] b) {
        if (b.length != 0) {
            return BitmapFactory.decodeByteArray(b, 0, b.length);
        } else {
            return null;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Any MenuItem flagged as header uses the header layout, whatever its position.
        if (((MenuItem) realDatas.get(position)).isheaderLayout())
            return ITEM_TYPE_HeaderLayout;
        return ITEM_TYPE_Menu;
    }

    @SuppressWarnings("unchecked")
    public <S extends MenuItem> S getSelectItem() {
        // The cast is unchecked: if the selected element is not an S, the ClassCastException
        // appears where the caller assigns the result.
        return (S) realDatas.get(selected);
    }

    @Override
    public void onClick(View v) {
        // selected changes before the branches, so even the items that return early become the
        // selected one, though only the branches that reach notifyDataSetChanged redraw the list.
        selected = (int) v.getTag();
        T item = realDatas.get(selected);
        Logger.i(TAG, " ======== onClick item ========" + item);
        activity.SetLogo(false);

        if (item instanceof MenuItem) {
            Bundle bundle = new Bundle();
            // The scanner needs a logged-in member; otherwise the login screen opens and a toast
            // asks the user to log in first.
            if (((MenuItem) item).getId() == R.id.nav_qrcde_scanner) {
                Logger.i(TAG, "Menu Click: Qr Code 掃描 ");
                MatomoFunctions.INSTANCE.sendMatomoEvent(mContext, "側邊欄", "點擊", "Qr Code 掃描", "");
                if (MemberManager.getInstance().isLogin()) {
                    IntentUtils.toQrCodeScanner(this.activity);
                    return;
                } else {
                    IntentUtils.toLogin(mContext);
                    Toast.makeText(this.activity, activity.getResources().getString(R.string.login_first), Toast.LENGTH_LONG).show();
                    return;
                }
            } else if (((MenuItem) item).getId() == R.id.contact_us) {
                Logger.i(TAG, "Menu Click: 聯絡我們 ");
                IntentUtils.toContactUsActivityKt(mContext);
                return;
            } else if (((MenuItem) item).getId() == R.id.news_site) {
                Logger.i(TAG, "Menu Click: 星聞 ");
                MatomoFunctions.INSTANCE.sendMatomoEvent(mContext, "側邊欄", "點擊", "星聞", "");
                activity.setShowSearch(false);

                bundle.putString(Configs.Bundle_key_Toolbar_title, ((MenuItem) item).getName());
                Logger.i(TAG, " ((MenuItem) item).getName() ==== " + ((MenuItem) item).getName());
                baseFragment = new NewsSiteFragment();

            } else if (((MenuItem) item).getId() == R.id.nav_ott) {
                Logger.i(TAG, "Menu Click: 正版影音標章 ");
                return;
            } else {
                // Every other item saves its id as the home id, shows search, and turns the logo
                // back on only for the home item, since SetLogo(false) ran above.
                Logger.i(TAG, "Menu Click: 其它頁面 ");
                AllFragmentIdPreferences.saveHomeId(((MenuItem) item).getId());
                MatomoFunctions.INSTANCE.sendMatomoEvent(mContext, "側邊欄", "點擊", ((MenuItem) item).getName(), "");
                activity.setShowSearch(true);

                if (((MenuItem) item).isHome()) activity.SetLogo(true);

                // The whole item and its id are handed to the shared fragment through the bundle.
                bundle.putSerializable(Configs.Bundle_key, (MenuItem) item);
                bundle.putInt(Configs.Bundle_key_MenuId, ((MenuItem) item).getId());
                baseFragment = new SharedMainFT();//shared ft
            }

            // Reached only by the news-site and default branches; the others return earlier, so
            // baseFragment here is always the one just created.
            activity.onBackPressed();
            // Redraws the rows so the highlight moves to the new selected position.
            notifyDataSetChanged();
            activity.invalidateOptionsMenu();//將toolbar 的menu 也更新

            activity.changeFragment(baseFragment, bundle);//吐資料給主fragment

            Logger.i(TAG, " bundle3333 = " + bundle);
        }
    }

    /**
     * Restores the same default highlight as the field's initial value and redraws the rows.
     */
    public void setInitSelect() {
        selected = 1;
        notifyDataSetChanged();
    }


    private void addChannelItem(LinkedList<ChannelItem> channelItems, RecyclerView.ViewHolder viewHolder) {

        int itemCount = channelItems.size();
        HeaderLayoutViewHolder headerLayoutViewHolder = (HeaderLayoutViewHolder) viewHolder;
        // Clears channel rows left from an earlier bind so that rebinding does not append
        // duplicates.
        headerLayoutViewHolder.menuChannelLayout.removeAllViews();
        for (int i = 0; i < itemCount; i++) {

            //L3，依據頻道列表創出需要的頻道 item
            float density = activity.getResources().getDisplayMetrics().density;
            LinearLayout linearLayout = new LinearLayout(activity);
            LinearLayout.LayoutParams linear_layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

            // Converts 16 dp to pixels with rounding: density 2.0 gives 32.5, stored as 32;
            // density 1.5 gives 24.5, stored as 24.
            int margin = (int) (16 * density + 0.5f);
            linear_layoutParams.setMargins(0, margin, 0, margin);
            linearLayout.setLayoutParams(linear_layoutParams);

            //L4，頻道圖示
            RelativeLayout logoContainer = new RelativeLayout(activity);
            // Both cells are MATCH_PARENT inside a horizontal LinearLayout, so the negative
            // leftover width is split by weight: the logo cell with weight 7 ends up about 30% of
            // the row and the label with weight 3 about 70%.
            LinearLayout.LayoutParams logo_layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 7.0f);
            logoContainer.setLayoutParams(logo_layoutParams);
            ImageView icon_imageView = new ImageView(activity);
            // A 24 dp square icon, rounded the same way; density 3.0 gives 72.
            int widthHeight = (int) (24 * density + 0.5f);
            RelativeLayout.LayoutParams icon_layoutParams = new RelativeLayout.LayoutParams(widthHeight, widthHeight);

            icon_imageView.setLayoutParams(icon_layoutParams);
            // The rule is added to the params object the view already holds, so centering still
            // applies at the next layout.
            icon_layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            icon_imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);

            // The two-argument getDrawable exists from API 21, so older devices use the
            // single-argument form; the text color below branches the same way at API 23.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                icon_imageView.setBackground(activity.getResources().getDrawable(R.drawable.ic_channel, null));
            } else {
                icon_imageView.setBackground(activity.getResources().getDrawable(R.drawable.ic_channel));
            }

            logoContainer.addView(icon_imageView);
            linearLayout.addView(logoContainer);

            //L4，頻道項目
            TextView labelTextView = new TextView(activity);
            LinearLayout.LayoutParams textview_layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 3.0f);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                labelTextView.setTextColor(activity.getResources().getColor(R.color.white_70, null));
            } else {
                labelTextView.setTextColor(activity.getResources().getColor(R.color.white_70));
            }

            labelTextView.setLayoutParams(textview_layoutParams);
            labelTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            labelTextView.setText(channelItems.get(i).getTitle());
            linearLayout.addView(labelTextView);
            // A final copy of the loop index for the listener to capture, so that each row opens
            // its own channel.
            final int index = i;
            linearLayout.setOnClickListener(new View.OnClickListener() {
                // On tap, logs an analytics screen view titled with the channel name and carrying
                // an address built from its id, then switches to that channel.
                @Override
                public void onClick(View v) {
                    //日誌需要的網址
                    String channelUrl = "https://tv.example/channel/" + channelItems.get(index).getId();

                    //送出 screen view
                    MatomoFunctions.INSTANCE.sendMatomoScreenView(activity, channelItems.get(index).getTitle(), channelUrl);
                    switchToChannel(channelItems.get(index));
                }
            });

            headerLayoutViewHolder.menuChannelLayout.addView(linearLayout);

        }
    }

    public void switchToChannel(ChannelItem channelItem) {
        activity.onBackPressed();
        Logger.i(TAG, " switchToChannel");
        // Runs the activity's back handling first, as onClick does, then opens the player for the
        // channel's id passed through Integer.valueOf.
        IntentUtils.toPlayerActivity(activity, Integer.valueOf(channelItem.getId()), true, null, -1, null, false);
    }
}
