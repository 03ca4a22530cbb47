/*
 * Screen for adjusting a photo with three sliders or picking one of six preset styles from a
 * horizontal list; TuningPhotoPresenter does the image work. initData creates the presenter before
 * building the list, because the adapter takes the presenter and its bitmap. It then sets every
 * slider to 50 and opens the slider panel. Slider changes go to presenter.tuning with slider
 * number 1–3, and both save and confirm call presenter.confirm. Back, close and the system back
 * button all go through back(), which also returns to the edit screen when the intent's mode extra
 * is 0 or missing.
 */
package com.hc.juniu.tuning.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hc.juniu.R;
import com.hc.juniu.adapter.RecycleEasyAdapter;
import com.hc.juniu.base.BaseActivity;
import com.hc.juniu.entity.TuningModel;
import com.hc.juniu.tool.DensityUtil;
import com.hc.juniu.tool.MyDecoration;
import com.hc.juniu.tool.UIHelper;
import com.hc.juniu.tuning.adapter.TuningListAdapter;
import com.hc.juniu.tuning.presenter.TuningPhotoPresenter;
import com.leaf.library.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImageView;

public class TuningPhotoActivity extends BaseActivity implements SeekBar.OnSeekBarChangeListener {
    @BindView(R.id.tv_filter)
    TextView tv_filter;
    @BindView(R.id.tv_tuning)
    TextView tv_tuning;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_save)
    TextView tv_save;
    @BindView(R.id.ll_lut)
    public LinearLayout ll_lut;
    @BindView(R.id.giv_image)
    public GPUImageView giv_image;
    @BindView(R.id.giv_image2)
    public GPUImageView giv_image2;
    @BindView(R.id.rl_lut)
    RecyclerView rl_lut;
    @BindView(R.id.ll_tuning)
    View ll_tuning;
    @BindView(R.id.rl_content)
    public RelativeLayout rl_content;
    @BindView(R.id.bar_1)
    public SeekBar bar_1;
    @BindView(R.id.bar_2)
    public SeekBar bar_2;
    @BindView(R.id.bar_3)
    public SeekBar bar_3;
    @BindView(R.id.tv_bar_1)
    TextView tv_bar_1;
    @BindView(R.id.tv_bar_2)
    TextView tv_bar_2;
    @BindView(R.id.tv_bar_3)
    TextView tv_bar_3;

    public TuningListAdapter adapter;

    TuningPhotoPresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tuning_photo;
    }

    @Override
    protected void initData() {
        tv_title.setText("调节");
        tv_save.setVisibility(View.VISIBLE);
        StatusBarUtil.setTransparentForWindow(this);
        StatusBarUtil.setDarkMode(this);

        // Must exist before setTuningList, which hands it and its bitmap to the adapter.
        presenter = new TuningPhotoPresenter(this);


        // Listeners are attached first, so each setProgress below that changes a slider's value
        // goes through onProgressChanged to the presenter and the label.
        bar_1.setOnSeekBarChangeListener(this);
        bar_2.setOnSeekBarChangeListener(this);
        bar_3.setOnSeekBarChangeListener(this);

        bar_1.setProgress(50);
        bar_2.setProgress(50);
        bar_3.setProgress(50);

        setTuningList();

        showTuning(true);
    }

    public void setTuningList() {
        List<TuningModel> list = new ArrayList<>();

        // Six presets in display order; the adapter receives only these labels.
        list.add(new TuningModel("原图"));
        list.add(new TuningModel("增亮"));
        list.add(new TuningModel("增强并锐化"));
        list.add(new TuningModel("灰度模式"));
        list.add(new TuningModel("黑白"));
        list.add(new TuningModel("省墨"));


        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rl_lut.setLayoutManager(linearLayoutManager);
        adapter = new TuningListAdapter(list, this);
        adapter.setPresenter(presenter);
        // presenter.bitmap is read once here, so the adapter holds whatever bitmap the presenter
        // has at this point.
        adapter.setBitmap(presenter.bitmap);
        rl_lut.setAdapter(adapter);
        // Spacing is given in dp and converted to pixels for the decoration.
        rl_lut.addItemDecoration(new MyDecoration(DensityUtil.dip2px(this,5), DensityUtil.dip2px(this,10),
                DensityUtil.dip2px(this,5), DensityUtil.dip2px(this,10)));

        // Single selection, so only one preset is marked at a time.
        adapter.setSelectMode(RecycleEasyAdapter.SelectMode.SINGLE_SELECT);
    }

    @OnClick({R.id.iv_close, R.id.iv_confirm, R.id.tv_tuning, R.id.tv_filter,R.id.tv_save, R.id.tv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
            case R.id.iv_close:
                back();
                break;
            case R.id.tv_save:
            case R.id.iv_confirm:
                presenter.confirm();
                break;
            case R.id.tv_filter:
                showTuning(false);
                break;
            case R.id.tv_tuning:
                showTuning(true);
                break;
        }
    }

    /**
     * true shows the slider panel and selects the tuning tab; false shows the preset list and
     * selects the filter tab. Exactly one panel is visible after each call.
     */
    public void showTuning(boolean b) {
        if (b) {
            tv_filter.setSelected(false);
            tv_tuning.setSelected(true);
            ll_tuning.setVisibility(View.VISIBLE);
            ll_lut.setVisibility(View.GONE);
        } else {
            tv_filter.setSelected(true);
            tv_tuning.setSelected(false);
            ll_tuning.setVisibility(View.GONE);
            ll_lut.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        switch (seekBar.getId()) {
            case R.id.bar_1:
                presenter.tuning(progress, 1);
                tv_bar_1.setText(progress + "");
                break;
            case R.id.bar_2:
                presenter.tuning(progress, 2);
                tv_bar_2.setText(progress + "");
                break;
            case R.id.bar_3:
                presenter.tuning(progress, 3);
                tv_bar_3.setText(progress + "");
                break;
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onBackPressed() {
        back();
    }

    /**
     * mode defaults to 0 when absent, so only callers that pass a nonzero mode skip the return to
     * the edit screen.
     */
    public void back() {
        if (getIntent().getIntExtra("mode", 0) == 0)
            UIHelper.finishToEditPhotoActivity(this);
        finish();
    }
}
