/*
 * Changes the account's phone number. The user types a new number, requests a code for it with
 * tv_return, enters the six-digit code and confirms with tv_ok. tv_ok posts mobile, code and the
 * sign from EXTRA_SIGN to auth/editmobile. initData must run first, since it reads sign and builds
 * loadingPopup and mCountDownTimerUtils. On success, an Event with code 8947848 is sent and the
 * screen closes.
 */
package com.hc.juniu.activity;

import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hc.juniu.R;
import com.hc.juniu.base.BaseActivity;
import com.hc.juniu.custom.EditTextWithDel;
import com.hc.juniu.eventbus.Event;
import com.hc.juniu.eventbus.EventBusUtil;
import com.hc.juniu.http.OnError;
import com.hc.juniu.http.Tip;
import com.hc.juniu.tool.CountDownTimerUtils;
import com.leaf.library.StatusBarUtil;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.impl.LoadingPopupView;
import com.rxjava.rxlife.RxLife;

import rxhttp.wrapper.param.RxHttp;

/**
 * 修改手机号
 */
public class NewMobileActivity extends BaseActivity {
    public static final String EXTRA_SIGN = "extra_sign";
    @BindView(R.id.et_mobile)
    EditTextWithDel et_mobile;
    @BindView(R.id.et_code)
    EditTextWithDel et_code;
    @BindView(R.id.tv_ok)
    TextView tv_ok;
    @BindView(R.id.tv_return)
    TextView tv_return;
    private CountDownTimerUtils mCountDownTimerUtils;
    /**
     * Value passed in by the caller and sent unchanged with the final request.
     */
    private String sign;
    /**
     * Number read from et_mobile each time tv_return is tapped, not the live field text. Editing
     * et_mobile afterwards changes nothing that is sent until tv_return is tapped again, and
     * before the first tap it is unset.
     */
    private String mobile;
    private LoadingPopupView loadingPopup;

    @Override
    protected void initData() {
        StatusBarUtil.setTransparentForWindow(this);
        StatusBarUtil.setDarkMode(this);
        sign = getIntent().getStringExtra(EXTRA_SIGN);
        loadingPopup = new XPopup.Builder(this).asLoading("加载中...");
        et_code.setOnTextChangedListener(new EditTextWithDel.OnTextChangedListener() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Unlike the login code screen, reaching six digits only enables tv_ok; the
                // request waits for a tap.
                if (s.length() == 6) {
                    tv_ok.setEnabled(true);
                    tv_ok.setBackground(getResources().getDrawable(R.drawable.layer_blue));
                } else {
                    tv_ok.setEnabled(false);
                    tv_ok.setBackground(getResources().getDrawable(R.drawable.layer_grey_deep));
                }
            }
        });
        // Countdown on tv_return, built with 60000 ms and 1000 ms. It is not started here, only
        // after auth/getsmscode succeeds.
        mCountDownTimerUtils = new CountDownTimerUtils(tv_return, 60000, 1000);
    }

    private void request() {
        // The loading popup shows on subscribe and hides 300 ms after the call ends either way.
        // The countdown starts only on success.
        RxHttp.postForm("auth/getsmscode")
                .add("mobile", mobile)
                .asResponse(String.class)
                .doOnSubscribe(disposable -> loadingPopup.show())
                .doFinally(() -> loadingPopup.delayDismiss(300))
                .to(RxLife.toMain(this))
                .subscribe(s -> {
                    mCountDownTimerUtils.start();
                }, (OnError) error -> {
                    Tip.show(error.getErrorMsg());
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_mobile;
    }

    @OnClick({R.id.tv_return})
    void tv_return() {
        // The number is stored before the emptiness check, so an empty entry still overwrites the
        // earlier number.
        mobile = et_mobile.getText().toString();
        if (!TextUtils.isEmpty(mobile)) {
            request();
        } else {
            Tip.show("手机号不能为空");
        }
    }

    @OnClick({R.id.iv_back})
    void iv_back() {
        finish();
    }

    @OnClick({R.id.tv_ok})
    void tv_ok() {
        // Only emptiness is checked; the length is left to the server.
        if (!TextUtils.isEmpty(et_code.getText().toString())) {
            sendPostForm();
        } else {
            Tip.show("验证码不能为空");
        }
    }

    public void sendPostForm() {
        // Sends the number from the last code request together with the current code text and
        // sign.
        RxHttp.postForm("auth/editmobile")
                .add("mobile", mobile)
                .add("code", et_code.getText().toString())
                .add("sign", sign)
                .asResponse(String.class)
                .doOnSubscribe(disposable -> loadingPopup.show())
                .doFinally(() -> loadingPopup.delayDismiss(300))
                .to(RxLife.toMain(this))
                .subscribe(s -> {
                    EventBusUtil.sendEvent(new Event(8947848));
                    finish();
                }, (OnError) error -> {
                    Tip.show(error.getErrorMsg());
                });
    }
}
