package com.renmetix.settv.ui.newssite.Fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.renmetix.settv.ExternalLinkOpen;
import com.renmetix.settv.HomePageActivity;
import com.renmetix.settv.R;
import com.renmetix.settv.StandInServer;
import com.renmetix.settv.api.model.LiveData;
import com.renmetix.settv.common.Configs;
import com.renmetix.settv.mqtt.MqttManager;
import com.renmetix.settv.ui.newssite.SharePreferences.AllFragmentIdPreferences;
import com.renmetix.settv.ui.newssite.activity.NewsSiteDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Supplier;

/**
 * The news home, reached as the program reaches it: the home page's side menu item
 * 星聞 opens NewsSiteFragment.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsSiteFragmentTest {

    /** Runs the main looper (its clock moving on, for delayed posts) until found gives a value. */
    public static <T> T waitFor(Supplier<T> found) throws InterruptedException {
        long end = System.currentTimeMillis() + 20_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            T t = found.get();
            if (t != null && !Boolean.FALSE.equals(t)) return t;
            if (System.currentTimeMillis() > end) throw new AssertionError("timeout");
            Thread.sleep(10);
        }
    }

    public static View layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 20000);
        return v;
    }

    /** The visible texts under v, in order. */
    public static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        collect(v, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }

    /** The row of list that shows text, or null. */
    public static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        }
        return null;
    }

    /** The home page, started as the launcher starts it, with its side menu loaded. */
    private static HomePageActivity home() throws InterruptedException {
        StandInServer.start();
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        waitFor(() -> MqttManager.Companion.getInstance(home).getLiveDataObject());
        return home;
    }

    /** Opens the side menu and taps item. */
    private static void menu(HomePageActivity home, String item) throws InterruptedException {
        ((DrawerLayout) home.findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START, false);
        RecyclerView menu = home.findViewById(R.id.nav_recycler);
        waitFor(() -> row((RecyclerView) layout(menu), item)).performClick();
    }

    /** The news home's views once its last part, the ad list, is filled. */
    private static View newsHome(HomePageActivity home) throws InterruptedException {
        View root = home.getWindow().getDecorView();
        waitFor(() -> {
            RecyclerView r = layout(root).findViewById(R.id.VidolNewsItem);
            return r != null && r.getAdapter() != null;
        });
        return layout(root);
    }

    @Test
    public void sideMenuOpensNewsHome() throws Exception {
        HomePageActivity home = home();
        menu(home, "綜藝");
        assertEquals(2, AllFragmentIdPreferences.getHomeId());
        menu(home, "星聞");
        View root = newsHome(home);
        assertFalse(home.isFinishing());

        // the live row (the Brightcove live item) and its viewer count from the live chat topic
        assertEquals(View.VISIBLE, root.findViewById(R.id.vBrightcoveLayout).getVisibility());
        assertEquals("頒獎典禮紅毯直擊", ((TextView) root.findViewById(R.id.brightcove_live_title)).getText().toString());
        TextView count = root.findViewById(R.id.live_view_count);
        waitFor(() -> count.getText().toString().matches("[1-9][0-9]*"));
        assertEquals(View.VISIBLE, root.findViewById(R.id.mCountLayout).getVisibility());

        // the banner: the first 12 now-news items, one dot each, moving on every 3 seconds
        ViewPager banner = root.findViewById(R.id.mViewPager);
        LinearLayout dots = root.findViewById(R.id.llDotGroup);
        assertEquals(12, dots.getChildCount());
        int page = banner.getCurrentItem();
        assertTrue(dots.getChildAt(page % 12).isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(page + 1, banner.getCurrentItem());
        assertTrue(dots.getChildAt((page + 1) % 12).isEnabled());
        assertFalse(dots.getChildAt(page % 12).isEnabled());

        // the sections: now (items 13 on), hot, the three star sections, the ads of slots 1, 2 and 5 in slot order
        layout(root);
        RecyclerView now = root.findViewById(R.id.ImmediateItem);
        assertEquals(Arrays.asList("年度戲劇大賞入圍揭曉", "跨年晚會卡司公布"), texts(now));
        assertEquals(Arrays.asList("團圓飯收視創新高", "週末同樂會爆笑花絮", "夏日戀曲幕後直擊", "頒獎典禮紅毯造型大公開"),
                texts(root.findViewById(R.id.PopularItem)));
        assertEquals(3, ((RecyclerView) root.findViewById(R.id.ChineseItem)).getAdapter().getItemCount());
        assertEquals(3, ((RecyclerView) root.findViewById(R.id.JapanItem)).getAdapter().getItemCount());
        assertEquals(Arrays.asList("週末同樂會爆笑花絮", "林曉晴新劇開拍"), texts(root.findViewById(R.id.MusicItem)));
        RecyclerView ads = root.findViewById(R.id.VidolNewsItem);
        assertEquals(Arrays.asList("VIP 月租 149 元", "頒獎典禮今晚直播", "新劇預告", "下載 App 看更多"), texts(ads));

        // an ad tap opens its link outside the app and reports the tap (the server counts known ads only)
        row(ads, "VIP 月租 149 元").performClick();
        Intent link = shadowOf(home).getNextStartedActivity();
        assertEquals(ExternalLinkOpen.class.getName(), link.getComponent().getClassName());
        assertTrue(link.getDataString(), link.getDataString().endsWith("static_file/vidol_set?file=about"));
        waitFor(() -> ShadowLog.getLogsForTag("NewsSiteFragment").stream()
                .anyMatch(l -> l.msg.equals("count click successful")));

        // a now-news cell opens the article pager over the now section's articles
        row(now, "年度戲劇大賞入圍揭曉").performClick();
        Intent article = shadowOf(home).getNextStartedActivity();
        assertEquals(NewsSiteDetailActivity.class.getName(), article.getComponent().getClassName());
        assertEquals(Arrays.asList(313, 314), article.getIntegerArrayListExtra("newIdList"));
        assertEquals(313, article.getIntExtra("newId", -1));
    }

    @Test
    public void theNewsHomeLeftForAnotherPageLeavesNoScrollListenerBehind() throws Exception {
        HomePageActivity home = home();
        menu(home, "星聞");
        newsHome(home);
        menu(home, "綜藝");
        shadowOf(Looper.getMainLooper()).idle();
        // as the window does when anything in it scrolls
        ReflectionHelpers.callInstanceMethod(home.getWindow().getDecorView().getViewTreeObserver(), "dispatchOnScrollChanged");
    }

    @Test
    public void liveRowFollowsTheLiveItem() throws Exception {
        HomePageActivity home = home();
        menu(home, "星聞");
        View root = newsHome(home);
        LocalBroadcastManager broadcasts = LocalBroadcastManager.getInstance(home);

        // a live item that names no player goes to the Brightcove row
        LiveData noPlayer = new LiveData();
        noPlayer.setTitle("無播放器轉播");
        noPlayer.setMedia_account("6000000001");
        noPlayer.setBrightcove_id("bc1001");
        broadcasts.sendBroadcast(new Intent(Configs.Broadcast_Live).putExtra(Configs.Bundle_Live_Data, noPlayer));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("無播放器轉播", ((TextView) root.findViewById(R.id.brightcove_live_title)).getText().toString());

        // a YouTube live item (as MqttManager hands on a /live message) switches the row to the YouTube player
        LiveData youtube = new LiveData();
        youtube.setPlayer("YouTube");
        youtube.setTitle("跨年晚會");
        youtube.setSource("Yt0Live0002");
        broadcasts.sendBroadcast(new Intent(Configs.Broadcast_Live).putExtra(Configs.Bundle_Live_Data, youtube));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, root.findViewById(R.id.mYoutubeLayout).getVisibility());
        assertEquals("跨年晚會", ((TextView) root.findViewById(R.id.mYoutubeText)).getText().toString());

        // no live item any more (an empty /live list): the row is hidden
        broadcasts.sendBroadcast(new Intent(Configs.Broadcast_Live));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, root.findViewById(R.id.mYoutubeLayout).getVisibility());
    }

    @Test
    public void withoutNetworkRetryLoadsTheNewsOnce() throws Exception {
        HomePageActivity home = home();
        ConnectivityManager cm = (ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo connected = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        menu(home, "星聞");
        View root = home.getWindow().getDecorView();
        View retry = waitFor(() -> {
            List<String> shown = texts(layout(root));
            return shown.contains("網路連線失敗") ? root.findViewById(com.google.android.material.R.id.snackbar_action) : null;
        });
        assertEquals("重試", ((TextView) retry).getText().toString());
        assertEquals(null, ((RecyclerView) root.findViewById(R.id.ImmediateItem)).getAdapter());

        shadowOf(cm).setActiveNetworkInfo(connected);
        retry.performClick();
        newsHome(home);
        assertEquals(2, ((RecyclerView) root.findViewById(R.id.ImmediateItem)).getAdapter().getItemCount());
        assertEquals(12, ((LinearLayout) root.findViewById(R.id.llDotGroup)).getChildCount());
    }
}
