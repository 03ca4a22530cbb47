/*
 * Shows the details of one waste category named by the text extra, plus a list of requirements
 * taken from the demand extra. initData reads both extras, builds the two adapters, then looks up
 * a RubTypeModel for the text. When a model is found, it styles the header, icon and bottom button
 * and fills the four-column grid of sub-types and the requirement list. Tapping a sub-type opens
 * RubSubDetailActivity, and the bottom button opens AllDataActivity with the same text as its
 * title.
 */
package com.selritec.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hc.juniu.R;
import com.hc.juniu.adapter.RecycleEasyAdapter;
import com.hc.mylibrary.easynavigation.utils.TextUtil;
import com.selritec.adapter.RubDetail1Adapter;
import com.selritec.adapter.RubDetail2Adapter;
import com.selritec.common.RubComGetType;
import com.selritec.model.type.RubSubTypeModel;
import com.selritec.model.type.RubTypeModel;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 详情
 */
public class RubDetailActivity extends RubBaseActivity {
    @BindView(R.id.ll_back)
    View ll_back;
    @BindView(R.id.fl_top)
    View fl_top;
    @BindView(R.id.tv_bot)
    TextView tv_bot;
    @BindView(R.id.view_recycler_1)
    RecyclerView view_recycler_1;
    @BindView(R.id.view_recycler_2)
    RecyclerView view_recycler_2;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_icon)
    ImageView iv_icon;
    @BindView(R.id.tv_text)
    TextView tv_text;
    @BindView(R.id.tv_dec)
    TextView tv_dec;

    private RubDetail1Adapter mAdapter1;
    private RubDetail2Adapter mAdapter2;

    private String mText, mDemand;
    private static String EXTRA_TEXT = "text";
    private static String EXTRA_DEMAND = "demand";


    /**
     * Returns without starting anything when TextUtil.isEmpty reports either argument as empty, so
     * screens launched through here get both extras.
     */
    public static void start(Activity activity, String text, String demand) {
        if (TextUtil.isEmpty(text)) return;
        if (TextUtil.isEmpty(demand)) return;

        Intent intent = new Intent(activity, RubDetailActivity.class);
        intent.putExtra(EXTRA_TEXT, text);
        intent.putExtra(EXTRA_DEMAND, demand);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.rub_act_detail;
    }

    @Override
    protected void initData() {
        // super.initData sets the status bar; initAdapter must run before the adapters are used
        // below, or mAdapter1 and mAdapter2 would still be null.
        super.initData();
        getIntentParams();
        initAdapter();

        tv_title.setText(mText);
        tv_text.setText(mText);

        RubTypeModel mRubTypeModel = RubComGetType.getType(this, mText);
        // With no model for the text, only the two title views are set, and the grid, list and
        // colours keep their layout defaults.
        if (mRubTypeModel != null) {
            fl_top.setBackgroundResource(mRubTypeModel.getTopBgResID());
            tv_text.setTextColor(getResources().getColor(mRubTypeModel.getColorResID()));
            tv_dec.setText(mRubTypeModel.getTextDec());

            iv_icon.setImageResource(mRubTypeModel.getDrawableResID());

            tv_bot.setTextColor(getResources().getColor(mRubTypeModel.getColorResID()));
            tv_bot.setBackgroundResource(mRubTypeModel.getBotBgResID());

            mAdapter1.setData(mRubTypeModel.getSubList());

            if (!TextUtil.isEmpty(mDemand)) {
                // split takes a regex, so the dot is escaped to split on literal periods. Example:
                // "a.b" gives [a, b], and text with no dot gives a one-item list holding itself.
                String[] split = mDemand.split("\\.");
                ArrayList<String> list = new ArrayList<>(Arrays.asList(split));
                // split drops trailing empty strings, so a demand made only of dots, such as "..",
                // yields an empty array; the whole string is then shown as the single item.
                if (list.size() == 0) {
                    list.add(mDemand);
                }
                mAdapter2.setData(list);
            }
        }
    }

    private void getIntentParams() {
        mText = getIntent().getStringExtra(EXTRA_TEXT);
        mDemand = getIntent().getStringExtra(EXTRA_DEMAND);
    }

    private void initAdapter() {

        {
            GridLayoutManager manager = new GridLayoutManager(this, 4);
            view_recycler_1.setLayoutManager(manager);
            mAdapter1 = new RubDetail1Adapter();
            mAdapter1.setSelectMode(RecycleEasyAdapter.SelectMode.CLICK);
            mAdapter1.setOnItemClickListener(new RecycleEasyAdapter.OnItemClickListener() {
                @Override
                public void onClicked(int position) {
                    // The clicked position indexes the adapter's current list, which is the
                    // sub-type list set in initData.
                    RubSubTypeModel subTypeModel = mAdapter1.getList().get(position);
                    RubSubDetailActivity.start(getActivity(), mText, subTypeModel.getTextSubType());
                }
            });
            view_recycler_1.setAdapter(mAdapter1);
        }

        {
            LinearLayoutManager manager = new LinearLayoutManager(this);
            view_recycler_2.setLayoutManager(manager);
            mAdapter2 = new RubDetail2Adapter();
            view_recycler_2.setAdapter(mAdapter2);
        }
    }

    @OnClick(R.id.ll_back)
    void clickBack() {
        finish();
    }

    @OnClick(R.id.tv_bot)
    void clickBot() {
        // Passing mText lets AllDataActivity preselect the matching tab when it equals one of its
        // four category labels.
        AllDataActivity.star(getActivity(), mText);
    }

}
