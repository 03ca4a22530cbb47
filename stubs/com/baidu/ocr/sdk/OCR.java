/* Stand-in for the Baidu OCR SDK's OCR entry point (com.baidu.ocr.sdk), which no registry serves
 * and whose cloud service needs the maker's keys: accurate basic recognition is done locally by
 * Tesseract (`tesseract <image> stdout -l chi_sim+eng`, Debian packages tesseract-ocr,
 * tesseract-ocr-eng, tesseract-ocr-chi-sim) on a background thread. Callbacks run on that thread. */
package com.baidu.ocr.sdk;

import android.content.Context;

import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.GeneralBasicParams;
import com.baidu.ocr.sdk.model.GeneralResult;
import com.baidu.ocr.sdk.model.WordSimple;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class OCR {

    /** The image is missing or unreadable. */
    public static final int ERROR_IMAGE = 1;
    /** Tesseract could not be started, failed or timed out. */
    public static final int ERROR_ENGINE = 2;

    private static final long TIMEOUT_SECONDS = 120;

    private static volatile OCR instance;

    private OCR() {
    }

    /**
     * Here getInstance ignores the context, and recognition works at once, unlike the Baidu SDK,
     * which must first be initialized with an access token before any recognition request
     * succeeds.
     */
    public static OCR getInstance(Context context) {
        if (instance == null) {
            synchronized (OCR.class) {
                if (instance == null) {
                    instance = new OCR();
                }
            }
        }
        return instance;
    }

    public void recognizeAccurateBasic(final GeneralBasicParams params,
                                       final OnResultListener<GeneralResult> listener) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                GeneralResult result;
                try {
                    result = new GeneralResult(recognize(params.getImageFile()));
                } catch (OCRError e) {
                    listener.onError(e);
                    return;
                }
                listener.onResult(result);
            }
        }, "ocr-tesseract");
        thread.setDaemon(true);
        thread.start();
    }

    /** The non-empty lines Tesseract reads, in order. */
    private static List<WordSimple> recognize(File image) throws OCRError {
        if (image == null || !image.isFile() || !image.canRead()) {
            throw new OCRError(ERROR_IMAGE, "image file not found: " + image);
        }
        File err = null;
        Process process = null;
        try {
            err = File.createTempFile("tesseract", ".err");
            ProcessBuilder pb = new ProcessBuilder("tesseract", image.getAbsolutePath(), "stdout",
                    "-l", "chi_sim+eng");
            pb.redirectError(err);
            process = pb.start();
            process.getOutputStream().close();
            List<WordSimple> words = new ArrayList<>();
            try (BufferedReader reader = new BufferedReader(
                    new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    // Tesseract ends each page with a form feed.
                    line = line.replace("\f", "").trim();
                    if (!line.isEmpty()) {
                        words.add(new WordSimple(line));
                    }
                }
            }
            if (!process.waitFor(TIMEOUT_SECONDS, TimeUnit.SECONDS)) {
                throw new OCRError(ERROR_ENGINE, "tesseract timed out");
            }
            if (process.exitValue() != 0) {
                String msg = new String(Files.readAllBytes(err.toPath()), StandardCharsets.UTF_8).trim();
                throw new OCRError(ERROR_ENGINE, "tesseract failed (exit " + process.exitValue() + ")"
                        + (msg.isEmpty() ? "" : ": " + msg));
            }
            return words;
        } catch (IOException e) {
            throw new OCRError(ERROR_ENGINE, "cannot run tesseract: " + e.getMessage(), e);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new OCRError(ERROR_ENGINE, "recognition interrupted", e);
        } finally {
            if (process != null) {
                process.destroy();
            }
            if (err != null) {
                err.delete();
            }
        }
    }
}
