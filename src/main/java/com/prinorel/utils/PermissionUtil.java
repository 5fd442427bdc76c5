/*
 * Checks location access and asks for it when it is missing. The user's answer arrives later in
 * the activity's onRequestPermissionsResult under request code 1.
 */
package com.prinorel.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;

public class PermissionUtil {

    public static final String[] PERMISSIONS_LOCATION = {
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

    /**
     * True when location may be used; otherwise asks the user for it and returns false.
     */
    public static boolean verifyLocationPermissions(Activity activity) {
        // Only fine location counts; having coarse location alone still leads to a request.
        if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        // This does not wait for the user, so it returns false even when they grant the permission
        // afterwards.
        ActivityCompat.requestPermissions(activity, PERMISSIONS_LOCATION, 1);
        return false;
    }
}
