/*
 * Collects feedback text, an email address and up to four photos, and posts them in one multipart
 * form. Picked photos are held in two parallel lists. photoArrayList keeps the album results,
 * whose paths are used for upload. selectedPhotoList keeps models built from their URIs for the
 * grid adapter. Both lists are replaced together on an album result and trimmed together on a
 * delete event, so index i names the same photo in each. On submit each photo is compressed into a
 * numbered file, the files are gathered into fileList, and request() sends them with the text
 * fields.
 */
package com.hc.juniu.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hc.juniu.R;
import com.hc.juniu.adapter.OpinionAdapter;
import com.hc.juniu.adapter.RecycleEasyAdapter;
import com.hc.juniu.base.BaseActivity;
import com.hc.juniu.common.ComFilePath;
import com.hc.juniu.custom.EditTextWithDel;
import com.hc.juniu.easyphotos.GlideEngine;
import com.hc.juniu.entity.PhotoModel;
import com.hc.juniu.eventbus.Event;
import com.hc.juniu.http.OnError;
import com.hc.juniu.http.Tip;
import com.hc.juniu.tool.DensityUtil;
import com.hc.juniu.tool.FileUtils;
import com.hc.juniu.tool.GridSpacingItemDecoration;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.leaf.library.StatusBarUtil;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.impl.LoadingPopupView;
import com.rxjava.rxlife.RxLife;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rxhttp.wrapper.param.RxHttp;

public class OpinionActivity extends BaseActivity {
    @BindView(R.id.et_edit)
    EditText et_edit;
    @BindView(R.id.tv_number)
    TextView tv_number;
    @BindView(R.id.tv_ok)
    TextView tv_ok;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private LoadingPopupView loadingPopup;
    @BindView(R.id.et_email)
    EditTextWithDel et_email;

    private OpinionAdapter adapter;
    /**
     * Adapter data; entry i always corresponds to entry i of photoArrayList.
     */
    private ArrayList<PhotoModel> selectedPhotoList = new ArrayList<>();
    /**
     * Passed back as the preselected photos when the album reopens, and supplies the paths
     * compressed on submit.
     */
    private ArrayList<Photo> photoArrayList = new ArrayList<>();
    /**
     * Cleared and rebuilt on every submit, then sent under the form key "files[]".
     */
    private List<File> fileList = new ArrayList<>();
    private StringBuffer stringBuffer = new StringBuffer();

    /**
     * comment and email are filled in tv_ok() just before request() reads them, so request()
     * relies on being called from there.
     */
    private String comment;
    private String email;

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void initData() {
        et_email.getEditText().setSingleLine();
        StatusBarUtil.setTransparentForWindow(this);
        StatusBarUtil.setDarkMode(this);

        loadingPopup = new XPopup.Builder(this).asLoading("加载中...");

        et_edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter is updated after each change. Above 300 characters the text is cut
                // to its first 300, the cursor moves to the end and the counter is pinned; e.g.
                // pasting 320 characters leaves 300 and "300/300". The setText call re-enters this
                // watcher with 300 characters, which does not truncate again.
                tv_number.setText(s.length() + "/300");

                if (s.length() > 300) {
                    et_edit.setText(s.subSequence(0, 300));
                    Tip.show("输入上限");
                    et_edit.setSelection(300);
                    tv_number.setText("300/300");
                }
            }
        });

        // Four columns with 7 dp gaps converted to pixels for the spacing decoration.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        recyclerView.setLayoutManager(gridLayoutManager);
        //设置空隙
        int px = DensityUtil.dip2px(this, 7f);
        GridSpacingItemDecoration vs = new GridSpacingItemDecoration(4
                , px
                , true);
        recyclerView.addItemDecoration(vs);
        //设置适配器
        adapter = new OpinionAdapter(selectedPhotoList, this);
        adapter.setSelectMode(RecycleEasyAdapter.SelectMode.CLICK);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new RecycleEasyAdapter.OnItemClickListener() {
            @Override
            public void onClicked(int position) {
                // Only a click on the position just past the last photo opens the album; with 2
                // photos that is position 2. The album allows 4 photos, preselects the current
                // ones and returns under request code 101.
                if (selectedPhotoList.size() == position) {
                    EasyPhotos.createAlbum(OpinionActivity.this, true, GlideEngine.getInstance())
                            .setFileProviderAuthority("com.hc.juniu.fileprovider")
                            .setSelectedPhotos(photoArrayList)
                            .setCount(4)
                            .setPuzzleMenu(false)
                            .setCleanMenu(false)
                            .start(101);
                }
            }
        });
    }

    @OnClick(R.id.tv_ok)
    void tv_ok() {
        comment = et_edit.getText().toString();
        email = et_email.getText().toString();

        // Both the text and the email are required; either one empty shows a tip and nothing is
        // sent.
        if (!TextUtils.isEmpty(comment) && !TextUtils.isEmpty(email)) {
            // The popup is shown here because request()'s doOnSubscribe is empty, and compression
            // below runs before the request is even built.
            loadingPopup.show();

            // 图片需要压缩处理
            fileList.clear();
            for (int i = 0; i < photoArrayList.size(); i++) {
                // Photo i is decoded from its path and compressed to the file named "head" + i,
                // and the same name is then added to the list; three photos give head0, head1 and
                // head2.
                FileUtils.qualityCompress(FileUtils.fileToBitmap(new File(photoArrayList.get(i).path)), ComFilePath.getSaveFile(this, "head" + i));
                fileList.add(ComFilePath.getSaveFile(this, "head" + i));
            }

            request();
        } else {
            Tip.show("必须填写反馈内容和邮箱地址");
        }
    }

    private void request() {
        RxHttp.postForm("auth/feedback")
                .add("comment", comment)
                .addFile("files[]", fileList)
                .add("email", email)
                .asResponse(String.class)
                .doOnSubscribe(disposable -> {
                })
                .doFinally(() -> loadingPopup.delayDismiss(300))
                .to(RxLife.toMain(this))
                .subscribe(s -> {
                    // On success the screen closes and a success tip is shown; on failure the
                    // server's message is shown and the screen stays.
                    finish();
                    Tip.show("反馈成功！");
                }, (OnError) error -> {
                    Tip.show(error.getErrorMsg());
                });
    }

    @OnClick(R.id.iv_back)
    void ic_back() {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 101 with RESULT_OK is handled; a cancelled album keeps the current
        // selection.
        if (RESULT_OK == resultCode && requestCode == 101) {
            ArrayList<Photo> resultPhotos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
            // A non-empty result replaces both lists entirely rather than appending, then the
            // adapter is refreshed.
            if (resultPhotos.size() > 0 && resultPhotos != null) {
                selectedPhotoList.clear();
                photoArrayList.clear();
                photoArrayList.addAll(resultPhotos);
                for (int i = 0; i < resultPhotos.size(); i++) {
                    selectedPhotoList.add(new PhotoModel(resultPhotos.get(i).uri));
                }
                adapter.updata(selectedPhotoList);
            }
        }
    }

    @Override
    protected void receiveEvent(Event event) {
        super.receiveEvent(event);
        // Only code 71582788 is handled: its data is cast to an int and removed as an index
        // (remove(int), not by object) from both lists, keeping them aligned; an index outside the
        // list would throw.
        switch (event.getCode()) {
            case 71582788:
                int postion = (int) event.getData();
                selectedPhotoList.remove(postion);
                photoArrayList.remove(postion);
                adapter.updata(selectedPhotoList);
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_opinion;
    }
}
