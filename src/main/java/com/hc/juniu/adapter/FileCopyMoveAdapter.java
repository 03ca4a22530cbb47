/*
 * Lists folders, each with its name, item count and a check icon that follows isSelected for its
 * position. The list can be handed in or filled later through setData or insert. getData returns
 * the same list object the adapter draws from.
 */
package com.hc.juniu.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hc.juniu.R;
import com.hc.juniu.entity.FileNameModel;

import java.util.ArrayList;
import java.util.List;

public class FileCopyMoveAdapter extends RecycleEasyAdapter<FileCopyMoveAdapter.MyViewHolder> {
    private List<FileNameModel> mFileList = new ArrayList<>();
    private Context context;
    /**
     * Starts with an empty list, to be filled later by setData or insert.
     */
    public FileCopyMoveAdapter(Context context){
        this.context=context;
    }
    public FileCopyMoveAdapter(List<FileNameModel> list, Context context) {
        // Keeps the caller's list itself rather than a copy, so insert and setData also change
        // that list, and changes the caller makes show up after the next notify.
        this.mFileList = list;
        this.context = context;
    }
    public void insert(FileNameModel fileNameModel, int position) {
        mFileList.add(position, fileNameModel);
        // Redraws every row rather than only the new one.
        notifyDataSetChanged();
    }
    public void setData(List<FileNameModel> list){
        mFileList.clear();
        mFileList.addAll(list);
        notifyDataSetChanged();
    }
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.item_file_name_copy_move, null);
        return new MyViewHolder(view);
    }

    @Override
    public void whenBindViewHolder(MyViewHolder holder, int position) {
        FileNameModel fileNameModel = mFileList.get(position);
        holder.tv_edit.setTag(position);
        holder.tv_edit.setText(fileNameModel.getFolder_name());
        // Appending "" turns the count into a string; an int passed straight to setText would be
        // read as a string resource id.
        holder.tv_number.setText(fileNameModel.getCounts() + "");
        if (isSelected(position)) {
            holder.iv_choice.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_item_choice));
            Log.e("FileEditAdapter", "选中" + position + "位置");
        } else {
            holder.iv_choice.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_item_nor));
            Log.e("FileEditAdapter", "未选中" + position + "位置");
        }
        // Hides the divider under the last row.
        if (mFileList.size() - 1 == position){
            holder.v_line.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return mFileList.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView iv_choice;
        private ImageView iv_edit;
        private TextView tv_number;
        private TextView tv_edit;
        private View v_line;
        public MyViewHolder(View view) {
            super(view);
            iv_choice = (ImageView) view.findViewById(R.id.iv_choice);
            iv_edit = (ImageView) view.findViewById(R.id.iv_edit);
            tv_number = (TextView) view.findViewById(R.id.tv_number);
            tv_edit = (TextView) view.findViewById(R.id.tv_edit);
            v_line=view.findViewById(R.id.v_line);
        }
    }
    /**
     * Returns the live list, not a copy; edits to it change what the adapter shows once it is
     * notified.
     */
    public List<FileNameModel> getData(){
        return mFileList;
    }
}
