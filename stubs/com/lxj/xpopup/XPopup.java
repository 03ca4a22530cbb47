/* Stand-in for XPopup (com.lxj.xpopup), which no registry serves: the builder that configures a
 * popup and creates the built-in confirm, input and loading popups. Written from the project's
 * callers. */
package com.lxj.xpopup;

import android.content.Context;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.impl.ConfirmPopupView;
import com.lxj.xpopup.impl.InputConfirmPopupView;
import com.lxj.xpopup.impl.LoadingPopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.interfaces.OnInputConfirmListener;

public class XPopup {
    private XPopup() {
    }

    public static class Builder {
        private final Context context;
        private boolean dismissOnTouchOutside = true;

        public Builder(Context context) {
            this.context = context;
        }

        /** Accepted for compatibility: the stand-in popups cannot be dragged. */
        public Builder enableDrag(boolean enableDrag) {
            return this;
        }

        /**
         * Accepted for compatibility: the popups sit in the activity's content view, so they
         * follow the window's own soft-input mode.
         */
        public Builder moveUpToKeyboard(Boolean moveUpToKeyboard) {
            return this;
        }

        /** Whether a tap on the dim area around the popup dismisses it (default true). */
        public Builder dismissOnTouchOutside(Boolean dismissOnTouchOutside) {
            this.dismissOnTouchOutside = dismissOnTouchOutside == null || dismissOnTouchOutside;
            return this;
        }

        /** Applies this builder's settings to popupView and returns it, not yet shown. */
        public BasePopupView asCustom(BasePopupView popupView) {
            popupView.setDismissOnTouchOutside(dismissOnTouchOutside);
            return popupView;
        }

        public ConfirmPopupView asConfirm(CharSequence title, CharSequence content,
                                          OnConfirmListener confirmListener) {
            return asConfirm(title, content, null, null, confirmListener, null, false);
        }

        /** Null button texts fall back to 取消 / 确定; hideCancel leaves out the cancel button. */
        public ConfirmPopupView asConfirm(CharSequence title, CharSequence content,
                                          CharSequence cancelBtnText, CharSequence confirmBtnText,
                                          OnConfirmListener confirmListener,
                                          OnCancelListener cancelListener, boolean hideCancel) {
            ConfirmPopupView popup = new ConfirmPopupView(context, title, content, cancelBtnText,
                    confirmBtnText, confirmListener, cancelListener, hideCancel);
            asCustom(popup);
            return popup;
        }

        public InputConfirmPopupView asInputConfirm(CharSequence title, CharSequence content,
                                                    CharSequence inputContent, CharSequence hint,
                                                    OnInputConfirmListener inputListener) {
            InputConfirmPopupView popup = new InputConfirmPopupView(context, title, content,
                    inputContent, hint, inputListener);
            asCustom(popup);
            return popup;
        }

        public LoadingPopupView asLoading() {
            return asLoading(null);
        }

        public LoadingPopupView asLoading(CharSequence title) {
            LoadingPopupView popup = new LoadingPopupView(context).setTitle(title);
            asCustom(popup);
            return popup;
        }
    }
}
