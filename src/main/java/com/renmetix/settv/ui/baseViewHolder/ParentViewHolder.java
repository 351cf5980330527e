/*
 * Holds a parent menu row: its title, icon and progress bar are bound through ButterKnife, and the
 * row's root view is kept as well. rotationExpandIcon turns the icon between two angles with a
 * short animation.
 */
package com.renmetix.settv.ui.baseViewHolder;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renmetix.settv.R;

/**
 * 選單主類別 ViewHolder
 */

public class ParentViewHolder  extends RecyclerView.ViewHolder
{
    @BindView(R.id.videoground_title)           public TextView          title ;
    @BindView(R.id.videoground_icon)            public ImageView         Icon ;
    @BindView(R.id.recyclerParentProgressbar)   public ProgressBar       recyclerParentProgressbar ;

    public  View                                viewGroup;

    public ParentViewHolder(View view)
    {
        super(view);

        ButterKnife.bind(this, view);

        viewGroup = view;
    }

    /**
     * Animates Icon's rotation from "from" to "to" degrees over 180 ms, slowing toward the end.
     * For example, 0 to 180 turns the icon upside down. Each call starts its own animator, and
     * none is cancelled here.
     */
    public void rotationExpandIcon(float from, float to)
    {
        ValueAnimator rotateAnimator = ValueAnimator.ofFloat(from, to);

        rotateAnimator.setDuration(180);
        rotateAnimator.setInterpolator(new DecelerateInterpolator());

        rotateAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
        {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator)
            {
                // getAnimatedValue returns the current float between from and to, which is applied
                // as a rotation in degrees about the icon's pivot.
                Icon.setRotation((Float) valueAnimator.getAnimatedValue());
            }
        });

        rotateAnimator.start();
    }

}
