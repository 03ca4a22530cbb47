/* Stand-in for the Baidu OCR SDK's GeneralResult (com.baidu.ocr.sdk.model), which no registry
 * serves: the recognized lines, top to bottom; empty when the picture holds no text. */
package com.baidu.ocr.sdk.model;

import java.util.Collections;
import java.util.List;

public class GeneralResult {

    private final List<WordSimple> wordList;

    public GeneralResult(List<WordSimple> wordList) {
        this.wordList = Collections.unmodifiableList(wordList);
    }

    public List<WordSimple> getWordList() {
        return wordList;
    }
}
