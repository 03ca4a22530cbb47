/*
 * Stores, changes and reads FileListBean rows in the fileList table of a Room database. The
 * constructor builds one insert adapter, one delete-by-uid adapter, one update-by-uid adapter and
 * one shared delete-by-file_id statement, all tied to the same RoomDatabase. Each write method
 * runs its statement inside its own transaction and commits only when the statement finishes
 * without throwing. Each read method acquires a pooled query, maps every cursor row to a
 * FileListBean by looking up columns by name, and closes the cursor and releases the query in
 * finally.
 */
package com.dorraro.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dorraro.entity.FileListBean;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class FileListBeanDao_Impl implements FileListBeanDao {
  // Shared by every adapter and query here; it supplies the transactions for writes and runs the
  // cursor queries for reads.
  private final RoomDatabase __db;

  // Used by both addBean and addAll; its statement takes the 14 columns in the order bound in
  // bind.
  private final EntityInsertionAdapter __insertionAdapterOfFileListBean;

  // Matches rows by uid alone, so every other field of the bean passed in is ignored.
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfFileListBean;

  // Overwrites all 14 columns of the row whose uid equals the bean's uid.
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfFileListBean;

  // Held once and lent out per call through acquire and release in deleteFileId.
  private final SharedSQLiteStatement __preparedStmtOfDeleteFileId;

  // Builds every statement holder once; each compiles its SQL on first use and reuses it on later
  // calls.
  public FileListBeanDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFileListBean = new EntityInsertionAdapter<FileListBean>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) stores a uid of 0 as NULL, which lets SQLite pick the value when uid is an
        // integer primary key, while a nonzero uid is stored as given. OR ABORT makes a constraint
        // clash, such as a duplicate uid, throw and undo this statement.
        return "INSERT OR ABORT INTO `fileList`(`uid`,`id`,`file_id`,`user_id`,`file_list_name`,`file_path`,`file_text_status`,`file_text`,`picture_path`,`position`,`encrypt_status`,`revoked`,`created_at`,`updated_at`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FileListBean value) {
        // Placeholder numbers follow the column list in createQuery, so adding or reordering a
        // column there means renumbering every bind below.
        stmt.bindLong(1, value.getUid());
        stmt.bindLong(2, value.getId());
        stmt.bindLong(3, value.getFile_id());
        stmt.bindLong(4, value.getUser_id());
        // A nullable String column is written as SQL NULL when its getter returns null; the int
        // columns always get a number.
        if (value.getFile_list_name() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getFile_list_name());
        }
        if (value.getFile_path() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getFile_path());
        }
        stmt.bindLong(7, value.getFile_text_status());
        if (value.getFile_text() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getFile_text());
        }
        if (value.getPicture_path() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getPicture_path());
        }
        if (value.getPosition() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getPosition());
        }
        stmt.bindLong(11, value.getEncrypt_status());
        stmt.bindLong(12, value.getRevoked());
        if (value.getCreated_at() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getCreated_at());
        }
        if (value.getUpdated_at() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getUpdated_at());
        }
      }
    };
    this.__deletionAdapterOfFileListBean = new EntityDeletionOrUpdateAdapter<FileListBean>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `fileList` WHERE `uid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FileListBean value) {
        stmt.bindLong(1, value.getUid());
      }
    };
    this.__updateAdapterOfFileListBean = new EntityDeletionOrUpdateAdapter<FileListBean>(__db) {
      @Override
      public String createQuery() {
        // uid appears in both SET and WHERE, and both get the same value, so the row keeps its
        // key. A bean whose uid matches no row updates nothing and does not throw.
        return "UPDATE OR ABORT `fileList` SET `uid` = ?,`id` = ?,`file_id` = ?,`user_id` = ?,`file_list_name` = ?,`file_path` = ?,`file_text_status` = ?,`file_text` = ?,`picture_path` = ?,`position` = ?,`encrypt_status` = ?,`revoked` = ?,`created_at` = ?,`updated_at` = ? WHERE `uid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FileListBean value) {
        stmt.bindLong(1, value.getUid());
        stmt.bindLong(2, value.getId());
        stmt.bindLong(3, value.getFile_id());
        stmt.bindLong(4, value.getUser_id());
        if (value.getFile_list_name() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getFile_list_name());
        }
        if (value.getFile_path() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getFile_path());
        }
        stmt.bindLong(7, value.getFile_text_status());
        if (value.getFile_text() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getFile_text());
        }
        if (value.getPicture_path() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getPicture_path());
        }
        if (value.getPosition() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getPosition());
        }
        stmt.bindLong(11, value.getEncrypt_status());
        stmt.bindLong(12, value.getRevoked());
        if (value.getCreated_at() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getCreated_at());
        }
        if (value.getUpdated_at() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getUpdated_at());
        }
        // Parameter 15 feeds the WHERE clause, so the bean's current uid picks the row to
        // overwrite.
        stmt.bindLong(15, value.getUid());
      }
    };
    this.__preparedStmtOfDeleteFileId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Matches on file_id, not uid, so one call removes every row that shares the given
        // file_id.
        final String _query = "DELETE FROM fileList WHERE  file_id = (?) ";
        return _query;
      }
    };
  }

  @Override
  public void addAll(final List<FileListBean> beans) {
    // A failure on any bean throws before setTransactionSuccessful, so endTransaction rolls back
    // the whole list: either all beans are inserted or none. An empty list inserts nothing and
    // commits.
    __db.beginTransaction();
    try {
      __insertionAdapterOfFileListBean.insert(beans);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void addBean(final FileListBean bean) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfFileListBean.insert(bean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll(final List<FileListBean> beans) {
    __db.beginTransaction();
    try {
      // Beans whose uid matches no row are skipped without error, and the whole batch commits as
      // one.
      __deletionAdapterOfFileListBean.handleMultiple(beans);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteBean(final FileListBean bean) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfFileListBean.handle(bean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateBean(final FileListBean bean) {
    __db.beginTransaction();
    try {
      __updateAdapterOfFileListBean.handle(bean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteFileId(final int file_id) {
    // Acquired before the transaction and released in finally after endTransaction, so the shared
    // statement goes back to its holder even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteFileId.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // For example, file_id 12 deletes all rows whose file_id is 12; the count of deleted rows is
      // not returned.
      _stmt.bindLong(_argIndex, file_id);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteFileId.release(_stmt);
    }
  }

  @Override
  public List<FileListBean> getAll() {
    final String _sql = "SELECT * FROM fileList";
    // The second argument is the number of bind arguments, 0 here. release in finally returns the
    // query to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Columns are resolved by name once, before the loop, so the table's column order does not
      // matter; a missing column throws IllegalArgumentException.
      final int _cursorIndexOfUid = _cursor.getColumnIndexOrThrow("uid");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfFileId = _cursor.getColumnIndexOrThrow("file_id");
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("user_id");
      final int _cursorIndexOfFileListName = _cursor.getColumnIndexOrThrow("file_list_name");
      final int _cursorIndexOfFilePath = _cursor.getColumnIndexOrThrow("file_path");
      final int _cursorIndexOfFileTextStatus = _cursor.getColumnIndexOrThrow("file_text_status");
      final int _cursorIndexOfFileText = _cursor.getColumnIndexOrThrow("file_text");
      final int _cursorIndexOfPicturePath = _cursor.getColumnIndexOrThrow("picture_path");
      final int _cursorIndexOfPosition = _cursor.getColumnIndexOrThrow("position");
      final int _cursorIndexOfEncryptStatus = _cursor.getColumnIndexOrThrow("encrypt_status");
      final int _cursorIndexOfRevoked = _cursor.getColumnIndexOrThrow("revoked");
      final int _cursorIndexOfCreatedAt = _cursor.getColumnIndexOrThrow("created_at");
      final int _cursorIndexOfUpdatedAt = _cursor.getColumnIndexOrThrow("updated_at");
      // Sized to the row count; an empty table yields an empty list, never null.
      final List<FileListBean> _result = new ArrayList<FileListBean>(_cursor.getCount());
      // moveToNext starts before the first row, so the loop visits each row once, in whatever
      // order SQLite returns, since there is no ORDER BY.
      while(_cursor.moveToNext()) {
        final FileListBean _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpFile_id;
        _tmpFile_id = _cursor.getInt(_cursorIndexOfFileId);
        final int _tmpUser_id;
        _tmpUser_id = _cursor.getInt(_cursorIndexOfUserId);
        final String _tmpFile_list_name;
        _tmpFile_list_name = _cursor.getString(_cursorIndexOfFileListName);
        final String _tmpFile_path;
        _tmpFile_path = _cursor.getString(_cursorIndexOfFilePath);
        final int _tmpFile_text_status;
        _tmpFile_text_status = _cursor.getInt(_cursorIndexOfFileTextStatus);
        final String _tmpFile_text;
        _tmpFile_text = _cursor.getString(_cursorIndexOfFileText);
        final String _tmpPicture_path;
        _tmpPicture_path = _cursor.getString(_cursorIndexOfPicturePath);
        final String _tmpPosition;
        _tmpPosition = _cursor.getString(_cursorIndexOfPosition);
        final int _tmpEncrypt_status;
        _tmpEncrypt_status = _cursor.getInt(_cursorIndexOfEncryptStatus);
        final int _tmpRevoked;
        _tmpRevoked = _cursor.getInt(_cursorIndexOfRevoked);
        final String _tmpCreated_at;
        _tmpCreated_at = _cursor.getString(_cursorIndexOfCreatedAt);
        final String _tmpUpdated_at;
        _tmpUpdated_at = _cursor.getString(_cursorIndexOfUpdatedAt);
        // uid is not a constructor argument, so it is read and set after construction; updateBean
        // and deleteBean rely on it to find the row.
        _item = new FileListBean(_tmpId,_tmpFile_id,_tmpUser_id,_tmpFile_list_name,_tmpFile_path,_tmpFile_text_status,_tmpFile_text,_tmpPicture_path,_tmpPosition,_tmpEncrypt_status,_tmpRevoked,_tmpCreated_at,_tmpUpdated_at);
        final int _tmpUid;
        _tmpUid = _cursor.getInt(_cursorIndexOfUid);
        _item.setUid(_tmpUid);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs on every path, including a throw from getColumnIndexOrThrow or from the mapping.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public FileListBean findById(final int id) {
    // Filters on id, a different column from the uid that update and delete use.
    final String _sql = "SELECT * FROM fileList WHERE  id = (?) ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A negative or absent id simply matches no row.
    _statement.bindLong(_argIndex, id);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfUid = _cursor.getColumnIndexOrThrow("uid");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfFileId = _cursor.getColumnIndexOrThrow("file_id");
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("user_id");
      final int _cursorIndexOfFileListName = _cursor.getColumnIndexOrThrow("file_list_name");
      final int _cursorIndexOfFilePath = _cursor.getColumnIndexOrThrow("file_path");
      final int _cursorIndexOfFileTextStatus = _cursor.getColumnIndexOrThrow("file_text_status");
      final int _cursorIndexOfFileText = _cursor.getColumnIndexOrThrow("file_text");
      final int _cursorIndexOfPicturePath = _cursor.getColumnIndexOrThrow("picture_path");
      final int _cursorIndexOfPosition = _cursor.getColumnIndexOrThrow("position");
      final int _cursorIndexOfEncryptStatus = _cursor.getColumnIndexOrThrow("encrypt_status");
      final int _cursorIndexOfRevoked = _cursor.getColumnIndexOrThrow("revoked");
      final int _cursorIndexOfCreatedAt = _cursor.getColumnIndexOrThrow("created_at");
      final int _cursorIndexOfUpdatedAt = _cursor.getColumnIndexOrThrow("updated_at");
      final FileListBean _result;
      // Only the first row is read: if several rows share the id, the rest are ignored, and with
      // no match the method returns null.
      if(_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpFile_id;
        _tmpFile_id = _cursor.getInt(_cursorIndexOfFileId);
        final int _tmpUser_id;
        _tmpUser_id = _cursor.getInt(_cursorIndexOfUserId);
        final String _tmpFile_list_name;
        _tmpFile_list_name = _cursor.getString(_cursorIndexOfFileListName);
        final String _tmpFile_path;
        _tmpFile_path = _cursor.getString(_cursorIndexOfFilePath);
        final int _tmpFile_text_status;
        _tmpFile_text_status = _cursor.getInt(_cursorIndexOfFileTextStatus);
        final String _tmpFile_text;
        _tmpFile_text = _cursor.getString(_cursorIndexOfFileText);
        final String _tmpPicture_path;
        _tmpPicture_path = _cursor.getString(_cursorIndexOfPicturePath);
        final String _tmpPosition;
        _tmpPosition = _cursor.getString(_cursorIndexOfPosition);
        final int _tmpEncrypt_status;
        _tmpEncrypt_status = _cursor.getInt(_cursorIndexOfEncryptStatus);
        final int _tmpRevoked;
        _tmpRevoked = _cursor.getInt(_cursorIndexOfRevoked);
        final String _tmpCreated_at;
        _tmpCreated_at = _cursor.getString(_cursorIndexOfCreatedAt);
        final String _tmpUpdated_at;
        _tmpUpdated_at = _cursor.getString(_cursorIndexOfUpdatedAt);
        // Same mapping as getAll, so a column added to the table must be added in all three
        // readers.
        _result = new FileListBean(_tmpId,_tmpFile_id,_tmpUser_id,_tmpFile_list_name,_tmpFile_path,_tmpFile_text_status,_tmpFile_text,_tmpPicture_path,_tmpPosition,_tmpEncrypt_status,_tmpRevoked,_tmpCreated_at,_tmpUpdated_at);
        final int _tmpUid;
        _tmpUid = _cursor.getInt(_cursorIndexOfUid);
        _result.setUid(_tmpUid);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<FileListBean> getUserIdList(final int user_id) {
    // ORDER BY id DESC means rows with ids 3, 7 and 5 come back as 7, 5, 3. A user_id with no rows
    // gives an empty list.
    final String _sql = "SELECT * FROM fileList WHERE  user_id = (?) ORDER BY id DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, user_id);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfUid = _cursor.getColumnIndexOrThrow("uid");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfFileId = _cursor.getColumnIndexOrThrow("file_id");
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("user_id");
      final int _cursorIndexOfFileListName = _cursor.getColumnIndexOrThrow("file_list_name");
      final int _cursorIndexOfFilePath = _cursor.getColumnIndexOrThrow("file_path");
      final int _cursorIndexOfFileTextStatus = _cursor.getColumnIndexOrThrow("file_text_status");
      final int _cursorIndexOfFileText = _cursor.getColumnIndexOrThrow("file_text");
      final int _cursorIndexOfPicturePath = _cursor.getColumnIndexOrThrow("picture_path");
      final int _cursorIndexOfPosition = _cursor.getColumnIndexOrThrow("position");
      final int _cursorIndexOfEncryptStatus = _cursor.getColumnIndexOrThrow("encrypt_status");
      final int _cursorIndexOfRevoked = _cursor.getColumnIndexOrThrow("revoked");
      final int _cursorIndexOfCreatedAt = _cursor.getColumnIndexOrThrow("created_at");
      final int _cursorIndexOfUpdatedAt = _cursor.getColumnIndexOrThrow("updated_at");
      final List<FileListBean> _result = new ArrayList<FileListBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FileListBean _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpFile_id;
        _tmpFile_id = _cursor.getInt(_cursorIndexOfFileId);
        final int _tmpUser_id;
        _tmpUser_id = _cursor.getInt(_cursorIndexOfUserId);
        final String _tmpFile_list_name;
        _tmpFile_list_name = _cursor.getString(_cursorIndexOfFileListName);
        final String _tmpFile_path;
        _tmpFile_path = _cursor.getString(_cursorIndexOfFilePath);
        final int _tmpFile_text_status;
        _tmpFile_text_status = _cursor.getInt(_cursorIndexOfFileTextStatus);
        final String _tmpFile_text;
        _tmpFile_text = _cursor.getString(_cursorIndexOfFileText);
        final String _tmpPicture_path;
        _tmpPicture_path = _cursor.getString(_cursorIndexOfPicturePath);
        final String _tmpPosition;
        _tmpPosition = _cursor.getString(_cursorIndexOfPosition);
        final int _tmpEncrypt_status;
        _tmpEncrypt_status = _cursor.getInt(_cursorIndexOfEncryptStatus);
        final int _tmpRevoked;
        _tmpRevoked = _cursor.getInt(_cursorIndexOfRevoked);
        final String _tmpCreated_at;
        _tmpCreated_at = _cursor.getString(_cursorIndexOfCreatedAt);
        final String _tmpUpdated_at;
        _tmpUpdated_at = _cursor.getString(_cursorIndexOfUpdatedAt);
        _item = new FileListBean(_tmpId,_tmpFile_id,_tmpUser_id,_tmpFile_list_name,_tmpFile_path,_tmpFile_text_status,_tmpFile_text,_tmpPicture_path,_tmpPosition,_tmpEncrypt_status,_tmpRevoked,_tmpCreated_at,_tmpUpdated_at);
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
