/*
 * Stores the running Application in a static field for app-wide Context access and starts the
 * AppsFlyer SDK when the process is created. The start listener only logs whether sending
 * succeeded or which error code and description came back; startup continues either way.
 */
package com.prinorel.common.myapplication;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.appsflyer.AppsFlyerLib;
import com.appsflyer.attribution.AppsFlyerRequestListener;

public class MyApp extends Application {
    public static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before any other work, so getContext returns this instance from here on; until
        // onCreate runs it is null.
        context = this;

        Log.d("AppsFlyer111","onCreate 启动--------");

        //初始化 AppsFlyer
        AppsFlyerLib.getInstance().init("YOUR_APPSFLYER_DEV_KEY", null, this);
        // start is called on the same singleton that init set up just before.
        AppsFlyerLib.getInstance().start(getApplicationContext(), "", new AppsFlyerRequestListener() {
            @Override
            public void onSuccess() {
                Log.d("AppsFlyer111","Successfully sent referrer data");
            }

            @Override
            public void onError(int code, @NonNull String description) {
                Log.d("AppsFlyer111","Launch failed: Error code:"+code+"Description"+description);
            }
        });
    }

    public static Context getContext() {
        return context;
    }

}
