package com.hc.juniu.entity.res;

/**
 * Reply of files/uploadfiles: the url of the uploaded image.
 */
public class UploadFilesResModel {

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
