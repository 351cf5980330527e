/*
 * Fills a video row of the event page with the episode title, its programme's name and its
 * picture. A tap starts the player for that episode.
 */
package com.renmetix.settv.ui.event.ViewHolder;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belrenor.vdapi.model.EventEpisodeItem;
import com.renmetix.settv.R;
import com.renmetix.settv.common.ImageController;
import com.renmetix.settv.common.IntentUtils;

/** A video of an event: its picture, title and programme; a tap plays it. */
public class EventVideoViewHolder extends RecyclerView.ViewHolder {
    public final ImageView icon;
    public final TextView title;
    public final TextView subtitle;

    public EventVideoViewHolder(View itemView) {
        super(itemView);
        icon = itemView.findViewById(R.id.icon);
        title = itemView.findViewById(R.id.title);
        subtitle = itemView.findViewById(R.id.subtitle);
    }

    public void bind(Activity activity, EventEpisodeItem episode) {
        title.setText(episode.getTitle());
        // The subtitle shows the programme the episode belongs to, not a subtitle of the episode.
        subtitle.setText(episode.getProgramme_name());
        // The activity passed in is the image context, and not the row's view.
        ImageController.setImage(activity, ImageController.getImageUrl(episode.getImage_url()), icon);
        // Opens the player with the same fixed arguments as a favourite list row; the listener is
        // replaced on each bind, so recycled rows play the episode they show.
        itemView.setOnClickListener(v -> IntentUtils.toPlayerActivity(activity, episode, false, null, -1, null, false));
    }
}
