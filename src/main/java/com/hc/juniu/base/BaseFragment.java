/*
 * Runs the common setup of a fragment's view: it inflates the layout, binds the views, registers
 * on the event bus if asked and calls initData once the view exists, and it undoes the binding and
 * the registration together with the view. Events reach receiveEvent on the main thread, but only
 * when they are not null; there is no sticky handler here.
 */
package com.hc.juniu.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.hc.juniu.eventbus.Event;
import com.hc.juniu.eventbus.EventBusUtil;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.impl.LoadingPopupView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base fragment: inflates the layout, binds the views, registers for events when asked and calls
 * initData. Also keeps the fragment's loading popup.
 */
public abstract class BaseFragment extends Fragment {
    private Unbinder unbinder;
    private LoadingPopupView loadingPopupView;

    protected abstract int getLayoutId();

    protected abstract void initData();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching, because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        // Registration follows the view, so a fragment whose view is rebuilt registers again each
        // time; onDestroyView undoes it.
        if (isRegisterEventBus()) {
            EventBusUtil.register(this);
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
    }

    protected boolean isRegisterEventBus() {
        return false;
    }

    protected void receiveEvent(Event event) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusCome(Event event) {
        if (event != null) {
            receiveEvent(event);
        }
    }

    public LoadingPopupView getLoadingPopupView() {
        // Built from the fragment's current context, so the first call must come while the
        // fragment is attached.
        if (loadingPopupView == null) {
            loadingPopupView = new XPopup.Builder(getContext()).asLoading();
        }
        return loadingPopupView;
    }

    @Override
    public void onDestroyView() {
        if (isRegisterEventBus()) {
            EventBusUtil.unregister(this);
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }
}
