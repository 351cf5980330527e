/*
 * Holds each message as a four-string array of nickname, picture address, text and Unix time, in
 * the order added. The MessageJson constructor appends the loaded messages through setMessageData,
 * and setTempMessage appends the same way. Neither method notifies the list, so callers must do
 * so. Binding shows the picture rounded through ImageController, or the default profile icon when
 * the address is null or empty, and formats the time with formatTime.
 */
package com.renmetix.settv.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renmetix.settv.R;
import com.renmetix.settv.api.model.MessageJson;
import com.renmetix.settv.common.ImageController;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The messages of a comment board or chat, oldest first: those loaded with the board, then those that arrive
 * (setMessageData, from the chat topic) or that the member sent (setTempMessage). Each row shows the sender's
 * picture and nickname, the message and its time.
 */
public class CommentsAdapter extends RecyclerView.Adapter<CommentsAdapter.ViewHolder> {

    private final Context context;
    /**
     * Each entry's indexes: 0 nickname, 1 picture address, 2 text, 3 Unix time as a string.
     */
    private final List<String[]> messages = new ArrayList<>();

    public CommentsAdapter(Context context) {
        this.context = context;
    }

    public CommentsAdapter(Context context, MessageJson messageJson) {
        this(context);
        for (MessageJson.DataBean data : messageJson.getData()) {
            setMessageData(data.getNick_name(), data.getPropic(), data.getMessages(), data.getTime_unix());
        }
    }

    public void setMessageData(String nickName, String proPic, String message, String timeUnix) {
        messages.add(new String[]{nickName, proPic, message, timeUnix});
    }

    /**
     * Kept no differently from other messages: the entry stays in the list like any loaded one.
     */
    public void setTempMessage(String nickName, String proPic, String message, String timeUnix) {
        setMessageData(nickName, proPic, message, timeUnix);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.cell_comment, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        String[] message = messages.get(position);
        holder.name.setText(message[0]);
        holder.message.setText(message[2]);
        holder.time.setText(formatTime(message[3]));
        // Both branches set the image, so a recycled row never keeps the previous sender's
        // picture.
        if (message[1] != null && !message[1].isEmpty()) {
            ImageController.setRoundImage(context, message[1], holder.image, R.drawable.ic_profile_not_login);
        } else {
            holder.image.setImageResource(R.drawable.ic_profile_not_login);
        }
    }

    /** A Unix time in seconds as "yyyy/MM/dd HH:mm"; anything else is shown as it is. */
    private static String formatTime(String timeUnix) {
        try {
            // Seconds times 1000 gives the milliseconds Date takes; the result follows the
            // device's locale and time zone.
            return new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.getDefault()).format(new Date(Long.parseLong(timeUnix) * 1000));
        } catch (NumberFormatException | NullPointerException e) {
            // A value that does not parse, e.g. "abc", is shown as "abc"; null gives an empty
            // string.
            return timeUnix == null ? "" : timeUnix;
        }
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView name;
        final TextView message;
        final TextView time;

        ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            name = itemView.findViewById(R.id.name);
            message = itemView.findViewById(R.id.message_text);
            time = itemView.findViewById(R.id.message_time);
        }
    }
}
