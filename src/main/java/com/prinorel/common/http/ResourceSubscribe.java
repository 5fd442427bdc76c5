/*
 * Subscribes to one of ApiService's Flowables. onNext sorts the answer by its code, and onError
 * reports a failed request to the view; subclasses decide what success and an error code mean.
 */
package com.prinorel.common.http;

import com.prinorel.common.base.IBase;
import com.prinorel.common.mvp.model.Response;

import io.reactivex.rxjava3.subscribers.DisposableSubscriber;

/**
 * Hands the data of a successful answer to onSuccess and any other code to disposeErrorCode; a
 * request that fails is shown on the view with the code REQUEST_ERROR.
 */
public abstract class ResourceSubscribe<T> extends DisposableSubscriber<Response<T>> {

    public static final String SUCCESS = "200";
    public static final String REQUEST_ERROR = "REQUEST_ERROR";

    public final IBase.IView mView;

    public ResourceSubscribe(IBase.IView view) {
        mView = view;
    }

    @Override
    public void onNext(Response<T> response) {
        // SUCCESS is the receiver, so a body without a code gives null here and goes to
        // disposeErrorCode. For example, a code of 404 calls disposeErrorCode(404, message).
        if (SUCCESS.equals(response.code)) {
            onSuccess(response.data);
        } else {
            disposeErrorCode(response.code, response.message);
        }
    }

    @Override
    public void onError(Throwable t) {
        // The view tells this case apart from a backend code by REQUEST_ERROR; the throwable's
        // message may be null.
        mView.showError(t.getMessage(), REQUEST_ERROR);
    }

    @Override
    public void onComplete() {

    }

    public abstract void onSuccess(T t);

    public abstract void disposeErrorCode(String code, String message);
}
