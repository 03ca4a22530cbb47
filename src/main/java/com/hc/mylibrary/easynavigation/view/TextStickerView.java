/*
 * Keeps the sticker as a centre point, a scale and an angle. onDraw rebuilds the unscaled box
 * around the centre from the text's measured lines, draws it turned and scaled on the canvas, and
 * places the corner button from the same numbers. onTouchEvent reads those fields back: a down on
 * the button starts turning and resizing, a down in the box starts a drag or a tap, and a down
 * elsewhere is refused. Until isFirst is cleared, onDraw recomputes the centre from setPadding's
 * start position on every frame.
 */
package com.hc.mylibrary.easynavigation.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.hc.mylibrary.R;

/**
 * A text sticker (watermark) drawn over a picture: drag it to move it, drag the corner button to
 * turn and resize it, tap it to edit the text in the bound EditText. The help box and button are
 * only drawn while shown, so a capture of the view after setShowHelpBox(false) holds just the text.
 */
public class TextStickerView extends View {
    private static final int IDLE_MODE = 0;
    private static final int MOVE_MODE = 1;
    private static final int ROTATE_MODE = 2;
    private static final float MIN_SCALE = 0.3f;
    private static final float MAX_SCALE = 6f;

    /**
     * True until the sticker is edited, moved or turned; meanwhile its box stays anchored at the
     * start position set by setPadding, whatever the text length.
     */
    public boolean isFirst = true;

    private String mText = "";
    private final TextPaint mTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mHelpPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mHelpFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * May be null if decoding fails; the button is then not drawn, but its touch rectangle is
     * still sized from a 12dp fallback.
     */
    private final Bitmap mRotateBitmap;
    private final RectF mRotateDstRect = new RectF();
    /**
     * Box around the text at scale 1, centred on mCenterX/mCenterY; isInBox scales a copy of it.
     */
    private final RectF mBoxRect = new RectF();
    /**
     * Reused by isInBox to turn the touch point back; it holds whole pixels only.
     */
    private final Point mPoint = new Point();
    private final float mBoxPadding;
    private final float mButtonHalf;
    /**
     * Distance a finger must travel before a press in the box counts as a drag rather than a tap.
     */
    private final int mTouchSlop;

    private EditText mEditText;
    private boolean isShowHelpBox = true;
    private int mStartX;
    private int mStartY;
    /**
     * Centre of the sticker in view pixels; both rotation and scale are taken about it.
     */
    private float mCenterX;
    private float mCenterY;
    private float mScale = 1f;
    private float mRotateAngle = 0f;

    private int mCurrentMode = IDLE_MODE;
    private float mLastX;
    private float mLastY;
    private float mDownX;
    private float mDownY;
    private boolean mMoved;
    /**
     * The four mStart fields hold the state at the ACTION_DOWN on the button; each move is
     * measured against them, not against the previous move, so errors do not add up.
     */
    private float mStartDistance;
    private float mStartAngle;
    private float mStartScale;
    private float mStartRotate;

    public TextStickerView(Context context) {
        this(context, null);
    }

    public TextStickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextStickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        mBoxPadding = 8 * density;
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        mTextPaint.setColor(Color.BLACK);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        // 18 scaled pixels, so the default follows the user's font size setting.
        mTextPaint.setTextSize(18 * context.getResources().getDisplayMetrics().scaledDensity);

        mHelpPaint.setColor(Color.WHITE);
        mHelpPaint.setStyle(Paint.Style.STROKE);
        mHelpPaint.setStrokeWidth(2 * density);
        mHelpFillPaint.setColor(Color.BLACK);
        mHelpFillPaint.setStyle(Paint.Style.FILL);
        mHelpFillPaint.setAlpha(50);

        mRotateBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_water_rotate);
        // Half of the button's side; the button is a square around the box corner.
        mButtonHalf = mRotateBitmap != null ? mRotateBitmap.getWidth() / 2f : 12 * density;
    }

    public void setText(String text) {
        // null becomes empty, so onDraw's split always has a string to work on.
        mText = text == null ? "" : text;
        invalidate();
    }

    public void setTextColor(int color) {
        mTextPaint.setColor(color);
        invalidate();
    }

    /** Text size in pixels. */
    public void setTextSize(float size) {
        mTextPaint.setTextSize(size);
        invalidate();
    }

    /** Start position: the help box's top-left corner sits x, y pixels from the view's top-left. */
    public void setPadding(int x, int y) {
        mStartX = x;
        mStartY = y;
        invalidate();
    }

    /** The field whose text the sticker shows; tapping the sticker focuses it. */
    public void setEditText(EditText editText) {
        mEditText = editText;
    }

    public void setShowHelpBox(boolean showHelpBox) {
        isShowHelpBox = showHelpBox;
        invalidate();
    }

    /**
     * true shows the help box, focuses the bound EditText and opens the keyboard; false clears the
     * focus and closes the keyboard.
     */
    public void getFocus(boolean focus) {
        if (focus) {
            isShowHelpBox = true;
            invalidate();
        }
        if (mEditText == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (focus) {
            mEditText.requestFocus();
            // Puts the cursor after the existing text.
            mEditText.setSelection(mEditText.getText().length());
            if (imm != null) {
                imm.showSoftInput(mEditText, InputMethodManager.SHOW_IMPLICIT);
            }
        } else {
            mEditText.clearFocus();
            if (imm != null) {
                imm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Limit -1 keeps trailing empty strings, so a trailing newline adds an empty line and
        // grows the box.
        String[] lines = mText.split("\n", -1);
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        float lineHeight = fm.descent - fm.ascent;
        float textWidth = 0;
        for (String line : lines) {
            textWidth = Math.max(textWidth, mTextPaint.measureText(line));
        }
        float halfW = textWidth / 2 + mBoxPadding;
        float halfH = lineHeight * lines.length / 2 + mBoxPadding;
        if (isFirst) {
            // With that box, scale 1 and a start of (20, 30), the centre is (86, 86), which puts
            // the scaled box's top-left exactly at the start position.
            mCenterX = mStartX + halfW * mScale;
            mCenterY = mStartY + halfH * mScale;
        }
        // Unscaled box; the canvas scale below sizes it.
        mBoxRect.set(mCenterX - halfW, mCenterY - halfH, mCenterX + halfW, mCenterY + halfH);

        canvas.save();
        canvas.rotate(mRotateAngle, mCenterX, mCenterY);
        canvas.scale(mScale, mScale, mCenterX, mCenterY);
        if (isShowHelpBox) {
            canvas.drawRoundRect(mBoxRect, 10, 10, mHelpFillPaint);
            canvas.drawRoundRect(mBoxRect, 10, 10, mHelpPaint);
        }
        // ascent is negative, so subtracting it puts the first line's top at the inner padding
        // edge.
        float baseline = mBoxRect.top + mBoxPadding - fm.ascent;
        for (String line : lines) {
            canvas.drawText(line, mCenterX, baseline, mTextPaint);
            baseline += lineHeight;
        }
        // Restoring before the button keeps the button unscaled and unturned, so its size on
        // screen never changes.
        canvas.restore();

        // The button sits on the scaled box's bottom-right corner, turned with the box.
        float half = mButtonHalf;
        float cornerX = mCenterX + halfW * mScale;
        float cornerY = mCenterY + halfH * mScale;
        mRotateDstRect.set(cornerX - half, cornerY - half, cornerX + half, cornerY + half);
        // Only the button's centre is turned about the sticker's centre; the bitmap itself stays
        // upright. This rectangle is also the button's touch area in onTouchEvent, so it reflects
        // the last draw.
        RectUtil.rotateRect(mRotateDstRect, mCenterX, mCenterY, mRotateAngle);
        if (isShowHelpBox && mRotateBitmap != null) {
            canvas.drawBitmap(mRotateBitmap, null, mRotateDstRect, null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The button is checked first, so a press where button and box overlap turns
                // rather than drags. The button reacts only while the help box is shown, but the
                // box reacts either way.
                if (isShowHelpBox && mRotateDstRect.contains(x, y)) {
                    mCurrentMode = ROTATE_MODE;
                    mStartDistance = (float) Math.hypot(x - mCenterX, y - mCenterY);
                    mStartAngle = angleTo(x, y);
                    mStartScale = mScale;
                    mStartRotate = mRotateAngle;
                } else if (isInBox(x, y)) {
                    mCurrentMode = MOVE_MODE;
                    mDownX = x;
                    mDownY = y;
                    mMoved = false;
                } else {
                    mCurrentMode = IDLE_MODE;
                    // Refusing the down means this view gets no more events from the gesture, so
                    // touches outside pass to the views beneath.
                    return false;
                }
                mLastX = x;
                mLastY = y;
                if (getParent() != null) {
                    // Keeps a parent scroller or pager from stealing a drag that started on the
                    // sticker.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mCurrentMode == MOVE_MODE) {
                    // Once past the slop, mMoved stays true for the rest of the gesture, so no tap
                    // fires on ACTION_UP.
                    if (!mMoved && Math.hypot(x - mDownX, y - mDownY) > mTouchSlop) {
                        mMoved = true;
                    }
                    if (mMoved) {
                        isFirst = false;
                        // Moves by the step since the last event; the first moved step starts at
                        // the last event before the slop was passed, not at the down point.
                        mCenterX += x - mLastX;
                        mCenterY += y - mLastY;
                        invalidate();
                    }
                } else if (mCurrentMode == ROTATE_MODE && mStartDistance > 0) {
                    isFirst = false;
                    float distance = (float) Math.hypot(x - mCenterX, y - mCenterY);
                    // The ratio of distances gives the new size: e.g. a start distance of 100 at
                    // scale 1 and a finger now 150 away give 1.5, kept within 0.3 to 6.
                    mScale = Math.max(MIN_SCALE, Math.min(MAX_SCALE, mStartScale * distance / mStartDistance));
                    // atan2 in screen coordinates (y down) grows clockwise, as canvas.rotate does;
                    // when the finger crosses the ±180 degree line the angle jumps by 360, which
                    // draws the same.
                    mRotateAngle = mStartRotate + angleTo(x, y) - mStartAngle;
                    invalidate();
                }
                mLastX = x;
                mLastY = y;
                return true;
            case MotionEvent.ACTION_UP:
                // A press in the box that never passed the slop is a tap: it shows the help box
                // and opens the editor.
                if (mCurrentMode == MOVE_MODE && !mMoved) {
                    getFocus(true);
                }
                // fall through
            case MotionEvent.ACTION_CANCEL:
                mCurrentMode = IDLE_MODE;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                return true;
        }
        return true;
    }

    /** The touch is turned back by the sticker's angle and tested against the scaled box. */
    private boolean isInBox(float x, float y) {
        // Truncates to whole pixels before turning; rotatePoint then rounds.
        mPoint.set((int) x, (int) y);
        RectUtil.rotatePoint(mPoint, mCenterX, mCenterY, -mRotateAngle);
        RectF scaled = new RectF(mBoxRect);
        // mBoxRect is centred on mCenterX/mCenterY, so scaling it about its own centre matches the
        // canvas scale in onDraw.
        RectUtil.scaleRect(scaled, mScale);
        return scaled.contains(mPoint.x, mPoint.y);
    }

    private float angleTo(float x, float y) {
        return (float) Math.toDegrees(Math.atan2(y - mCenterY, x - mCenterX));
    }
}
