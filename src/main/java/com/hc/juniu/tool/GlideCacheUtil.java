/*
 * Reports and clears Glide's image caches through one shared instance. getCacheSize walks the
 * photo cache folder recursively and formats the byte total in units of 1024. clearImageAllCache
 * splits the disk clear and the memory clear between a worker thread and the main thread,
 * depending on which thread calls it.
 */
package com.hc.juniu.tool;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bumptech.glide.Glide;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Size and clearing of Glide's image cache.
 */
public class GlideCacheUtil {

    private static final GlideCacheUtil INSTANCE = new GlideCacheUtil();

    private GlideCacheUtil() {
    }

    public static GlideCacheUtil getInstance() {
        return INSTANCE;
    }

    /** Size of Glide's disk cache as text, e.g. "0.0Byte" when empty, "512KB" or "12.35MB". */
    public String getCacheSize(Context context) {
        // A null context reports an empty cache, which prints as "0.0Byte" because formatSize
        // joins a double to the unit.
        if (context == null) {
            return formatSize(0);
        }
        File dir = Glide.getPhotoCacheDir(context);
        return formatSize(dir == null ? 0 : folderSize(dir));
    }

    /** Clears the disk cache (off the main thread) and the memory cache (on it). */
    public void clearImageAllCache(Context context) {
        if (context == null) {
            return;
        }
        final Context appContext = context.getApplicationContext();
        // Glide needs the disk clear off the main thread and the memory clear on it, so each
        // branch moves one of the two to the other thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Glide.get(appContext).clearDiskCache();
                }
            }).start();
            Glide.get(appContext).clearMemory();
        } else {
            Glide.get(appContext).clearDiskCache();
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Glide.get(appContext).clearMemory();
                }
            });
        }
    }

    private static long folderSize(File file) {
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        // listFiles gives null for a folder it cannot read, and such a folder then counts as zero
        // bytes.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += folderSize(child);
            }
        }
        return size;
    }

    private static String formatSize(double size) {
        // Each unit step divides by 1024, so 1536 bytes gives 1.5 kilobytes and prints as "1.5KB".
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            return size + "Byte";
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            return round(kiloByte) + "KB";
        }
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            return round(megaByte) + "MB";
        }
        return round(gigaByte) + "GB";
    }

    private static String round(double value) {
        // Rounds half-up to two decimals, then drops trailing zeros: 12.345 gives "12.35" and
        // 512.00 gives "512".
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }
}
