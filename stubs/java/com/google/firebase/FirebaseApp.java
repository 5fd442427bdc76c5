// Stand-in for Firebase, a cloud service that can't be reached from here: it only logs.
package com.google.firebase;

import android.content.Context;
import android.util.Log;

public class FirebaseApp {

    public static FirebaseApp initializeApp(Context context) {
        Log.d("Firebase", "initializeApp");
        return new FirebaseApp();
    }
}
