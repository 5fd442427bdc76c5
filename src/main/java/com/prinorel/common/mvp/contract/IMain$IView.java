package com.prinorel.common.mvp.contract;

import com.prinorel.common.base.IBase$IView;

public interface IMain$IView extends IBase$IView {

}
