/*
 * Binds and clears the image, title and subtitle fields of a HomeStarItemViewHolder.
 */
package com.renmetix.settv.ui.main.ViewHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renmetix.settv.R;

public class HomeStarItemViewHolder_ViewBinding implements Unbinder {
    private HomeStarItemViewHolder target;

    /**
     * A view holder has no window, so this is the only constructor and the item view is the search
     * root.
     */
    public HomeStarItemViewHolder_ViewBinding(HomeStarItemViewHolder target, View source) {
        this.target = target;

        target.image = Utils.findRequiredViewAsType(source, R.id.star_image, "field 'image'", ImageView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.star_title, "field 'title'", TextView.class);
        target.subtitle = Utils.findRequiredViewAsType(source, R.id.star_subtitle, "field 'subtitle'", TextView.class);
    }

    @Override
    public void unbind() {
        HomeStarItemViewHolder target = this.target;
        // Setting target to null first makes a second unbind throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.image = null;
        target.title = null;
        target.subtitle = null;
    }
}
