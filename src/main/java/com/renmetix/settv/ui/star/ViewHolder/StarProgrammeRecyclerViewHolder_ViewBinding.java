/*
 * ButterKnife.bind, called in StarProgrammeRecyclerViewHolder's constructor, finds this binding by
 * class name. The constructor fills the holder's icon, title and subtitle from the row view,
 * failing on a missing id or a wrong view type. unbind nulls those three fields.
 */
package com.renmetix.settv.ui.star.ViewHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renmetix.settv.R;

public class StarProgrammeRecyclerViewHolder_ViewBinding implements Unbinder{

    private StarProgrammeRecyclerViewHolder target;

    public StarProgrammeRecyclerViewHolder_ViewBinding(StarProgrammeRecyclerViewHolder target, View source){
        this.target = target;

        target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.subtitle = Utils.findRequiredViewAsType(source, R.id.subtitle, "field 'subtitle'", TextView.class);
    }

    @Override
    public void unbind(){
        StarProgrammeRecyclerViewHolder target = this.target;
        if (target == null){
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes unbind one-shot: the check above throws on any later call
        // rather than nulling fields of a holder already released.
        this.target = null;

        target.icon = null;
        target.title = null;
        target.subtitle = null;
    }
}
