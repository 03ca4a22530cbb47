/*
 * Shows the app's version and the privacy and user agreement links, and checks the server for a
 * newer release as soon as the screen opens. initData fills the version text and then calls
 * request, which posts to auth/checkversion. bindData keeps the reply in model and shows the
 * divider and update row only when VersionToolUtils.isVer accepts the server version. The about
 * row hands whatever model holds at tap time to VersionToolUtils.showUpdate. A failed check is
 * dropped without any message.
 */
package com.hc.juniu.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hc.juniu.R;
import com.hc.juniu.base.BaseActivity;
import com.hc.juniu.entity.CheckVersionModel;
import com.hc.juniu.http.ErrorInfo;
import com.hc.juniu.http.ExceptionHelper;
import com.hc.juniu.http.OnError;
import com.hc.juniu.http.Tip;
import com.hc.juniu.tool.VersionToolUtils;
import com.leaf.library.StatusBarUtil;
import com.rxjava.rxlife.RxLife;

import rxhttp.wrapper.param.RxHttp;

public class AboutActivity extends BaseActivity {
    @BindView(R.id.tv_version)
    TextView textView;
    @BindView(R.id.v_line)
    View v_line;
    @BindView(R.id.ll_update)
    LinearLayout ll_update;

    /**
     * Null until a check succeeds, so a tap on the about row before the reply arrives, or after a
     * failed check, passes null to showUpdate.
     */
    CheckVersionModel model;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected void initData() {
        StatusBarUtil.setTransparentForWindow(this);
        StatusBarUtil.setDarkMode(this);
        textView.setText(VersionToolUtils.getVersion(this));

        request();
    }

    @OnClick(R.id.iv_back)
    void ic_back() {
        finish();
    }
    @OnClick(R.id.tv_about)
    void tv_about() {
        VersionToolUtils.showUpdate(this, model);
    }
    @OnClick(R.id.tv_user_agreement)
    void tv_user_agreement() {
        // Without a connection the agreement page is not opened; a net_no toast is shown and the
        // handler returns.
        if (!ExceptionHelper.isNetworkConnected(getActivity())) {
            Tip.show(R.string.net_no);
            return;
        }
        WebViewActivity.star(getActivity(), getString(R.string.web_title_0), getString(R.string.web_url_0));
    }
    @OnClick(R.id.tv_private_agreement)
    void tv_private_agreement() {
        if (!ExceptionHelper.isNetworkConnected(getActivity())) {
            Tip.show(R.string.net_no);
            return;
        }
        WebViewActivity.star(getActivity(), getString(R.string.web_title_1), getString(R.string.web_url_1));
    }

    /**
     * The loading popup opens on subscribe and closes 300 ms after the call ends, on success or
     * error; RxLife.toMain delivers results on the main thread and ties the call to this
     * activity's lifecycle.
     */
    private void request() {
        RxHttp
                .postForm("auth/checkversion")
                .asResponse(CheckVersionModel.class)
                .doOnSubscribe(disposable -> getLoadingPopupView().show())
                .doFinally(() -> getLoadingPopupView().delayDismiss(300))
                .to(RxLife.toMain(this))
                .subscribe(model -> bindData((CheckVersionModel) model), (OnError) AboutActivity::onRequestError);
    }

    private void bindData(final CheckVersionModel model) {
        this.model = model;
        // A null reply leaves the divider and update row at their layout visibility; this code
        // only ever reveals them and never hides them again.
        if (model != null) {
            boolean isUp = VersionToolUtils.isVer(this, model.getVersion());

            if (isUp) {
                v_line.setVisibility(View.VISIBLE);
                ll_update.setVisibility(View.VISIBLE);
            }
        }
    }

    // 版本检查失败时不做提示
    static void onRequestError(ErrorInfo info) throws Exception {
    }
}
