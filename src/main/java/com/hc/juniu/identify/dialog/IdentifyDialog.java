/*
 * Dialog that takes its style and content layout from app resources, both set in its constructor.
 */
package com.hc.juniu.identify.dialog;

import android.app.Dialog;
import android.content.Context;

import com.hc.juniu.R;

public class IdentifyDialog extends Dialog {

    public IdentifyDialog(Context context) {
        super(context, R.style.identify_dialog);
        setContentView(R.layout.dialog_identify);
    }
}
