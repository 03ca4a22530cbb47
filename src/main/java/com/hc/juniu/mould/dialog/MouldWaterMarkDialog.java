/*
 * A dialog whose title and content come from the water-mark strings, with click-dismiss turned
 * off. It opens the soft keyboard on its edit text when shown and closes it when dismissed.
 */
package com.hc.juniu.mould.dialog;

import android.content.Context;
import android.os.Bundle;

import com.hc.juniu.R;
import com.hc.juniu.base.BaseSimpleDialog;
import com.hc.juniu.tool.SoftKeyboardUtil;

public class MouldWaterMarkDialog extends BaseSimpleDialog {

    public MouldWaterMarkDialog(Context context) {
        super(context);
        setIsClickDismiss(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getContext().getString(R.string.water_mark_dialog_text_1));
        setContent(getContext().getString(R.string.water_mark_dialog_text_2));
    }

    @Override
    public void show() {
        super.show();
        // The keyboard is opened only after super.show(), so the edit text is already on screen
        // when it asks for focus.
        SoftKeyboardUtil.openKeybord(getEditText(),getContext());
    }

    @Override
    public void dismiss() {
        // The keyboard is closed before super.dismiss(), while the edit text is still attached to
        // the dialog's window.
        SoftKeyboardUtil.closeKeybord(getEditText(),getContext());
        super.dismiss();
    }
}
