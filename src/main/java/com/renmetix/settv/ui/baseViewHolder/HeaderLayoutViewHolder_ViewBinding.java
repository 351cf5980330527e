/*
 * Connects a HeaderLayoutViewHolder to its layout. The constructor assigns all eight view fields
 * from the source view. It also attaches click listeners to the user button and the plan layout,
 * which call userClick and planClick on the holder. Both clickable views are kept in this
 * binding's own fields, so that unbind can detach their listeners after clearing the holder's
 * references.
 */
package com.renmetix.settv.ui.baseViewHolder;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmetix.settv.R;

/**
 * 功能選單-個人專區 class
 */
public class
HeaderLayoutViewHolder_ViewBinding implements Unbinder {
    private HeaderLayoutViewHolder target;

    /**
     * Kept apart from the holder's fields because unbind nulls those first and still needs these
     * views to remove their listeners.
     */
    private View userClickView, planLayoutView;

    public HeaderLayoutViewHolder_ViewBinding(final HeaderLayoutViewHolder target, View source) {
        this.target = target;

        target.menuHeaderIconLayout = Utils.findRequiredViewAsType(source, R.id.menuHeaderIconLayout, "field 'menuHeaderIconLayout'", RelativeLayout.class);
        target.icon = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'icon'", ImageView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.setting = Utils.findRequiredViewAsType(source, R.id.settingImg, "field 'setting'", ImageView.class);

        View view;
        // Looked up as a plain View first, so the same reference can be cast into the holder's
        // Button field and also stored for listener removal.
        view = Utils.findRequiredView(source, R.id.userClick, "field 'userClick' and method 'userClick'");
        target.userClick = Utils.castView(view, R.id.userClick, "field 'userClick'", Button.class);
        userClickView = view;
        // DebouncingOnClickListener ignores a click that follows another before the next frame, so
        // a rapid double tap calls userClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.userClick();
            }
        });

        target.menuChannelLayout = Utils.findRequiredViewAsType(source, R.id.menuChannelLayout, "field 'menuChannelLayout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.plan_layout, "field 'plan_layout' and method 'planClick'");
        target.plan_layout = Utils.castView(view, R.id.plan_layout, "field 'plan_layout'", LinearLayout.class);
        planLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {target.planClick();
            }
        });
        // red_dot is bound as a plain View, with no cast to a widget type.
        target.red_dot = Utils.findRequiredView(source, R.id.red_dot, "field 'red_dot'");

    }

    @Override
    public void unbind() {
        HeaderLayoutViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.menuHeaderIconLayout = null;
        target.icon = null;
        target.name = null;
        target.setting = null;
        target.userClick = null;
        target.menuChannelLayout = null;
        target.plan_layout = null;
        target.red_dot = null;

        // Clearing the listeners drops the anonymous classes, which reach the holder through the
        // captured final target.
        userClickView.setOnClickListener(null);
        userClickView = null;

        planLayoutView.setOnClickListener(null);
        planLayoutView = null;
    }
}
