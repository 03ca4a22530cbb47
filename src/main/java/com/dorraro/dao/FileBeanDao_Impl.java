/*
 * Implements FileBeanDao over a RoomDatabase by turning each method into SQL on the file table.
 * Writes go through three adapters and one shared statement, all built once in the constructor and
 * held for the life of this object. Each write method wraps its work in a transaction that commits
 * only if the work returns without throwing. Reads acquire a RoomSQLiteQuery, bind any argument
 * and run it without opening a transaction of their own. They then map each cursor row onto a
 * FileBean, and a finally block closes the cursor and releases the query. The insert and update
 * adapters bind the same thirteen columns in the same order, so a new column must be added to both
 * and to every row mapping.
 */
package com.dorraro.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dorraro.entity.FileBean;

import java.util.ArrayList;
import java.util.List;

public final class FileBeanDao_Impl implements FileBeanDao {
  /**
   * Database that every statement and transaction here runs against; it is set once and never
   * replaced.
   */
  private final RoomDatabase __db;

  /**
   * INSERT definition shared by addAll and addBean.
   */
  private final EntityInsertionAdapter __insertionAdapterOfFileBean;

  /**
   * Delete adapter keyed on uid alone, shared by deleteAll and deleteBean.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfFileBean;

  /**
   * Update adapter used by updateBean; it finds the row by uid.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfFileBean;

  /**
   * Shared DELETE-by-folder_id statement; deleteFolderId must release what it acquires so the
   * statement can be handed out again.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteFolderId;

  public FileBeanDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFileBean = new EntityInsertionAdapter<FileBean>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns a uid of 0 into SQL NULL, so a bean whose uid is still 0 is inserted
        // with NULL in that column rather than 0, while any other uid is stored as given. OR ABORT
        // makes a constraint conflict throw and undo the statement.
        return "INSERT OR ABORT INTO `file`(`uid`,`file_id`,`user_id`,`module_id`,`folder_id`,`file_name`,`first_file_id`,`first_file_path`,`encrypt_status`,`counts`,`revoked`,`created_at`,`updated_at`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FileBean value) {
        // Placeholders are 1-based and follow the column list in createQuery; index 1 is the uid
        // that nullif checks.
        stmt.bindLong(1, value.getUid());
        stmt.bindLong(2, value.getFile_id());
        stmt.bindLong(3, value.getUser_id());
        stmt.bindLong(4, value.getModule_id());
        stmt.bindLong(5, value.getFolder_id());
        // A null string field is written with bindNull instead of being passed to bindString; the
        // same pattern repeats for columns 7, 8, 12 and 13.
        if (value.getFile_name() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getFile_name());
        }
        if (value.getFirst_file_id() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getFirst_file_id());
        }
        if (value.getFirst_file_path() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getFirst_file_path());
        }
        // These three numeric columns are bound with no null check, unlike the string columns.
        stmt.bindLong(9, value.getEncrypt_status());
        stmt.bindLong(10, value.getCounts());
        stmt.bindLong(11, value.getRevoked());
        if (value.getCreated_at() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getCreated_at());
        }
        if (value.getUpdated_at() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getUpdated_at());
        }
      }
    };
    this.__deletionAdapterOfFileBean = new EntityDeletionOrUpdateAdapter<FileBean>(__db) {
      @Override
      public String createQuery() {
        // Only uid identifies the row and every other field of the bean is ignored, so a bean
        // whose uid matches no row deletes nothing and raises no error.
        return "DELETE FROM `file` WHERE `uid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FileBean value) {
        stmt.bindLong(1, value.getUid());
      }
    };
    this.__updateAdapterOfFileBean = new EntityDeletionOrUpdateAdapter<FileBean>(__db) {
      @Override
      public String createQuery() {
        // Rewrites all thirteen columns, uid included, for the row whose uid matches the
        // fourteenth placeholder; because uid is set to the same value it selects, the key itself
        // does not change.
        return "UPDATE OR ABORT `file` SET `uid` = ?,`file_id` = ?,`user_id` = ?,`module_id` = ?,`folder_id` = ?,`file_name` = ?,`first_file_id` = ?,`first_file_path` = ?,`encrypt_status` = ?,`counts` = ?,`revoked` = ?,`created_at` = ?,`updated_at` = ? WHERE `uid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FileBean value) {
        // Positions 1 to 13 mirror the insert binding, except that uid is bound as given, with no
        // nullif.
        stmt.bindLong(1, value.getUid());
        stmt.bindLong(2, value.getFile_id());
        stmt.bindLong(3, value.getUser_id());
        stmt.bindLong(4, value.getModule_id());
        stmt.bindLong(5, value.getFolder_id());
        if (value.getFile_name() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getFile_name());
        }
        if (value.getFirst_file_id() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getFirst_file_id());
        }
        if (value.getFirst_file_path() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getFirst_file_path());
        }
        stmt.bindLong(9, value.getEncrypt_status());
        stmt.bindLong(10, value.getCounts());
        stmt.bindLong(11, value.getRevoked());
        if (value.getCreated_at() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getCreated_at());
        }
        if (value.getUpdated_at() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getUpdated_at());
        }
        // The fourteenth value feeds WHERE uid = ?; with no matching row the update changes
        // nothing and does not throw.
        stmt.bindLong(14, value.getUid());
      }
    };
    this.__preparedStmtOfDeleteFolderId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Deletes every row with the given folder_id, not just one; for example, three files in
        // folder 5 all go in one call.
        String _query = "DELETE FROM file WHERE  folder_id = (?) ";
        return _query;
      }
    };
  }

  @Override
  public void addAll(List<FileBean> filelist) {
    // One transaction brackets every insert in the list: if a later bean fails, the earlier ones
    // from the same call are rolled back too.
    __db.beginTransaction();
    try {
      // Inserts each bean in list order; an empty list inserts nothing and still commits.
      __insertionAdapterOfFileBean.insert(filelist);
      // Reached only when the insert did not throw; marking success here is what lets
      // endTransaction commit.
      __db.setTransactionSuccessful();
    } finally {
      // Placed in finally so the transaction always ends: it commits if marked successful,
      // otherwise it rolls back while the exception keeps propagating.
      __db.endTransaction();
    }
  }

  @Override
  public void addBean(FileBean fileBean) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfFileBean.insert(fileBean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll(List<FileBean> filelist) {
    __db.beginTransaction();
    try {
      // All deletions run inside this one transaction, so the list is removed entirely or, on an
      // exception, not at all.
      __deletionAdapterOfFileBean.handleMultiple(filelist);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteBean(FileBean fileBean) {
    __db.beginTransaction();
    try {
      // Deletes by the bean's uid only; see the delete adapter.
      __deletionAdapterOfFileBean.handle(fileBean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateBean(FileBean fileBean) {
    __db.beginTransaction();
    try {
      // Applies the full-row update keyed by uid; a bean with an unknown uid changes nothing and
      // reports nothing.
      __updateAdapterOfFileBean.handle(fileBean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteFolderId(int folder_id) {
    // Acquired before the transaction starts and released only after it ends, so the statement is
    // held for the whole call and returned even on failure.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteFolderId.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, folder_id);
      // This method returns void, so to the caller a folder_id with no rows looks the same as one
      // whose rows were removed.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release comes after endTransaction, so the statement is returned for reuse only once this
      // call is completely done with it.
      __preparedStmtOfDeleteFolderId.release(_stmt);
    }
  }

  @Override
  public List<FileBean> getAll() {
    final String _sql = "SELECT * FROM file";
    // acquire takes the SQL and its argument count: 0 here because the query has no placeholders,
    // while the filtered reads pass 1.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up by name once, before the loop; getColumnIndexOrThrow throws
      // if a column is absent, so a renamed column fails here instead of filling the wrong field.
      final int _cursorIndexOfUid = _cursor.getColumnIndexOrThrow("uid");
      final int _cursorIndexOfFileId = _cursor.getColumnIndexOrThrow("file_id");
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("user_id");
      final int _cursorIndexOfModuleId = _cursor.getColumnIndexOrThrow("module_id");
      final int _cursorIndexOfFolderId = _cursor.getColumnIndexOrThrow("folder_id");
      final int _cursorIndexOfFileName = _cursor.getColumnIndexOrThrow("file_name");
      final int _cursorIndexOfFirstFileId = _cursor.getColumnIndexOrThrow("first_file_id");
      final int _cursorIndexOfFirstFilePath = _cursor.getColumnIndexOrThrow("first_file_path");
      final int _cursorIndexOfEncryptStatus = _cursor.getColumnIndexOrThrow("encrypt_status");
      final int _cursorIndexOfCounts = _cursor.getColumnIndexOrThrow("counts");
      final int _cursorIndexOfRevoked = _cursor.getColumnIndexOrThrow("revoked");
      final int _cursorIndexOfCreatedAt = _cursor.getColumnIndexOrThrow("created_at");
      final int _cursorIndexOfUpdatedAt = _cursor.getColumnIndexOrThrow("updated_at");
      // Pre-sized to the row count; an empty table yields an empty list, never null.
      final List<FileBean> _result = new ArrayList<FileBean>(_cursor.getCount());
      // The cursor starts before the first row, so each pass reads exactly one row until
      // moveToNext returns false.
      while(_cursor.moveToNext()) {
        final FileBean _item;
        final int _tmpFile_id;
        _tmpFile_id = _cursor.getInt(_cursorIndexOfFileId);
        final int _tmpUser_id;
        _tmpUser_id = _cursor.getInt(_cursorIndexOfUserId);
        final int _tmpModule_id;
        _tmpModule_id = _cursor.getInt(_cursorIndexOfModuleId);
        final int _tmpFolder_id;
        _tmpFolder_id = _cursor.getInt(_cursorIndexOfFolderId);
        final String _tmpFile_name;
        _tmpFile_name = _cursor.getString(_cursorIndexOfFileName);
        final String _tmpFirst_file_id;
        _tmpFirst_file_id = _cursor.getString(_cursorIndexOfFirstFileId);
        final String _tmpFirst_file_path;
        _tmpFirst_file_path = _cursor.getString(_cursorIndexOfFirstFilePath);
        final int _tmpEncrypt_status;
        _tmpEncrypt_status = _cursor.getInt(_cursorIndexOfEncryptStatus);
        final int _tmpCounts;
        _tmpCounts = _cursor.getInt(_cursorIndexOfCounts);
        final int _tmpRevoked;
        _tmpRevoked = _cursor.getInt(_cursorIndexOfRevoked);
        final String _tmpCreated_at;
        _tmpCreated_at = _cursor.getString(_cursorIndexOfCreatedAt);
        final String _tmpUpdated_at;
        _tmpUpdated_at = _cursor.getString(_cursorIndexOfUpdatedAt);
        // The constructor takes twelve values and no uid, so uid is read and applied with setUid
        // just after.
        _item = new FileBean(_tmpFile_id,_tmpUser_id,_tmpModule_id,_tmpFolder_id,_tmpFile_name,_tmpFirst_file_id,_tmpFirst_file_path,_tmpEncrypt_status,_tmpCounts,_tmpRevoked,_tmpCreated_at,_tmpUpdated_at);
        final int _tmpUid;
        _tmpUid = _cursor.getInt(_cursorIndexOfUid);
        // Without this step the bean's uid would not reflect the row, and deleteBean or
        // updateBean, which match on uid, would miss it.
        _item.setUid(_tmpUid);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Cursor and query are freed in finally, so they are released even if a column lookup
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public FileBean findByFileId(int file_id) {
    final String _sql = "SELECT * FROM file WHERE  file_id = (?) ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // file_id fills the single placeholder, which is index 1.
    _statement.bindLong(_argIndex, file_id);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfUid = _cursor.getColumnIndexOrThrow("uid");
      final int _cursorIndexOfFileId = _cursor.getColumnIndexOrThrow("file_id");
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("user_id");
      final int _cursorIndexOfModuleId = _cursor.getColumnIndexOrThrow("module_id");
      final int _cursorIndexOfFolderId = _cursor.getColumnIndexOrThrow("folder_id");
      final int _cursorIndexOfFileName = _cursor.getColumnIndexOrThrow("file_name");
      final int _cursorIndexOfFirstFileId = _cursor.getColumnIndexOrThrow("first_file_id");
      final int _cursorIndexOfFirstFilePath = _cursor.getColumnIndexOrThrow("first_file_path");
      final int _cursorIndexOfEncryptStatus = _cursor.getColumnIndexOrThrow("encrypt_status");
      final int _cursorIndexOfCounts = _cursor.getColumnIndexOrThrow("counts");
      final int _cursorIndexOfRevoked = _cursor.getColumnIndexOrThrow("revoked");
      final int _cursorIndexOfCreatedAt = _cursor.getColumnIndexOrThrow("created_at");
      final int _cursorIndexOfUpdatedAt = _cursor.getColumnIndexOrThrow("updated_at");
      final FileBean _result;
      // Only the first matching row is read; with no ORDER BY, which of several rows sharing a
      // file_id comes back is left to SQLite.
      if(_cursor.moveToFirst()) {
        final int _tmpFile_id;
        _tmpFile_id = _cursor.getInt(_cursorIndexOfFileId);
        final int _tmpUser_id;
        _tmpUser_id = _cursor.getInt(_cursorIndexOfUserId);
        final int _tmpModule_id;
        _tmpModule_id = _cursor.getInt(_cursorIndexOfModuleId);
        final int _tmpFolder_id;
        _tmpFolder_id = _cursor.getInt(_cursorIndexOfFolderId);
        final String _tmpFile_name;
        _tmpFile_name = _cursor.getString(_cursorIndexOfFileName);
        final String _tmpFirst_file_id;
        _tmpFirst_file_id = _cursor.getString(_cursorIndexOfFirstFileId);
        final String _tmpFirst_file_path;
        _tmpFirst_file_path = _cursor.getString(_cursorIndexOfFirstFilePath);
        final int _tmpEncrypt_status;
        _tmpEncrypt_status = _cursor.getInt(_cursorIndexOfEncryptStatus);
        final int _tmpCounts;
        _tmpCounts = _cursor.getInt(_cursorIndexOfCounts);
        final int _tmpRevoked;
        _tmpRevoked = _cursor.getInt(_cursorIndexOfRevoked);
        final String _tmpCreated_at;
        _tmpCreated_at = _cursor.getString(_cursorIndexOfCreatedAt);
        final String _tmpUpdated_at;
        _tmpUpdated_at = _cursor.getString(_cursorIndexOfUpdatedAt);
        _result = new FileBean(_tmpFile_id,_tmpUser_id,_tmpModule_id,_tmpFolder_id,_tmpFile_name,_tmpFirst_file_id,_tmpFirst_file_path,_tmpEncrypt_status,_tmpCounts,_tmpRevoked,_tmpCreated_at,_tmpUpdated_at);
        final int _tmpUid;
        _tmpUid = _cursor.getInt(_cursorIndexOfUid);
        _result.setUid(_tmpUid);
      } else {
        // No match returns null rather than throwing, so callers must check for it.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public FileBean findByFolderId(int folder_id) {
    final String _sql = "SELECT * FROM file WHERE  folder_id = (?) ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, folder_id);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfUid = _cursor.getColumnIndexOrThrow("uid");
      final int _cursorIndexOfFileId = _cursor.getColumnIndexOrThrow("file_id");
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("user_id");
      final int _cursorIndexOfModuleId = _cursor.getColumnIndexOrThrow("module_id");
      final int _cursorIndexOfFolderId = _cursor.getColumnIndexOrThrow("folder_id");
      final int _cursorIndexOfFileName = _cursor.getColumnIndexOrThrow("file_name");
      final int _cursorIndexOfFirstFileId = _cursor.getColumnIndexOrThrow("first_file_id");
      final int _cursorIndexOfFirstFilePath = _cursor.getColumnIndexOrThrow("first_file_path");
      final int _cursorIndexOfEncryptStatus = _cursor.getColumnIndexOrThrow("encrypt_status");
      final int _cursorIndexOfCounts = _cursor.getColumnIndexOrThrow("counts");
      final int _cursorIndexOfRevoked = _cursor.getColumnIndexOrThrow("revoked");
      final int _cursorIndexOfCreatedAt = _cursor.getColumnIndexOrThrow("created_at");
      final int _cursorIndexOfUpdatedAt = _cursor.getColumnIndexOrThrow("updated_at");
      final FileBean _result;
      // Only the first row is mapped; if several files share the folder_id, the rest are dropped,
      // and with no ORDER BY the one returned is not fixed.
      if(_cursor.moveToFirst()) {
        final int _tmpFile_id;
        _tmpFile_id = _cursor.getInt(_cursorIndexOfFileId);
        final int _tmpUser_id;
        _tmpUser_id = _cursor.getInt(_cursorIndexOfUserId);
        final int _tmpModule_id;
        _tmpModule_id = _cursor.getInt(_cursorIndexOfModuleId);
        final int _tmpFolder_id;
        _tmpFolder_id = _cursor.getInt(_cursorIndexOfFolderId);
        final String _tmpFile_name;
        _tmpFile_name = _cursor.getString(_cursorIndexOfFileName);
        final String _tmpFirst_file_id;
        _tmpFirst_file_id = _cursor.getString(_cursorIndexOfFirstFileId);
        final String _tmpFirst_file_path;
        _tmpFirst_file_path = _cursor.getString(_cursorIndexOfFirstFilePath);
        final int _tmpEncrypt_status;
        _tmpEncrypt_status = _cursor.getInt(_cursorIndexOfEncryptStatus);
        final int _tmpCounts;
        _tmpCounts = _cursor.getInt(_cursorIndexOfCounts);
        final int _tmpRevoked;
        _tmpRevoked = _cursor.getInt(_cursorIndexOfRevoked);
        final String _tmpCreated_at;
        _tmpCreated_at = _cursor.getString(_cursorIndexOfCreatedAt);
        final String _tmpUpdated_at;
        _tmpUpdated_at = _cursor.getString(_cursorIndexOfUpdatedAt);
        _result = new FileBean(_tmpFile_id,_tmpUser_id,_tmpModule_id,_tmpFolder_id,_tmpFile_name,_tmpFirst_file_id,_tmpFirst_file_path,_tmpEncrypt_status,_tmpCounts,_tmpRevoked,_tmpCreated_at,_tmpUpdated_at);
        final int _tmpUid;
        _tmpUid = _cursor.getInt(_cursorIndexOfUid);
        _result.setUid(_tmpUid);
      } else {
        // A folder_id with no rows yields null.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<FileBean> getUserIdList(int user_id) {
    // ORDER BY file_id DESC puts the highest file_id first; for example, rows with file_id 3, 7
    // and 5 come back as 7, 5, 3.
    final String _sql = "SELECT * FROM file WHERE  user_id = (?) ORDER BY file_id DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, user_id);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfUid = _cursor.getColumnIndexOrThrow("uid");
      final int _cursorIndexOfFileId = _cursor.getColumnIndexOrThrow("file_id");
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("user_id");
      final int _cursorIndexOfModuleId = _cursor.getColumnIndexOrThrow("module_id");
      final int _cursorIndexOfFolderId = _cursor.getColumnIndexOrThrow("folder_id");
      final int _cursorIndexOfFileName = _cursor.getColumnIndexOrThrow("file_name");
      final int _cursorIndexOfFirstFileId = _cursor.getColumnIndexOrThrow("first_file_id");
      final int _cursorIndexOfFirstFilePath = _cursor.getColumnIndexOrThrow("first_file_path");
      final int _cursorIndexOfEncryptStatus = _cursor.getColumnIndexOrThrow("encrypt_status");
      final int _cursorIndexOfCounts = _cursor.getColumnIndexOrThrow("counts");
      final int _cursorIndexOfRevoked = _cursor.getColumnIndexOrThrow("revoked");
      final int _cursorIndexOfCreatedAt = _cursor.getColumnIndexOrThrow("created_at");
      final int _cursorIndexOfUpdatedAt = _cursor.getColumnIndexOrThrow("updated_at");
      // A user with no rows gets an empty list, not null.
      final List<FileBean> _result = new ArrayList<FileBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FileBean _item;
        final int _tmpFile_id;
        _tmpFile_id = _cursor.getInt(_cursorIndexOfFileId);
        final int _tmpUser_id;
        _tmpUser_id = _cursor.getInt(_cursorIndexOfUserId);
        final int _tmpModule_id;
        _tmpModule_id = _cursor.getInt(_cursorIndexOfModuleId);
        final int _tmpFolder_id;
        _tmpFolder_id = _cursor.getInt(_cursorIndexOfFolderId);
        final String _tmpFile_name;
        _tmpFile_name = _cursor.getString(_cursorIndexOfFileName);
        final String _tmpFirst_file_id;
        _tmpFirst_file_id = _cursor.getString(_cursorIndexOfFirstFileId);
        final String _tmpFirst_file_path;
        _tmpFirst_file_path = _cursor.getString(_cursorIndexOfFirstFilePath);
        final int _tmpEncrypt_status;
        _tmpEncrypt_status = _cursor.getInt(_cursorIndexOfEncryptStatus);
        final int _tmpCounts;
        _tmpCounts = _cursor.getInt(_cursorIndexOfCounts);
        final int _tmpRevoked;
        _tmpRevoked = _cursor.getInt(_cursorIndexOfRevoked);
        final String _tmpCreated_at;
        _tmpCreated_at = _cursor.getString(_cursorIndexOfCreatedAt);
        final String _tmpUpdated_at;
        _tmpUpdated_at = _cursor.getString(_cursorIndexOfUpdatedAt);
        _item = new FileBean(_tmpFile_id,_tmpUser_id,_tmpModule_id,_tmpFolder_id,_tmpFile_name,_tmpFirst_file_id,_tmpFirst_file_path,_tmpEncrypt_status,_tmpCounts,_tmpRevoked,_tmpCreated_at,_tmpUpdated_at);
        final int _tmpUid;
        _tmpUid = _cursor.getInt(_cursorIndexOfUid);
        // uid is applied after construction, the same as in getAll.
        _item.setUid(_tmpUid);
        _result.add(_item);
      }
      // The list keeps the cursor's descending file_id order.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
