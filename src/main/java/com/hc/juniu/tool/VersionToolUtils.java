package com.hc.juniu.tool;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import com.hc.juniu.R;
import com.hc.juniu.entity.CheckVersionModel;
import com.hc.juniu.http.Tip;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;

/**
 * Installed version and the update prompt for the server's version check.
 */
public class VersionToolUtils {

    private VersionToolUtils() {
    }

    /** The installed versionName, or "" if it cannot be read. */
    public static String getVersion(Context context) {
        try {
            String name = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionName;
            // versionName is null when the manifest sets none. It becomes "" so that compare()
            // reads it as a version with no numbers.
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * True when serverVersion is newer than the installed one. Versions are compared number by
     * number ("1.10.0" is newer than "1.9.2"); letters such as a leading "V" are ignored.
     */
    public static boolean isVer(Context context, String serverVersion) {
        // If the installed version cannot be read, every part counts as 0. Any server version with
        // a non-zero number then counts as newer.
        return compare(serverVersion, getVersion(context)) > 0;
    }

    /**
     * Offers the update when the model holds a newer version, opening its download url on
     * confirm; otherwise says the app is up to date. A null model counts as no update.
     */
    public static void showUpdate(final Activity activity, final CheckVersionModel model) {
        // A missing model and a version that is not newer both end at the same "up to date" tip.
        if (model == null || !isVer(activity, model.getVersion())) {
            Tip.show(R.string.tools_version_latest);
            return;
        }
        String title = activity.getString(R.string.tools_version_new, model.getVersion());
        // An empty changelog falls back to the title, so the dialog body is never blank.
        String content = TextUtils.isEmpty(model.getContent()) ? title : model.getContent();
        new XPopup.Builder(activity)
                .asConfirm(title, content, activity.getString(R.string.tools_cancel),
                        activity.getString(R.string.tools_version_update), new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                openUrl(activity, model.getUrl());
                            }
                        }, null, false)
                .show();
    }

    private static void openUrl(Activity activity, String url) {
        if (TextUtils.isEmpty(url)) {
            Tip.show(R.string.tools_version_no_url);
            return;
        }
        try {
            // When no app can open the url, the same tip is shown as for a missing url.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            Tip.show(R.string.tools_version_no_url);
        }
    }

    /**
     * Returns 1, -1 or 0. A missing part counts as 0, so "1.2" equals "1.2.0" and "1.2.1" is newer
     * than "1.2".
     */
    private static int compare(String a, String b) {
        String[] pa = numbers(a);
        String[] pb = numbers(b);
        int n = Math.max(pa.length, pb.length);
        for (int i = 0; i < n; i++) {
            long va = i < pa.length ? parse(pa[i]) : 0;
            long vb = i < pb.length ? parse(pb[i]) : 0;
            if (va != vb) {
                return va > vb ? 1 : -1;
            }
        }
        return 0;
    }

    private static String[] numbers(String version) {
        if (version == null) {
            return new String[0];
        }
        // Every run of non-digits becomes a dot, then outer dots are stripped. For example
        // "V1.10-beta2" becomes ".1.10.2", then "1.10.2". Digits inside words count too.
        String trimmed = version.replaceAll("[^0-9]+", ".").replaceAll("^\\.+|\\.+$", "");
        return trimmed.isEmpty() ? new String[0] : trimmed.split("\\.");
    }

    private static long parse(String part) {
        try {
            // Parts hold only digits here, so this fails only for a run too long for a long. That
            // part then counts as 0.
            return Long.parseLong(part);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
