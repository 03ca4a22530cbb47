/*
 * Static helpers that open the photo-editing, signature and PDF screens, each only after an
 * ExceptionHelper network check that shows the net_no tip and returns when offline. Launches pass
 * their arguments as Intent extras, or a bitmap through the shared AppHolder.bitmap field, and
 * then play a slide transition. The remaining methods guard UI work: a 500 ms click debounce kept
 * through SPUtils, a check for a finishing or destroyed activity, and a check that an activity
 * class resolves in this package.
 */
package com.hc.juniu.tool;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;

import androidx.core.content.ContextCompat;

import com.hc.juniu.R;
import com.hc.juniu.http.AppHolder;
import com.hc.juniu.http.ExceptionHelper;
import com.hc.juniu.http.Tip;
import com.hc.juniu.tuning.activity.AutographAddActivity;
import com.hc.juniu.tuning.activity.AutographAlbumActivity;
import com.hc.juniu.tuning.activity.AutographPhotoActivity;
import com.hc.juniu.tuning.activity.EditPhotoActivity;
import com.hc.juniu.tuning.activity.PaintPhotoActivity;
import com.hc.juniu.tuning.activity.PdfAutographActivity;
import com.hc.juniu.tuning.activity.TuningPhotoActivity;
import com.hc.juniu.tuning.activity.WaterPhotoActivity;
import com.hc.mylibrary.easynavigation.utils.SharedConstants;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.runtime.Permission;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * UI helper
 */
public class UIHelper {

    /**
     * Defaults intent_bool to false; the overload it calls repeats the network check, but offline
     * calls return here first, so the tip shows once.
     */
    public static void startEditPhotoActivity(Activity activity, ArrayList<String> list, int myId, int typeId) {
        if (!ExceptionHelper.isNetworkConnected(activity)) {
            Tip.show(R.string.net_no);
            return;
        }
        startEditPhotoActivity(activity, list, myId, typeId, false);
    }

    /**
     * Extras: the path list under list, myId under id, typeId under id2 and bool under
     * intent_bool; slide_right_in/slide_left_out is the forward transition used by every start
     * method here.
     */
    public static void startEditPhotoActivity(Activity activity, ArrayList<String> list, int myId, int typeId, boolean bool) {
        if (!ExceptionHelper.isNetworkConnected(activity)) {
            Tip.show(R.string.net_no);
            return;
        }
        // The null check on weak.get() gates both the Intent and the transition; when it fails
        // nothing starts and no tip is shown.
        WeakReference<Activity> weak = new WeakReference<Activity>(activity);
        if (weak.get() != null) {
            Intent theIntent = new Intent(weak.get(), EditPhotoActivity.class);
            theIntent.putStringArrayListExtra("list", list);
            theIntent.putExtra("id", myId);
            theIntent.putExtra("id2", typeId);
            theIntent.putExtra("intent_bool", bool);
            activity.startActivity(theIntent);
            activity.overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
        }
    }

    /**
     * Chains through the four-argument overload, so both ids default to 0 and intent_bool to
     * false, with the network check run at each level.
     */
    public static void startEditPhotoActivity(Activity activity, ArrayList<String> list) {
        if (!ExceptionHelper.isNetworkConnected(activity)) {
            Tip.show(R.string.net_no);
            return;
        }
        startEditPhotoActivity(activity, list, 0, 0);
    }

    /**
     * Opens EditPhotoActivity with no extras, so list, id, id2 and intent_bool are all absent, and
     * plays the reverse slide_left_in/slide_right_out pair; the current activity is not finished
     * here.
     */
    public static void finishToEditPhotoActivity(Activity activity) {
        if (!ExceptionHelper.isNetworkConnected(activity)) {
            Tip.show(R.string.net_no);
            return;
        }
        WeakReference<Activity> weak = new WeakReference<Activity>(activity);
        if (weak.get() != null) {
            activity.startActivity(new Intent(weak.get(), EditPhotoActivity.class));
            activity.overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
        }
    }

    public static void startTuningPhotoActivity(Activity activity, Bitmap bitmap, int myId, int width, int height, int mode) {
        if (!ExceptionHelper.isNetworkConnected(activity)) {
            Tip.show(R.string.net_no);
            return;
        }
        WeakReference<Activity> weak = new WeakReference<Activity>(activity);
        if (weak.get() != null) {
            // The bitmap goes through the static AppHolder.bitmap rather than the Intent, so each
            // launch overwrites what an earlier one left there; it is set only after the network
            // and reference checks pass.
            AppHolder.bitmap = bitmap;
            Intent theIntent = new Intent(weak.get(), TuningPhotoActivity.class);
            // myId travels under the type key here and in the paint, water and autograph launches,
            // not under id as in EditPhotoActivity.
            theIntent.putExtra("type", myId);
            theIntent.putExtra("width", width);
            theIntent.putExtra("height", height);
            theIntent.putExtra("mode", mode);
            activity.startActivity(theIntent);
            activity.overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
        }
    }

    public static void startPaintPhotoActivity(Activity activity, Bitmap bitmap, int myId, boolean bool, int mode) {
        if (!ExceptionHelper.isNetworkConnected(activity)) {
            Tip.show(R.string.net_no);
            return;
        }
        WeakReference<Activity> weak = new WeakReference<Activity>(activity);
        if (weak.get() != null) {
            AppHolder.bitmap = bitmap;
            Intent theIntent = new Intent(weak.get(), PaintPhotoActivity.class);
            theIntent.putExtra("intent_bool", bool);
            theIntent.putExtra("type", myId);
            theIntent.putExtra("mode", mode);
            activity.startActivity(theIntent);
            activity.overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
        }
    }

    public static void startWaterPhotoActivity(Activity activity, Bitmap bitmap, int myId, int mode) {
        if (!ExceptionHelper.isNetworkConnected(activity)) {
            Tip.show(R.string.net_no);
            return;
        }
        WeakReference<Activity> weak = new WeakReference<Activity>(activity);
        if (weak.get() != null) {
            AppHolder.bitmap = bitmap;
            Intent theIntent = new Intent(weak.get(), WaterPhotoActivity.class);
            theIntent.putExtra("type", myId);
            theIntent.putExtra("mode", mode);
            activity.startActivity(theIntent);
            activity.overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
        }
    }

    public static void startAutographPhotoActivity(Activity activity, Bitmap bitmap, int myId, int mode) {
        if (!ExceptionHelper.isNetworkConnected(activity)) {
            Tip.show(R.string.net_no);
            return;
        }
        WeakReference<Activity> weak = new WeakReference<Activity>(activity);
        if (weak.get() != null) {
            AppHolder.bitmap = bitmap;
            Intent theIntent = new Intent(weak.get(), AutographPhotoActivity.class);
            theIntent.putExtra("type", myId);
            theIntent.putExtra("mode", mode);
            activity.startActivity(theIntent);
            activity.overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
        }
    }

    public static void startAutographAddActivity(Activity activity) {
        if (!ExceptionHelper.isNetworkConnected(activity)) {
            Tip.show(R.string.net_no);
            return;
        }
        WeakReference<Activity> weak = new WeakReference<Activity>(activity);
        if (weak.get() != null) {
            // Only CAMERA is checked for the direct path; when it is not granted, AndPermission
            // asks for both the CAMERA and STORAGE groups and the screen opens only from
            // onGranted.
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                activity.startActivity(new Intent(weak.get(), AutographAddActivity.class));
                activity.overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
            } else {
                AndPermission.with(activity).runtime().permission(Permission.Group.CAMERA, Permission.Group.STORAGE).onGranted(permissions -> {
                    // This callback runs after the permission prompt, building the Intent from
                    // whatever weak.get() returns at that time.
                    Intent theIntent = new Intent(weak.get(), AutographAddActivity.class);
                    activity.startActivity(theIntent);
                    activity.overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
                }).onDenied(permissions -> {
                    // A denial shows the camera_text_1 tip and opens nothing.
                    Tip.show(activity.getString(R.string.camera_text_1));
                }).start();
            }
        }
    }

    public static void startAutographAlbumActivity(Activity activity, String string) {
        if (!ExceptionHelper.isNetworkConnected(activity)) {
            Tip.show(R.string.net_no);
            return;
        }
        WeakReference<Activity> weak = new WeakReference<Activity>(activity);
        if (weak.get() != null) {
            Intent theIntent = new Intent(weak.get(), AutographAlbumActivity.class);
            theIntent.putExtra("string", string);
            activity.startActivity(theIntent);
            activity.overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
        }
    }

    public static void startPdfAutographActivity(Activity activity, ArrayList<String> list) {
        if (!ExceptionHelper.isNetworkConnected(activity)) {
            Tip.show(R.string.net_no);
            return;
        }
        WeakReference<Activity> weak = new WeakReference<Activity>(activity);
        if (weak.get() != null) {
            Intent theIntent = new Intent(weak.get(), PdfAutographActivity.class);
            // An ArrayList matches the Serializable overload of putExtra, unlike the
            // putStringArrayListExtra used for EditPhotoActivity.
            theIntent.putExtra("list", list);
            activity.startActivity(theIntent);
            activity.overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
        }
    }

    /**
     * @return 是不是快速点击
     */
    public static boolean clickDebounce() {
        // A stored 0 means no click has been recorded yet; the single CLICK key makes the window
        // shared by every caller.
        long time = SPUtils.get(SharedConstants.CLICK, 0L);
        if (time == 0) {
            SPUtils.put(SharedConstants.CLICK, System.currentTimeMillis());// 第一次点击时间
            return false;
        }
        // 时间间隔
        long t = System.currentTimeMillis() - time;
        // Both branches store the current time, so a steady run of taps under 500 ms apart keeps
        // returning true; e.g. stored 1000, now 1300 gives 300 and true, then a tap at 1900 gives
        // 600 and false.
        if (t < 500) { // 这里设置的500毫秒
            SPUtils.put(SharedConstants.CLICK, System.currentTimeMillis());// 更新点击时间
            return true;
        } else {
            SPUtils.put(SharedConstants.CLICK, System.currentTimeMillis());// 更新点击时间
            return false;
        }
    }

    /**
     * 此判断并非100%正确 大部分情况对的
     */
    public static boolean hasActivityDestroy(Activity activity) {
        WeakReference<Activity> weak = new WeakReference<Activity>(activity);
        boolean is = true;
        try {
            Activity theActivity = weak.get();
            if (theActivity != null && !theActivity.isFinishing()) {
                // isDestroyed exists only from API 17, so older versions rely on the null and
                // isFinishing checks alone.
                if (Build.VERSION.SDK_INT >= 17 && theActivity.isDestroyed()) {
                    return true;
                }
                is = false;
            }
        } catch (Exception e) {
            // 出错时按已销毁处理
        }
        // Stays true for a null or finishing activity and when an exception is caught; only a
        // live, unfinished, undestroyed activity reaches false.
        return is;
    }

    /**
     * 判断指定Activity是否能被解析（已在清单中注册）
     *
     * @param activity 上下文
     * @param cls      Activity 的类名
     */
    public static boolean hasAliveActivity(Activity activity, String cls) {
        Intent intent = new Intent();
        // cls must be a fully qualified class name, and the package is always this app's own, so
        // classes registered under another package are never found.
        intent.setClassName(activity.getPackageName(), cls);
        // resolveActivity with no flags returns null when no declared component matches, so this
        // checks the manifest, not whether an instance is running.
        return activity.getPackageManager().resolveActivity(intent, 0) != null;
    }
}
