/*
 * Shows a bottom sheet with three choices and a cancel text. Each choice posts event code
 * 125269879 through EventBusUtil with a value of 1, 2 or 3, then closes the sheet. Cancel just
 * closes it. What happens with the choice is left to the event's subscribers.
 */
package com.hc.juniu.xpopup;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hc.juniu.R;
import com.hc.juniu.eventbus.Event;
import com.hc.juniu.eventbus.EventBusUtil;
import com.lxj.xpopup.core.BottomPopupView;

public class SharePop extends BottomPopupView {

    private LinearLayout ll_word;
    private LinearLayout ll_text;
    private LinearLayout ll_copy;
    private TextView tv_cancel;

    public SharePop(Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // The views come from share_bottom_popup. ll_word sends 1, ll_text 2 and ll_copy 3, so
        // subscribers must map these numbers back to the same rows.
        ll_word = findViewById(R.id.ll_word);
        ll_text = findViewById(R.id.ll_text);
        ll_copy = findViewById(R.id.ll_copy);
        tv_cancel = findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        ll_word.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event is posted before dismiss so the choice goes out before the sheet is
                // closed.
                EventBusUtil.sendEvent(new Event(125269879, 1));
                dismiss();
            }
        });
        ll_text.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBusUtil.sendEvent(new Event(125269879, 2));
                dismiss();
            }
        });
        ll_copy.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBusUtil.sendEvent(new Event(125269879, 3));
                dismiss();
            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.share_bottom_popup;
    }
}
