package com.hc.juniu.tuning.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ConfigurationInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.hc.juniu.eventbus.Event;
import com.hc.juniu.tuning.widget.MyCropImageView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/** What the editing tests share: pictures, taps, drags and the next screen. */
final class Screens {
    /** Collects the app's events while registered. */
    public static class Events {
        final List<Event<?>> list = new ArrayList<>();

        @Subscribe
        public void onEvent(Event<?> e) {
            list.add(e);
        }

        Events start() {
            EventBus.getDefault().register(this);
            return this;
        }

        Event<?> first() {
            EventBus.getDefault().unregister(this);
            return list.get(0);
        }
    }

    static File png(String name, Bitmap b) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    /** A white page with a black block in its middle half. */
    static File page(String name, int w, int h) throws Exception {
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.WHITE);
        new Canvas(b).drawRect(w / 4f, h / 4f, w * 3 / 4f, h * 3 / 4f, new Paint());
        return png(name, b);
    }

    /** Taps a view, then runs the main looper (ButterKnife takes one tap per looper turn). */
    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Builds the screen the activity started last. */
    static Activity started(Activity from) throws Exception {
        android.content.Intent intent = shadowOf(from).getNextStartedActivity();
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity next = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return next;
    }

    static void drag(View view, float x0, float y0, float x1, float y1) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i, MotionEvent.ACTION_MOVE,
                    x0 + (x1 - x0) * i / 10, y0 + (y1 - y0) * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 11, MotionEvent.ACTION_UP, x1, y1, 0));
    }

    /** Drags a crop corner from one picture point to another. */
    static void dragCorner(MyCropImageView crop, float fx, float fy, float tx, float ty) {
        dragCorner(crop, crop, fx, fy, tx, ty);
    }

    /** The same drag given to a view that holds the crop view, as a finger's touch reaches it. */
    static void dragCorner(View through, MyCropImageView crop, float fx, float fy, float tx, float ty) {
        float[] pts = {fx, fy, tx, ty};
        Matrix m = new Matrix(crop.getImageMatrix());
        float scale = crop.getDrawable().getIntrinsicWidth() / (float) crop.getBitmap().getWidth();
        m.preScale(scale, scale);
        int[] at = new int[2];
        int[] outer = new int[2];
        crop.getLocationInWindow(at);
        through.getLocationInWindow(outer);
        m.postTranslate(crop.getPaddingLeft() + at[0] - outer[0], crop.getPaddingTop() + at[1] - outer[1]);
        m.mapPoints(pts);
        drag(through, pts[0], pts[1], pts[2], pts[3]);
    }

    /** GPUImage refuses a device without OpenGL ES 2, which Robolectric's ActivityManager reports. */
    static void reportOpenGlEs2() {
        ConfigurationInfo gl = new ConfigurationInfo();
        gl.reqGlEsVersion = 0x20000;
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE))
                .setDeviceConfigurationInfo(gl);
    }
}
