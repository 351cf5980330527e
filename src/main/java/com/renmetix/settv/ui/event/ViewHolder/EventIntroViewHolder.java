/*
 * Fills the event page's head cell from an EventItem: title text, introduction text and the cover
 * image loaded from the app cover URL.
 */
package com.renmetix.settv.ui.event.ViewHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renmetix.settv.R;
import com.renmetix.settv.api.model.EventItem;
import com.renmetix.settv.common.ImageController;

/** The head of an event's page: its cover, title and introduction. */
public class EventIntroViewHolder extends RecyclerView.ViewHolder {
    public final ImageView cover;
    public final TextView title;
    public final TextView introduction;

    public EventIntroViewHolder(View itemView) {
        super(itemView);
        cover = itemView.findViewById(R.id.headerImage);
        title = itemView.findViewById(R.id.title);
        // The layout's subtitle view is reused to hold the introduction.
        introduction = itemView.findViewById(R.id.subtitle);
    }

    public void bind(EventItem event) {
        title.setText(event.getTitle());
        introduction.setText(event.getIntroduction());
        // The cover path goes through ImageController.getImageUrl before loading, like the images
        // of the other event rows.
        ImageController.setImage(itemView.getContext(), ImageController.getImageUrl(event.getApp_cover_image_url()), cover);
    }
}
