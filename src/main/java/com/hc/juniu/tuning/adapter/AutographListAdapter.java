/*
 * Shows the signature images saved in the autograph folder as a RecyclerView list. The constructor
 * fills the list from the folder's file names. Tapping an item decodes that file into a bitmap and
 * passes it to whichever presenter has been set. Each row's delete icon asks for confirmation,
 * then removes both the file and the list entry.
 */
package com.hc.juniu.tuning.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.hc.juniu.R;
import com.hc.juniu.adapter.RecycleEasyAdapter;
import com.hc.juniu.entity.TuningModel;
import com.hc.juniu.tool.FileUtils;
import com.hc.juniu.tool.ImageToolUtil;
import com.hc.juniu.tool.UIHelper;
import com.hc.juniu.tuning.presenter.AutographPhotoPresenter;
import com.hc.juniu.tuning.presenter.PdfAutographPresenter;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AutographListAdapter extends RecycleEasyAdapter<AutographListAdapter.MyViewHolder> {
    /**
     * Each TuningModel name is used as a file path for display, decoding and deletion.
     */
    private List<TuningModel> mFileList = new ArrayList<>();
    private Context context;
    public AutographListAdapter(Context context) {
        //获取autograph目录下全部文件
        List<String> data = FileUtils.getFilesAllName(FileUtils.getAutograph());
        if (data != null && data.size() > 0) {
            for (String name : data) {
                //时间戳命名的只需要13位
                String nameTmp = name.substring(name.lastIndexOf(".") + 1);
                if(nameTmp.length() == 13){
                    mFileList.add(new TuningModel(name));
                }
            }
        }
        this.context = context;
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onClicked(int pos) {
                //限制快速点击
                if (UIHelper.clickDebounce()) {
                    return;
                }
                // The photo presenter wins when both are set; with neither set the tap does
                // nothing.
                if (photoPresenter != null) {
                    photoPresenter.addMoveView(BitmapFactory.decodeFile(mFileList.get(pos).getName()));
                } else if (pdfAutographPresenter != null) {
                    pdfAutographPresenter.addMoveView(BitmapFactory.decodeFile(mFileList.get(pos).getName()));
                }
            }
        });
    }

    /**
     * Replaces the list contents in place, so a list returned earlier by getList sees the new
     * entries.
     */
    public void update(List<TuningModel> l) {
        if(mFileList != null){
            mFileList.clear();
            notifyDataSetChanged();
        }
        mFileList.addAll(l);
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.item_autograph_list, null);
        return new MyViewHolder(view);
    }

    @Override
    public void whenBindViewHolder(MyViewHolder holder, int position) {
        TuningModel t = mFileList.get(position);
        ImageToolUtil.setImage(context, holder.iv_image, t.getName());
        // The delete listener is reattached on every bind, so a recycled holder acts on the
        // position it is showing now.
        del(holder.iv_del, position);
    }

    /**
     * 单个删除
     */
    public void del(View view, int position) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new XPopup.Builder(context)
                        .asConfirm("提示", "确认删除", new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                // The file is deleted before the entry is removed, and the whole
                                // list is redrawn afterwards.
                                new File(mFileList.get(position).getName()).delete();
                                mFileList.remove(position);
                                notifyDataSetChanged();
                            }
                        }).show();
            }
        });
    }

    @Override
    public int getItemCount() {
        return mFileList.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView iv_image, iv_del;

        public MyViewHolder(View itemView) {
            super(itemView);
            iv_image = (ImageView) itemView.findViewById(R.id.iv_image);
            iv_del = (ImageView) itemView.findViewById(R.id.iv_del);
        }
    }

    AutographPhotoPresenter photoPresenter;

    /**
     * Set by the photo signing screen; checked before the PDF presenter on each tap.
     */
    public void setPhotoPresenter(AutographPhotoPresenter photoPresenter) {
        this.photoPresenter = photoPresenter;
    }

    /**
     * 添加签名
     */
    PdfAutographPresenter pdfAutographPresenter;

    /**
     * Used only when no photo presenter is set.
     */
    public void setPdfAutographPresenter2(PdfAutographPresenter pdfAutographPresenter) {
        this.pdfAutographPresenter = pdfAutographPresenter;
    }

    /**
     * Returns the live list, not a copy; changes made through it skip the adapter notifications.
     */
    public List<TuningModel> getList() {
        return mFileList;
    }
}
