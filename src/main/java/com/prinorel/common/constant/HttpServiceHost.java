/*
 * A mutable static, so tests assign their own server's address before building any screen.
 */
package com.prinorel.common.constant;

public class HttpServiceHost {
    // The backend, on this machine unless the backend.url setting names another.
    public static String BASE_URL = System.getProperty("backend.url", "http://127.0.0.1:8787/");
}
