/*
 * Lists a file's images with optional trailing action tiles chosen by mType and extra_model. When
 * mType is 0 the last position becomes a puzzle tile if extra_model is 1 and a typesetting tile
 * otherwise, while with exactly two entries position 1 becomes an add tile instead; upDataType
 * appends or removes a blank DataBean to give those tiles a slot. whenBindViewHolder fills only
 * normal rows with an index number, a Glide thumbnail and a selection mark driven by the base
 * adapter's select mode.
 */
package com.hc.juniu.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.hc.juniu.R;
import com.hc.juniu.entity.GetfileslistModel;

import java.util.ArrayList;
import java.util.List;

public class PicAdapter extends RecycleEasyAdapter<PicAdapter.MyViewHolder> {

    /**
     * The caller's items plus, in mode 0, a trailing blank DataBean that occupies the action
     * tile's position.
     */
    private List<GetfileslistModel.ListsBean.DataBean> mFileList = new ArrayList<>();
    private Context context;
    /**
     * Read by getItemViewType; any value other than 0 makes every position a normal row.
     */
    private int mType;     //当前模式（为0时末尾显示添加按钮）
    private int extra_model;
    private static final int VIEW_TYPE_NORMAL = 1;//正常数据
    private static final int VIEW_TYPE_ADD = 2;//添加数据
    private static final int VIEW_TYPE_PUZZLE = 3;//添加图片拼接按钮
    private static final int VIEW_TYPE_TYPESETTING = 4;//添加图片转PDF按钮

    public PicAdapter(List<GetfileslistModel.ListsBean.DataBean> lists, Context context, int extra_model) {
        this.mFileList.addAll(lists);
        this.context = context;
        this.extra_model = extra_model;
    }

    public void updata(List<GetfileslistModel.ListsBean.DataBean> lists) {
        if (mFileList != null) {
            this.mFileList.clear();
            notifyDataSetChanged();
        }
        this.mFileList.addAll(lists);
        notifyDataSetChanged();
    }

    /**
     * Type 1 removes the last entry only when its id is 0, so a second call removes nothing more;
     * it reads the last entry, so the list must not be empty. Any other type appends a blank
     * DataBean on every call, so repeated calls add one more entry each time.
     */
    public void upDataType(int type) {
        mType = type;
        if (type == 1) {//类型为1时移除末尾的占位项（id为0）
            if (mFileList.get(mFileList.size() - 1).getId() == 0) {
                mFileList.remove(mFileList.size() - 1);
                notifyDataSetChanged();
            }
        } else {//否则在末尾添加占位项
            mFileList.add(new GetfileslistModel.ListsBean.DataBean());
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // With mType 0 and two entries, one item plus the blank, position 1 is the add tile; this
        // check runs first, so the end-of-list branch never claims it.
        if (position == 1 && mFileList.size() == 2 && mType == 0) {//只有一项数据时的添加按钮
            return VIEW_TYPE_ADD;
        } else if (mFileList.size() - 1 == position && mType == 0) {//末尾：extra_model为1时添加图片拼接，否则添加图片转PDF
            if (extra_model == 1) {
                return VIEW_TYPE_PUZZLE;
            } else {
                return VIEW_TYPE_TYPESETTING;
            }
        } else {//正常file
            return VIEW_TYPE_NORMAL;
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        if (viewType == VIEW_TYPE_PUZZLE) {//图片拼接
            view = View.inflate(context, R.layout.item_pic_split, null);
        } else if (viewType == VIEW_TYPE_ADD) {//添加
            view = View.inflate(context, R.layout.item_pic_add, null);
        } else if (viewType == VIEW_TYPE_TYPESETTING) {//图片转PDF
            view = View.inflate(context, R.layout.item_pic_typesetting, null);
        } else {//图片
            view = View.inflate(context, R.layout.item_pic, null);
        }
        return new MyViewHolder(view);
    }

    @Override
    public void whenBindViewHolder(final MyViewHolder holder, final int position) {
        final GetfileslistModel.ListsBean.DataBean dataBean = mFileList.get(position);
        // Action tiles carry no file data, so binding stops before touching the normal-row views.
        if (getItemViewType(position) == VIEW_TYPE_ADD || getItemViewType(position) == VIEW_TYPE_PUZZLE || getItemViewType(position) == VIEW_TYPE_TYPESETTING) {
            return;
        }
        // Entries with a zero file_id or id get nothing bound, so their view keeps whatever it
        // showed when inflated or recycled.
        if (dataBean != null && dataBean.getFile_id() != 0 && dataBean.getId() != 0) {
            //设置序号
            holder.tv_content.setText(position + 1 + "");

            // Compares the path with the value tagged under R.id.iv_pic and, when they differ,
            // loads the path with the "!w200" suffix appended.
            if (!dataBean.getFile_path().equals(holder.iv_pic.getTag(R.id.iv_pic))) {
                Glide.with(context).load(dataBean.getFile_path() + "!w200").into(holder.iv_pic);
                //记录图片地址
                holder.iv_pic.setTag(R.id.iv_title, dataBean.getFile_path());
            }


            // The select mode and selection set come from the base adapter; in multi-select each
            // normal row shows a checked or unchecked icon by isSelected(position), otherwise the
            // icon is hidden.
            if (getSelectMode() == SelectMode.MULTI_SELECT) {//多选状态
                holder.iv_choice.setVisibility(View.VISIBLE);
                if (isSelected(position)) {
                    holder.iv_choice.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_item_choice));
                    Log.e("FileListAdapter", "选中" + position + "位置");
                } else {
                    holder.iv_choice.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_item_nor));
                }
            } else {//非多选状态
                holder.iv_choice.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        return mFileList.size();
    }


    /**
     * Ids equal positions, so a row's id changes whenever entries before it are inserted or
     * removed.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView iv_pic, iv_choice;
        private TextView tv_content;
        private LinearLayout ll_add;

        /**
         * All four lookups run for every layout type, since one holder class serves the normal row
         * and the action tiles.
         */
        public MyViewHolder(View itemView) {
            super(itemView);
            iv_pic = itemView.findViewById(R.id.iv_pic);
            iv_choice = itemView.findViewById(R.id.iv_choice);
            tv_content = itemView.findViewById(R.id.tv_content);
            ll_add = itemView.findViewById(R.id.ll_add);
        }
    }
}
