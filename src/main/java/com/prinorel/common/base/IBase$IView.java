package com.prinorel.common.base;

public interface IBase$IView {

    void showLoading(boolean show);

    void showError(String message, String code);

    void checkPermissionsSuccessful(String... permissions);

    void release();
}
