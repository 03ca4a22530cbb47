/*
 * Combines an EditText and a clear button in a horizontal row. The text watcher shows the button
 * while the field has text and forwards every change to the optional listener. Tapping the button
 * empties the field, which runs the watcher again and hides it. Hint, input type and length limit
 * are read from the layout attributes before the watcher is added.
 */
package com.hc.juniu.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * An edit text with a clear button at its end. The button shows only while there is text and
 * empties the field when tapped. The layout's android:hint, android:inputType and
 * android:maxLength are passed to the edit text.
 */
public class EditTextWithDel extends LinearLayout {

    public interface OnTextChangedListener {
        void onTextChanged(CharSequence s, int start, int before, int count);
    }

    /**
     * Read by position below: index 0 is the hint, 1 the input type, 2 the max length.
     */
    private static final int[] ATTRS = {
            android.R.attr.hint, android.R.attr.inputType, android.R.attr.maxLength
    };

    private final EditText mEditText;
    private final ImageView mDelView;
    private OnTextChangedListener mOnTextChangedListener;

    public EditTextWithDel(Context context) {
        this(context, null);
    }

    public EditTextWithDel(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        mEditText = new EditText(context);
        mEditText.setBackground(null);
        mEditText.setSingleLine();
        // Width 0 with weight 1 gives the edit text all the width the clear button leaves.
        addView(mEditText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));

        mDelView = new ImageView(context);
        mDelView.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        // 24dp in pixels, e.g. 72 px at density 3.
        int size = Math.round(24 * getResources().getDisplayMetrics().density);
        addView(mDelView, new LayoutParams(size, size));
        mDelView.setVisibility(GONE);
        mDelView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes through the watcher, so the button hides and the listener sees the
                // deletion.
                mEditText.setText("");
            }
        });

        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, ATTRS);
            CharSequence hint = a.getText(0);
            if (hint != null) {
                mEditText.setHint(hint);
            }
            // TYPE_NULL (0) marks an absent attribute, so the EditText keeps its own input type.
            int inputType = a.getInt(1, InputType.TYPE_NULL);
            if (inputType != InputType.TYPE_NULL) {
                mEditText.setInputType(inputType);
            }
            int maxLength = a.getInt(2, -1);
            if (maxLength >= 0) {
                // Replaces any filters the EditText had; -1 means no maxLength was given, and 0
                // allows no text at all.
                mEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
            }
            a.recycle();
        }

        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mDelView.setVisibility(s.length() > 0 ? VISIBLE : GONE);
                if (mOnTextChangedListener != null) {
                    mOnTextChangedListener.onTextChanged(s, start, before, count);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    public Editable getText() {
        return mEditText.getText();
    }

    public void setText(CharSequence text) {
        mEditText.setText(text);
        if (text != null) {
            // Puts the cursor after the new text; skipped for null.
            mEditText.setSelection(mEditText.length());
        }
    }

    /**
     * Direct access for what this wrapper does not expose; text changes made on it still pass
     * through the watcher above.
     */
    public EditText getEditText() {
        return mEditText;
    }

    public void setOnTextChangedListener(OnTextChangedListener listener) {
        mOnTextChangedListener = listener;
    }
}
