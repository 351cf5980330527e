/*
 * Assigns the menu item's icon and title from ids under the source view. Each lookup is required
 * and type-checked, and both fields are cleared when unbound.
 */
package com.renmetix.settv.ui.baseViewHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renmetix.settv.R;

/**
 * 功能選單 Item
 */
public class MenuViewHolder_ViewBinding implements Unbinder {
  private MenuViewHolder target;

  public MenuViewHolder_ViewBinding(MenuViewHolder target, View source) {
    this.target = target;

    target.icon = Utils.findRequiredViewAsType(source, R.id.nav_menu_icon, "field 'icon'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.nav_menu_title, "field 'title'", TextView.class);
  }

  @Override
  public void unbind() {
    MenuViewHolder target = this.target;
    // target is nulled before the fields, so any later unbind call hits this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.title = null;
  }
}
