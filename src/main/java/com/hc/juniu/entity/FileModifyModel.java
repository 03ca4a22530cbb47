package com.hc.juniu.entity;

/**
 * One changed page sent to files/updatefilelist (as a JSON array): the page id with its new text
 * and image path.
 */
public class FileModifyModel {

    /**
     * The field names are the JSON keys of each array entry, so renaming one changes what the
     * endpoint receives.
     */
    private int id;
    private String file_text;
    private String file_path;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getFile_text() {
        return file_text;
    }

    public void setFile_text(String file_text) {
        this.file_text = file_text;
    }

    public String getFile_path() {
        return file_path;
    }

    public void setFile_path(String file_path) {
        this.file_path = file_path;
    }
}
