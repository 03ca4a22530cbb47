package com.hc.juniu.custom;

import android.app.Activity;
import android.content.Intent;

import com.hc.juniu.activity.LoginMobileActivity;

/**
 * Sign-in entry. There is no one-tap sign-in service here, so it opens the SMS login.
 */
public class OnceLogin {
    private final Activity activity;

    public OnceLogin(Activity activity) {
        this.activity = activity;
    }

    /**
     * Only starts LoginMobileActivity from the given activity; no number is read and nothing is
     * returned.
     */
    public void prefetchMobileNumber() {
        activity.startActivity(new Intent(activity, LoginMobileActivity.class));
    }
}
