package com.hc.juniu.entity;

import android.net.Uri;

/**
 * A photo picked for feedback; a null uri marks the "add" cell.
 */
public class PhotoModel {

    private Uri uri;

    /**
     * Pass null to make the add cell.
     */
    public PhotoModel(Uri uri) {
        this.uri = uri;
    }

    public Uri getUri() {
        return uri;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }
}
