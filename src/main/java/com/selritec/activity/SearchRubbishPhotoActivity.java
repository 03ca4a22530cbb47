/*
 * Shows a photo together with the rubbish items recognised from it. start carries the image path
 * and the result list as extras, and initData draws the image with init and the list with
 * bindDate. When the activity is reused, onNewIntent takes the new path, shows a loading popup and
 * hands the path to SearchRubbishPhotoPresenter. It also sets isNew, so the next bindDate call
 * redraws the image once after the results are bound. The retake button opens
 * CameraRubbishActivity.
 */
package com.selritec.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hc.juniu.R;
import com.hc.juniu.adapter.RecycleEasyAdapter;
import com.hc.juniu.base.BaseActivity;
import com.hc.juniu.tool.BitmapUtils;
import com.hc.juniu.tool.DensityUtil;
import com.hc.mylibrary.easynavigation.utils.TextUtil;
import com.leaf.library.StatusBarUtil;
import com.selritec.adapter.SearchRubbishListAdapter;
import com.selritec.model.RubbishBean;
import com.selritec.presenter.SearchRubbishPhotoPresenter;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.List;

public class SearchRubbishPhotoActivity extends BaseActivity {
    @BindView(R.id.rc_list)
    RecyclerView rc_list;

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.ll_image)
    LinearLayout ll_image;
    @BindView(R.id.iv_image)
    ImageView iv_image;


    public List<RubbishBean> modelList;

    private SearchRubbishListAdapter adapter;

    SearchRubbishPhotoPresenter presenter;

    String path;
    /**
     * This boxed flag is raised by onNewIntent and cleared by bindDate; it is unboxed in the check
     * there and starts as false.
     */
    Boolean isNew = false;
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        isNew = true;
        // The path field is updated directly, because getIntent keeps returning the first intent
        // unless setIntent is called, and init reads this field.
        path = intent.getStringExtra("string");
        // The popup is shown here, but nothing in this class dismisses it.
        getLoadingPopupView("识别中...").show();
        presenter.modFileToHttp(path);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_rubbish_photo;
    }

    @Override
    protected void initData() {
        DensityUtil.setStatusBarColor(this, R.color.white);
        StatusBarUtil.setDarkMode(this);
        path = getIntent().getStringExtra("string");
        // This is an unchecked cast, and the list is null when no "list" extra was passed.
        modelList = (List<RubbishBean>) getIntent().getSerializableExtra("list");
        presenter = new SearchRubbishPhotoPresenter(this);
        tv_title.setText("图像识别");
        // The image is drawn before the list is bound, and on this first pass isNew is false, so
        // bindDate does not redraw it.
        init();
        bindDate();
    }

    /**
     * 更新图像
     */
    public void init(){
        // init returns early when the path is empty or the file cannot be decoded, which leaves
        // any earlier image on screen.
        if (TextUtil.isEmpty(path)) {
            return;
        }
        Bitmap bm = BitmapFactory.decodeFile(path);
        if(bm == null){
            return;
        }
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ll_image.getLayoutParams();
        int degree = BitmapUtils.readPictureDegree(path);
        // The bitmap is rotated by its stored orientation before its sides are compared, so the
        // check uses the shape as shown.
        bm = BitmapUtils.rotatingImageView(degree, bm);//处理了图片的旋转
        // Taller-than-wide images get a 300dp frame and all others get 200dp; a 3000x4000 photo
        // gets 300dp, while a 4000x4000 square gets 200dp.
        if (bm.getHeight() > bm.getWidth()) {
            layoutParams.height = DensityUtil.dpToPx(this, 300);
        } else {
            layoutParams.height = DensityUtil.dpToPx(this, 200);
        }
        iv_image.setImageBitmap(bm);
    }

    @OnClick({R.id.ll_back, R.id.tv_remake})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();

                break;
            case R.id.tv_remake:
                CameraRubbishActivity.start(this,1);
                break;
        }
    }

    /**
     * 绑定数据
     */
    public void bindDate(){
        if (adapter == null) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            rc_list.setLayoutManager(layoutManager);
            // Mode 1 is passed here, while the text search screen passes 0 to the same adapter.
            adapter = new SearchRubbishListAdapter(modelList,this,1);
            adapter.setSelectMode(RecycleEasyAdapter.SelectMode.CLICK);
            adapter.setOnItemClickListener(new RecycleEasyAdapter.OnItemClickListener() {
                @Override
                public void onClicked(int position) {
                    RubbishBean model = adapter.getList().get(position);
                    RubSubDetailActivity.start(SearchRubbishPhotoActivity.this,model.getItemCategory(),model.getItemName());

                }
            });
            rc_list.setAdapter(adapter);
        } else {
            adapter.update(modelList);
        }
        if(isNew){
            // The flag is cleared before init, so each new intent redraws the image only once.
            isNew = false;
            init();

        }
    }

    /**
     * 启动当前的activity
     * @param activity
     * @param content
     */
    public static void start(Activity activity,String content,List<RubbishBean> modelList) {
        WeakReference<Activity> mActivity = new WeakReference<Activity>(activity);
        if (mActivity.get() != null) {
            Intent intent = new Intent(mActivity.get(), SearchRubbishPhotoActivity.class);
            intent.putExtra("string",content);
            // The list is cast to Serializable to fit into the extra, so a List implementation
            // that is not Serializable throws ClassCastException here.
            intent.putExtra("list", (Serializable) modelList);
            activity.startActivity(intent);
        }
    }

}
