// Stand-in for XPopup, which no reachable registry serves: builds a popup no wider than maxWidth.
package com.lxj.xpopup;

import android.content.Context;

import com.lxj.xpopup.core.CenterPopupView;

public class XPopup {

    public static class Builder {

        private int maxWidth;

        public Builder(Context context) {

        }

        public Builder maxWidth(int maxWidth) {
            this.maxWidth = maxWidth;
            return this;
        }

        public CenterPopupView asCustom(CenterPopupView popup) {
            popup.maxWidth = maxWidth;
            return popup;
        }
    }
}
