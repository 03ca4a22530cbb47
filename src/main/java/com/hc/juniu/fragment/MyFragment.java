/*
 * Shows the user's profile page and routes its menu taps. initData builds the cleanup popup and,
 * when a stored access_token exists, fetches user info. bindData fills the header views and caches
 * the name, mobile and avatar url that the edit screen receives as extras. Many tap handlers first
 * test connectivity, then debounce, then check the token before opening a screen or starting
 * one-tap login. EventBus events re-fetch the profile, share to a chosen platform, or reset the
 * header to the signed-out look.
 */
package com.hc.juniu.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.hc.juniu.R;
import com.hc.juniu.activity.AboutActivity;
import com.hc.juniu.activity.EditActivity;
import com.hc.juniu.activity.IntegralActivity;
import com.hc.juniu.activity.MessageActivity;
import com.hc.juniu.activity.OpinionActivity;
import com.hc.juniu.activity.WebViewActivity;
import com.hc.juniu.base.BaseFragment;
import com.hc.juniu.custom.OnceLogin;
import com.hc.juniu.entity.UserModel;
import com.hc.juniu.eventbus.Event;
import com.hc.juniu.http.ErrorInfo;
import com.hc.juniu.http.ExceptionHelper;
import com.hc.juniu.http.OnError;
import com.hc.juniu.http.Tip;
import com.hc.juniu.tool.ClickEventsUmeng;
import com.hc.juniu.tool.GlideCacheUtil;
import com.hc.juniu.tool.SPUtils;
import com.hc.juniu.tool.UIHelper;
import com.hc.juniu.xpopup.MySharePop;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.impl.LoadingPopupView;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.rxjava.rxlife.RxLife;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.Timer;
import java.util.TimerTask;

import rxhttp.wrapper.param.RxHttp;

public class MyFragment extends BaseFragment {
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_user)
    TextView tv_user;
    @BindView(R.id.tv_lev)
    TextView tv_lev;
    @BindView(R.id.iv_head)
    ImageView iv_head;
    @BindView(R.id.iv_user)
    ImageView iv_user;
    @BindView(R.id.iv_lev)
    ImageView iv_lev;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.ll_user_all)
    LinearLayout ll_user_all;
    @BindView(R.id.ll_name)
    LinearLayout ll_name;
    @BindView(R.id.iv_message)
    ImageView iv_message;

    /**
     * Built once in initData. The confirm callback in ll_clear shows it, so initData must have run
     * before a clear is confirmed.
     */
    private LoadingPopupView loadingPopup;
    /**
     * These fields are filled only by bindData, so they stay null until a profile arrives and are
     * then passed as EditActivity extras. head changes only when the model has a non-empty face,
     * or when logout sets it to "".
     */
    private String head, mobile, user_name;

    /**
     * Created lazily on the first signed-out tap of login or head, reused afterwards, and dropped
     * in onDestroy.
     */
    private OnceLogin onceLogin;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my;
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void initData() {
        // dismissOnTouchOutside(false) keeps the user from closing the popup while the delayed
        // cache clear is still pending.
        loadingPopup = new XPopup.Builder(getContext())
                .dismissOnTouchOutside(false)
                .asLoading("清理中...");

        // token存在，刷新获取用户信息
        String access_token = SPUtils.get("access_token", "");
        if (!TextUtils.isEmpty(access_token)) {
            request();
        }
    }

    @OnClick(R.id.iv_integral)
    void iv_integral() {
        // Connectivity is tested before clickDebounce, so an offline tap returns before the
        // debounce is consulted.
        if (!ExceptionHelper.isNetworkConnected(getActivity())) {
            Tip.show(R.string.net_no);
            return;
        }
        if (UIHelper.clickDebounce()) return;
        String access_token = SPUtils.get("access_token", "");
        if (!TextUtils.isEmpty(access_token)) {
            startActivity(new Intent(getActivity(), IntegralActivity.class));
        } else {
            Tip.show("请先登录账号");
        }
    }

    @OnClick(R.id.ll_message)
    void ll_message() {
        // Unlike the other token-gated handlers, this one skips the connectivity check.
        if (UIHelper.clickDebounce()) return;
        String access_token = SPUtils.get("access_token", "");
        if (!TextUtils.isEmpty(access_token)) {
            getActivity().startActivity(new Intent(getActivity(), MessageActivity.class));
        } else {
            Tip.show("请先登录账号");
        }
    }

    @OnClick(R.id.ll_edit)
    void ll_edit() {
        if (!ExceptionHelper.isNetworkConnected(getActivity())) {
            Tip.show(R.string.net_no);
            return;
        }
        if (UIHelper.clickDebounce()) return;
        String access_token = SPUtils.get("access_token", "");
        if (!TextUtils.isEmpty(access_token)) {
            Intent intent = new Intent(getActivity(), EditActivity.class);
            // The extras come from the fields bindData set; "extra_admin" carries the mobile
            // number.
            intent.putExtra("extra_head", head);
            intent.putExtra("extra_user_name", user_name);
            intent.putExtra("extra_admin", mobile);
            getActivity().startActivity(intent);
        } else {
            Tip.show("请先登录账号");
        }
    }

    @OnClick(R.id.ll_name)
    void login() {
        if (!ExceptionHelper.isNetworkConnected(getActivity())) {
            Tip.show(R.string.net_no);
            return;
        }
        if (UIHelper.clickDebounce()) return;

        String access_token = SPUtils.get("access_token", "");
        // This handler acts only when no token is stored; a signed-in tap does nothing. bindData
        // also disables ll_name while signed in.
        if (TextUtils.isEmpty(access_token)) {
            if (onceLogin == null)
                onceLogin = new OnceLogin(getActivity());
            onceLogin.prefetchMobileNumber();
        }
    }

    @OnClick(R.id.iv_head)
    void head() {
        if (!ExceptionHelper.isNetworkConnected(getActivity())) {
            Tip.show(R.string.net_no);
            return;
        }
        if (UIHelper.clickDebounce()) return;

        String access_token = SPUtils.get("access_token", "");
        // With a token, this opens EditActivity with the same extras as ll_edit. Otherwise it
        // starts the same one-tap login as login().
        if (!TextUtils.isEmpty(access_token)) {
            Intent intent = new Intent(getActivity(), EditActivity.class);
            intent.putExtra("extra_head", head);
            intent.putExtra("extra_user_name", user_name);
            intent.putExtra("extra_admin", mobile);
            getActivity().startActivity(intent);
        } else {
            if (onceLogin == null)
                onceLogin = new OnceLogin(getActivity());
            onceLogin.prefetchMobileNumber();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the reference so the fragment no longer holds the OnceLogin built with its
        // activity.
        onceLogin = null;
    }

    private void request() {
        // Posts a form to auth/getuserinfo and parses the reply as UserModel. RxLife.toMain(this)
        // delivers the result on the main thread, which bindData needs because it touches views,
        // and ties the subscription to this fragment's lifecycle.
        RxHttp.postForm("auth/getuserinfo")
                .asResponse(UserModel.class)
                .to(RxLife.toMain(this))
                .subscribe(model -> {
                    bindData(model);
                }, (OnError) (ErrorInfo info) -> {
                    // On failure only a tip is shown; the views and cached fields keep their
                    // previous state.
                    Tip.show(info.getErrorMsg());
                });
    }

    private void bindData(UserModel model) {
        // Disabling ll_name stops login() from firing while signed in; the logout event re-enables
        // it.
        ll_name.setEnabled(false);
        tv_content.setVisibility(View.GONE);
        ll_user_all.setVisibility(View.VISIBLE);

        tv_name.setText(model.getName());
        tv_lev.setText(model.getLevelInfo().getLevel_str());

        user_name = model.getName();
        mobile = model.getMobile();

        // An empty face leaves the current avatar image and the previous head value in place.
        if (!TextUtils.isEmpty(model.getFace())) {
            Glide.with(getActivity())
                    .load(model.getFace())
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .into(iv_head);
            head = model.getFace();
        }

        // The level logo is loaded only when it is non-null; otherwise iv_lev keeps whatever it
        // showed before.
        if (model.getLevelInfo().getLevel_logo() != null) {
            Glide.with(getActivity())
                    .load(model.getLevelInfo().getLevel_logo())
                    .into(iv_lev);
        }

        // A message_status of 0 shows the plain icon, and any other value shows the selected
        // variant.
        if (model.getMessage_status() == 0) {
            iv_message.setImageResource(R.drawable.ic_my_message);
        } else {
            iv_message.setImageResource(R.drawable.ic_my_message_sel);
        }
    }

    @Override
    protected void receiveEvent(Event event) {
        super.receiveEvent(event);
        // Three codes are handled: 8947848 re-fetches the profile, 4369 shares by type, and
        // 17895697 resets to signed out. Any other code is ignored here after the base class sees
        // it.
        switch (event.getCode()) {
            // 刷新用户信息
            case 8947848:
                request();
                break;
            // 分享
            case 4369:
                // getData must hold an Integer for this cast to succeed. Types 1 to 4 map to
                // WeChat, QQ, SMS and email, and any other value shares nothing.
                int type = (int) event.getData();
                if (type == 1) {
                    share(SHARE_MEDIA.WEIXIN);
                } else if (type == 2) {
                    share(SHARE_MEDIA.QQ);
                } else if (type == 3) {
                    share(SHARE_MEDIA.SMS);
                } else if (type == 4) {
                    share(SHARE_MEDIA.EMAIL);
                }
                break;
            // 退出登录
            case 17895697:
                // Only the header, the login row and head are reset; user_name, mobile, iv_lev and
                // iv_message keep their last values.
                tv_name.setText("登录/注册");
                ll_name.setEnabled(true);
                tv_content.setVisibility(View.VISIBLE);
                ll_user_all.setVisibility(View.GONE);
                iv_head.setImageDrawable(getResources().getDrawable(R.drawable.ic_my_head));
                head = "";
                break;
        }
    }

    private void share(SHARE_MEDIA shareMedia) {
        // Every platform receives the same web card: the official_url link, the app icon as
        // thumbnail and official_content as text.
        UMWeb web = new UMWeb(getString(R.string.official_url));
        web.setTitle("巨牛扫描");//标题
        web.setThumb(new UMImage(getActivity(), R.mipmap.icon));  //缩略图
        web.setDescription(getString(R.string.official_content));//描述

        new ShareAction(getActivity())
                .setPlatform(shareMedia)
                .withMedia(web)
                .setCallback(shareListener)//回调监听器
                .share();
    }

    /**
     * One listener serves all shares. onStart is silent, and the other three callbacks each show a
     * result tip.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Tip.show("分享成功了");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Tip.show("分享失败了");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Tip.show("分享取消了");
        }
    };

    /**
     * 清除缓存
     */
    @OnClick(R.id.ll_clear)
    void ll_clear() {
        // Only an empty cache ("0.0Byte") has nothing to clear or confirm.
        if (GlideCacheUtil.getInstance().getCacheSize(getContext()).equals("0.0Byte")) {
            Tip.show("暂时不需要清理！");
        } else {
            // The cache size is read a second time here just to build the confirmation message.
            new XPopup.Builder(getContext())
                    .asConfirm("提示", "缓存大小为" + GlideCacheUtil.getInstance().getCacheSize(getContext()) + ",确定要清理吗", "取消", "确定",
                            new OnConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    // The popup appears at once. After 2000 ms the Timer's own
                                    // thread clears the cache, and the popup closes 300 ms later,
                                    // so confirming at t=0 ends at about 2300 ms.
                                    loadingPopup.show();
                                    TimerTask timerTask = new TimerTask() {
                                        @Override
                                        public void run() {
                                            GlideCacheUtil.getInstance().clearImageAllCache(getContext());
                                            loadingPopup.delayDismiss(300);
                                        }
                                    };
                                    // A new one-shot Timer is created on each confirmation, which
                                    // keeps the clearing work off the main thread.
                                    Timer timer = new Timer();
                                    timer.schedule(timerTask, 2000);
                                }

                            }, null, false).show();
        }
    }

    /**
     * 分享官方网站
     */
    @OnClick(R.id.ll_share)
    void ll_share() {
        if (!ExceptionHelper.isNetworkConnected(getActivity())) {
            Tip.show(R.string.net_no);
            return;
        }
        if (UIHelper.clickDebounce()) return;

        // Opens the share picker popup; receiveEvent's 4369 case is where a share type becomes a
        // platform.
        new XPopup.Builder(getActivity()).asCustom(new MySharePop(getActivity(), null)).show();
    }

    /**
     * 跳转意见反馈
     */
    @OnClick(R.id.ll_opinion)
    void ll_opinion() {
        if (!ExceptionHelper.isNetworkConnected(getActivity())) {
            Tip.show(R.string.net_no);
            return;
        }

        if (UIHelper.clickDebounce()) return;
        String access_token = SPUtils.get("access_token", "");
        if (!TextUtils.isEmpty(access_token)) {
            startActivity(new Intent(getActivity(), OpinionActivity.class));
        } else {
            Tip.show("请先登录账号");
        }
    }


    /**
     * 给个好评
     */
    @OnClick(R.id.ll_comment)
    void ll_comment() {
        Tip.show("非常感谢!^_^");
        // Records a click under give_a_good, with no network or debounce check.
        ClickEventsUmeng.clickEventsUmeng(getActivity(), ClickEventsUmeng.give_a_good);
    }

    /**
     * 关于我们
     */
    @OnClick(R.id.ll_about)
    void ll_about() {
        if (UIHelper.clickDebounce()) return;
        startActivity(new Intent(getActivity(), AboutActivity.class));
    }

    @OnClick(R.id.ll_help)
    void ll_help() {
        if (!ExceptionHelper.isNetworkConnected(getActivity())) {
            Tip.show(R.string.net_no);
            return;
        }
        if (UIHelper.clickDebounce()) return;

        // Opens WebViewActivity through its static star with the web_title_2 title and the
        // web_url_2 address.
        WebViewActivity.star(getActivity(), getString(R.string.web_title_2), getString(R.string.web_url_2));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes activity results to UMShareAPI so platform share flows that return through
        // onActivityResult can finish and reach shareListener.
        UMShareAPI.get(getActivity()).onActivityResult(requestCode, resultCode, data);
    }

}
