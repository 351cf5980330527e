/*
 * Groups EPG entries under one day label built from an ISO timestamp, formatted as month/day plus
 * a localized weekday name. CheckDate formats another timestamp the same way and compares the
 * labels, so callers can tell whether an entry belongs to this group or needs a new one.
 */
package com.renmetix.settv.api.model;

import android.content.Context;

import com.renmetix.settv.R;

import java.io.Serializable;
import java.util.LinkedList;

import org.joda.time.DateTime;
import org.joda.time.DateTimeConstants;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.ISODateTimeFormat;

public class ChannelEpgGroupItem implements Serializable {

    /**
     * Holds the formatted label text, not a date value.
     */
    private String Date ;
    private LinkedList<ChannelEpgItem> channelEpgItems ;

    public ChannelEpgGroupItem(Context context,String from, LinkedList<ChannelEpgItem> channelEpgItems) {
        this.Date = getDate(context,from);
        this.channelEpgItems = channelEpgItems;
    }

    /**
     * parseDateTime throws IllegalArgumentException for text that doesn't match the ISO date-time
     * formatter. The parsed instant is shifted to the device's default zone, so 01:00 on the 8th
     * at +08:00 gives the 7th on a device set to UTC.
     */
    private String getDate(Context context,String from){
        DateTimeFormatter dt = ISODateTimeFormat.dateTime();
        DateTime parsedDate = dt.parseDateTime(from);
        String week ="";
        switch (parsedDate.getDayOfWeek()){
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
        // Month and day are not zero-padded, so month 3, day 7 gives "3/7 (" followed by the
        // weekday name and ")".
        return parsedDate.getMonthOfYear()+"/"+parsedDate.getDayOfMonth()+" ("+week+")";

    }
    /**
     * Labels carry no year, so two timestamps with the same month, day and weekday compare equal.
     */
    public boolean CheckDate(Context context,String from){
        String date = getDate(context,from);
        if(date.equals(this.getDate())){
            return  true;
        }
        return false;
    }
    public LinkedList<ChannelEpgItem> getChannelEpgItems() {
        return channelEpgItems;
    }

    public String getDate() {
        return Date;
    }

    public void setChannelEpgItems(LinkedList<ChannelEpgItem> channelEpgItems) {
        this.channelEpgItems = channelEpgItems;
    }

    public void setDate(String date) {
        this.Date = date;
    }
}
