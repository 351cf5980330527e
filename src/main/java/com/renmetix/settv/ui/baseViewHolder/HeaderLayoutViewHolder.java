/*
 * Header row of the function menu. It binds the profile area's views and wires two click handlers.
 * Each handler logs the tap, sends a "menu" tracking event, and then opens a screen through
 * IntentUtils. The tracking url is the fixed base string plus a category segment.
 */
package com.renmetix.settv.ui.baseViewHolder;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renmetix.settv.common.IntentUtils;
import com.renmetix.settv.Common.LogUtils;
import com.renmetix.settv.analytics.MatomoFunctions;
import com.renmetix.settv.R;
import com.renmetix.settv.ui.adapter.MenuRecyclerAdapter;

/**
 * 功能選單-個人專區 class
 */
public class HeaderLayoutViewHolder extends RecyclerView.ViewHolder
{
    @BindView(R.id.menuHeaderIconLayout)    public RelativeLayout menuHeaderIconLayout;
    @BindView(R.id.imageView)               public ImageView icon;
    @BindView(R.id.name)                                public TextView name;
    @BindView(R.id.settingImg)              public ImageView setting;
    @BindView(R.id.userClick)               public Button userClick;
    @BindView(R.id.menuChannelLayout)       public LinearLayout menuChannelLayout;
    @BindView(R.id.plan_layout)             public LinearLayout plan_layout;
    @BindView(R.id.red_dot)                 public View red_dot;

    private final String TAG = getClass().getSimpleName();

    /**
     * Taken from the row view in the constructor, and used by both tracking calls and both screen
     * launches.
     */
    private Context context;
    /**
     * Base string that each click handler joins with its own path segment. It already ends in a
     * slash, so the segments are appended without a leading one.
     */
    private String vidolCategories = "https://streaming.example/categories/";

    /**
     * Menu-RecyclerView-Adapter 的 Reference
     */

    private MenuRecyclerAdapter menuRecyclerAdapter;

    public HeaderLayoutViewHolder(View v, MenuRecyclerAdapter adapter)
    {
        super(v);

        /**
         * Instance Global variable
         */

        context = v.getContext() ;

        ButterKnife.bind(this, v);

        menuRecyclerAdapter = adapter;
    }

    @OnClick(R.id.userClick)
    public void userClick()
    {
        LogUtils.debug(TAG, "Menu Click: 我的");

        // The url becomes the base string followed by "7533971/". It is reported under the "menu"
        // category before the user info screen opens.
        String url = vidolCategories + "7533971/";


        MatomoFunctions.Tracker.track(context, "menu", url);

        IntentUtils.toUserInfoActivity(context);
    }

    @OnClick(R.id.plan_layout)
    public void planClick()
    {
        LogUtils.debug(TAG, "Menu Click: 購買方案");

        String url = vidolCategories + "7533960/";


        MatomoFunctions.Tracker.track(context, "menu", url);

        // Opens the in-app purchase screen with the source tag "fromMenu". The remaining arguments
        // -1, null, false and 0 are passed as fixed values.
        IntentUtils.toInAppPayActivityFrom(context, "fromMenu", -1, null, false, 0);
    }

}
