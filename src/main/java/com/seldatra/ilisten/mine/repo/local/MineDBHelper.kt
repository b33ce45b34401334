/*
 * Gives the app one shared Room database stored in mine.db, plus a separate in-memory database for
 * play progress. The file database is built lazily on the first getDatabase call, and every DAO
 * getter goes through that call, so all callers share one instance. Each registered Migration
 * covers a jump between two schema versions from 1 through 13. Several of them rebuild a table:
 * rename it, create the new shape, copy rows across, then drop the old copy. Shared helpers do
 * this for the VIP table.
 */
package com.seldatra.ilisten.mine.repo.local

import androidx.room.Room
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

import app.logging.Logger2
import app.content.flow.AccountDao
import app.content.flow.CacheDao
import app.content.flow.PlayProgressDao
import app.content.flow.PlayRecordDao
import app.content.flow.VipInfoDao

import com.seldatra.android.AppConfig
import com.seldatra.ilisten.mine.record.SyncRecordManager

object MineDBHelper {

    private const val DB_NAME = "mine.db"

    /**
     * Kotlin's default lazy is synchronized, so the builder runs once even when the first calls
     * come at the same time. The lambda uses migration vals declared further down, and this works
     * only because it runs after the object's initializer has set them; an eager initializer here
     * would read them as null. From a given start version, Room uses the registered migration that
     * reaches the highest version, and with no fallback set, opening fails if no path exists.
     */
    private val dbLazy: Lazy<MineDB> = lazy {
        Room.databaseBuilder(
            AppConfig.application,
            MineDB::class.java,
            DB_NAME
        )
            .addMigrations(migration1To2)
            .addMigrations(migration2To3)
            .addMigrations(migration3To4)
            .addMigrations(migration4To5)
            .addMigrations(migration5To6)
            .addMigrations(migration6To7)
            .addMigrations(migration5To8)
            .addMigrations(migration6To8)
            .addMigrations(migration7To8)
            .addMigrations(migration8To9)
            .addMigrations(migration9To10)
            .addMigrations(migration10To11)
            .addMigrations(migration11To12)
            .addMigrations(migration12To13)
            .build()
    }

    /**
     * The first call builds the database object, and Room opens the file and runs any pending
     * migrations on first real use.
     */
    fun getDatabase(): MineDB {
        return dbLazy.value
    }

    fun getAccountDao(): AccountDao {
        return getDatabase().accountDao()
    }

    fun getCacheDao(): CacheDao {
        return getDatabase().cacheDao()
    }

    fun getPlayRecordDao(): PlayRecordDao {
        return getDatabase().playRecordDao()
    }

    fun getVipInfoDao(): VipInfoDao {
        return getDatabase().vipInfoDao()
    }

    // Names the callers use for this helper and its DAO getters.
    val instance: MineDBHelper get() = this

    /**
     * These are aliases for the get* methods, so both names return DAOs from the same lazily built
     * database.
     */
    fun accountDao(): AccountDao = getAccountDao()

    fun cacheDao(): CacheDao = getCacheDao()

    fun playRecordDao(): PlayRecordDao = getPlayRecordDao()

    /**
     * Unlike the file database, this is built eagerly when the object is first initialized, and
     * its rows live only in process memory, so they are lost when the process ends.
     */
    private val inMemoryDb = Room.inMemoryDatabaseBuilder(
        AppConfig.application,
        MineDBInMemory::class.java
    ).build()

    fun getInMemoryDao(): PlayProgressDao = inMemoryDb.playProgressDao()

    /**
     * Existing play records get sync_at -1. The new video table is keyed on user and video, so it
     * holds at most one row per pair whatever the chapter.
     */
    private val migration1To2 = object : Migration(1, 2) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // 建表：视频播放进度
            database.execSQL("ALTER TABLE tb_play_record ADD COLUMN sync_at INTEGER NOT NULL DEFAULT -1")
            database.execSQL("CREATE TABLE IF NOT EXISTS `tb_video_play_record` (`user_id` TEXT NOT NULL, `video_id` TEXT NOT NULL, `chapter_id` TEXT NOT NULL, `last_pos` INTEGER NOT NULL DEFAULT 0, `updated_at` INTEGER NOT NULL DEFAULT 0, `sync_at` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`user_id`, `video_id`))")
        }
    }

    private val migration2To3 = object : Migration(2, 3) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Existing accounts get 0 here, while vip_status_desc below starts as NULL.
            database.execSQL("ALTER TABLE tb_account ADD COLUMN is_forever_vip INTEGER NOT NULL DEFAULT 0")
            database.execSQL("ALTER TABLE tb_account ADD COLUMN vip_status_desc TEXT")
        }
    }

    /**
     * Adds video favorites, one row per user and video pair.
     */
    private val migration3To4 = object : Migration(3, 4) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // 建表：视频收藏
            database.execSQL("CREATE TABLE IF NOT EXISTS `tb_video_favorite` (`user_id` TEXT NOT NULL, `video_id` TEXT NOT NULL , `updated_at` INTEGER NOT NULL DEFAULT 0 ,PRIMARY KEY(`user_id`, `video_id`))")
        }
    }

    private val migration4To5 = object : Migration(4, 5) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE tb_account  ADD COLUMN is_ever_vip INTEGER NOT NULL DEFAULT 0")
        }
    }

    /**
     * Rebuilds the account table by rename, create, copy and drop, moving its VIP fields into
     * tb_vip_info. Only user_id, user_nick and avatar carry over, so province, city and birthday
     * start NULL, gender starts at 1, and is_ever_vip and vip_status_desc are not kept.
     */
    private val migration5To6 = object : Migration(5, 6) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // rename
            database.execSQL("ALTER TABLE tb_account RENAME TO tb_account_old")
            // create
            database.execSQL("CREATE TABLE IF NOT EXISTS `tb_account` (`user_id` INTEGER NOT NULL DEFAULT 0 PRIMARY KEY, `user_nick` TEXT, `avatar` TEXT, `province` TEXT, `city` TEXT, `gender` INTEGER NOT NULL DEFAULT 1, `birthday` TEXT)")
            database.execSQL("CREATE TABLE IF NOT EXISTS `tb_vip_info` (`vip_type` INTEGER NOT NULL, `user_id` INTEGER NOT NULL,`is_vip` INTEGER NOT NULL DEFAULT 0,`vip_expire_time` Text,`is_forever_vip` INTEGER NOT NULL DEFAULT 0,`vip_expire_day` INTEGER NOT NULL DEFAULT 0,`is_subscribe_vip` INTEGER NOT NULL DEFAULT 0,PRIMARY KEY(`vip_type`, `user_id`),FOREIGN KEY ('user_id') REFERENCES 'tb_account'('user_id') ON UPDATE NO ACTION ON DELETE CASCADE)")
            // data move
            database.execSQL("INSERT INTO tb_account (`user_id`, `user_nick`, `avatar`) SELECT `user_id`, `user_nick`, `avatar` FROM tb_account_old")
            // Accounts are copied first, so each VIP row's user_id already exists in tb_account.
            // Each old account yields two VIP rows: user 42 gives (1, 42, is_vip, vip_valid_date,
            // is_forever_vip) and a type 2 row built from defaults, (2, 42, 0, NULL, 0, 0, 0).
            database.execSQL("INSERT INTO tb_vip_info (`vip_type`, `user_id`, `is_vip`, `vip_expire_time`, `is_forever_vip`) SELECT 1,`user_id`,`is_vip`,`vip_valid_date`,`is_forever_vip` FROM tb_account_old")
            database.execSQL("INSERT INTO tb_vip_info (`vip_type`, `user_id`) SELECT 2,`user_id` FROM tb_account_old")
            // drop
            database.execSQL("DROP TABLE tb_account_old")
        }
    }

    /**
     * Rebuilds tb_vip_info with the same columns. The copy skips vip_expire_day and
     * is_subscribe_vip, so both reset to 0.
     */
    private val migration6To7 = object : Migration(6, 7) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // rename
            database.execSQL("ALTER TABLE tb_vip_info RENAME TO tb_vip_info_old")
            // create
            database.execSQL("CREATE TABLE IF NOT EXISTS `tb_vip_info` (`vip_type` INTEGER NOT NULL, `user_id` INTEGER NOT NULL,`is_vip` INTEGER NOT NULL DEFAULT 0,`vip_expire_time` Text,`is_forever_vip` INTEGER NOT NULL DEFAULT 0,`vip_expire_day` INTEGER NOT NULL DEFAULT 0,`is_subscribe_vip` INTEGER NOT NULL DEFAULT 0,PRIMARY KEY(`vip_type`, `user_id`),FOREIGN KEY ('user_id') REFERENCES 'tb_account'('user_id') ON UPDATE NO ACTION ON DELETE CASCADE)")
            database.execSQL("INSERT INTO tb_vip_info (`vip_type`, `user_id`, `is_vip`, `vip_expire_time`, `is_forever_vip`) SELECT `vip_type`,`user_id`,`is_vip`,`vip_expire_time`,`is_forever_vip` FROM tb_vip_info_old")
            // drop
            database.execSQL("DROP TABLE tb_vip_info_old")
        }
    }

    /**
     * Takes the same steps as migration5To6 in one jump, but the VIP table comes from
     * createVipInfoTable, which lists user_id first and keys on (user_id, vip_type). Because Room
     * prefers the migration that reaches furthest, a version 5 database takes this path rather
     * than going 5 to 6 to 7.
     */
    private val migration5To8 = object : Migration(5, 8) {
        override fun migrate(db: SupportSQLiteDatabase) {
            Logger2.error("XXX", "mine, MIGRATION_5_8")
            // rename
            db.execSQL("ALTER TABLE tb_account RENAME TO tb_account_old")
            // create
            db.execSQL("CREATE TABLE IF NOT EXISTS `tb_account` (`user_id` INTEGER NOT NULL DEFAULT 0 PRIMARY KEY, `user_nick` TEXT, `avatar` TEXT, `province` TEXT, `city` TEXT, `gender` INTEGER NOT NULL DEFAULT 1, `birthday` TEXT)")
            createVipInfoTable(db)
            // data move
            db.execSQL("INSERT INTO tb_account (`user_id`, `user_nick`, `avatar`) SELECT `user_id`, `user_nick`, `avatar` FROM tb_account_old")
            db.execSQL("INSERT INTO tb_vip_info (`vip_type`, `user_id`, `is_vip`, `vip_expire_time`, `is_forever_vip`) SELECT 1,`user_id`,`is_vip`,`vip_valid_date`,`is_forever_vip` FROM tb_account_old")
            db.execSQL("INSERT INTO tb_vip_info (`vip_type`, `user_id`) SELECT 2,`user_id` FROM tb_account_old")
            // drop
            db.execSQL("DROP TABLE tb_account_old")
        }
    }

    /**
     * A version 6 or 7 database goes straight to 8 through the shared rebuild helper.
     */
    private val migration6To8 = object : Migration(6, 8) {
        override fun migrate(db: SupportSQLiteDatabase) {
            Logger2.error("XXX", "mine, MIGRATION_6_8")
            rebuildVipInfoTable(db)
        }
    }

    private val migration7To8 = object : Migration(7, 8) {
        override fun migrate(db: SupportSQLiteDatabase) {
            Logger2.error("XXX", "mine, MIGRATION_7_8")
            rebuildVipInfoTable(db)
        }
    }

    /**
     * Rebuilds tb_play_record into the generic con_* shape, with con_type added to the primary
     * key. The video progress table is then dropped, and its rows are not copied anywhere.
     */
    private val migration8To9 = object : Migration(8, 9) {
        override fun migrate(database: SupportSQLiteDatabase) {
            Logger2.error("XXX", "mine, MIGRATION_8_9")

            // tb_play_record
            database.execSQL("ALTER TABLE tb_play_record RENAME TO tb_play_record_tmp")
            // Old rows map story_id to con_id and chapter_id to con_item_id, with con_type 'A',
            // con_kind 'unknown' and con_item_count '0', which the INTEGER column's affinity
            // stores as 0. The columns con_auth, con_name, con_intro and con_cover start as NULL.
            database.execSQL("CREATE TABLE IF NOT EXISTS `tb_play_record` (`user_id` TEXT NOT NULL, `con_type` TEXT NOT NULL, `con_id` TEXT NOT NULL, `con_item_id` TEXT, `last_pos` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `sync_at` INTEGER NOT NULL, `con_auth` INTEGER, `con_kind` TEXT NOT NULL, `con_name` TEXT, `con_intro` TEXT, `con_cover` TEXT, `con_item_count` INTEGER NOT NULL, PRIMARY KEY(`user_id`, `con_type`, `con_id`))")
            // insert: con_id(story_id), con_item_id(chapter_id)
            database.execSQL("INSERT INTO tb_play_record (`user_id`,`con_type`,`con_id`,`con_item_id`,`last_pos`,`updated_at`,`sync_at`,`con_kind`,`con_item_count`) SELECT `user_id`,'A',`story_id`,`chapter_id`,`last_pos`,`updated_at`,`sync_at`,'unknown','0' FROM tb_play_record_tmp")
            //  drop: tb_play_record_tmp
            database.execSQL("DROP TABLE tb_play_record_tmp")
            // tb_video_play_record
            database.execSQL("DROP TABLE tb_video_play_record")

            // Steps 8 to 9, 9 to 10 and 10 to 11 each call this once, so an upgrade from 8 to 11
            // calls it three times.
            SyncRecordManager.clearSyncTime()
        }
    }

    private val migration9To10 = object : Migration(9, 10) {
        override fun migrate(database: SupportSQLiteDatabase) {
            Logger2.error("XXX", "mine, MIGRATION_9_10")

            database.execSQL("ALTER TABLE tb_play_record ADD COLUMN chapter_name TEXT")

            SyncRecordManager.clearSyncTime()
        }
    }

    private val migration10To11 = object : Migration(10, 11) {
        override fun migrate(database: SupportSQLiteDatabase) {
            Logger2.error("XXX", "mine, MIGRATION_10_11")

            database.execSQL("ALTER TABLE tb_play_record ADD COLUMN total_time INTEGER NOT NULL DEFAULT 0")

            SyncRecordManager.clearSyncTime()
        }
    }

    /**
     * Both tables must exist at version 11, because DROP TABLE without IF EXISTS raises an error
     * on a missing table and aborts the upgrade. Their rows are not kept.
     */
    private val migration11To12 = object : Migration(11, 12) {
        override fun migrate(database: SupportSQLiteDatabase) {
            Logger2.error("XXX", "mine, MIGRATION_11_12")

            // tb_favorite
            database.execSQL("DROP TABLE tb_favorite")

            // tb_video_favorite
            database.execSQL("DROP TABLE tb_video_favorite")
        }
    }

    private val migration12To13 = object : Migration(12, 13) {
        override fun migrate(database: SupportSQLiteDatabase) {
            Logger2.error("XXX", "mine, MIGRATION_12_13")

            // head_wear is nullable, so existing accounts get NULL.
            database.execSQL("ALTER TABLE tb_account  ADD COLUMN head_wear TEXT")
        }
    }

    /**
     * IF NOT EXISTS leaves any existing table untouched, so callers must rename the old table
     * first. When SQLite enforces foreign keys, ON DELETE CASCADE means that deleting account 42
     * also removes its VIP rows.
     */
    private fun createVipInfoTable(db: SupportSQLiteDatabase) {
        db.execSQL(
            "CREATE TABLE IF NOT EXISTS `tb_vip_info` (`user_id` INTEGER NOT NULL, " +
                    "`vip_type` INTEGER NOT NULL, " +
                    "`is_vip` INTEGER NOT NULL DEFAULT 0, " +
                    "`vip_expire_time` TEXT, " +
                    "`is_forever_vip` INTEGER NOT NULL DEFAULT 0, " +
                    "`vip_expire_day` INTEGER NOT NULL DEFAULT 0, " +
                    "`is_subscribe_vip` INTEGER NOT NULL DEFAULT 0, " +
                    "PRIMARY KEY(`user_id`, `vip_type`), " +
                    "FOREIGN KEY(`user_id`) REFERENCES `tb_account`(`user_id`) ON UPDATE NO ACTION ON DELETE CASCADE )"
        )
    }

    /**
     * The order matters: the rename frees the tb_vip_info name for the create, and the old table
     * is dropped only after its rows are copied. vip_expire_day and is_subscribe_vip are not
     * copied, so both reset to 0 in every row.
     */
    private fun rebuildVipInfoTable(db: SupportSQLiteDatabase) {
        // rename
        db.execSQL("ALTER TABLE tb_vip_info RENAME TO tb_vip_info_old")
        // create
        createVipInfoTable(db)
        // data move
        db.execSQL("INSERT INTO tb_vip_info (`user_id`, `vip_type`, `is_vip`, `vip_expire_time`, `is_forever_vip`) SELECT `user_id`,`vip_type`,`is_vip`,`vip_expire_time`,`is_forever_vip` FROM tb_vip_info_old")
        // drop
        db.execSQL("DROP TABLE tb_vip_info_old")
    }
}
