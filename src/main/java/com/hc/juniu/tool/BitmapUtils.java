package com.hc.juniu.tool;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;
import android.print.PrintManager;
import android.view.View;

import androidx.exifinterface.media.ExifInterface;

import com.hc.juniu.R;
import com.hc.juniu.custom.PdfManager;
import com.hc.juniu.http.Tip;
import com.lxj.xpopup.impl.LoadingPopupView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

/**
 * Bitmap helpers: rotation, scaling, merging, saving, view capture and printing pictures.
 * None of them recycles the bitmaps it is given.
 */
public class BitmapUtils {

    private BitmapUtils() {
    }

    /** Rotates clockwise by angle degrees with filtering; 0 returns the same bitmap. */
    public static Bitmap rotatingImageView(int angle, Bitmap bitmap) {
        return rotatingImageView(angle, bitmap, true);
    }

    /** Rotates clockwise by angle degrees; filter smooths the result. 0 returns the same bitmap. */
    public static Bitmap rotatingImageView(int angle, Bitmap bitmap, boolean filter) {
        // Any multiple of 360, including -360 and 720, returns the input unchanged; negative
        // angles rotate counter-clockwise.
        if (bitmap == null || angle % 360 == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        // Always a new bitmap; at 90 or 270 degrees its width and height are swapped.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, filter);
    }

    /** The EXIF rotation of a picture file in degrees (0, 90, 180 or 270). */
    public static int readPictureDegree(String path) {
        try {
            ExifInterface exif = new ExifInterface(path);
            // A missing tag counts as normal, and the mirrored orientations fall to the default,
            // so they give 0.
            switch (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            // An unreadable file gives 0, so callers leave the picture as it is.
            return 0;
        }
    }

    /**
     * Shrinks the bitmap so that its longer side is at most maxSize, keeping the aspect ratio.
     * A bitmap that already fits is returned as it is.
     */
    public static Bitmap scaleImage(Bitmap bitmap, int maxSize) {
        if (bitmap == null) {
            return null;
        }
        int longer = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (longer <= maxSize) {
            return bitmap;
        }
        // The float cast keeps the fraction: 4000x3000 with maxSize 1000 gives 0.25, so 1000x750.
        float scale = (float) maxSize / longer;
        return scaleImage(bitmap, scale, scale);
    }

    /** Scales the bitmap by the given horizontal and vertical factors. */
    public static Bitmap scaleImage(Bitmap bitmap, float scaleWidth, float scaleHeight) {
        if (bitmap == null) {
            return null;
        }
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /** Scales the bitmap to the given width, keeping the aspect ratio. */
    public static Bitmap scaleImageWidth(Bitmap bitmap, int width) {
        if (bitmap == null || bitmap.getWidth() == width) {
            return bitmap;
        }
        // 1080x1920 scaled to width 540 gives 0.5, so 540x960; without the cast the integer
        // division would be 0.
        float scale = (float) width / bitmap.getWidth();
        return scaleImage(bitmap, scale, scale);
    }

    /** Saves as JPEG (quality 100) and returns the absolute path, or null if writing fails. */
    public static String saveBitmap(Bitmap bitmap, File file) {
        return compress(bitmap, file, Bitmap.CompressFormat.JPEG) ? file.getAbsolutePath() : null;
    }

    /**
     * Saves a signature as PNG, keeping its transparency, in the signature folder and returns the
     * path. The name ends in ".<13-digit timestamp>", which is how the signature list recognises
     * its files.
     */
    public static String saveAutographBitmap(Bitmap bitmap) {
        File file = new File(FileUtils.getAutograph(), "autograph." + System.currentTimeMillis());
        return compress(bitmap, file, Bitmap.CompressFormat.PNG) ? file.getAbsolutePath() : null;
    }

    private static boolean compress(Bitmap bitmap, File file, Bitmap.CompressFormat format) {
        if (bitmap == null) {
            return false;
        }
        File parent = file.getParentFile();
        // If mkdirs fails, opening the stream throws and compress returns false.
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // PNG is lossless and ignores the quality value.
            bitmap.compress(format, 100, out);
            out.flush();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            // The stream is closed on both the success and the failure path.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /** Draws foreground over background, stretched to the background's size, into a new bitmap. */
    public static Bitmap mergeBitmap(Bitmap background, Bitmap foreground) {
        if (background == null) {
            // A null background returns the foreground itself, which may be null too.
            return foreground;
        }
        Bitmap result = Bitmap.createBitmap(background.getWidth(), background.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(background, 0, 0, paint);
        if (foreground != null) {
            // A null source rect draws the whole foreground, stretched without keeping its aspect
            // ratio.
            canvas.drawBitmap(foreground, null, new Rect(0, 0, background.getWidth(), background.getHeight()), paint);
        }
        return result;
    }

    /** Captures what the view draws at its current size; the view must have been laid out. */
    public static Bitmap createBitmap(View view) {
        // createBitmap throws for a zero width or height, so a view not yet laid out yields a
        // blank 1x1 bitmap.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()),
                Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Prints the pictures (local paths or URLs), one per page, through the system print service:
     * they are made into a PDF (PdfManager) on a worker thread, and the loading popup is dismissed
     * before the print dialog opens. fitPage is left to the print service, which fits each page
     * to the paper.
     */
    public static void pathToPdf(final Activity activity, final List<String> paths, final boolean fitPage,
                                 final LoadingPopupView loadingPopupView) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Building the PDF stays off the main thread; the timestamp gives each print its
                // own cache file.
                final File pdf = PdfManager.Pdf(paths, new File(activity.getCacheDir(),
                        "print" + System.currentTimeMillis() + ".pdf").getAbsolutePath());
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The popup is dismissed before the finishing check, so it never stays
                        // open on a closing activity.
                        if (loadingPopupView != null) {
                            loadingPopupView.dismiss();
                        }
                        if (activity.isFinishing()) {
                            return;
                        }
                        // A missing file means building failed; the user is told and no print job
                        // starts.
                        if (!pdf.exists()) {
                            Tip.show(R.string.tools_print_failure);
                            return;
                        }
                        PrintManager printManager = (PrintManager) activity.getSystemService(Context.PRINT_SERVICE);
                        String jobName = activity.getString(R.string.app_name) + System.currentTimeMillis();
                        // A4 is only the starting paper size; the user can change it in the print
                        // dialog.
                        printManager.print(jobName, new PdfFilePrintAdapter(pdf),
                                new PrintAttributes.Builder().setMediaSize(PrintAttributes.MediaSize.ISO_A4).build());
                    }
                });
            }
        }).start();
    }

    /** Hands a finished PDF file to the print service. */
    private static class PdfFilePrintAdapter extends PrintDocumentAdapter {
        private final File pdf;

        PdfFilePrintAdapter(File pdf) {
            this.pdf = pdf;
        }

        @Override
        public void onLayout(PrintAttributes oldAttributes, PrintAttributes newAttributes,
                             CancellationSignal cancellationSignal, LayoutResultCallback callback, Bundle extras) {
            // A cancelled layout must report back through the callback, or the print service keeps
            // waiting.
            if (cancellationSignal.isCanceled()) {
                callback.onLayoutCancelled();
                return;
            }
            PrintDocumentInfo info = new PrintDocumentInfo.Builder(pdf.getName())
                    .setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT)
                    .build();
            // false: the file is already finished, so the new attributes do not change its
            // content.
            callback.onLayoutFinished(info, false);
        }

        @Override
        public void onWrite(PageRange[] pageRanges, ParcelFileDescriptor destination,
                            CancellationSignal cancellationSignal, WriteResultCallback callback) {
            try {
                // pageRanges is not used: the whole file is always copied and reported as
                // ALL_PAGES.
                InputStream in = new FileInputStream(pdf);
                try {
                    OutputStream out = new FileOutputStream(destination.getFileDescriptor());
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        // Cancellation is checked once per 8 KB chunk; the early return still
                        // closes the input in the finally block.
                        if (cancellationSignal.isCanceled()) {
                            callback.onWriteCancelled();
                            return;
                        }
                        out.write(buffer, 0, n);
                    }
                    out.flush();
                } finally {
                    in.close();
                }
                callback.onWriteFinished(new PageRange[]{PageRange.ALL_PAGES});
            } catch (IOException e) {
                // Failing to open, read or write the file is reported as a failed write with the
                // exception's message.
                callback.onWriteFailed(e.getMessage());
            }
        }
    }
}
