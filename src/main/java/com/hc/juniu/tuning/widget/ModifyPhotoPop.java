/*
 * Bottom XPopup sheet offering clear, comments, watermark and signature actions plus cancel. Each
 * action goes to the EditPhotoPresenter when one has been set, and otherwise to the
 * BrowsePhotoPresenter, so callers set one of the two before the sheet is shown. After any tap the
 * sheet dismisses itself.
 */
package com.hc.juniu.tuning.widget;

import android.content.Context;
import android.view.View;

import com.hc.juniu.R;
import com.hc.juniu.tuning.presenter.BrowsePhotoPresenter;
import com.hc.juniu.tuning.presenter.EditPhotoPresenter;
import com.lxj.xpopup.core.BottomPopupView;

public class ModifyPhotoPop extends BottomPopupView implements View.OnClickListener {
    EditPhotoPresenter presenter;
    BrowsePhotoPresenter browsePhotoPresenter;
    public ModifyPhotoPop(Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.tv_clear).setOnClickListener(this);
        findViewById(R.id.tv_comments).setOnClickListener(this);
        findViewById(R.id.tv_watermark).setOnClickListener(this);
        findViewById(R.id.tv_signature).setOnClickListener(this);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.custom_bottom_popup_modify_photo;
    }

    @Override
    public void onClick(View v) {
        // tv_cancel has no case here, so a cancel tap falls through to the dismiss below and does
        // nothing else.
        switch (v.getId()) {
            case R.id.tv_watermark:
                // With neither presenter set, browsePhotoPresenter is null at this point and the
                // call throws a NullPointerException.
                if (null==presenter){
                    browsePhotoPresenter.startWater();
                    break;
                }
                presenter.startWater();
                break;
            case R.id.tv_comments:
                if (null==presenter){
                    browsePhotoPresenter.startComments();
                    break;
                }
                presenter.startComments();
                break;
            // The tv_clear button starts painting mode through startPaint.
            case R.id.tv_clear:
                if (null==presenter){
                    browsePhotoPresenter.startPaint();
                    break;
                }
                presenter.startPaint();
                break;
            case R.id.tv_signature:
                if (null==presenter){
                    browsePhotoPresenter.startAutograph();
                    break;
                }
                presenter.startAutograph();

                break;
        }
        dismiss();

    }

    /**
     * When set, this presenter takes every action, even if a BrowsePhotoPresenter was also set.
     */
    public void setPresenter(EditPhotoPresenter presenter) {
        this.presenter = presenter;
    }

    public void setBrowsePhotoPresenter(BrowsePhotoPresenter browsePhotoPresenter) {
        this.browsePhotoPresenter = browsePhotoPresenter;
    }
}
