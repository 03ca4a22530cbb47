/*
 * Builds the concrete database for MyDataBase. createOpenHelper wires a RoomOpenHelper delegate at
 * schema version 2 that creates, drops and checks the four tables Rubbish, file, folder and
 * fileList, and records the connection when it opens. The invalidation tracker watches the same
 * four tables, so observers hear about writes to them. clearAllTables empties the four tables in
 * one transaction, then checkpoints and compacts the file. The DAO getters create each accessor at
 * most once under a shared lock on this instance and return the cached one afterwards.
 */
package com.dorraro;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.dorraro.dao.FileBeanDao;
import com.dorraro.dao.FileBeanDao_Impl;
import com.dorraro.dao.FileListBeanDao;
import com.dorraro.dao.FileListBeanDao_Impl;
import com.dorraro.dao.FolderBeanDao;
import com.dorraro.dao.FolderBeanDao_Impl;
import com.dorraro.dao.RubbishDao;
import com.dorraro.dao.RubbishDao_Impl;

import java.util.HashMap;
import java.util.HashSet;

public final class MyDataBase_Impl extends MyDataBase {
  /**
   * Each cached accessor field is volatile so that the unlocked first check in its getter sees an
   * instance another thread has already stored.
   */
  private volatile RubbishDao _rubbishDao;

  private volatile FolderBeanDao _folderBeanDao;

  private volatile FileBeanDao _fileBeanDao;

  private volatile FileListBeanDao _fileListBeanDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate's 2 is the schema version. On open, RoomOpenHelper uses it and the stored hash
    // to decide whether to create tables, run migrations and validate, or reject the file when the
    // stored hash matches neither of the two strings passed below.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Rubbish` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` INTEGER NOT NULL, `itemName` TEXT, `itemCategory` TEXT, `demand` TEXT, `tips` TEXT, `letter` TEXT, `text` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `file` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `file_id` INTEGER NOT NULL, `user_id` INTEGER NOT NULL, `module_id` INTEGER NOT NULL, `folder_id` INTEGER NOT NULL, `file_name` TEXT, `first_file_id` TEXT, `first_file_path` TEXT, `encrypt_status` INTEGER NOT NULL, `counts` INTEGER NOT NULL, `revoked` INTEGER NOT NULL, `created_at` TEXT, `updated_at` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `folder` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `folder_id` INTEGER NOT NULL, `user_id` INTEGER NOT NULL, `module_id` INTEGER NOT NULL, `folder_name` TEXT, `encrypt_status` INTEGER NOT NULL, `counts` INTEGER NOT NULL, `revoked` INTEGER NOT NULL, `created_at` TEXT, `updated_at` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `fileList` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` INTEGER NOT NULL, `file_id` INTEGER NOT NULL, `user_id` INTEGER NOT NULL, `file_list_name` TEXT, `file_path` TEXT, `file_text_status` INTEGER NOT NULL, `file_text` TEXT, `picture_path` TEXT, `position` TEXT, `encrypt_status` INTEGER NOT NULL, `revoked` INTEGER NOT NULL, `created_at` TEXT, `updated_at` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps room_master_table at a single row holding the expected hash,
        // overwriting any earlier row with the same id instead of adding a second one.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"73c04e9e2f14ab1fafacc994962df10b\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `Rubbish`");
        _db.execSQL("DROP TABLE IF EXISTS `file`");
        _db.execSQL("DROP TABLE IF EXISTS `folder`");
        _db.execSQL("DROP TABLE IF EXISTS `fileList`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set before any callback runs, so code inside an onOpen callback already
        // sees the open connection. The invalidation tracker is initialised against that same
        // connection.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsRubbish = new HashMap<String, TableInfo.Column>(8);
        // The Column arguments are name, type, notNull and primary-key position: 1 makes uid the
        // first and only key column, and 0 means a column is not part of the key.
        _columnsRubbish.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1));
        _columnsRubbish.put("id", new TableInfo.Column("id", "INTEGER", true, 0));
        _columnsRubbish.put("itemName", new TableInfo.Column("itemName", "TEXT", false, 0));
        _columnsRubbish.put("itemCategory", new TableInfo.Column("itemCategory", "TEXT", false, 0));
        _columnsRubbish.put("demand", new TableInfo.Column("demand", "TEXT", false, 0));
        _columnsRubbish.put("tips", new TableInfo.Column("tips", "TEXT", false, 0));
        _columnsRubbish.put("letter", new TableInfo.Column("letter", "TEXT", false, 0));
        _columnsRubbish.put("text", new TableInfo.Column("text", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRubbish = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRubbish = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRubbish = new TableInfo("Rubbish", _columnsRubbish, _foreignKeysRubbish, _indicesRubbish);
        final TableInfo _existingRubbish = TableInfo.read(_db, "Rubbish");
        // For example, if a migration left Rubbish without its text column, the read table has 7
        // columns against the expected 8, equals is false, and the exception message prints both
        // the Expected and the Found descriptions.
        if (! _infoRubbish.equals(_existingRubbish)) {
          throw new IllegalStateException("Migration didn't properly handle Rubbish(com.dorraro.entity.Rubbish).\n"
                  + " Expected:\n" + _infoRubbish + "\n"
                  + " Found:\n" + _existingRubbish);
        }
        final HashMap<String, TableInfo.Column> _columnsFile = new HashMap<String, TableInfo.Column>(13);
        _columnsFile.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1));
        _columnsFile.put("file_id", new TableInfo.Column("file_id", "INTEGER", true, 0));
        _columnsFile.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 0));
        _columnsFile.put("module_id", new TableInfo.Column("module_id", "INTEGER", true, 0));
        _columnsFile.put("folder_id", new TableInfo.Column("folder_id", "INTEGER", true, 0));
        _columnsFile.put("file_name", new TableInfo.Column("file_name", "TEXT", false, 0));
        _columnsFile.put("first_file_id", new TableInfo.Column("first_file_id", "TEXT", false, 0));
        _columnsFile.put("first_file_path", new TableInfo.Column("first_file_path", "TEXT", false, 0));
        _columnsFile.put("encrypt_status", new TableInfo.Column("encrypt_status", "INTEGER", true, 0));
        _columnsFile.put("counts", new TableInfo.Column("counts", "INTEGER", true, 0));
        _columnsFile.put("revoked", new TableInfo.Column("revoked", "INTEGER", true, 0));
        _columnsFile.put("created_at", new TableInfo.Column("created_at", "TEXT", false, 0));
        _columnsFile.put("updated_at", new TableInfo.Column("updated_at", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFile = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFile = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFile = new TableInfo("file", _columnsFile, _foreignKeysFile, _indicesFile);
        final TableInfo _existingFile = TableInfo.read(_db, "file");
        if (! _infoFile.equals(_existingFile)) {
          throw new IllegalStateException("Migration didn't properly handle file(com.dorraro.entity.FileBean).\n"
                  + " Expected:\n" + _infoFile + "\n"
                  + " Found:\n" + _existingFile);
        }
        final HashMap<String, TableInfo.Column> _columnsFolder = new HashMap<String, TableInfo.Column>(10);
        _columnsFolder.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1));
        _columnsFolder.put("folder_id", new TableInfo.Column("folder_id", "INTEGER", true, 0));
        _columnsFolder.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 0));
        _columnsFolder.put("module_id", new TableInfo.Column("module_id", "INTEGER", true, 0));
        _columnsFolder.put("folder_name", new TableInfo.Column("folder_name", "TEXT", false, 0));
        _columnsFolder.put("encrypt_status", new TableInfo.Column("encrypt_status", "INTEGER", true, 0));
        _columnsFolder.put("counts", new TableInfo.Column("counts", "INTEGER", true, 0));
        _columnsFolder.put("revoked", new TableInfo.Column("revoked", "INTEGER", true, 0));
        _columnsFolder.put("created_at", new TableInfo.Column("created_at", "TEXT", false, 0));
        // The expected column is INTEGER and not null, unlike the TEXT updated_at in file and
        // fileList, so both the migration DDL and createAllTables must declare it this way.
        _columnsFolder.put("updated_at", new TableInfo.Column("updated_at", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFolder = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFolder = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFolder = new TableInfo("folder", _columnsFolder, _foreignKeysFolder, _indicesFolder);
        final TableInfo _existingFolder = TableInfo.read(_db, "folder");
        if (! _infoFolder.equals(_existingFolder)) {
          throw new IllegalStateException("Migration didn't properly handle folder(com.dorraro.entity.FolderBean).\n"
                  + " Expected:\n" + _infoFolder + "\n"
                  + " Found:\n" + _existingFolder);
        }
        final HashMap<String, TableInfo.Column> _columnsFileList = new HashMap<String, TableInfo.Column>(14);
        _columnsFileList.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1));
        _columnsFileList.put("id", new TableInfo.Column("id", "INTEGER", true, 0));
        _columnsFileList.put("file_id", new TableInfo.Column("file_id", "INTEGER", true, 0));
        _columnsFileList.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 0));
        _columnsFileList.put("file_list_name", new TableInfo.Column("file_list_name", "TEXT", false, 0));
        _columnsFileList.put("file_path", new TableInfo.Column("file_path", "TEXT", false, 0));
        _columnsFileList.put("file_text_status", new TableInfo.Column("file_text_status", "INTEGER", true, 0));
        _columnsFileList.put("file_text", new TableInfo.Column("file_text", "TEXT", false, 0));
        _columnsFileList.put("picture_path", new TableInfo.Column("picture_path", "TEXT", false, 0));
        _columnsFileList.put("position", new TableInfo.Column("position", "TEXT", false, 0));
        _columnsFileList.put("encrypt_status", new TableInfo.Column("encrypt_status", "INTEGER", true, 0));
        _columnsFileList.put("revoked", new TableInfo.Column("revoked", "INTEGER", true, 0));
        _columnsFileList.put("created_at", new TableInfo.Column("created_at", "TEXT", false, 0));
        _columnsFileList.put("updated_at", new TableInfo.Column("updated_at", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFileList = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFileList = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFileList = new TableInfo("fileList", _columnsFileList, _foreignKeysFileList, _indicesFileList);
        final TableInfo _existingFileList = TableInfo.read(_db, "fileList");
        if (! _infoFileList.equals(_existingFileList)) {
          throw new IllegalStateException("Migration didn't properly handle fileList(com.dorraro.entity.FileListBean).\n"
                  + " Expected:\n" + _infoFileList + "\n"
                  + " Found:\n" + _existingFileList);
        }
      }
    }, "73c04e9e2f14ab1fafacc994962df10b", "ad2030b9c62debcd930b3fa089dfb220");
    // The configured name selects the database file; with SQLite open helpers, a null name gives
    // an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory supplied in the configuration builds the helper, so whoever built the
    // configuration chooses the SQLite implementation.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // These names must match the table names in the DDL exactly; a table left out here would not
    // notify observers when it changes.
    return new InvalidationTracker(this, "Rubbish","file","folder","fileList");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless main-thread queries were allowed, because the
    // deletes, checkpoint and VACUUM below block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All four deletes share one transaction. If any of them fails, setTransactionSuccessful is
      // skipped and endTransaction rolls everything back, so no table is left half cleared.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `Rubbish`");
      _db.execSQL("DELETE FROM `file`");
      _db.execSQL("DELETE FROM `folder`");
      _db.execSQL("DELETE FROM `fileList`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs in finally, even after a failed delete. The FULL checkpoint copies the write-ahead
      // log into the main file. VACUUM cannot run inside a transaction, so it is skipped while a
      // caller's outer transaction is still open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public RubbishDao getRubbishDao() {
    // The first check reads the volatile field without locking. The second check inside
    // synchronized(this) ensures that two threads racing past the first check create only one
    // RubbishDao_Impl.
    if (_rubbishDao != null) {
      return _rubbishDao;
    } else {
      synchronized(this) {
        if(_rubbishDao == null) {
          _rubbishDao = new RubbishDao_Impl(this);
        }
        return _rubbishDao;
      }
    }
  }

  @Override
  public FolderBeanDao getFolderBeanDao() {
    if (_folderBeanDao != null) {
      return _folderBeanDao;
    } else {
      // This getter locks on the same object as the other three getters, so creating one accessor
      // briefly blocks creation of the others.
      synchronized(this) {
        if(_folderBeanDao == null) {
          _folderBeanDao = new FolderBeanDao_Impl(this);
        }
        return _folderBeanDao;
      }
    }
  }

  @Override
  public FileBeanDao getFileBeanDao() {
    if (_fileBeanDao != null) {
      return _fileBeanDao;
    } else {
      synchronized(this) {
        // The accessor receives this database, so all four accessors share its open helper and
        // transactions.
        if(_fileBeanDao == null) {
          _fileBeanDao = new FileBeanDao_Impl(this);
        }
        return _fileBeanDao;
      }
    }
  }

  @Override
  public FileListBeanDao getFileListBeanDao() {
    if (_fileListBeanDao != null) {
      return _fileListBeanDao;
    } else {
      synchronized(this) {
        if(_fileListBeanDao == null) {
          // Once assigned, the instance is never replaced, so later calls return it from the
          // unlocked check above.
          _fileListBeanDao = new FileListBeanDao_Impl(this);
        }
        return _fileListBeanDao;
      }
    }
  }
}
