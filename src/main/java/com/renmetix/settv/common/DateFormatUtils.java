package com.renmetix.settv.common;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class DateFormatUtils {

    /** The form of the server's times, e.g. "2024-05-01 20:00:00". */
    private static final String PATTERN = "yyyy-MM-dd HH:mm:ss";

    /**
     * Milliseconds from server_time to start_time: positive while the start is still ahead. A
     * time that can't be read gives -1.
     */
    public static long dateFormat(String start_time, String server_time) {
        if (start_time == null || server_time == null) {
            return -1;
        }
        SimpleDateFormat format = new SimpleDateFormat(PATTERN, Locale.US);
        try {
            return format.parse(start_time).getTime() - format.parse(server_time).getTime();
        } catch (ParseException e) {
            return -1;
        }
    }
}
