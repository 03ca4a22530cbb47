/*
 * A centered popup with a title, a content line, an input field with a delete control, and cancel
 * and confirm buttons, built from the base_pop layout. onCreate binds the views and wires the two
 * click handlers. Each handler first dismisses the popup when click-dismiss is on, then forwards
 * to the registered CallBack. The text setters and getters touch the bound views, so they need
 * onCreate to have run first.
 */
package com.hc.juniu.base;

import android.content.Context;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hc.juniu.R;
import com.hc.juniu.custom.EditTextWithDel;
import com.lxj.xpopup.core.CenterPopupView;

public class BasePop extends CenterPopupView {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.et_input)
    EditTextWithDel et_input;
    @BindView(R.id.tv_cancel)
    TextView tv_cancel;
    @BindView(R.id.tv_confirm)
    TextView tv_confirm;

    /**
     * Defaults to true, so either button closes the popup. When false, the popup stays open after
     * a click, which lets a confirm callback check getText() and keep the dialog showing.
     */
    private boolean mIsClickDismiss = true;

    public BasePop(Context context) {
        super(context);
    }

    /**
     * The return type is CenterPopupView, so a chain continuing from here reaches only base-class
     * methods and not setTitle or setContent.
     */
    public CenterPopupView setIsClickDismiss(boolean bool) {
        this.mIsClickDismiss = bool;
        return this;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Until this bind runs, the @BindView fields stay null and the @OnClick methods are not
        // attached.
        ButterKnife.bind(this);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.base_pop;
    }

    @OnClick(R.id.tv_cancel)
    void clickCancel() {
        // Dismiss is requested before the callback runs, so the callback sees a popup that is
        // already closing.
        if (mIsClickDismiss) {
            dismiss();
        }
        // With no callback registered, a click only dismisses the popup, and only when that is
        // enabled.
        if (mCallBack == null) return;
        mCallBack.clickCancel(this);
    }

    @OnClick(R.id.tv_confirm)
    void clickConfirm() {
        if (mIsClickDismiss) {
            dismiss();
        }
        if (mCallBack == null) return;
        mCallBack.clickConfirm(this);
    }

    public interface CallBack {
        void clickCancel(CenterPopupView base);

        void clickConfirm(CenterPopupView base);
    }

    public EditTextWithDel getEditText() {
        return et_input;
    }

    public String getText() {
        return et_input.getText().toString();
    }

    public void clearText() {
        et_input.setText("");
    }

    public void setText(String name){
        et_input.setText(name);
    }

    public BasePop setTitle(String title) {
        tv_title.setText(title);
        return this;
    }

    public BasePop setContent(String content) {
        tv_content.setText(content);
        return this;
    }

    /**
     * Holds a single listener. Each setCallBack call replaces the previous one, and null turns
     * forwarding off.
     */
    private CallBack mCallBack;

    public void setCallBack(CallBack callBack) {
        this.mCallBack = callBack;
    }
}
