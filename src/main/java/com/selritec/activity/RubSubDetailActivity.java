/*
 * Shows the detail screen for one item, whose name and category arrive as two intent extras. The
 * category is looked up as a RubTypeModel to set the header icon, colours and English label. Both
 * strings are then posted with postRefuse, and the JSON reply fills a tips panel, a list of
 * requirement sentences and a list of related items. Each of these sections is made visible only
 * when the reply carries data for it. Tapping a related item opens another instance of this same
 * screen, and the error row hands the same two strings to RubErrorActivity.
 */
package com.selritec.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.hc.juniu.R;
import com.hc.juniu.adapter.RecycleEasyAdapter;
import com.hc.juniu.tool.UIHelper;
import com.hc.mylibrary.easynavigation.utils.TextUtil;
import com.selritec.adapter.RubDetail2Adapter;
import com.selritec.adapter.SearchRubbishListAdapter;
import com.selritec.common.RubComGetType;
import com.selritec.common.RubComRxObservable;
import com.selritec.model.RubbishBean;
import com.selritec.model.type.RubTypeModel;
import com.rxjava.rxlife.RxLife;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RubSubDetailActivity extends RubBaseActivity {


    /*region argument params*/
    private static String EXTRA_TEXT = "text";
    /**
     * Intent keys shared by start(), which writes them, and getIntentParams(), which reads them
     * back, so the two must stay in step.
     */
    private static String EXTRA_SUB_TEXT="sub_text";
    /**
     * Category string, as passed by callers from getItemCategory(); it drives the type lookup in
     * initData() and is the second argument of postRefuse.
     */
    private String mText;
    /**
     * Item name, as passed by callers from getItemName(); it is shown as the title and is the
     * first argument of postRefuse.
     */
    private String mSubText;
    /*endregion*/

    @BindView(R.id.ll_back)
    View ll_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.ll_error)
    View ll_error;

    @BindView(R.id.iv_icon)
    ImageView iv_icon;
    @BindView(R.id.tv_text)
    TextView tv_text;
    @BindView(R.id.tv_text_en)
    TextView tv_text_en;

    @BindView(R.id.ll_include_tips)
    View ll_include_tips;
    @BindView(R.id.tv_tip)
    TextView tv_tip;

    @BindView(R.id.tv_recycler_1)
    TextView tv_recycler_1;
    @BindView(R.id.view_recycler_1)
    RecyclerView view_recycler_1;
    @BindView(R.id.tv_recycler_2)
    TextView tv_recycler_2;
    @BindView(R.id.view_recycler_2)
    RecyclerView view_recycler_2;

    /**
     * Fed with the demand text split into sentences by post().
     */
    private RubDetail2Adapter mDetailAdapter;
    /**
     * Holds the related items from the reply; clicks on its rows open a nested detail screen.
     */
    private SearchRubbishListAdapter mSearchAdapter;

    /**
     * Returns without launching when clickDebounce reports a too-recent click or when either
     * string is empty, so the screen is never opened without both extras.
     */
    public static void start(Activity activity,String text,String subtext){
        if (UIHelper.clickDebounce()) return;
        if (TextUtil.isEmpty(text)) return;
        if (TextUtil.isEmpty(subtext)) return;
        Intent intent=new Intent(activity,RubSubDetailActivity.class);
        intent.putExtra(EXTRA_TEXT,text);
        intent.putExtra(EXTRA_SUB_TEXT,subtext);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.rub_act_sub_detail;
    }

    @Override
    protected void initData() {
        super.initData();
        // Extras and adapters must be ready before post(), whose callback reads mText, mSubText
        // and both adapters.
        getIntentParams();
        initAdapter();

        tv_title.setText(mSubText);
        // getType can give null for an unknown category, and then the icon and header texts keep
        // their layout defaults.
        RubTypeModel model= RubComGetType.getType(this,mText);
        if(model!=null){
            iv_icon.setImageResource(model.getDrawableResIDSub());
            tv_text.setText(mText);
            tv_text.setTextColor(getResources().getColor(model.getColorResID()));
            tv_text_en.setText(model.getTextTypeEn());
            tv_text_en.setTextColor(getResources().getColor(model.getColorResID()));
        }

       post();

    }

    private void getIntentParams() {
        mText =getIntent().getStringExtra(EXTRA_TEXT);
        mSubText =getIntent().getStringExtra(EXTRA_SUB_TEXT);
    }

    private void initAdapter() {
        // view_recycler_1
        LinearLayoutManager layoutManager__1=new LinearLayoutManager(this);
        view_recycler_1.setLayoutManager(layoutManager__1);
        mDetailAdapter=new RubDetail2Adapter();
        view_recycler_1.setAdapter(mDetailAdapter);

        // view_recycler_2
        LinearLayoutManager layoutManager__2=new LinearLayoutManager(this);
        view_recycler_2.setLayoutManager(layoutManager__2);
        // Starts with an empty list; update() in post() replaces it once the reply arrives.
        mSearchAdapter=new SearchRubbishListAdapter(new ArrayList<>(),this, 1);
        mSearchAdapter.setSelectMode(RecycleEasyAdapter.SelectMode.CLICK);
        mSearchAdapter.setOnItemClickListener(new RecycleEasyAdapter.OnItemClickListener() {
            @Override
            public void onClicked(int Pos) {
               // Reads the row from the adapter's current list by the clicked position.
               RubbishBean bean= mSearchAdapter.getList().get(Pos);
               // Pushes a new detail screen on top of this one, with start()'s debounce and
               // empty-string checks applied, so a related item lacking a category or name does
               // nothing.
               RubSubDetailActivity.start(getActivity(),bean.getItemCategory(),bean.getItemName());
            }
        });
        view_recycler_2.setAdapter(mSearchAdapter);

    }

    private void post(){
        // The name goes first and the category second. RxLife.toMain delivers the result on the
        // main thread and ties the subscription to this activity's lifecycle. The error consumer
        // is empty, so a failed request leaves only the header filled.
        RubComRxObservable.postRefuse(mSubText,mText)
                .to(RxLife.toMain(this))
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String strData) throws Throwable {
                        RubbishBean dataModel =new Gson().fromJson(strData,RubbishBean.class);
                        // Guards against the parse yielding no object; every section update below
                        // is skipped in that case.
                        if (dataModel!=null) {
                            if(!TextUtil.isEmpty(dataModel.getTips())){
                                ll_include_tips.setVisibility(View.VISIBLE);
                                tv_tip.setText(dataModel.getTips());
                            }


                            String demand=dataModel.getDemand();
                            if(!TextUtil.isEmpty(demand)){
                                tv_recycler_1.setVisibility(View.VISIBLE);

                                // Splits on a literal dot. For example, "Rinse it. Flatten it."
                                // gives ["Rinse it", " Flatten it"], because Java drops trailing
                                // empty pieces and keeps the leading space.
                                String regex="\\.";
                                String[] strings = demand.split(regex);
                                ArrayList<String> data = new ArrayList<String>(Arrays.asList(strings));
                                // Only an all-dot demand such as ".." splits to an empty array,
                                // and then the raw string is shown as the single entry.
                                if(data.size()==0){
                                    data.add(demand);
                                }
                                mDetailAdapter.setData(data);
                            }

                            List<RubbishBean> mlist=dataModel.getList();
                            // The related section stays hidden when the list is null or empty.
                            if(mlist!=null && mlist.size()>0){
                                tv_recycler_2.setVisibility(View.VISIBLE);
                                view_recycler_2.setVisibility(View.VISIBLE);
                                mSearchAdapter.update(dataModel.getList());
                            }

                        }
                    }
                }, throwable -> {
                });
    }


    @OnClick(R.id.ll_back)
    void clickBack(){
        finish();
    }
    @OnClick(R.id.ll_error)
    void clickError(){
        // Reports an error for the same category and name this screen was opened with.
        RubErrorActivity.start(getActivity(),mText,mSubText);
    }

}
