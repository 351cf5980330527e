/*
 * Holds one intro text row. The constructor binds its single TextView from the item view through
 * ButterKnife.
 */
package com.renmetix.settv.ui.baseViewHolder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renmetix.settv.R;

public class SharedIntroViewHolder  extends RecyclerView.ViewHolder
{
    /**
     * The field named context holds a TextView bound from R.id.context.
     */
    @BindView(R.id.context)         public TextView context;

    public SharedIntroViewHolder(View view)
    {
        super(view);

        /**
         * Binding ============================================================================================================================================
         */

        ButterKnife.bind(this, view);

    }
}
