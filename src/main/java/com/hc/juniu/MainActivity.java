/*
 * Hosts three tab fragments in one container and switches between them by showing one and hiding
 * the others, so each tab keeps its state while hidden. Tabs are found again by their "tab_" tags
 * after the activity is recreated. The screen also listens on the event bus to hide or show its
 * bottom bar and to pass edited photos to MainPresenter.
 */
package com.hc.juniu;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.hc.juniu.base.BaseActivity;
import com.hc.juniu.entity.GetfileslistModel;
import com.hc.juniu.eventbus.C;
import com.hc.juniu.eventbus.Event;
import com.hc.juniu.fragment.BlankFragment;
import com.hc.juniu.fragment.HomeFragment;
import com.hc.juniu.fragment.MyFragment;
import com.hc.juniu.tuning.presenter.MainPresenter;
import com.leaf.library.StatusBarUtil;

/**
 * The main screen: the home, blank and "my" tabs behind a bottom bar. A finished login comes back
 * here with extra_login=1 and opens the "my" tab.
 */
public class MainActivity extends BaseActivity {
    /**
     * Index i pairs with tabIds[i] and the tag "tab_" + i. initData may replace these instances
     * with fragments that the FragmentManager restored.
     */
    private final Fragment[] fragments = {new HomeFragment(), new BlankFragment(), new MyFragment()};
    private final int[] tabIds = {R.id.tv_tab_0, R.id.tv_tab_1, R.id.tv_tab_2};
    /**
     * Starts at -1 so the first showTab call is never skipped by the same-tab check.
     */
    private int current = -1;
    private MainPresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initData() {
        StatusBarUtil.setTransparentForWindow(this);
        StatusBarUtil.setDarkMode(this);
        presenter = new MainPresenter(this);
        for (int i = 0; i < fragments.length; i++) {
            // After recreation the FragmentManager has already added the old fragments. Reusing
            // them stops showTab from adding new copies on top of them in fl_main.
            Fragment restored = getSupportFragmentManager().findFragmentByTag("tab_" + i);
            if (restored != null) {
                fragments[i] = restored;
            }
        }
        for (int i = 0; i < tabIds.length; i++) {
            final int index = i;
            findViewById(tabIds[i]).setOnClickListener(v -> showTab(index));
        }
        // Opens tab 2 when extra_login is 1 and tab 0 for any other value, including when the
        // extra is missing.
        showTab(getIntent().getIntExtra("extra_login", 0) == 1 ? 2 : 0);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only a login result switches tabs here. Any other new intent leaves the current tab as
        // it is.
        if (intent.getIntExtra("extra_login", 0) == 1) {
            showTab(2);
        }
    }

    private void showTab(int index) {
        // Tapping the tab that is already showing does nothing.
        if (index == current) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            Fragment fragment = fragments[i];
            if (i == index) {
                if (fragment.isAdded()) {
                    transaction.show(fragment);
                } else {
                    // The tag set here is the one initData looks up after recreation.
                    transaction.add(R.id.fl_main, fragment, "tab_" + i);
                }
            } else if (fragment.isAdded()) {
                transaction.hide(fragment);
            }
            ((TextView) findViewById(tabIds[i])).setSelected(i == index);
        }
        // Runs at once, so isAdded() is already accurate the next time showTab is called, even
        // right away.
        transaction.commitNow();
        current = index;
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void receiveEvent(Event event) {
        switch (event.getCode()) {
            case C.EventCode.Close_Main_Bottom:
                findViewById(R.id.ll_main_bottom).setVisibility(View.GONE);
                break;
            case C.EventCode.Open_Main_Bottom:
                findViewById(R.id.ll_main_bottom).setVisibility(View.VISIBLE);
                break;
            case C.EventCode.PHOTO_EDIT_IN_MAIN:
                // The event data must be a DataBean, or this cast throws. Its replace flag is
                // passed through to the presenter.
                GetfileslistModel.ListsBean.DataBean bean = (GetfileslistModel.ListsBean.DataBean) event.getData();
                presenter.update(bean, bean.isReplaceOld());
                break;
        }
    }
}
