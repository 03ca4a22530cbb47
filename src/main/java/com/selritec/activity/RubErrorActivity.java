/*
 * Shows a correction form for one item. The caller passes the current category text and the item
 * text, and the screen lists four fixed categories with the current one preselected. Submitting
 * sends the item, the chosen category and the typed note to the server. The chosen category lives
 * in mNewType, which only the adapter's single-select listener writes. The request result either
 * closes the screen or shows the server's error message.
 */
package com.selritec.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hc.juniu.R;
import com.hc.juniu.adapter.RecycleEasyAdapter;
import com.hc.juniu.http.ErrorInfo;
import com.hc.juniu.http.OnError;
import com.hc.juniu.http.Tip;
import com.hc.mylibrary.easynavigation.utils.TextUtil;
import com.selritec.adapter.RubErrorAdapter;
import com.selritec.common.RubComRxObservable;
import com.rxjava.rxlife.RxLife;

import java.util.ArrayList;

public class RubErrorActivity extends RubBaseActivity {

    private static String EXTRA_TEXT = "text";
    private static String EXTRA_SUB_TEXT = "sub_text";

    public static void start(Activity activity, String text, String subText){

        // Nothing is launched when either argument is reported empty, so screens opened through
        // here carry both extras.
        if(TextUtil.isEmpty(text)){
            return;
        }

        if(TextUtil.isEmpty(subText)){
            return;
        }

        Intent intent = new Intent(activity, RubErrorActivity.class);
        intent.putExtra(EXTRA_TEXT, text);
        intent.putExtra(EXTRA_SUB_TEXT, subText);
        activity.startActivity(intent);
    }

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.ll_back)
    View ll_back;
    @BindView(R.id.tv_sub_text)
    TextView tv_sub_text;
    @BindView(R.id.view_recycler)
    RecyclerView view_recycler;

    @BindView(R.id.et_username)
    EditText et_username;
    @BindView(R.id.tv_submit)
    TextView tv_submit;

    private String mText;
    private String mSubText;
    private String mNewType;

    private RubErrorAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.rub_act_error;
    }

    @Override
    protected void initData() {
        super.initData();

        // Reading the extras must come first because the subtitle below shows mSubText.
        // initAdapter must precede setData, which fills mAdapter and selects a row on it.
        getIntentParams();
        tv_title.setText(getString(R.string.rub_error_text_1));
        tv_sub_text.setText(mSubText);

        initAdapter();
        setData();
    }

    private void getIntentParams() {
        mText = getIntent().getStringExtra(EXTRA_TEXT);
        mSubText = getIntent().getStringExtra(EXTRA_SUB_TEXT);
    }

    private void initAdapter() {

        LinearLayoutManager manager = new LinearLayoutManager(this);
        view_recycler.setLayoutManager(manager);

        mAdapter = new RubErrorAdapter();
        mAdapter.setSelectMode(RecycleEasyAdapter.SelectMode.SINGLE_SELECT);
        mAdapter.setOnItemSingleSelectListener(new RecycleEasyAdapter.OnItemSingleSelectListener() {
            @Override
            public void onSelected(int i, boolean b) {
                // Stores the label of the chosen row; until a selection reaches this listener,
                // mNewType stays null and is passed to the request as null.
                mNewType = (String) mAdapter.getList().get(i);
            }
        });
        view_recycler.setAdapter(mAdapter);
    }

    private void setData() {

        ArrayList<String> list = new ArrayList<>();
        list.add(getString(R.string.rub_type_1_text));
        list.add(getString(R.string.rub_type_2_text));
        list.add(getString(R.string.rub_type_3_text));
        list.add(getString(R.string.rub_type_4_text));
        mAdapter.setData(list);

        // Preselects the row whose label equals the passed text. For example, text equal to
        // rub_type_3_text gives index 2, while an unknown or null text gives -1 and falls back to
        // the first row.
        int index = list.indexOf(mText);
        if(index<0){
            index = 0;
        }

        mAdapter.setSelected(index);
    }

    @OnClick(R.id.ll_back)
    void clickBack(){
        finish();
    }

    @OnClick(R.id.tv_submit)
    void clickSubmit(){

        post(et_username.getText().toString());
    }

    private void post(String content) {

        RubComRxObservable.postCheckItem(mSubText, mNewType, content)
                .to(RxLife.toMain(this))
                .subscribe(s -> {

                    Tip.show(getString(R.string.text_submit_success));
                    finish();
                }, (OnError) (ErrorInfo e) -> {

                    Tip.show(e.getErrorMsg());
                });
    }
}
