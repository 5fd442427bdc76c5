/*
 * Holds one process-wide instance, reached through INSTANCE or getInstance(), so the writer and
 * every observer share the same latest token.
 */
package com.prinorel.ViewModel;

import androidx.lifecycle.MutableLiveData;

/**
 * The push token, shared by the push service and the web screen.
 */
public class TokenLiveData extends MutableLiveData<String> {

    public static final TokenLiveData INSTANCE = new TokenLiveData();

    public static TokenLiveData getInstance() {
        return INSTANCE;
    }
}
