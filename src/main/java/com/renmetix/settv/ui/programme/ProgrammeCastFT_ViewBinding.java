/*
 * Binds the cast fragment's recyclerView on top of the fields bound by BaseFragment_ViewBinding.
 */
package com.renmetix.settv.ui.programme;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.renmetix.settv.R;
import com.renmetix.settv.ui.basic.BaseFragment_ViewBinding;

public class ProgrammeCastFT_ViewBinding extends BaseFragment_ViewBinding {
    private ProgrammeCastFT target;

    public ProgrammeCastFT_ViewBinding(ProgrammeCastFT target, View source) {
        // The base fields are bound first, then this fragment's own field.
        super(target, source);
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.id_recyclerview, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ProgrammeCastFT target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // This class's field is cleared before the base class clears its own.
        target.recyclerView = null;

        super.unbind();
    }
}
