package com.hc.juniu.entity;

/**
 * One folder, as returned by files/folderlist and files/createfolder; also built from
 * the local folder table when offline.
 */
public class FileNameModel {

    /**
     * 0 when the reply or row has no value for it.
     */
    private int folder_id;
    private String folder_name;
    /**
     * Number of files in the folder.
     */
    private int counts;
    /**
     * Left at 0 unless a reply or row sets it.
     */
    private int module_id;

    public int getFolder_id() {
        return folder_id;
    }

    public void setFolder_id(int folder_id) {
        this.folder_id = folder_id;
    }

    public String getFolder_name() {
        return folder_name;
    }

    public void setFolder_name(String folder_name) {
        this.folder_name = folder_name;
    }

    public int getCounts() {
        return counts;
    }

    public void setCounts(int counts) {
        this.counts = counts;
    }

    public int getModule_id() {
        return module_id;
    }

    public void setModule_id(int module_id) {
        this.module_id = module_id;
    }
}
