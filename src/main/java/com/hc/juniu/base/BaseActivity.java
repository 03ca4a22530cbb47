/*
 * Runs the common startup of a screen: it sets the layout from getLayoutId, binds the views,
 * registers on the event bus if asked and then calls initData, and on destroy it undoes the
 * binding and the registration. Events of type Event arrive on the main thread and go to
 * receiveEvent, or to receiveStickyEvent for sticky ones, but only when they are not null. The
 * loading popup and the recognition dialog are created on first request and reused after that.
 */
package com.hc.juniu.base;

import android.app.Activity;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.hc.juniu.eventbus.Event;
import com.hc.juniu.eventbus.EventBusUtil;
import com.hc.juniu.identify.dialog.IdentifyDialog;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.impl.LoadingPopupView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base screen: sets the layout, binds the views, registers for events when asked and calls
 * initData. Also keeps the screen's loading popup and recognition dialog.
 */
public abstract class BaseActivity extends AppCompatActivity {
    private Unbinder unbinder;
    private LoadingPopupView loadingPopupView;
    private IdentifyDialog identifyDialog;

    protected abstract int getLayoutId();

    protected abstract void initData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before binding, or the bound views could not be found.
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
        // Registration comes before initData, so a sticky Event that was already posted is
        // delivered on registration and receiveStickyEvent can run before initData.
        if (isRegisterEventBus()) {
            EventBusUtil.register(this);
        }
        initData();
    }

    /** Screens that receive events return true. */
    protected boolean isRegisterEventBus() {
        return false;
    }

    protected void receiveEvent(Event event) {
    }

    protected void receiveStickyEvent(Event event) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusCome(Event event) {
        if (event != null) {
            receiveEvent(event);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onStickyEventBusCome(Event event) {
        if (event != null) {
            receiveStickyEvent(event);
        }
    }

    public Activity getActivity() {
        return this;
    }

    public LoadingPopupView getLoadingPopupView() {
        // Created once on first use; every later call, with or without a title, returns the same
        // popup.
        if (loadingPopupView == null) {
            loadingPopupView = new XPopup.Builder(this).asLoading();
        }
        return loadingPopupView;
    }

    public LoadingPopupView getLoadingPopupView(String title) {
        return getLoadingPopupView().setTitle(title);
    }

    public IdentifyDialog getIdentifyDialog() {
        if (identifyDialog == null) {
            identifyDialog = new IdentifyDialog(this);
        }
        return identifyDialog;
    }

    @Override
    protected void onDestroy() {
        // isRegisterEventBus is asked again here, so it must give the same answer as it did in
        // onCreate.
        if (isRegisterEventBus()) {
            EventBusUtil.unregister(this);
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }
}
