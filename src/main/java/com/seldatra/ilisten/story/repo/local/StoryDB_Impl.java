/*
 * Wires the Room database for stories, chapters, goods, story statistics, search history, hot keys
 * and the tb_sch_at key/value table, seven tables in all. createOpenHelper hands a RoomOpenHelper
 * delegate to the platform SQLite helper factory. That delegate creates the tables on a fresh
 * file, drops them for a destructive migration, and checks on open that each existing table
 * matches the expected column and index layout. createInvalidationTracker watches the same seven
 * table names, and clearAllTables empties them in one transaction. The four DAO accessors each
 * build their implementation once per database instance and cache it in a volatile field.
 */
package com.seldatra.ilisten.story.repo.local;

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

import app.db.dao.HotKeyDao;
import app.db.dao.HotKeyDaoImpl;
import app.db.dao.ScheduleDao;
import app.db.dao.ScheduleDaoImpl;
import app.db.dao.SearchHistoryDao;
import app.db.dao.SearchHistoryDaoImpl;
import app.db.dao.StoryDao;
import app.db.dao.StoryDaoImpl;

/**
 * Implements the abstract DAO accessors of StoryDB; the hooks below read mCallbacks and set
 * mDatabase, both inherited from RoomDatabase.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class StoryDB_Impl extends StoryDB {
  // Volatile so that a DAO assigned inside the synchronized block in storyDao() is seen by threads
  // taking the unsynchronized fast path; null until the first call.
  public volatile StoryDao _storyDao;

  // Cached by searchHistoryDao() with the same double-checked pattern as _storyDao; null until
  // first requested.
  public volatile SearchHistoryDao _searchHistoryDao;

  // Cached by hotKeyDao(); volatile for the same visibility reason as _storyDao.
  public volatile HotKeyDao _hotKeyDao;

  // Cached by scheduleDao(); stays null until that accessor runs for the first time.
  public volatile ScheduleDao _scheduleDao;

  @Override
  @NonNull
  public SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration configuration) {
    // Version 11 is the schema version; when the stored version differs, RoomOpenHelper runs the
    // migrations from the configuration, or, if destructive migration is allowed, calls
    // dropAllTables and then createAllTables.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(11) {
      @Override
      public void createAllTables(@NonNull SupportSQLiteDatabase _db) {
        // The DEFAULT clauses here ('S' for kind, 1 for can_dl) must match the default values
        // given for the same columns in onValidateSchema, or validation fails on the next open.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tb_story` (`sty_id` TEXT NOT NULL, `e_id` TEXT, `kind` TEXT NOT NULL DEFAULT 'S', `type` INTEGER NOT NULL, `name` TEXT, `cover` TEXT, `bg_img` TEXT, `writer` TEXT, `author` TEXT, `intro` TEXT, `desc` TEXT, `desc_h5` TEXT, `web_link` TEXT, `editor_note` TEXT, `tags` TEXT, `rank` TEXT, `can_dl` INTEGER NOT NULL DEFAULT 1, `can_reread` INTEGER NOT NULL, `can_follow` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, PRIMARY KEY(`sty_id`))");
        // A composite primary key, so a chp_id only has to be unique within one sty_id; the same
        // chp_id under two stories gives two separate rows.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tb_chapter` (`sty_id` TEXT NOT NULL, `chp_id` TEXT NOT NULL, `chp_type` INTEGER NOT NULL, `index` INTEGER NOT NULL, `e_id` TEXT, `grp_id` TEXT NOT NULL, `name` TEXT, `url` TEXT, `d_url` TEXT, `duration` INTEGER NOT NULL, `file_md5` TEXT, `size` INTEGER NOT NULL, `is_free` INTEGER NOT NULL, `has_lyrics` INTEGER NOT NULL, `dm_count` INTEGER NOT NULL, `extend_json` TEXT, PRIMARY KEY(`sty_id`, `chp_id`))");
        // Non-unique index on the chapter index column; onValidateSchema expects exactly this
        // name, column and ascending order.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_tb_chapter_index` ON `tb_chapter` (`index`)");
        // Every tb_goods column is TEXT, including prices and the discount end time, so any
        // numeric handling happens outside SQL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tb_goods` (`_id` TEXT NOT NULL, `obj_id` TEXT, `type` TEXT, `name` TEXT, `price` TEXT, `org_price` TEXT, `discount_for_not_vip` TEXT, `discount_for_vip` TEXT, `discount_label` TEXT, `discount_end_at` TEXT, `allow_buy` TEXT, PRIMARY KEY(`_id`))");
        // Mirrors the expected index_tb_goods_obj_id entry in onValidateSchema; renaming one
        // without the other breaks validation.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_tb_goods_obj_id` ON `tb_goods` (`obj_id`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tb_story_statis` (`sty_id` TEXT NOT NULL, `c_play_label` TEXT, `c_order_label` TEXT, `c_dmk_label` TEXT, `c_comment` TEXT, `c_fav` TEXT, `c_digg_up` TEXT, `c_digg_down` TEXT, `c_download` TEXT, `updated_at` TEXT, PRIMARY KEY(`sty_id`))");
        // The keyword itself is the primary key, so saving the same keyword again collides with
        // its existing row instead of adding a second one.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tb_search_history` (`_keyword` TEXT NOT NULL, `_updated_at` INTEGER NOT NULL, PRIMARY KEY(`_keyword`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tb_hot_key` (`_hotKey` TEXT NOT NULL, `_hight_light` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, PRIMARY KEY(`_hotKey`))");
        // Both _key and value are NOT NULL, so a null value cannot be stored in this table.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tb_sch_at` (`_key` TEXT NOT NULL, `value` TEXT NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, PRIMARY KEY(`_key`))");
        // room_master_table is not among the seven entity tables and is never dropped or cleared
        // by this class.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Writes the identity hash at the fixed id 42; INSERT OR REPLACE keeps a single row. This
        // string must equal the first hash passed to RoomOpenHelper at the end of the delegate,
        // which RoomOpenHelper compares against the stored row on later opens.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b823a052d996ad6909e40a7b239f6b74')");
      }

      @Override
      public void dropAllTables(@NonNull SupportSQLiteDatabase _db) {
        // Dropping a table also drops its indexes, so the two CREATE INDEX statements need no
        // separate DROP INDEX here.
        _db.execSQL("DROP TABLE IF EXISTS `tb_story`");
        _db.execSQL("DROP TABLE IF EXISTS `tb_chapter`");
        _db.execSQL("DROP TABLE IF EXISTS `tb_goods`");
        _db.execSQL("DROP TABLE IF EXISTS `tb_story_statis`");
        _db.execSQL("DROP TABLE IF EXISTS `tb_search_history`");
        _db.execSQL("DROP TABLE IF EXISTS `tb_hot_key`");
        _db.execSQL("DROP TABLE IF EXISTS `tb_sch_at`");
        // mCallbacks is read once into a local; it is null when the builder registered no
        // callbacks, hence the null check.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            // Callbacks are told about the destructive migration only after all seven tables are
            // gone.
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
        // mDatabase is set and the invalidation tracker is set up on this connection before user
        // callbacks run, so a callback that queries through the database works on an initialised
        // instance.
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
        // Runs before any migration step; it removes Room's FTS sync triggers, which by default
        // belong to FTS tables, and none of the seven tables is declared as one here.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(@NonNull SupportSQLiteDatabase _db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull SupportSQLiteDatabase _db) {
        // Initial capacity 20 equals the number of tb_story columns put below.
        final HashMap<String, TableInfo.Column> _columnsTbStory = new HashMap<String, TableInfo.Column>(20);
        _columnsTbStory.put("sty_id", new TableInfo.Column("sty_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbStory.put("e_id", new TableInfo.Column("e_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The default is the SQL literal with its quotes, "'S'", because it is compared with the
        // default text SQLite reports for the column.
        _columnsTbStory.put("kind", new TableInfo.Column("kind", "TEXT", true, 0, "'S'", TableInfo.CREATED_FROM_ENTITY));
        _columnsTbStory.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbStory.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbStory.put("cover", new TableInfo.Column("cover", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbStory.put("bg_img", new TableInfo.Column("bg_img", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbStory.put("writer", new TableInfo.Column("writer", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbStory.put("author", new TableInfo.Column("author", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbStory.put("intro", new TableInfo.Column("intro", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbStory.put("desc", new TableInfo.Column("desc", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbStory.put("desc_h5", new TableInfo.Column("desc_h5", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbStory.put("web_link", new TableInfo.Column("web_link", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbStory.put("editor_note", new TableInfo.Column("editor_note", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbStory.put("tags", new TableInfo.Column("tags", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbStory.put("rank", new TableInfo.Column("rank", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Unquoted "1" matches the numeric DEFAULT 1 on can_dl in the CREATE statement.
        _columnsTbStory.put("can_dl", new TableInfo.Column("can_dl", "INTEGER", true, 0, "1", TableInfo.CREATED_FROM_ENTITY));
        _columnsTbStory.put("can_reread", new TableInfo.Column("can_reread", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbStory.put("can_follow", new TableInfo.Column("can_follow", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbStory.put("updated_at", new TableInfo.Column("updated_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Empty sets mean tb_story is expected to have no foreign keys and no indexes.
        final HashSet<TableInfo.ForeignKey> _foreignKeysTbStory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTbStory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTbStory = new TableInfo("tb_story", _columnsTbStory, _foreignKeysTbStory, _indicesTbStory);
        final TableInfo _existingTbStory = TableInfo.read(_db, "tb_story");
        // Any difference in column type, nullability, key position or default makes equals false
        // and fails the open with the message below.
        if (!_infoTbStory.equals(_existingTbStory)) {
          return new RoomOpenHelper.ValidationResult(false, "tb_story(com.seldatra.ilisten.story.repo.local.entity.StoryEntity).\n"
                  + " Expected:\n" + _infoTbStory + "\n"
                  + " Found:\n" + _existingTbStory);
        }
        final HashMap<String, TableInfo.Column> _columnsTbChapter = new HashMap<String, TableInfo.Column>(16);
        // Positions 1 and 2 follow the order in PRIMARY KEY(`sty_id`, `chp_id`); reversing the key
        // order in the CREATE statement would make validation fail.
        _columnsTbChapter.put("sty_id", new TableInfo.Column("sty_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbChapter.put("chp_id", new TableInfo.Column("chp_id", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbChapter.put("chp_type", new TableInfo.Column("chp_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbChapter.put("index", new TableInfo.Column("index", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbChapter.put("e_id", new TableInfo.Column("e_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbChapter.put("grp_id", new TableInfo.Column("grp_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbChapter.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbChapter.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbChapter.put("d_url", new TableInfo.Column("d_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbChapter.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbChapter.put("file_md5", new TableInfo.Column("file_md5", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbChapter.put("size", new TableInfo.Column("size", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbChapter.put("is_free", new TableInfo.Column("is_free", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbChapter.put("has_lyrics", new TableInfo.Column("has_lyrics", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbChapter.put("dm_count", new TableInfo.Column("dm_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbChapter.put("extend_json", new TableInfo.Column("extend_json", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTbChapter = new HashSet<TableInfo.ForeignKey>(0);
        // Capacity 1 for the single expected tb_chapter index.
        final HashSet<TableInfo.Index> _indicesTbChapter = new HashSet<TableInfo.Index>(1);
        // Arguments are the index name, unique = false, the indexed columns and their sort orders,
        // mirroring the CREATE INDEX for tb_chapter.
        _indicesTbChapter.add(new TableInfo.Index("index_tb_chapter_index", false, Arrays.asList("index"), Arrays.asList("ASC")));
        final TableInfo _infoTbChapter = new TableInfo("tb_chapter", _columnsTbChapter, _foreignKeysTbChapter, _indicesTbChapter);
        final TableInfo _existingTbChapter = TableInfo.read(_db, "tb_chapter");
        if (!_infoTbChapter.equals(_existingTbChapter)) {
          return new RoomOpenHelper.ValidationResult(false, "tb_chapter(com.seldatra.ilisten.story.repo.local.entity.ChapterEntity).\n"
                  + " Expected:\n" + _infoTbChapter + "\n"
                  + " Found:\n" + _existingTbChapter);
        }
        final HashMap<String, TableInfo.Column> _columnsTbGoods = new HashMap<String, TableInfo.Column>(11);
        // _id is the sole key column (position 1); every other goods column is nullable TEXT.
        _columnsTbGoods.put("_id", new TableInfo.Column("_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbGoods.put("obj_id", new TableInfo.Column("obj_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbGoods.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbGoods.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbGoods.put("price", new TableInfo.Column("price", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbGoods.put("org_price", new TableInfo.Column("org_price", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbGoods.put("discount_for_not_vip", new TableInfo.Column("discount_for_not_vip", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbGoods.put("discount_for_vip", new TableInfo.Column("discount_for_vip", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbGoods.put("discount_label", new TableInfo.Column("discount_label", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbGoods.put("discount_end_at", new TableInfo.Column("discount_end_at", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbGoods.put("allow_buy", new TableInfo.Column("allow_buy", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTbGoods = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTbGoods = new HashSet<TableInfo.Index>(1);
        // Matches the non-unique, ascending index on obj_id created in createAllTables.
        _indicesTbGoods.add(new TableInfo.Index("index_tb_goods_obj_id", false, Arrays.asList("obj_id"), Arrays.asList("ASC")));
        final TableInfo _infoTbGoods = new TableInfo("tb_goods", _columnsTbGoods, _foreignKeysTbGoods, _indicesTbGoods);
        final TableInfo _existingTbGoods = TableInfo.read(_db, "tb_goods");
        if (!_infoTbGoods.equals(_existingTbGoods)) {
          return new RoomOpenHelper.ValidationResult(false, "tb_goods(com.seldatra.ilisten.story.repo.local.entity.GoodsEntity).\n"
                  + " Expected:\n" + _infoTbGoods + "\n"
                  + " Found:\n" + _existingTbGoods);
        }
        final HashMap<String, TableInfo.Column> _columnsTbStoryStatis = new HashMap<String, TableInfo.Column>(10);
        _columnsTbStoryStatis.put("sty_id", new TableInfo.Column("sty_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbStoryStatis.put("c_play_label", new TableInfo.Column("c_play_label", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbStoryStatis.put("c_order_label", new TableInfo.Column("c_order_label", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbStoryStatis.put("c_dmk_label", new TableInfo.Column("c_dmk_label", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbStoryStatis.put("c_comment", new TableInfo.Column("c_comment", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbStoryStatis.put("c_fav", new TableInfo.Column("c_fav", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbStoryStatis.put("c_digg_up", new TableInfo.Column("c_digg_up", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbStoryStatis.put("c_digg_down", new TableInfo.Column("c_digg_down", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbStoryStatis.put("c_download", new TableInfo.Column("c_download", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // updated_at is TEXT in tb_story_statis but INTEGER in tb_story; each expectation must
        // match its own table's CREATE statement.
        _columnsTbStoryStatis.put("updated_at", new TableInfo.Column("updated_at", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTbStoryStatis = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTbStoryStatis = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTbStoryStatis = new TableInfo("tb_story_statis", _columnsTbStoryStatis, _foreignKeysTbStoryStatis, _indicesTbStoryStatis);
        final TableInfo _existingTbStoryStatis = TableInfo.read(_db, "tb_story_statis");
        if (!_infoTbStoryStatis.equals(_existingTbStoryStatis)) {
          return new RoomOpenHelper.ValidationResult(false, "tb_story_statis(com.seldatra.ilisten.story.repo.local.entity.StatisEntity).\n"
                  + " Expected:\n" + _infoTbStoryStatis + "\n"
                  + " Found:\n" + _existingTbStoryStatis);
        }
        final HashMap<String, TableInfo.Column> _columnsTbSearchHistory = new HashMap<String, TableInfo.Column>(2);
        // The keyword is the key at position 1, and _updated_at is a required INTEGER.
        _columnsTbSearchHistory.put("_keyword", new TableInfo.Column("_keyword", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbSearchHistory.put("_updated_at", new TableInfo.Column("_updated_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTbSearchHistory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTbSearchHistory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTbSearchHistory = new TableInfo("tb_search_history", _columnsTbSearchHistory, _foreignKeysTbSearchHistory, _indicesTbSearchHistory);
        final TableInfo _existingTbSearchHistory = TableInfo.read(_db, "tb_search_history");
        if (!_infoTbSearchHistory.equals(_existingTbSearchHistory)) {
          return new RoomOpenHelper.ValidationResult(false, "tb_search_history(com.seldatra.ilisten.story.repo.local.entity.SearchHistoryEntity).\n"
                  + " Expected:\n" + _infoTbSearchHistory + "\n"
                  + " Found:\n" + _existingTbSearchHistory);
        }
        final HashMap<String, TableInfo.Column> _columnsTbHotKey = new HashMap<String, TableInfo.Column>(4);
        _columnsTbHotKey.put("_hotKey", new TableInfo.Column("_hotKey", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // The column name _hight_light is compared exactly as written, so its spelling has to stay
        // identical in the CREATE statement.
        _columnsTbHotKey.put("_hight_light", new TableInfo.Column("_hight_light", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbHotKey.put("created_at", new TableInfo.Column("created_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbHotKey.put("updated_at", new TableInfo.Column("updated_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTbHotKey = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTbHotKey = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTbHotKey = new TableInfo("tb_hot_key", _columnsTbHotKey, _foreignKeysTbHotKey, _indicesTbHotKey);
        final TableInfo _existingTbHotKey = TableInfo.read(_db, "tb_hot_key");
        if (!_infoTbHotKey.equals(_existingTbHotKey)) {
          return new RoomOpenHelper.ValidationResult(false, "tb_hot_key(com.seldatra.ilisten.story.repo.local.entity.HotKeyEntity).\n"
                  + " Expected:\n" + _infoTbHotKey + "\n"
                  + " Found:\n" + _existingTbHotKey);
        }
        final HashMap<String, TableInfo.Column> _columnsTbSchAt = new HashMap<String, TableInfo.Column>(4);
        _columnsTbSchAt.put("_key", new TableInfo.Column("_key", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // value is expected NOT NULL, matching the CREATE statement for tb_sch_at.
        _columnsTbSchAt.put("value", new TableInfo.Column("value", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbSchAt.put("created_at", new TableInfo.Column("created_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbSchAt.put("updated_at", new TableInfo.Column("updated_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTbSchAt = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTbSchAt = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTbSchAt = new TableInfo("tb_sch_at", _columnsTbSchAt, _foreignKeysTbSchAt, _indicesTbSchAt);
        final TableInfo _existingTbSchAt = TableInfo.read(_db, "tb_sch_at");
        if (!_infoTbSchAt.equals(_existingTbSchAt)) {
          return new RoomOpenHelper.ValidationResult(false, "tb_sch_at(com.seldatra.ilisten.story.repo.local.entity.AutoCompleteEntity).\n"
                  + " Expected:\n" + _infoTbSchAt + "\n"
                  + " Found:\n" + _existingTbSchAt);
        }
        // Reached only when all seven tables matched their expected descriptions.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "b823a052d996ad6909e40a7b239f6b74", "e9afeff6845c91de2547df071cd6bde6");
    // Passes the database name from the Room configuration and the open callback; for
    // SupportSQLiteOpenHelper, a null name gives an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory from the configuration picks the concrete helper; the callback runs when the
    // database is first opened through it, not during this method.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  public InvalidationTracker createInvalidationTracker() {
    // No FTS shadow tables and no views are declared, so both maps stay empty.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Observers of any of these seven table names are notified after writes to them;
    // room_master_table is not tracked.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "tb_story","tb_chapter","tb_goods","tb_story_statis","tb_search_history","tb_hot_key","tb_sch_at");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All seven deletes share one transaction, so if one statement throws, endTransaction rolls
      // back the others.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `tb_story`");
      _db.execSQL("DELETE FROM `tb_chapter`");
      _db.execSQL("DELETE FROM `tb_goods`");
      _db.execSQL("DELETE FROM `tb_story_statis`");
      _db.execSQL("DELETE FROM `tb_search_history`");
      _db.execSQL("DELETE FROM `tb_hot_key`");
      _db.execSQL("DELETE FROM `tb_sch_at`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs even after a failed delete; the full WAL checkpoint writes logged pages back to the
      // main file before VACUUM.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction; if the caller still holds an outer one, for
      // example clearAllTables called within runInTransaction, the vacuum is skipped.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the type converter classes its implementation requires, so the
    // builder can check that matching converters were supplied.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(StoryDao.class, StoryDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(SearchHistoryDao.class, SearchHistoryDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(HotKeyDao.class, HotKeyDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(ScheduleDao.class, ScheduleDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migration specs are declared, so the returned set is empty.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // The list is empty, so upgrading from an older version depends on the migrations supplied
    // through the configuration.
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public StoryDao storyDao() {
    // Double-checked locking: if two threads both see null, the one that enters the block first
    // creates the StoryDaoImpl, and the second finds it non-null inside the lock and returns the
    // same instance.
    if (_storyDao != null) {
      return _storyDao;
    } else {
      synchronized(this) {
        if(_storyDao == null) {
          _storyDao = new StoryDaoImpl(this);
        }
        return _storyDao;
      }
    }
  }

  @Override
  public SearchHistoryDao searchHistoryDao() {
    // Same lazy double-checked creation as storyDao(); every call on this database returns one
    // SearchHistoryDaoImpl.
    if (_searchHistoryDao != null) {
      return _searchHistoryDao;
    } else {
      synchronized(this) {
        if(_searchHistoryDao == null) {
          _searchHistoryDao = new SearchHistoryDaoImpl(this);
        }
        return _searchHistoryDao;
      }
    }
  }

  @Override
  public HotKeyDao hotKeyDao() {
    // Builds HotKeyDaoImpl once under the lock on this instance; later calls return the cached
    // field without locking.
    if (_hotKeyDao != null) {
      return _hotKeyDao;
    } else {
      synchronized(this) {
        if(_hotKeyDao == null) {
          _hotKeyDao = new HotKeyDaoImpl(this);
        }
        return _hotKeyDao;
      }
    }
  }

  @Override
  public ScheduleDao scheduleDao() {
    // ScheduleDaoImpl is created on first use only; the inner null check stops a second thread
    // waiting on the lock from replacing it.
    if (_scheduleDao != null) {
      return _scheduleDao;
    } else {
      synchronized(this) {
        if(_scheduleDao == null) {
          _scheduleDao = new ScheduleDaoImpl(this);
        }
        return _scheduleDao;
      }
    }
  }
}
