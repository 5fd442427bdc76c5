// Stand-in for XPopup's centre popup (see XPopup): a dialog holding the layout of
// getImplLayoutId(), which onCreate() may bind.
package com.lxj.xpopup.core;

import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public abstract class CenterPopupView extends FrameLayout {

    public int maxWidth;
    private Dialog dialog;

    public CenterPopupView(Context context) {
        super(context);
    }

    protected abstract int getImplLayoutId();

    protected void onCreate() {

    }

    public CenterPopupView show() {
        // Inflates the layout and runs onCreate on every show, whereas XPopup does both only once
        // per popup.
        inflate(getContext(), getImplLayoutId(), this);
        onCreate();
        dialog = new Dialog(getContext());
        dialog.setContentView(this, new ViewGroup.LayoutParams(
                maxWidth > 0 ? maxWidth : ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.show();
        return this;
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
