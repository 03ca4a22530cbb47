/* Stand-in for XPopup (com.lxj.xpopup), which no registry serves: the confirm popup with a text
 * field made by XPopup.Builder.asInputConfirm. */
package com.lxj.xpopup.impl;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.lxj.xpopup.interfaces.OnInputConfirmListener;

public class InputConfirmPopupView extends ConfirmPopupView {
    private final CharSequence inputContent;
    private final CharSequence hint;
    private final OnInputConfirmListener inputListener;
    private EditText editText;

    /** inputContent pre-fills the field; the listener gets the field's text on confirm. */
    public InputConfirmPopupView(Context context, CharSequence title, CharSequence content,
                                 CharSequence inputContent, CharSequence hint,
                                 OnInputConfirmListener inputListener) {
        super(context, title, content, null, null, null, null, false);
        this.inputContent = inputContent;
        this.hint = hint;
        this.inputListener = inputListener;
    }

    /** The confirm card with the text field placed above the button row. */
    @Override
    protected View createImplView(ViewGroup container) {
        LinearLayout root = (LinearLayout) super.createImplView(container);
        editText = new EditText(getContext());
        editText.setSingleLine(true);
        editText.setText(inputContent);
        editText.setHint(hint);
        if (inputContent != null) {
            editText.setSelection(editText.getText().length());
        }
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.topMargin = dp(12);
        root.addView(editText, root.getChildCount() - 1, lp);
        return root;
    }

    @Override
    protected void onConfirmClick() {
        if (inputListener != null) {
            inputListener.onConfirm(editText.getText().toString());
        }
    }
}
