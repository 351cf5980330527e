/*
 * Shows the photo at index from the event's gallery. A tap opens the image pager at that same
 * index, with the whole gallery wrapped in GalleryImageData and the event title.
 */
package com.renmetix.settv.ui.event.ViewHolder;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.renmetix.settv.R;
import com.renmetix.settv.Retrofit.model.GalleryImageData;
import com.renmetix.settv.api.model.GalleryImageItem;
import com.renmetix.settv.common.ImageController;
import com.renmetix.settv.common.IntentUtils;

import java.util.LinkedList;

/** A photo of an event's gallery; a tap opens the gallery pager at it. */
public class EventGalleryViewHolder extends RecyclerView.ViewHolder {
    public final ImageView icon;

    public EventGalleryViewHolder(View itemView) {
        super(itemView);
        icon = itemView.findViewById(R.id.icon);
    }

    public void bind(LinkedList<GalleryImageItem> gallery, int index, String title) {
        // index must lie inside gallery, because LinkedList.get throws for -1 or a position past
        // the end.
        ImageController.setImage(itemView.getContext(), ImageController.getImageUrl(gallery.get(index).getImage_url()), icon);
        // The listener is set again on each bind, so a recycled view opens the photo it now shows;
        // the index and list are captured when bound.
        itemView.setOnClickListener(v -> IntentUtils.toImagePagerActivity(v.getContext(), index, new GalleryImageData(gallery), title));
    }
}
