package com.prinorel.common.mvp.contract;

import com.prinorel.common.base.IBase$IView;

public interface IWeb$IView extends IBase$IView{
    /**
     * IWebPresenter calls this once the add-token request succeeds.
     */
    void showAddToken();

}
