// Stand-in for the base of Firebase Cloud Messaging's push service: the app's subclass gets each
// new push token in onNewToken. Nothing here issues tokens.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.NonNull;

public abstract class FirebaseMessagingService extends Service {

    public void onNewToken(@NonNull String token) {

    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
