/*
 * Binds the star detail activity's header image, cover image and collapsing toolbar on top of the
 * base tab-activity views, and clears them once on unbind.
 */
package com.renmetix.settv.ui.star;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.renmetix.settv.R;
import com.renmetix.settv.ui.basic.BaseTabActivity_ViewBinding;

public class StarDetailActivity_ViewBinding extends BaseTabActivity_ViewBinding {
  private StarDetailActivity target;

  public StarDetailActivity_ViewBinding(StarDetailActivity target) {
    // Binding against the window's decor view lets the lookups search the activity's whole layout.
    this(target, target.getWindow().getDecorView());
  }

  public StarDetailActivity_ViewBinding(StarDetailActivity target, View source) {
    // The base tab views are bound first, and unbind releases them last.
    super(target, source);

    this.target = target;

    target.headerImage = Utils.findRequiredViewAsType(source, R.id.headerImage, "field 'headerImage'", ImageView.class);
    target.headerCoverImage = Utils.findRequiredViewAsType(source, R.id.headerCoverImage, "field 'headerCoverImage'", ImageView.class);
    target.collapsingToolbar = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'collapsingToolbar'", CollapsingToolbarLayout.class);
  }

  @Override
  public void unbind() {
    StarDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerImage = null;
    target.headerCoverImage = null;
    target.collapsingToolbar = null;

    super.unbind();
  }
}
