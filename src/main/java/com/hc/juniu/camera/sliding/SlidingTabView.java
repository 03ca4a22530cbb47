package com.hc.juniu.camera.sliding;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

/**
 * Horizontal strip of camera mode tabs. The selected tab is scrolled to the centre; tapping a tab
 * selects it unless the adapter's onClickBefore refuses, and a swipe selects the tab left nearest
 * the centre. Swipes are reported to the listener, which may lock them with setEnableScroll.
 */
public class SlidingTabView extends HorizontalScrollView {

    public interface OnSlidingScrollListener {
        /** A swipe has begun; setEnableScroll(false) here cancels it. */
        void onScrollStart();

        /** A swipe has ended and its tab is selected. */
        void onScrollEnd();
    }

    private final LinearLayout mContainer;
    private final int mTouchSlop;
    private SlidingTabAdapter mAdapter;
    private OnSlidingScrollListener mListener;
    private boolean mEnableScroll = true;
    private boolean mDragging;
    private float mDownX;

    public SlidingTabView(Context context) {
        this(context, null);
    }

    public SlidingTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mContainer = new LinearLayout(context);
        mContainer.setOrientation(LinearLayout.HORIZONTAL);
        mContainer.setGravity(Gravity.CENTER_VERTICAL);
        addView(mContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setAdapter(SlidingTabAdapter adapter) {
        mAdapter = adapter;
        // Attach first, so that setData and setSelected made through the adapter from now on reach
        // this view.
        adapter.attach(this);
        rebuild();
        // Shows a selection made before the adapter was attached.
        if (adapter.getSelected() >= 0) {
            showSelected(adapter.getSelected());
        }
    }

    public void setListener(OnSlidingScrollListener listener) {
        mListener = listener;
    }

    /** When false, swipes on the strip are ignored. */
    public void setEnableScroll(boolean enable) {
        mEnableScroll = enable;
    }

    /** Inflates one view per item, all in the normal state. */
    void rebuild() {
        // Needs mAdapter to be set. It is called only from setAdapter and from the adapter after
        // attach.
        mContainer.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = 0; i < mAdapter.getCount(); i++) {
            final int position = i;
            View item = inflater.inflate(mAdapter.getLayoutID(), mContainer, false);
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!mAdapter.onClickBefore()) {
                        mAdapter.setSelected(position);
                    }
                }
            });
            mContainer.addView(item);
            // Called after addView, so the item already has its parent when it is styled.
            mAdapter.onNormalView(item, position);
        }
    }

    /** Restyles every item for the new selection and centres the selected one. */
    void showSelected(final int position) {
        for (int i = 0; i < mContainer.getChildCount(); i++) {
            if (i != position) {
                mAdapter.onNormalView(mContainer.getChildAt(i), i);
            }
        }
        // A position without a child is not styled, but centre is still scheduled and guards it
        // again.
        if (position < mContainer.getChildCount()) {
            mAdapter.onSelectedView(mContainer.getChildAt(position), position);
        }
        centre(position);
    }

    /** Scrolls the item at position to the middle, after layout as its size may just have changed. */
    private void centre(final int position) {
        // Posted so the scroll uses the widths after the restyled items have been laid out.
        post(new Runnable() {
            @Override
            public void run() {
                if (position < mContainer.getChildCount()) {
                    View item = mContainer.getChildAt(position);
                    // Example: an item with left 700 and width 100 in a 400 wide strip scrolls to
                    // 550, putting its middle (750) at 550 + 200.
                    smoothScrollTo(item.getLeft() + item.getWidth() / 2 - getWidth() / 2, 0);
                }
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Half a width of padding on each side lets the first and last tabs reach the centre.
        int half = MeasureSpec.getSize(widthMeasureSpec) / 2;
        // Padding is set only when it changes, since setPadding asks for another layout.
        if (mContainer.getPaddingLeft() != half) {
            mContainer.setPadding(half, 0, half, 0);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A new width moves the centre, so the selected tab is centred again.
        if (mAdapter != null && mAdapter.getSelected() >= 0) {
            centre(mAdapter.getSelected());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Tracked here as well as in onTouchEvent, because moves reach only this method while a
        // child tab holds the gesture. mDragging keeps onScrollStart to once per swipe.
        trackDrag(ev);
        // While scrolling is locked, a swipe is not taken from the tab under the finger.
        if (mDragging && !mEnableScroll) {
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        trackDrag(ev);
        if (!mEnableScroll && ev.getActionMasked() != MotionEvent.ACTION_DOWN) {
            // Keep the gesture, but do not scroll. The down event still reaches the scroll view so
            // that a swipe unlocked in onScrollStart can scroll.
            return true;
        }
        boolean handled = super.onTouchEvent(ev);
        int action = ev.getActionMasked();
        // Only a swipe snaps. A tap with no drag leaves selection to the tab's click listener.
        if (mDragging && (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)) {
            mDragging = false;
            // Selection comes first, so onScrollEnd sees the new tab.
            selectNearestToCentre();
            if (mListener != null) {
                mListener.onScrollEnd();
            }
        }
        return handled;
    }

    /** The strip snaps to a tab instead of flinging. */
    @Override
    public void fling(int velocityX) {
    }

    /** Notes the start of a swipe once the finger moves past the touch slop. */
    private void trackDrag(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // The touch slop is in pixels from the view configuration. Only the distance from
                // the down point counts.
                if (!mDragging && Math.abs(ev.getX() - mDownX) > mTouchSlop) {
                    mDragging = true;
                    if (mListener != null) {
                        mListener.onScrollStart();
                    }
                }
                break;
            default:
                break;
        }
    }

    private void selectNearestToCentre() {
        if (mAdapter == null || mContainer.getChildCount() == 0) {
            return;
        }
        // Children's lefts are relative to the container, which sits at x 0, so they compare
        // directly with the scrolled centre.
        int centre = getScrollX() + getWidth() / 2;
        int nearest = 0;
        int best = Integer.MAX_VALUE;
        for (int i = 0; i < mContainer.getChildCount(); i++) {
            View item = mContainer.getChildAt(i);
            int distance = Math.abs(item.getLeft() + item.getWidth() / 2 - centre);
            // Strict less-than keeps the left tab on a tie.
            if (distance < best) {
                best = distance;
                nearest = i;
            }
        }
        mAdapter.setSelected(nearest);
    }
}
