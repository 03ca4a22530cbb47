package com.hc.juniu.entity.res;

/**
 * One picture entry of the "pics" JSON array sent to files/savepicture. All values are strings;
 * unset (null) ones are left out of the JSON, so the server applies its defaults.
 */
public class SavePicPostModel {

    /**
     * The ids are strings rather than ints, so an unset id stays null and is left out of the JSON
     * instead of being sent as 0.
     */
    private String module_id;
    private String folder_id;
    private String file_id;
    /**
     * Null leaves the name out of the entry, so the server's default applies.
     */
    private String file_name;
    /**
     * Url of the image the page shows.
     */
    private String file_path;
    /**
     * Url of the image the page was made from.
     */
    private String picture_path;

    public String getModule_id() {
        return module_id;
    }

    public void setModule_id(String module_id) {
        this.module_id = module_id;
    }

    public String getFolder_id() {
        return folder_id;
    }

    public void setFolder_id(String folder_id) {
        this.folder_id = folder_id;
    }

    public String getFile_id() {
        return file_id;
    }

    public void setFile_id(String file_id) {
        this.file_id = file_id;
    }

    public String getFile_name() {
        return file_name;
    }

    public void setFile_name(String file_name) {
        this.file_name = file_name;
    }

    public String getFile_path() {
        return file_path;
    }

    public void setFile_path(String file_path) {
        this.file_path = file_path;
    }

    public String getPicture_path() {
        return picture_path;
    }

    public void setPicture_path(String picture_path) {
        this.picture_path = picture_path;
    }
}
