package com.hc.juniu.tool;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;

import androidx.core.content.ContextCompat;

import com.hc.juniu.http.AppHolder;

/**
 * Builds styled text piece by piece: append a piece, then style it with the setters, which apply
 * to the piece appended last. create() returns the text.
 */
public class SpanUtils {

    private final SpannableStringBuilder mBuilder = new SpannableStringBuilder();

    private CharSequence mText;
    private int mForegroundColor;
    private boolean mHasForegroundColor;
    private ClickableSpan mClickSpan;

    public SpanUtils append(CharSequence text) {
        // The previous piece gets its styles only now, which is why setters called after append
        // affect that piece.
        applyLast();
        mText = text;
        return this;
    }

    public SpanUtils setForegroundColorRes(int colorRes) {
        mForegroundColor = ContextCompat.getColor(AppHolder.getInstance(), colorRes);
        mHasForegroundColor = true;
        return this;
    }

    /** Needs LinkMovementMethod on the TextView to receive taps. */
    public SpanUtils setClickSpan(ClickableSpan clickSpan) {
        mClickSpan = clickSpan;
        return this;
    }

    public SpannableStringBuilder create() {
        // The same builder is returned each time; appending after create changes text already
        // handed out.
        applyLast();
        return mBuilder;
    }

    private void applyLast() {
        // Styles set before the first append are not reset here, so they carry over to the first
        // piece.
        if (mText == null) {
            return;
        }
        int start = mBuilder.length();
        mBuilder.append(mText);
        int end = mBuilder.length();
        // The click span goes first so that the colour span, drawn after it, wins over the
        // default link colour.
        if (mClickSpan != null) {
            mBuilder.setSpan(mClickSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (mHasForegroundColor) {
            mBuilder.setSpan(new ForegroundColorSpan(mForegroundColor), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // The reset keeps one piece's styles from leaking into the next.
        mText = null;
        mHasForegroundColor = false;
        mClickSpan = null;
    }
}
