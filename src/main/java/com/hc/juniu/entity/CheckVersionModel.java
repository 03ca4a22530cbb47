package com.hc.juniu.entity;

/**
 * Reply of auth/checkversion. AboutActivity compares version with the installed one; url and
 * content are what an update prompt needs (download link, release notes).
 */
public class CheckVersionModel {

    /**
     * Kept as text; this class does no comparing, so the caller decides how two versions order.
     */
    private String version;
    private String url;
    private String content;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
