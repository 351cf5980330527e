/*
 * ButterKnife.bind, called from StarRecyclerViewHolder's constructor, looks up this binding by
 * name. It looks up name, engname and image by id in the row view and assigns them, throwing if
 * one is missing or has another type. unbind nulls them again.
 */
package com.renmetix.settv.ui.star.ViewHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renmetix.settv.R;

public class StarRecyclerViewHolder_ViewBinding implements Unbinder{

    private StarRecyclerViewHolder target;

    public StarRecyclerViewHolder_ViewBinding(StarRecyclerViewHolder target, View source){
        this.target = target;

        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.engname = Utils.findRequiredViewAsType(source, R.id.engname, "field 'engname'", TextView.class);
        target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    }

    @Override
    public void unbind(){
        StarRecyclerViewHolder target = this.target;
        if (target == null){
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Dropping the target before clearing fields means a repeated unbind reaches the guard
        // above and throws.
        this.target = null;

        target.name = null;
        target.engname = null;
        target.image = null;
    }
}
