/*
 * Chains three screens. A bare AppCompatActivity fires the intent for programme "101", the
 * captured intent builds ProgrammeDetailActivity, and the second photo in its photos tab is
 * clicked. The intent that click starts builds ImagePagerActivity. The title counts photos from 1
 * while the pager counts from 0, so pager item 1 shows "2/3".
 */
package com.renmetix.settv.ui;

import static com.renmetix.settv.Screens.fragmentView;
import static com.renmetix.settv.Screens.laidOut;
import static com.renmetix.settv.Screens.started;
import static com.renmetix.settv.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.renmetix.settv.R;
import com.renmetix.settv.StandInServer;
import com.renmetix.settv.common.IntentUtils;
import com.renmetix.settv.ui.programme.ProgrammeDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A photo of a programme's photos tab opens the gallery at that photo, which pages through the rest. */
@RunWith(RobolectricTestRunner.class)
public class ImagePagerActivityTest {

    @Test
    public void aPhotoOpensTheGalleryAtItAndPagesOn() throws Exception {
        // The programme page loads its tabs and photos from the server, so the server and
        // APIConfig must be ready first.
        StandInServer.start();
        // This activity only provides a context whose started intent can be read back through its
        // shadow.
        AppCompatActivity opener = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        IntentUtils.toProgrammeDetailActivity(opener, "101", null);
        ProgrammeDetailActivity page = Robolectric.buildActivity(ProgrammeDetailActivity.class,
                shadowOf(opener).getNextStartedActivity()).setup().get();
        ViewPager tabs = page.findViewById(R.id.viewpager);
        // The adapter is set only after the programme data arrives; switching tabs before that
        // would have nothing to select.
        waitFor(() -> tabs.getAdapter() != null);
        // Tab index 2 holds SharedImageFT. laidOut is applied before getChildAt, which returns
        // only children that are laid out.
        tabs.setCurrentItem(2);
        RecyclerView photos = laidOut((RecyclerView) fragmentView(page, SharedImageFT.class));
        assertEquals(3, photos.getAdapter().getItemCount());
        // Child index 1 is the second of the three photos.
        photos.getChildAt(1).performClick();

        ImagePagerActivity gallery = Robolectric.buildActivity(ImagePagerActivity.class,
                started(page, ImagePagerActivity.class)).setup().get();
        ViewPager pager = gallery.findViewById(R.id.viewpager);
        TextView title = gallery.findViewById(R.id.title);
        assertEquals(1, pager.getCurrentItem());
        assertEquals("團圓飯 2/3", title.getText().toString());
        // The title is read straight after paging, so it must be updated as the page changes, with
        // no idling in between.
        pager.setCurrentItem(2);
        assertEquals("團圓飯 3/3", title.getText().toString());
        gallery.findViewById(R.id.close_btn).performClick();
        assertTrue(gallery.isFinishing());
    }
}
