/*
 * Groups ChannelEpgItem entries under one day label. The constructor turns an ISO date-time string
 * into month/day plus a localized weekday name taken from Android string resources. CheckDate
 * builds the same label from another string to test membership, so it compares labels rather than
 * dates.
 */
package com.renmetix.settv.dao.Entity;

import android.content.Context;

import com.renmetix.settv.vidol.R;

import java.io.Serializable;
import java.util.LinkedList;

import org.joda.time.DateTime;
import org.joda.time.DateTimeConstants;
import org.joda.time.format.ISODateTimeFormat;

public class ChannelEpgGroupItem implements Serializable {

    private LinkedList<ChannelEpgItem> channelEpgItems;
    private String Date;

    public ChannelEpgGroupItem(Context context,String date,LinkedList<ChannelEpgItem> channelEpgItems) {
        this.Date = getDate(context,date);
        this.channelEpgItems = channelEpgItems;
    }

    private String getDate(Context context, String date) {
        // A string that the ISODateTimeFormat.dateTime() parser rejects throws
        // IllegalArgumentException. The parsed instant is placed in the default time zone, and
        // that zone decides the day and the weekday.
        DateTime dateTime = ISODateTimeFormat.dateTime().parseDateTime(date);
        String dw = "";
        switch (dateTime.getDayOfWeek()){
            case DateTimeConstants.MONDAY:
                dw = context.getString(R.string.monday);
                break;

            case DateTimeConstants.TUESDAY:
                dw = context.getString(R.string.tuesday);
                break;

            case DateTimeConstants.WEDNESDAY:
                dw = context.getString(R.string.wednesday);
                break;

            case DateTimeConstants.THURSDAY:
                dw = context.getString(R.string.thursday);
                break;

            case DateTimeConstants.FRIDAY:
                dw = context.getString(R.string.friday);
                break;

            case DateTimeConstants.SATURDAY:
                dw = context.getString(R.string.saturday);
                break;

            case DateTimeConstants.SUNDAY:
                dw = context.getString(R.string.sunday);
                break;
        }
        // Numbers are not zero-padded: month 3, day 5 on a Friday gives "3/5 (" plus the friday
        // string plus ")".
        return dateTime.getMonthOfYear() + "/" + dateTime.getDayOfMonth() + " (" + dw + ")";
    }


    /**
     * The labels drop the year and the time of day, so any two instants on the same month and day
     * in the default zone match.
     */
    public boolean CheckDate(Context context,String date) {
        String fullDate = getDate(context,date);
        if(fullDate.equals(getDate())){
            return true;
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
        Date = date;
    }

}
