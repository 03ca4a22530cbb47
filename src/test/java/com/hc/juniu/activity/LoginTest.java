package com.hc.juniu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.TextUtils;

import com.hc.juniu.MainActivity;
import com.hc.juniu.R;
import com.hc.juniu.ServerTest;
import com.hc.juniu.custom.EditTextWithDel;
import com.hc.juniu.tool.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Signing in: SMS code, password set by SMS code, and a wrong code. */
public class LoginTest extends ServerTest {

    @Test
    public void smsLoginStoresTokensAndReturnsToMain() throws Exception {
        LoginMobileActivity login = Robolectric.buildActivity(LoginMobileActivity.class).setup().get();
        ((EditTextWithDel) login.findViewById(R.id.et_mobile)).setText("13800000001");
        // Asking for a code starts the code screen. The test waits for that start, then takes its
        // intent so the code screen receives the mobile number extra.
        login.findViewById(R.id.tv_message).performClick();
        await(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent codeIntent = shadowOf(login).getNextStartedActivity();
        assertEquals("13800000001", codeIntent.getStringExtra(LoginMobileCodeActivity.EXTRA_MOBILE));

        LoginMobileCodeActivity code = Robolectric.buildActivity(LoginMobileCodeActivity.class, codeIntent).setup().get();
        ((EditTextWithDel) code.findViewById(R.id.et_mobile)).setText(server.lastSmsCode("13800000001"));
        // Nothing is tapped after the code is typed. The code screen is expected to submit on its
        // own, so the test only waits for it to start the next activity.
        await(() -> shadowOf(code).peekNextStartedActivity() != null);
        Intent main = shadowOf(code).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The default 0 passed to getIntExtra makes a missing extra fail this check, just as a
        // wrong value would.
        assertEquals(1, main.getIntExtra("extra_login", 0));
        // A successful login must leave both an access token and a token type behind in SPUtils.
        assertFalse(TextUtils.isEmpty(SPUtils.get("access_token", "")));
        assertEquals("Bearer", SPUtils.get("token_type", ""));
    }

    @Test
    public void passwordLoginAfterSettingPasswordBySmsCode() throws Exception {
        PasswordLoginActivity pwd = Robolectric.buildActivity(PasswordLoginActivity.class).setup().get();
        ((EditTextWithDel) pwd.findViewById(R.id.et_mobile)).setText("13800000002");
        // The forgot-password link opens the set-password screen. On that screen the box with id
        // et_mobile takes the SMS code.
        pwd.findViewById(R.id.tv_fog_pas).performClick();
        await(() -> shadowOf(pwd).peekNextStartedActivity() != null);
        Intent setIntent = shadowOf(pwd).getNextStartedActivity();

        GetPasswordActivity set = Robolectric.buildActivity(GetPasswordActivity.class, setIntent).setup().get();
        ((EditTextWithDel) set.findViewById(R.id.et_mobile)).setText(server.lastSmsCode("13800000002"));
        ((EditTextWithDel) set.findViewById(R.id.et_password)).setText("secret12");
        set.findViewById(R.id.tv_login).performClick();
        // The set-password screen finishing is the sign that the new password was accepted. The
        // second login below depends on it.
        await(set::isFinishing);

        // A fresh login screen, so this login uses only the new password and no state from the
        // first screen.
        PasswordLoginActivity again = Robolectric.buildActivity(PasswordLoginActivity.class).setup().get();
        ((EditTextWithDel) again.findViewById(R.id.et_mobile)).setText("13800000002");
        ((EditTextWithDel) again.findViewById(R.id.et_password)).setText("secret12");
        again.findViewById(R.id.tv_login).performClick();
        await(() -> shadowOf(again).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        assertFalse(TextUtils.isEmpty(SPUtils.get("access_token", "")));
    }

    @Test
    public void wrongCodeShowsTheServersMessage() throws Exception {
        LoginMobileActivity login = Robolectric.buildActivity(LoginMobileActivity.class).setup().get();
        ((EditTextWithDel) login.findViewById(R.id.et_mobile)).setText("13800000003");
        login.findViewById(R.id.tv_message).performClick();
        await(() -> shadowOf(login).peekNextStartedActivity() != null);
        LoginMobileCodeActivity code = Robolectric.buildActivity(LoginMobileCodeActivity.class,
                shadowOf(login).getNextStartedActivity()).setup().get();
        // Picks a code that cannot match the real one. If the server issued 000000, it types
        // 111111; for any other code it types 000000.
        String wrong = server.lastSmsCode("13800000003").equals("000000") ? "111111" : "000000";
        ((EditTextWithDel) code.findViewById(R.id.et_mobile)).setText(wrong);
        await(() -> "wrong verification code".equals(ShadowToast.getTextOfLatestToast()));
        // A refused code must start no screen and must leave the token empty.
        assertEquals(null, shadowOf(code).peekNextStartedActivity());
        assertEquals("", SPUtils.get("access_token", ""));
    }
}
