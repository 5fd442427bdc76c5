/*
 * Gives the current time as yyyy-MM-dd HH:mm:ss in the default locale and time zone, with a new
 * formatter on each call.
 */
package com.prinorel.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    public static String getCurrentDateToString() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date());
    }
}
