/*
 * A three-tab bar that forwards taps to a host callback. ButterKnife binds the tab views and
 * routes each tab's click to the matching clickTab method, which calls the CallBack method with
 * the same number. Taps made before setCallBack is called are ignored.
 */
package com.hc.juniu.camera.appview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hc.juniu.R;
import com.hc.juniu.base.BaseAppView;

public class CameraMainTabAppView extends BaseAppView
{
    @BindView(R.id.ll_tab_1)
    View ll_tab_1;

    @BindView(R.id.ll_tab_2)
    View ll_tab_2;

    @BindView(R.id.ll_tab_3)
    View ll_tab_3;

    private CallBack mCallBack;

    public CameraMainTabAppView(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        setContentView(R.layout.appview_main_module_2_tab);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.ll_tab_1)
    void clickTab1()
    {
        // With no callback set, the tap is dropped rather than queued; each tab handler has the
        // same guard.
        if (mCallBack == null)
        {
            return;
        }

        mCallBack.clickTab1();
    }

    @OnClick(R.id.ll_tab_2)
    void clickTab2()
    {
        if (mCallBack == null)
        {
            return;
        }

        mCallBack.clickTab2();
    }

    @OnClick(R.id.ll_tab_3)
    void clickTab3()
    {
        if (mCallBack == null)
        {
            return;
        }

        mCallBack.clickTab3();
    }

    public void setCallBack(CallBack callBack)
    {
        this.mCallBack = callBack;
    }

    /**
     * Each method matches one tab view, from ll_tab_1 through ll_tab_3.
     */
    public interface CallBack
    {
        void clickTab1();

        void clickTab2();

        void clickTab3();
    }

}
