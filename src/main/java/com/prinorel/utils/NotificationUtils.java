/*
 * NotificationChannel needs API 26 or later. Calling this again with the same id leaves a single
 * channel rather than adding a second one.
 */
package com.prinorel.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

import com.prinorel.official.ok9.R;

public class NotificationUtils {

    /**
     * Creates the app's notification channel, named after the app, with the package name as its id.
     */
    public static void createChannel(Context context) {
        NotificationChannel channel = new NotificationChannel(context.getPackageName(),
                context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT);
        context.getSystemService(NotificationManager.class).createNotificationChannel(channel);
    }
}
