/*
 * Rename screen opened by EditActivity for a result. initData fills the input from the
 * EXTRA_USER_NAME extra. The save handler checks the text locally before posting it to
 * auth/editname. On success it sends an event with code 8947848 and returns the name under
 * username with RESULT_OK. On failure the server's message is shown and the screen stays open.
 */
package com.hc.juniu.activity;

import android.content.Intent;
import android.text.TextUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.hc.juniu.R;
import com.hc.juniu.base.BaseActivity;
import com.hc.juniu.custom.EditTextWithDel;
import com.hc.juniu.eventbus.Event;
import com.hc.juniu.eventbus.EventBusUtil;
import com.hc.juniu.http.OnError;
import com.hc.juniu.http.Tip;
import com.leaf.library.StatusBarUtil;
import com.rxjava.rxlife.RxLife;

import rxhttp.wrapper.param.RxHttp;

public class EditUserNameActivity extends BaseActivity {

    @BindView(R.id.et_name)
    EditTextWithDel et_name;

    private String user_name;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_user_name;
    }

    @Override
    protected void initData() {
        StatusBarUtil.setTransparentForWindow(this);
        //设置黑色的样式
        StatusBarUtil.setDarkMode(this);

        // With the extra missing, setText(null) leaves the input empty.
        user_name = getIntent().getStringExtra(EditActivity.EXTRA_USER_NAME);

        et_name.setText(user_name);

    }

    //保存
    @OnClick(R.id.tv_preservation)
    void tv_preservation() {
        // Checks run before any request: empty text shows one tip, and more than 10 chars shows
        // another. For example, an 11-character name is rejected, while a 10-character one is
        // sent.
        user_name = et_name.getText().toString();
        if (!TextUtils.isEmpty(user_name)) {
            if (user_name.length() <= 10) {
                request();
            } else {
                Tip.show("名字最长只能输入10个字");
            }
        } else {
            Tip.show("昵称不能为空！");
        }
    }

    private void request() {
        RxHttp.postForm("auth/editname")
                .add("name", user_name)
                .asResponse(String.class)
                .to(RxLife.toMain(this))
                .subscribe(result -> {
                    // The result is set only on success, and username is the key
                    // EditActivity.onActivityResult reads.
                    EventBusUtil.sendEvent(new Event(8947848));
                    Intent intent = new Intent();
                    intent.putExtra("username", user_name);
                    setResult(RESULT_OK, intent);
                    finish();
                }, (OnError) error -> Tip.show(error.getErrorMsg()));
    }

    @OnClick(R.id.iv_back)
    void ic_back() {
        finish();
    }

}
