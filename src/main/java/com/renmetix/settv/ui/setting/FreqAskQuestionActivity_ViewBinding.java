/*
 * Connects FreqAskQuestionActivity's recyclerView field to the view with id recyclerView and
 * clears it again on unbind. The one-argument constructor searches the window's decor view.
 */
package com.renmetix.settv.ui.setting;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.renmetix.settv.R;
import com.renmetix.settv.ui.basic.BaseActivity_ViewBinding;

public class FreqAskQuestionActivity_ViewBinding extends BaseActivity_ViewBinding {
  private FreqAskQuestionActivity target;

  public FreqAskQuestionActivity_ViewBinding(FreqAskQuestionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FreqAskQuestionActivity_ViewBinding(FreqAskQuestionActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws if the layout has no view with this id or if that view is not a RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FreqAskQuestionActivity target = this.target;
    // A second unbind throws because target was already nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    super.unbind();
  }
}
