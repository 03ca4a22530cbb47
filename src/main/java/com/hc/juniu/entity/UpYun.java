package com.hc.juniu.entity;

public class UpYun {

    String url;

    public String getUrl() {
        // Any url containing "http" anywhere is returned unchanged; anything else is treated as a
        // path and prefixed with the image host. A null url throws here.
        if (url.contains("http")) {
            return url;
        }
        return "https://image01.media.example" + url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
