/*
 * Supplies the concrete Room database for AppDatabase: it builds the SQLite open helper whose
 * callbacks create, drop, open and validate the area table, sets up change tracking for that
 * table, and lazily creates the single AreaDao. On open, RoomOpenHelper compares the identity hash
 * stored in room_master_table with the one passed to it and then runs onValidateSchema; a mismatch
 * in either stops the database from opening.
 */
package com.p.component_data.db.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.p.component_data.db.dao.AreaDao;
import com.p.component_data.db.dao.AreaDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * What Room's annotation processor (2.3.0) generates for AppDatabase, written by hand because no
 * processor runs in this build. Room.databaseBuilder finds it by the name AppDatabase + "_Impl".
 * The identity hash is the one stored in room_master_table; change it together with the schema.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // volatile so the unlocked first read in areaDao sees a fully constructed DAO.
  private volatile AreaDao _areaDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate(1) is the schema version and must equal the version on AppDatabase's @Database
    // annotation; the hash string passed twice at the end of this call and the one in the INSERT
    // below must all stay equal.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // areacode is TEXT NOT NULL and the primary key, matching AreaInfo's @PrimaryKey and
        // @NonNull field.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `area` (`areacode` TEXT NOT NULL, `areaname` TEXT, PRIMARY KEY(`areacode`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single row, so recreating the tables rewrites the stored hash
        // instead of adding a second row.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '219338a0693ea731aee3c4f881375605')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only area is dropped; room_master_table is left for createAllTables to overwrite.
        // Registered callbacks then hear of the destructive migration.
        _db.execSQL("DROP TABLE IF EXISTS `area`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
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
        // The open database is handed to RoomDatabase before the tracker installs its triggers.
        mDatabase = _db;
        // Installs the triggers that record writes to area so observers of that table can be
        // notified.
        internalInitInvalidationTracker(_db);
        // User callbacks run last, after tracking is in place.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsArea = new HashMap<String, TableInfo.Column>(2);
        // Column arguments are name, type, not-null, primary-key position and default: areacode is
        // not null at key position 1, areaname is nullable and outside the key (0).
        _columnsArea.put("areacode", new TableInfo.Column("areacode", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArea.put("areaname", new TableInfo.Column("areaname", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysArea = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesArea = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoArea = new TableInfo("area", _columnsArea, _foreignKeysArea, _indicesArea);
        // Reads the live table and compares its columns, foreign keys and indices; any difference,
        // such as areaname turned NOT NULL, yields a failed result carrying both descriptions.
        final TableInfo _existingArea = TableInfo.read(_db, "area");
        if (! _infoArea.equals(_existingArea)) {
          return new RoomOpenHelper.ValidationResult(false, "area(com.p.component_data.db.dbinfo.AreaInfo).\n"
                  + " Expected:\n" + _infoArea + "\n"
                  + " Found:\n" + _existingArea);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "219338a0693ea731aee3c4f881375605", "219338a0693ea731aee3c4f881375605");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // No shadow tables or views, so the tracker watches only the area table named last.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "area");
  }

  @Override
  public void clearAllTables() {
    // Throws if called on the main thread, since the delete, checkpoint and VACUUM below block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // Deleting inside a transaction makes the wipe all-or-nothing.
      _db.execSQL("DELETE FROM `area`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs even if the delete failed: the full WAL checkpoint writes logged pages back to the
      // main file, then VACUUM shrinks it; SQLite refuses VACUUM inside an open transaction, hence
      // the inTransaction check.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public AreaDao areaDao() {
    // Fast path without locking once the DAO exists; the second null check under the lock keeps
    // two threads from each creating one.
    if (_areaDao != null) {
      return _areaDao;
    } else {
      synchronized(this) {
        if(_areaDao == null) {
          _areaDao = new AreaDao_Impl(this);
        }
        return _areaDao;
      }
    }
  }
}
