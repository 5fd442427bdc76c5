/*
 * Missing JSON fields stay null, and ResourceSubscribe treats a null code as a failure.
 */
package com.prinorel.common.mvp.model;

/**
 * The backend's JSON answer: a code ("200" on success), a message and the data.
 */
public class Response<T> {
    public String code;
    public String message;
    public T data;
}
