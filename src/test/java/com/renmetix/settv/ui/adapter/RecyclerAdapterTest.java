package com.renmetix.settv.ui.adapter;

import static com.renmetix.settv.Screens.fragmentView;
import static com.renmetix.settv.Screens.laidOut;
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
import com.renmetix.settv.StandInServer;
import com.renmetix.settv.common.IntentUtils;
import com.renmetix.settv.ui.SharedVideolistFT;
import com.renmetix.settv.ui.programme.ItemData;
import com.renmetix.settv.ui.programme.ProgrammeDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The episode list's groups: a group holds all of its episodes (more than a default page); an empty one opens and closes. */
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
}
