/*
 * Butter Knife-style view binding for StarlistFt. The constructor runs the base binding first,
 * then finds the swipe-refresh layout and the list by id in the inflated view and assigns them to
 * the fragment's fields. unbind clears those fields and then hands off to the base class.
 */
package com.renmetix.settv.ui.star;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.renmetix.settv.ui.basic.BaseFragment_ViewBinding;
import com.renmetix.settv.vidol.R;

public class StarlistFt_ViewBinding extends BaseFragment_ViewBinding {

    private StarlistFt target;

    public StarlistFt_ViewBinding(StarlistFt target, View source){
        super(target, source);
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type, so a
        // layout change shows up when the view is bound rather than later.
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.vSwipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.vRecentSearchList, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind(){
        StarlistFt target = this.target;
        if (target == null){
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Target is dropped before the fields are cleared, so a second unbind throws instead of
        // touching the released fragment.
        this.target = null;

        target.swipeRefreshLayout = null;
        target.recyclerView = null;

        super.unbind();
    }
}
