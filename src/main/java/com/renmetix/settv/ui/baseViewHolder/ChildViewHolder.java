/*
 * Holds one episode row for a RecyclerView. The constructor keeps the row's root view, fills the
 * four annotated view fields from it through ButterKnife, and then passes the screenshot image to
 * an OldResizeUI built from the row's context.
 */
package com.renmetix.settv.ui.baseViewHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renmetix.settv.common.OldResizeUI;
import com.renmetix.settv.R;

public class ChildViewHolder extends RecyclerView.ViewHolder
{
    @BindView(R.id.episode_hint)                  public TextView  vHint;
    @BindView(R.id.episode_title)                 public TextView  vTitle;
    @BindView(R.id.free)                          public ImageView vFreeTag;
    @BindView(R.id.drama_screen_shoot )           public ImageView vDramaScreenShoot;

    public View       vViewGroup;

    private OldResizeUI mResize ;


    public ChildViewHolder(View itemview)
    {
        super(itemview);

        vViewGroup = itemview ;

        // Binding must run before the setOnSize call below, because vDramaScreenShoot stays null
        // until ButterKnife fills it.
        ButterKnife.bind(this, vViewGroup);

        mResize = new OldResizeUI( itemview.getContext() );

        mResize.setOnSize(vDramaScreenShoot);
    }
}
