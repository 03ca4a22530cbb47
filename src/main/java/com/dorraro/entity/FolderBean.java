/*
 * Holds one folder row as mutable fields, with a getter and setter for each. Callers build it
 * through the nine-argument constructor and then set uid separately. The setters store whatever
 * they are given, with no range or null checks.
 */
package com.dorraro.entity;

/**
 * Plain data holder for one folder record; field names mirror snake_case column names, and the
 * accessors keep that spelling. Unlike the other tables, updated_at is an int column.
 */
public class FolderBean {
    /**
     * A separate key from folder_id. Nothing in this class links the two or keeps them in step, so
     * callers must set each one themselves.
     */
    private int uid;
    private int folder_id;
    private int user_id;
    private int module_id;
    /**
     * The only text field besides created_at. It may be null, because neither the constructor nor
     * setFolder_name checks its argument.
     */
    private String folder_name;
    private int encrypt_status;
    private int counts;
    private int revoked;
    /**
     * created_at is text and updated_at is an int, so comparing or sorting by these two fields
     * needs a conversion on one side first.
     */
    private String created_at;
    private int updated_at;

    /**
     * The constructor leaves uid unset, so it stays 0 until setUid is called.
     */
    public FolderBean(int folder_id, int user_id, int module_id, String folder_name,
                      int encrypt_status, int counts, int revoked, String created_at,
                      int updated_at) {
        this.folder_id = folder_id;
        this.user_id = user_id;
        this.module_id = module_id;
        this.folder_name = folder_name;
        this.encrypt_status = encrypt_status;
        this.counts = counts;
        this.revoked = revoked;
        this.created_at = created_at;
        this.updated_at = updated_at;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public int getFolder_id() {
        return folder_id;
    }

    public void setFolder_id(int folder_id) {
        this.folder_id = folder_id;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public int getModule_id() {
        return module_id;
    }

    public void setModule_id(int module_id) {
        this.module_id = module_id;
    }

    public String getFolder_name() {
        return folder_name;
    }

    public void setFolder_name(String folder_name) {
        this.folder_name = folder_name;
    }

    public int getEncrypt_status() {
        return encrypt_status;
    }

    public void setEncrypt_status(int encrypt_status) {
        this.encrypt_status = encrypt_status;
    }

    public int getCounts() {
        return counts;
    }

    /**
     * Stored as given. Nothing here keeps counts matched to any real number of items or stops it
     * from going negative.
     */
    public void setCounts(int counts) {
        this.counts = counts;
    }

    public int getRevoked() {
        return revoked;
    }

    public void setRevoked(int revoked) {
        this.revoked = revoked;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public int getUpdated_at() {
        return updated_at;
    }

    /**
     * Takes any int, including 0 or a negative value. The getter returns exactly what was last
     * stored here.
     */
    public void setUpdated_at(int updated_at) {
        this.updated_at = updated_at;
    }
}
