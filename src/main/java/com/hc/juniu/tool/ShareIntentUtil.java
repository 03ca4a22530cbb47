/*
 * Shares one existing file. It turns the path into a content URI from the app's FileProvider and
 * sends it through a system chooser that grants read access. A missing file, or no app able to
 * receive it, shows a short tip instead.
 */
package com.hc.juniu.tool;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import com.hc.juniu.R;
import com.hc.juniu.http.Tip;

import java.io.File;
import java.util.Locale;

/**
 * Hands a local file to the system share sheet through the app's FileProvider.
 */
public class ShareIntentUtil {

    private static final String AUTHORITY = "com.hc.juniu.fileprovider";

    private ShareIntentUtil() {
    }

    public static void shareOneFile(Context context, String path, String title) {
        File file = new File(path);
        if (!file.exists()) {
            Tip.show(R.string.tools_share_file_missing);
            return;
        }
        // getUriForFile throws IllegalArgumentException for a file outside the folders that the
        // provider's configuration exposes.
        Uri uri = FileProvider.getUriForFile(context, AUTHORITY, file);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(mimeType(file.getName()));
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Intent chooser = Intent.createChooser(intent, title);
        // Starting an activity from a context that is not an Activity requires a new task.
        if (!(context instanceof Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(chooser);
        } catch (ActivityNotFoundException e) {
            Tip.show(R.string.tools_share_no_app);
        }
    }

    private static String mimeType(String name) {
        int dot = name.lastIndexOf('.');
        if (dot >= 0) {
            String type = MimeTypeMap.getSingleton()
                    .getMimeTypeFromExtension(name.substring(dot + 1).toLowerCase(Locale.ROOT));
            if (type != null) {
                return type;
            }
        }
        return "*/*";
    }
}
