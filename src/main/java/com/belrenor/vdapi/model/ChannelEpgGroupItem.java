/*
 * Groups a channel's guide entries under one day label. The constructor turns an ISO date-time
 * string into a label of the form "month/day (weekday)" and keeps only that label, not the
 * timestamp. CheckDate formats another timestamp the same way and compares labels, so a caller can
 * test whether an entry belongs to this group. setDate stores its argument unformatted, so it must
 * be given a label already in that form for CheckDate to match.
 */
package com.belrenor.vdapi.model;

import android.content.Context;

import com.renmetix.settv.R;
import com.renmetix.settv.api.model.ChannelEpgItem;

import java.io.Serializable;
import java.util.LinkedList;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.ISODateTimeFormat;

public class ChannelEpgGroupItem implements Serializable {
    private String Date;
    private LinkedList<ChannelEpgItem> channelEpgItems;

    public ChannelEpgGroupItem(Context context, String _Date, LinkedList<ChannelEpgItem> _ChannelModelList){
        // The Context is used only to look up weekday strings while building the label. It is not
        // kept.
        Date = getDate(context, _Date);
        channelEpgItems = _ChannelModelList;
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
     * Only the label is compared, so time of day and year are ignored. For example, 08:00 and
     * 20:00 on the same day match, and so does the same month and day in another year.
     */
    public boolean CheckDate(Context context, String _Date) {
        if (getDate(context, _Date).equals(getDate())) {
            return true;
        }
        return false;
    }

    // Formats an ISO date-time as "month/day (weekday)"
    private String getDate(Context context, String _Date) {
        DateTimeFormatter formatter = ISODateTimeFormat.dateTime();
        // Joda's dateTime() parser expects the full form with fractional seconds and an offset,
        // such as "2020-03-05T20:00:00.000+09:00". Any other string makes it throw
        // IllegalArgumentException. The result is converted to the default time zone, so the day
        // in the label follows the device's zone, not the string's offset.
        DateTime datetime = formatter.parseDateTime(_Date);

        String weekdayStr = "";
        // Joda numbers weekdays by ISO order, from 1 for Monday to 7 for Sunday. The default case
        // cannot be reached and would leave the weekday empty.
        switch (datetime.getDayOfWeek()) {
            case 1:
                weekdayStr = context.getString(R.string.monday);
                break;
            case 2:
                weekdayStr = context.getString(R.string.tuesday);
                break;
            case 3:
                weekdayStr = context.getString(R.string.wednesday);
                break;
            case 4:
                weekdayStr = context.getString(R.string.thursday);
                break;
            case 5:
                weekdayStr = context.getString(R.string.friday);
                break;
            case 6:
                weekdayStr = context.getString(R.string.saturday);
                break;
            case 7:
                weekdayStr = context.getString(R.string.sunday);
                break;
            default:
                break;
        }
        // Month and day are not zero-padded. For example, March 5 gives "3/5 (" plus the weekday
        // string plus ")".
        return datetime.getMonthOfYear()+ "/" +datetime.getDayOfMonth()+ " (" + weekdayStr + ")";
    }
}
