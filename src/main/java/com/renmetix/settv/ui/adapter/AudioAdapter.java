/*
 * The constructor snapshots the audio tracks of the video at the player's current index. Each row
 * shows a track's string form, and the rows are not rebuilt if the video changes. A tap puts that
 * track into a one-entry map and emits it through the player's event emitter.
 */
package com.renmetix.settv.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brightcove.player.view.BaseVideoView;
import com.renmetix.settv.R;
import com.renmetix.settv.common.CommonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The audio sheet of the player: one row per audio track the playing video lists (its "audioTracks" property), a
 * tap asks the player to switch to it with the "selectAudioTrack" event.
 */
public class AudioAdapter extends RecyclerView.Adapter<AudioAdapter.ViewHolder> {

    private final Context context;
    private final List<Object> tracks = new ArrayList<>();

    public AudioAdapter(Context context) {
        this.context = context;
        BaseVideoView view = CommonUtil.getPlayerContext().baseVideoView;
        // The bounds check covers no current video (index -1 or past the end), which leaves the
        // sheet empty.
        int index = view.getCurrentIndex();
        if (index >= 0 && index < view.getList().size()) {
            Object listed = view.getList().get(index).getProperties().get("audioTracks");
            // A missing "audioTracks" entry or any value that is not a List gives zero rows.
            if (listed instanceof List) tracks.addAll((List<?>) listed);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.cell_choose_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Object track = tracks.get(position);
        // String.valueOf shows a null element as "null" instead of throwing.
        holder.text.setText(String.valueOf(track));
        holder.itemView.setOnClickListener(v -> {
            Map<String, Object> properties = new HashMap<>();
            properties.put("audioTrack", track);
            // The player is fetched again at tap time rather than kept from the constructor; the
            // track object goes out unchanged under "audioTrack".
            CommonUtil.getPlayerContext().baseVideoView.getEventEmitter().emit("selectAudioTrack", properties);
        });
    }

    @Override
    public int getItemCount() {
        return tracks.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView text;

        ViewHolder(View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.mItemText);
        }
    }
}
