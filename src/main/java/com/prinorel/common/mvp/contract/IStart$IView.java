package com.prinorel.common.mvp.contract;

import com.prinorel.common.base.IBase$IView;
import com.prinorel.common.constant.WebBean;

public interface IStart$IView extends IBase$IView {
    /**
     * IStartPresenter calls this with the backend's answer once the request succeeds.
     */
    void showAppDetail(WebBean webBean);

}
