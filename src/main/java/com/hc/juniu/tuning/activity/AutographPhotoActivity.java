package com.hc.juniu.tuning.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.hc.juniu.tuning.presenter.AutographPhotoPresenter;
import com.hc.juniu.tuning.widget.AutographTipsPop;
import com.hc.mylibrary.easynavigation.utils.SharedConstants;
import com.hc.mylibrary.easynavigation.view.EasyColorView;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.leaf.library.StatusBarUtil;
import com.lxj.xpopup.XPopup;

import java.util.ArrayList;

import me.pqpo.smartcropperlib.view.CropImageView;

/**
 * Signature on one photo: the photo (AppHolder.bitmap, turned by the "type" angle) with movable
 * signatures over it, taken from the saved list, handwriting or the album. Confirming sends the
 * signature layer as event 1002 (AutographPhotoPresenter.confirm); "mode" 0 returns to the edit
 * screen.
 */
public class AutographPhotoActivity extends BaseActivity implements View.OnClickListener {

    public LinearLayout ll_color;
    public SeekBar bar_paint;
    public EasyColorView ecv_color;
    public RelativeLayout rl_autograph;
    public RelativeLayout rl_content;
    public CropImageView iv_crop;
    TextView tv_title;
    TextView tv_write;
    TextView tv_album;
    RecyclerView rv_list;

    AutographListAdapter adapter;
    AutographPhotoPresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_autograph_photo;
    }

    /**
     * New signatures arrive as event 1003.
     */
    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void initData() {
        ll_color = findViewById(R.id.ll_color);
        bar_paint = findViewById(R.id.bar_paint);
        ecv_color = findViewById(R.id.ecv_color);
        rl_autograph = findViewById(R.id.rl_autograph);
        rl_content = findViewById(R.id.rl_content);
        iv_crop = findViewById(R.id.iv_crop);
        tv_title = findViewById(R.id.tv_title);
        tv_write = findViewById(R.id.tv_write);
        tv_album = findViewById(R.id.tv_album);
        rv_list = findViewById(R.id.rv_list);
        // The handler for ll_add_autograph reuses whichever source tab is selected.
        int[] clickIds = {R.id.tv_back, R.id.tv_save, R.id.tv_write, R.id.tv_album, R.id.ll_add_autograph};
        for (int id : clickIds) {
            findViewById(id).setOnClickListener(this);
        }

        tv_title.setText(R.string.editing_autograph_title);
        StatusBarUtil.setTransparentForWindow(this);
        StatusBarUtil.setDarkMode(this);

        // The presenter reads ll_color in its constructor, so the views are looked up first.
        presenter = new AutographPhotoPresenter(this);

        rv_list.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        adapter = new AutographListAdapter(this);
        adapter.setSelectMode(RecycleEasyAdapter.SelectMode.CLICK);
        rv_list.setAdapter(adapter);
        adapter.setPhotoPresenter(presenter);

        presenter.setPaintColor();
        // Handwriting is the default source, so the add button first opens the writing screen.
        showWrite(true);
        // The photo is loaded last; the presenter answers through setInitView.
        presenter.setBitmap();
    }

    /**
     * Called by the presenter once it holds the photo: shows it and turns it by the angle.
     */
    public void setInitView() {
        iv_crop.setImageBitmap(presenter.bitmap);
        iv_crop.setShowGuideLine(false);
        presenter.setRotate();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_back) {
            // Hidden first so back() leaves the screen instead of only closing the panel.
            ll_color.setVisibility(View.GONE);
            back();
        } else if (id == R.id.tv_save) {
            presenter.confirm();
        } else if (id == R.id.tv_write) {
            showWrite(true);
            // The writing tab is selected as well, so later taps on add also open handwriting.
            UIHelper.startAutographAddActivity(this);
        } else if (id == R.id.tv_album) {
            showWrite(false);
            selAlbum();
        } else if (id == R.id.ll_add_autograph) {
            // The add button repeats the source chosen last.
            if (tv_write.isSelected()) {
                UIHelper.startAutographAddActivity(this);
            } else {
                selAlbum();
            }
        }
    }

    public void showWrite(boolean write) {
        tv_write.setSelected(write);
        tv_album.setSelected(!write);
    }

    public void selAlbum() {
        // Request code 101 is the one onActivityResult accepts.
        EasyPhotos.createAlbum(this, false, GlideEngine.getInstance())
                .setPuzzleMenu(false)
                .setCleanMenu(false)
                .start(101);
    }

    /**
     * An album photo goes to the signature cut-out screen, which answers with event 1003.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled album, another request or an empty result is ignored.
        if (Activity.RESULT_OK != resultCode || requestCode != 101 || data == null) {
            return;
        }
        ArrayList<Photo> resultPhotos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
        if (resultPhotos == null || resultPhotos.isEmpty()) {
            return;
        }
        // Only the first chosen photo is used.
        UIHelper.startAutographAlbumActivity(this, resultPhotos.get(0).path);
    }

    /**
     * 1003: a new signature is saved, listed first and placed on the photo.
     */
    @Override
    protected void receiveEvent(Event event) {
        super.receiveEvent(event);
        if (event.getCode() == 1003) {
            // The tips popup shows every time until the AUTOGRAPH_TIPS_SHOW preference is false;
            // it is true by default.
            boolean isTips = SPUtils.get(SharedConstants.AUTOGRAPH_TIPS_SHOW, true);
            if (isTips) {
                new XPopup.Builder(this)
                        .asCustom(new AutographTipsPop(this))
                        .show();
            }
            // Code 1003 is taken to carry a TuningModel; any other payload would throw here.
            TuningModel model = (TuningModel) event.getData();
            // The saved copy is listed first, so the newest signature leads. The photo gets the
            // in-memory bitmap below.
            adapter.getList().add(0, new TuningModel(BitmapUtils.saveAutographBitmap(model.getBitmap())));
            // Inserting at 0 shifts every item, so the whole list is refreshed.
            adapter.notifyDataSetChanged();
            presenter.addMoveView(model.getBitmap());
        }
    }

    @Override
    public void onBackPressed() {
        // The system back key takes the same path as tv_back, so an open colour panel closes
        // first.
        back();
    }

    /**
     * An open colour panel is closed first; otherwise the screen closes, going back to the edit
     * screen in mode 0 (the default) like the other editing screens.
     */
    public void back() {
        if (ll_color.getVisibility() == View.VISIBLE) {
            ll_color.setVisibility(View.GONE);
            presenter.notShowBox();
            return;
        }
        // Other modes only close this screen.
        if (getIntent().getIntExtra("mode", 0) == 0) {
            UIHelper.finishToEditPhotoActivity(this);
        }
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is null if the screen is destroyed before initData created it.
        if (presenter != null) {
            presenter.viewUtil.close();
        }
    }
}
