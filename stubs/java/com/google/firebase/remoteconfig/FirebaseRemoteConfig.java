// Stand-in for Firebase Remote Config, a cloud service that can't be reached from here. Its server
// is the properties file that the remoteconfig.file setting names: a listener gets that file's
// keys as an update, or an error when there is no such file; activate() makes them readable.
package com.google.firebase.remoteconfig;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.util.Properties;

public class FirebaseRemoteConfig {

    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();
    private Properties fetched = new Properties();
    private final Properties active = new Properties();

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        return Tasks.forResult(null);
    }

    /**
     * Reads the file once per listener and then drops it, unlike the library, which keeps the
     * listener for later changes.
     */
    public void addOnConfigUpdateListener(ConfigUpdateListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            Properties properties = new Properties();
            try (Reader reader = new FileReader(System.getProperty("remoteconfig.file", "remote_config.properties"))) {
                properties.load(reader);
            } catch (IOException e) {
                listener.onError(new FirebaseRemoteConfigException(e.getMessage()));
                return;
            }
            fetched = properties;
            listener.onUpdate(new ConfigUpdate(properties.stringPropertyNames()));
        });
    }

    /**
     * Always answers true and merges into the keys already active, unlike the library, which
     * replaces them and answers false when nothing new was fetched.
     */
    public Task<Boolean> activate() {
        active.putAll(fetched);
        return Tasks.forResult(true);
    }

    public String getString(String key) {
        return active.getProperty(key, "");
    }
}
