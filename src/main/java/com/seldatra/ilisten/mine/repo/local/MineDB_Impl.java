/*
 * Backs MineDB with a SQLite helper for schema version 13. On a new file it creates the account,
 * membership, play-record and cache tables and stores the schema identity. Each open switches on
 * foreign-key enforcement before the tracker and callbacks run. onValidateSchema compares every
 * table with the columns, keys and foreign key expected here, and the first difference makes
 * opening fail. clearAllTables empties all four tables in one transaction without letting the
 * membership table's reference to accounts block the deletes, and each of the four DAOs is built
 * on first request and then shared.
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

import app.content.flow.AccountDao;
import app.content.flow.AccountDaoImpl;
import app.content.flow.CacheDao;
import app.content.flow.CacheDaoImpl;
import app.content.flow.PlayRecordDao;
import app.content.flow.PlayRecordDaoImpl;
import app.content.flow.VipInfoDao;
import app.content.flow.VipInfoDaoImpl;

/**
 * Room's implementation of MineDB (schema version 13). The expected columns of each table match
 * its CREATE statement and the tables that MineDBHelper's migrations leave.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MineDB_Impl extends MineDB {
  // Each of the four DAO fields is set once by its accessor under the lock on this database. The
  // fields are volatile so unlocked reads see either null or the finished object.
  public volatile AccountDao _accountDao;

  public volatile VipInfoDao _vipInfoDao;

  public volatile PlayRecordDao _playRecordDao;

  public volatile CacheDao _cacheDao;

  @Override
  @NonNull
  public SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration configuration) {
    // Delegate(13) is the version that migrations must bring an older file to before
    // onValidateSchema checks it. The first string after the delegate must stay equal to the hash
    // written into room_master_table.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(13) {
      @Override
      public void createAllTables(@NonNull SupportSQLiteDatabase _db) {
        // user_id defaults to 0 and gender to 1 when an insert leaves them out. onValidateSchema
        // expects the same two defaults, so changing one here needs the same change there.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tb_account` (`user_id` INTEGER NOT NULL DEFAULT 0, `user_nick` TEXT, `avatar` TEXT, `province` TEXT, `city` TEXT, `gender` INTEGER NOT NULL DEFAULT 1, `birthday` TEXT, `head_wear` TEXT, PRIMARY KEY(`user_id`))");
        // Keyed by user and membership type, so one account holds one row per vip_type; for
        // example, user 7 with types 1 and 2 is two rows. ON DELETE CASCADE removes an account's
        // rows here when that account is deleted, but only while foreign keys are on.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tb_vip_info` (`user_id` INTEGER NOT NULL, `vip_type` INTEGER NOT NULL, `is_vip` INTEGER NOT NULL DEFAULT 0, `vip_expire_time` TEXT, `is_forever_vip` INTEGER NOT NULL DEFAULT 0, `vip_expire_day` INTEGER NOT NULL DEFAULT 0, `is_subscribe_vip` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`user_id`, `vip_type`), FOREIGN KEY(`user_id`) REFERENCES `tb_account`(`user_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Allows one play record per user, content type and content id. con_item_id is a nullable
        // plain column outside the key, so the table keeps a single row per content, whichever
        // item it points at.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tb_play_record` (`user_id` TEXT NOT NULL, `con_type` TEXT NOT NULL, `con_id` TEXT NOT NULL, `con_item_id` TEXT, `last_pos` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `sync_at` INTEGER NOT NULL, `con_auth` INTEGER, `con_kind` TEXT NOT NULL, `con_name` TEXT, `con_intro` TEXT, `con_cover` TEXT, `con_item_count` INTEGER NOT NULL, `chapter_name` TEXT, `total_time` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`user_id`, `con_type`, `con_id`))");
        // Cache entries are unique by _key, and value is the only nullable column.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tb_cache` (`_key` TEXT NOT NULL, `value` TEXT, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, PRIMARY KEY(`_key`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '3b8ab00019cc99304943ba8a47a44120')");
      }

      @Override
      public void dropAllTables(@NonNull SupportSQLiteDatabase _db) {
        // The child table tb_vip_info is dropped before tb_account, the table it refers to, so
        // dropping the accounts never has to act on membership rows that point at them.
        _db.execSQL("DROP TABLE IF EXISTS `tb_cache`");
        _db.execSQL("DROP TABLE IF EXISTS `tb_play_record`");
        _db.execSQL("DROP TABLE IF EXISTS `tb_vip_info`");
        _db.execSQL("DROP TABLE IF EXISTS `tb_account`");
        // Registered callbacks hear of the destructive reset only after all four tables are gone.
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
        mDatabase = _db;
        // tb_vip_info refers to tb_account, so foreign keys are switched on for every connection.
        _db.execSQL("PRAGMA foreign_keys = ON");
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
        // Each expected column reads as (name, type, not-null, primary-key position, default).
        // Where a default is expected, the stored table must declare the same DEFAULT. For
        // example, a tb_account whose gender lacked DEFAULT 1 would fail here with a message
        // headed tb_account(app.model.Account).
        final HashMap<String, TableInfo.Column> _columnsTbAccount = new HashMap<String, TableInfo.Column>(8);
        _columnsTbAccount.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 1, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsTbAccount.put("user_nick", new TableInfo.Column("user_nick", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbAccount.put("avatar", new TableInfo.Column("avatar", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbAccount.put("province", new TableInfo.Column("province", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbAccount.put("city", new TableInfo.Column("city", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbAccount.put("gender", new TableInfo.Column("gender", "INTEGER", true, 0, "1", TableInfo.CREATED_FROM_ENTITY));
        _columnsTbAccount.put("birthday", new TableInfo.Column("birthday", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbAccount.put("head_wear", new TableInfo.Column("head_wear", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTbAccount = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTbAccount = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTbAccount = new TableInfo("tb_account", _columnsTbAccount, _foreignKeysTbAccount, _indicesTbAccount);
        final TableInfo _existingTbAccount = TableInfo.read(_db, "tb_account");
        if (!_infoTbAccount.equals(_existingTbAccount)) {
          return new RoomOpenHelper.ValidationResult(false, "tb_account(app.model.Account).\n"
                  + " Expected:\n" + _infoTbAccount + "\n"
                  + " Found:\n" + _existingTbAccount);
        }
        // Key positions 1 and 2 mirror PRIMARY KEY(`user_id`, `vip_type`). Swapping that order in
        // the CREATE statement alone would fail this check.
        final HashMap<String, TableInfo.Column> _columnsTbVipInfo = new HashMap<String, TableInfo.Column>(7);
        _columnsTbVipInfo.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbVipInfo.put("vip_type", new TableInfo.Column("vip_type", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbVipInfo.put("is_vip", new TableInfo.Column("is_vip", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsTbVipInfo.put("vip_expire_time", new TableInfo.Column("vip_expire_time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbVipInfo.put("is_forever_vip", new TableInfo.Column("is_forever_vip", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsTbVipInfo.put("vip_expire_day", new TableInfo.Column("vip_expire_day", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsTbVipInfo.put("is_subscribe_vip", new TableInfo.Column("is_subscribe_vip", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        // The expected foreign key reads as (referenced table, on delete, on update, local
        // columns, referenced columns). That is CASCADE on delete, NO ACTION on update, and
        // user_id pointing at tb_account.user_id, matching the CREATE statement.
        final HashSet<TableInfo.ForeignKey> _foreignKeysTbVipInfo = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysTbVipInfo.add(new TableInfo.ForeignKey("tb_account", "CASCADE", "NO ACTION", Arrays.asList("user_id"), Arrays.asList("user_id")));
        final HashSet<TableInfo.Index> _indicesTbVipInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTbVipInfo = new TableInfo("tb_vip_info", _columnsTbVipInfo, _foreignKeysTbVipInfo, _indicesTbVipInfo);
        final TableInfo _existingTbVipInfo = TableInfo.read(_db, "tb_vip_info");
        if (!_infoTbVipInfo.equals(_existingTbVipInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "tb_vip_info(app.model.VipInfoEntity).\n"
                  + " Expected:\n" + _infoTbVipInfo + "\n"
                  + " Found:\n" + _existingTbVipInfo);
        }
        // Has fifteen columns, of which only the three key columns carry positions 1 to 3.
        // con_item_id, con_auth, con_name, con_intro, con_cover and chapter_name may be null.
        final HashMap<String, TableInfo.Column> _columnsTbPlayRecord = new HashMap<String, TableInfo.Column>(15);
        _columnsTbPlayRecord.put("user_id", new TableInfo.Column("user_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbPlayRecord.put("con_type", new TableInfo.Column("con_type", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbPlayRecord.put("con_id", new TableInfo.Column("con_id", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbPlayRecord.put("con_item_id", new TableInfo.Column("con_item_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbPlayRecord.put("last_pos", new TableInfo.Column("last_pos", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbPlayRecord.put("updated_at", new TableInfo.Column("updated_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbPlayRecord.put("sync_at", new TableInfo.Column("sync_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbPlayRecord.put("con_auth", new TableInfo.Column("con_auth", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbPlayRecord.put("con_kind", new TableInfo.Column("con_kind", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbPlayRecord.put("con_name", new TableInfo.Column("con_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbPlayRecord.put("con_intro", new TableInfo.Column("con_intro", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbPlayRecord.put("con_cover", new TableInfo.Column("con_cover", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbPlayRecord.put("con_item_count", new TableInfo.Column("con_item_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbPlayRecord.put("chapter_name", new TableInfo.Column("chapter_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbPlayRecord.put("total_time", new TableInfo.Column("total_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTbPlayRecord = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTbPlayRecord = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTbPlayRecord = new TableInfo("tb_play_record", _columnsTbPlayRecord, _foreignKeysTbPlayRecord, _indicesTbPlayRecord);
        final TableInfo _existingTbPlayRecord = TableInfo.read(_db, "tb_play_record");
        if (!_infoTbPlayRecord.equals(_existingTbPlayRecord)) {
          return new RoomOpenHelper.ValidationResult(false, "tb_play_record(app.model.PlayRecordEntry).\n"
                  + " Expected:\n" + _infoTbPlayRecord + "\n"
                  + " Found:\n" + _existingTbPlayRecord);
        }
        final HashMap<String, TableInfo.Column> _columnsTbCache = new HashMap<String, TableInfo.Column>(4);
        _columnsTbCache.put("_key", new TableInfo.Column("_key", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbCache.put("value", new TableInfo.Column("value", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbCache.put("created_at", new TableInfo.Column("created_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbCache.put("updated_at", new TableInfo.Column("updated_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTbCache = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTbCache = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTbCache = new TableInfo("tb_cache", _columnsTbCache, _foreignKeysTbCache, _indicesTbCache);
        final TableInfo _existingTbCache = TableInfo.read(_db, "tb_cache");
        if (!_infoTbCache.equals(_existingTbCache)) {
          return new RoomOpenHelper.ValidationResult(false, "tb_cache(app.model.CacheEntry).\n"
                  + " Expected:\n" + _infoTbCache + "\n"
                  + " Found:\n" + _existingTbCache);
        }
        // Reached only when all four tables matched.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "3b8ab00019cc99304943ba8a47a44120", "c0a69cc27c13648a0575485732749029");
    // The file name and the helper factory both come from the configuration this database was
    // built with.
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
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // All four tables are watched, with no views or shadow tables, so a write to any of them
    // notifies observers of queries on that table.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "tb_account","tb_vip_info","tb_play_record","tb_cache");
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    // SDK 21 (LOLLIPOP) or later takes the deferred path. On SDK 19, for example, enforcement is
    // switched off for the whole clear instead.
    boolean _supportsDeferForeignKeys = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP;
    try {
      if (!_supportsDeferForeignKeys) {
        // SQLite ignores changes to foreign_keys inside a transaction. That is why enforcement is
        // turned off before beginTransaction and back on only after endTransaction.
        _db.execSQL("PRAGMA foreign_keys = FALSE");
      }
      super.beginTransaction();
      if (_supportsDeferForeignKeys) {
        // Inside the transaction, foreign-key violations are checked only at commit. The deletes
        // may therefore run in any order, as long as no orphan remains at the end.
        _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      }
      // With enforcement on, deleting tb_account first already removes tb_vip_info rows through ON
      // DELETE CASCADE. The explicit delete of tb_vip_info still empties that table on the older
      // path, where enforcement is off.
      _db.execSQL("DELETE FROM `tb_account`");
      _db.execSQL("DELETE FROM `tb_vip_info`");
      _db.execSQL("DELETE FROM `tb_play_record`");
      _db.execSQL("DELETE FROM `tb_cache`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Enforcement is restored inside finally, so it comes back on even if a delete throws.
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = TRUE");
      }
      // A full WAL checkpoint runs first, then VACUUM. SQLite refuses VACUUM inside an open
      // transaction, so it runs only when the caller holds none.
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
    // Has one entry per DAO interface, naming the converters its implementation needs. Room checks
    // these against the converters supplied when the database is built.
    _typeConvertersMap.put(AccountDao.class, AccountDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(VipInfoDao.class, VipInfoDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(PlayRecordDao.class, PlayRecordDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(CacheDao.class, CacheDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migrations are declared, so this set and the list below are empty.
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
  public AccountDao accountDao() {
    // Uses double-checked creation, the same in all four accessors. If threads A and B both see
    // null, A builds AccountDaoImpl under the lock, and B then finds the field set and returns the
    // same instance.
    if (_accountDao != null) {
      return _accountDao;
    } else {
      synchronized(this) {
        if(_accountDao == null) {
          _accountDao = new AccountDaoImpl(this);
        }
        return _accountDao;
      }
    }
  }

  @Override
  public VipInfoDao vipInfoDao() {
    if (_vipInfoDao != null) {
      return _vipInfoDao;
    } else {
      synchronized(this) {
        if(_vipInfoDao == null) {
          _vipInfoDao = new VipInfoDaoImpl(this);
        }
        return _vipInfoDao;
      }
    }
  }

  @Override
  public PlayRecordDao playRecordDao() {
    if (_playRecordDao != null) {
      return _playRecordDao;
    } else {
      synchronized(this) {
        if(_playRecordDao == null) {
          _playRecordDao = new PlayRecordDaoImpl(this);
        }
        return _playRecordDao;
      }
    }
  }

  @Override
  public CacheDao cacheDao() {
    // Follows the same pattern: the first call creates CacheDaoImpl bound to this database, and
    // later calls return it without taking the lock.
    if (_cacheDao != null) {
      return _cacheDao;
    } else {
      synchronized(this) {
        if(_cacheDao == null) {
          _cacheDao = new CacheDaoImpl(this);
        }
        return _cacheDao;
      }
    }
  }

}
