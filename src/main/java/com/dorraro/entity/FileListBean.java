/*
 * Holds one entry of a file's list as plain mutable fields: its own id, the file_id and user_id it
 * belongs to, a name and file path, a text-status flag with the text itself, a picture path, a
 * position string, two int flags and two timestamp strings. Every field but uid is set by the
 * constructor, and uid stays 0 until setUid is called. Nothing is validated or converted, so null
 * strings and any int values pass through unchanged to whoever reads them.
 */
package com.dorraro.entity;

public class FileListBean {

    /**
     * Unlike id, uid is outside the constructor and defaults to 0.
     */
    private int uid;
    private int id;
    private int file_id;
    private int user_id;
    private String file_list_name;
    private String file_path;
    private int file_text_status;
    private String file_text;
    private String picture_path;
    /**
     * Stored as a String, so comparing two positions as strings puts "10" before "9"; a numeric
     * order needs the value parsed first.
     */
    private String position;
    private int encrypt_status;
    private int revoked;
    private String created_at;
    private String updated_at;

    /**
     * The first three arguments are all ints (id, file_id, user_id), as are encrypt_status and
     * revoked, so a swapped pair still compiles and stores values in the wrong fields; keep the
     * declared order.
     */
    public FileListBean(int id, int file_id, int user_id, String file_list_name, String file_path, int file_text_status, String file_text, String picture_path, String position, int encrypt_status, int revoked, String created_at, String updated_at) {
        this.id = id;
        this.file_id = file_id;
        this.user_id = user_id;
        this.file_list_name = file_list_name;
        this.file_path = file_path;
        this.file_text_status = file_text_status;
        this.file_text = file_text;
        this.picture_path = picture_path;
        this.position = position;
        this.encrypt_status = encrypt_status;
        this.revoked = revoked;
        this.created_at = created_at;
        this.updated_at = updated_at;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getFile_id() {
        return file_id;
    }

    public void setFile_id(int file_id) {
        this.file_id = file_id;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getFile_list_name() {
        return file_list_name;
    }

    public void setFile_list_name(String file_list_name) {
        this.file_list_name = file_list_name;
    }

    public String getFile_path() {
        return file_path;
    }

    public void setFile_path(String file_path) {
        this.file_path = file_path;
    }

    public int getFile_text_status() {
        return file_text_status;
    }

    public void setFile_text_status(int file_text_status) {
        this.file_text_status = file_text_status;
    }

    public String getFile_text() {
        return file_text;
    }

    public void setFile_text(String file_text) {
        this.file_text = file_text;
    }

    public String getPicture_path() {
        return picture_path;
    }

    public void setPicture_path(String picture_path) {
        this.picture_path = picture_path;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public int getEncrypt_status() {
        return encrypt_status;
    }

    public void setEncrypt_status(int encrypt_status) {
        this.encrypt_status = encrypt_status;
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

    public String getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }
}
