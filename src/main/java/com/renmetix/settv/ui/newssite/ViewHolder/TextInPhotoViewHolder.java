package com.renmetix.settv.ui.newssite.ViewHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renmetix.settv.R;

/**
 * Row with text shown over a photo. TextInPhotoLine is the view with id line_bottom, typed only as
 * View, so any view type works there.
 */
public class TextInPhotoViewHolder extends RecyclerView.ViewHolder {
    public RelativeLayout TextInPhotoLayout;
    public ImageView TextInPhotoImg;
    public TextView TextInPhotoText;
    public View TextInPhotoLine;

    public TextInPhotoViewHolder(View view) {
        super(view);
        TextInPhotoLayout = (RelativeLayout)view.findViewById(R.id.text_in_photo_layout);
        TextInPhotoImg = (ImageView)view.findViewById(R.id.text_in_photo_img);
        TextInPhotoText = (TextView) view.findViewById(R.id.text_in_photo_txt);
        TextInPhotoLine = view.findViewById(R.id.line_bottom);
    }
}
