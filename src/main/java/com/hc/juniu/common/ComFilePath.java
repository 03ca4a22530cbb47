package com.hc.juniu.common;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * Where the app writes its working pictures and documents: the app's own pictures folder on
 * external storage (internal files folder when there is none), which the FileProvider shares.
 */
public class ComFilePath {

    private ComFilePath() {
    }

    /** The folder's absolute path, created if missing. */
    public static String getDefaultPath(Context context) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // getExternalFilesDir returns null when external storage is unavailable.
        if (dir == null) {
            dir = new File(context.getFilesDir(), Environment.DIRECTORY_PICTURES);
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    private static long sLastName;

    /**
     * A new file named by the current time in milliseconds, e.g. 1612345678901.jpg; a later call
     * in the same millisecond gets the next number, so quick shots never share a file.
     */
    public static synchronized File getSaveFile(Context context) {
        // Example: two calls in millisecond 1000 give 1000.jpg and 1001.jpg. The counter lives
        // only as long as the process.
        sLastName = Math.max(System.currentTimeMillis(), sLastName + 1);
        return new File(getDefaultPath(context), sLastName + ".jpg");
    }

    /**
     * The file of that name in the folder; a name without an extension gets ".jpg", so the same
     * name always gives the same file ("head" and "head.jpg" alike).
     */
    public static File getSaveFile(Context context, String name) {
        // Any dot counts as an extension, so "a.b" is kept as it is.
        String fileName = name.indexOf('.') >= 0 ? name : name + ".jpg";
        return new File(getDefaultPath(context), fileName);
    }
}
