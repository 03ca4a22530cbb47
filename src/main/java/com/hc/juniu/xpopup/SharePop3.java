/*
 * Works like SharePop2 on the same share_bottom_popup2 layout, but posts the tagged ShareUrlModel
 * under event code 21845 instead of 4369, so subscribers can tell the two sheets apart. Each
 * target tap writes a number from 1 to 4 into the model and closes the sheet.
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

public class SharePop3 extends BottomPopupView {
    private Context mContext;
    private LinearLayout ll_wx;
    private LinearLayout ll_qq;
    private LinearLayout ll_msg;
    private LinearLayout ll_email;
    private TextView tv_cancel;

    private ShareUrlModel model;

    public SharePop3(Context context, ShareUrlModel model) {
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
            // With no model the taps return early and the sheet stays open until cancel.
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
        // The type is set on the model before posting, so the handler reads it from the event's
        // model. For example, tapping ll_msg posts the model with type 3.
        model.setType(type);
        EventBusUtil.sendEvent(new Event(21845, model));
        dismiss();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.share_bottom_popup2;
    }
}
