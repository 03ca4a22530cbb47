/*
 * Lists folders with a check icon and lets each row be renamed in place. Tapping a row's edit icon
 * opens an XPopup input dialog seeded with the current name. A non-empty entry is posted as a form
 * to files/renamefolder. On success, the model and the row text are updated and an EventBus event
 * with code 3355443 is sent. Request errors show their message through Tip. Each bind also swaps
 * in a global layout listener on the title view that only logs whether the keyboard seems to be
 * up.
 */
package com.hc.juniu.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hc.juniu.R;
import com.hc.juniu.entity.FileNameModel;
import com.hc.juniu.eventbus.Event;
import com.hc.juniu.eventbus.EventBusUtil;
import com.hc.juniu.http.ErrorInfo;
import com.hc.juniu.http.OnError;
import com.hc.juniu.http.Tip;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnInputConfirmListener;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Consumer;

import rxhttp.wrapper.param.RxHttp;

public class FileEditAdapter extends RecycleEasyAdapter<FileEditAdapter.MyViewHolder> {
    /**
     * Own copy of the folders; the constructor copies the list, but the FileNameModel objects are
     * shared, so a rename also changes the caller's model.
     */
    private List<FileNameModel> mFileList = new ArrayList<>();
    Context context;

    public FileEditAdapter(List<FileNameModel> list, Context context) {
        mFileList.addAll(list);
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.item_file_name_edit, null);
        return new MyViewHolder(view);
    }

    @Override
    public void whenBindViewHolder(MyViewHolder holder, int position) {
        FileNameModel fileNameModel = mFileList.get(position);
        holder.tv_title.setTag(position);

        holder.tv_title.setText(fileNameModel.getFolder_name());
        // Both branches set an image, so a recycled row never keeps the previous row's icon.
        if (isSelected(position)) {
            holder.iv_choice.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_item_choice));
            Log.e("FileEditAdapter", "选中" + position + "位置");
        } else {
            holder.iv_choice.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_item_nor));
            Log.e("FileEditAdapter", "未选中" + position + "位置");
        }

        // A new click listener is set on every bind; it captures this bind's model and holder, so
        // a tap renames the folder currently shown in that row.
        holder.iv_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new XPopup.Builder(context)
                        .asInputConfirm("提示", "请输入需要修改的文件名!", fileNameModel.getFolder_name(),
                                "", new OnInputConfirmListener() {
                                    @Override
                                    public void onConfirm(String text) {
                                        // TextUtils.isEmpty treats null and "" as empty; such an
                                        // entry never reaches the server, and a tip is shown
                                        // instead.
                                        if (!TextUtils.isEmpty(text)) {
                                            // Builds the rename request with form fields folder_id
                                            // and folder_name; nothing is sent until the subscribe
                                            // below.
                                            Observable<String> observable = RxHttp.postForm("files/renamefolder")
                                                    .add("folder_id", fileNameModel.getFolder_id())
                                                    .add("folder_name", text)
                                                    .asResponse(String.class);
                                            // The answer comes back on the main thread, where the row may be changed.
                                            observable.observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
                                                @Override

                                                public void accept(String s) throws Throwable {
                                                    // The model and the text change only after the
                                                    // request succeeds, so a failed rename leaves the
                                                    // old name on screen.
                                                    fileNameModel.setFolder_name(text);
                                                    holder.tv_title.setText(text);
                                                    // The event carries no payload, so receivers learn
                                                    // only that a rename happened.
                                                    EventBusUtil.sendEvent(new Event<Object>(3355443));
                                                }
                                            }, new OnError() {
                                                @Override
                                                public void onError(ErrorInfo info) {
                                                    // On failure the message from ErrorInfo is shown as
                                                    // a tip, and the row keeps its name.
                                                    Tip.show(info.getErrorMsg());
                                                }
                                            });
                                        } else {
                                            Tip.show("文件名不能为空");
                                        }
                                    }
                                })
                        .show();

            }
        });
        // Each bind replaces this row's layout listener, which only logs keyboard state.
        if (holder.layoutListener != null) {
            holder.tv_title.getViewTreeObserver().removeOnGlobalLayoutListener(holder.layoutListener);
        }
        holder.layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                //判断窗口可见区域大小
                Rect r = new Rect();
                holder.tv_title.getWindowVisibleDisplayFrame(r);
                // The root view's height is compared with the bottom of the visible frame, and a
                // gap above 200 px counts as the keyboard shown; with a 2000 px root and a frame
                // ending at 1200, the gap is 800 and the shown message is logged.
                int screenHeight = holder.tv_title.getRootView().getHeight();//屏幕高度

                int heightDifference = screenHeight - r.bottom;
                if (heightDifference > 200) { //条件成立则说明窗口变化了
                    Log.e("TAG", "mIsSoftKeyboardShowing 显示");
                } else {
                    Log.e("TAG", " mIsSoftKeyboardShowing 隐藏");
                }
            }
        };
        holder.tv_title.getViewTreeObserver().addOnGlobalLayoutListener(holder.layoutListener);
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
        TextView tv_title;
        private View v_line;
        ViewTreeObserver.OnGlobalLayoutListener layoutListener;
        public MyViewHolder(View view) {
            super(view);
            iv_choice = (ImageView) view.findViewById(R.id.iv_choice);
            iv_edit = (ImageView) view.findViewById(R.id.iv_edit);
            tv_title = (TextView) view.findViewById(R.id.tv_title);
            v_line=view.findViewById(R.id.v_line);
        }
    }
}
