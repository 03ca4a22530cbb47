/*
 * Lets a user set a new password by SMS code. The code is requested through "auth/getsmscode", and
 * "auth/setpwd" receives the mobile, the code and the new password. In initData, the countdown on
 * tv_return starts at once, unless EXTRA_IS_CHANGE is true. In that case the title reads "修改密码"
 * and the user must tap tv_return to request a code. The submit button is enabled only while the
 * password has at least 6 characters. Both requests share one loading popup, which closes 300 ms
 * after the request ends.
 */
package com.hc.juniu.activity;

import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hc.juniu.R;
import com.hc.juniu.base.BaseActivity;
import com.hc.juniu.custom.EditTextWithDel;
import com.hc.juniu.http.ErrorInfo;
import com.hc.juniu.http.OnError;
import com.hc.juniu.http.Tip;
import com.hc.juniu.tool.CountDownTimerUtils;
import com.hc.mylibrary.easynavigation.utils.TextUtil;
import com.leaf.library.StatusBarUtil;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.impl.LoadingPopupView;
import com.rxjava.rxlife.RxLife;

import rxhttp.wrapper.param.RxHttp;

public class GetPasswordActivity extends BaseActivity {

    @BindView(R.id.et_mobile)
    EditTextWithDel et_mobile;
    @BindView(R.id.tv_login)
    TextView tv_login;
    @BindView(R.id.tv_return)
    TextView tv_return;
    @BindView(R.id.et_password)
    EditTextWithDel et_password;
    @BindView(R.id.tv_code)
    TextView tv_code;
    @BindView(R.id.tv_mobile)
    TextView tv_mobile;

    /**
     * Counts down 60000 ms in 1000 ms ticks and is shown on tv_return.
     */
    private CountDownTimerUtils mCountDownTimerUtils;
    public static final String EXTRA_IS_CHANGE = "extra_is_change";
    private String mobile;
    private LoadingPopupView loadingPopup;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_get_password;
    }

    @Override
    protected void initData() {
        StatusBarUtil.setTransparentForWindow(this);
        StatusBarUtil.setDarkMode(this);
        mCountDownTimerUtils = new CountDownTimerUtils(tv_return, 60000, 1000);
        if (getIntent().getBooleanExtra(EXTRA_IS_CHANGE, false)) {//是修改密码
            tv_code.setText("修改密码");

        } else {
            // Starts the countdown without sending a request from this screen.
            mCountDownTimerUtils.start();
        }

        // The mobile is used for the masked display and for both requests.
        mobile = getIntent().getStringExtra("extra_mobile");
        tv_mobile.setText("验证码将发送到绑定手机号 "+TextUtil.getMobile(mobile));

        loadingPopup = new XPopup.Builder(this)
                .asLoading("加载中...");
        et_password.setOnTextChangedListener(new EditTextWithDel.OnTextChangedListener() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() >= 6) {//密码至少6位才可提交
                    tv_login.setEnabled(true);
                    tv_login.setBackground(getResources().getDrawable(R.drawable.layer_blue));
                } else {
                    tv_login.setEnabled(false);
                    tv_login.setBackground(getResources().getDrawable(R.drawable.layer_grey_deep));
                }
            }
        });
    }

    @OnClick(R.id.tv_return)
    void tv_return() {
        // Asks for a new code. The countdown restarts only after a successful response, so a
        // failure leaves tv_return usable.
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
                    mCountDownTimerUtils.start();
                }, (OnError) (ErrorInfo info) -> {
                    //功能说明：出现异常
                    Tip.show(info.getErrorMsg());
                });
    }

    @OnClick(R.id.iv_back)
    void back() {
        finish();
    }

    @OnClick(R.id.tv_login)
    void login() {
        // et_mobile holds the verification code. An empty code shows a tip, while password length
        // is enforced only through the enabled state of tv_login.
        if (!TextUtils.isEmpty(et_mobile.getText().toString())) {
            sendPostForm();
        } else {
            Tip.show("验证码不能为空！");
        }
    }

    public void sendPostForm() {
        // Sends the et_mobile text as "code" and the et_password text as "password", together with
        // the mobile from the intent.
        RxHttp.postForm("auth/setpwd")
                .add("mobile", mobile)
                .add("code", et_mobile.getText().toString())
                .add("password", et_password.getText().toString())
                .asResponse(String.class)
                .doOnSubscribe(disposable -> loadingPopup.show())
                .doFinally(() -> loadingPopup.delayDismiss(300))
                .to(RxLife.toMain(this))//json转换实体，自动管理生命周期
                .subscribe(s -> {
                    Tip.show("设置成功！ ");
                    // Closes only on success. On error a tip is shown and the user can retry.
                    finish();
                }, (OnError) (ErrorInfo info) -> {
                    //功能说明：出现异常
                    Tip.show(info.getErrorMsg());
                });
    }

}
