/*
 * Tests the programme page end to end against StandInServer. A deep link into HomePageActivity
 * yields the intent that starts ProgrammeDetailActivity, whose pager, intro tab and episode list
 * are then read and clicked. A second test opens an id the server does not know and looks for the
 * connection error text.
 */
package com.renmetix.settv.ui.programme;

import static com.renmetix.settv.Screens.fragmentView;
import static com.renmetix.settv.Screens.laidOut;
import static com.renmetix.settv.Screens.shown;
import static com.renmetix.settv.Screens.started;
import static com.renmetix.settv.Screens.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.renmetix.settv.HomePageActivity;
import com.renmetix.settv.R;
import com.renmetix.settv.StandInServer;
import com.renmetix.settv.api.model.EpgItem;
import com.renmetix.settv.api.model.ProgrammeItem;
import com.renmetix.settv.common.Configs;
import com.renmetix.settv.ui.SharedIntroFT;
import com.renmetix.settv.ui.SharedVideolistFT;
import com.renmetix.settv.ui.player.PlayerActivityKt;
import com.renmetix.settv.ui.setting.MemberCenterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A programme deep link opens the programme page: its tabs, its intro, and its episodes, which open the
 * player, or the login for a guest on a members-only episode.
 */
@RunWith(RobolectricTestRunner.class)
public class ProgrammeDetailActivityTest {

    private static String text(RecyclerView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    @Test
    public void deepLinkOpensProgrammeWhoseEpisodesOpenThePlayerOrTheLogin() throws Exception {
        StandInServer.start();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("vidol://programmes?id=101"));
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class, link).setup().get();
        // The page is built from the very intent home started, so it gets the programme id exactly
        // as the link handling passed it on.
        ProgrammeDetailActivity page = Robolectric.buildActivity(ProgrammeDetailActivity.class,
                started(home, ProgrammeDetailActivity.class)).setup().get();
        ViewPager pager = page.findViewById(R.id.viewpager);
        // Right after setup the pager has no adapter yet, so the tab checks wait until loading has
        // set one.
        waitFor(() -> pager.getAdapter() != null);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("節目介紹", pager.getAdapter().getPageTitle(1));

        RecyclerView intro = laidOut((RecyclerView) fragmentView(page, SharedIntroFT.class));
        assertEquals("團圓飯：家庭劇。", ((TextView) intro.getChildAt(0)).getText().toString());

        RecyclerView episodes = laidOut((RecyclerView) fragmentView(page, SharedVideolistFT.class));
        assertEquals("1 - 4 完整版", text(episodes, 0, R.id.videoground_title));
        episodes.getChildAt(0).performClick();
        // Clicking the group row expands it. Five rows fit that row plus episodes 1 to 4, and the
        // list is laid out again so the new children exist before getChildAt reads them.
        waitFor(() -> episodes.getAdapter().getItemCount() == 5);
        laidOut(episodes);
        assertEquals("團圓飯 第3集", text(episodes, 3, R.id.episode_title));

        // Only that the login screen opened matters for this row, so the returned intent is
        // dropped.
        episodes.getChildAt(3).performClick();
        started(page, MemberCenterActivity.class);

        // Row 1 starts the player, carrying the episode, the whole programme and a four-entry menu
        // array under separate Configs keys.
        episodes.getChildAt(1).performClick();
        Intent play = started(page, PlayerActivityKt.class);
        assertEquals(1001, ((EpgItem) play.getSerializableExtra(Configs.Bundle_key)).getId());
        assertEquals(101, ((ProgrammeItem) play.getSerializableExtra(Configs.Bundle_key_VideolistData)).getId());
        assertEquals(4, play.getStringArrayExtra(Configs.Bundle_MenuData).length);
    }

    @Test
    public void aProgrammeTheServerDoesNotKnowOffersARetry() {
        StandInServer.start();
        // The id goes straight in as an extra, skipping the deep link and home, and the server
        // knows no programme under it.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ProgrammeDetailActivity.class).putExtra(Configs.Bundle_key, "999999");
        ProgrammeDetailActivity page = Robolectric.buildActivity(ProgrammeDetailActivity.class, open).setup().get();
        // The error string is searched for in all text shown in the window, so it may sit in any
        // view.
        waitFor(() -> shown(page.getWindow().getDecorView()).contains(page.getString(R.string.miss_connect)));
    }
}
