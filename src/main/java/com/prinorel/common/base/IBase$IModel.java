package com.prinorel.common.base;

public interface IBase$IModel {

    void release();
}
