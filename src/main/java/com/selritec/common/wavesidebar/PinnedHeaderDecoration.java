/*
 * Draws a detached, bound copy of a header row over the top of a RecyclerView in onDrawOver. Each
 * frame it follows the list's current adapter with a data observer that drops the cached copy on
 * any change, finds the nearest pinned position at or above the first child, builds or reuses that
 * copy, and shifts it up by however far the next pinned row has entered its height. Rows count as
 * headers only for view types given a creator through registerTypePinnedHeader.
 */
package com.selritec.common.wavesidebar;

import android.graphics.Canvas;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Keeps the current section header pinned at the top of a RecyclerView. Rows whose view type is
 * registered (and whose creator agrees) are headers; the nearest header at or above the first
 * visible row is drawn over the list's top, and the next header pushes it up as it arrives.
 */
public class PinnedHeaderDecoration extends RecyclerView.ItemDecoration {

    public interface PinnedHeaderCreator {
        /** Whether the row at adapterPosition should be pinned. */
        boolean create(RecyclerView parent, int adapterPosition);
    }

    /**
     * Keyed by view type; registering a type again replaces its creator.
     */
    private final SparseArray<PinnedHeaderCreator> mCreators = new SparseArray<>();
    /**
     * The adapter our observer sits on, kept so it can be unregistered when the list's adapter is
     * swapped.
     */
    private RecyclerView.Adapter mAdapter;
    private View mHeaderView;
    /**
     * Position the cached view was bound for; NO_POSITION means nothing cached.
     */
    private int mHeaderPosition = RecyclerView.NO_POSITION;
    /**
     * Any change may shift positions or alter the bound data, so every notification forces a
     * rebuild on the next draw.
     */
    private final RecyclerView.AdapterDataObserver mObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            resetHeader();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            resetHeader();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            resetHeader();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            resetHeader();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            resetHeader();
        }
    };

    public void registerTypePinnedHeader(int itemType, PinnedHeaderCreator creator) {
        mCreators.put(itemType, creator);
        // A new creator can change which rows are headers, so the cached copy is dropped.
        resetHeader();
    }

    private void resetHeader() {
        mHeaderView = null;
        mHeaderPosition = RecyclerView.NO_POSITION;
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.Adapter adapter = parent.getAdapter();
        // Compared by reference each frame, since the decoration has no other hook for an adapter
        // swap.
        if (adapter != mAdapter) {
            if (mAdapter != null) {
                mAdapter.unregisterAdapterDataObserver(mObserver);
            }
            mAdapter = adapter;
            if (mAdapter != null) {
                mAdapter.registerAdapterDataObserver(mObserver);
            }
            resetHeader();
        }
        if (adapter == null || parent.getChildCount() == 0 || mCreators.size() == 0) {
            return;
        }
        int first = parent.getChildAdapterPosition(parent.getChildAt(0));
        // NO_POSITION for a child with no adapter position, e.g. one being removed.
        if (first == RecyclerView.NO_POSITION) {
            return;
        }
        int headerPosition = RecyclerView.NO_POSITION;
        // Walks back from the first child, e.g. first 7 with headers at 0 and 5 gives 5; with no
        // header at or above it nothing is drawn.
        for (int p = first; p >= 0; p--) {
            if (isPinned(parent, adapter, p)) {
                headerPosition = p;
                break;
            }
        }
        if (headerPosition == RecyclerView.NO_POSITION) {
            return;
        }
        View header = getHeaderView(parent, adapter, headerPosition);
        int headerHeight = header.getHeight();

        // The next header pushes the pinned one up once it reaches it.
        int offset = 0;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            // Only the first later header among the children counts. E.g. header height 40 and its
            // top 25 px below the padding give offset -15, so the pinned copy's bottom meets it.
            if (position > headerPosition && isPinned(parent, adapter, position)) {
                int top = child.getTop() - parent.getPaddingTop();
                if (top < headerHeight) {
                    offset = top - headerHeight;
                }
                break;
            }
        }

        // Save and restore keep the translation and clip from leaking into later drawing.
        c.save();
        c.translate(parent.getPaddingLeft(), parent.getPaddingTop() + offset);
        c.clipRect(0, 0, header.getWidth(), headerHeight);
        header.draw(c);
        c.restore();
    }

    private boolean isPinned(RecyclerView parent, RecyclerView.Adapter adapter, int position) {
        // Guards positions beyond the current item count.
        if (position < 0 || position >= adapter.getItemCount()) {
            return false;
        }
        PinnedHeaderCreator creator = mCreators.get(adapter.getItemViewType(position));
        return creator != null && creator.create(parent, position);
    }

    /** Builds, binds and lays out a copy of the header row, reused while the position holds. */
    @SuppressWarnings("unchecked")
    private View getHeaderView(RecyclerView parent, RecyclerView.Adapter adapter, int position) {
        if (mHeaderView != null && mHeaderPosition == position) {
            return mHeaderView;
        }
        // Runs the adapter's own create and bind on a holder that is never attached to the list.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(parent, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        View view = holder.itemView;
        int width = parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // A fixed layout height is used exactly; match or wrap heights are not positive, so the
        // row is measured at its natural height.
        int heightSpec = lp != null && lp.height > 0
                ? View.MeasureSpec.makeMeasureSpec(lp.height, View.MeasureSpec.EXACTLY)
                : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), heightSpec);
        // Laid out at 0,0 because the canvas is translated to the list's padding before drawing.
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        mHeaderView = view;
        mHeaderPosition = position;
        return view;
    }
}
