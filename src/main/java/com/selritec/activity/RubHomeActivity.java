/*
 * Runs the home screen for rubbish categories. It shows a four-column grid filled from the server
 * list plus two local entries, a search entry, and voice and camera inputs that open popups after
 * a network check. Tapping a grid item picks the next screen by comparing its type with two string
 * resources. Image paths reach presenter.modFileToHttp either through event code 1010 or through
 * an activity result with request code 101, and initData creates presenter first.
 */
package com.selritec.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hc.juniu.R;
import com.hc.juniu.adapter.RecycleEasyAdapter;
import com.hc.juniu.eventbus.Event;
import com.hc.juniu.http.ExceptionHelper;
import com.hc.juniu.http.Tip;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.lxj.xpopup.XPopup;
import com.selritec.adapter.RubHomeAdapter;
import com.selritec.common.RubComRxObservable;
import com.selritec.model.RubRefueseModel;
import com.selritec.presenter.RubHomePresenter;
import com.selritec.view.RubbishCameraPop;
import com.selritec.view.RubbishVoicePop;
import com.rxjava.rxlife.RxLife;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.runtime.Permission;

import java.util.ArrayList;

public class RubHomeActivity extends RubBaseActivity {

    public static void start(Activity activity){
        Intent intent = new Intent(activity, RubHomeActivity.class);
        activity.startActivity(intent);
    }

    @BindView(R.id.ll_back)
    LinearLayout ll_back;
    @BindView(R.id.tv_search)
    TextView tv_search;
    @BindView(R.id.view_recycler)
    RecyclerView view_recycler;

    @BindView(R.id.ll_voice)
    LinearLayout ll_voice;
    @BindView(R.id.ll_camera)
    LinearLayout ll_camera;

    private RubHomeAdapter mAdapter;

    RubHomePresenter presenter;



    @Override
    protected boolean isRegisterEventBus() {
        // Opts this screen in to the base class's event handling, which receiveEvent below relies
        // on for code 1010.
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.rub_act_home;
    }

    @Override
    protected void initData() {
        super.initData();

        // Created before the adapter and the request, since receiveEvent and onActivityResult call
        // into it.
        presenter = new RubHomePresenter(this);

        initAdapter();
        post();
    }

    private void initAdapter() {
        GridLayoutManager manager = new GridLayoutManager(this, 4);
        view_recycler.setLayoutManager(manager);

        mAdapter = new RubHomeAdapter();
        mAdapter.setSelectMode(RecycleEasyAdapter.SelectMode.CLICK);
        mAdapter.setOnItemClickListener(new RecycleEasyAdapter.OnItemClickListener() {
            @Override
            public void onClicked(int i) {
                // Routing is by type text, not position. The formula and special entries appended
                // in post match the two string checks, and every other item goes to the detail
                // screen with its type and demand.
                RubRefueseModel model = (RubRefueseModel) mAdapter.getList().get(i);
                if(model.getType().equals(getString(R.string.rubbish_home_text_3))){
                    RubFormulaActivity.start(getActivity());
                }else  if(model.getType().equals(getString(R.string.rubbish_home_text_2))) {
                    startActivity(new Intent(getActivity(), RubbishSpecialActivity.class));
                } else {
                    RubDetailActivity.start(getActivity(), model.getType(), model.getDemand());
                }
            }
        });
        view_recycler.setAdapter(mAdapter);
    }

    private void post() {
        // A failed request leaves the grid without data and only shows the no-network tip.
        RubComRxObservable.postRefuseList()
                .to(RxLife.toMain(this))
                .subscribe(list -> {

                    RubRefueseModel model2 = new RubRefueseModel();
                    model2.setType(getString(R.string.rubbish_home_text_2));

                    // 尾
                    RubRefueseModel model = new RubRefueseModel();
                    model.setType(getString(R.string.rubbish_home_text_3));

                    // Appended after the server items, so the special and formula entries fill the
                    // last two cells; for example, eight server items place them at positions 8
                    // and 9.
                    list.add(model2);
                    list.add(model);
                    mAdapter.setData(list);

                }, throwable -> Tip.show(R.string.net_no));
    }

    @OnClick(R.id.ll_back)
    void clickBack(){
        finish();
    }

    @OnClick(R.id.tv_search)
    void clickSearch(){
        // Opens search with an empty starting query.
        SearchRubbishActivity.start(getActivity(), "");
    }

    @OnClick(R.id.ll_voice)
    void clickVoice(){

        if(!ExceptionHelper.isNetworkConnected(this)){
            Tip.show(R.string.net_no);
            return;
        }

        // Only RECORD_AUDIO is checked here, but when it is missing, both the microphone and
        // storage groups are requested. The popup then opens from onGranted, and a denial shows a
        // tip instead.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED){

            new XPopup.Builder(this)
                    .asCustom(new RubbishVoicePop(this))
                    .show();

        }else {

            AndPermission.with(this)
                    .runtime()
                    .permission(Permission.Group.MICROPHONE, Permission.Group.STORAGE)
                    .onGranted(permissions -> {
                        new XPopup.Builder(this)
                                .asCustom(new RubbishVoicePop(this))
                                .show();
                    })
                    .onDenied(permissions -> {
                        Tip.show(getString(R.string.voice_text_1));
                    })
                    .start();
        }
    }

    @OnClick(R.id.ll_camera)
    void clickCamera(){

        if(!ExceptionHelper.isNetworkConnected(this)){
            Tip.show(R.string.net_no);
            return;
        }

        new XPopup.Builder(this)
                .asCustom(new RubbishCameraPop(this))
                .show();
    }

    @Override
    protected void receiveEvent(Event event) {
        super.receiveEvent(event);

        if(event.getCode()== 1010){
            // The event payload is cast to String and treated as a file path; other codes are left
            // to the base class call above.
            presenter.modFileToHttp((String) event.getData());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed results are ignored before the request code is checked.
        if(RESULT_OK!=resultCode) {
            return;
        }

        if(101==requestCode){

            if(data==null){
                return;
            }

            // Only the first returned photo is uploaded; a missing or empty list does nothing.
            ArrayList<Photo> resultPhotos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
            if (resultPhotos != null && resultPhotos.size()>0) {
                Photo photo = resultPhotos.get(0);
                presenter.modFileToHttp(photo.path);
            }
        }
    }

}
