/*
 * Builds the tabs of the detail screens from the titles passed in the launching intent. getCount
 * and getPageTitle read only the titles array, while getItem makes a new fragment for a position.
 * Each new fragment gets the shared data serialized under Configs.Bundle_key. Which fragment a
 * position gets depends on mode, and any mode other than star or programme takes the player
 * layout. In the player layout, positions 1 and above cast the data to EpgItem or use the
 * programme passed to the constructor.
 */
package com.renmetix.settv.ui.adapter;

import android.app.Activity;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.renmetix.settv.api.model.EpgItem;
import com.renmetix.settv.api.model.ProgrammeItem;
import com.renmetix.settv.common.Configs;
import com.renmetix.settv.ui.SharedImageFT;
import com.renmetix.settv.ui.SharedIntroFT;
import com.renmetix.settv.ui.SharedVideolistFT;
import com.renmetix.settv.ui.player.MessageFT;
import com.renmetix.settv.ui.programme.ProgrammeCastFT;
import com.renmetix.settv.ui.star.StarProgrammeFT;

import java.io.Serializable;
import java.util.Arrays;

/**
 * The tabs of the detail screens, titled by the screen's Configs.Bundle_MenuData, by mode:
 * "star" (data a StarItems: intro, works), "programme" (data a ProgrammeItem: drama, intro, photos),
 * "player" (data the EpgItem, with its programme: episode content, comments, episodes, performance info; a movie
 * has the first two) and "channel" (data the channel as an EpgItem: content, comments).
 * behavior is FragmentStatePagerAdapter's.
 */
public class SharedViewPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * The detail object of the screen, handed unchanged to every tab; getItem casts it to
     * Serializable, and to EpgItem for the comments tab.
     */
    private final Object data;
    private final String mode;
    private final ProgrammeItem programme;
    /**
     * Fixes the tab count, so getItem is asked only for positions below its length.
     */
    private final String[] titles;

    public SharedViewPagerAdapter(Activity activity, FragmentManager fm, Object data, int behavior, String mode, ProgrammeItem programme) {
        super(fm, behavior);
        this.data = data;
        this.mode = mode;
        this.programme = programme;
        String[] menu = activity.getIntent().getStringArrayExtra(Configs.Bundle_MenuData);
        // A screen launched without titles gets zero tabs instead of failing on a null array.
        if (menu == null) menu = new String[0];
        // Channel mode keeps at most the first two titles, so only content and comments can
        // appear: four titles give two tabs, one title gives one. Other modes keep the array as
        // passed.
        this.titles = "channel".equals(mode) ? Arrays.copyOf(menu, Math.min(2, menu.length)) : menu;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment;
        Bundle args = new Bundle();
        // Every tab gets the data, and the cast throws ClassCastException when the data is not
        // Serializable.
        args.putSerializable(Configs.Bundle_key, (Serializable) data);
        if ("star".equals(mode)) {
            fragment = position == 0 ? new SharedIntroFT() : new StarProgrammeFT();
        } else if ("programme".equals(mode)) {
            // Programme mode: 0 is the video list, 1 the intro, and 2 and above the photos.
            fragment = position == 0 ? new SharedVideolistFT() : position == 1 ? new SharedIntroFT() : new SharedImageFT();
        } else if (position == 0) {
            fragment = new SharedIntroFT();
        } else if (position == 1) {
            fragment = new MessageFT();
            args.putString("video_id", String.valueOf(((EpgItem) data).getId()));
            // For example, a channel screen sends "channel". A live EpgItem elsewhere sends
            // "live", and any other item sends "episode".
            args.putString("video_type", "channel".equals(mode) ? "channel" : ((EpgItem) data).isLive() ? "live" : "episode");
        } else if (position == 2) {
            fragment = new SharedVideolistFT();
            // The episode list reads the programme under its own key, while the screen's data
            // stays under Configs.Bundle_key.
            args.putSerializable(Configs.Bundle_key_VideolistData, programme);
        } else {
            fragment = new ProgrammeCastFT();
            // Replaces the data put under Configs.Bundle_key above, so the cast tab sees only the
            // programme.
            args.putSerializable(Configs.Bundle_key, programme);
        }
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Positions come from getCount, so the index stays inside titles.
        return titles[position];
    }
}
