/*
 * Shows the four share targets of share_bottom_popup2. On a tap it writes the chosen target
 * number, 1 to 4, into the ShareUrlModel given at construction and posts that model with event
 * code 4369. MySharePop posts only the bare number under the same code, so subscribers to 4369 may
 * receive either form.
 */
package com.hc.juniu.xpopup;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hc.juniu.R;
import com.hc.juniu.entity.ShareUrlModel;
import com.hc.juniu.eventbus.Event;
import com.hc.juniu.eventbus.EventBusUtil;
import com.lxj.xpopup.core.BottomPopupView;

public class SharePop2 extends BottomPopupView {
    private Context mContext;
    private LinearLayout ll_wx;
    private LinearLayout ll_qq;
    private LinearLayout ll_msg;
    private LinearLayout ll_email;
    private TextView tv_cancel;

    private ShareUrlModel model;

    public SharePop2(Context context, ShareUrlModel model) {
        super(context);
        mContext = context;
        this.model = model;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ll_wx = findViewById(R.id.ll_wx);
        ll_qq = findViewById(R.id.ll_qq);
        ll_msg = findViewById(R.id.ll_msg);
        ll_email = findViewById(R.id.ll_email);
        tv_cancel = findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener((v) -> {
            dismiss();
        });

        ll_wx.setOnClickListener((v) -> {
            // With a null model the target taps do nothing and the sheet stays open, so only
            // cancel closes it.
            if (model == null) return;
            send(1);
        });
        ll_qq.setOnClickListener((v) -> {
            if (model == null) return;
            send(2);
        });
        ll_msg.setOnClickListener((v) -> {
            if (model == null) return;
            send(3);
        });
        ll_email.setOnClickListener((v) -> {
            if (model == null) return;
            send(4);
        });
    }

    private void send(int type) {
        // setType changes the caller's model in place. A later tap would overwrite the type on the
        // same object already posted.
        model.setType(type);
        EventBusUtil.sendEvent(new Event(4369, model));
        dismiss();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.share_bottom_popup2;
    }
}
