/*
 * Keeps the news_text view of an inflated row, found once, so an adapter can set the text without
 * another lookup.
 */
package com.renmetix.settv.ui.newssite.ViewHolder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renmetix.settv.R;

public class NewsTextViewHolder  extends RecyclerView.ViewHolder {
    public TextView mNewsText;
    public NewsTextViewHolder (View view) {
        super(view);
        mNewsText = (TextView)view.findViewById(R.id.news_text);
    }
}
