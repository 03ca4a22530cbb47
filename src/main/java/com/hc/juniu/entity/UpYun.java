package com.hc.juniu.entity;

import com.hc.juniu.http.HttpConfig;

public class UpYun {

    String url;

    public String getUrl() {
        // Any url containing "http" anywhere is returned unchanged; anything else is treated as a
        // path and prefixed with the storage host. A null url throws here.
        if (url.contains("http")) {
            return url;
        }
        String host = HttpConfig.storageUrl();
        return (host.endsWith("/") ? host.substring(0, host.length() - 1) : host) + url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
