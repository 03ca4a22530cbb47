/*
 * Shows file entries with a thumbnail, name, time and count, plus a selection icon only in
 * multi-select mode. The list can be replaced, extended or trimmed, and each of these ends with a
 * full notifyDataSetChanged. Thumbnails load through Glide from the entry's first file path with
 * "!w200" appended. The loaded path is remembered on the ImageView so that the same picture is not
 * loaded again.
 */
package com.hc.juniu.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.hc.juniu.R;
import com.hc.juniu.entity.FileListModel;

import java.util.ArrayList;
import java.util.List;

public class FileListAdapter extends RecycleEasyAdapter<FileListAdapter.MyViewHolder> {
    private List<FileListModel.FilesBean> mFileList = new ArrayList<>();
    private Context context;

    public FileListAdapter(List<FileListModel.FilesBean> list, Context context) {
        mFileList.addAll(list);
        this.context = context;
    }

    public void updata(List<FileListModel.FilesBean> list) {
        if (mFileList != null) {
            mFileList.clear();
        }
        mFileList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Removes every entry that equals, by its equals method, one in list; entries that are not
     * found are ignored.
     */
    public void removeData(List<FileListModel.FilesBean> list) {
        if (mFileList != null){
            mFileList.removeAll(list);
            notifyDataSetChanged();
        }
    }
    /**
     * Appends the given entries after the current ones, keeping their order.
     */
    public void insertData(List<FileListModel.FilesBean> list) {
        if (mFileList != null) {
            mFileList.addAll(list);
            notifyDataSetChanged();
        }

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.item_file_list, null);
        return new MyViewHolder(view);
    }

    @Override
    public void whenBindViewHolder(MyViewHolder holder, int position) {
        FileListModel.FilesBean filesBean = mFileList.get(position);
        holder.tv_title.setTag(position);
        holder.tv_title.setText(filesBean.getFile_name());
        holder.tv_time.setText(filesBean.getCreated_at() + "");
        holder.tv_number.setText(filesBean.getCounts() + "");
        // Compares against the path stored under the R.id.iv_title tag key, so only a new path
        // starts a Glide load and rebinding the same row does not restart the request. A fresh
        // view has a null tag and always loads. getFirst_file_path() must be non-null, since
        // equals is called on it.
        if (!filesBean.getFirst_file_path().equals(holder.iv_title.getTag(R.id.iv_title))) {
            Glide.with(context).load(filesBean.getFirst_file_path() + "!w200").into(holder.iv_title);
            holder.iv_title.setTag(R.id.iv_title, filesBean.getFirst_file_path());
        }
        // Outside multi-select the icon is GONE and takes no space; in multi-select it shows
        // isSelected for this position.
        if (getSelectMode() == SelectMode.MULTI_SELECT) {
            holder.iv_title_sel.setVisibility(View.VISIBLE);
            if (isSelected(position)) {
                holder.iv_title_sel.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_item_choice));
                Log.e("FileListAdapter", "选中" + position + "位置");
            } else {
                holder.iv_title_sel.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_item_nor));
            }
        } else {
            holder.iv_title_sel.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return mFileList.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView iv_title_sel;
        private ImageView iv_title;
        private TextView tv_title;
        private TextView tv_time;

        private TextView tv_number;

        public MyViewHolder(View view) {
            super(view);
            iv_title_sel = (ImageView) view.findViewById(R.id.iv_title_sel);
            iv_title = (ImageView) view.findViewById(R.id.iv_title);
            tv_title = (TextView) view.findViewById(R.id.tv_title);
            tv_time = (TextView) view.findViewById(R.id.tv_time);
            tv_number = (TextView) view.findViewById(R.id.tv_number);
        }
    }
}
