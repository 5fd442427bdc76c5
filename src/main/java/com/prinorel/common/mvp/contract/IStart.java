/*
 * Contract between StartActivity and its presenter. The model turns the package-name params into
 * the app-detail request. The view receives the WebBean through showAppDetail, or a failure
 * through the base showError.
 */
package com.prinorel.common.mvp.contract;

import com.prinorel.common.base.IBase;
import com.prinorel.common.constant.WebBean;
import com.prinorel.common.mvp.model.Response;

import io.reactivex.rxjava3.core.Flowable;

import java.util.HashMap;

public interface IStart {

    interface IModel extends IBase.IModel {
        /**
         * Asks the backend for the web address of the package named in params.
         */
        Flowable<Response<WebBean>> appDetail(HashMap<String, String> params);

    }

    interface IView extends IBase.IView {
        /**
         * IStartPresenter calls this with the backend's answer once the request succeeds.
         */
        void showAppDetail(WebBean webBean);

    }
}
