// Stand-in for Firebase Analytics, a cloud service that can't be reached from here: it only logs.
package com.google.firebase.analytics;

import android.content.Context;
import android.util.Log;

public class FirebaseAnalytics {

    /**
     * Each call gives a new object, unlike the library, which hands out one shared instance.
     */
    public static FirebaseAnalytics getInstance(Context context) {
        Log.d("Firebase", "analytics");
        return new FirebaseAnalytics();
    }
}
