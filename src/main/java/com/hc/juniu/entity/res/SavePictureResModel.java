package com.hc.juniu.entity.res;

/**
 * Reply of files/savepicture and files/savewords: where the saved pages went. id is the id of
 * the saved file as files/savewords reports it; files_id and folder_id are the file and folder
 * the pictures were saved into.
 */
public class SavePictureResModel {

    private int id;
    /**
     * files_id (plural) is separate from id. Read the one the called endpoint fills; the other
     * stays 0.
     */
    private int files_id;
    private int folder_id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getFiles_id() {
        return files_id;
    }

    public void setFiles_id(int files_id) {
        this.files_id = files_id;
    }

    public int getFolder_id() {
        return folder_id;
    }

    public void setFolder_id(int folder_id) {
        this.folder_id = folder_id;
    }
}
