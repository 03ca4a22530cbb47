package com.hc.juniu.entity;

/**
 * Reply of files/gettrans: the translated text and the audio urls for reading the source text
 * (speakUrl) and the translation (tSpeakUrl).
 */
public class GettransModel {

    private String speakUrl;
    /**
     * The field name matches the JSON key tSpeakUrl, while the accessors capitalise it to
     * TSpeakUrl.
     */
    private String tSpeakUrl;
    /**
     * Null when the reply has no translation.
     */
    private String translation;

    public String getSpeakUrl() {
        return speakUrl;
    }

    public void setSpeakUrl(String speakUrl) {
        this.speakUrl = speakUrl;
    }

    public String getTSpeakUrl() {
        return tSpeakUrl;
    }

    public void setTSpeakUrl(String tSpeakUrl) {
        this.tSpeakUrl = tSpeakUrl;
    }

    public String getTranslation() {
        return translation;
    }

    public void setTranslation(String translation) {
        this.translation = translation;
    }
}
