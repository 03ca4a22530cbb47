/*
 * Declares the same kind of operations for the filelist table: reading every row, finding one row
 * by file_id and listing a user's rows with the highest file_id first. It also inserts, deletes
 * and updates beans, and deletes rows by file_id.
 */
package com.dorraro.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.dorraro.entity.FileListBean;

import java.util.List;

/**
 * 操作db,文件列表的增删改查
 */
@Dao
public interface FileListBeanDao {

    /*查询全部文件列表*/
    @Query("select * from filelist")
    List<FileListBean> getAll();

    /*通过 file_id 查到单条记录*/
    @Query("select * from filelist where  file_id = (:file_id) ")
    FileListBean findById(int file_id );

    /*通过 user_id 查到该用户的所有记录,按 file_id 倒序*/
    @Query("select * from filelist where  user_id = (:user_id) ORDER BY file_id DESC")
    List<FileListBean> getUserIdList(int user_id );

    /*插入*/
    @Insert
    void addAll(List<FileListBean> filelist);

    /**
     * Single-bean form of addAll.
     */
    @Insert
    void addBean(FileListBean fileListBean);

    /*删除*/
    @Delete
    void deleteAll(List<FileListBean> filelist);

    /**
     * Single-bean form of deleteAll; unlike deleteFileId, it takes a whole bean rather than an id.
     */
    @Delete
    void deleteBean(FileListBean fileListBean);

    /*更新*/
    @Update
    void updateBean(FileListBean fileListBean);

    /*按 file_id 删除*/
    @Query("DELETE FROM filelist WHERE  file_id = (:file_id) ")
    void deleteFileId(int file_id );
}
