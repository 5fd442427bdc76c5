// Stand-in for the AppsFlyer SDK, an attribution service that can't be reached from here: it sends
// nothing and logs each call under the tag AppsFlyer.
package com.appsflyer;

import android.content.Context;
import android.util.Log;

import com.appsflyer.attribution.AppsFlyerRequestListener;

import java.util.Map;

public class AppsFlyerLib {

    private static final AppsFlyerLib INSTANCE = new AppsFlyerLib();
    private String devKey;

    public static AppsFlyerLib getInstance() {
        return INSTANCE;
    }

    /**
     * The conversion listener is kept nowhere and never called, unlike the SDK, which reports
     * conversion data to it.
     */
    public AppsFlyerLib init(String devKey, Object conversionListener, Context context) {
        this.devKey = devKey;
        Log.d("AppsFlyer", "init");
        return this;
    }

    /** Reports success once init has given a dev key, else an error. */
    public void start(Context context, String devKey, AppsFlyerRequestListener listener) {
        Log.d("AppsFlyer", "start");
        if (this.devKey == null) {
            listener.onError(-1, "init was not called");
        } else {
            listener.onSuccess();
        }
    }

    public void logEvent(Context context, String eventName, Map<String, Object> eventValues) {
        Log.d("AppsFlyer", "logEvent " + eventName + " " + eventValues);
    }
}
