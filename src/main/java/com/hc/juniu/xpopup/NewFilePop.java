/*
 * Takes a folder name in a bottom sheet and asks the server to create that folder under the module
 * id given at construction. The create button sends the request only when the text field is not
 * empty. On success it stores the returned FileNameModel under the preference key newFile, runs
 * the optional close listener, posts event 3355443 and closes the sheet. The keyboard opens when
 * the views are built and closes on dismiss.
 */
package com.hc.juniu.xpopup;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.hc.juniu.R;
import com.hc.juniu.entity.FileNameModel;
import com.hc.juniu.eventbus.Event;
import com.hc.juniu.eventbus.EventBusUtil;
import com.hc.juniu.http.ErrorInfo;
import com.hc.juniu.http.OnError;
import com.hc.juniu.http.Tip;
import com.hc.juniu.tool.SPUtils;
import com.hc.juniu.tool.SoftKeyboardUtil;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.rxjava.rxlife.RxLife;

import io.reactivex.rxjava3.functions.Consumer;
import rxhttp.wrapper.param.RxHttp;

public class NewFilePop extends BottomPopupView {
    private TextView tv_cancel;
    private TextView tv_create;
    private EditText et_edit;
    Context context;
    /**
     * Sent as module_id with every create request.
     */
    private int extra_model;

    public interface OnCloseListener {
        void onClick();
    }

    /**
     * Stays null until setOnCloseListener is called, so it is checked before use.
     */
    private OnCloseListener onClickListener;

    public void setOnCloseListener(OnCloseListener listener) {
        onClickListener = listener;
    }

    public NewFilePop(Context context, int extra_model) {
        super(context);
        this.context = context;
        this.extra_model = extra_model;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        tv_cancel = findViewById(R.id.tv_cancel);
        tv_create = findViewById(R.id.tv_create);
        et_edit = findViewById(R.id.et_edit);

        tv_cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tv_create.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a zero-length text is rejected. A name made of spaces passes and is sent
                // exactly as typed.
                if (!TextUtils.isEmpty(et_edit.getText().toString())) {
                    request();
                } else {
                    Tip.show("新文件名不能为空");
                }
            }
        });
        SoftKeyboardUtil.openKeybord(et_edit, context);
    }

    @Override
    protected void onDismiss() {
        SoftKeyboardUtil.closeKeybord(et_edit, context);
        super.onDismiss();
    }

    private void request() {

        // RxLife.toMain delivers the result on the main thread and ties the request to this view,
        // so both callbacks below can touch the UI directly.
        RxHttp.postForm("files/createfolder")
                .add("module_id", extra_model)
                .add("folder_name", et_edit.getText().toString())
                .asResponse(FileNameModel.class)
                .to(RxLife.toMain(this))
                .subscribe(new Consumer<FileNameModel>() {
                    @Override
                    public void accept(FileNameModel model) throws Throwable {
                        // The model is stored before onClickListener runs because
                        // PreservationPop's listener reads the new folder back from the newFile
                        // key.
                        SPUtils.put("newFile",model);
                        if (null != onClickListener){
                            onClickListener.onClick();
                        }
                        // The field is cleared because PreservationPop reuses one instance of this
                        // sheet, so the next open starts empty.
                        et_edit.setText("");
                        Tip.show("创建成功");
                        EventBusUtil.sendEvent(new Event(3355443));
                        dismiss();
                    }
                }, new OnError() {
                    @Override
                    public void onError(ErrorInfo error) throws Exception {
                        Tip.show(error.getErrorMsg());
                    }
                });
    }

    @Override
    protected int getMaxHeight() {
        return (int) (XPopupUtils.getWindowHeight(getContext()) * .85f);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.custom_bottom_popup_new;
    }
}
