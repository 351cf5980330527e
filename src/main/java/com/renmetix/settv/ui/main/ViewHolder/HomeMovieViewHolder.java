/*
 * Looks up the header, the "look more" link and six identical poster groups, then gives each
 * group's picture, title and label its own numbered field for the adapter to fill. The groups
 * share child ids, so each group's children are found inside that group and are then copied from
 * arrays into the fields.
 */
package com.renmetix.settv.ui.main.ViewHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renmetix.settv.R;

/**
 * The home feed's six-poster row (layout cell_home_movies): a header with "look more" and two
 * rows of three posters.
 */
public class HomeMovieViewHolder extends RecyclerView.ViewHolder {
    public TextView vHeadertitle, vLookmore;
    public View vParentlayout, vSecondGroup;
    public ImageView vImage, vImage1, vImage2, vImage3, vImage4, vImage5;
    public TextView vImageTitle, vImageTitle1, vImageTitle2, vImageTitle3, vImageTitle4, vImageTitle5;
    public TextView vPrimeLabel, vPrimeLabel1, vPrimeLabel2, vPrimeLabel3, vPrimeLabel4, vPrimeLabel5;
    public RelativeLayout vGroup, vGroup1, vGroup2, vGroup3, vGroup4, vGroup5;

    public HomeMovieViewHolder(View v) {
        super(v);
        vHeadertitle = v.findViewById(R.id.headertitle);
        vLookmore = v.findViewById(R.id.lookmore);
        vParentlayout = v.findViewById(R.id.parentlayout);
        vSecondGroup = v.findViewById(R.id.vSecondGroup);
        // Order matters: index i here feeds the fields with suffix i, and index 0 feeds the
        // unsuffixed fields.
        int[] groups = {R.id.vGroup, R.id.vGroup1, R.id.vGroup2, R.id.vGroup3, R.id.vGroup4, R.id.vGroup5};
        RelativeLayout[] g = new RelativeLayout[6];
        ImageView[] image = new ImageView[6];
        TextView[] title = new TextView[6], label = new TextView[6];
        // Each group id must be present in the layout, or the search inside a null group throws a
        // NullPointerException.
        for (int i = 0; i < 6; i++) {
            g[i] = v.findViewById(groups[i]);
            // Searching inside g[i] rather than the root gives six distinct views for the shared
            // id R.id.vImage.
            image[i] = g[i].findViewById(R.id.vImage);
            title[i] = g[i].findViewById(R.id.vImageTitle);
            label[i] = g[i].findViewById(R.id.vPrimeLabel);
        }
        // Slot to field, for example g[2] becomes vGroup2 and image[2] becomes vImage2.
        vGroup = g[0]; vGroup1 = g[1]; vGroup2 = g[2]; vGroup3 = g[3]; vGroup4 = g[4]; vGroup5 = g[5];
        vImage = image[0]; vImage1 = image[1]; vImage2 = image[2]; vImage3 = image[3]; vImage4 = image[4]; vImage5 = image[5];
        vImageTitle = title[0]; vImageTitle1 = title[1]; vImageTitle2 = title[2]; vImageTitle3 = title[3]; vImageTitle4 = title[4]; vImageTitle5 = title[5];
        vPrimeLabel = label[0]; vPrimeLabel1 = label[1]; vPrimeLabel2 = label[2]; vPrimeLabel3 = label[3]; vPrimeLabel4 = label[4]; vPrimeLabel5 = label[5];
    }
}
