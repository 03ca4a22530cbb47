/*
 * Decides on launch whether to go straight to the main screen. If the stored is_first_web flag is
 * true, it opens MainActivity after a three-second delay; otherwise it shows an AgreePop popup and
 * navigates nowhere itself.
 */
package com.hc.juniu.activity;

import android.content.Intent;

import com.hc.juniu.MainActivity;
import com.hc.juniu.R;
import com.hc.juniu.base.BaseActivity;
import com.hc.juniu.tool.SPUtils;
import com.hc.juniu.xpopup.AgreePop;
import com.leaf.library.StatusBarUtil;
import com.lxj.xpopup.XPopup;

import java.util.Timer;
import java.util.TimerTask;

public class WelcomeActivity extends BaseActivity {

  private boolean is_first;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_welcome;
  }

  @Override
  protected void initData() {
    StatusBarUtil.setTransparentForWindow(this);
    StatusBarUtil.setDarkMode(this);

    // When nothing is stored yet the flag reads false, so the popup is shown.
    is_first = (boolean) SPUtils.get("is_first_web", false);

    if (is_first) {
      startMain();
    } else {
      new XPopup.Builder(this)
          .asCustom(new AgreePop(this, this))
          .show();
    }
  }

  private void startMain() {
    TimerTask task = new TimerTask() {
      @Override
      public void run() {
        startActivity(new Intent(WelcomeActivity.this, MainActivity.class));
        finish();
      }
    };

    Timer timer = new Timer();
    // 3 * 1000 is 3000 ms; the task runs on the Timer's own thread, not the main thread.
    timer.schedule(task, 3 * 1000);
  }
}
