/*
 * Profile editing screen. initData reads the avatar URL, user name and the admin value from intent
 * extras and shows them. Taps open the rename screen for a result, the admin and password screens,
 * or a HeadPop popup. Two event codes in receiveEvent start the EasyPhotos album or camera with
 * request code 101. onActivityResult then compresses the first picked photo and uploads it through
 * request2, while the rename result (REQUEST_CODE) only updates the displayed name. Logout posts
 * to auth/logout, clears the stored session values on success and closes the screen.
 */
package com.hc.juniu.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.hc.juniu.R;
import com.hc.juniu.base.BaseActivity;
import com.hc.juniu.common.ComFilePath;
import com.hc.juniu.easyphotos.GlideEngine;
import com.hc.juniu.eventbus.Event;
import com.hc.juniu.eventbus.EventBusUtil;
import com.hc.juniu.http.OnError;
import com.hc.juniu.http.Tip;
import com.hc.juniu.tool.FileUtils;
import com.hc.juniu.tool.SPUtils;
import com.hc.juniu.xpopup.HeadPop;
import com.hc.mylibrary.easynavigation.utils.TextUtil;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.leaf.library.StatusBarUtil;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.impl.LoadingPopupView;
import com.rxjava.rxlife.RxLife;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;

import rxhttp.wrapper.param.RxHttp;

/**
 * 编辑资料界面
 */
public class EditActivity extends BaseActivity {

    @BindView(R.id.iv_head)
    ImageView iv_head;
    @BindView(R.id.tv_user_name)
    TextView tv_user_name;
    @BindView(R.id.tv_mobile)
    TextView tv_mobile;

    /**
     * Built once in initData and shared by both network calls: shown on subscribe and dismissed
     * 300 ms after the request ends, whether it succeeded or failed.
     */
    private LoadingPopupView loadingPopup;

    /**
     * admin is shown through TextUtil.getMobile, forwarded to AdminActivity, and sent as
     * extra_mobile to the password screen. user_name is replaced when a rename result arrives.
     */
    private String admin, user_name;

    public static final String EXTRA_HEAD = "extra_head";
    public static final String EXTRA_USER_NAME = "extra_user_name";
    public static final String EXTRA_ADMIN = "extra_admin";
    /**
     * Request code for the rename screen; the photo pickers use 101, so onActivityResult can tell
     * the two results apart.
     */
    private static final int REQUEST_CODE = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit;
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void initData() {
        StatusBarUtil.setTransparentForWindow(this);
        //设置黑色的样式
        StatusBarUtil.setDarkMode(this);

        String head = getIntent().getStringExtra(EXTRA_HEAD);
        user_name = getIntent().getStringExtra(EXTRA_USER_NAME);
        admin = getIntent().getStringExtra(EXTRA_ADMIN);

        // Created before any request can run, because both request and request2 call show and
        // delayDismiss on it.
        loadingPopup = new XPopup.Builder(this).asLoading("退出中...");

        // With no avatar URL Glide is skipped and the layout's default image stays; otherwise
        // CircleCrop renders the image as a circle.
        if (!TextUtils.isEmpty(head)) {
            Glide.with(this).load(head).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(iv_head);
        }
        // The null checks keep the layout's text when an extra is absent; an empty string still
        // replaces it.
        if (user_name != null) {
            tv_user_name.setText(user_name);
        }
        if (admin != null) {
            tv_mobile.setText(TextUtil.getMobile(admin));
        }

    }

    //返回
    @OnClick(R.id.iv_back)
    void ic_back() {
        finish();
    }

    //换头像
    @OnClick(R.id.ll_head)
    void ll_head() {
        new XPopup.Builder(this)
                .asCustom(new HeadPop(this))
                .show();
    }

    //修改名字
    @OnClick(R.id.ll_name)
    void ll_name() {
        Intent intent = new Intent(this, EditUserNameActivity.class);
        intent.putExtra(EXTRA_USER_NAME, user_name);
        // Started for a result so the new name can be shown without reloading the profile;
        // EditUserNameActivity returns it under the key username.
        startActivityForResult(intent, REQUEST_CODE);
    }

    @OnClick(R.id.ll_admin)
    void ll_admin() {
        Intent intent = new Intent(this, AdminActivity.class);
        intent.putExtra(EXTRA_ADMIN, admin);
        startActivity(intent);
    }

    //修改密码
    @OnClick(R.id.ll_password)
    void ll_password() {
        Intent intent = new Intent(this, GetPasswordActivity.class);
        intent.putExtra("extra_mobile", admin);
        intent.putExtra("extra_is_change", true);
        startActivity(intent);
    }

    //退出登陆
    @OnClick(R.id.tv_quit)
    void tv_quit() {
        request();
    }

    private void request() {
        // Posts an empty form; RxLife.toMain delivers callbacks on the main thread and ends the
        // subscription when this activity is destroyed.
        RxHttp.postForm("auth/logout")
                .asResponse(String.class)
                .doOnSubscribe(disposable -> loadingPopup.show())
                .doFinally(() -> loadingPopup.delayDismiss(300))
                .to(RxLife.toMain(this))
                .subscribe(str -> {
                    // The stored session is emptied only after the server accepts the logout. On
                    // error, the token values and userId stay as they were and only the message is
                    // shown.
                    SPUtils.put("token_type", "");
                    SPUtils.put("access_token", "");
                    SPUtils.put("userId", 0);
                    //通知已退出登录
                    EventBusUtil.sendEvent(new Event(17895697));
                    //友盟统计
                    MobclickAgent.onProfileSignOff();
                    finish();
                    Tip.show("退出成功");
                }, (OnError) error -> Tip.show(error.getErrorMsg()));
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled rename or picker returns a different result code and is ignored.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE) {
                // No null check on data: EditUserNameActivity sets RESULT_OK only together with an
                // Intent carrying username.
                Bundle bundle = data.getExtras();
                user_name = bundle.getString("username");
                tv_user_name.setText(user_name);
            } else if (requestCode == 101) {
                // EasyPhotos returns the picks under keyOfEasyPhotosResult; only the first photo
                // is used, and a null or empty list uploads nothing.
                ArrayList<Photo> resultPhotos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
                if (resultPhotos != null && resultPhotos.size() > 0) {
                    // The picked file is decoded, recompressed into the app's head file, and that
                    // same file is uploaded. The compression must come first because request2
                    // reads the file it writes.
                    Bitmap bitmap = FileUtils.fileToBitmap(new File(resultPhotos.get(0).path));
                    FileUtils.qualityCompress(bitmap, ComFilePath.getSaveFile(this, "head"));
                    request2(ComFilePath.getSaveFile(this, "head"), resultPhotos);
                }
            }
        }
    }

    private void request2(File file, ArrayList<Photo> resultPhotos) {
        // Sends the compressed image as the multipart field face.
        RxHttp.postForm("auth/editface")
                .addFile("face", file)
                .asResponse(String.class)
                .doOnSubscribe(disposable -> loadingPopup.show())
                .doFinally(() -> loadingPopup.delayDismiss(300))
                .to(RxLife.toMain(this))
                .subscribe(result -> {
                    Tip.show("上传成功！");
                    //更新个人资料
                    EventBusUtil.sendEvent(new Event(8947848));
                    // Refreshes the avatar from the picked photo's local uri, so the new image
                    // shows without fetching the profile again.
                    Glide.with(this).load(resultPhotos.get(0).uri).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(iv_head);
                }, (OnError) error -> Tip.show(error.getErrorMsg()));
    }

    @Override
    protected void receiveEvent(Event event) {
        super.receiveEvent(event);
        // Both codes start a picker with request code 101, so results from the album and the
        // camera take the same upload path; any other code does nothing here.
        switch (event.getCode()) {
            case 53687091:
                EasyPhotos.createAlbum(this, false, GlideEngine.getInstance())
                        .setPuzzleMenu(false)
                        .setCleanMenu(false)
                        .start(101);
                break;
            case 35791394:
                EasyPhotos.createCamera(this)
                        .setFileProviderAuthority("com.hc.juniu.fileprovider")
                        .start(101);
                break;
        }
    }
}
