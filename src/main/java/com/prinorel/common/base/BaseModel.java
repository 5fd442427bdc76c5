/*
 * Keeps the constructor's context for subclasses. release() only calls innerRelease(), so each
 * model puts all its cleanup there.
 */
package com.prinorel.common.base;

import android.content.Context;

/**
 * Base for models: release() hands over to the model's own innerRelease().
 */
public abstract class BaseModel implements IBase.IModel {

    public Context mContext;

    public BaseModel(Context context) {
        mContext = context;
    }

    @Override
    public void release() {
        innerRelease();
    }

    public abstract void innerRelease();
}
