/*
 * Each path resolves against the base URL handed to ApiProvider. Each call returns a Flowable that
 * sends its request only when subscribed.
 */
package com.prinorel.common.http;

import com.prinorel.common.constant.WebBean;
import com.prinorel.common.mvp.model.Response;

import io.reactivex.rxjava3.core.Flowable;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The backend's calls; each posts a JSON body.
 */
public interface ApiService {

    @POST("appDetail")
    Flowable<Response<WebBean>> appDetail(@Body RequestBody body);

    @POST("addToken")
    Flowable<Response<String>> addToken(@Body RequestBody body);
}
