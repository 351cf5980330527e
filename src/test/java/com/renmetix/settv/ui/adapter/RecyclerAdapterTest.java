package com.renmetix.settv.ui.adapter;

import static com.renmetix.settv.Screens.fragmentView;
import static com.renmetix.settv.Screens.laidOut;
import static com.renmetix.settv.Screens.started;
import static com.renmetix.settv.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.renmetix.settv.R;
import com.renmetix.settv.Screens;
import com.renmetix.settv.StandInServer;
import com.renmetix.settv.api.model.EpgItem;
import com.renmetix.settv.common.Configs;
import com.renmetix.settv.common.IntentUtils;
import com.renmetix.settv.ui.SharedVideolistFT;
import com.renmetix.settv.ui.player.PlayerActivityKt;
import com.renmetix.settv.ui.programme.ItemData;
import com.renmetix.settv.ui.programme.ProgrammeDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The episode list's groups: a group holds all of its episodes (more than a default page); an empty one opens and closes;
 * groups of one kind get their own episodes; a row opens its own episode after rows above it went.
 */
@RunWith(RobolectricTestRunner.class)
public class RecyclerAdapterTest {

    @Test
    public void aGroupGetsAllItsEpisodesAndAnEmptyGroupOpensAndClosesQuietly() throws Exception {
        StandInServer.start();
        AppCompatActivity opener = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        IntentUtils.toProgrammeDetailActivity(opener, "107", null);
        ProgrammeDetailActivity page = Robolectric.buildActivity(ProgrammeDetailActivity.class,
                shadowOf(opener).getNextStartedActivity()).setup().get();
        RecyclerView list = laidOut((RecyclerView) fragmentView(page, SharedVideolistFT.class));
        assertEquals(2, list.getAdapter().getItemCount());

        list.getChildAt(0).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 24);
        laidOut(list);
        assertEquals("長河歲月 22", ((TextView) list.getChildAt(22).findViewById(R.id.episode_title)).getText().toString());

        // the programme names one special, and the stand-in has none
        View special = list.getChildAt(23);
        ItemData group = (ItemData) special.getTag();
        special.performClick();
        waitFor(group::isExpand);
        assertEquals(24, list.getAdapter().getItemCount());
        assertNull(ShadowToast.getLatestToast());
        special.performClick();
        assertFalse(group.isExpand());
    }

    @Test
    public void groupsOfOneKindGetTheirOwnEpisodesAndARowOpensItsOwnEpisode() throws Exception {
        Screens.signOut();
        ProgrammeDetailActivity page = Screens.open(from -> IntentUtils.toProgrammeDetailActivity(from, "104", null));
        RecyclerView list = laidOut((RecyclerView) fragmentView(page, SharedVideolistFT.class));
        // specials 1 - 50 (the stand-in has one) and 51 - 51 (none), then a sneak preview
        assertEquals(3, list.getAdapter().getItemCount());

        // both special groups are opened before either answer comes
        ItemData first = (ItemData) list.getChildAt(0).getTag();
        ItemData second = (ItemData) list.getChildAt(1).getTag();
        ItemData sneakPreviews = (ItemData) list.getChildAt(2).getTag();
        list.getChildAt(0).performClick();
        list.getChildAt(1).performClick();
        waitFor(() -> first.isExpand() && second.isExpand() && !second.isLoad());
        assertEquals(4, laidOut(list).getAdapter().getItemCount());

        // the sneak preview opens below them, then the first group closes above it
        list.getChildAt(3).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 5);
        View sneakPreview = laidOut(list).getChildAt(4);
        list.getChildAt(0).performClick();
        laidOut(list);
        sneakPreview.performClick();
        assertEquals(1013, ((EpgItem) started(page, PlayerActivityKt.class).getSerializableExtra(Configs.Bundle_key)).getId());

        // the last group opens again from its stored episodes, asked for while the list is laid out
        ((RecyclerAdapter) list.getAdapter()).openLastGroup();
        laidOut(list);
        waitFor(sneakPreviews::isExpand);
        assertEquals(4, list.getAdapter().getItemCount());
    }
}
