// Stand-in for Firebase Cloud Messaging, a cloud service that can't be reached from here: it only
// logs, and issues no push token.
package com.google.firebase.messaging;

import android.util.Log;

public class FirebaseMessaging {

    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public void setAutoInitEnabled(boolean enabled) {
        Log.d("Firebase", "messaging auto-init " + enabled);
    }
}
