/*
 * Fills a programme row of the event page with its title, subtitle and picture. A tap opens that
 * programme's detail page by its id.
 */
package com.renmetix.settv.ui.event.ViewHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belrenor.vdapi.model.EventProgrammeItem;
import com.renmetix.settv.R;
import com.renmetix.settv.common.ImageController;
import com.renmetix.settv.common.IntentUtils;

/** A programme of an event: its picture, title and subtitle; a tap opens its page. */
public class EventProgrammeViewHolder extends RecyclerView.ViewHolder {
    public final ImageView icon;
    public final TextView title;
    public final TextView subtitle;

    public EventProgrammeViewHolder(View itemView) {
        super(itemView);
        icon = itemView.findViewById(R.id.icon);
        title = itemView.findViewById(R.id.title);
        subtitle = itemView.findViewById(R.id.subtitle);
    }

    public void bind(EventProgrammeItem programme) {
        title.setText(programme.getTitle());
        subtitle.setText(programme.getSubtitle());
        // The picture path is turned into a URL by ImageController.getImageUrl and loaded into
        // icon.
        ImageController.setImage(itemView.getContext(), ImageController.getImageUrl(programme.getImage_url()), icon);
        // The id is passed as a string, along with the icon view. The listener is set again on
        // each bind, so a recycled row opens the programme it now shows.
        itemView.setOnClickListener(v -> IntentUtils.toProgrammeDetailActivity(v.getContext(), String.valueOf(programme.getId()), icon));
    }
}
