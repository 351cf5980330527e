package com.renmetix.settv;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.renmetix.settv.api.model.ProgrammeData;
import com.renmetix.settv.api.retrofit.manager.APIManager;
import com.renmetix.settv.common.Configs;
import com.renmetix.settv.mqtt.MqttManager;
import com.renmetix.settv.ui.LiveFullScreenActivity;
import com.renmetix.settv.ui.LookMoreActivity;
import com.renmetix.settv.ui.YoutubeFullScreenActivity;
import com.renmetix.settv.ui.activity.SystemAnnouncement;
import com.renmetix.settv.ui.search.SearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Scratch: the home area's screens start against the stand-in (deleted after the sweep). */
@RunWith(RobolectricTestRunner.class)
public class HomeScratchTest {

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 15_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timeout");
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    private static List<String> texts(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 6000);
        List<String> out = new ArrayList<>();
        collect(v, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }

    @Test
    public void screens() throws Exception {
        StandInServer.start();
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        RecyclerView feed = home.findViewById(R.id.recyclerView);
        waitFor(() -> home.findViewById(R.id.recyclerView) != null && texts(home.findViewById(R.id.container)).contains("熱門推薦"));
        System.out.println("HOME FEED: " + texts(home.findViewById(R.id.container)));
        System.out.println("LIVE: " + MqttManager.Companion.getInstance(home).getLiveDataObject());
        TabLayout tabs = home.findViewById(R.id.tabs);
        tabs.getTabAt(2).select();
        waitFor(() -> !texts(home.findViewById(R.id.container)).contains("看更多"));
        System.out.println("TAB 2: " + texts(home.findViewById(R.id.container)));

        // another menu item: the side menu's row
        RecyclerView menu = home.findViewById(R.id.nav_recycler);
        texts(menu);
        View row = null;
        for (int i = 0; i < menu.getChildCount(); i++) if (texts(menu.getChildAt(i)).contains("戲劇")) row = menu.getChildAt(i);
        ((androidx.drawerlayout.widget.DrawerLayout) home.findViewById(R.id.drawer_layout)).openDrawer(android.view.Gravity.START);
        shadowOf(Looper.getMainLooper()).idle();
        row.performClick();
        waitFor(() -> texts(home.findViewById(R.id.container)).contains("華語戲劇"));
        waitFor(() -> texts(home.findViewById(R.id.container)).contains("看更多"));
        System.out.println("FINISHING " + home.isFinishing());
        System.out.println("DRAMA FEED: " + texts(home.findViewById(R.id.container)));

        // look more
        ProgrammeData block = StandInServer.<ProgrammeData>call(cb -> APIManager.INSTANCE.getSubmenuItems(0, 1, 0, 6, cb)).body();
        block.setMenuId(0);
        LookMoreActivity more = Robolectric.buildActivity(LookMoreActivity.class, new Intent().putExtra(Configs.Bundle_key, block)).setup().get();
        waitFor(() -> ((RecyclerView) more.findViewById(R.id.recyclerView)).getAdapter().getItemCount() > 0);
        System.out.println("LOOK MORE: " + texts(more.findViewById(R.id.recyclerView)));

        // search
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, new Intent().putExtra(Configs.Bundle_key, "團圓")).setup().get();
        waitFor(() -> ((TabLayout) search.findViewById(R.id.tabs)).getTabCount() > 0);
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("SEARCH: " + texts(search.findViewById(android.R.id.content)));

        // full screen live
        if (MqttManager.Companion.getInstance(home).getLiveDataObject() != null) {
            Robolectric.buildActivity(LiveFullScreenActivity.class).setup();
            Robolectric.buildActivity(YoutubeFullScreenActivity.class).setup();
        }
        // announcement
        SystemAnnouncement ann = Robolectric.buildActivity(SystemAnnouncement.class, new Intent().putExtra(Configs.Bundle_System_Announcement_Data,
                "{\"sys_announce\":true,\"title\":\"維護\",\"content\":\"今晚維護\"}")).setup().get();
        System.out.println("ANNOUNCEMENT: " + texts(ann.findViewById(android.R.id.content)));
        // external link
        ExternalLinkOpen ext = Robolectric.buildActivity(ExternalLinkOpen.class, new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.org/x"))).setup().get();
        System.out.println("EXTERNAL: " + shadowOf(ext).getNextStartedActivity());
        // deep link
        HomePageActivity deep = Robolectric.buildActivity(HomePageActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("vidol://programmes?id=101"))).setup().get();
        waitFor(() -> shadowOf(deep).getNextStartedActivity() != null);
        assertTrue(true);
    }
}
