/*
 * Checks that a number was typed, posts it to auth/getsmscode, and on success opens
 * LoginMobileCodeActivity with that number and closes itself. A loading popup covers the request.
 * Failures show the server's message and leave the user on this screen. The remaining handlers
 * open the two agreement pages, go back, or switch to password login.
 */
package com.hc.juniu.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import com.hc.juniu.R;
import com.hc.juniu.base.BaseActivity;
import com.hc.juniu.custom.EditTextWithDel;
import com.hc.juniu.http.OnError;
import com.hc.juniu.http.Tip;
import com.leaf.library.StatusBarUtil;
import com.rxjava.rxlife.RxLife;

import rxhttp.wrapper.param.RxHttp;

/**
 * First login step: the mobile number. Asking for the code sends it and opens
 * LoginMobileCodeActivity; the password login and the agreements are one tap away.
 */
public class LoginMobileActivity extends BaseActivity {
    TextView tv_user;
    TextView tv_private;
    EditTextWithDel et_mobile;
    TextView tv_message;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_mobile;
    }

    @Override
    protected void initData() {
        StatusBarUtil.setTransparentForWindow(this);
        StatusBarUtil.setDarkMode(this);
    }

    void tv_user_agreement() {
        WebViewActivity.star(getActivity(), getString(R.string.web_title_0), getString(R.string.web_url_0));
    }

    void tv_private_agreement() {
        WebViewActivity.star(getActivity(), getString(R.string.web_title_1), getString(R.string.web_url_1));
    }

    /** Sends the SMS code, then asks for it on the next screen. */
    void message() {
        // The number is captured here, so the code screen gets exactly the value that was sent,
        // even if the field changes while the request runs.
        String mobile = et_mobile.getText().toString();
        // Only an empty field is rejected. Spaces or a malformed number are still posted.
        if (TextUtils.isEmpty(mobile)) {
            Tip.show("手机号不能为空");
            return;
        }
        // The popup shows when the request starts and closes 300 ms after it ends, whether it
        // succeeded or failed.
        RxHttp.postForm("auth/getsmscode")
                .add("mobile", mobile)
                .asResponse(String.class)
                .doOnSubscribe(disposable -> getLoadingPopupView().show())
                .doFinally(() -> getLoadingPopupView().delayDismiss(300))
                .to(RxLife.toMain(this))
                .subscribe(s -> {
                    Intent intent = new Intent(this, LoginMobileCodeActivity.class);
                    intent.putExtra(LoginMobileCodeActivity.EXTRA_MOBILE, mobile);
                    startActivity(intent);
                    // Closing this screen means Back from the code screen does not return to it.
                    finish();
                }, (OnError) error -> Tip.show(error.getErrorMsg()));
    }

    void back() {
        finish();
    }

    void ll_password() {
        startActivity(new Intent(this, PasswordLoginActivity.class));
        // Replaces this screen with password login rather than stacking on top of it.
        finish();
    }
}
