/* Stand-in for Umeng share's ShareAction (com.umeng.socialize), which no registry serves. The
 * platform SDKs cannot be had, so the text or link (title, description, url) goes to the system
 * share sheet; the listener gets onStart, then onResult once the sheet is shown, or onError when
 * no installed app accepts the text. */
package com.umeng.socialize;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.text.TextUtils;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {

    private final Activity activity;
    private SHARE_MEDIA platform;
    private String text;
    private UMWeb web;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    /**
     * Unlike Umeng, which shares straight to this platform, the platform here only goes back to
     * the listener, and the system share sheet picks the app.
     */
    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public void share() {
        if (listener != null) {
            listener.onStart(platform);
        }
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_TEXT, buildText());
        if (web != null && !TextUtils.isEmpty(web.getTitle())) {
            send.putExtra(Intent.EXTRA_SUBJECT, web.getTitle());
        }
        if (activity == null || activity.getPackageManager().queryIntentActivities(send, 0).isEmpty()) {
            notifyError(new ActivityNotFoundException("No activity handles " + send));
            return;
        }
        try {
            activity.startActivity(Intent.createChooser(send, null));
        } catch (ActivityNotFoundException e) {
            notifyError(e);
            return;
        }
        if (listener != null) {
            listener.onResult(platform);
        }
    }

    /** Title, description and url on separate lines for a link; the plain text otherwise. */
    private String buildText() {
        StringBuilder sb = new StringBuilder();
        if (text != null) {
            sb.append(text);
        }
        if (web != null) {
            appendLine(sb, web.getTitle());
            appendLine(sb, web.getDescription());
            appendLine(sb, web.getUrl());
        }
        return sb.toString();
    }

    private static void appendLine(StringBuilder sb, String line) {
        if (TextUtils.isEmpty(line)) {
            return;
        }
        if (sb.length() > 0) {
            sb.append('\n');
        }
        sb.append(line);
    }

    private void notifyError(Throwable t) {
        if (listener != null) {
            listener.onError(platform, t);
        }
    }
}
