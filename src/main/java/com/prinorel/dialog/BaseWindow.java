/*
 * Shows window_base as a centred popup; only btnSetting is wired, to the listener given at
 * construction.
 */
package com.prinorel.dialog;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.prinorel.official.ok9.R;

/**
 * Says that the permission is missing; its button calls the listener and closes the popup.
 */
public class BaseWindow extends CenterPopupView {

    public final View.OnClickListener mListener;

    public BaseWindow(@NonNull Context context, View.OnClickListener listener) {
        super(context);
        mListener = listener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.window_base;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // The listener runs before dismiss. refusedNotificationsShowPopupThatOpensSettings expects
        // this click to open settings and close the popup.
        findViewById(R.id.btnSetting).setOnClickListener(v -> {
            mListener.onClick(v);
            dismiss();
        });
    }
}
