/*
 * Holds one list row's title text and toggle icon, both bound from the row view when the holder is
 * built, and animates the icon's rotation when asked.
 */
package com.renmetix.settv.ui.setting.ViewHolder;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renmetix.settv.R;

public class FreqAskQuestionViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.header_title)
    public TextView questionTxtView;

    @BindView(R.id.btn_expand_toggle)
    ImageView expendImgView;

    public FreqAskQuestionViewHolder(View itemView) {
        super(itemView);
        // Binding must happen here, before rotationExpandIcon can read expendImgView.
        ButterKnife.bind(this, itemView);
    }

    /**
     * Animates the icon's rotation between the two angles in degrees over 180 ms, slowing toward
     * the end; for example 0 to 180 turns it upside down. Each call starts a new animator.
     */
    public void rotationExpandIcon(float from, float to) {
        ValueAnimator animator = ValueAnimator.ofFloat(from, to);
        animator.setDuration(180);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(valueAnimator -> expendImgView.setRotation((Float) valueAnimator.getAnimatedValue()));
        animator.start();
    }

}
