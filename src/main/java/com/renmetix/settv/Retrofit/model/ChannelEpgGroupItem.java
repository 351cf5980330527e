/*
 * Groups ChannelEpgItem entries under a display label made from an ISO 8601 date-time string. The
 * constructor and CheckDate both pass raw strings through the private getDate(Context, String),
 * which builds month/day (weekday) with the weekday name from the app's string resources, so
 * labels from both sides compare alike. setDate stores its argument as given, unformatted.
 */
package com.renmetix.settv.Retrofit.model;

import android.content.Context;

import com.renmetix.settv.R;
import com.renmetix.settv.api.model.ChannelEpgItem;

import java.io.Serializable;
import java.util.LinkedList;

import org.joda.time.DateTime;
import org.joda.time.DateTimeConstants;
import org.joda.time.format.ISODateTimeFormat;

public class ChannelEpgGroupItem implements Serializable {
    private String Date;
    private LinkedList<ChannelEpgItem> channelEpgItems;

    public ChannelEpgGroupItem(Context context, String date, LinkedList<ChannelEpgItem> channelEpgItems) {
        this.Date = getDate(context, date);
        this.channelEpgItems = channelEpgItems;
    }

    public String getDate() {
        return Date;
    }

    public void setDate(String date) {
        Date = date;
    }

    public LinkedList<ChannelEpgItem> getChannelEpgItems() {
        return channelEpgItems;
    }

    public void setChannelEpgItems(LinkedList<ChannelEpgItem> channelEpgItems) {
        this.channelEpgItems = channelEpgItems;
    }



    /**
     * Compares labels, not instants: 08:00 and 23:00 on the same local day give the same label and
     * match.
     */
    public boolean CheckDate(Context context,String date) {
        if(getDate(context,date).equals(getDate())){
            return true;
        }
        return false;
    }

    private String getDate(Context context, String date) {

        // Accepts only the full yyyy-MM-dd'T'HH:mm:ss.SSSZZ form and throws
        // IllegalArgumentException otherwise; the parsed time is moved into the default time zone,
        // so the day read below is the local day.
        DateTime dateTime = ISODateTimeFormat.dateTime().parseDateTime(date);
        String week = "";
        // Joda numbers days 1 (Monday) to 7 (Sunday) and each has a case, so week is always set.
        switch (dateTime.getDayOfWeek()) {
            case DateTimeConstants.MONDAY:
                week = context.getString(R.string.monday);
                break;
            case DateTimeConstants.TUESDAY:
                week = context.getString(R.string.tuesday);
                break;
            case DateTimeConstants.WEDNESDAY:
                week = context.getString(R.string.wednesday);
                break;
            case DateTimeConstants.THURSDAY:
                week = context.getString(R.string.thursday);
                break;
            case DateTimeConstants.FRIDAY:
                week = context.getString(R.string.friday);
                break;
            case DateTimeConstants.SATURDAY:
                week = context.getString(R.string.saturday);
                break;
            case DateTimeConstants.SUNDAY:
                week = context.getString(R.string.sunday);
                break;
        }

        // No zero padding: 2020-03-05T10:00:00.000+08:00, read in a +08:00 zone, is a Thursday and
        // gives 3/5 followed by the Thursday text in brackets.
        return dateTime.getMonthOfYear() + "/" + dateTime.getDayOfMonth() + " (" + week + ")";
    }

}
