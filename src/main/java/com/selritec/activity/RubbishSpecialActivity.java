/*
 * Lists the special topics. It posts a form request to "refuse/speciallist", parses the reply as a
 * list of RubRefueseModel and shows it through RubbishSpecialAdapter. A loading popup is shown
 * when the request is subscribed and dismissed in doFinally, so it closes on success and on error
 * alike. Failures go to onRequestError, which does nothing. An empty or null list leaves the
 * RecyclerView without an adapter.
 */
package com.selritec.activity;

import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hc.juniu.R;
import com.hc.juniu.adapter.RecycleEasyAdapter;
import com.hc.juniu.base.BaseActivity;
import com.hc.juniu.http.ErrorInfo;
import com.hc.juniu.http.OnError;
import com.hc.juniu.tool.DensityUtil;
import com.leaf.library.StatusBarUtil;
import com.selritec.adapter.RubbishSpecialAdapter;
import com.selritec.model.RubRefueseModel;
import com.rxjava.rxlife.RxLife;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

import java.util.List;

import rxhttp.wrapper.param.RxHttp;

public class RubbishSpecialActivity extends BaseActivity {

    @BindView(R.id.recycleView)
    RecyclerView recycleView;
    @BindView(R.id.tv_title)
    TextView tv_title;

    private RubbishSpecialAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_rubbish_special;
    }

    @Override
    protected void initData() {
        // Extends BaseActivity directly, so it sets its own dark status-bar text and white
        // status-bar colour.
        StatusBarUtil.setDarkMode(this);
        DensityUtil.setStatusBarColor(this, R.color.white);
        // Fixed title text, set before the request starts.
        tv_title.setText("垃圾专题");
        request();
    }

    private void request(){
        // asResponseList unpacks the reply envelope into a list of RubRefueseModel.
        RxHttp.postForm("refuse/speciallist")
                .asResponseList(RubRefueseModel.class)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Throwable {
                        getLoadingPopupView().show();
                    }
                }).doFinally( () -> {
                    // Runs after either success or error; delayDismiss(300) hides the popup after
                    // that delay.
                    getLoadingPopupView().delayDismiss(300);
                }).to(RxLife.toMain(this))
                .subscribe(new Consumer<List<RubRefueseModel>>() {
                    @Override
                    public void accept(List<RubRefueseModel> list) throws Throwable {
                        bindData(list);
                    }
                },(OnError) RubbishSpecialActivity::onRequestError);
    }

    private void bindData(List<RubRefueseModel> list){
        // With no items, the layout manager and adapter are never set.
        if(list==null || list.size()==0){
            return;
        }
        recycleView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter=new RubbishSpecialAdapter(this,list);
        // Click selection mode is set here, but no item listener is attached in this class.
        adapter.setSelectMode(RecycleEasyAdapter.SelectMode.CLICK);
        recycleView.setAdapter(adapter);
    }

    @OnClick(R.id.ll_back)
    void ll_back(){
        finish();
    }
    /**
     * Empty body, so request errors are dropped once the popup is dismissed.
     */
    static void onRequestError(ErrorInfo error) throws Exception {
    }
}
