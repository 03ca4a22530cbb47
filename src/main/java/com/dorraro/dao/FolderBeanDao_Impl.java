/*
 * Implements FolderBeanDao for the folder table on a Room database. Four statements are built once
 * in the constructor: an insert, a delete by uid, an update by uid and a delete by folder_id, and
 * they turn FolderBean objects into SQL parameters. Three query methods turn cursor rows back into
 * FolderBean objects. Each write method opens a transaction on the shared database, runs one
 * statement, marks success and ends the transaction in a finally block, so a thrown exception
 * rolls the change back. Each read method acquires a pooled query, binds its arguments and maps
 * rows by column name, then closes the cursor and releases the query even when mapping fails.
 */
package com.dorraro.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dorraro.entity.FolderBean;

import java.util.ArrayList;
import java.util.List;

public final class FolderBeanDao_Impl implements FolderBeanDao {
  /**
   * Database that every adapter and query in this class runs against; it also supplies the
   * transactions that the write methods open and end.
   */
  private final RoomDatabase __db;

  /**
   * Insert statement shared by addBean and addAll, so the SQL is set up here once rather than on
   * every call.
   */
  private final EntityInsertionAdapter __insertionAdapterOfFolderBean;

  /**
   * Deletes a row by uid only; the other fields of the bean passed in play no part in which row
   * goes.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfFolderBean;

  /**
   * Overwrites every column of the row whose uid equals the bean's uid.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfFolderBean;

  /**
   * Delete statement used only by deleteFolderId; each use must acquire it and then release it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteFolderId;

  public FolderBeanDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFolderBean = new EntityInsertionAdapter<FolderBean>(__db) {
      @Override
      public String createQuery() {
        // nullif sends a uid of 0 as NULL, so a new bean with uid 0 lets SQLite choose the value
        // when uid is the table's integer primary key, while a bean with uid 12 is stored with 12.
        // OR ABORT makes a constraint conflict throw, and the caller's transaction then rolls
        // back.
        return "INSERT OR ABORT INTO `folder`(`uid`,`folder_id`,`user_id`,`module_id`,`folder_name`,`encrypt_status`,`counts`,`revoked`,`created_at`,`updated_at`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FolderBean value) {
        // Parameter positions 1 to 10 must follow the column order in createQuery; adding a column
        // in one place but not the other shifts every later value into the wrong column.
        stmt.bindLong(1, value.getUid());
        stmt.bindLong(2, value.getFolder_id());
        stmt.bindLong(3, value.getUser_id());
        stmt.bindLong(4, value.getModule_id());
        // Nullable strings are bound as SQL NULL instead of going to bindString, which rejects
        // null.
        if (value.getFolder_name() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getFolder_name());
        }
        stmt.bindLong(6, value.getEncrypt_status());
        stmt.bindLong(7, value.getCounts());
        stmt.bindLong(8, value.getRevoked());
        if (value.getCreated_at() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getCreated_at());
        }
        stmt.bindLong(10, value.getUpdated_at());
      }
    };
    this.__deletionAdapterOfFolderBean = new EntityDeletionOrUpdateAdapter<FolderBean>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `folder` WHERE `uid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FolderBean value) {
        stmt.bindLong(1, value.getUid());
      }
    };
    this.__updateAdapterOfFolderBean = new EntityDeletionOrUpdateAdapter<FolderBean>(__db) {
      @Override
      public String createQuery() {
        // uid appears both in SET and in WHERE. The row is found by the bean's current uid, so
        // changing uid on the bean points the update at a different row rather than renaming one.
        return "UPDATE OR ABORT `folder` SET `uid` = ?,`folder_id` = ?,`user_id` = ?,`module_id` = ?,`folder_name` = ?,`encrypt_status` = ?,`counts` = ?,`revoked` = ?,`created_at` = ?,`updated_at` = ? WHERE `uid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FolderBean value) {
        stmt.bindLong(1, value.getUid());
        stmt.bindLong(2, value.getFolder_id());
        stmt.bindLong(3, value.getUser_id());
        stmt.bindLong(4, value.getModule_id());
        if (value.getFolder_name() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getFolder_name());
        }
        stmt.bindLong(6, value.getEncrypt_status());
        stmt.bindLong(7, value.getCounts());
        stmt.bindLong(8, value.getRevoked());
        if (value.getCreated_at() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getCreated_at());
        }
        stmt.bindLong(10, value.getUpdated_at());
        // Position 11 fills the WHERE clause. When no row has that uid the update changes nothing
        // and raises no error.
        stmt.bindLong(11, value.getUid());
      }
    };
    this.__preparedStmtOfDeleteFolderId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every row with the given folder_id, not only the first one found.
        String _query = "DELETE FROM folder WHERE  folder_id = (?) ";
        return _query;
      }
    };
  }

  @Override
  public void addAll(List<FolderBean> items) {
    // All items go in under one transaction. If the third of five inserts aborts, the exception
    // skips setTransactionSuccessful and endTransaction rolls back the first two as well.
    __db.beginTransaction();
    try {
      __insertionAdapterOfFolderBean.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void addBean(FolderBean fruit) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfFolderBean.insert(fruit);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll(List<FolderBean> items) {
    __db.beginTransaction();
    try {
      // Each bean is deleted by its uid. A bean with no matching row is passed over, and the count
      // of deleted rows is not returned.
      __deletionAdapterOfFolderBean.handleMultiple(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteBean(FolderBean fruit) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfFolderBean.handle(fruit);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateBean(FolderBean fruit) {
    __db.beginTransaction();
    try {
      // A bean whose uid matches no row leaves the table unchanged; the affected-row count is
      // discarded.
      __updateAdapterOfFolderBean.handle(fruit);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteFolderId(int folder_id) {
    // The shared statement is taken before the transaction and given back in finally, after
    // endTransaction, so it is returned even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteFolderId.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, folder_id);
      // Zero matching rows is not an error; the count this call reports is ignored.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteFolderId.release(_stmt);
    }
  }

  @Override
  public List<FolderBean> getAll() {
    final String _sql = "SELECT * FROM folder";
    // There are no bind arguments. The pooled query object must be released once the cursor is
    // closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up by name once, before the loop. A missing column throws
      // IllegalArgumentException before any row is read.
      final int _cursorIndexOfUid = _cursor.getColumnIndexOrThrow("uid");
      final int _cursorIndexOfFolderId = _cursor.getColumnIndexOrThrow("folder_id");
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("user_id");
      final int _cursorIndexOfModuleId = _cursor.getColumnIndexOrThrow("module_id");
      final int _cursorIndexOfFolderName = _cursor.getColumnIndexOrThrow("folder_name");
      final int _cursorIndexOfEncryptStatus = _cursor.getColumnIndexOrThrow("encrypt_status");
      final int _cursorIndexOfCounts = _cursor.getColumnIndexOrThrow("counts");
      final int _cursorIndexOfRevoked = _cursor.getColumnIndexOrThrow("revoked");
      final int _cursorIndexOfCreatedAt = _cursor.getColumnIndexOrThrow("created_at");
      final int _cursorIndexOfUpdatedAt = _cursor.getColumnIndexOrThrow("updated_at");
      // The list is sized to the row count. An empty table gives an empty list, never null.
      final List<FolderBean> _result = new ArrayList<FolderBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FolderBean _item;
        final int _tmpFolder_id;
        _tmpFolder_id = _cursor.getInt(_cursorIndexOfFolderId);
        final int _tmpUser_id;
        _tmpUser_id = _cursor.getInt(_cursorIndexOfUserId);
        final int _tmpModule_id;
        _tmpModule_id = _cursor.getInt(_cursorIndexOfModuleId);
        final String _tmpFolder_name;
        _tmpFolder_name = _cursor.getString(_cursorIndexOfFolderName);
        final int _tmpEncrypt_status;
        _tmpEncrypt_status = _cursor.getInt(_cursorIndexOfEncryptStatus);
        final int _tmpCounts;
        _tmpCounts = _cursor.getInt(_cursorIndexOfCounts);
        final int _tmpRevoked;
        _tmpRevoked = _cursor.getInt(_cursorIndexOfRevoked);
        final String _tmpCreated_at;
        _tmpCreated_at = _cursor.getString(_cursorIndexOfCreatedAt);
        final int _tmpUpdated_at;
        _tmpUpdated_at = _cursor.getInt(_cursorIndexOfUpdatedAt);
        // The constructor takes every column except uid, so uid is read separately and copied in
        // by setUid just after.
        _item = new FolderBean(_tmpFolder_id,_tmpUser_id,_tmpModule_id,_tmpFolder_name,_tmpEncrypt_status,_tmpCounts,_tmpRevoked,_tmpCreated_at,_tmpUpdated_at);
        final int _tmpUid;
        _tmpUid = _cursor.getInt(_cursorIndexOfUid);
        _item.setUid(_tmpUid);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Both steps run even if mapping throws: the cursor is closed first, then the query goes
      // back to the pool.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public FolderBean findByFolderId(int folder_id) {
    final String _sql = "SELECT * FROM folder WHERE  folder_id = (?) ";
    // One argument slot, which holds the folder_id bound at index 1 below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, folder_id);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfUid = _cursor.getColumnIndexOrThrow("uid");
      final int _cursorIndexOfFolderId = _cursor.getColumnIndexOrThrow("folder_id");
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("user_id");
      final int _cursorIndexOfModuleId = _cursor.getColumnIndexOrThrow("module_id");
      final int _cursorIndexOfFolderName = _cursor.getColumnIndexOrThrow("folder_name");
      final int _cursorIndexOfEncryptStatus = _cursor.getColumnIndexOrThrow("encrypt_status");
      final int _cursorIndexOfCounts = _cursor.getColumnIndexOrThrow("counts");
      final int _cursorIndexOfRevoked = _cursor.getColumnIndexOrThrow("revoked");
      final int _cursorIndexOfCreatedAt = _cursor.getColumnIndexOrThrow("created_at");
      final int _cursorIndexOfUpdatedAt = _cursor.getColumnIndexOrThrow("updated_at");
      final FolderBean _result;
      // Only the first matching row is mapped. If several rows share a folder_id, which one comes
      // back is not fixed, since the query has no ORDER BY.
      if(_cursor.moveToFirst()) {
        final int _tmpFolder_id;
        _tmpFolder_id = _cursor.getInt(_cursorIndexOfFolderId);
        final int _tmpUser_id;
        _tmpUser_id = _cursor.getInt(_cursorIndexOfUserId);
        final int _tmpModule_id;
        _tmpModule_id = _cursor.getInt(_cursorIndexOfModuleId);
        final String _tmpFolder_name;
        _tmpFolder_name = _cursor.getString(_cursorIndexOfFolderName);
        final int _tmpEncrypt_status;
        _tmpEncrypt_status = _cursor.getInt(_cursorIndexOfEncryptStatus);
        final int _tmpCounts;
        _tmpCounts = _cursor.getInt(_cursorIndexOfCounts);
        final int _tmpRevoked;
        _tmpRevoked = _cursor.getInt(_cursorIndexOfRevoked);
        final String _tmpCreated_at;
        _tmpCreated_at = _cursor.getString(_cursorIndexOfCreatedAt);
        final int _tmpUpdated_at;
        _tmpUpdated_at = _cursor.getInt(_cursorIndexOfUpdatedAt);
        _result = new FolderBean(_tmpFolder_id,_tmpUser_id,_tmpModule_id,_tmpFolder_name,_tmpEncrypt_status,_tmpCounts,_tmpRevoked,_tmpCreated_at,_tmpUpdated_at);
        final int _tmpUid;
        _tmpUid = _cursor.getInt(_cursorIndexOfUid);
        _result.setUid(_tmpUid);
      } else {
        // No match gives null, so callers must check the result before using it.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<FolderBean> getUserIdList(int user_id) {
    // Rows come back ordered by folder_id ascending; for example, folder_ids 5, 2, 9 for this user
    // are returned as 2, 5, 9. An unknown user gives an empty list.
    final String _sql = "SELECT * FROM folder WHERE  user_id = (?) ORDER BY folder_id ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, user_id);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfUid = _cursor.getColumnIndexOrThrow("uid");
      final int _cursorIndexOfFolderId = _cursor.getColumnIndexOrThrow("folder_id");
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("user_id");
      final int _cursorIndexOfModuleId = _cursor.getColumnIndexOrThrow("module_id");
      final int _cursorIndexOfFolderName = _cursor.getColumnIndexOrThrow("folder_name");
      final int _cursorIndexOfEncryptStatus = _cursor.getColumnIndexOrThrow("encrypt_status");
      final int _cursorIndexOfCounts = _cursor.getColumnIndexOrThrow("counts");
      final int _cursorIndexOfRevoked = _cursor.getColumnIndexOrThrow("revoked");
      final int _cursorIndexOfCreatedAt = _cursor.getColumnIndexOrThrow("created_at");
      final int _cursorIndexOfUpdatedAt = _cursor.getColumnIndexOrThrow("updated_at");
      final List<FolderBean> _result = new ArrayList<FolderBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FolderBean _item;
        final int _tmpFolder_id;
        _tmpFolder_id = _cursor.getInt(_cursorIndexOfFolderId);
        final int _tmpUser_id;
        _tmpUser_id = _cursor.getInt(_cursorIndexOfUserId);
        final int _tmpModule_id;
        _tmpModule_id = _cursor.getInt(_cursorIndexOfModuleId);
        final String _tmpFolder_name;
        _tmpFolder_name = _cursor.getString(_cursorIndexOfFolderName);
        final int _tmpEncrypt_status;
        _tmpEncrypt_status = _cursor.getInt(_cursorIndexOfEncryptStatus);
        final int _tmpCounts;
        _tmpCounts = _cursor.getInt(_cursorIndexOfCounts);
        final int _tmpRevoked;
        _tmpRevoked = _cursor.getInt(_cursorIndexOfRevoked);
        final String _tmpCreated_at;
        _tmpCreated_at = _cursor.getString(_cursorIndexOfCreatedAt);
        final int _tmpUpdated_at;
        _tmpUpdated_at = _cursor.getInt(_cursorIndexOfUpdatedAt);
        _item = new FolderBean(_tmpFolder_id,_tmpUser_id,_tmpModule_id,_tmpFolder_name,_tmpEncrypt_status,_tmpCounts,_tmpRevoked,_tmpCreated_at,_tmpUpdated_at);
        final int _tmpUid;
        _tmpUid = _cursor.getInt(_cursorIndexOfUid);
        _item.setUid(_tmpUid);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
