package com.hc.juniu.entity;

/**
 * Reply of auth/getuserinfo: profile data shown on the "my" page.
 */
public class UserModel {

    private String name;
    private String mobile;
    /**
     * Avatar url; empty when the user has none.
     */
    private String face;
    /**
     * 0 when there are no unread messages.
     */
    private int message_status;
    /**
     * Null when the reply has no levelInfo, so check it before reading level_str or level_logo.
     */
    private LevelInfoBean levelInfo;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    /**
     * Empty means no avatar, so test for emptiness before loading an image from it.
     */
    public String getFace() {
        return face;
    }

    public void setFace(String face) {
        this.face = face;
    }

    /**
     * Only 0 is given a meaning; every other value counts as unread.
     */
    public int getMessage_status() {
        return message_status;
    }

    public void setMessage_status(int message_status) {
        this.message_status = message_status;
    }

    public LevelInfoBean getLevelInfo() {
        return levelInfo;
    }

    public void setLevelInfo(LevelInfoBean levelInfo) {
        this.levelInfo = levelInfo;
    }

    /**
     * Membership level: a display label and a badge image url.
     */
    public static class LevelInfoBean {

        /**
         * A display label, shown as given.
         */
        private String level_str;
        private String level_logo;

        public String getLevel_str() {
            return level_str;
        }

        public void setLevel_str(String level_str) {
            this.level_str = level_str;
        }

        public String getLevel_logo() {
            return level_logo;
        }

        public void setLevel_logo(String level_logo) {
            this.level_logo = level_logo;
        }
    }
}
