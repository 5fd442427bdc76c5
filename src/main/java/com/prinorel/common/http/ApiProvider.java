/*
 * Builds Retrofit once, in the constructor, and keeps the generated ApiService for every caller.
 * Gson turns the JSON bodies into Response objects, and the RxJava 3 adapter lets ApiService
 * return Flowable. Retrofit rejects a baseUrl that does not end in a slash.
 */
package com.prinorel.common.http;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The Retrofit service for one base URL, answering in JSON.
 */
public class ApiProvider {

    public final ApiService mApi;

    public ApiProvider(String baseUrl, OkHttpClient okHttpClient) {
        mApi = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .build()
                .create(ApiService.class);
    }

    public ApiService getApi() {
        return mApi;
    }
}
