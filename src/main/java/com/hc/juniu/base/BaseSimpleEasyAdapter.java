/*
 * Shows a list of T in a RecyclerView with one layout. setData copies the items into mList, and
 * getItemCount and whenBindViewHolder read from that list. Each new row is inflated from
 * getLayoutId() and wrapped in a holder built by reflection from the VH type argument the subclass
 * gives.
 */
package com.hc.juniu.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.hc.juniu.adapter.RecycleEasyAdapter;

import java.lang.reflect.Constructor;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * List adapter for one item layout. Subclasses name the layout and bind one item; the holder is
 * built from the VH type argument through its (View) constructor.
 */
public abstract class BaseSimpleEasyAdapter<T, VH extends RecyclerView.ViewHolder> extends RecycleEasyAdapter<VH> {

    /**
     * The adapter's own copy of the items. getList hands out this same list, so changes made
     * through it show only after a notify call.
     */
    private final List<T> mList = new ArrayList<>();

    protected abstract int getLayoutId();

    protected abstract void bindViewHolder(VH holder, int position, T item);

    /** Replaces the items with a copy of the given list. */
    public void setData(List<T> list) {
        mList.clear();
        if (list != null) {
            mList.addAll(list);
        }
        notifyDataSetChanged();
    }

    public List<T> getList() {
        return mList;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself; the parent is still
        // passed so the layout's params are read.
        View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(), parent, false);
        return newViewHolder(view);
    }

    @Override
    public void whenBindViewHolder(VH holder, int position) {
        bindViewHolder(holder, position, mList.get(position));
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @SuppressWarnings("unchecked")
    private VH newViewHolder(View view) {
        Class<?> vhClass = findViewHolderClass();
        try {
            // Needs a constructor taking exactly one View. A non-static inner holder class has
            // none, because its hidden first parameter is the outer instance, so it ends in the
            // IllegalStateException below. setAccessible lets a private constructor be used.
            Constructor<?> constructor = vhClass.getDeclaredConstructor(View.class);
            constructor.setAccessible(true);
            return (VH) constructor.newInstance(view);
        } catch (Exception e) {
            throw new IllegalStateException("Cannot build " + vhClass.getName() + "(View)", e);
        }
    }

    /** Walks up from the concrete class to the type arguments given to this class. */
    private Class<?> findViewHolderClass() {
        Class<?> cls = getClass();
        while (cls != null && cls.getSuperclass() != BaseSimpleEasyAdapter.class) {
            cls = cls.getSuperclass();
        }
        if (cls != null) {
            Type type = cls.getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                // Index 1 is VH. For class A extends BaseSimpleEasyAdapter<String, MyHolder>, the
                // loop stops at A and this yields MyHolder. A type variable here matches neither
                // branch and fails below.
                Type vhType = ((ParameterizedType) type).getActualTypeArguments()[1];
                if (vhType instanceof Class) {
                    return (Class<?>) vhType;
                }
                if (vhType instanceof ParameterizedType) {
                    return (Class<?>) ((ParameterizedType) vhType).getRawType();
                }
            }
        }
        throw new IllegalStateException(getClass().getName() + " must name its view holder class");
    }
}
