/*
 * One Robolectric test follows an event deep link from the home page to the event page and then
 * taps its rows. Each tap starts an activity, and the test checks that activity's extras. The home
 * page is built with the link's intent; the event page is then built from the intent the home page
 * started, so the two pages run in order.
 */
package com.renmetix.settv.ui.event;

import static com.renmetix.settv.Screens.laidOut;
import static com.renmetix.settv.Screens.started;
import static com.renmetix.settv.Screens.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belrenor.vdapi.model.EventEpisodeItem;
import com.renmetix.settv.HomePageActivity;
import com.renmetix.settv.R;
import com.renmetix.settv.Retrofit.model.GalleryImageData;
import com.renmetix.settv.StandInServer;
import com.renmetix.settv.common.Configs;
import com.renmetix.settv.ui.ImagePagerActivity;
import com.renmetix.settv.ui.player.PlayerActivityKt;
import com.renmetix.settv.ui.programme.ProgrammeDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** An event deep link opens the event page; its rows open the programme page, the player and the gallery. */
@RunWith(RobolectricTestRunner.class)
public class EventDetailActivityTest {

    @Test
    public void deepLinkOpensEventWhoseRowsOpenProgrammePlayerAndGallery() throws Exception {
        StandInServer.start();
        // A view intent carrying event id 201; the home page reacts by starting
        // EventDetailActivity.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("vidol://events?id=201"));
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class, link).setup().get();
        EventDetailActivity event = Robolectric.buildActivity(EventDetailActivity.class,
                started(home, EventDetailActivity.class)).setup().get();
        RecyclerView rows = event.findViewById(R.id.id_recyclerview);
        // intro, one video, one programme, three photos
        waitFor(() -> rows.getAdapter().getItemCount() == 6);
        // Laying out the list creates the child views that getChildAt reads.
        laidOut(rows);
        assertEquals("紅毯星光現場直擊。", ((TextView) rows.getChildAt(0).findViewById(R.id.subtitle)).getText().toString());
        assertEquals("紅毯前導", ((TextView) rows.getChildAt(1).findViewById(R.id.title)).getText().toString());

        rows.getChildAt(2).performClick();
        // The programme row passes its programme id as a string extra, here "101".
        assertEquals("101", started(event, ProgrammeDetailActivity.class).getStringExtra(Configs.Bundle_key));

        rows.getChildAt(1).performClick();
        Intent play = started(event, PlayerActivityKt.class);
        assertEquals(1001, ((EventEpisodeItem) play.getSerializableExtra(Configs.Bundle_key)).getId());

        // The rows run intro, video, programme, then photos at 3 to 5, so row 4 is the second
        // photo; the gallery opens at tab index 4 − 3 = 1 and holds all three images.
        rows.getChildAt(4).performClick();
        Intent gallery = started(event, ImagePagerActivity.class);
        assertEquals(1, gallery.getIntExtra(Configs.Bundle_key_TabIndex, -1));
        assertEquals(3, ((GalleryImageData) gallery.getSerializableExtra(Configs.Bundle_key)).getGalleryImageItems().size());
        assertEquals("頒獎典禮紅毯直擊", gallery.getStringExtra(Configs.Bundle_TitleString));
    }
}
