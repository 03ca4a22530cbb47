/*
 * Offers camera or photo in a bottom sheet. Each choice posts its own event code with no payload
 * and then dismisses, leaving the action to whichever subscriber handles that code. Cancel only
 * dismisses.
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

public class HeadPop extends BottomPopupView {
    private TextView tv_camera, tv_photo;
    private LinearLayout ll_cancel;

    public HeadPop(Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        tv_camera = findViewById(R.id.tv_camera);
        tv_photo = findViewById(R.id.tv_photo);
        ll_cancel = findViewById(R.id.ll_cancel);
        tv_camera.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Camera and photo differ only in the event code posted: 35791394 here and
                // 53687091 below.
                EventBusUtil.sendEvent(new Event<>(35791394));
                dismiss();
            }
        });
        tv_photo.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBusUtil.sendEvent(new Event<>(53687091));
                dismiss();
            }
        });

        // The cancel row posts nothing, so no subscriber learns that the sheet was closed.
        ll_cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }


    @Override
    protected int getImplLayoutId() {
        return R.layout.custom_bottom_popup_head;
    }
}
