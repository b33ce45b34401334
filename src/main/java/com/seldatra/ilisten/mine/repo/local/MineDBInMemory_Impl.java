/*
 * Backs MineDBInMemory with a SQLite helper. On first open it creates the play-progress and
 * favourite tables and records the schema identity in room_master_table, then checks each table
 * against the columns expected here. createOpenHelper wires the create, drop, open and validation
 * steps into a RoomOpenHelper. createInvalidationTracker names the two tables whose changes reach
 * observers, and clearAllTables empties both. The single PlayProgressDao is built on first request
 * and shared by later callers, and getRequiredTypeConverters reports which converters it needs.
 */
package com.seldatra.ilisten.mine.repo.local;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.content.flow.PlayProgressDao;
import app.content.flow.PlaybackProgressDaoImpl;

/**
 * Room's implementation of MineDBInMemory (schema version 1); it is never migrated, since it
 * lives only as long as the process.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MineDBInMemory_Impl extends MineDBInMemory {
  // Set once by playProgressDao under the lock on this database. It is volatile so a thread
  // reading it without the lock sees either null or the finished DAO.
  public volatile PlayProgressDao _playProgressDao;

  @Override
  @NonNull
  public SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration configuration) {
    // Delegate(1) ties the helper to schema version 1. The first string after the delegate must
    // stay equal to the hash that createAllTables writes into room_master_table, because the
    // helper compares the stored hash with it when opening.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull SupportSQLiteDatabase _db) {
        // Allows one row per user, content type, content id and item. The order inside PRIMARY KEY
        // fixes the key positions 1 to 4 that onValidateSchema expects, and has_ply_cpl is the
        // only nullable column.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tb_play_progress` (`user_id` TEXT NOT NULL, `con_type` TEXT NOT NULL, `con_id` TEXT NOT NULL, `con_item_id` TEXT NOT NULL, `last_pos` INTEGER NOT NULL, `dur` INTEGER NOT NULL, `has_ply_cpl` INTEGER, PRIMARY KEY(`user_id`, `con_type`, `con_id`, `con_item_id`))");
        // At most one favourite row can exist for each user, content id and content type, taken in
        // that key order.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tb_favorite` (`user_id` TEXT NOT NULL, `con_id` TEXT NOT NULL, `con_type` TEXT NOT NULL, `opt` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, PRIMARY KEY(`user_id`, `con_id`, `con_type`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 holds the identity hash. If this value and the hash argument given to
        // RoomOpenHelper drift apart, opening reports a schema mismatch.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '3016e43bf870ea146cc37cbe8b393e64')");
      }

      @Override
      public void dropAllTables(@NonNull SupportSQLiteDatabase _db) {
        // Neither table refers to the other, so the drop order has no effect here. Listeners hear
        // of the reset only after both tables are gone.
        _db.execSQL("DROP TABLE IF EXISTS `tb_favorite`");
        _db.execSQL("DROP TABLE IF EXISTS `tb_play_progress`");
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull SupportSQLiteDatabase _db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull SupportSQLiteDatabase _db) {
        // The connection is stored before the invalidation tracker is set up and before user
        // callbacks run, so both can already use it.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(@NonNull SupportSQLiteDatabase _db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull SupportSQLiteDatabase _db) {
        // Each expected column reads as (name, type, not-null, primary-key position, default),
        // where position 0 means the column is not part of the key. TableInfo.read loads the
        // stored table and equals compares the two. The first mismatch returns a failed result
        // showing both, for example if a stored has_ply_cpl were NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsTbPlayProgress = new HashMap<String, TableInfo.Column>(7);
        _columnsTbPlayProgress.put("user_id", new TableInfo.Column("user_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbPlayProgress.put("con_type", new TableInfo.Column("con_type", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbPlayProgress.put("con_id", new TableInfo.Column("con_id", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbPlayProgress.put("con_item_id", new TableInfo.Column("con_item_id", "TEXT", true, 4, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbPlayProgress.put("last_pos", new TableInfo.Column("last_pos", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbPlayProgress.put("dur", new TableInfo.Column("dur", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbPlayProgress.put("has_ply_cpl", new TableInfo.Column("has_ply_cpl", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTbPlayProgress = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTbPlayProgress = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTbPlayProgress = new TableInfo("tb_play_progress", _columnsTbPlayProgress, _foreignKeysTbPlayProgress, _indicesTbPlayProgress);
        final TableInfo _existingTbPlayProgress = TableInfo.read(_db, "tb_play_progress");
        if (!_infoTbPlayProgress.equals(_existingTbPlayProgress)) {
          return new RoomOpenHelper.ValidationResult(false, "tb_play_progress(app.model.PlayProgressEntry).\n"
                  + " Expected:\n" + _infoTbPlayProgress + "\n"
                  + " Found:\n" + _existingTbPlayProgress);
        }
        // tb_favorite is checked only after tb_play_progress has passed, so a failure message
        // names at most one table.
        final HashMap<String, TableInfo.Column> _columnsTbFavorite = new HashMap<String, TableInfo.Column>(5);
        _columnsTbFavorite.put("user_id", new TableInfo.Column("user_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbFavorite.put("con_id", new TableInfo.Column("con_id", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbFavorite.put("con_type", new TableInfo.Column("con_type", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbFavorite.put("opt", new TableInfo.Column("opt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbFavorite.put("updated_at", new TableInfo.Column("updated_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTbFavorite = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTbFavorite = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTbFavorite = new TableInfo("tb_favorite", _columnsTbFavorite, _foreignKeysTbFavorite, _indicesTbFavorite);
        final TableInfo _existingTbFavorite = TableInfo.read(_db, "tb_favorite");
        if (!_infoTbFavorite.equals(_existingTbFavorite)) {
          return new RoomOpenHelper.ValidationResult(false, "tb_favorite(app.model.FavoriteEntry).\n"
                  + " Expected:\n" + _infoTbFavorite + "\n"
                  + " Found:\n" + _existingTbFavorite);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "3016e43bf870ea146cc37cbe8b393e64", "37c07672fd929092a4a651e2877037c6");
    // The helper opens a file under configuration.name, or an in-memory database when that name is
    // null.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  public InvalidationTracker createInvalidationTracker() {
    // There are no shadow tables or views, so only the two base tables are tracked. A write to
    // either one wakes observers of queries on that table.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "tb_play_progress","tb_favorite");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread unless the configuration allows main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both deletes share one transaction, so a failure leaves neither table half cleared.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `tb_play_progress`");
      _db.execSQL("DELETE FROM `tb_favorite`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint writes pending pages back. VACUUM then
      // compacts the file, but only when no outer transaction is still open, since SQLite refuses
      // VACUUM inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Maps the DAO interface to the converter classes its implementation needs, so Room can check,
    // when the database is built, that each one was supplied.
    _typeConvertersMap.put(PlayProgressDao.class, PlaybackProgressDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migrations or specs are declared, so this set and the list below are both empty.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public PlayProgressDao playProgressDao() {
    // Uses double-checked creation. The unlocked read serves every call after the first, and the
    // second check inside the lock stops two threads that both saw null from building two DAOs.
    // For example, if threads A and B both see null, A builds PlaybackProgressDaoImpl, and B then
    // finds the field set and returns A's instance.
    if (_playProgressDao != null) {
      return _playProgressDao;
    } else {
      synchronized(this) {
        if(_playProgressDao == null) {
          _playProgressDao = new PlaybackProgressDaoImpl(this);
        }
        return _playProgressDao;
      }
    }
  }

}
