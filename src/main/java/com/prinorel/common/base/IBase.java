/*
 * Base contracts that IMain, IStart and IWeb extend: a model that can be released and a view with
 * loading, error and permission callbacks.
 */
package com.prinorel.common.base;

public interface IBase {

    interface IModel {

        void release();
    }

    interface IView {

        void showLoading(boolean show);

        void showError(String message, String code);

        void checkPermissionsSuccessful(String... permissions);

        void release();
    }
}
