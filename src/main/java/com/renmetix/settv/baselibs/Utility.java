package com.renmetix.settv.baselibs;

import java.util.Locale;
import java.util.UUID;

public class Utility {

    /**
     * The device's language and region as the server takes them, e.g. "zh-TW".
     */
    public static String getLocale() {
        Locale locale = Locale.getDefault();
        if (locale.getCountry().isEmpty()) {
            return locale.getLanguage();
        }
        return locale.getLanguage() + "-" + locale.getCountry();
    }

    /**
     * Seconds since 1970, as text.
     */
    public static String getTimestamp() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    /**
     * A new random id on each call.
     */
    public static String getUUID() {
        return UUID.randomUUID().toString();
    }
}
