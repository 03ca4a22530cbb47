/*
 * Declares the Room operations on Rubbish rows: insert one or many, delete, update, find by item
 * name and list all.
 */
package com.dorraro.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.dorraro.entity.Rubbish;

import java.util.List;

@Dao
public interface RubbishDao {
    @Insert
    void addBean(Rubbish rubbish);


    /**
     * 添加多个
     */
    @Insert
    void addAll(List<Rubbish> user);

    /**
     * 删除多个
     */
    @Delete()
    void deleteAll(List<Rubbish> user);

    /**
     * Returns how many rows were deleted, matched by the entity's primary key.
     */
    @Delete()
    int deleteBean(Rubbish rubbish);

    @Update
    int updateBean(Rubbish rubbish);

    @Query("SELECT * FROM Rubbish WHERE  itemName = (:item_name) ")
    Rubbish findByItemName(String item_name);

    @Query("SELECT * FROM Rubbish")
    List<Rubbish> getList();

}
