/*
 * A fragment that only inflates fragment_blank; its initData does nothing.
 */
package com.hc.juniu.fragment;

import com.hc.juniu.R;
import com.hc.juniu.base.BaseFragment;

public class BlankFragment extends BaseFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_blank;
    }

    @Override
    protected void initData() {

    }

}
