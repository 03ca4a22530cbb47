/* Stand-in for XPopup (com.lxj.xpopup), which no registry serves: the centred confirm popup made
 * by XPopup.Builder.asConfirm, built in code (title, content, cancel and confirm buttons). */
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;

public class ConfirmPopupView extends CenterPopupView {
    private final CharSequence title;
    private final CharSequence content;
    private final CharSequence cancelText;
    private final CharSequence confirmText;
    private final OnConfirmListener confirmListener;
    private final OnCancelListener cancelListener;
    private final boolean hideCancel;

    /** Null button texts fall back to 取消 / 确定; either listener may be null. */
    public ConfirmPopupView(Context context, CharSequence title, CharSequence content,
                            CharSequence cancelText, CharSequence confirmText,
                            OnConfirmListener confirmListener, OnCancelListener cancelListener,
                            boolean hideCancel) {
        super(context);
        this.title = title;
        this.content = content;
        this.cancelText = cancelText != null ? cancelText : "取消";
        this.confirmText = confirmText != null ? confirmText : "确定";
        this.confirmListener = confirmListener;
        this.cancelListener = cancelListener;
        this.hideCancel = hideCancel;
    }

    /** A vertical card: title and content (each left out when empty), then the button row. */
    @Override
    protected View createImplView(ViewGroup container) {
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        int pad = dp(20);
        root.setPadding(pad, pad, pad, dp(8));
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(dp(10));
        root.setBackground(bg);
        root.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        if (!TextUtils.isEmpty(title)) {
            TextView titleView = text(title, 18, Color.BLACK);
            titleView.setTypeface(Typeface.DEFAULT_BOLD);
            titleView.setGravity(Gravity.CENTER);
            root.addView(titleView);
        }
        if (!TextUtils.isEmpty(content)) {
            TextView contentView = text(content, 15, Color.DKGRAY);
            contentView.setPadding(0, dp(12), 0, 0);
            root.addView(contentView);
        }

        LinearLayout buttons = new LinearLayout(getContext());
        buttons.setGravity(Gravity.END);
        buttons.setPadding(0, dp(12), 0, 0);
        if (!hideCancel) {
            TextView cancel = button(cancelText, Color.GRAY);
            cancel.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The popup is dismissed before the cancel listener runs; XPopup calls the
                    // listener first and then dismisses.
                    dismiss();
                    if (cancelListener != null) {
                        cancelListener.onCancel();
                    }
                }
            });
            buttons.addView(cancel);
        }
        TextView confirm = button(confirmText, 0xFF1E88E5);
        confirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // This always dismisses before onConfirmClick runs; XPopup calls the confirm
                // listener first and dismisses only when the popup's auto-dismiss setting is on.
                dismiss();
                onConfirmClick();
            }
        });
        buttons.addView(confirm);
        root.addView(buttons);
        return root;
    }

    /** Runs after the confirm button has dismissed the popup. */
    protected void onConfirmClick() {
        if (confirmListener != null) {
            confirmListener.onConfirm();
        }
    }

    int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    private TextView text(CharSequence value, int sp, int color) {
        TextView view = new TextView(getContext());
        view.setText(value);
        view.setTextSize(sp);
        view.setTextColor(color);
        return view;
    }

    private TextView button(CharSequence value, int color) {
        TextView view = text(value, 16, color);
        view.setPadding(dp(16), dp(10), dp(16), dp(10));
        return view;
    }
}
