/*
 * Main screen contract; it adds nothing to the base model and view.
 */
package com.prinorel.common.mvp.contract;

import com.prinorel.common.base.IBase;

public interface IMain {

    interface IModel extends IBase.IModel {

    }

    interface IView extends IBase.IView {

    }
}
