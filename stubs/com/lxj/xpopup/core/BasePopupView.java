/* Stand-in for XPopup (com.lxj.xpopup), which no registry serves: the base popup. show() lays the
 * popup over the activity's content (android.R.id.content) on a dimmed full-screen overlay;
 * dismiss() removes it again. Written from the project's callers. */
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import com.lxj.xpopup.animator.PopupAnimator;

public abstract class BasePopupView extends FrameLayout {
    private static final int DIM_COLOR = 0x7F000000;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /** Holds the impl layout; sized and placed by the subclass hooks on first show. */
    private final SizedFrame contentView;
    private boolean created;
    private boolean dismissOnTouchOutside = true;

    public BasePopupView(Context context) {
        super(context);
        setBackgroundColor(DIM_COLOR);
        contentView = new SizedFrame(context);
        // Clickable, so touches inside the popup never reach the dim area below.
        contentView.setClickable(true);
        if (Build.VERSION.SDK_INT >= 21) {
            // Keeps the overlay above views of the activity that have an elevation.
            setOutlineProvider(null);
            setElevation(1000f);
        }
    }

    /** Set by XPopup.Builder; when true (the default) a tap on the dim area dismisses. */
    public void setDismissOnTouchOutside(boolean dismissOnTouchOutside) {
        this.dismissOnTouchOutside = dismissOnTouchOutside;
    }

    /**
     * Adds the popup over the activity. The first call inflates the impl layout and runs
     * onCreate(); every call runs onShow(). Showing a popup that is already shown does nothing.
     */
    public BasePopupView show() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post(this::show);
            return this;
        }
        if (getParent() != null) {
            return this;
        }
        Activity activity = findActivity(getContext());
        if (activity == null) {
            throw new IllegalStateException("A popup needs an Activity context");
        }
        ViewGroup host = activity.findViewById(android.R.id.content);
        if (!created) {
            created = true;
            int width = getPopupWidth() > 0 ? getPopupWidth() : defaultPopupWidth();
            int height = getPopupHeight() > 0 ? getPopupHeight() : LayoutParams.WRAP_CONTENT;
            addView(contentView, new LayoutParams(width, height, popupGravity()));
            contentView.maxWidth = getMaxWidth();
            contentView.maxHeight = getMaxHeight();
            View impl = createImplView(contentView);
            if (impl != null) {
                contentView.addView(impl);
            }
            onCreate();
        }
        host.addView(this, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        onShow();
        return this;
    }

    /** Removes the popup (hiding the soft keyboard it may have opened), then runs onDismiss(). */
    public void dismiss() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post(this::dismiss);
            return;
        }
        ViewGroup parent = (ViewGroup) getParent();
        if (parent == null) {
            return;
        }
        if (findFocus() != null) {
            InputMethodManager imm = (InputMethodManager) getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(getWindowToken(), 0);
            }
        }
        parent.removeView(this);
        onDismiss();
    }

    /** Dismisses after delay ms; may be called from any thread. */
    public void delayDismiss(long delay) {
        mainHandler.postDelayed(this::dismiss, delay);
    }

    /** Dismisses after delay ms, then runs runnable (if not null) on the main thread. */
    public void delayDismissWith(long delay, final Runnable runnable) {
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismiss();
                if (runnable != null) {
                    runnable.run();
                }
            }
        }, delay);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only touches outside the popup get here; all are consumed so the activity below
        // stays untouched while the popup is shown.
        if (event.getActionMasked() == MotionEvent.ACTION_UP && dismissOnTouchOutside) {
            dismiss();
        }
        return true;
    }

    /** The layout shown inside the popup; 0 when createImplView builds the views in code. */
    protected int getImplLayoutId() {
        return 0;
    }

    /** Creates the popup's views; by default inflates getImplLayoutId(). */
    protected View createImplView(ViewGroup container) {
        int layoutId = getImplLayoutId();
        if (layoutId == 0) {
            return null;
        }
        return LayoutInflater.from(getContext()).inflate(layoutId, container, false);
    }

    /** Runs once, on the first show, after the impl layout is in place. */
    protected void onCreate() {
    }

    /** Runs on every show, after the popup has been added. */
    protected void onShow() {
    }

    /** Runs on every dismiss, after the popup has been removed. */
    protected void onDismiss() {
    }

    /** Upper bound for the popup's height in px; 0 means none. */
    protected int getMaxHeight() {
        return 0;
    }

    /** Upper bound for the popup's width in px; 0 means none. */
    protected int getMaxWidth() {
        return 0;
    }

    /** Exact popup width in px; 0 means the default for the popup type. */
    protected int getPopupWidth() {
        return 0;
    }

    /** Exact popup height in px; 0 means wrap the content. */
    protected int getPopupHeight() {
        return 0;
    }

    /** The stand-in does not animate, so the default is null. */
    protected PopupAnimator getPopupAnimator() {
        // show() never calls this, so an override is ignored as well; XPopup runs the returned
        // animator on show and on dismiss.
        return null;
    }

    int popupGravity() {
        return Gravity.CENTER;
    }

    int defaultPopupWidth() {
        return LayoutParams.WRAP_CONTENT;
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** A FrameLayout that never measures larger than maxWidth/maxHeight when those are > 0. */
    private static final class SizedFrame extends FrameLayout {
        int maxWidth;
        int maxHeight;

        SizedFrame(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(cap(widthMeasureSpec, maxWidth), cap(heightMeasureSpec, maxHeight));
        }

        private static int cap(int spec, int max) {
            if (max <= 0) {
                return spec;
            }
            int mode = MeasureSpec.getMode(spec);
            int size = MeasureSpec.getSize(spec);
            if (mode == MeasureSpec.UNSPECIFIED || size > max) {
                return MeasureSpec.makeMeasureSpec(max,
                        mode == MeasureSpec.EXACTLY ? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST);
            }
            return spec;
        }
    }
}
