/*
 * Two tests on HomePageActivity, polling with runUntil until asynchronously loaded rows appear.
 * The first checks the home feed's rows, the banner's automatic advance, and the intents started
 * by tapping a running programme, an ended one and "look more". The second opens the events menu
 * item from the drawer and checks its one-per-row block and the event intent. It then lowers
 * Configs.Page_limit so the tab list behind "look more" needs a second page to show all three
 * events.
 */
package com.renmetix.settv.ui;

import static com.renmetix.settv.Screens.click;
import static com.renmetix.settv.Screens.home;
import static com.renmetix.settv.Screens.nextStarted;
import static com.renmetix.settv.Screens.shown;
import static com.renmetix.settv.Screens.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.google.android.material.tabs.TabLayout;
import com.renmetix.settv.HomePageActivity;
import com.renmetix.settv.R;
import com.renmetix.settv.api.model.EventItem;
import com.renmetix.settv.api.model.ProgrammeData;
import com.renmetix.settv.api.model.ProgrammeItems;
import com.renmetix.settv.common.Configs;
import com.renmetix.settv.ui.event.EventDetailActivity;
import com.renmetix.settv.ui.main.ViewHolder.HomeBannerViewHolder;
import com.renmetix.settv.ui.main.ViewHolder.HomeItemViewHolder;
import com.renmetix.settv.ui.main.ViewHolder.HomeMixedViewHolder;
import com.renmetix.settv.ui.main.adapter.ProgrammeRecyclerViewAdapter;
import com.renmetix.settv.ui.player.PlayerActivityKt;
import com.renmetix.settv.ui.programme.ProgrammeDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;

/**
 * The home feed: the home menu item's page shows the stand-in's rows and opens what
 * is tapped; the other menu items' pages show their blocks and page their lists.
 */
@RunWith(RobolectricTestRunner.class)
public class SharedMainFTTest {

    @Test
    public void homeFeedShowsItsRowsAndOpensWhatIsTapped() {
        HomePageActivity home = home(new Intent());
        // The feed fills in from server answers, so the test waits for two titles from different
        // blocks before reading rows.
        runUntil(() -> shown(home.findViewById(R.id.recyclerView)).containsAll(List.of("最新上架", "頒獎典禮紅毯直擊")));
        RecyclerView feed = home.findViewById(R.id.recyclerView);
        // live (Brightcove) row, the programme block with its rows of two, the movie block, the ad
        assertTrue(shown(feed).containsAll(List.of("熱門推薦", "團圓飯", "週末同樂會", "婆媳大作戰", "島嶼紀事", "夏日戀曲", "工地日記")));
        // The feed includes an ad view.
        assertNotNull(feed.findViewById(R.id.adsView));
        // The live view count starts at "0" and is replaced when the live data arrives, so the
        // test waits for the change.
        runUntil(() -> !"0".equals(((TextView) feed.findViewById(R.id.live_view_count)).getText().toString()));
        shown(feed);
        // Adapter position 3 is a programme row, whose right label reads VIP and is visible.
        HomeItemViewHolder row = (HomeItemViewHolder) feed.findViewHolderForAdapterPosition(3);
        assertEquals("VIP", row.vPrimeLabelRight.getText().toString());
        assertEquals(View.VISIBLE, row.vPrimeLabelRight.getVisibility());

        // the banner: a dot a banner; every 3 s it moves on, with its dot and subtitle. A /live
        // message rebinds the feed, and a rebound banner starts over: measure 3 s with no rebind.
        HomeBannerViewHolder banner;
        PagerAdapter pages;
        int page;
        // Records the banner holder, its adapter and its page, then advances the clock 3 s. It
        // repeats if the holder or adapter changed in that window, because a rebind restarts the
        // banner; the loop leaves only after a full 3 s with no rebind.
        do {
            banner = (HomeBannerViewHolder) feed.findViewHolderForAdapterPosition(0);
            pages = banner.mHomeViewPager.getAdapter();
            page = banner.mHomeViewPager.getCurrentItem();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            shown(feed);
        } while (feed.findViewHolderForAdapterPosition(0) != banner || banner.mHomeViewPager.getAdapter() != pages);
        // Three banners, one dot each.
        assertEquals(3, banner.mDotGroup.getChildCount());
        int now = banner.mHomeViewPager.getCurrentItem();
        // In 3 s with no rebind, the banner advances exactly one page.
        assertEquals(page + 1, now);
        // The pager index can exceed the banner count, so modulo 3 picks the banner: for example
        // now = 4 gives dot 1 and the subtitle "今晚直播".
        assertTrue(banner.mDotGroup.getChildAt(now % 3).isEnabled());
        assertEquals(new String[]{"全新一集搶先看", "今晚直播", "VIP 獨家"}[now % 3], banner.mSlideTitle.getText().toString());

        // a running programme plays, an ended one opens its page, "look more" the whole block
        click(feed, "團圓飯");
        // A running programme starts the player.
        assertEquals(PlayerActivityKt.class.getName(), nextStarted().getComponent().getClassName());
        click(feed, "婆媳大作戰");
        Intent detail = nextStarted();
        assertEquals(ProgrammeDetailActivity.class.getName(), detail.getComponent().getClassName());
        // An ended programme opens its page and passes the item, id 102, as a Serializable extra
        // under Configs.Bundle_key.
        assertEquals(102, ((ProgrammeItems) detail.getSerializableExtra(Configs.Bundle_key)).getId());
        click(feed, home.getString(R.string.look_more));
        Intent more = nextStarted();
        assertEquals(LookMoreActivity.class.getName(), more.getComponent().getClassName());
        // "Look more" passes the whole block as ProgrammeData, named after its menu item.
        assertEquals("熱門推薦", ((ProgrammeData) more.getSerializableExtra(Configs.Bundle_key)).getMenu_item_name());
        LookMoreActivity all = Robolectric.buildActivity(LookMoreActivity.class, more).setup().get();
        View list = all.findViewById(R.id.recyclerView);
        // The look-more screen lists the block's four programmes from the server.
        runUntil(() -> shown(list).containsAll(List.of("團圓飯", "週末同樂會", "婆媳大作戰", "島嶼紀事")));
    }

    @Test
    public void anEventsBlockShowsOneARowAndItsTabPagesOnScroll() {
        HomePageActivity home = home(new Intent());
        RecyclerView menu = home.findViewById(R.id.nav_recycler);
        ((DrawerLayout) home.findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START, false);
        click(menu, "活動");
        runUntil(() -> shown(home.findViewById(R.id.recyclerView)).contains("影展特映"));
        RecyclerView feed = home.findViewById(R.id.recyclerView);
        // In the events page, position 1 is a HomeMixedViewHolder, the one-event-per-row block.
        assertTrue(feed.findViewHolderForAdapterPosition(1) instanceof HomeMixedViewHolder);
        click(feed, "跨年晚會");
        Intent event = nextStarted();
        assertEquals(EventDetailActivity.class.getName(), event.getComponent().getClassName());
        // The event's id is boxed, hence Integer.valueOf for assertEquals(Object, Object).
        assertEquals(Integer.valueOf(202), ((EventItem) event.getSerializableExtra(Configs.Bundle_key)).getId());

        // "look more" selects the block's tab, whose list asks for the next page at its end
        int pageSize = Configs.Page_limit;
        // Page_limit is shared static state. At 2, the three events need two page requests, and
        // the finally restores the old value even when an assertion fails.
        Configs.Page_limit = 2;
        try {
            click(feed, home.getString(R.string.look_more));
            // "Look more" selects tab 1, the events block's tab.
            assertEquals(1, ((TabLayout) home.findViewById(R.id.tabs)).getSelectedTabPosition());
            // Three items can only appear after a second page is fetched: two on the first page
            // and one on the next.
            runUntil(() -> feed.getAdapter() instanceof ProgrammeRecyclerViewAdapter && feed.getAdapter().getItemCount() == 3);
            assertTrue(shown(feed).containsAll(List.of("頒獎典禮紅毯直擊", "跨年晚會", "影展特映")));
        } finally {
            Configs.Page_limit = pageSize;
        }
    }
}
