/*
 * onNewToken can run off the main thread, so the token goes to TokenLiveData by postValue. It
 * reaches observers only when the main looper next runs, while the preference copy outlives the
 * process.
 */
package com.prinorel.service;

import androidx.annotation.NonNull;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.prinorel.ViewModel.TokenLiveData;
import com.prinorel.common.utils.SpUtil;

/**
 * Saves each new push token as GOOGLE_MSG_TOKEN and hands it to the web screen, which sends it.
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onNewToken(@NonNull String token) {
        SpUtil.getInstance().setStringValue("GOOGLE_MSG_TOKEN", token);
        TokenLiveData.getInstance().postValue(token);
    }
}
