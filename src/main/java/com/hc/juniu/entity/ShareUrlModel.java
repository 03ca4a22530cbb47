package com.hc.juniu.entity;

/**
 * Something to share. The export endpoints (files/exportword, files/exporttxt) return url; the
 * app fills in the rest before showing a share sheet.
 */
public class ShareUrlModel {

    /**
     * Link to share, or the plain text itself when status is false.
     */
    private String url;
    /**
     * Description shown with the shared link.
     */
    private String content;
    /**
     * Target picked in the share sheet: 1 WeChat, 2 QQ, 3 SMS, 4 email.
     */
    private int type;
    /**
     * true when url is a file link, false when it holds text to share as is.
     */
    private boolean status;

    /**
     * Read isStatus first; when it is false this holds text to share, not a link.
     */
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

    /**
     * Only 1 to 4 are given a meaning here. 0, the default, means no target was picked.
     */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Defaults to false, so an object whose status is never set is shared as text.
     */
    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }
}
