/*
 * Binds the programme fragment's recycler view on top of the base fragment views, and releases it,
 * then the base views, once on unbind.
 */
package com.renmetix.settv.ui.star;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.renmetix.settv.R;
import com.renmetix.settv.ui.basic.BaseFragment_ViewBinding;

public class StarProgrammeFT_ViewBinding extends BaseFragment_ViewBinding {
  private StarProgrammeFT target;

  public StarProgrammeFT_ViewBinding(StarProgrammeFT target, View source) {
    super(target, source);

    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.id_recyclerview, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    StarProgrammeFT target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A second unbind throws instead of doing nothing.
    this.target = null;

    target.recyclerView = null;

    super.unbind();
  }
}
