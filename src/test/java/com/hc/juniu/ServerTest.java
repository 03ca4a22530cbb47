package com.hc.juniu;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.hc.juniu.server.Server;
import com.hc.juniu.tool.SPUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.Callable;

import rxhttp.wrapper.param.RxHttp;

/** Base of the tests that talk to the server stand-in, started on a free local port. */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {
    protected static Server server;

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 lets the system pick a free port; baseUrl carries the port that was chosen.
        server = Server.start(0);
        // Set once per class, so every test in the class reaches this server unless it changes the
        // property itself.
        System.setProperty("juniu.server", server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        // Cleared so a later class doesn't send requests to a stopped port.
        System.clearProperty("juniu.server");
    }

    /**
     * ButterKnife turns its clicks off after each click until a message on the main looper turns
     * them on again; a test that ended before that message ran leaves them off for the next one.
     */
    @Before
    public void enableBoundClicks() throws Exception {
        Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        // The field is static, hence the null receiver.
        enabled.setBoolean(null, true);
    }

    /** Screens of earlier tests stay subscribed to the one EventBus: let them go. */
    @After
    public void releaseSubscribers() throws Exception {
        EventBus bus = EventBus.getDefault();
        Field subscribers = EventBus.class.getDeclaredField("typesBySubscriber");
        subscribers.setAccessible(true);
        // The keys are copied first, because unregister removes entries from this map while the
        // loop runs.
        for (Object subscriber : new ArrayList<>(((Map<?, ?>) subscribers.get(bus)).keySet())) {
            bus.unregister(subscriber);
        }
        bus.removeAllStickyEvents();
        // Their windows too, so a late layout pass of an old screen can't run into the next test's start.
        Object windows = ReflectionHelpers.callStaticMethod(Class.forName("android.view.WindowManagerGlobal"), "getInstance");
        for (String name : (String[]) ReflectionHelpers.callInstanceMethod(windows, "getViewRootNames")) {
            View root = ReflectionHelpers.callInstanceMethod(windows, "getRootView", ClassParameter.from(String.class, name));
            // With true the root is removed at once, not on a later looper message.
            ReflectionHelpers.callInstanceMethod(windows, "removeView", ClassParameter.from(View.class, root), ClassParameter.from(boolean.class, true));
        }
    }

    /** Runs the main looper until the condition holds (requests answer on other threads). */
    protected static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            // idle runs only the messages due now, while answers arrive from other threads; the
            // loop runs it again every 20 ms, for up to 30 s.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            assertTrue("timed out waiting", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    /** Signs in through the server's SMS login and stores the tokens as the app does. */
    protected static void signIn(String mobile) throws Exception {
        // blockingFirst throws on a failed request, so a failed sign-in fails the calling test.
        RxHttp.postForm("auth/getsmscode").add("mobile", mobile).asResponse(String.class).blockingFirst();
        com.hc.juniu.entity.LoginModel login = RxHttp.postForm("auth/login").add("mobile", mobile)
                .add("code", server.lastSmsCode(mobile)).asResponse(com.hc.juniu.entity.LoginModel.class)
                .blockingFirst();
        SPUtils.put("token_type", login.getToken_type());
        SPUtils.put("access_token", login.getAccess_token());
    }
}
