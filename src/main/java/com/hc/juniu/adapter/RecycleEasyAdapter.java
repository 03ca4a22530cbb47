package com.hc.juniu.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Set;
import java.util.TreeSet;

/**
 * RecyclerView adapter that wires item clicks on holder.itemView and keeps the selection.
 * In CLICK mode a tap is reported to the click listener; in SINGLE_SELECT mode it selects the
 * item (one at a time, the first item by default); in MULTI_SELECT mode it toggles the item.
 * Subclasses bind their rows in whenBindViewHolder and read isSelected(position) there.
 */
public abstract class RecycleEasyAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    public enum SelectMode {
        CLICK, SINGLE_SELECT, MULTI_SELECT
    }

    /** What caused a multi-select change: a tap, setSelected or clearItemSelected. */
    public enum Operation {
        CLICK, SET, CLEAR
    }

    public interface OnItemClickListener {
        void onClicked(int position);
    }

    public interface OnItemLongClickListener {
        void onLongClicked(int position);
    }

    public interface OnItemSingleSelectListener {
        void onSelected(int position, boolean isSelected);
    }

    public interface OnItemMultiSelectListener {
        void onSelected(Operation operation, int position, boolean isSelected);
    }

    private SelectMode mSelectMode = SelectMode.CLICK;
    /**
     * Starts at 0, so the first row counts as selected until changed; -1 means nothing selected.
     */
    private int mSingleSelected = 0;
    /**
     * Positions are stored as plain indexes and are not shifted when rows are inserted or removed.
     */
    private final Set<Integer> mMultiSelected = new TreeSet<>();

    private OnItemClickListener mOnItemClickListener;
    private OnItemLongClickListener mOnItemLongClickListener;
    private OnItemSingleSelectListener mOnItemSingleSelectListener;
    private OnItemMultiSelectListener mOnItemMultiSelectListener;

    public abstract void whenBindViewHolder(VH holder, int position);

    @Override
    public void onBindViewHolder(VH holder, int position) {
        // The position is read at tap time, because the one passed to bind can be stale after rows
        // move.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = holder.getAdapterPosition();
                // NO_POSITION while the row is being removed or before layout; the tap is ignored.
                if (pos != RecyclerView.NO_POSITION) {
                    onItemClicked(pos);
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                int pos = holder.getAdapterPosition();
                if (mOnItemLongClickListener == null || pos == RecyclerView.NO_POSITION) {
                    // Returning false leaves the press unconsumed, so the click listener may still
                    // fire on release.
                    return false;
                }
                mOnItemLongClickListener.onLongClicked(pos);
                return true;
            }
        });
        whenBindViewHolder(holder, position);
    }

    private void onItemClicked(int position) {
        switch (mSelectMode) {
            case SINGLE_SELECT:
                // Tapping the item that is already selected changes nothing.
                if (position != mSingleSelected) {
                    selectSingle(position);
                }
                break;
            case MULTI_SELECT:
                if (mMultiSelected.contains(position)) {
                    // Set has no remove(int), so the int is boxed and removed as a value, not as
                    // an index.
                    mMultiSelected.remove(position);
                    notifyItemChanged(position);
                    notifyMultiSelected(Operation.CLICK, position, false);
                } else {
                    mMultiSelected.add(position);
                    notifyItemChanged(position);
                    notifyMultiSelected(Operation.CLICK, position, true);
                }
                break;
            default:
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onClicked(position);
                }
                break;
        }
    }

    private void selectSingle(int position) {
        int old = mSingleSelected;
        mSingleSelected = position;
        // old may be -1 or past the end after the list shrank; such a position is not redrawn.
        if (old >= 0 && old < getItemCount()) {
            notifyItemChanged(old);
        }
        if (position >= 0 && position < getItemCount()) {
            notifyItemChanged(position);
        }
        if (mOnItemSingleSelectListener != null) {
            // Only the new position is reported, always as selected; the row that lost the
            // selection is not reported.
            mOnItemSingleSelectListener.onSelected(position, true);
        }
    }

    private void notifyMultiSelected(Operation operation, int position, boolean isSelected) {
        if (mOnItemMultiSelectListener != null) {
            mOnItemMultiSelectListener.onSelected(operation, position, isSelected);
        }
    }

    /** Redraws every row, since rows show or hide their selection marks by mode. */
    public void setSelectMode(SelectMode selectMode) {
        mSelectMode = selectMode;
        notifyDataSetChanged();
    }

    public SelectMode getSelectMode() {
        return mSelectMode;
    }

    public boolean isSelected(int position) {
        switch (mSelectMode) {
            case SINGLE_SELECT:
                return position == mSingleSelected;
            case MULTI_SELECT:
                return mMultiSelected.contains(position);
            default:
                return false;
        }
    }

    /**
     * Selects the given positions as if tapped, and reports each newly selected one to the
     * listener of the current mode. In single-select mode the last position wins.
     */
    public void setSelected(int... positions) {
        for (int position : positions) {
            if (mSelectMode == SelectMode.MULTI_SELECT) {
                // add returns false for a position already selected, so repeats are neither
                // redrawn nor reported.
                if (mMultiSelected.add(position)) {
                    notifyItemChanged(position);
                    notifyMultiSelected(Operation.SET, position, true);
                }
            } else {
                // In CLICK mode this still moves the single selection, though isSelected ignores
                // it there.
                selectSingle(position);
            }
        }
    }

    /** Sets the single selection without redrawing or notifying; -1 means nothing selected. */
    public void setSingleSelected(int position) {
        // Unlike setSelected, no row is redrawn, so the caller must refresh the rows.
        mSingleSelected = position;
    }

    /** The single-select position, or -1 when nothing is selected. */
    public int getSingleSelected() {
        return mSingleSelected;
    }

    /** Selects every row for multi-select; the listener is not called. */
    public void selectAll() {
        // Fills the multi-select set whatever the current mode.
        for (int i = 0; i < getItemCount(); i++) {
            mMultiSelected.add(i);
        }
        notifyDataSetChanged();
    }

    /** Drops every selection; the listeners are not called. */
    public void clearSelected() {
        mMultiSelected.clear();
        mSingleSelected = -1;
        notifyDataSetChanged();
    }

    /** Deselects one multi-select row and reports it to the listener as deselected. */
    public void clearItemSelected(int position) {
        if (mMultiSelected.remove(position)) {
            notifyItemChanged(position);
            notifyMultiSelected(Operation.CLEAR, position, false);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        mOnItemLongClickListener = listener;
    }

    public void setOnItemSingleSelectListener(OnItemSingleSelectListener listener) {
        mOnItemSingleSelectListener = listener;
    }

    public void setOnItemMultiSelectListener(OnItemMultiSelectListener listener) {
        mOnItemMultiSelectListener = listener;
    }
}
