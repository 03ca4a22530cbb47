/*
 * Posts auth/getuserinfo once when the screen opens and fills in the name, level text and level
 * logo from the reply. The request is tied to this activity's lifecycle and delivers on the main
 * thread. A failed request only shows the error message as a tip.
 */
package com.hc.juniu.activity;

import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.hc.juniu.R;
import com.hc.juniu.base.BaseActivity;
import com.hc.juniu.entity.UserModel;
import com.hc.juniu.http.OnError;
import com.hc.juniu.http.Tip;
import com.leaf.library.StatusBarUtil;
import com.rxjava.rxlife.RxLife;

import rxhttp.wrapper.param.RxHttp;

/**
 * The signed-in user's level, as the server reports it (auth/getuserinfo).
 */
public class IntegralActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_integral;
    }

    @Override
    protected void initData() {
        StatusBarUtil.setTransparentForWindow(this);
        StatusBarUtil.setDarkMode(this);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        // The form has no fields of its own. RxLife.toMain disposes the request when the activity
        // is destroyed, so a late reply never touches views that are gone.
        RxHttp.postForm("auth/getuserinfo")
                .asResponse(UserModel.class)
                .to(RxLife.toMain(this))
                .subscribe(model -> {
                    ((TextView) findViewById(R.id.tv_name)).setText(model.getName());
                    ((TextView) findViewById(R.id.tv_lev)).setText(model.getLevelInfo().getLevel_str());
                    // With no logo URL, Glide is skipped and iv_lev keeps whatever its layout
                    // gives it.
                    if (model.getLevelInfo().getLevel_logo() != null) {
                        Glide.with(this).load(model.getLevelInfo().getLevel_logo())
                                .into((ImageView) findViewById(R.id.iv_lev));
                    }
                }, (OnError) error -> Tip.show(error.getErrorMsg()));
    }
}
