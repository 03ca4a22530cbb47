/*
 * Search screen for rubbish items that reacts to each edit of the search box. An empty box shows
 * the history panel (rl_search). Non-empty text shows the results panel (ll_content) and asks
 * SearchRubbishPresenter to search for the current text. bindDate draws whatever modelList holds,
 * and showEmpty swaps the list for a no-match message. Neither is called in this class, so code
 * that runs the search sets modelList and calls them. Tapping a result saves the typed text to
 * history cache 1 and opens RubSubDetailActivity for that item.
 */
package com.selritec.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.library.AutoFlowLayout;
import com.hc.juniu.R;
import com.hc.juniu.adapter.RecycleEasyAdapter;
import com.hc.juniu.base.BaseActivity;
import com.hc.juniu.entity.cache.HistoryCacheModel;
import com.hc.juniu.tool.DensityUtil;
import com.hc.juniu.tool.SoftKeyboardUtil;
import com.hc.mylibrary.easynavigation.utils.TextUtil;
import com.leaf.library.StatusBarUtil;
import com.selritec.adapter.SearchRubbishListAdapter;
import com.selritec.model.RubbishBean;
import com.selritec.presenter.SearchRubbishPresenter;

import java.lang.ref.WeakReference;
import java.util.List;

public class SearchRubbishActivity  extends BaseActivity {

    @BindView(R.id.et_search)
    public EditText et_search;
    @BindView(R.id.afl_history)
    public AutoFlowLayout afl_history;
    @BindView(R.id.afl_hot)
    public AutoFlowLayout afl_hot;
    @BindView(R.id.rl_search)
    RelativeLayout rl_search;

    @BindView(R.id.iv_del)
    ImageView iv_del;


    @BindView(R.id.tv_empty)
    TextView tv_empty;

    @BindView(R.id.rc_list)
    RecyclerView rc_list;

    @BindView(R.id.ll_content)
    LinearLayout ll_content;

    public List<RubbishBean> modelList;


    private SearchRubbishListAdapter adapter;

    SearchRubbishPresenter presenter;

    String content;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_rubbish;
    }

    @Override
    protected void initData() {
        DensityUtil.setStatusBarColor(this, R.color.background_color);
        StatusBarUtil.setDarkMode(this);
        // The optional prefill text comes from the "string" extra written by start, and it may be
        // null when the extra is absent.
        content = getIntent().getStringExtra("string");
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search key is handled here, and it just hides the keyboard, because the
                // text watcher has already started a search for each edit; returning true consumes
                // the action.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    SoftKeyboardUtil.closeKeybord(et_search, SearchRubbishActivity.this);
                    return true;//不再继续传递
                }
                return false;
            }
        });
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                hasText(s);
            }
        });
        // The presenter must exist before the setText below, because setText fires
        // afterTextChanged, then hasText, then presenter.search.
        presenter = new SearchRubbishPresenter(this);
        if(!TextUtil.isEmpty(content)){
            et_search.setText(content);
            // Places the cursor after the prefilled text, so for "battery" the selection is index
            // 7, the end of the box.
            et_search.setSelection(et_search.getText().toString().length());
        }
    }

    @OnClick({R.id.tv_cancel,R.id.iv_del_history,R.id.iv_del})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.iv_del_history:
                // Clears history under key 1, the same key that item clicks save to, and removes
                // the history chips already on screen.
                HistoryCacheModel.getModel(1).clear(this,1);
                afl_history.removeAllViews();
                break;
            case R.id.iv_del:
                // Emptying the box goes back through the text watcher into hasText, which hides
                // the results and shows the history panel again.
                et_search.setText("");
                break;
        }
    }

    /**
     * 判断是否是空
     */
    public void hasText(Editable  s){
        // Runs on every edit, so typing "abc" one letter at a time fires three searches, for "a",
        // "ab" and "abc"; the delete icon appears only while there is text.
        if(TextUtil.isEmpty(s)){
            iv_del.setVisibility(View.GONE);
            ll_content.setVisibility(View.GONE);
            rl_search.setVisibility(View.VISIBLE);
        }else{
            iv_del.setVisibility(View.VISIBLE);
            ll_content.setVisibility(View.VISIBLE);
            rl_search.setVisibility(View.GONE);
            //开始搜索

            presenter.search(s.toString());
        }
    }



    /**
     * 是否显示空页面
     * @param isEmpty
     */
    public void showEmpty(boolean isEmpty){
        tv_empty.setVisibility(isEmpty ? View.VISIBLE: View.GONE);
        rc_list.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
        // The message is refreshed even when it is hidden, so it always quotes the current box
        // text.
        tv_empty.setText("未能找到\""+et_search.getText().toString()+"\"的匹配结果");
    }

    /**
     * 绑定数据
     */
    public void bindDate(){
        // The adapter and layout manager are built only on the first call, and later calls pass
        // the new modelList to update instead; mode 0 is passed here, while the photo screen
        // passes 1.
        if (adapter == null) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            rc_list.setLayoutManager(layoutManager);
            adapter = new SearchRubbishListAdapter(modelList,this,0);
            adapter.setSelectMode(RecycleEasyAdapter.SelectMode.CLICK);
            adapter.setOnItemClickListener(new RecycleEasyAdapter.OnItemClickListener() {
                @Override
                public void onClicked(int position) {
                    //保存到本地
                    String name = et_search.getText().toString();
                    // History is saved only when the box is non-empty, and getHistoryDate is then
                    // called on the presenter to reload the saved entries.
                    if(!TextUtil.isEmpty(name)){
                        HistoryCacheModel.getModel(1).add(name,1);


                        presenter.getHistoryDate();
                    }
                    // The clicked item is read from the adapter's own list rather than from
                    // modelList.
                    RubbishBean model = adapter.getList().get(position);
                    RubSubDetailActivity.start(SearchRubbishActivity.this,model.getItemCategory(),model.getItemName());

                }
            });
            rc_list.setAdapter(adapter);
        } else {
            adapter.update(modelList);
        }
    }


    /**
     * 启动当前的activity
     * @param activity
     * @param content
     */
    public static void start(Activity activity,String content) {
        // The text is passed under the "string" key, which initData reads back to prefill the box.
        WeakReference<Activity> mActivity = new WeakReference<Activity>(activity);
        if (mActivity.get() != null) {
            Intent intent = new Intent(mActivity.get(), SearchRubbishActivity.class);
            intent.putExtra("string",content);
            activity.startActivity(intent);
        }
    }



}
