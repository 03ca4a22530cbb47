/*
 * Shows a bottom sheet with four share targets and a cancel text, built from the layout returned
 * by getImplLayoutId. Tapping a target posts event code 4369 through EventBusUtil with a number
 * from 1 to 4, then closes the sheet. Cancel only closes it. The sheet does not act on the choice
 * itself, so whatever subscribes to code 4369 does the sharing.
 */
package com.hc.juniu.xpopup;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hc.juniu.R;
import com.hc.juniu.entity.ShareUrlModel;
import com.hc.juniu.eventbus.Event;
import com.hc.juniu.eventbus.EventBusUtil;
import com.lxj.xpopup.core.BottomPopupView;

public class MySharePop extends BottomPopupView {
    private Context mContext;
    private LinearLayout ll_wx;
    private LinearLayout ll_qq;
    private LinearLayout ll_msg;
    private LinearLayout ll_email;
    private TextView tv_cancel;

    private ShareUrlModel model;

    public MySharePop(Context context, ShareUrlModel model) {
        super(context);
        mContext = context;
        this.model = model;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // The four targets and the cancel text are looked up in share_bottom_popup2. An id missing
        // there would leave its field null, and the listener calls below would then fail.
        ll_wx = findViewById(R.id.ll_wx);
        ll_qq = findViewById(R.id.ll_qq);
        ll_msg = findViewById(R.id.ll_msg);
        ll_email = findViewById(R.id.ll_email);
        tv_cancel = findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        ll_wx.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The targets send 1 (ll_wx), 2 (ll_qq), 3 (ll_msg) and 4 (ll_email) under the
                // same code, so subscribers must map these numbers back to the same rows.
                EventBusUtil.sendEvent(new Event(4369,1));
                dismiss();
            }
        });
        ll_qq.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBusUtil.sendEvent(new Event(4369,2));
                dismiss();
            }
        });
        ll_msg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBusUtil.sendEvent(new Event(4369,3));
                dismiss();
            }
        });
        ll_email.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBusUtil.sendEvent(new Event(4369, 4));
                dismiss();
            }
        });
    }
    
    @Override
    protected int getImplLayoutId() {
        return R.layout.share_bottom_popup2;
    }
}
