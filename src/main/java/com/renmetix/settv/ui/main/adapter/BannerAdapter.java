/*
 * Supplies pages to a ViewPager: each virtual position maps back to a banner, which is shown as an
 * image view tagged with that banner. Its click handler splits the banner link's path into a kind
 * and an id. Builds the dots once in the constructor, so the dot count follows the list size at
 * that time. The three listeners may be set at any time before a tap; an unset listener sends that
 * kind of link to the web fallback.
 */
package com.renmetix.settv.ui.main.adapter;

import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.renmetix.settv.HomePageActivity;
import com.renmetix.settv.R;
import com.renmetix.settv.api.model.HighlightBanner;
import com.renmetix.settv.common.ImageController;
import com.renmetix.settv.common.IntentUtils;
import com.renmetix.settv.ui.basic.BaseFragment;

import java.util.LinkedList;
import java.util.List;

/**
 * The home page's banner pager: one picture a banner, wrapping round (15000 virtual pages, as
 * HomeRecyclerViewAdapter centres it), and one dot a banner in the dot group. A banner whose link
 * names an event, an episode or a programme (".../events/ID") goes to the listener of that kind;
 * any other web link opens in the web page.
 */
public class BannerAdapter extends PagerAdapter implements View.OnClickListener {

    /** Told the kind ("events", "episodes", "programmes") and id of a tapped banner's link. */
    public interface DataClick {
        void onDataClick(String type, String id);
    }

    private final HomePageActivity mActivity;
    private final BaseFragment mBaseFragment;
    private final LinkedList<HighlightBanner> mData;
    private DataClick eventClick, episodesClick, programClick;

    /**
     * The list is stored as passed, but the dots are built only here, so banners added later get
     * no dot.
     */
    public BannerAdapter(HomePageActivity activity, BaseFragment baseFragment, LinkedList<HighlightBanner> data, LinearLayout dotGroup) {
        mActivity = activity;
        mBaseFragment = baseFragment;
        mData = data;
        // Clears dots from any earlier adapter on the same group, so they do not pile up when the
        // banners are loaded again.
        dotGroup.removeAllViews();
        for (int i = 0; i < data.size(); i++) {
            View dot = new View(activity);
            dot.setBackgroundResource(R.drawable.dot_bg_selector);
            // Sizes are raw pixels, not dp: each dot is 20 by 20 with a 20-pixel gap on its left.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(20, 20);
            params.leftMargin = 20;
            dot.setLayoutParams(params);
            // Every dot starts disabled.
            dot.setEnabled(false);
            dotGroup.addView(dot);
        }
    }

    public void setEventOnClickListener(DataClick listener) {
        eventClick = listener;
    }

    public void setEpisodesOnClickListener(DataClick listener) {
        episodesClick = listener;
    }

    public void setProgramOnClickListener(DataClick listener) {
        programClick = listener;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Maps the virtual page to a banner: with 3 banners, position 7500 gives 7500 % 3 = 0, the
        // first banner.
        HighlightBanner banner = mData.get(position % mData.size());
        ImageView image = new ImageView(mActivity);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The picture loads only while the fragment has a context; otherwise the page stays a
        // blank image view.
        if (mBaseFragment.getContext() != null) {
            ImageController.setImage(mBaseFragment.getContext(), ImageController.getImageUrl(banner.getImage_url()), image);
        }
        // The tag carries the banner, so one shared click listener can find which banner was
        // tapped.
        image.setTag(banner);
        image.setOnClickListener(this);
        container.addView(image);
        return image;
    }

    @Override
    public void onClick(View v) {
        String link = ((HighlightBanner) v.getTag()).getLink_url();
        // A banner with no link does nothing when tapped.
        if (link == null || link.isEmpty()) {
            return;
        }
        List<String> path = Uri.parse(link).getPathSegments();
        String type = path.size() >= 2 ? path.get(path.size() - 2) : "";
        String id = path.size() >= 2 ? path.get(path.size() - 1) : "";
        // An unknown kind, or a known kind whose listener was never set, leaves the listener null
        // and falls to the web case.
        DataClick listener = type.equals("events") ? eventClick
                : type.equals("episodes") ? episodesClick
                : type.equals("programmes") ? programClick : null;
        if (listener != null) {
            listener.onDataClick(type, id);
        } else if (link.startsWith("http")) {
            IntentUtils.toWebActivity(mActivity, link);
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object returned by instantiateItem is the view itself, so it can be removed
        // directly.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // Zero for an empty list, so instantiateItem never takes a modulo by zero; otherwise 15000
        // pages let the pager wrap round.
        return mData.isEmpty() ? 0 : 15000;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page key is the view itself, matching what instantiateItem returns.
        return view == object;
    }
}
