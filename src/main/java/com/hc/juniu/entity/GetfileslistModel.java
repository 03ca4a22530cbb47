/*
 * Describes one file and its pages as the server returns it: the name, the cover image url and,
 * nested under lists.data, the pages. Each page pairs the fields the server sends with editing
 * state that lives only in memory while screens hand the page to one another. Because of the
 * nesting, a reader reaches the pages through getLists().getData() and must allow for either level
 * being null.
 */
package com.hc.juniu.entity;

import android.graphics.Bitmap;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of files/getfileslist: one file with its pages.
 */
public class GetfileslistModel {

    /**
     * Name of the whole file, separate from each page's file_list_name.
     */
    private String file_name;
    /**
     * Url of the first page's image, used as the cover.
     */
    private String first_file_path;
    /**
     * Wraps the page list one level deeper, as the reply nests it; this stays null until it is
     * filled.
     */
    private ListsBean lists;

    public String getFile_name() {
        return file_name;
    }

    public void setFile_name(String file_name) {
        this.file_name = file_name;
    }

    public String getFirst_file_path() {
        return first_file_path;
    }

    public void setFirst_file_path(String first_file_path) {
        this.first_file_path = first_file_path;
    }

    public ListsBean getLists() {
        return lists;
    }

    public void setLists(ListsBean lists) {
        this.lists = lists;
    }

    public static class ListsBean {

        /**
         * Pages in the order received; nothing here sorts them by position.
         */
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        /**
         * One page of a file; same fields as the local fileList table
         * (com.dorraro.entity.FileListBean). Pages travel between screens as Serializable
         * extras, so the in-memory editing state (bitmap, rotation, flags) is transient: it is
         * neither serialized nor read from or written to JSON.
         */
        public static class DataBean implements Serializable {

            /**
             * Id of this page, as opposed to file_id, the file it belongs to. FileModifyModel
             * sends this id back when the page changes.
             */
            private int id;
            private int file_id;
            private int user_id;
            private String file_list_name;
            /**
             * Image shown and shared for the page (the edited one when it was changed).
             */
            private String file_path;
            private int file_text_status;
            /**
             * Recognised text of the page.
             */
            private String file_text;
            /**
             * Image the page was made from.
             */
            private String picture_path;
            /**
             * Held as a String, so sorting by it compares text unless a caller converts it first;
             * for example, "10" sorts before "9".
             */
            private String position;
            private int encrypt_status;
            private int revoked;
            private String created_at;
            private String updated_at;

            /**
             * Edited image not yet saved.
             */
            private transient Bitmap bitmap;
            /**
             * Rotation in degrees: 0, 90, 180 or 270.
             */
            private transient int angle;
            /**
             * Set once the page was edited on the edit screen.
             */
            private transient boolean modify;
            /**
             * Set when the crop view was resized to fit while turned sideways, so its size must be
             * restored when upright again.
             */
            private transient boolean hasRotateSize;
            /**
             * Whether the edited image replaces the original (picture_path) or only file_path.
             */
            private transient boolean replaceOld;

            /**
             * Used when a JSON mapper fills the page. The transient editing fields start at null,
             * 0 and false, and they hold the same values after the page is deserialized from an
             * extra.
             */
            public DataBean() {
            }

            /**
             * Copies only the stored fields and leaves the editing state at its defaults, so a
             * page built this way is unedited and upright.
             */
            public DataBean(int id, int file_id, int user_id, String file_list_name,
                            String file_path, int file_text_status, String file_text,
                            String picture_path, String position, int encrypt_status, int revoked,
                            String created_at, String updated_at) {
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

            /**
             * Null unless an edit produced an image. A page received as an extra always returns
             * null here, because the bitmap is transient and is not serialized.
             */
            public Bitmap getBitmap() {
                return bitmap;
            }

            public void setBitmap(Bitmap bitmap) {
                this.bitmap = bitmap;
            }

            public int getAngle() {
                return angle;
            }

            /**
             * Stores the value as given, so the caller keeps it to the four right angles. For
             * example, turning 270 by another 90 must be stored as 0, not 360.
             */
            public void setAngle(int angle) {
                this.angle = angle;
            }

            public boolean isModify() {
                return modify;
            }

            /**
             * Only marks the page; nothing here saves it, and the mark is lost if the page is
             * passed on as an extra.
             */
            public void setModify(boolean modify) {
                this.modify = modify;
            }

            public boolean isHasRotateSize() {
                return hasRotateSize;
            }

            /**
             * Set when a sideways turn resized the crop view, and cleared once the size is
             * restored upright; it resets to false on serialization like the other flags.
             */
            public void setHasRotateSize(boolean hasRotateSize) {
                this.hasRotateSize = hasRotateSize;
            }

            public boolean isReplaceOld() {
                return replaceOld;
            }

            /**
             * Chooses which path the saved edit overwrites; like the other flags it resets to
             * false when the page is serialized.
             */
            public void setReplaceOld(boolean replaceOld) {
                this.replaceOld = replaceOld;
            }
        }
    }
}
