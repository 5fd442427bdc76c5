package com.prinorel.common.mvp.contract;

import com.prinorel.common.base.IBase$IModel;
import com.prinorel.common.constant.WebBean;
import com.prinorel.common.mvp.model.Response;

import io.reactivex.rxjava3.core.Flowable;

import java.util.HashMap;

public interface IStart$IModel extends IBase$IModel {
    /**
     * Asks the backend for the web address of the package named in params.
     */
    Flowable<Response<WebBean>> appDetail(HashMap<String, String> params);

}
