/*
 * Shows a list of strings as editable rows and reports edits back as a whole list. Binding puts
 * the string into the row's EditText, then hooks a global layout listener on the activity's
 * content view. While the soft keyboard is up, that listener installs a TextWatcher that writes
 * each change into mList at the bound position. The watcher then posts the full list through
 * EventBusUtil with event code 7829367. Both listeners are stored on the holder so that a rebind
 * can detach the old ones first.
 */
package com.hc.juniu.adapter;

import android.app.Activity;
import android.graphics.Rect;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.hc.juniu.R;
import com.hc.juniu.eventbus.Event;
import com.hc.juniu.eventbus.EventBusUtil;

import java.util.ArrayList;
import java.util.List;

public class DistinguishListAdapter extends RecycleEasyAdapter<DistinguishListAdapter.MyViewHolder>{
    /**
     * Own copy of the strings; the constructor and upData copy into it, so later changes to the
     * caller's list are not seen here.
     */
    List<String> mList=new ArrayList<>();
    private Activity context;
    public DistinguishListAdapter(List<String> list, Activity context) {
        mList.addAll(list);
        this.context=context;
    }
    public void upData(List<String> list){
        if (mList!=null){
            mList.clear();
            notifyDataSetChanged();
        }
        mList.addAll(list);
        notifyDataSetChanged();
    }
    @Override
    public void whenBindViewHolder(MyViewHolder holder, int position) {
        String title = mList.get(position);
        // The old watcher is detached before setText so that filling the row is not taken as an
        // edit that posts the list again.
        holder.et_name.removeTextChangedListener(holder.watcher);
        holder.watcher = null;
        holder.et_name.setText(title);
        View decorView = context.getWindow().getDecorView();
        View rootView = decorView.findViewById(android.R.id.content);
        // Every bind replaces this row's layout listener, and every layout pass while the keyboard
        // is up replaces this row's TextWatcher.
        ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = () -> {
            boolean isKeyboardShown = isKeyboardShown(rootView);
            if (isKeyboardShown) {
                holder.et_name.removeTextChangedListener(holder.watcher);
                holder.watcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                            mList.set(position,holder.et_name.getText().toString());
                        EventBusUtil.sendEvent(new Event<Object>(7829367,mList));
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {

                    }
                };
                holder.et_name.addTextChangedListener(holder.watcher);
            }
        };

        if (holder.layoutListener != null) {
            rootView.getViewTreeObserver().removeOnGlobalLayoutListener(holder.layoutListener);
        }
        holder.layoutListener = globalLayoutListener;
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
    }
    /**
     * The keyboard counts as shown when the root view's bottom sits more than 100 dp below the
     * bottom of the visible window frame. At density 3.0 the limit is 300 px, so a 900 px gap
     * means shown and a 40 px gap means hidden.
     */
    private boolean isKeyboardShown(View rootView) {
        Rect r = new Rect();
        rootView.getWindowVisibleDisplayFrame(r);
        DisplayMetrics dm = rootView.getResources().getDisplayMetrics();
        int heightDiff = rootView.getBottom() - r.bottom;
        return heightDiff > 100 * dm.density;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.item_distinguish_list, null);
        return new MyViewHolder(view);
    }
    @Override
    public int getItemCount() {
        return mList.size();
    }
    public static class MyViewHolder extends RecyclerView.ViewHolder{
        EditText et_name;
        private LinearLayout ll_distinguish;
        TextWatcher watcher;
        ViewTreeObserver.OnGlobalLayoutListener layoutListener;
        public MyViewHolder(View view){
            super(view);
            et_name=view.findViewById(R.id.et_name);
            ll_distinguish=view.findViewById(R.id.ll_distinguish);
        }
    }
}
