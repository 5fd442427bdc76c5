/*
 * Sends a token and a package name for the web screen through the model's addToken and calls the
 * view's showAddToken on success. Error codes from the server are dropped, and the view is not
 * told about them. The subscription is kept by the base class, so release disposes it.
 */
package com.prinorel.common.mvp.presenter;

import android.util.Log;

import androidx.annotation.NonNull;

import com.prinorel.common.base.BasePresenter;
import com.prinorel.common.base.IBase;
import com.prinorel.common.http.ResourceSubscribe;
import com.prinorel.common.mvp.contract.IWeb;

public class IWebPresenter extends BasePresenter<IWeb.IView,IWeb.IModel> {

    public IWebPresenter(@NonNull IWeb.IView view, @NonNull IWeb.IModel model) {
        super(view, model);
    }

    public void addToken(String token, String packageName){
        Log.i("addTokens","addToken");
        class AddTokenSubscriber extends ResourceSubscribe<String> {
            public AddTokenSubscriber(IBase.IView view) {
                super(view);
            }

            @Override
            public void onSuccess(String data) {
                // The returned string is ignored; only the success itself is reported.
                IWebPresenter.this.getView().showAddToken();
            }

            @Override
            public void disposeErrorCode(String code, String message) {

            }
        }

        addSubscribe(getModel().addToken(
                token,packageName
        ).subscribeWith(new AddTokenSubscriber(getView())));
    }
}
