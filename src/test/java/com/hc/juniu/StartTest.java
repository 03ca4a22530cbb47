/*
 * Robolectric tests of app start-up, driven by the "is_first_web" flag in SPUtils. With the flag
 * unset, the welcome screen shows a confirm button whose click stores the flag and starts
 * MainActivity; the test builds that intent, switches tabs and checks the fragment count before
 * and after recreation. With the flag already set, no confirm button is in the layout, and the
 * welcome screen starts MainActivity by itself after a wait.
 */
package com.hc.juniu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.hc.juniu.activity.WelcomeActivity;
import com.hc.juniu.fragment.BlankFragment;
import com.hc.juniu.fragment.HomeFragment;
import com.hc.juniu.fragment.MyFragment;
import com.hc.juniu.tool.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The start: WelcomeActivity, the agreement on a first run, then MainActivity and its tabs. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void firstRunAgreesThenMainShowsThreeTabs() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // On a first run the confirm button exists; one click must both store the flag and launch
        // the main screen.
        welcome.findViewById(R.id.tv_confirm).performClick();

        assertTrue(SPUtils.get("is_first_web", false));
        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        // Built from the intent WelcomeActivity started, and the controller is kept so the screen
        // can be recreated below.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, next).setup();
        MainActivity main = controller.get();
        assertTrue(main.getSupportFragmentManager().getFragments().get(0) instanceof HomeFragment);
        assertEquals(View.VISIBLE, main.findViewById(R.id.rl_home_0).getVisibility());
        // Tabs 1 and 2 are opened in turn, each adding its fragment: three in all, with the last
        // one visible.
        main.findViewById(R.id.tv_tab_1).performClick();
        main.findViewById(R.id.tv_tab_2).performClick();
        assertEquals(3, main.getSupportFragmentManager().getFragments().size());
        assertTrue(main.getSupportFragmentManager().getFragments().get(1) instanceof BlankFragment);
        assertTrue(main.getSupportFragmentManager().getFragments().get(2).isVisible());
        assertTrue(main.getSupportFragmentManager().getFragments().get(2) instanceof MyFragment);

        // a rotation brings back the three tabs, not a second home tab over them
        controller.recreate();
        assertEquals(3, controller.get().getSupportFragmentManager().getFragments().size());
    }

    @Test
    public void agreedRunGoesStraightToMain() throws InterruptedException {
        SPUtils.put("is_first_web", true);
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // With the flag set, the agreement view is not in the layout, so findViewById returns
        // null.
        assertEquals(null, welcome.findViewById(R.id.tv_confirm));
        // Waits 3.5 s of real time, then idle runs whatever the welcome screen posted to the main
        // looper by then, which must include starting MainActivity.
        Thread.sleep(3500);
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }
}
