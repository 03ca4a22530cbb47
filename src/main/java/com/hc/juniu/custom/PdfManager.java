/*
 * Turns a list of picture locations into a PDF. Pdf loads each one through loadBitmap, which
 * downloads http(s) sources into memory, decodes a subsampled bitmap and turns it upright from its
 * EXIF orientation. Each picture is then re-encoded as JPEG on a page of its own, sized to fit A4.
 * decode reads either the downloaded bytes or the file, so both decode passes see the same source.
 */
package com.hc.juniu.custom;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import androidx.exifinterface.media.ExifInterface;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.graphics.image.JPEGFactory;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

/**
 * Builds a PDF with one picture per page, with PDFBox: Android's PdfDocument draws through native
 * code that Robolectric, which runs the app here, does not have.
 */
public class PdfManager {
    /** A4 in PDF points (1/72 inch). */
    private static final float A4_SHORT = 595f;
    private static final float A4_LONG = 842f;
    /** Longest side a picture is decoded at (A4 at about 300 dpi). */
    private static final int MAX_DECODE_SIDE = 3508;

    /**
     * Writes the pictures (local paths or http(s) URLs), upright, one per page, to outPath. Each
     * page is the picture's size in points, scaled down to fit A4 (portrait or landscape,
     * whichever suits the picture); the picture keeps its full decoded resolution. Pictures that cannot be read are skipped; with none readable no file is
     * written. Call it off the main thread: URLs are downloaded here.
     */
    public static File Pdf(List<String> imagePaths, String outPath) {
        File file = new File(outPath);
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        PDDocument document = new PDDocument();
        try {
            if (imagePaths != null) {
                for (String path : imagePaths) {
                    Bitmap bitmap = loadBitmap(path);
                    if (bitmap == null) {
                        continue;
                    }
                    float w = bitmap.getWidth();
                    float h = bitmap.getHeight();
                    // Landscape pictures fit into 842 by 595, others (square too) into 595 by 842.
                    float maxW = w > h ? A4_LONG : A4_SHORT;
                    float maxH = w > h ? A4_SHORT : A4_LONG;
                    // Never enlarges. A 2000 by 1500 picture gets min(842/2000, 595/1500) = 0.397,
                    // a page of 793 by 595; a 400 by 300 one stays 400 by 300.
                    float scale = Math.min(1f, Math.min(maxW / w, maxH / h));
                    // Math.max keeps each page side at least one point for a very thin picture.
                    float pageW = Math.max(1, Math.round(w * scale));
                    float pageH = Math.max(1, Math.round(h * scale));

                    ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
                    // Quality 90. The bitmap is recycled once its bytes are out, which frees
                    // memory before the next picture loads.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
                    bitmap.recycle();
                    PDPage page = new PDPage(new PDRectangle(pageW, pageH));
                    document.addPage(page);
                    // Closed in finally so each page's stream is finished before the next page or
                    // the save.
                    PDPageContentStream content = new PDPageContentStream(document, page);
                    try {
                        content.drawImage(JPEGFactory.createFromByteArray(document, jpeg.toByteArray()),
                                0, 0, pageW, pageH);
                    } finally {
                        content.close();
                    }
                }
            }
            // With no readable picture nothing is saved, yet the File is still returned below, as
            // it is after an IOException.
            if (document.getNumberOfPages() > 0) {
                document.save(file);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                document.close();
            } catch (IOException ignored) {
            }
        }
        return file;
    }

    private static Bitmap loadBitmap(String path) {
        if (path == null || path.length() == 0) {
            return null;
        }
        try {
            // Stays null for local paths; decode then reads the file on each pass.
            byte[] data = null;
            if (path.startsWith("http://") || path.startsWith("https://")) {
                data = download(path);
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            // First pass reads only the size. outWidth or outHeight at zero or below means the
            // source is not a readable image.
            options.inJustDecodeBounds = true;
            decode(path, data, options);
            if (options.outWidth <= 0 || options.outHeight <= 0) {
                return null;
            }
            int sample = 1;
            // Doubles until the longest side fits: 8000 px needs 4 (8000/4 = 2000), 4000 needs 2,
            // and 3508 stays at 1.
            while (Math.max(options.outWidth, options.outHeight) / sample > MAX_DECODE_SIDE) {
                sample *= 2;
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = sample;
            Bitmap bitmap = decode(path, data, options);
            if (bitmap == null) {
                return null;
            }
            // Orientation comes from the same source as the pixels: the downloaded bytes or the
            // file.
            ExifInterface exif = data != null ? new ExifInterface(new ByteArrayInputStream(data)) : new ExifInterface(path);
            int rotation = exif.getRotationDegrees();
            if (rotation == 0) {
                return bitmap;
            }
            Matrix matrix = new Matrix();
            matrix.postRotate(rotation);
            // filter true smooths the turn. createBitmap may return its source, so the original is
            // recycled only when a different bitmap came back.
            Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            if (rotated != bitmap) {
                bitmap.recycle();
            }
            return rotated;
        } catch (IOException | RuntimeException | OutOfMemoryError e) {
            e.printStackTrace();
            return null;
        }
    }

    private static Bitmap decode(String path, byte[] data, BitmapFactory.Options options) {
        return data != null
                ? BitmapFactory.decodeByteArray(data, 0, data.length, options)
                : BitmapFactory.decodeFile(path, options);
    }

    private static byte[] download(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // 15 s to connect and 30 s between reads. An HTTP error status makes getInputStream throw,
        // so the picture is skipped.
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(30000);
        try {
            InputStream in = connection.getInputStream();
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
                return out.toByteArray();
            } finally {
                in.close();
            }
        } finally {
            connection.disconnect();
        }
    }
}
