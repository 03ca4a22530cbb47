/*
 * Tests of the profile screens reached from MainActivity's My tab, run against the test server
 * with a different mobile number per test. openEdit keeps the MainActivity in the main field, and
 * the tests check that each change shows both on the screen that made it and back on the tab,
 * reopening EditActivity through ll_edit until its intent extras carry the new value. Child
 * screens are built by hand from the intents their parents start, and results are fed back with
 * receiveResult, because Robolectric doesn't launch started activities itself. SMS codes are read
 * from the server's lastSmsCode.
 */
package com.hc.juniu.activity;

import static com.hc.juniu.fragment.MyTabTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.hc.juniu.MainActivity;
import com.hc.juniu.R;
import com.hc.juniu.ServerTest;
import com.hc.juniu.custom.EditTextWithDel;
import com.hc.juniu.entity.LoginModel;
import com.hc.juniu.entity.UserModel;
import com.hc.juniu.fragment.MyTabTest;
import com.hc.juniu.tool.SPUtils;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import rxhttp.wrapper.param.RxHttp;

/** Editing the profile from the My tab: nickname, avatar, mobile, password, log out. */
public class EditProfileTest extends ServerTest {
    /**
     * Set by openEdit; tests that read the tab must call openEdit first.
     */
    private MainActivity main;

    /** Signs in, opens the My tab and taps "edit profile" once the user info has arrived. */
    private EditActivity openEdit(String mobile) throws Exception {
        signIn(mobile);
        // Built after signIn, so it loads the signed-in user's info.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main.findViewById(R.id.tv_tab_2));
        await(() -> main.findViewById(R.id.ll_user_all).getVisibility() == View.VISIBLE);
        tap(main.findViewById(R.id.ll_edit));
        // EditActivity is built from the intent MainActivity started, which carries the user's
        // values as extras such as EXTRA_HEAD and EXTRA_ADMIN.
        return Robolectric.buildActivity(EditActivity.class, next(main)).setup().get();
    }

    private static Intent next(Activity a) throws Exception {
        // Starts happen after requests answer on other threads, so this polls for a started
        // intent, then takes it so the next call sees the following one.
        await(() -> shadowOf(a).peekNextStartedActivity() != null);
        return shadowOf(a).getNextStartedActivity();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void type(Activity a, int id, String s) {
        ((EditTextWithDel) a.findViewById(id)).setText(s);
    }

    @Test
    public void nicknameAndAvatarReachTheTab() throws Exception {
        EditActivity edit = openEdit("13700000001");
        tap(edit.findViewById(R.id.ll_name));
        Intent nameIntent = next(edit);
        EditUserNameActivity name = Robolectric.buildActivity(EditUserNameActivity.class, nameIntent).setup().get();
        type(name, R.id.et_name, "小明");
        tap(name.findViewById(R.id.tv_preservation));
        await(name::isFinishing);
        // The name screen's result is handed back by hand; EditActivity must show the name at
        // once, while the tab is awaited because it updates asynchronously.
        shadowOf(edit).receiveResult(nameIntent, shadowOf(name).getResultCode(), shadowOf(name).getResultIntent());
        assertEquals("小明", text(edit, R.id.tv_user_name));
        await(() -> "小明".equals(text(main, R.id.tv_name)));

        tap(edit.findViewById(R.id.ll_head));
        // Choosing the album option starts the picker, whose answer is then supplied as one Photo
        // under the "keyOfEasyPhotosResult" key.
        tap(edit.findViewById(R.id.tv_photo));
        Intent album = next(edit);
        ArrayList<Photo> photos = new ArrayList<>();
        photos.add(MyTabTest.photo(edit.getCacheDir()));
        shadowOf(edit).receiveResult(album, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra("keyOfEasyPhotosResult", photos));
        await(() -> "上传成功！".equals(ShadowToast.getTextOfLatestToast()));
        // After the upload the server's stored face must be non-empty, and MainActivity must then
        // pass that same URL to a new EditActivity as EXTRA_HEAD; each poll taps edit again and
        // reads the new intent.
        String face = RxHttp.postForm("auth/getuserinfo").asResponse(UserModel.class).blockingFirst().getFace();
        assertFalse(TextUtils.isEmpty(face));
        await(() -> {
            tap(main.findViewById(R.id.ll_edit));
            return face.equals(next(main).getStringExtra(EditActivity.EXTRA_HEAD));
        });
    }

    @Test
    public void mobileChangeShowsOnAdminScreen() throws Exception {
        EditActivity edit = openEdit("13700000002");
        tap(edit.findViewById(R.id.ll_admin));
        AdminActivity admin = Robolectric.buildActivity(AdminActivity.class, next(edit)).setup().get();
        // The admin screen masks the middle four digits: 13700000002 shows as 137****0002.
        assertEquals("137****0002", text(admin, R.id.tv_mobile));
        tap(admin.findViewById(R.id.ll_name));
        OldMobileActivity old = Robolectric.buildActivity(OldMobileActivity.class, next(admin)).setup().get();
        // Tapping tv_return here makes the server send a code, which is then read back from the
        // server.
        tap(old.findViewById(R.id.tv_return));
        await(() -> server.lastSmsCode("13700000002") != null);
        // On this screen et_mobile takes the verification code.
        type(old, R.id.et_mobile, server.lastSmsCode("13700000002"));
        tap(old.findViewById(R.id.tv_ok));
        Intent newIntent = next(old);
        // Passing the old-number check yields a non-empty EXTRA_SIGN, which is handed on to
        // NewMobileActivity.
        assertFalse(TextUtils.isEmpty(newIntent.getStringExtra(NewMobileActivity.EXTRA_SIGN)));

        NewMobileActivity fresh = Robolectric.buildActivity(NewMobileActivity.class, newIntent).setup().get();
        type(fresh, R.id.et_mobile, "13700000099");
        tap(fresh.findViewById(R.id.tv_return));
        await(() -> server.lastSmsCode("13700000099") != null);
        type(fresh, R.id.et_code, server.lastSmsCode("13700000099"));
        tap(fresh.findViewById(R.id.tv_ok));
        await(fresh::isFinishing);

        // One-element array so the lambda can pass the last started intent out of await.
        Intent[] reopened = new Intent[1];
        await(() -> {
            tap(main.findViewById(R.id.ll_edit));
            reopened[0] = next(main);
            // Retries until MainActivity has refreshed and passes the new number as EXTRA_ADMIN.
            return "13700000099".equals(reopened[0].getStringExtra(EditActivity.EXTRA_ADMIN));
        });
        EditActivity again = Robolectric.buildActivity(EditActivity.class, reopened[0]).setup().get();
        tap(again.findViewById(R.id.ll_admin));
        // The reopened flow masks the new number the same way.
        assertEquals("137****0099", text(Robolectric.buildActivity(AdminActivity.class, next(again)).setup().get(), R.id.tv_mobile));
    }

    @Test
    public void wrongSmsCodeOnOldMobileIsRefused() throws Exception {
        signIn("13700000003");
        // Opened directly, without EditActivity, with the current number in the "extra_admin"
        // extra.
        Intent intent = new Intent().putExtra("extra_admin", "13700000003");
        OldMobileActivity old = Robolectric.buildActivity(OldMobileActivity.class, intent).setup().get();
        tap(old.findViewById(R.id.tv_return));
        await(() -> server.lastSmsCode("13700000003") != null);
        // Types a code that surely differs from the real one: 000000, or 111111 when the server
        // sent 000000.
        type(old, R.id.et_mobile, server.lastSmsCode("13700000003").equals("000000") ? "111111" : "000000");
        tap(old.findViewById(R.id.tv_ok));
        // The server's rejection text must reach the user as a toast, and no next screen may
        // start.
        await(() -> "wrong verification code".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(old).peekNextStartedActivity());
    }

    @Test
    public void setPasswordThenLogOut() throws Exception {
        EditActivity edit = openEdit("13700000004");
        tap(edit.findViewById(R.id.ll_password));
        GetPasswordActivity pwd = Robolectric.buildActivity(GetPasswordActivity.class, next(edit)).setup().get();
        // The password screen opened from the profile shows the title "修改密码".
        assertEquals("修改密码", text(pwd, R.id.tv_code));
        tap(pwd.findViewById(R.id.tv_return));
        await(() -> server.lastSmsCode("13700000004") != null);
        type(pwd, R.id.et_mobile, server.lastSmsCode("13700000004"));
        type(pwd, R.id.et_password, "secret34");
        tap(pwd.findViewById(R.id.tv_login));
        await(pwd::isFinishing);
        // Logging in with the new password shows the server stored it; the new token is saved as
        // the app would.
        SPUtils.put("access_token", RxHttp.postForm("auth/pwdlogin").add("mobile", "13700000004")
                .add("password", "secret34").asResponse(LoginModel.class).blockingFirst().getAccess_token());

        // A non-zero userId is stored first so the check below proves quit reset it to 0.
        SPUtils.put("userId", 7);
        tap(edit.findViewById(R.id.tv_quit));
        await(edit::isFinishing);
        // Quit must empty the token, set userId to 0 and return the tab to its signed-out state
        // with the name row enabled.
        assertEquals("", SPUtils.get("access_token", ""));
        assertEquals(0, (int) SPUtils.get("userId", -1));
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_content).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.ll_user_all).getVisibility());
        assertEquals("登录/注册", text(main, R.id.tv_name));
        assertTrue(main.findViewById(R.id.ll_name).isEnabled());
    }
}
