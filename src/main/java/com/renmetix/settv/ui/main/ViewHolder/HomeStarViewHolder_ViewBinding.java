/*
 * Binds the recyclerView field of a HomeStarViewHolder from its root view, and clears that field
 * again on unbind.
 */
package com.renmetix.settv.ui.main.ViewHolder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renmetix.settv.R;

public class HomeStarViewHolder_ViewBinding implements Unbinder {
    private HomeStarViewHolder target;

    public HomeStarViewHolder_ViewBinding(HomeStarViewHolder target, View source) {
        this.target = target;

        // Fails at once when the root view has no view with this id or the view is not a
        // RecyclerView.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        HomeStarViewHolder target = this.target;
        // A second unbind throws instead of clearing a holder that is already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
    }
}
