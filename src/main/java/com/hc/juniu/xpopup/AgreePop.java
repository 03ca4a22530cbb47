/*
 * Shows a centered consent dialog whose text carries two tappable links, each opening
 * WebViewActivity with a title and URL read from string resources through the host activity.
 * Declining just finishes the host activity. Agreeing stores true under "is_first_web", finishes
 * the host and starts MainActivity, so the host is replaced rather than left underneath. The host
 * Activity is kept apart from the view's Context because both the links and the buttons need it to
 * start or finish activities.
 */
package com.hc.juniu.xpopup;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.hc.juniu.MainActivity;
import com.hc.juniu.R;
import com.hc.juniu.activity.WebViewActivity;
import com.hc.juniu.tool.SPUtils;
import com.hc.juniu.tool.SpanUtils;
import com.lxj.xpopup.core.CenterPopupView;

public class AgreePop extends CenterPopupView {
    private TextView tv_content, tv_cancel, tv_confirm;
    private Activity activity;

    public AgreePop(Context context, Activity activity) {
        super(context);
        this.activity=activity;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        tv_content = findViewById(R.id.tv_content);
        tv_cancel = findViewById(R.id.tv_cancel);
        tv_confirm = findViewById(R.id.tv_confirm);
        // Without LinkMovementMethod the TextView never routes touches to the ClickableSpans, so
        // the two links would be colored but would do nothing when tapped.
        tv_content.setMovementMethod(LinkMovementMethod.getInstance());
        SpanUtils spanUtils = new SpanUtils();
        // In this chain each setForegroundColorRes and setClickSpan call follows the bracketed
        // title it belongs to, giving one colored, clickable link per title.
        tv_content.setText(spanUtils.append("请你务必审慎阅读、充分理解“用户协议”和“隐私协议”各条款，包括但不限于收集你的设备信息、操作日志等个人信息。你可以在“设置”中查看、变更、删除个人信息并管理你的授权。\n" +
                "你可以阅读").append("《用户协议》").setForegroundColorRes(R.color.main_color).setClickSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                WebViewActivity.star(activity,activity.getString(R.string.web_title_0),activity.getString(R.string.web_url_0));
            }
        }).append("和").append("《隐私协议》").setForegroundColorRes(R.color.main_color).setClickSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                WebViewActivity.star(activity,activity.getString(R.string.web_title_1),activity.getString(R.string.web_url_1));
            }
        }).append("了解详细信息。如你同意，请点击“同意”并开始接受我们的服务。").create());
        tv_cancel.setOnClickListener(new OnClickListener() {  // 退出当前app
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
        tv_confirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                SPUtils.put("is_first_web",true);
                // finish() only marks the host for closing, so the startActivity call that follows
                // still runs from it.
                activity.finish();
                activity.startActivity(new Intent(activity,MainActivity.class));
            }
        });
    }


    @Override
    protected int getImplLayoutId() {
        return R.layout.agree_popup;
    }
}
