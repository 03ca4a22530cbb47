package com.hc.juniu.entity.res;

/**
 * Reply of files/uploadfiles as HttpMethods reads it: the url of the uploaded image.
 */
public class UploadFilesHttpRes {

    /**
     * Null when the reply has no url.
     */
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
