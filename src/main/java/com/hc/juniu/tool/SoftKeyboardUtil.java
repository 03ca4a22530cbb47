package com.hc.juniu.tool;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Opens and closes the soft keyboard for an edit text.
 */
public class SoftKeyboardUtil {

    private SoftKeyboardUtil() {
    }

    /**
     * Focuses the field and shows the keyboard shortly after, so it also works right after a
     * dialog or popup is shown and before its window has focus.
     */
    public static void openKeybord(final EditText editText, Context context) {
        if (editText == null || context == null) {
            return;
        }
        final InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Both flags are set again in case the field was made non-focusable, which would make
        // requestFocus fail.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        editText.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The manager is looked up once, before the delay, and may be null.
                if (imm != null) {
                    // SHOW_IMPLICIT is a request the system may decline.
                    imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
                }
            }
        }, 200);
    }

    public static void closeKeybord(EditText editText, Context context) {
        if (editText == null || context == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // The token comes from the field's window, so the field must be attached for this to
            // hide the keyboard.
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }
}
