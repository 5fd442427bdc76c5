/*
 * Connects the main screen's view and model through the base presenter and adds no requests of its
 * own.
 */
package com.prinorel.common.mvp.presenter;

import androidx.annotation.NonNull;

import com.prinorel.common.base.BasePresenter;
import com.prinorel.common.mvp.contract.IMain;

public class IMainPresenter extends BasePresenter<IMain.IView,IMain.IModel> {

    public IMainPresenter(@NonNull IMain.IView view, @NonNull IMain.IModel model) {
        super(view, model);
    }
}
