/*
 * Shows one topic, passed in as a serializable RubRefueseModel that supplies the title, id and
 * tips. initData() sets up the list and title and then calls post(), which fetches the topic's
 * items by id with postSpecialDetail. The parent view and the tips panel are revealed only when
 * that request succeeds. Tapping a row opens RubSubDetailActivity with the row's category and
 * name.
 */
package com.selritec.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hc.juniu.R;
import com.hc.juniu.adapter.RecycleEasyAdapter;
import com.hc.mylibrary.easynavigation.utils.TextUtil;
import com.selritec.adapter.RubSubTopicAdapter;
import com.selritec.common.RubComRxObservable;
import com.selritec.model.AllDataModel;
import com.selritec.model.RubRefueseModel;
import com.rxjava.rxlife.RxLife;

public class RubSubTopicActivity extends RubBaseActivity {

    /*region argument params*/
    private static String EXTRA_MODEL = "model";
    /**
     * Read back in getIntentParams(); it is null when the extra is absent, which initData() checks
     * before use.
     */
    private RubRefueseModel mModel;
    /*endregion*/

    @BindView(R.id.view_parent)
    View view_parent;
    @BindView(R.id.ll_back)
    View ll_back;

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.view_recycler)
    RecyclerView view_recycler;

    @BindView(R.id.ll_include_tips)
    View ll_include_tips;
    @BindView(R.id.tv_tip)
    TextView tv_tip;


    private RubSubTopicAdapter mAdapter;


    /**
     * A null model never launches the screen; the model travels as a Serializable extra and is
     * cast back on read.
     */
    public static void start(Activity activity, RubRefueseModel model){
        if (model==null){return;}
        Intent intent=new Intent(activity,RubSubTopicActivity.class);
        intent.putExtra(EXTRA_MODEL,model);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.rub_act_rub_topic;
    }

    @Override
    protected void initData() {
        super.initData();
        getIntentParams();
        initAdapter();
        // The adapter is set up even without a model, but the title and post() are skipped, so
        // post() never dereferences a null mModel.
        if (mModel==null){return;}
        tv_title.setText(mModel.getTitle());
        post();

    }


    private void getIntentParams() {
        mModel =(RubRefueseModel) getIntent().getSerializableExtra(EXTRA_MODEL);
    }


    private void initAdapter(){
        // view_recycler
        LinearLayoutManager layoutManager_=new LinearLayoutManager(this);
        view_recycler.setLayoutManager(layoutManager_);
        mAdapter=new RubSubTopicAdapter();
        view_recycler.setAdapter(mAdapter);
        mAdapter.setSelectMode(RecycleEasyAdapter.SelectMode.CLICK);
        mAdapter.setOnItemClickListener(new RecycleEasyAdapter.OnItemClickListener() {
            @Override
            public void onClicked(int Pos) {
                // Looks the row up by position in the adapter's current list.
                AllDataModel.ListBean bean= mAdapter.getList().get(Pos);
                RubSubDetailActivity.start(getActivity(),bean.getItemCategory(),bean.getItemName());
            }
        });

    }


    private void post(){
        // On success the parent view appears, and the tips come from the passed-in model, not the
        // reply. The error consumer is empty, so a failed request leaves the parent view as laid
        // out.
        RubComRxObservable.postSpecialDetail(mModel.getId())
                .to(RxLife.toMain(this))
                .subscribe(list -> {
                    view_parent.setVisibility(View.VISIBLE);
                    if(!TextUtil.isEmpty(mModel.getTips())){
                        ll_include_tips.setVisibility(View.VISIBLE);
                        tv_tip.setText(mModel.getTips());
                    }
                    // Replaces the list contents with the fetched items.
                    mAdapter.setData(list);
                }, throwable -> {
                });
    }


    @OnClick(R.id.ll_back)
    void clickBack(){
        finish();
    }

}
