/*
 * Drives the home screen: a drawer with entry rows and a grid of feature tiles, where a click
 * either opens another screen or starts login. Most handlers first ask UIHelper.clickDebounce
 * whether to ignore the click, then check for a stored access token; with a token they launch the
 * feature, without one they hand off to onceLogin, which also requires a network connection. Views
 * and click methods are wired by HomeFragment_ViewBinding, whose lookups are required, so each
 * @BindView field and @OnClick method here must have a view with that id in the bound layout.
 */
package com.hc.juniu.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.hc.juniu.R;
import com.hc.juniu.activity.PhotoLiteracyActivity;
import com.hc.juniu.base.BaseFragment;
import com.hc.juniu.camera.activity.CameraModule1Activity;
import com.hc.juniu.camera.activity.CameraModule2Activity;
import com.hc.juniu.custom.OnceLogin;
import com.hc.juniu.http.ExceptionHelper;
import com.hc.juniu.http.Tip;
import com.hc.juniu.tool.SPUtils;
import com.hc.juniu.tool.UIHelper;
import com.selritec.activity.RubHomeActivity;

public class HomeFragment extends BaseFragment {
    private String datetime;
    /**
     * Created on the first login attempt and reused for later ones, so all attempts share one
     * OnceLogin built with the activity of that first call.
     */
    private com.hc.juniu.custom.OnceLogin onceLogin;

    @OnClick(R.id.ll_draw_0)
    void ll_draw_0() {
        if (UIHelper.clickDebounce()) return;
        // The token is read from SPUtils with an empty default; TextUtils.isEmpty treats both null
        // and empty as logged out, which routes to onceLogin instead of the camera screen.
        if (!TextUtils.isEmpty((String) SPUtils.get("access_token", ""))) {
            CameraModule1Activity.start(getActivity());
        } else {
            onceLogin();
        }
    }

    @OnClick(R.id.ll_draw_1)
    void ll_draw_1() {
        if (UIHelper.clickDebounce()) return;
        if (!TextUtils.isEmpty((String) SPUtils.get("access_token", ""))) {
            CameraModule2Activity.start(getActivity());
        } else {
            onceLogin();
        }
    }

    @OnClick(R.id.ll_draw_2)
    void ll_draw_2() {
    }

    @OnClick(R.id.ll_draw_3)
    void ll_draw_3() {

    }

    @OnClick(R.id.ll_draw_4)
    void ll_draw_4() {

    }

    @OnClick(R.id.ll_draw_5)
    void ll_draw_5() {

    }

    @BindView(R.id.drawer_layout)
    DrawerLayout mDrawerLayout;
    @BindView(R.id.iv_draw_left)
    ImageView iv_draw_left;

    @OnClick(R.id.iv_draw_left)
    void left() {
        // Opens the drawer from the start edge, which is the left side in left-to-right layouts
        // and the right side in right-to-left ones.
        mDrawerLayout.openDrawer(Gravity.START);
    }

    @BindView(R.id.rl_home_0)
    RelativeLayout rl_home_0;

    @OnClick({R.id.rl_home_0})
    void setRl_home_0() {
        if (UIHelper.clickDebounce()) return;
        Intent intent;
        if (!TextUtils.isEmpty((String) SPUtils.get("access_token", ""))) {
            intent = new Intent(getActivity(), PhotoLiteracyActivity.class);
            // Both rl_home_0 and rl_home_1 open PhotoLiteracyActivity and differ only in this
            // extra_model value, 1 here and 2 in setRl_home_1.
            intent.putExtra("extra_model", 1);
            getActivity().startActivity(intent);
        } else {
            onceLogin();
        }
    }

    @BindView(R.id.rl_home_1)
    RelativeLayout rl_home_1;

    @OnClick({R.id.rl_home_1})
    void setRl_home_1() {
        if (UIHelper.clickDebounce()) return;
        Intent intent;
        if (!TextUtils.isEmpty((String) SPUtils.get("access_token", ""))) {
            intent = new Intent(getActivity(), PhotoLiteracyActivity.class);
            intent.putExtra("extra_model", 2);
            getActivity().startActivity(intent);
        } else {
            onceLogin();
        }
    }

    @BindView(R.id.rl_home_2)
    RelativeLayout rl_home_2;

    @OnClick({R.id.rl_home_2})
    void setRl_home_2() {
        if (UIHelper.clickDebounce()) return;
        // Unlike the other launching tiles, this one starts RubHomeActivity with no token check,
        // so it is reachable while logged out.
        RubHomeActivity.start(getActivity());
    }

    @BindView(R.id.rl_home_3)
    RelativeLayout rl_home_3;

    @OnClick({R.id.rl_home_3})
    void setRl_home_3() {
        Tip.show(R.string.working);
    }

    @BindView(R.id.rl_home_4)
    RelativeLayout rl_home_4;

    @OnClick({R.id.rl_home_4})
    void setRl_home_4() {
        Tip.show(R.string.working);
    }

    @BindView(R.id.rl_home_5)
    RelativeLayout rl_home_5;

    @OnClick({R.id.rl_home_5})
    void setRl_home_5() {
        Tip.show(R.string.working);
    }

    @BindView(R.id.ll_draw_0)
    LinearLayout ll_draw_0;
    @BindView(R.id.ll_draw_1)
    LinearLayout ll_draw_1;
    @BindView(R.id.ll_draw_2)
    LinearLayout ll_draw_2;
    @BindView(R.id.ll_draw_3)
    LinearLayout ll_draw_3;
    @BindView(R.id.ll_draw_4)
    LinearLayout ll_draw_4;
    @BindView(R.id.ll_draw_5)
    LinearLayout ll_draw_5;

    @OnClick(R.id.ll_home)
    void ll_home() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initData() {
    }

    /**
     * Shows the net_no tip and stops when there is no connection, so no OnceLogin is created
     * offline; otherwise it builds the helper once and calls prefetchMobileNumber on every
     * attempt.
     */
    private void onceLogin() {
        if (!ExceptionHelper.isNetworkConnected(getActivity())) {
            Tip.show(R.string.net_no);
            return;
        }
        if (onceLogin == null)
            onceLogin = new OnceLogin(getActivity());
        onceLogin.prefetchMobileNumber();
    }

}
