/*
 * Tests the cast tab of an episode page against StandInServer. castOf fetches a programme through
 * APIManager, builds the tab with SharedViewPagerAdapter, attaches it to a plain host activity and
 * returns its laid-out list. The single test then reads, clicks and rebinds rows of that list.
 */
package com.renmetix.settv.ui.programme;

import static com.renmetix.settv.Screens.laidOut;
import static com.renmetix.settv.Screens.started;
import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.belrenor.vdapi.model.ProgCastItem;
import com.renmetix.settv.R;
import com.renmetix.settv.StandInServer;
import com.renmetix.settv.api.model.EpgItem;
import com.renmetix.settv.api.model.ProgrammeItem;
import com.renmetix.settv.api.retrofit.manager.APIManager;
import com.renmetix.settv.common.Configs;
import com.renmetix.settv.ui.adapter.SharedViewPagerAdapter;
import com.renmetix.settv.ui.star.StarDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The cast tab (performance info, the fourth tab of an episode's page as SharedViewPagerAdapter makes it): a star
 * opens the star page; a row bound again shows nothing of the star before; a programme with no cast shows none.
 */
@RunWith(RobolectricTestRunner.class)
public class ProgrammeCastFTTest {

    /**
     * Fetches the programme and blanks the second star's English name. It then adds the cast tab
     * to the host's content view under a tag built from the given number, and returns the tab's
     * root view, which must be the RecyclerView itself or the cast fails. A new number per call
     * keeps a second tab apart from the first in the same fragment manager.
     */
    private static RecyclerView castOf(AppCompatActivity host, String programmeId, int tag) {
        ProgrammeItem programme = StandInServer.call((retrofit2.Callback<ProgrammeItem> cb) -> APIManager.INSTANCE.getProgammeData(programmeId, cb)).body();
        // The null check lets a programme without a cast list through untouched; a programme with
        // a cast must have at least two stars here.
        if (programme.getCast() != null) programme.getCast().get(1).setEnglish_stage_name(null);
        Fragment tab = new SharedViewPagerAdapter(host, host.getSupportFragmentManager(), new EpgItem(), 0, "player", programme).getItem(3);
        // commitNow creates the fragment's view at once, so getView on the next line has a view to
        // return.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab, "cast" + tag).commitNow();
        return laidOut((RecyclerView) tab.getView());
    }

    private static String text(RecyclerView.ViewHolder row, int id) {
        return ((TextView) row.itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void aStarOpensTheStarPageAndRowsShowOnlyTheirOwnStar() throws Exception {
        StandInServer.start();
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        RecyclerView cast = castOf(host, "101", 0);
        // This holder exists only because castOf laid the list out, and it is reused below for
        // position 1.
        RecyclerView.ViewHolder first = cast.findViewHolderForAdapterPosition(0);
        assertEquals("林曉晴", text(first, R.id.name));
        assertEquals("Lin Hsiao-ching", text(first, R.id.engname));

        first.itemView.performClick();
        assertEquals(1, ((ProgCastItem) started(host, StarDetailActivity.class).getSerializableExtra(Configs.Bundle_key)).getId());

        // the first row shows the second star, who has no English name
        cast.getAdapter().onBindViewHolder(first, 1);
        assertEquals("吳承宇", text(first, R.id.name));
        // An empty English name here shows the bind clears the field instead of leaving position
        // 0's text in the reused view.
        assertEquals("", text(first, R.id.engname));

        assertEquals(0, castOf(host, "107", 1).getAdapter().getItemCount());
    }
}
