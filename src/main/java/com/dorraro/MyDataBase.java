/*
 * Declares the database entry point that callers use to reach the four table accessors through
 * abstract getters implemented by MyDataBase_Impl, and MIGRATION_1_2, which carries a version-1
 * database forward to version 2 by creating each of the four tables only if it is absent.
 */
package com.dorraro;

import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.dorraro.dao.FileBeanDao;
import com.dorraro.dao.FileListBeanDao;
import com.dorraro.dao.FolderBeanDao;
import com.dorraro.dao.RubbishDao;

public abstract class MyDataBase  extends RoomDatabase {

    /**
     * Each getter is implemented in MyDataBase_Impl, which creates its accessor on first call and
     * returns the same instance afterwards.
     */
    public abstract RubbishDao getRubbishDao();
    public abstract FolderBeanDao getFolderBeanDao();
    public abstract FileBeanDao getFileBeanDao();
    public abstract FileListBeanDao getFileListBeanDao();

    /**
     * 这表示将表格版本从1 变更为2
     */
    public static final Migration MIGRATION_1_2 = new Migration(1, 2) {
        // Runs only if this migration is registered with the database builder and a version-1 file
        // is opened at version 2. Because every statement uses IF NOT EXISTS, a table that already
        // exists is left untouched, so its columns must already match, or the validation in
        // MyDataBase_Impl throws IllegalStateException. Each column name, type and NOT NULL flag
        // here must stay identical to createAllTables in MyDataBase_Impl, including
        // folder.updated_at being INTEGER NOT NULL while the other updated_at columns are TEXT.
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            //Rubbish表
            database.execSQL("CREATE TABLE IF NOT EXISTS Rubbish (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` INTEGER NOT NULL, `itemName` TEXT, `itemCategory` TEXT, `demand` TEXT, `tips` TEXT, `letter` TEXT, `text` TEXT)");
            //文件表
            database.execSQL("CREATE TABLE IF NOT EXISTS file (uid INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, file_id INTEGER NOT NULL," +
                    " user_id INTEGER NOT NULL, module_id INTEGER NOT NULL, folder_id INTEGER NOT NULL, file_name TEXT, first_file_id TEXT," +
                    " first_file_path TEXT, encrypt_status INTEGER NOT NULL, counts INTEGER NOT NULL, revoked INTEGER NOT NULL, created_at TEXT, updated_at TEXT)");
            //文件夹表
            database.execSQL("CREATE TABLE IF NOT EXISTS folder (uid INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, folder_id INTEGER NOT NULL," +
                    " user_id INTEGER NOT NULL, module_id INTEGER NOT NULL, folder_name TEXT, encrypt_status INTEGER NOT NULL, counts INTEGER NOT NULL," +
                    " revoked INTEGER NOT NULL, created_at TEXT, updated_at INTEGER NOT NULL)");
            //文件详情表
            database.execSQL("CREATE TABLE IF NOT EXISTS fileList (uid INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, id INTEGER NOT NULL," +
                    " file_id INTEGER NOT NULL, user_id INTEGER NOT NULL, file_list_name TEXT, file_path TEXT, file_text_status INTEGER NOT NULL, file_text TEXT, picture_path TEXT," +
                    " position TEXT, encrypt_status INTEGER NOT NULL, revoked INTEGER NOT NULL, created_at TEXT, updated_at TEXT)");
        }
    };
}
