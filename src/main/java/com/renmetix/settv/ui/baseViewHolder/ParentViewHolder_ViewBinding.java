/*
 * Binds a ParentViewHolder's title, Icon and progress bar from the source view, with each lookup
 * required and checked against its widget type. On unbind it sets them back to null, so the holder
 * stops referencing the views.
 */
package com.renmetix.settv.ui.baseViewHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renmetix.settv.R;

/**
 * 選單主類別 ViewHolder
 */
public class ParentViewHolder_ViewBinding implements Unbinder {
  private ParentViewHolder target;

  public ParentViewHolder_ViewBinding(ParentViewHolder target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.videoground_title, "field 'title'", TextView.class);
    target.Icon = Utils.findRequiredViewAsType(source, R.id.videoground_icon, "field 'Icon'", ImageView.class);
    target.recyclerParentProgressbar = Utils.findRequiredViewAsType(source, R.id.recyclerParentProgressbar, "field 'recyclerParentProgressbar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    ParentViewHolder target = this.target;
    // The first unbind nulls target, so a second call throws IllegalStateException instead of
    // clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.Icon = null;
    target.recyclerParentProgressbar = null;
  }
}
