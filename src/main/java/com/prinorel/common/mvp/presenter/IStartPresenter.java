/*
 * Loads app details for the start screen: appDetail passes the parameters to the model and sends
 * the returned WebBean to the view's showAppDetail. Server error codes go to the view as a fixed
 * error instead. The subscription is registered with the base class, so release disposes it.
 */
package com.prinorel.common.mvp.presenter;

import androidx.annotation.NonNull;

import com.prinorel.common.base.BasePresenter;
import com.prinorel.common.base.IBase;
import com.prinorel.common.constant.WebBean;
import com.prinorel.common.http.ResourceSubscribe;
import com.prinorel.common.mvp.contract.IStart;

import java.util.HashMap;

public class IStartPresenter extends BasePresenter<IStart.IView,IStart.IModel> {

    public IStartPresenter(@NonNull IStart.IView view, @NonNull IStart.IModel model) {
        super(view, model);
    }

    public void appDetail(HashMap<String, String> params) {
        // The local class reaches the enclosing presenter, so each callback reads whatever view
        // getView returns at that moment.
        class AppDetailSubscriber extends ResourceSubscribe<WebBean> {
            public AppDetailSubscriber(IBase.IView view) {
                super(view);
            }

            @Override
            public void onSuccess(WebBean webBean) {
                IStartPresenter.this.getView().showAppDetail(webBean);
            }

            @Override
            public void disposeErrorCode(String code, String message) {
                // Any server error code is shown with an empty message and the fixed code
                // "GET_DEPLOY_ERROR"; code and message are not passed on.
                IStartPresenter.this.getView().showError("", "GET_DEPLOY_ERROR");
            }
        }

        // subscribeWith returns the subscriber itself, which addSubscribe stores for disposal and
        // then returns unchanged.
        addSubscribe(getModel().appDetail(
                params
        ).subscribeWith(new AppDetailSubscriber(getView())));

    }
}
