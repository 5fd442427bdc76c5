/*
 * Compares the installed versionName with the backend's version and hands the download url to
 * whatever app views it.
 */
package com.prinorel.utils;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

public class VersionUtil {

    /**
     * Opens url, the download of the update, when version is not the installed one.
     */
    public static void appDownload(Activity activity, String version, String url) {
        try {
            String installed = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
            // TextUtils.equals accepts nulls, so a null version equals only a null versionName.
            // For example, version 2.0 against an installed 1.0 opens url.
            if (!TextUtils.equals(version, installed)) {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }
}
