/*
 * Hosts the signature screen: it shows a horizontal list of signature items, sets up a presenter
 * that renders the chosen PDF and places signatures, and routes button clicks. initData builds the
 * presenter first, because its constructor reads the activity's bound views, and then hands it to
 * the list adapter. Two selectable tabs decide whether adding a signature opens handwriting entry
 * or the photo album. The confirm button asks the presenter to write the signed PDF.
 */
package com.hc.juniu.tuning.activity;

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
import com.hc.juniu.tool.DensityUtil;
import com.hc.juniu.tool.MyDecoration;
import com.hc.juniu.tool.UIHelper;
import com.hc.juniu.tuning.adapter.AutographListAdapter;
import com.hc.juniu.tuning.presenter.AutographPresenter;
import com.hc.mylibrary.easynavigation.view.EasyColorView;
import com.huantansheng.easyphotos.EasyPhotos;
import com.leaf.library.StatusBarUtil;

public class AutographActivity extends BaseActivity {

    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    @BindView(R.id.tv_album)
    TextView tv_album;
    @BindView(R.id.tv_write)
    TextView tv_write;
    @BindView(R.id.rl_autograph)
    public RelativeLayout rl_autograph;
    @BindView(R.id.ll_color)
    public LinearLayout ll_color;
    @BindView(R.id.bar_paint)
    public SeekBar bar_paint;
    @BindView(R.id.ecv_color)
    public EasyColorView ecv_color;
    @BindView(R.id.ll_content)
    public LinearLayout ll_content;
    @BindView(R.id.scrollView)
    public ScrollView scrollView;
    @BindView(R.id.rl_parent)
    public RelativeLayout rl_parent;

    /**
     * Created in initData. Its constructor reads rl_autograph, ll_content, bar_paint and
     * ecv_color, so those bindings must already be set when it runs.
     */
    AutographPresenter presenter;
    AutographListAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_autograph;
    }

    @Override
    protected void initData() {
        presenter = new AutographPresenter(this);
        StatusBarUtil.setTransparentForWindow(this);


        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        rv_list.setLayoutManager(layoutManager);

        adapter = new AutographListAdapter(this);
        adapter.setSelectMode(RecycleEasyAdapter.SelectMode.CLICK);// 点击
        rv_list.setAdapter(adapter);
        adapter.setPresenter(presenter);

        // Spacing between list items, converted from 7dp to pixels for the current screen density.
        rv_list.addItemDecoration(new MyDecoration(DensityUtil.dip2px(this, 7.0F)));

        // Starts with the handwriting tab selected, so the add button first opens handwriting
        // entry.
        showWrite(true);

    }


    @OnClick({R.id.ll_add_autograph, R.id.tv_album, R.id.tv_write, R.id.iv_confirm, R.id.iv_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The add button follows the selected tab. Handwriting opens the entry screen;
            // otherwise the album opens with request code 101, the same as the album tab.
            case R.id.ll_add_autograph:
                //添加签名
                if (tv_write.isSelected()) {
                    UIHelper.startAutographAddActivity(this);
                } else {
                    EasyPhotos.createAlbum(this, false, GlideEngine.getInstance())
                            .setPuzzleMenu(false).setCleanMenu(false)
                            .start(101);
                }
                break;
            case R.id.tv_album:
                //相册选择
                EasyPhotos.createAlbum(this, false, GlideEngine.getInstance())
                        .setPuzzleMenu(false).setCleanMenu(false)
                        .start(101);
                break;
            // Selects the handwriting tab before opening the entry screen, so later presses of the
            // add button also go to handwriting.
            case R.id.tv_write:
                //手写
                showWrite(true);
                UIHelper.startAutographAddActivity(this);
                break;
            case R.id.iv_confirm:
                //保存
                presenter.save();

                break;
            case R.id.iv_close:
                finish();
                break;
        }
    }

    /**
     * Keeps exactly one tab selected: true selects handwriting and clears album, and false does
     * the reverse. onViewClicked reads tv_write's state back to choose the add action.
     */
    public void showWrite(boolean isSelected) {
        if (isSelected) {
            tv_album.setSelected(false);
            tv_write.setSelected(true);
        } else {
            tv_album.setSelected(true);
            tv_write.setSelected(false);
        }
    }


}
