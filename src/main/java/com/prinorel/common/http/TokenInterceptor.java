/*
 * Forwards the chain's request unchanged and returns the answer from the rest of the chain.
 */
package com.prinorel.common.http;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Passes every request on as it is: the backend asks for no token.
 */
public class TokenInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
