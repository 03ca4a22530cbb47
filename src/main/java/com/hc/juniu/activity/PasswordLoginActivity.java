/*
 * Password login screen that also leads to SMS code login, password recovery and the two agreement
 * pages. Login posts the mobile and password to "auth/pwdlogin". On success it saves the token
 * type, access token and user id, opens MainActivity with "extra_login" set to 1, posts event
 * 8947848, reports the sign-in to analytics with the returned mobile, and closes. Forgot password
 * asks for an SMS code for the typed number, then opens GetPasswordActivity with that number and
 * "extra_is_change" false. Login errors go to tv_tip; code-request errors appear as a tip.
 */
package com.hc.juniu.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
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
import com.hc.juniu.tool.SPUtils;
import com.leaf.library.StatusBarUtil;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.impl.LoadingPopupView;
import com.rxjava.rxlife.RxLife;
import com.umeng.analytics.MobclickAgent;

import rxhttp.wrapper.param.RxHttp;

/**
 * 密码登录界面
 */
public class PasswordLoginActivity extends BaseActivity {
    @BindView(R.id.et_mobile)
    EditTextWithDel et_mobile;
    @BindView(R.id.et_password)
    EditTextWithDel et_password;
    @BindView(R.id.tv_tip)
    TextView tv_tip;
    @BindView(R.id.tv_login)
    TextView tv_login;
    /**
     * Shared by both requests; shown on subscribe and dismissed 300 ms after each call ends.
     */
    private LoadingPopupView loadingPopup;

    @Override
    protected void initData() {
        StatusBarUtil.setTransparentForWindow(this);
        StatusBarUtil.setDarkMode(this);

        loadingPopup = new XPopup.Builder(this).asLoading("登录中...");

        et_password.setOnTextChangedListener(new EditTextWithDel.OnTextChangedListener() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Six or more password characters enable login; e.g. 5 disables, 6 or 12 enable.
                // Only the password is watched, so the mobile field is checked on click.
                if (s.length() >= 6) {
                    tv_login.setEnabled(true);
                    tv_login.setBackground(getResources().getDrawable(R.drawable.layer_blue));
                } else {
                    tv_login.setEnabled(false);
                    tv_login.setBackground(getResources().getDrawable(R.drawable.layer_grey_deep));
                }
            }
        });
    }

    @OnClick(R.id.tv_login)
    /* 登录 */
    void tv_login() {
        // An empty mobile shows an inline message and sends nothing; otherwise the tip is hidden
        // with INVISIBLE, which keeps its layout space, before the request.
        if (!TextUtils.isEmpty(et_mobile.getText().toString())) {
            tv_tip.setVisibility(View.INVISIBLE);
            request(et_mobile.getText().toString(), et_password.getText().toString());
        } else {
            tv_tip.setText("手机号不能为空");
            tv_tip.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.tv_fog_pas)
    void tv_fog_pas() {
        // The code is sent to the typed number, so recovery requires it to be entered first.
        if (!TextUtils.isEmpty(et_mobile.getText().toString())) {
            tv_tip.setVisibility(View.INVISIBLE);
            //发送验证码
            sendPostForm(et_mobile.getText().toString());
        } else {
            tv_tip.setText("请先填写找回密码的手机号");
            tv_tip.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.iv_back)
    void back() {
        finish();
    }

    @OnClick(R.id.tv_user_agreement)
    void tv_user_agreement() {
        WebViewActivity.star(getActivity(), getString(R.string.web_title_0), getString(R.string.web_url_0));
    }

    @OnClick(R.id.tv_private_agreement)
    void tv_private_agreement() {
        WebViewActivity.star(getActivity(), getString(R.string.web_title_1), getString(R.string.web_url_1));
    }

    @OnClick(R.id.tv_code_login)
    void tv_code_login() {
        // Replaces this screen with the code-login screen instead of stacking it.
        startActivity(new Intent(this, LoginMobileActivity.class));
        finish();
    }

    public void sendPostForm(String phone) {
        RxHttp.postForm("auth/getsmscode")// 使用当前方法，即可变成Post请求，并携带参数
                .add("mobile", phone)
                .asResponse(String.class)
                .doOnSubscribe(disposable -> loadingPopup.show())
                .doFinally(() -> loadingPopup.delayDismiss(300))
                .to(RxLife.toMain(this))
                .subscribe(response -> {
                    // The phone is forwarded so the next screen knows which number received the
                    // code, and this screen closes.
                    Intent intent = new Intent(this, GetPasswordActivity.class);
                    intent.putExtra("extra_mobile", phone);
                    intent.putExtra("extra_is_change", false);
                    startActivity(intent);
                    finish();
                }, (OnError) error -> {
                    Tip.show(error.getErrorMsg());
                });
    }

    /**
     * 密码登录
     */
    public void request(String phone, String code) {
        // The parameter named code carries the password, sent as "password".
        RxHttp.postForm("auth/pwdlogin")// 使用当前方法，即可变成Post请求，并携带参数
                .add("mobile", phone)
                .add("password", code)
                .asResponse(LoginModel.class)
                .doOnSubscribe(disposable -> loadingPopup.show())
                .doFinally(() -> loadingPopup.delayDismiss(300))
                .to(RxLife.toMain(this))
                .subscribe(response -> {
                    //缓存信息
                    SPUtils.put("token_type", response.getToken_type());
                    // All three values are stored before MainActivity is started and the event is
                    // posted.
                    SPUtils.put("access_token", response.getAccess_token());
                    SPUtils.put("userId", response.getUser_id());

                    Intent intent = new Intent(this, MainActivity.class);
                    intent.putExtra("extra_login", 1);
                    startActivity(intent);
                    // The event carries only the code 8947848 and no data.
                    EventBusUtil.sendEvent(new Event<>(8947848));
                    MobclickAgent.onProfileSignIn(response.getMobile());
                    finish();
                }, (OnError) info -> {
                    // Login failures are shown inline in tv_tip, unlike the code request, which
                    // shows a tip.
                    tv_tip.setText(info.getErrorMsg());
                    tv_tip.setVisibility(View.VISIBLE);
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_password_login;
    }
}
