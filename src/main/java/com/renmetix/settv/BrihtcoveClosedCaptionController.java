/*
 * Connects the player's caption events to the caption sheet. The constructor subscribes to the
 * video view's emitter, so languages fills as soon as the view reports them. showCaptionsDialog
 * puts an adapter on the sheet that reads that list live. A tap goes through select, which records
 * the row in selected and emits the events. Both select and the adapter read the same languages
 * list and selected index.
 */
package com.renmetix.settv;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.brightcove.player.event.EventEmitter;
import com.brightcove.player.view.BaseVideoView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The caption choice of the player: it keeps the caption languages the video view reports
 * ("captionsLanguages", property "languages") and lists them, after an "off" row, in the player's caption sheet.
 * A tap turns captions off ("toggleClosedCaptions" false) or on in that language ("selectClosedCaption", then
 * "toggleClosedCaptions" true).
 */
public class BrihtcoveClosedCaptionController {

    private final Activity activity;
    private final EventEmitter eventEmitter;
    private final List<Object> languages = new ArrayList<>();
    /**
     * Adapter row of the current choice, where 0 is the off row. It starts at 0, so captions show
     * as off until a tap, and it is not reset when a new language list arrives.
     */
    private int selected = 0;

    public BrihtcoveClosedCaptionController(BaseVideoView videoView, Activity activity) {
        this.activity = activity;
        this.eventEmitter = videoView.getEventEmitter();
        // Each report replaces the whole list. A languages property that is missing or not a List
        // leaves the list empty, and the sheet then shows only the off row.
        eventEmitter.on("captionsLanguages", event -> {
            Object reported = event.properties.get("languages");
            languages.clear();
            if (reported instanceof List) languages.addAll((List<?>) reported);
        });
    }

    /** Fills the sheet's list; a null list (no sheet yet) shows nothing. */
    public void showCaptionsDialog(RecyclerView list) {
        if (list == null) return;
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(LayoutInflater.from(activity).inflate(R.layout.cell_choose_item, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                TextView text = holder.itemView.findViewById(R.id.mItemText);
                // Row n shows languages[n-1] through String.valueOf, so language entries of any
                // type display as text.
                text.setText(position == 0 ? activity.getString(R.string.caption_off) : String.valueOf(languages.get(position - 1)));
                text.setTextColor(ContextCompat.getColor(activity, position == selected ? R.color.Color_highlight : R.color.white));
                holder.itemView.setOnClickListener(v -> {
                    select(holder.getAdapterPosition());
                    // Rebinds every row so the old highlight goes white and the tapped row takes
                    // Color_highlight.
                    notifyDataSetChanged();
                });
            }

            @Override
            public int getItemCount() {
                // One more than the language count, for the off row, so with no languages reported
                // the sheet still has one row.
                return languages.size() + 1;
            }
        });
    }

    private void select(int position) {
        selected = position;
        Map<String, Object> properties = new HashMap<>();
        // Row 0 sends only toggleClosedCaptions false. Row 2, say, first emits selectClosedCaption
        // with language languages[1], then the toggle.
        if (position > 0) {
            properties.put("language", languages.get(position - 1));
            eventEmitter.emit("selectClosedCaption", properties);
        }
        // The same map is reused, so a language's toggle event also carries its language key
        // beside boolean true.
        properties.put("boolean", position > 0);
        eventEmitter.emit("toggleClosedCaptions", properties);
    }
}
