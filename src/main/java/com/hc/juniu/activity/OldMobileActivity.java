/*
 * Verifies the phone number currently bound to the account by SMS code, as the first step of
 * changing it. The old number comes from an intent extra, is shown masked, and is sent as "mobile"
 * by both network calls. Tapping tv_return asks the server for a code and, on success, starts a
 * 60-second countdown on that same view. Tapping tv_ok posts the typed code, passes the server's
 * sign value to NewMobileActivity and closes this screen. The confirm button is enabled only while
 * exactly six characters are typed.
 */
package com.hc.juniu.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hc.juniu.R;
import com.hc.juniu.base.BaseActivity;
import com.hc.juniu.custom.EditTextWithDel;
import com.hc.juniu.entity.EditmobileModel;
import com.hc.juniu.http.OnError;
import com.hc.juniu.http.Tip;
import com.hc.juniu.tool.CountDownTimerUtils;
import com.hc.mylibrary.easynavigation.utils.TextUtil;
import com.leaf.library.StatusBarUtil;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.impl.LoadingPopupView;
import com.rxjava.rxlife.RxLife;

import rxhttp.wrapper.param.RxHttp;

public class OldMobileActivity extends BaseActivity {
    /**
     * Old number read from the "extra_admin" extra in initData and sent unchanged with both
     * requests.
     */
    private String mobile;
    /**
     * Shared by both requests: shown when a call is subscribed and dismissed 300 ms after it ends,
     * whether it succeeded or failed.
     */
    private LoadingPopupView loadingPopup;
    // 倒计时工具
    private CountDownTimerUtils mCountDownTimerUtils;
    @BindView(R.id.tv_mobile)
    TextView tv_mobile;
    @BindView(R.id.et_mobile)
    EditTextWithDel et_mobile;
    @BindView(R.id.tv_return)
    TextView tv_return;
    @BindView(R.id.tv_ok)
    TextView tv_ok;

    @Override
    protected void initData() {
        StatusBarUtil.setTransparentForWindow(this);
        StatusBarUtil.setDarkMode(this);

        mobile = getIntent().getStringExtra("extra_admin");
        tv_mobile.setText("验证码将发送到绑定手机号 " + TextUtil.getMobile(mobile));
        loadingPopup = new XPopup.Builder(this).asLoading("加载中...");

        et_mobile.setOnTextChangedListener(new EditTextWithDel.OnTextChangedListener() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only an exact length of 6 enables tv_ok with the blue background; 5 or 7
                // characters both disable it and switch to the grey one, re-checked on every edit.
                if (s.length() == 6) {
                    tv_ok.setEnabled(true);
                    tv_ok.setBackground(getResources().getDrawable(R.drawable.layer_blue));
                } else {
                    tv_ok.setEnabled(false);
                    tv_ok.setBackground(getResources().getDrawable(R.drawable.layer_grey_deep));
                }
            }
        });
        // 倒计时工具
        mCountDownTimerUtils = new CountDownTimerUtils(tv_return, 60000, 1000);
    }

    private void request() {
        // Asks for an SMS code for the stored old number; the countdown starts only on a
        // successful response, and a failure just shows the server's message as a tip.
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

    /**
     * 更换手机
     */
    public void sendPostForm() {
        // Sends the old number together with the typed code; both results are delivered on the
        // main thread and bound to this activity's lifecycle.
        RxHttp.postForm("auth/editmobile")// 使用当前方法，即可变成Post请求，并携带参数
                .add("mobile", mobile)
                .add("code", et_mobile.getText().toString())
                .asResponse(EditmobileModel.class)
                .doOnSubscribe(disposable -> loadingPopup.show())
                .doFinally(() -> {
                    loadingPopup.delayDismiss(300);
                })
                .to(RxLife.toMain(this))
                .subscribe(response -> {
                    // On success the response's sign goes to NewMobileActivity as "extra_sign",
                    // and finish() keeps Back from returning to this verification step.
                    Intent intent = new Intent(this, NewMobileActivity.class);
                    intent.putExtra("extra_sign", response.getSign());
                    startActivity(intent);
                    finish();
                }, (OnError) error -> {
                    Tip.show(error.getErrorMsg());
                });
    }

    @OnClick(R.id.tv_return)
    void tv_return() {
        request();
    }

    @OnClick(R.id.iv_back)
    void iv_back() {
        finish();
    }

    @OnClick(R.id.tv_ok)
    void tv_ok() {
        // tv_ok is enabled only at six characters, but the empty check still blocks a submit with
        // no code and shows a tip instead.
        if (!TextUtils.isEmpty(et_mobile.getText().toString())) {
            sendPostForm();
        } else {
            Tip.show("验证码不能为空");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_old_mobile;
    }
}
