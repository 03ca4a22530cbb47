/*
 * Displays folder names as fixed-width tabs and marks the selected one. Selection comes from
 * isSelected: a selected tab gets blue text, a visible v_file marker and the bg_file_item
 * background, and any other tab gets dark text, a hidden marker and a white background. insert
 * adds one folder with an item-insert notice, while updata replaces the whole list.
 */
package com.hc.juniu.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hc.juniu.R;
import com.hc.juniu.entity.FileNameModel;
import com.hc.juniu.tool.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class FileAdapter extends RecycleEasyAdapter<FileAdapter.MyViewHolder> {
    private List<FileNameModel> mFileList = new ArrayList<>();
    private Context context;
    /**
     * Text colors for selected and unselected tabs.
     */
    int blue_color= Color.rgb(28, 206, 194);
    int black_color= Color.rgb(42, 42, 42);
    public FileAdapter(List<FileNameModel> list, Context context) {
        mFileList.addAll(list);
        this.context = context;
    }
    /**
     * position must lie in 0..size, as List.add throws IndexOutOfBoundsException otherwise.
     */
    public void insert(FileNameModel fileNameModel, int position) {
        mFileList.add(position, fileNameModel);
        notifyItemInserted(position);
    }
    public void updata(List<FileNameModel> list) {
        if (mFileList != null) {
            mFileList.clear();
            notifyDataSetChanged();
        }
        mFileList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.item_file_name, null);
        return new MyViewHolder(view);
    }

    @Override
    public void whenBindViewHolder(MyViewHolder holder, int position) {
        FileNameModel fileNameModel = mFileList.get(position);
        holder.tv_name.setTag(position);
        holder.tv_name.setText(fileNameModel.getFolder_name());
        // Width is the screen width divided by 4 and height is 68 dp; on a 1080 px screen each tab
        // is 270 px wide, so four fit across.
        holder.rl_file.setLayoutParams(new LinearLayout.LayoutParams(DensityUtil.getScreenWidth(context)/4, DensityUtil.dip2px(context, 68)));
        if (isSelected(position)) {
            holder.tv_name.setTextColor(blue_color);
            holder.v_file.setVisibility(View.VISIBLE);
            holder.rl_file.setBackground(context.getResources().getDrawable(R.drawable.bg_file_item));
        } else {
            holder.tv_name.setTextColor(black_color);
            // INVISIBLE rather than GONE keeps the marker's space, so selected and unselected tabs
            // keep the same layout.
            holder.v_file.setVisibility(View.INVISIBLE);
            holder.rl_file.setBackgroundColor(Color.WHITE);
        }
    }

    @Override
    public int getItemCount() {
        return mFileList.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_name;
        private View v_file;
        private RelativeLayout rl_file;
        public MyViewHolder(View view) {
            super(view);
            tv_name = (TextView) view.findViewById(R.id.tv_name);
            v_file = view.findViewById(R.id.v_file);
            rl_file = (RelativeLayout) view.findViewById(R.id.rl_file);
        }
    }
}
