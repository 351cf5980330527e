/*
 * Fills a ChildViewHolder's episode fields by looking up each id under the source view, and sets
 * them back to null on unbind. Each binding can be unbound only once.
 */
package com.renmetix.settv.ui.baseViewHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renmetix.settv.R;

public class ChildViewHolder_ViewBinding implements Unbinder {
  private ChildViewHolder target;

  public ChildViewHolder_ViewBinding(ChildViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field if the id is absent from the
    // source view or the view is not of the given type.
    target.vHint = Utils.findRequiredViewAsType(source, R.id.episode_hint, "field 'vHint'", TextView.class);
    target.vTitle = Utils.findRequiredViewAsType(source, R.id.episode_title, "field 'vTitle'", TextView.class);
    target.vFreeTag = Utils.findRequiredViewAsType(source, R.id.free, "field 'vFreeTag'", ImageView.class);
    target.vDramaScreenShoot = Utils.findRequiredViewAsType(source, R.id.drama_screen_shoot , "field 'vDramaScreenShoot'", ImageView.class);
  }

  @Override
  public void unbind() {
    ChildViewHolder target = this.target;
    // The first unbind nulls target before clearing the fields, so a second call reaches this
    // check and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vHint = null;
    target.vTitle = null;
    target.vFreeTag = null;
    target.vDramaScreenShoot = null;
  }
}
