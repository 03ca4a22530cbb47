package com.hc.juniu.recognize;

import com.baidu.ocr.sdk.exception.OCRError;

/**
 * Result of RecognizeService, delivered on the main thread: the recognized lines joined by "|^"
 * (empty when the picture holds no text), or the OCR error.
 */
public abstract class JuniuResult {

    /**
     * Runs on the main thread; an empty string means no text was recognized.
     */
    protected abstract void onWordsRes(String words);

    public abstract void onError(OCRError error);
}
