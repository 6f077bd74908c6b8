/*
 * Implements AreaDao on top of one RoomDatabase. The constructor builds three statement adapters:
 * insert-or-replace, delete by key and update by key. Each adapter binds AreaInfo fields to
 * positional parameters. Every write method runs its adapter inside a transaction, so a list is
 * written all at once or not at all. The two lookups bind the code, read the first cursor row into
 * a new AreaInfo, and yield null when there is no row.
 */
package com.p.component_data.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.p.component_data.db.dbinfo.AreaInfo;

import io.reactivex.Flowable;

import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class AreaDao_Impl implements AreaDao {
  /**
   * The database shared by every adapter and query in this class; transactions and cursors all go
   * through it.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<AreaInfo> __insertionAdapterOfAreaInfo;

  private final EntityDeletionOrUpdateAdapter<AreaInfo> __deletionAdapterOfAreaInfo;

  private final EntityDeletionOrUpdateAdapter<AreaInfo> __updateAdapterOfAreaInfo;

  public AreaDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Each conflict on a uniqueness constraint deletes the existing row and inserts this one in
    // its place, so inserting a known code overwrites its name.
    this.__insertionAdapterOfAreaInfo = new EntityInsertionAdapter<AreaInfo>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `area` (`areacode`,`areaname`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AreaInfo value) {
        // A null field is bound as SQL NULL rather than passed to bindString.
        if (value.getAreaCode() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getAreaCode());
        }
        if (value.getAreaName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAreaName());
        }
      }
    };
    // A null areacode binds NULL, and `areacode = NULL` matches no row in SQL, so deleting such an
    // entity removes nothing.
    this.__deletionAdapterOfAreaInfo = new EntityDeletionOrUpdateAdapter<AreaInfo>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `area` WHERE `areacode` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AreaInfo value) {
        if (value.getAreaCode() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getAreaCode());
        }
      }
    };
    // Parameter 3 repeats the entity's own areacode, so an update can change only the name. For
    // example, ("A1","North") runs SET areacode='A1', areaname='North' WHERE areacode='A1'; a row
    // whose code differs is not touched.
    this.__updateAdapterOfAreaInfo = new EntityDeletionOrUpdateAdapter<AreaInfo>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `area` SET `areacode` = ?,`areaname` = ? WHERE `areacode` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AreaInfo value) {
        if (value.getAreaCode() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getAreaCode());
        }
        if (value.getAreaName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAreaName());
        }
        if (value.getAreaCode() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAreaCode());
        }
      }
    };
  }

  @Override
  public void insertArea(AreaInfo areaInfo) {
    __db.assertNotSuspendingTransaction();
    // If the adapter throws, endTransaction runs without setTransactionSuccessful and the whole
    // write rolls back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfAreaInfo.insert(areaInfo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAreas(List<AreaInfo> areaInfo) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the one compiled statement for each element of the list inside this single
      // transaction.
      __insertionAdapterOfAreaInfo.insert(areaInfo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteArea(AreaInfo userInfo) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfAreaInfo.handle(userInfo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAreas(List<AreaInfo> userInfos) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Elements with no matching row are skipped without error, and the affected-row count is
      // discarded.
      __deletionAdapterOfAreaInfo.handleMultiple(userInfos);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateArea(AreaInfo userInfo) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfAreaInfo.handle(userInfo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateAreas(List<AreaInfo> userInfos) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfAreaInfo.handleMultiple(userInfos);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Flowable<AreaInfo> findAreaByCode(String code) {
    final String _sql = "SELECT * FROM area WHERE areacode=?";
    // Takes a pooled query holding one argument; it must go back to the pool through release once
    // it is no longer needed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (code == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, code);
    }
    // Watches the `area` table, so each change to it runs call() again and emits the fresh row; a
    // null result (no matching code) emits nothing.
    return RxRoom.createFlowable(__db, false, new String[]{"area"}, new Callable<AreaInfo>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public AreaInfo call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfAreaCode = CursorUtil.getColumnIndexOrThrow(_cursor, "areacode");
          final int _cursorIndexOfAreaName = CursorUtil.getColumnIndexOrThrow(_cursor, "areaname");
          final AreaInfo _result;
          // Only the first row is read; the column indexes come from the cursor by name, and
          // getColumnIndexOrThrow fails if a column is missing.
          if(_cursor.moveToFirst()) {
            final String _tmpAreaCode;
            _tmpAreaCode = _cursor.getString(_cursorIndexOfAreaCode);
            final String _tmpAreaName;
            _tmpAreaName = _cursor.getString(_cursorIndexOfAreaName);
            _result = new AreaInfo(_tmpAreaCode,_tmpAreaName);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  @Override
  public AreaInfo findArea(String code) {
    final String _sql = "SELECT * FROM area WHERE areacode=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (code == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, code);
    }
    // Unlike findAreaByCode, this runs the query at once on the calling thread.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfAreaCode = CursorUtil.getColumnIndexOrThrow(_cursor, "areacode");
      final int _cursorIndexOfAreaName = CursorUtil.getColumnIndexOrThrow(_cursor, "areaname");
      final AreaInfo _result;
      if(_cursor.moveToFirst()) {
        final String _tmpAreaCode;
        _tmpAreaCode = _cursor.getString(_cursorIndexOfAreaCode);
        final String _tmpAreaName;
        _tmpAreaName = _cursor.getString(_cursorIndexOfAreaName);
        _result = new AreaInfo(_tmpAreaCode,_tmpAreaName);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // Released after the cursor closes, so the pooled statement goes back exactly once, even if
      // reading the row throws.
      _statement.release();
    }
  }
}
