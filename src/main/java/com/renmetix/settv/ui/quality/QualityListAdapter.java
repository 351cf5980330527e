package com.renmetix.settv.ui.quality;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.iheartradio.m3u8.data.PlaylistData;
import com.renmetix.settv.R;
import com.renmetix.settv.ui.NewPlayer.QualityComparatorValues;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * The quality sheet of the player: one row per variant of the HLS master playlist, tallest first, titled by the
 * configuration's resolution titles (heightTitles). A viewer who has not bought the item sees no variant taller
 * than maxResolution (when it is above 0). The rows are handed to the listener's initFinish as soon as the list is
 * built; a tap hands on the row's position, bandwidth, URI and title.
 */
public class QualityListAdapter extends RecyclerView.Adapter<QualityListAdapter.ViewHolder> {

    public interface OnQualityItemClickListener {
        void onItemClick(int position, int bitrate, String uri, String quality);

        void initFinish(List<PlaylistData> list);

        void error(String error);
    }

    private final Context context;
    private final List<PlaylistData> rows = new ArrayList<>();
    private final OnQualityItemClickListener listener;
    private final HashMap<Integer, String> heightTitles;
    private int selectPosition = -1;

    public QualityListAdapter(Context context, List<PlaylistData> playlists, OnQualityItemClickListener listener,
                              boolean isBuyer, int maxResolution, HashMap<Integer, String> heightTitles) {
        this.context = context;
        this.listener = listener;
        this.heightTitles = heightTitles;
        if (playlists == null) {
            listener.error("no playlist variants");
            return;
        }
        for (PlaylistData data : playlists) {
            int height = data.getStreamInfo().getResolution().height;
            if (isBuyer || maxResolution <= 0 || height <= maxResolution) rows.add(data);
        }
        Collections.sort(rows, new QualityComparatorValues());
        listener.initFinish(rows);
    }

    public void setSelectPosition(int position) {
        selectPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.cell_choose_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        PlaylistData data = rows.get(position);
        String quality = heightTitles.get(data.getStreamInfo().getResolution().height) + "p";
        holder.text.setText(quality);
        holder.text.setTextColor(ContextCompat.getColor(context, position == selectPosition ? R.color.Color_highlight : R.color.white));
        holder.itemView.setOnClickListener(v -> listener.onItemClick(holder.getAdapterPosition(),
                data.getStreamInfo().getBandwidth(), data.getUri(), quality));
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView text;

        ViewHolder(View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.mItemText);
        }
    }
}
