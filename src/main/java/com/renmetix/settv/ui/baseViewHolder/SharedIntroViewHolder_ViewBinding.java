/*
 * Sets the holder's context TextView from the id R.id.context under the source view. It fails if
 * that view is absent or of another type, and clears the field on unbind.
 */
package com.renmetix.settv.ui.baseViewHolder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renmetix.settv.R;

public class SharedIntroViewHolder_ViewBinding implements Unbinder {
  private SharedIntroViewHolder target;

  public SharedIntroViewHolder_ViewBinding(SharedIntroViewHolder target, View source) {
    this.target = target;

    target.context = Utils.findRequiredViewAsType(source, R.id.context, "field 'context'", TextView.class);
  }

  @Override
  public void unbind() {
    SharedIntroViewHolder target = this.target;
    // A second unbind throws because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.context = null;
  }
}
