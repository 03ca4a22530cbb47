/*
 * Offers export choices in a bottom sheet and hands each choice to other screens as an event
 * instead of acting on it here. from_where picks the event code, with each of the values 1 to 4
 * mapping to its own code. The row tapped becomes the payload: 1 for ll_save, 2 for ll_input, 3
 * for ll_pdf and 4 for ll_pic. A from_where outside 1 to 4 posts nothing, yet the sheet still
 * dismisses. ll_private is the exception: it starts SharePrivateActivity directly with from_where
 * and list.
 */
package com.hc.juniu.xpopup;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hc.juniu.R;
import com.hc.juniu.eventbus.Event;
import com.hc.juniu.eventbus.EventBusUtil;
import com.hc.juniu.share.activity.SharePrivateActivity;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.interfaces.OnConfirmListener;

import java.util.ArrayList;

public class ExportPop extends BottomPopupView {
    private LinearLayout ll_input, ll_pdf, ll_pic, ll_private, ll_save;
    private TextView tv_cancel;
    private Context context;
    /**
     * Count passed in by the caller; above 2, the pic row and its divider are hidden.
     */
    private int number;
    private View line_pic;
    private int from_where;
    /**
     * The constructor replaces this empty list with the caller's own list object, not a copy, and
     * that list is passed on to SharePrivateActivity.
     */
    ArrayList<String> list = new ArrayList<>();

    public ExportPop(Context context, int number, int from_where, ArrayList<String> list) {
        super(context);
        this.context = context;
        this.number = number;
        this.from_where = from_where;
        this.list = list;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ll_save = findViewById(R.id.ll_save);
        ll_input = findViewById(R.id.ll_input);
        ll_pdf = findViewById(R.id.ll_pdf);
        line_pic = findViewById(R.id.line_pic);
        ll_pic = findViewById(R.id.ll_pic);
        tv_cancel = findViewById(R.id.tv_cancel);
        ll_private = findViewById(R.id.ll_private);
        // For example, number 3 hides ll_pic and line_pic, while number 2 keeps both.
        if (number > 2) {
            ll_pic.setVisibility(View.GONE);
            line_pic.setVisibility(View.GONE);
        }
        tv_cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        ll_save.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saving is the only option that asks for confirmation first. The event and
                // dismiss happen only in onConfirm, so cancelling the dialog leaves the sheet
                // open.
                new XPopup.Builder(context)
                        .asConfirm("提示", "是否将文档图片保存至相册？", "取消", "确定",
                                new OnConfirmListener() {
                                    @Override
                                    public void onConfirm() {
                                        // from_where 1 posts 8738, 2 posts 13107, 3 posts 34952
                                        // and 4 posts 1011, each with payload 1 for saving.
                                        if (from_where == 1)
                                            EventBusUtil.sendEvent(new Event(8738, 1));
                                        else if(from_where ==2)
                                             EventBusUtil.sendEvent(new Event(13107, 1));
                                        else if(from_where ==3)
                                             EventBusUtil.sendEvent(new Event(34952, 1));
                                        else if(from_where ==4)
                                             EventBusUtil.sendEvent(new Event(1011, 1));
                                        dismiss();
                                    }
                                }, null, false)
                        .show();
            }
        });

        ll_input.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same from_where mapping applies, with payload 2 marking the ll_input row.
                if (from_where == 1)
                    EventBusUtil.sendEvent(new Event(8738, 2));
                else if(from_where ==2)
                    EventBusUtil.sendEvent(new Event(13107, 2));
                else if(from_where ==3)
                    EventBusUtil.sendEvent(new Event(34952, 2));
                else if(from_where ==4)
                    EventBusUtil.sendEvent(new Event(1011, 2));
                dismiss();
            }
        });
        ll_pdf.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same mapping with payload 3; for example, from_where 3 gives Event(34952, 3).
                if (from_where == 1)
                    EventBusUtil.sendEvent(new Event(8738, 3));
                else if(from_where ==2)
                    EventBusUtil.sendEvent(new Event(13107, 3));
                else if(from_where ==3)
                    EventBusUtil.sendEvent(new Event(34952, 3));
                else if(from_where ==4)
                    EventBusUtil.sendEvent(new Event(1011, 3));
                dismiss();
            }
        });
        ll_pic.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same mapping again, with payload 4 for the pic row, which is reachable only when
                // number is 2 or less.
                if (from_where == 1)
                    EventBusUtil.sendEvent(new Event(8738, 4));
                else if(from_where ==2)
                    EventBusUtil.sendEvent(new Event(13107, 4));
                else if(from_where ==3)
                    EventBusUtil.sendEvent(new Event(34952,4));
                else if(from_where ==4)
                    EventBusUtil.sendEvent(new Event(1011, 4));
                dismiss();
            }
        });
        ll_private.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast needs context to be an Activity; SharePrivateActivity is started before
                // the sheet dismisses.
                SharePrivateActivity.start((Activity)context,from_where,list);
                dismiss();
            }
        });
    }


    @Override
    protected int getImplLayoutId() {
        return R.layout.export_bottom_popup;
    }
}
