/*
 * Lists search results as a name plus a bracketed category, with the category coloured by which of
 * four fixed labels it matches. mode chooses between two row layouts, and both must provide
 * tv_name, tv_mode and line. The adapter keeps the caller's list itself rather than a copy, so
 * update empties that same list before refilling it, and getList returns it.
 */
package com.selritec.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hc.juniu.R;
import com.hc.juniu.adapter.RecycleEasyAdapter;
import com.selritec.model.RubbishBean;

import java.util.List;

public class SearchRubbishListAdapter extends RecycleEasyAdapter<SearchRubbishListAdapter.MyViewHolder> {

    private List<RubbishBean> mFileList;
    private Context context;
    /**
     * A mode of 0 selects the plain list layout, and any other value selects the photo list
     * layout.
     */
    int mode;
    int color0,color1,color2,color3;

    public SearchRubbishListAdapter(List<RubbishBean> list, Context context, int mode) {
        mFileList = list;
        this.mode = mode;
        this.context = context;
        // The four colours are looked up once here instead of on every bind.
        color0 = context.getResources().getColor(R.color.rubbish_color0);
        color1 = context.getResources().getColor(R.color.rubbish_color1);
        color2 = context.getResources().getColor(R.color.rubbish_color2);
        color3 = context.getResources().getColor(R.color.rubbish_color3);
    }

    public void update(List<RubbishBean> list) {
        if (mFileList != null) {
            mFileList.clear();
            notifyDataSetChanged();
        }
        mFileList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int p) {
        View view = null;
        if (mode == 0) {
            view = View.inflate(context, R.layout.item_search_rubbish_list, null);
        } else {
            view = View.inflate(context, R.layout.item_search_rubbish_photo_list, null);
        }
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void whenBindViewHolder(MyViewHolder holder, int p) {
        RubbishBean bean = mFileList.get(p);

        holder.tv_name.setText(bean.getItemName());
        // For a category such as X, the text shows [X].
        holder.tv_mode.setText("["+bean.getItemCategory()+"]");
        // Categories are matched by exact string. A category outside the four labels leaves the
        // text colour from whatever row the holder last displayed.
        switch (bean.getItemCategory()){
            case "可回收物":
                holder.tv_mode.setTextColor(color0);
                break;
            case "其他垃圾":
                holder.tv_mode.setTextColor(color1);
                break;
            case "厨余垃圾":
                holder.tv_mode.setTextColor(color2);
                break;
            case "有害垃圾":
                holder.tv_mode.setTextColor(color3);
                break;
        }
        // The divider is hidden under the last row only. With three results, position 2 gets
        // INVISIBLE, which keeps the row height the same as the others.
        holder.line.setVisibility(p==mFileList.size()-1?View.INVISIBLE:View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        return mFileList.size();
    }

    public List<RubbishBean> getList() {
        return mFileList;
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_name;
        private TextView tv_mode;
        private View line;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_mode = (TextView) itemView.findViewById(R.id.tv_mode);
            line = itemView.findViewById(R.id.line);
        }
    }

}
