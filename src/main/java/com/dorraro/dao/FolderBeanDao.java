/*
 * Declares data access for FolderBean: insert, delete and update (bulk or single), delete by
 * file_folder_id, and lookups of all rows, one folder, or one user's folders.
 */
package com.dorraro.dao;

import com.dorraro.entity.FolderBean;

import java.util.List;

public interface FolderBeanDao {

    void addAll(List<FolderBean> beans);

    void addBean(FolderBean bean);

    void deleteAll(List<FolderBean> beans);

    void deleteBean(FolderBean bean);

    void updateBean(FolderBean bean);

    void deleteFolderId(int file_folder_id);

    List<FolderBean> getAll();

    FolderBean findByFolderId(int file_folder_id);

    List<FolderBean> getUserIdList(int user_id);

}
