/*
 * Handles the second step of SMS login. It shows the masked number passed in through EXTRA_MOBILE,
 * collects a six-digit code, posts mobile and code to auth/login, and on success stores the
 * returned token fields and opens MainActivity. initData must run before any handler, because it
 * builds loadingPopup and mCountDownTimerUtils, which every request uses. Typing the sixth digit
 * both enables tv_login and calls login at once. tv_return resends the code through
 * auth/getsmscode and restarts the countdown only when the server accepts.
 */
package com.hc.juniu.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hc.juniu.MainActivity;
import com.hc.juniu.R;
import com.hc.juniu.base.BaseActivity;
import com.hc.juniu.custom.EditTextWithDel;
import com.hc.juniu.entity.LoginModel;
import com.hc.juniu.eventbus.Event;
import com.hc.juniu.eventbus.EventBusUtil;
import com.hc.juniu.http.OnError;
import com.hc.juniu.http.Tip;
import com.hc.juniu.tool.CountDownTimerUtils;
import com.hc.juniu.tool.SPUtils;
import com.hc.mylibrary.easynavigation.utils.TextUtil;
import com.leaf.library.StatusBarUtil;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.impl.LoadingPopupView;
import com.rxjava.rxlife.RxLife;
import com.umeng.analytics.MobclickAgent;

import rxhttp.wrapper.param.RxHttp;

public class LoginMobileCodeActivity extends BaseActivity {

    /**
     * Intent key under which the calling screen passes the phone number.
     */
    public static final String EXTRA_MOBILE = "extra_mobile";
    private CountDownTimerUtils mCountDownTimerUtils;
    private String mobile;
    @BindView(R.id.tv_mobile)
    TextView tv_mobile;
    @BindView(R.id.et_mobile)
    EditTextWithDel et_mobile;
    @BindView(R.id.tv_login)
    TextView tv_login;
    @BindView(R.id.tv_return)
    TextView tv_return;
    private LoadingPopupView loadingPopup;

    @Override
    protected void initData() {
        StatusBarUtil.setTransparentForWindow(this);
        StatusBarUtil.setDarkMode(this);
        // mobile is read once here and reused by both the login request and the resend request.
        mobile = getIntent().getStringExtra(EXTRA_MOBILE);
        tv_mobile.setText("验证码将发送到绑定手机号 " + TextUtil.getMobile(mobile));
        loadingPopup = new XPopup.Builder(this).asLoading("登录中...");
        et_mobile.setOnTextChangedListener(new EditTextWithDel.OnTextChangedListener() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Exactly six characters triggers login. For example, deleting one digit from a
                // full code disables the button and greys it again.
                if (s.length() == 6) {
                    tv_login.setEnabled(true);
                    tv_login.setBackground(getResources().getDrawable(R.drawable.layer_blue));
                    login();
                } else {
                    tv_login.setEnabled(false);
                    tv_login.setBackground(getResources().getDrawable(R.drawable.layer_grey_deep));
                }

            }
        });
        // Countdown on tv_return, built with 60000 ms and 1000 ms and started as soon as the
        // screen opens.
        mCountDownTimerUtils = new CountDownTimerUtils(tv_return, 60000, 1000);
        mCountDownTimerUtils.start();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_mobile_code;
    }


    @OnClick(R.id.iv_back)
    void back() {
        finish();
    }

    @OnClick(R.id.tv_login)
    void login() {

        // Only emptiness is checked here; the length is left to the text listener and the server.
        if (!TextUtils.isEmpty(et_mobile.getText().toString())) {
            sendPostForm();
        } else {
            Tip.show("验证码不能为空！");
        }
    }

    public void sendPostForm() {
        // The loading popup appears on subscribe and is dismissed 300 ms after the call ends on
        // either path. RxLife delivers the result on the main thread and ties the subscription to
        // this activity's lifecycle.
        RxHttp.postForm("auth/login")
                .add("mobile", mobile)
                .add("code", et_mobile.getText().toString())
                .asResponse(LoginModel.class)
                .doOnSubscribe(disposable -> loadingPopup.show())
                .doFinally(() -> loadingPopup.delayDismiss(300))
                .to(RxLife.toMain(this))
                .subscribe(model -> {
                    // token_type, access_token and userId are saved before MainActivity starts
                    // with extra_login set to 1.
                    SPUtils.put("token_type", model.getToken_type());
                    SPUtils.put("access_token", model.getAccess_token());
                    SPUtils.put("userId", model.getUser_id());
                    Intent intent = new Intent(this, MainActivity.class);
                    intent.putExtra("extra_login", 1);
                    startActivity(intent);
                    // Sends an Event with code 8947848, the same code that the message and
                    // change-number screens send, then reports the sign-in with the returned
                    // mobile.
                    EventBusUtil.sendEvent(new Event(8947848));
                    MobclickAgent.onProfileSignIn(model.getMobile());
                    finish();
                }, (OnError) error -> Tip.show(error.getErrorMsg()));

    }

    @OnClick(R.id.tv_return)
    void tv_return() {
        request();
    }

    private void request() {
        RxHttp.postForm("auth/getsmscode")
                .add("mobile", mobile)
                .asResponse(String.class)
                .doOnSubscribe(disposable -> loadingPopup.show())
                .doFinally(() -> loadingPopup.delayDismiss(300))
                .to(RxLife.toMain(this))
                .subscribe(s -> {
                    // The countdown restarts only after the server accepts the resend. On error,
                    // only the message is shown.
                    mCountDownTimerUtils.start();
                }, (OnError) error -> {
                    Tip.show(error.getErrorMsg());
                });
    }
}
