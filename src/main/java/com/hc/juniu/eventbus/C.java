/*
 * Integer codes that tag events sent through the event bus. FileFragment sends Close_Main_Bottom
 * and Open_Main_Bottom. It also switches on literal values that equal FILE_COPY_MOVE_SUCCESS,
 * CREATE_FILE_SUSSESS and SEARCH_FOLDER.
 */
package com.hc.juniu.eventbus;

public final class C {
    /**
     * Decimal and hexadecimal values are mixed here, but no two constants share a value; any new
     * code must be checked against both kinds.
     */
    public static final class EventCode {
        public static final int TUNING_PHOTO_BITMAP = 1001;
        public static final int TUNING_PHOTO_BITMAP_TEAM = 1002;
        public static final int AUTOGRAPH_ALBUM = 1003;
        public static final int PDF_TO_BITMAP = 1008;
        public static final int CAMERA_SUCCESS = 0x2222222;
        public static final int PHOTO_SUCCESS = 0x3333333;

        /**
         * Open_Main_Bottom and Close_Main_Bottom are sent as a pair: one when multi-select starts,
         * the other when it ends.
         */
        public static final int Open_Main_Bottom = 0x222222;
        public static final int Close_Main_Bottom = 0x111111;

        public static final int SHARE_TYPE = 0x7777777;
        /**
         * FileFragment's receiveEvent matches this as the literal 0x444444, so changing the value
         * here would not change that case.
         */
        public static final int FILE_COPY_MOVE_SUCCESS = 0x444444;
        public static final int SAVE_FILE_SUCCESS = 2000;
        public static final int PDF_PATH = 1004;
        public static final int REMOVE_POSITION = 1005;
        public static final int REMAKE = 1006;//二维码作海报：重做
        public static final int UP_PITCHER_FINISH = 1007;
        public static final int DELETE_PHOTO = 0x4444444;//删除的相片位置
        public static final int MODIFY_PHOTO_TO_LIST = 1009;//放回修改的相片
        public static final int RUBBISH_CAMERA_PATH = 1010;//相机文件路径
        public static final int EXPORT_POP_1 = 0x2222;//需裁剪
        public static final int EXPORT_POP_2 = 0x3333;//两联图
        public static final int EXPORT_POP_3 = 0x8888;//标准海报
        /**
         * 0x03F3 is decimal 1011, which falls inside the 1001–1014 run of decimal codes, so 1011
         * is already taken.
         */
        public static final int EXPORT_POP_4 = 0x03F3;//导出海报
        public static final int CLEAR_CAMERA_PHOTO = 2001;//清除相机文件
        /**
         * The event's data is read as an Integer folder id.
         */
        public static final int SEARCH_FOLDER = 0x4444;//搜索文件夹定位
        public static final int PHOTO_EDIT_IN_MAIN = 1013;//相片编辑导出回主页
        public static final int SET_TYPE_TUNING = 1012;//扩图
        public static final int SET_TYPE_MOULD_SINGLE_RETURN = 1014;

        public static final int PIC_COPY_MOVE_SUCCESS = 0x555555;

        public static final int PIC_COPY_MOVE_SUCCESS_FINISH = 0x666666;

        public static final int DISTINGUISH_SAVE_SUCCESS =0x5555555;//智能识别成功

        public static final int CREATE_FILE_SUSSESS =0x333333;//新建文件夹 成功

        public static final int LANGUAGE_BACK =0x999999;//智能语言切换

        public static final int EDIT_TITLE =0x7777;

        public static final int EDIT_CHANGE =0x777777;//编辑界面智能切换

        public static final int MODIFY_SUCCESS =0x888888;

        public static final int LOGIN_QUIT =0x1111111;//退出登录

        public static final int SHARE_FROM_UM  = 0x1111;
        public static final int SHARE_FROM_UM_2  = 0x5555;


    }
}
