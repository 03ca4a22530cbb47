package com.hc.juniu.entity;

/**
 * A translation target language: the code sent as lang_to, with its Chinese and English names.
 */
public class LanguageModel {

    /**
     * Only code is sent to the server; cn and en are display names.
     */
    private String code;
    private String cn;
    private String en;

    /**
     * Empty for parsers; all three fields stay null until set.
     */
    public LanguageModel() {
    }

    public LanguageModel(String code, String cn, String en) {
        this.code = code;
        this.cn = cn;
        this.en = en;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCn() {
        return cn;
    }

    public void setCn(String cn) {
        this.cn = cn;
    }

    public String getEn() {
        return en;
    }

    public void setEn(String en) {
        this.en = en;
    }
}
