/*
 * Declares the operations on the file table: reading all rows or looking rows up by file_id,
 * folder_id or user_id, with the user_id list newest file_id first. It also inserts, deletes and
 * updates whole beans, and deletes every row that has a given folder_id. The single-row finders
 * return null when nothing matches.
 */
package com.dorraro.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.dorraro.entity.FileBean;

import java.util.List;

/**
 * 操作db,文件的增删改查
 */
@Dao
public interface FileBeanDao {

    /*查询全部文件*/
    @Query("select * from file")
    List<FileBean> getAll();

    /*通过 file_id 查到单条文件*/
    @Query("select * from file where  file_id = (:file_id) ")
    FileBean findByFileId(int file_id );

    /*通过 folder_id 查到单条文件*/
    @Query("select * from file where  folder_id = (:folder_id) ")
    FileBean findByFolderId(int folder_id );

    /*通过 user_id 查到该用户的所有文件,按 file_id 倒序*/
    @Query("select * from file where  user_id = (:user_id) ORDER BY file_id DESC")
    List<FileBean> getUserIdList(int user_id );

    /*插入*/
    @Insert
    void addAll(List<FileBean> filelist);

    /**
     * Single-bean form of addAll.
     */
    @Insert
    void addBean(FileBean fileBean);

    /*删除*/
    @Delete
    void deleteAll(List<FileBean> filelist);

    /**
     * Removes the one row whose uid matches this bean's uid.
     */
    @Delete
    void deleteBean(FileBean fileBean);

    /*更新*/
    @Update
    void updateBean(FileBean fileBean);

    /*按 folder_id 删除*/
    @Query("DELETE FROM file WHERE  folder_id = (:folder_id) ")
    void deleteFolderId(int folder_id);
}
