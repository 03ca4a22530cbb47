/*
 * Implements RubbishDao for the Rubbish table on a Room database. Three adapters built in the
 * constructor bind Rubbish fields to the insert, delete and update statements. Two query methods
 * map cursor rows back through the no-argument constructor and setters. Every write runs inside a
 * transaction that commits only when the statement finishes without throwing. deleteBean and
 * updateBean find their row by uid and report how many rows they touched; lookups go by itemName
 * or return the whole table.
 */
package com.dorraro.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dorraro.entity.Rubbish;

import java.util.ArrayList;
import java.util.List;

public final class RubbishDao_Impl implements RubbishDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfRubbish;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfRubbish;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfRubbish;

  public RubbishDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRubbish = new EntityInsertionAdapter<Rubbish>(__db) {
      @Override
      public String createQuery() {
        // As in the folder insert, nullif sends a uid of 0 as NULL, so an unsaved object gets a
        // database-chosen uid where the column allows it. A nonzero uid is inserted as given, and
        // a conflict aborts the insert.
        return "INSERT OR ABORT INTO `Rubbish`(`uid`,`id`,`itemName`,`itemCategory`,`demand`,`tips`,`letter`,`text`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Rubbish value) {
        // Bind order 1 to 8 mirrors the column list. Each of the six text fields may be null and
        // is then bound as SQL NULL.
        stmt.bindLong(1, value.getUid());
        stmt.bindLong(2, value.getId());
        if (value.getItemName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getItemName());
        }
        if (value.getItemCategory() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getItemCategory());
        }
        if (value.getDemand() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDemand());
        }
        if (value.getTips() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getTips());
        }
        if (value.getLetter() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getLetter());
        }
        if (value.getText() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getText());
        }
      }
    };
    this.__deletionAdapterOfRubbish = new EntityDeletionOrUpdateAdapter<Rubbish>(__db) {
      @Override
      public String createQuery() {
        // Only uid is bound, so a Rubbish with a matching uid is deleted even if its other fields
        // differ from the stored row.
        return "DELETE FROM `Rubbish` WHERE `uid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Rubbish value) {
        stmt.bindLong(1, value.getUid());
      }
    };
    this.__updateAdapterOfRubbish = new EntityDeletionOrUpdateAdapter<Rubbish>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `Rubbish` SET `uid` = ?,`id` = ?,`itemName` = ?,`itemCategory` = ?,`demand` = ?,`tips` = ?,`letter` = ?,`text` = ? WHERE `uid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Rubbish value) {
        stmt.bindLong(1, value.getUid());
        stmt.bindLong(2, value.getId());
        if (value.getItemName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getItemName());
        }
        if (value.getItemCategory() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getItemCategory());
        }
        if (value.getDemand() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDemand());
        }
        if (value.getTips() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getTips());
        }
        if (value.getLetter() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getLetter());
        }
        if (value.getText() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getText());
        }
        // Position 9 is the WHERE key. It reads the same uid as position 1, so the row keeps its
        // uid.
        stmt.bindLong(9, value.getUid());
      }
    };
  }

  @Override
  public void addBean(Rubbish rubbish) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfRubbish.insert(rubbish);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void addAll(List<Rubbish> user) {
    __db.beginTransaction();
    try {
      // One transaction covers the whole list, so a single aborted insert discards every other
      // insert from the same call.
      __insertionAdapterOfRubbish.insert(user);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll(List<Rubbish> user) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfRubbish.handleMultiple(user);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteBean(Rubbish rubbish) {
    // handle returns the number of rows removed, for example 0 when no row has that uid. Returning
    // from inside try still runs endTransaction, which commits because success was marked first.
    int _total = 0;
    __db.beginTransaction();
    try {
      _total +=__deletionAdapterOfRubbish.handle(rubbish);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateBean(Rubbish rubbish) {
    // Counts the same way as deleteBean: 0 means no row had the bean's uid and nothing was
    // written.
    int _total = 0;
    __db.beginTransaction();
    try {
      _total +=__updateAdapterOfRubbish.handle(rubbish);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Rubbish findByItemName(String item_name) {
    final String _sql = "SELECT * FROM Rubbish WHERE  itemName = (?) ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null name is bound as NULL. In SQL, itemName = NULL is never true, so that call always
    // returns null.
    if (item_name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, item_name);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfUid = _cursor.getColumnIndexOrThrow("uid");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfItemName = _cursor.getColumnIndexOrThrow("itemName");
      final int _cursorIndexOfItemCategory = _cursor.getColumnIndexOrThrow("itemCategory");
      final int _cursorIndexOfDemand = _cursor.getColumnIndexOrThrow("demand");
      final int _cursorIndexOfTips = _cursor.getColumnIndexOrThrow("tips");
      final int _cursorIndexOfLetter = _cursor.getColumnIndexOrThrow("letter");
      final int _cursorIndexOfText = _cursor.getColumnIndexOrThrow("text");
      final Rubbish _result;
      // Only the first matching row is read. If item names repeat, which row is chosen is not
      // fixed, since the query has no ORDER BY.
      if(_cursor.moveToFirst()) {
        // Every column, uid included, is filled through a setter after the no-argument
        // constructor.
        _result = new Rubbish();
        _result.setUid(_cursor.getInt(_cursorIndexOfUid));
        _result.setId(_cursor.getInt(_cursorIndexOfId));
        _result.setItemName(_cursor.getString(_cursorIndexOfItemName));
        _result.setItemCategory(_cursor.getString(_cursorIndexOfItemCategory));
        _result.setDemand(_cursor.getString(_cursorIndexOfDemand));
        _result.setTips(_cursor.getString(_cursorIndexOfTips));
        _result.setLetter(_cursor.getString(_cursorIndexOfLetter));
        _result.setText(_cursor.getString(_cursorIndexOfText));
      } else {
        // No match gives null rather than an empty object.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Rubbish> getList() {
    final String _sql = "SELECT * FROM Rubbish";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfUid = _cursor.getColumnIndexOrThrow("uid");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfItemName = _cursor.getColumnIndexOrThrow("itemName");
      final int _cursorIndexOfItemCategory = _cursor.getColumnIndexOrThrow("itemCategory");
      final int _cursorIndexOfDemand = _cursor.getColumnIndexOrThrow("demand");
      final int _cursorIndexOfTips = _cursor.getColumnIndexOrThrow("tips");
      final int _cursorIndexOfLetter = _cursor.getColumnIndexOrThrow("letter");
      final int _cursorIndexOfText = _cursor.getColumnIndexOrThrow("text");
      // The list is sized to the row count. An empty table gives an empty list, not null.
      final List<Rubbish> _result = new ArrayList<Rubbish>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Rubbish _item;
        _item = new Rubbish();
        _item.setUid(_cursor.getInt(_cursorIndexOfUid));
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _item.setItemName(_cursor.getString(_cursorIndexOfItemName));
        _item.setItemCategory(_cursor.getString(_cursorIndexOfItemCategory));
        _item.setDemand(_cursor.getString(_cursorIndexOfDemand));
        _item.setTips(_cursor.getString(_cursorIndexOfTips));
        _item.setLetter(_cursor.getString(_cursorIndexOfLetter));
        _item.setText(_cursor.getString(_cursorIndexOfText));
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released even when mapping throws.
      _cursor.close();
      _statement.release();
    }
  }
}
