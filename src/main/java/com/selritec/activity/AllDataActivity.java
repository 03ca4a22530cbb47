/*
 * Shows one of four waste-category pages and switches between them with a single-select title
 * list. initData fills mList with the four category labels, whose order fixes the index 0 to 3
 * used by both the adapter and setClick, then recovers any fragments already restored under tags
 * "0" to "3", and finally preselects a tab from the title extra. setClick hides every fragment
 * created so far, then either adds the chosen one to fl_all_data with its index as tag or shows
 * the existing instance, committing one transaction per switch. The four fragment fields are the
 * shared state: null means that page has not been added yet.
 */
package com.selritec.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hc.juniu.R;
import com.hc.juniu.adapter.RecycleEasyAdapter;
import com.hc.juniu.base.BaseActivity;
import com.hc.juniu.tool.DensityUtil;
import com.leaf.library.StatusBarUtil;
import com.selritec.adapter.AllDataTitleAdapter;
import com.selritec.fragment.AllDate_1_Fragment;
import com.selritec.fragment.AllDate_2_Fragment;
import com.selritec.fragment.AllDate_3_Fragment;
import com.selritec.fragment.AllDate_4_Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 所有数据
 */
public class AllDataActivity extends BaseActivity {

    @BindView(R.id.recycleView)
    RecyclerView recycleView;
    private List<String> mList = new ArrayList<>();
    private AllDataTitleAdapter adapter;
    @BindView(R.id.tv_title)
    TextView tv_title;
    /**
     * Key under which star passes the title; initData reads the same key, and its value decides
     * which tab opens first.
     */
    public static final String EXTRA_TITLE = "extra_title";
    private String title;

    /**
     * Only puts the title into the intent; any string is accepted, but only the four category
     * labels preselect a tab.
     */
    public static void star(Activity activity, String title) {
        Intent intent = new Intent(activity, AllDataActivity.class);
        intent.putExtra(EXTRA_TITLE, title);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_all_data;
    }

    @Override
    protected void initData() {
        StatusBarUtil.setDarkMode(this);
        DensityUtil.setStatusBarColor(this, R.color.white);

        // Order matters: a label's position here is the index passed to setClick and
        // adapter.setSelected, and must agree with the fragment numbering and tags used below.
        mList.add("有害垃圾");
        mList.add("可回收物");
        mList.add("厨余垃圾");
        mList.add("其他垃圾");

        title = getIntent().getStringExtra(EXTRA_TITLE);
        // After a recreation the restored fragments are taken back, so none is added twice.
        fragment1 = (AllDate_1_Fragment) getSupportFragmentManager().findFragmentByTag("0");
        fragment2 = (AllDate_2_Fragment) getSupportFragmentManager().findFragmentByTag("1");
        fragment3 = (AllDate_3_Fragment) getSupportFragmentManager().findFragmentByTag("2");
        fragment4 = (AllDate_4_Fragment) getSupportFragmentManager().findFragmentByTag("3");

        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        recycleView.setLayoutManager(manager);
        adapter = new AllDataTitleAdapter(this, mList);
        adapter.setSelectMode(RecycleEasyAdapter.SelectMode.SINGLE_SELECT);
        recycleView.setAdapter(adapter);

        // A call with select false does nothing, so only a new selection changes the title and
        // switches the page.
        adapter.setOnItemSingleSelectListener((index, select) -> {
            if (select) {
                tv_title.setText(mList.get(index));
                setClick(index);
            }
        });

        // A null or empty title leaves the list unselected and adds no fragment, so the container
        // stays empty until a row is tapped. Example: the title "厨余垃圾" selects row 2 and adds or
        // shows fragment3.
        if (!TextUtils.isEmpty(title)) {
            tv_title.setText(title);
            if (title.equals("有害垃圾")) {
                adapter.setSelected(0);
                setClick(0);
            } else if (title.equals("可回收物")) {
                adapter.setSelected(1);
                setClick(1);
            } else if (title.equals("厨余垃圾")) {
                adapter.setSelected(2);
                setClick(2);
            } else if (title.equals("其他垃圾")) {
                adapter.setSelected(3);
                setClick(3);
            }
        }
    }

    /**
     * Replaced on every setClick, because a FragmentTransaction can be committed only once.
     */
    private FragmentTransaction mFragmentTransaction;

    private AllDate_1_Fragment fragment1;
    private AllDate_2_Fragment fragment2;
    private AllDate_3_Fragment fragment3;
    private AllDate_4_Fragment fragment4;

    /**
     * Example: the first tap on index 1 hides whichever pages exist, creates fragment2 and adds it
     * with tag "1"; a later tap on index 1 only shows that same instance, so its state is kept
     * while it is hidden. An index outside 0 to 3 hides every page and shows none.
     */
    private void setClick(int index) {
        mFragmentTransaction = getSupportFragmentManager().beginTransaction();
        // The hides are queued in the same transaction as the add or show, so the switch applies
        // as one step.
        hideFragment(mFragmentTransaction);
        switch (index) {
            case 0:
                if (fragment1 == null) {
                    fragment1 = new AllDate_1_Fragment();
                    // The tag must equal the string looked up in initData, or a restored page
                    // would not be found and a second copy would be added.
                    mFragmentTransaction.add(R.id.fl_all_data, fragment1, "0");
                } else {
                    mFragmentTransaction.show(fragment1);
                }
                break;
            case 1:
                if (fragment2 == null) {
                    fragment2 = new AllDate_2_Fragment();
                    mFragmentTransaction.add(R.id.fl_all_data, fragment2, "1");
                } else {
                    mFragmentTransaction.show(fragment2);
                }
                break;
            case 2:
                if (fragment3 == null) {
                    fragment3 = new AllDate_3_Fragment();
                    mFragmentTransaction.add(R.id.fl_all_data, fragment3, "2");
                } else {
                    mFragmentTransaction.show(fragment3);
                }
                break;
            case 3:
                if (fragment4 == null) {
                    fragment4 = new AllDate_4_Fragment();
                    mFragmentTransaction.add(R.id.fl_all_data, fragment4, "3");
                } else {
                    mFragmentTransaction.show(fragment4);
                }
                break;
        }
        // commit schedules the transaction; the fragment manager applies it afterwards on the main
        // thread.
        mFragmentTransaction.commit();
    }

    private void hideFragment(FragmentTransaction transaction) {
        if (fragment1 != null) {
            transaction.hide(fragment1);
        }
        if (fragment2 != null) {
            transaction.hide(fragment2);
        }
        if (fragment3 != null) {
            transaction.hide(fragment3);
        }
        if (fragment4 != null) {
            transaction.hide(fragment4);
        }
    }

    @OnClick(R.id.ll_back)
    void ll_back() {
        finish();
    }
}
