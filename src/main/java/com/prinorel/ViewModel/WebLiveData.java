/*
 * One process-wide instance. StartActivity sets it before opening MainActivity, and LiveData gives
 * a later observer the current value, so the web screen still receives it.
 */
package com.prinorel.ViewModel;

import androidx.lifecycle.MutableLiveData;

import com.prinorel.common.constant.WebBean;

/**
 * The backend's app detail, handed from the start screen to the web screen; null when the backend
 * had none.
 */
public class WebLiveData extends MutableLiveData<WebBean> {

    public static final WebLiveData INSTANCE = new WebLiveData();

    public static WebLiveData getInstance() {
        return INSTANCE;
    }
}
