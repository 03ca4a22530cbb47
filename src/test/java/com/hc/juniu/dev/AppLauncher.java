package com.hc.juniu.dev;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hc.juniu.R;
import com.hc.juniu.custom.EditTextWithDel;
import com.hc.juniu.server.Server;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * "Start the app": starts the server stand-in, points the app at it, launches the manifest's
 * LAUNCHER activity under Robolectric, agrees on a first run, reaches the main screen, and for each
 * screen prints the visible text and writes a screenshot. Not a test (the name does not match
 * surefire's includes); run through {@link #main}.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    @Test
    public void launch() throws Exception {
        // The port comes from the server.port system property and defaults to 8080.
        Server server = Server.start(Integer.getInteger("server.port", 8080));
        System.setProperty("juniu.server", server.baseUrl());
        System.out.println("[app] server stand-in at " + server.baseUrl());
        try {
            Context context = RuntimeEnvironment.getApplication();
            // The launch intent names the manifest's launcher activity. Its class is loaded by
            // name, so the launcher is never named in this code.
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type =
                    (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            Activity welcome = Robolectric.buildActivity(type, intent).setup().get();
            show(welcome, "1-welcome");
            View agree = welcome.findViewById(R.id.tv_confirm);
            // With an agree button the first-run consent is accepted by tapping it. Without one,
            // the code waits 3.5 s of real time and then drains the main looper, so a timed
            // hand-off to the next screen can fire.
            if (agree != null) {
                agree.performClick();
            } else {
                Thread.sleep(3500);
                shadowOf(Looper.getMainLooper()).idle();
            }
            Intent next = shadowOf(welcome).getNextStartedActivity();
            @SuppressWarnings("unchecked")
            Class<? extends Activity> mainType =
                    (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            Activity main = Robolectric.buildActivity(mainType, next).setup().get();
            show(main, "2-main-home");
            // Each tab tap is followed by a screenshot, and show idles first, so the tab content
            // has been drawn.
            main.findViewById(R.id.tv_tab_1).performClick();
            show(main, "3-main-tab-1");
            main.findViewById(R.id.tv_tab_2).performClick();
            show(main, "4-main-my");

            // Signed out, a home entry leads to the SMS login; the code comes from the server's log.
            main.findViewById(R.id.tv_tab_0).performClick();
            // While signed out, home entry 0 leads to the mobile login screen.
            main.findViewById(R.id.rl_home_0).performClick();
            Activity login = next(main, "5-login-mobile");
            ((EditTextWithDel) login.findViewById(R.id.et_mobile)).setText("13800138000");
            login.findViewById(R.id.tv_message).performClick();
            Activity code = next(login, "6-login-code");
            ((EditTextWithDel) code.findViewById(R.id.et_mobile)).setText(server.lastSmsCode("13800138000"));
            Activity signedIn = next(code, "7-main-signed-in");
            // Back on the home tab, this time signed in, entries 1 and 2 are opened. The screens
            // they start are shown but not kept.
            signedIn.findViewById(R.id.tv_tab_0).performClick();
            signedIn.findViewById(R.id.rl_home_1).performClick();
            next(signedIn, "8-module-2-documents");
            signedIn.findViewById(R.id.rl_home_2).performClick();
            next(signedIn, "9-rubbish-home");
        } finally {
            server.stop();
        }
    }

    /** Waits for the activity that `from` starts, starts it and shows it (null name: no shot). */
    private static Activity next(Activity from, String name) throws Exception {
        // Polls for up to 15 s, idling the main looper and sleeping 50 ms on each pass. Background
        // replies then get posted and handled. When the deadline passes, it fails with the name of
        // the activity that started nothing.
        long end = System.currentTimeMillis() + 15000;
        Intent intent;
        while ((intent = shadowOf(from).getNextStartedActivity()) == null) {
            if (System.currentTimeMillis() > end) {
                throw new IllegalStateException(from.getClass().getSimpleName() + " started nothing");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        // Half a second of real time for the new screen's background work before it is shown.
        Thread.sleep(500);
        if (name != null) {
            show(activity, name);
        }
        return activity;
    }

    /**
     * Idles first so pending layout and posts land, then prints and draws the decor view at its
     * current size. The PNG goes to the app.screenshots folder, default target/screenshots, which
     * is created if it is missing.
     */
    private static void show(Activity activity, String name) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("[app] screen " + name + ": " + activity.getClass().getName());
        View root = activity.getWindow().getDecorView();
        dump(root, "[app]   ");
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File(System.getProperty("app.screenshots", "target/screenshots"), name + ".png");
        png.getAbsoluteFile().getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("[app] screenshot " + png.getAbsolutePath());
    }

    /**
     * Skips any view that is not VISIBLE, together with its whole subtree. It prints only
     * TextViews with non-empty text, all at the same indent, so the output is a flat list in
     * depth-first order.
     */
    private static void dump(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                dump(group.getChildAt(i), indent);
            }
        }
    }

    /**
     * Prints every failure's stack trace and exits 0 only when the run succeeded, so a script can
     * check the exit status.
     */
    public static void main(String[] args) {
        Result result = new JUnitCore().run(AppLauncher.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
