/*
 * Holds one page of the server's file list for a folder: the files in it, and the cursor to send
 * as last_id for the next page. Fields carry the reply's underscore names, and both types have
 * no-argument constructors, so a JSON mapper can build them and fill the fields by name. The
 * all-argument constructor of FilesBean lets a file be built from stored values instead. Nothing
 * here checks or converts the values.
 */
package com.hc.juniu.entity;

import java.util.List;

/**
 * One page of files/getfiles: the files of a folder and the paging cursor for the next request.
 */
public class FileListModel {

    /**
     * Sent back as last_id to get the page after this one.
     */
    private int last_id;
    /**
     * Stays null until it is set or filled from a reply, so callers must handle null as well as an
     * empty list.
     */
    private List<FilesBean> files;

    /**
     * Returns 0 when no last_id was set, because an int field starts at 0.
     */
    public int getLast_id() {
        return last_id;
    }

    public void setLast_id(int last_id) {
        this.last_id = last_id;
    }

    public List<FilesBean> getFiles() {
        return files;
    }

    public void setFiles(List<FilesBean> files) {
        this.files = files;
    }

    /**
     * One file; same fields as the local file table (com.dorraro.entity.FileBean).
     */
    public static class FilesBean {

        /**
         * Id of the file itself; each of its pages carries the same number as its file_id.
         */
        private int file_id;
        private int user_id;
        private int module_id;
        /**
         * Folder the file belongs to, the same id that FileNameModel carries as folder_id.
         */
        private int folder_id;
        private String file_name;
        /**
         * Kept as a String, unlike the int ids, so it passes through as text.
         */
        private String first_file_id;
        /**
         * Url of the first page's image, used as the thumbnail.
         */
        private String first_file_path;
        private int encrypt_status;
        /**
         * Number of pages in the file.
         */
        private int counts;
        private int revoked;
        /**
         * Both timestamps are kept as the text received; nothing here parses them.
         */
        private String created_at;
        private String updated_at;

        /**
         * Lets a JSON mapper create the object first and fill its fields afterwards.
         */
        public FilesBean() {
        }

        /**
         * Takes the values in field order. Several neighbouring parameters share a type, such as
         * the four leading ints, so swapped arguments still compile and end up in the wrong
         * fields.
         */
        public FilesBean(int file_id, int user_id, int module_id, int folder_id, String file_name,
                         String first_file_id, String first_file_path, int encrypt_status,
                         int counts, int revoked, String created_at, String updated_at) {
            this.file_id = file_id;
            this.user_id = user_id;
            this.module_id = module_id;
            this.folder_id = folder_id;
            this.file_name = file_name;
            this.first_file_id = first_file_id;
            this.first_file_path = first_file_path;
            this.encrypt_status = encrypt_status;
            this.counts = counts;
            this.revoked = revoked;
            this.created_at = created_at;
            this.updated_at = updated_at;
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

        public int getModule_id() {
            return module_id;
        }

        public void setModule_id(int module_id) {
            this.module_id = module_id;
        }

        public int getFolder_id() {
            return folder_id;
        }

        public void setFolder_id(int folder_id) {
            this.folder_id = folder_id;
        }

        public String getFile_name() {
            return file_name;
        }

        public void setFile_name(String file_name) {
            this.file_name = file_name;
        }

        public String getFirst_file_id() {
            return first_file_id;
        }

        public void setFirst_file_id(String first_file_id) {
            this.first_file_id = first_file_id;
        }

        public String getFirst_file_path() {
            return first_file_path;
        }

        public void setFirst_file_path(String first_file_path) {
            this.first_file_path = first_file_path;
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

        public String getUpdated_at() {
            return updated_at;
        }

        public void setUpdated_at(String updated_at) {
            this.updated_at = updated_at;
        }
    }
}
