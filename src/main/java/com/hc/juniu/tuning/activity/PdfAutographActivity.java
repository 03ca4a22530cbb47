/*
 * Lets the user add a signature, drawn by hand or picked from the photo album, and place it
 * through PdfAutographPresenter. A horizontal list shows saved signatures through
 * AutographListAdapter, which also gets the presenter. Picking a photo starts EasyPhotos with
 * request 101 and passes the first path on to UIHelper.startAutographAlbumActivity. Event 1003
 * delivers a new signature bitmap: it is saved, put at the head of the list and handed to the
 * presenter as a movable view. Back first hides the colour row and calls presenter.notShowBox, and
 * finishes only when that row is already hidden.
 */
package com.hc.juniu.tuning.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hc.juniu.R;
import com.hc.juniu.adapter.RecycleEasyAdapter;
import com.hc.juniu.base.BaseActivity;
import com.hc.juniu.easyphotos.GlideEngine;
import com.hc.juniu.entity.TuningModel;
import com.hc.juniu.eventbus.Event;
import com.hc.juniu.tool.BitmapUtils;
import com.hc.juniu.tool.SPUtils;
import com.hc.juniu.tool.UIHelper;
import com.hc.juniu.tuning.adapter.AutographListAdapter;
import com.hc.juniu.tuning.presenter.PdfAutographPresenter;
import com.hc.juniu.tuning.widget.AutographTipsPop;
import com.hc.mylibrary.easynavigation.utils.SharedConstants;
import com.hc.mylibrary.easynavigation.view.EasyColorView;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.leaf.library.StatusBarUtil;
import com.lxj.xpopup.XPopup;

import java.util.ArrayList;

public class PdfAutographActivity extends BaseActivity {

    AutographListAdapter adapter;
    PdfAutographPresenter presenter;

    @BindView(R.id.tv_save)
    TextView tv_save;
    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.tv_write)
    TextView tv_write;
    @BindView(R.id.tv_album)
    TextView tv_album;

    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    @BindView(R.id.rv_content)
    public RecyclerView rv_content;
    @BindView(R.id.scrollView)
    public ScrollView scrollView;
    @BindView(R.id.rl_autograph)
    public RelativeLayout rl_autograph;
    @BindView(R.id.bar_paint)
    public SeekBar bar_paint;
    @BindView(R.id.ecv_color)
    public EasyColorView ecv_color;
    @BindView(R.id.ll_color)
    public LinearLayout ll_color;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_autograph;
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void initData() {
        tv_title.setText("添加签名");
        tv_save.setVisibility(View.VISIBLE);

        // Created before the adapter, because the adapter is given this presenter right after it
        // is built.
        presenter = new PdfAutographPresenter(this);

        StatusBarUtil.setTransparentForWindow(this);
        StatusBarUtil.setDarkMode(this);

        // Horizontal and not reversed, so index 0, where new signatures go, is the leftmost item.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        rv_list.setLayoutManager(layoutManager);

        adapter = new AutographListAdapter(this);
        adapter.setSelectMode(RecycleEasyAdapter.SelectMode.CLICK);
        rv_list.setAdapter(adapter);
        adapter.setPdfAutographPresenter2(presenter);
        // Handwriting is the default tab, which is what ll_add_autograph falls back on.
        showWrite(true);
    }

    @OnClick({R.id.tv_write, R.id.tv_album, R.id.ll_add_autograph, R.id.tv_back, R.id.iv_close, R.id.tv_save, R.id.iv_confirm,R.id.iv_cancel})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            // Cancel calls back() with the colour row as it is, so a visible row is hidden and
            // notShowBox runs.
            case R.id.iv_cancel:
                back();
                break;
            case R.id.iv_close:
            case R.id.tv_back:
                // Hiding the row before back() makes back() finish at once and skip
                // presenter.notShowBox.
                ll_color.setVisibility(View.GONE);
                back();
                break;
            case R.id.iv_confirm:
            case R.id.tv_save:
                presenter.save();
                break;
            case R.id.tv_write:
                showWrite(true);
                UIHelper.startAutographAddActivity(this);
                break;
            case R.id.tv_album:
                showWrite(false);
                selAlbum();
                break;
            case R.id.ll_add_autograph:
                // The add button repeats the action of whichever tab is selected, reading
                // tv_write's selected state.
                if (tv_write.isSelected()) {
                    UIHelper.startAutographAddActivity(this);
                } else {
                    selAlbum();
                }
                break;
        }
    }

    public void ll(View view) {

    }

    /**
     * Exactly one of the two tabs is selected after each call.
     */
    public void showWrite(boolean p) {
        if (p) {
            tv_album.setSelected(false);
            tv_write.setSelected(true);
        } else {
            tv_album.setSelected(true);
            tv_write.setSelected(false);
        }
    }

    @Override
    protected void receiveEvent(Event event) {
        super.receiveEvent(event);

        if (event.getCode() == 1003) {
            // Shows the tips popup while the preference is true; when nothing has been stored yet
            // it defaults to true.
            boolean isTips = SPUtils.get(SharedConstants.AUTOGRAPH_TIPS_SHOW, true);
            if (isTips) {
                AutographTipsPop pop = new AutographTipsPop(this);
                new XPopup.Builder(this)
                        .asCustom(pop)
                        .show();
            }

            TuningModel model = (TuningModel) event.getData();
            // The list entry wraps what BitmapUtils.saveAutographBitmap returns for the bitmap,
            // while the presenter below gets the event's own bitmap.
            TuningModel tuningModel = new TuningModel(BitmapUtils.saveAutographBitmap(model.getBitmap()));
            // Inserted at index 0 so the newest signature comes first; the whole list is then
            // redrawn.
            adapter.getList().add(0, tuningModel);
            adapter.notifyDataSetChanged();

            presenter.addMoveView(model.getBitmap());
        }
    }

    public void selAlbum() {
        // Request code 101 must match the check in onActivityResult.
        EasyPhotos.createAlbum(this, false, GlideEngine.getInstance())
                .setPuzzleMenu(false)
                .setCleanMenu(false)
                .start(101);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results of any request end here.
        if (Activity.RESULT_OK != resultCode) {
            return;
        }

        //从相册里返回
        if (requestCode == 101) {
            if (data == null) {
                return;
            }
            // 选择好的图片
            ArrayList<Photo> resultPhotos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
            // A null or empty selection is ignored; only the first photo's path is used.
            if (resultPhotos == null || resultPhotos.size() <= 0) {
                return;
            }
            UIHelper.startAutographAlbumActivity(this, resultPhotos.get(0).path);
        }
    }

    @Override
    public void onBackPressed() {
        back();
    }

    /**
     * Two-stage back: a visible colour row is hidden and the presenter told to stop showing its
     * box, and only the next back finishes the activity.
     */
    public void back() {
        if (ll_color.getVisibility() == View.VISIBLE) {
            ll_color.setVisibility(View.GONE);
            presenter.notShowBox();
        } else {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy and closes the presenter's viewUtil.
        presenter.viewUtil.close();
    }
}
