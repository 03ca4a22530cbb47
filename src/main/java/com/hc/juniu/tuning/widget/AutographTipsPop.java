/*
 * Centered XPopup dialog built from pop_autograph, with a confirm view and a checkbox. Tapping
 * confirm first runs the optional IOnClick callback. Then, if the box is checked, it stores false
 * under SharedConstants.AUTOGRAPH_TIPS_SHOW through SPUtils, and finally it dismisses the dialog.
 */
package com.hc.juniu.tuning.widget;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;

import com.hc.juniu.R;
import com.hc.juniu.tool.SPUtils;
import com.hc.mylibrary.easynavigation.utils.SharedConstants;
import com.lxj.xpopup.animator.PopupAnimator;
import com.lxj.xpopup.core.CenterPopupView;

//签名提示
public class AutographTipsPop extends CenterPopupView {
    View tv_confirm;
    CheckBox cb_tips;
    IOnClick onClick;
    public AutographTipsPop(Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        tv_confirm = findViewById(R.id.tv_confirm);
        cb_tips = (CheckBox) findViewById(R.id.cb_tips);
        tv_confirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(null != onClick){
                    onClick.setOnClick();
                }
                // Only a checked box writes the preference; an unchecked box writes nothing, so
                // any value stored before stays as it was.
                if(cb_tips.isChecked()){
                    SPUtils.put(SharedConstants.AUTOGRAPH_TIPS_SHOW,false);
                }
                dismiss();
            }
        });

    }

    @Override
    protected int getMaxWidth() {
        return super.getMaxWidth();
    }

    @Override
    protected int getMaxHeight() {
        return super.getMaxHeight();
    }

    @Override
    protected PopupAnimator getPopupAnimator() {
        return super.getPopupAnimator();
    }

    /**
     * Optional; when no callback is set, confirm still saves the checkbox choice and dismisses the
     * dialog.
     */
    public void setOnClick(IOnClick onClick){
        this.onClick = onClick;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_autograph;
    }

    @Override
    protected int getPopupWidth() {
        return 0;
    }

    @Override
    protected int getPopupHeight() {
        return 0;
    }

    public interface IOnClick{
        void setOnClick();
    }
}
