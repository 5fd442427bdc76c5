/*
 * Builds one shared OkHttpClient when the class loads and hands out one ApiProvider per base URL,
 * each reusing that client. Every request passes through the token interceptor and then the
 * logging interceptor, bypasses any proxy, and has an 8-second connect timeout.
 */
package com.prinorel.common.http;

import android.util.ArrayMap;

import java.net.Proxy;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public class Api {
    public static OkHttpClient okHttpClient = null;
    //缓存
    public static Map<String, ApiProvider> sProviderMap = new ArrayMap<>();
    //日志输出被丢弃
    public static HttpLoggingInterceptor sLoggingInterceptor = new HttpLoggingInterceptor(message -> {

    });

    static {
        // BODY level still makes the interceptor read and format full headers and bodies for every
        // call, even though the lambda drops each line.
        sLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        // 使用系统默认的证书与主机名校验
        okHttpClient = new OkHttpClient.Builder()
                .addInterceptor(new TokenInterceptor())
                .addInterceptor(sLoggingInterceptor)
                .proxy(Proxy.NO_PROXY)
                .connectTimeout(8L, TimeUnit.SECONDS)
                .build();
    }

    public static ApiProvider with(String httpUrl) {
        ApiProvider provider = sProviderMap.get(httpUrl);

        // The first lookup avoids locking on the common hit path; the second lookup inside the
        // lock stops two threads that both missed from creating two providers for one URL.
        if (provider == null) {
            synchronized (Api.class) {
                provider = sProviderMap.get(httpUrl);
                if (provider == null) {
                    provider = new ApiProvider(httpUrl, okHttpClient);
                    sProviderMap.put(httpUrl, provider);
                }
            }
        }
        // Repeated calls with the same URL return the same provider instance.
        return provider;
    }




}
