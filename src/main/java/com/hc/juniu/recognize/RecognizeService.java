package com.hc.juniu.recognize;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.GeneralBasicParams;
import com.baidu.ocr.sdk.model.GeneralResult;
import com.baidu.ocr.sdk.model.WordSimple;

import java.io.File;

/**
 * Text recognition through the Baidu OCR SDK.
 */
public class RecognizeService {

    /** Separator between recognized lines; DistinguishActivity splits page text on it. */
    private static final String LINE_SEPARATOR = "|^";

    /**
     * Accurate basic recognition of the image at imagePath; the lines go to result.onWordsRes
     * joined by "|^", failures to result.onError, both on the main thread.
     */
    public static void recAccurateBasic(Context context, String imagePath, final JuniuResult result) {
        // Both outcomes are posted here, so JuniuResult runs on the main thread whatever thread
        // the SDK calls back on.
        final Handler main = new Handler(Looper.getMainLooper());
        GeneralBasicParams params = new GeneralBasicParams();
        params.setImageFile(new File(imagePath));
        OCR.getInstance(context).recognizeAccurateBasic(params, new OnResultListener<GeneralResult>() {
            @Override
            public void onResult(GeneralResult res) {
                StringBuilder sb = new StringBuilder();
                for (WordSimple word : res.getWordList()) {
                    // The separator goes only between lines, so one line gives just its text and
                    // no lines give "".
                    if (sb.length() > 0) {
                        sb.append(LINE_SEPARATOR);
                    }
                    sb.append(word.getWords());
                }
                final String words = sb.toString();
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        result.onWordsRes(words);
                    }
                });
            }

            @Override
            public void onError(final OCRError error) {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        result.onError(error);
                    }
                });
            }
        });
    }
}
