/*
 * Binds the header cover image and the collapsing toolbar of a ProgrammeDetailActivity, on top of
 * the tab, pager, progress bar and toolbar fields bound by BaseTabActivity_ViewBinding.
 */
package com.renmetix.settv.ui.programme;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.renmetix.settv.R;
import com.renmetix.settv.ui.basic.BaseTabActivity_ViewBinding;

public class ProgrammeDetailActivity_ViewBinding extends BaseTabActivity_ViewBinding {
    private ProgrammeDetailActivity target;

    public ProgrammeDetailActivity_ViewBinding(ProgrammeDetailActivity target) {
        // With no root given, lookups start from the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public ProgrammeDetailActivity_ViewBinding(ProgrammeDetailActivity target, View source) {
        super(target, source);
        this.target = target;

        // Both views are required; a missing id or a wrong view type fails with an error naming
        // the field.
        target.headerCoverImage = Utils.findRequiredViewAsType(source, R.id.headerCoverImage, "field 'headerCoverImage'", ImageView.class);
        target.collapsingToolbar = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'collapsingToolbar'", CollapsingToolbarLayout.class);
    }

    @Override
    public void unbind() {
        ProgrammeDetailActivity target = this.target;
        // Clearing target first makes a second unbind throw before any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.headerCoverImage = null;
        target.collapsingToolbar = null;

        super.unbind();
    }
}
