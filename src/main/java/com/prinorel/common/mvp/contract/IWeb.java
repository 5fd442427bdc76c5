/*
 * Contract for the web screen's push-token upload. The model posts the token and package name to
 * the backend, and the view hears of success through showAddToken.
 */
package com.prinorel.common.mvp.contract;

import com.prinorel.common.base.IBase;
import com.prinorel.common.mvp.model.Response;

import io.reactivex.rxjava3.core.Flowable;

public interface IWeb {

    interface IModel extends IBase.IModel {
        /**
         * Sends the token together with the package name; the response data is a plain string.
         */
        Flowable<Response<String>> addToken(String token, String packageName);

    }

    interface IView extends IBase.IView{
        /**
         * IWebPresenter calls this once the add-token request succeeds.
         */
        void showAddToken();

    }
}
