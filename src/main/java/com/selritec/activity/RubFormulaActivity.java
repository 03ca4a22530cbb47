/*
 * Opens a static screen titled with the rubbish_home_text_3 string; the back view closes it and no
 * other input is handled.
 */
package com.selritec.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hc.juniu.R;

public class RubFormulaActivity extends RubBaseActivity {

    public static void start(Activity activity){
        Intent intent = new Intent(activity, RubFormulaActivity.class);
        activity.startActivity(intent);
    }

    @BindView(R.id.ll_back)
    LinearLayout ll_back;
    @BindView(R.id.tv_title)
    TextView tv_title;


    @Override
    protected int getLayoutId() {
        return R.layout.rub_act_formula;
    }

    @Override
    protected void initData() {
        super.initData();

        // The title uses the same string that RubHomeActivity compares item types against to route
        // here.
        tv_title.setText(getString(R.string.rubbish_home_text_3));

    }


    @OnClick(R.id.ll_back)
    void clickBack(){
        finish();
    }

}
