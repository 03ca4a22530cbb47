package com.hc.juniu.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.hc.juniu.MainActivity;
import com.hc.juniu.R;
import com.hc.juniu.ServerTest;
import com.hc.juniu.activity.AboutActivity;
import com.hc.juniu.activity.IntegralActivity;
import com.hc.juniu.activity.MessageActivity;
import com.hc.juniu.activity.OpinionActivity;
import com.hc.juniu.activity.WebViewActivity;
import com.hc.juniu.custom.EditTextWithDel;
import com.hc.juniu.tool.SPUtils;
import com.hc.mylibrary.easynavigation.utils.SharedConstants;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/** The My tab and the screens it opens: user info, level, messages, feedback, about, cache, share. */
public class MyTabTest extends ServerTest {

    /**
     * Tab 2 of the main screen is the My tab.
     */
    private MainActivity openTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main.findViewById(R.id.tv_tab_2));
        return main;
    }

    /** Taps past the app's 500 ms click debounce; idling lets ButterKnife's debounce end. */
    public static void tap(View v) {
        // Storing 0 as the last click time makes the app's 500 ms check see the previous click as
        // long past.
        SPUtils.put(SharedConstants.CLICK, 0L);
        shadowOf(Looper.getMainLooper()).idle();
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Waits for MainActivity to start something and consumes that start, so the next call sees
     * only a later one.
     */
    private static Intent started(MainActivity main) throws Exception {
        await(() -> shadowOf(main).peekNextStartedActivity() != null);
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void tabShowsSignedInUserOrSignInEntry() throws Exception {
        MainActivity out = openTab();
        // While signed out the tab shows the sign-in text and hides the user block.
        assertEquals(View.VISIBLE, out.findViewById(R.id.tv_content).getVisibility());
        assertEquals(View.GONE, out.findViewById(R.id.ll_user_all).getVisibility());

        signIn("13900000001");
        MainActivity main = openTab();
        TextView name = main.findViewById(R.id.tv_name);
        // The name arrives from the server asynchronously, so the test waits for it.
        await(() -> "用户0001".equals(name.getText().toString()));
        assertEquals("LV1", ((TextView) main.findViewById(R.id.tv_lev)).getText().toString());
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_user_all).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.tv_content).getVisibility());
        // For a signed-in user the name row is disabled.
        assertFalse(main.findViewById(R.id.ll_name).isEnabled());
    }

    @Test
    public void levelScreenShowsServersLevel() throws Exception {
        signIn("13900000002");
        MainActivity main = openTab();
        tap(main.findViewById(R.id.iv_integral));
        Intent intent = started(main);
        assertEquals(IntegralActivity.class.getName(), intent.getComponent().getClassName());
        IntegralActivity level = Robolectric.buildActivity(IntegralActivity.class, intent).setup().get();
        TextView lev = level.findViewById(R.id.tv_lev);
        await(() -> "LV1".equals(lev.getText().toString()));
    }

    @Test
    public void messagesListTheServersMessages() throws Exception {
        signIn("13900000003");
        MainActivity main = openTab();
        tap(main.findViewById(R.id.ll_message));
        MessageActivity messages = Robolectric.buildActivity(MessageActivity.class, started(main)).setup().get();
        RecyclerView list = messages.findViewById(R.id.recyclerView);
        await(() -> list.getAdapter() != null);
        // Robolectric does not lay out the list by itself. Without measure and layout,
        // findViewByPosition finds no row at position 0.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        View item = list.getLayoutManager().findViewByPosition(0);
        assertEquals("欢迎", ((TextView) item.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("欢迎使用巨牛扫描", ((TextView) item.findViewById(R.id.tv_content)).getText().toString());
    }

    @Test
    public void feedbackWithPhotoIsStoredAndEmptyTextRefused() throws Exception {
        signIn("13900000004");
        MainActivity main = openTab();
        tap(main.findViewById(R.id.ll_opinion));
        Intent intent = started(main);
        OpinionActivity opinion = Robolectric.buildActivity(OpinionActivity.class, intent).setup().get();
        ((EditTextWithDel) opinion.findViewById(R.id.et_email)).setText("a@b.cn");
        // The first submit has only an email, so it must be refused with a toast and store nothing
        // on the server.
        tap(opinion.findViewById(R.id.tv_ok));
        assertEquals("必须填写反馈内容和邮箱地址", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.feedback().size());

        ((EditText) opinion.findViewById(R.id.et_edit)).setText("识别很准");
        RecyclerView grid = opinion.findViewById(R.id.recyclerView);
        grid.measure(0, 0);
        grid.layout(0, 0, 480, 200);
        // Tapping the first grid cell opens the photo picker for a result. The picker screen is
        // not run; its answer is fed back below through receiveResult.
        grid.getLayoutManager().findViewByPosition(0).performClick();
        Intent album = shadowOf(opinion).getNextStartedActivityForResult().intent;
        ArrayList<Photo> photos = new ArrayList<>();
        photos.add(photo(opinion.getCacheDir()));
        shadowOf(opinion).receiveResult(album, android.app.Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra("keyOfEasyPhotosResult", photos));
        tap(opinion.findViewById(R.id.tv_ok));
        // Finishing the screen is the sign the upload succeeded, and only then is the stored
        // record read.
        await(opinion::isFinishing);
        Map<String, Object> stored = server.feedback().get(0);
        assertEquals("识别很准", stored.get("comment"));
        assertEquals(1, ((java.util.List<?>) stored.get("files")).size());
    }

    @Test
    public void aboutShowsVersionAndUpdateRowOnlyForNewer() throws Exception {
        MainActivity main = openTab();
        tap(main.findViewById(R.id.ll_about));
        Intent intent = started(main);
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, intent).setup().get();
        assertEquals("1.0.0", ((TextView) about.findViewById(R.id.tv_version)).getText().toString());
        // Each pass advances the main looper 400 ms until the loading popup has been detached.
        await(() -> {
            ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
            return about.getLoadingPopupView().getParent() == null;
        });
        // With no newer version published, the update row stays hidden.
        assertEquals(View.GONE, about.findViewById(R.id.ll_update).getVisibility());

        String apk = server.baseUrl() + "juniu-1.1.0.apk";
        server.publishVersion("1.1.0", apk);
        // A second About screen with the same intent, now that the server offers 1.1.0, shows the
        // update row.
        AboutActivity newer = Robolectric.buildActivity(AboutActivity.class, intent).setup().get();
        await(() -> newer.findViewById(R.id.ll_update).getVisibility() == View.VISIBLE);
        // This tap is expected to bring up a view with the text checked next. clickText returning
        // true proves it was found and tapped.
        tap(newer.findViewById(R.id.tv_about));
        assertTrue(clickText(newer.getWindow().getDecorView(), "立即更新"));
        Intent download = shadowOf(newer).getNextStartedActivity();
        // Updating opens the APK address with ACTION_VIEW, exactly as it was published.
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals(apk, download.getDataString());
        tap(newer.findViewById(R.id.tv_user_agreement));
        Intent web = shadowOf(newer).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(newer.getString(R.string.web_url_0), web.getStringExtra(WebViewActivity.EXTRA_URL));
    }

    @Test
    public void shareSendsOfficialLinkToShareSheet() throws Exception {
        MainActivity main = openTab();
        // A resolver registered for plain-text ACTION_SEND gives the share sheet a target to list.
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain");
        android.content.pm.ResolveInfo info = new android.content.pm.ResolveInfo();
        info.activityInfo = new android.content.pm.ActivityInfo();
        info.activityInfo.packageName = "com.example.chat";
        info.activityInfo.name = "Share";
        shadowOf(main.getPackageManager()).addResolveInfoForIntent(send, info);
        tap(main.findViewById(R.id.ll_share));
        tap(main.findViewById(R.id.ll_wx));
        Intent chooser = started(main);
        // The chooser wraps the real send intent, whose text must contain the official address.
        Intent shared = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT).contains(main.getString(R.string.official_url)));
        assertEquals("分享成功了", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void clearCacheEmptiesGlideCacheAndRateThanks() throws Exception {
        Glide.tearDown(); // an earlier test's Glide keeps that test's cache folder
        MainActivity main = openTab();
        File cache = Glide.getPhotoCacheDir(main);
        try (FileOutputStream out = new FileOutputStream(new File(cache, "a.0"))) {
            // 10291 bytes is 10291 / 1024 = 10.0498 KB, which rounds to 10.05.
            out.write(new byte[10291]); // "10.05KB"
        }
        tap(main.findViewById(R.id.ll_clear));
        clickText(main.getWindow().getDecorView(), "确定");
        // listFiles returns null once the folder is gone, so both an empty and a removed folder
        // count as cleared.
        await(() -> cache.listFiles() == null || cache.listFiles().length == 0);
        // A second clear finds nothing to remove and shows a toast instead.
        tap(main.findViewById(R.id.ll_clear));
        assertEquals("暂时不需要清理！", ShadowToast.getTextOfLatestToast());

        tap(main.findViewById(R.id.ll_comment));
        assertEquals("非常感谢!^_^", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Makes a 20x20 PNG with a name unique by nanoTime, and wraps its path and file Uri as an
     * album Photo.
     */
    public static Photo photo(File dir) throws Exception {
        File file = new File(dir, "p" + System.nanoTime() + ".png");
        android.graphics.Bitmap bm = android.graphics.Bitmap.createBitmap(20, 20, android.graphics.Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bm.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        return new Photo(file.getAbsolutePath(), android.net.Uri.fromFile(file));
    }

    /**
     * Searches depth-first and taps the first TextView whose text equals the given text exactly
     * and that has a click listener. A plain label with the same text is skipped. Returns false
     * when nothing matches.
     */
    private static boolean clickText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText()) && v.hasOnClickListeners()) {
            v.performClick();
            return true;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (clickText(((ViewGroup) v).getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
