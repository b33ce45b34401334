/*
 * Owns the single Room database story.db, built from the application context in AppConfig, with
 * migrations registered that carry a stored schema from version 1 onward. The DAO properties are
 * getters that ask that one database for a DAO on each read. Most migrations add a column or a
 * table. The 4→6 and 5→6 paths rebuild tb_goods by rename, create, copy and drop, and the 10→11
 * step drops the four content tables and recreates them empty. tableExists inspects sqlite_master
 * so that the 5→6 migration changes only what the stored schema lacks.
 */
package com.seldatra.ilisten.story.repo.local

import app.logging.Logger2

import android.database.Cursor

import androidx.room.Room
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

import com.seldatra.android.AppConfig

import app.db.dao.HotKeyDao
import app.db.dao.ScheduleDao
import app.db.dao.SearchHistoryDao
import app.db.dao.StoryDao

/**
 * As a Kotlin object it initializes on first access, which builds the database. Room opens the
 * file and runs any needed migrations only when a DAO first touches it.
 */
object StoryDBHelper {
    const val DB_NAME = "story.db"

    /**
     * Computed on each read rather than stored, so callers always go through the single database
     * instance declared below.
     */
    val storyDao: ScheduleDao get() {
        return database.scheduleDao()
    }

    val chapterDao: HotKeyDao get() {
        return database.hotKeyDao()
    }

    val statisDao: SearchHistoryDao get() {
        return database.searchHistoryDao()
    }

    val keyValueDao: StoryDao get() {
        return database.storyDao()
    }

    /**
     * SQLite needs a default to add a NOT NULL column to a table that already has rows, so every
     * existing story row gets -1.
     */
    val MIGRATION_1_2: Migration = object : Migration(1, 2) {
        @Synchronized
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE tb_story ADD COLUMN can_follow INTEGER NOT NULL DEFAULT -1")
        }
    }

    val MIGRATION_2_3: Migration = object : Migration(2, 3) {
        @Synchronized
        override fun migrate(database: SupportSQLiteDatabase) {
            // Both price columns are filled with 0 for existing goods rows.
            database.execSQL("ALTER TABLE tb_goods ADD COLUMN goods_notvip_discount_price INTEGER NOT NULL DEFAULT 0")
            database.execSQL("ALTER TABLE tb_goods ADD COLUMN goods_vip_discount_price INTEGER NOT NULL DEFAULT 0")
        }
    }

    val MIGRATION_3_4: Migration = object : Migration(3, 4) {
        @Synchronized
        override fun migrate(database: SupportSQLiteDatabase) {
            // Existing goods rows get allow_buy = 1.
            database.execSQL("ALTER TABLE tb_goods ADD COLUMN allow_buy INTEGER NOT NULL DEFAULT 1")
        }
    }

    /**
     * This step is registered alongside MIGRATION_5_6_FIX, so a version-4 file goes straight to 6
     * through it while a version-5 file takes the other step. SQLite's ALTER TABLE cannot change
     * existing column definitions, so tb_goods is rebuilt: rename, create with the target schema,
     * copy, then drop. INSERT OR REPLACE keeps the last copied row when two rows share an id.
     */
    val MIGRATION_4_6: Migration = object : Migration(4, 6) {
        override fun migrate(database: SupportSQLiteDatabase) {
            Logger2.error("XXX", "story, MIGRATION_4_6")
            // 将表 tb_goods 重命名
            database.execSQL("ALTER TABLE `tb_goods` RENAME TO `tb_goods_tmp`")

            // 使用最新的信息创建 tb_goods
            database.execSQL("CREATE TABLE IF NOT EXISTS `tb_goods` (`id` INTEGER NOT NULL, `obj_id` TEXT NOT NULL, `type` TEXT, `name` TEXT, `price` INTEGER NOT NULL, `org_price` INTEGER NOT NULL, `goods_notvip_discount_price` INTEGER NOT NULL, `goods_vip_discount_price` INTEGER NOT NULL, `allow_buy` INTEGER NOT NULL, PRIMARY KEY(`id`))")
            database.execSQL("CREATE INDEX IF NOT EXISTS `index_tb_goods_obj_id` ON `tb_goods` (`obj_id`) ")

            // 拷贝数据
            database.execSQL("INSERT OR REPLACE INTO `tb_goods` (`id`,`obj_id`,`type`,`name`,`price`,`org_price`,`goods_notvip_discount_price`,`goods_vip_discount_price`,`allow_buy`) SELECT `id`,`obj_id`,`type`,`name`,`price`,`org_price`,`goods_notvip_discount_price`,`goods_vip_discount_price`,`allow_buy` FROM tb_goods_tmp")

            // 删除临时表
            database.execSQL("DROP TABLE IF EXISTS `tb_goods_tmp`")

            // Existing story rows get content_type 'story'.
            database.execSQL("ALTER TABLE tb_story ADD COLUMN content_type TEXT NOT NULL DEFAULT 'story'")
        }
    }

    /**
     * Changes only what the stored schema lacks, so it can run on files in differing states.
     * tb_goods is rebuilt only when its CREATE text lacks "`obj_id` TEXT", and content_type is
     * added only when tb_story's text doesn't name it. Any error is logged and swallowed, so this
     * step itself never fails the open; a remaining mismatch is left to Room's schema check
     * afterward.
     */
    val MIGRATION_5_6_FIX: Migration = object : Migration(5, 6) {
        override fun migrate(database: SupportSQLiteDatabase) {
            Logger2.error("XXX", "story, MIGRATION_5_6_FIX_4_5")
            try {
                if (tableExists(database, "tb_goods")) {
                    // The condition is a substring match on the stored CREATE statement, so a
                    // definition such as "`obj_id` TEXT NOT NULL" also counts as present.
                    if (!tableExists(database, "tb_goods", "`obj_id` TEXT")) {
                        // 将表 tb_goods 重命名
                        database.execSQL("ALTER TABLE `tb_goods` RENAME TO `tb_goods_tmp`")

                        // 使用最新的信息创建 tb_goods
                        database.execSQL("CREATE TABLE IF NOT EXISTS `tb_goods` (`id` INTEGER NOT NULL, `obj_id` TEXT NOT NULL, `type` TEXT, `name` TEXT, `price` INTEGER NOT NULL, `org_price` INTEGER NOT NULL, `goods_notvip_discount_price` INTEGER NOT NULL, `goods_vip_discount_price` INTEGER NOT NULL, `allow_buy` INTEGER NOT NULL, PRIMARY KEY(`id`))")
                        database.execSQL("CREATE INDEX IF NOT EXISTS `index_tb_goods_obj_id` ON `tb_goods` (`obj_id`)")

                        // 拷贝数据
                        database.execSQL("INSERT OR REPLACE INTO `tb_goods` (`id`,`obj_id`,`type`,`name`,`price`,`org_price`,`goods_notvip_discount_price`,`goods_vip_discount_price`,`allow_buy`) SELECT `id`,`obj_id`,`type`,`name`,`price`,`org_price`,`goods_notvip_discount_price`,`goods_vip_discount_price`,`allow_buy` FROM tb_goods_tmp")

                        // 删除临时表
                        database.execSQL("DROP TABLE IF EXISTS `tb_goods_tmp`")
                    }
                }

                if (tableExists(database, "tb_story")) {
                    if (!tableExists(database, "tb_story", "`content_type`")) {
                        // 补加 content_type 列
                        database.execSQL("ALTER TABLE tb_story " +
                                " ADD COLUMN content_type TEXT NOT NULL DEFAULT 'story'")
                    }
                }
            } catch (t: Throwable) {
                Logger2.error("XXX", "story, MIGRATION_5_6_FIX_4_5, ERR: $t")
            }
        }
    }

    /**
     * intro is nullable, so existing rows need no default.
     */
    val MIGRATION_6_7: Migration = object : Migration(6, 7) {
        @Synchronized
        override fun migrate(database: SupportSQLiteDatabase) {
            // 增加 tb_story.intro
            database.execSQL("ALTER TABLE tb_story " +
                    " ADD COLUMN intro TEXT")
        }
    }

    /**
     * Existing chapters get chp_type 0.
     */
    val MIGRATION_7_8: Migration = object : Migration(7, 8) {
        @Synchronized
        override fun migrate(database: SupportSQLiteDatabase) {
            // 增加 tb_chapter.chp_type
            database.execSQL("ALTER TABLE tb_chapter " +
                    "ADD COLUMN chp_type INTEGER NOT NULL DEFAULT 0")
        }
    }

    /**
     * IF NOT EXISTS leaves an already present tb_sch_at untouched; rows in it are unique by _key.
     */
    val MIGRATION_8_9: Migration = object : Migration(8, 9) {
        @Synchronized
        override fun migrate(database: SupportSQLiteDatabase) {
            // 增加 tb_sch_at
            database.execSQL("CREATE TABLE IF NOT EXISTS `tb_sch_at` (`_key` TEXT NOT NULL, `value` TEXT NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, PRIMARY KEY(`_key`))")
        }
    }

    /**
     * tags is nullable and starts as NULL for existing stories.
     */
    val MIGRATION_9_10: Migration = object : Migration(9, 10) {
        @Synchronized
        override fun migrate(database: SupportSQLiteDatabase) {
            // 增加 tb_story.tags
            database.execSQL("ALTER TABLE tb_story " +
                    "ADD COLUMN tags TEXT")
        }
    }

    // 调整表结构
    private val MIGRATION_10_11: Migration = object : Migration(10, 11) {
        @Synchronized
        override fun migrate(database: SupportSQLiteDatabase) {
            // Drops tb_story, tb_chapter, tb_story_statis and tb_goods and recreates them empty,
            // so every row cached in them is lost, while tb_sch_at and any other tables keep their
            // rows. Exceptions are rethrown unchanged, so a failure here stops the database from
            // opening.
            try {
                database.execSQL("DROP TABLE IF EXISTS tb_story")
                database.execSQL("DROP TABLE IF EXISTS tb_chapter")
                database.execSQL("DROP TABLE IF EXISTS tb_story_statis")
                database.execSQL("DROP TABLE IF EXISTS tb_goods")
                // kind defaults to 'S' and can_dl to 1, but only for inserts that omit them, since
                // the table starts empty.
                database.execSQL("CREATE TABLE IF NOT EXISTS `tb_story` (`sty_id` TEXT NOT NULL, `e_id` TEXT, `kind` TEXT NOT NULL DEFAULT 'S', `type` INTEGER NOT NULL, `name` TEXT, `cover` TEXT, `bg_img` TEXT, `writer` TEXT, `author` TEXT, `intro` TEXT, `desc` TEXT, `desc_h5` TEXT, `web_link` TEXT, `editor_note` TEXT, `tags` TEXT, `rank` TEXT, `can_dl` INTEGER NOT NULL DEFAULT 1, `can_reread` INTEGER NOT NULL, `can_follow` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, PRIMARY KEY(`sty_id`))")
                database.execSQL("CREATE TABLE IF NOT EXISTS `tb_chapter` (`sty_id` TEXT NOT NULL, `chp_id` TEXT NOT NULL, `chp_type` INTEGER NOT NULL, `index` INTEGER NOT NULL, `e_id` TEXT, `grp_id` TEXT NOT NULL, `name` TEXT, `url` TEXT, `d_url` TEXT, `duration` INTEGER NOT NULL, `file_md5` TEXT, `size` INTEGER NOT NULL, `is_free` INTEGER NOT NULL, `has_lyrics` INTEGER NOT NULL, `dm_count` INTEGER NOT NULL, `extend_json` TEXT, PRIMARY KEY(`sty_id`, `chp_id`))")
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_tb_chapter_index` ON `tb_chapter` (`index`)")
                // tb_goods is now keyed by a text _id and stores prices, discounts and allow_buy
                // as TEXT.
                database.execSQL("CREATE TABLE IF NOT EXISTS `tb_goods` (`_id` TEXT NOT NULL, `obj_id` TEXT, `type` TEXT, `name` TEXT, `price` TEXT, `org_price` TEXT, `discount_for_not_vip` TEXT, `discount_for_vip` TEXT, `discount_label` TEXT, `discount_end_at` TEXT, `allow_buy` TEXT, PRIMARY KEY(`_id`))")
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_tb_goods_obj_id` ON `tb_goods` (`obj_id`)")
                database.execSQL("CREATE TABLE IF NOT EXISTS `tb_story_statis` (`sty_id` TEXT NOT NULL, `c_play_label` TEXT, `c_order_label` TEXT, `c_dmk_label` TEXT, `c_comment` TEXT, `c_fav` TEXT, `c_digg_up` TEXT, `c_digg_down` TEXT, `c_download` TEXT, `updated_at` TEXT, PRIMARY KEY(`sty_id`))")
            } catch (e: Exception) {
                throw e
            }
        }
    }

    // Declared after the migrations so they are initialized when the builder uses them
    private val database: StoryDB = Room.databaseBuilder(AppConfig.getContext(), StoryDB::class.java, DB_NAME)
        .addMigrations(MIGRATION_1_2)
        .addMigrations(MIGRATION_2_3)
        .addMigrations(MIGRATION_3_4)
        .addMigrations(MIGRATION_4_6, MIGRATION_5_6_FIX)
        .addMigrations(MIGRATION_6_7)
        .addMigrations(MIGRATION_7_8)
        .addMigrations(MIGRATION_8_9)
        .addMigrations(MIGRATION_9_10)
        .addMigrations(MIGRATION_10_11)
        .build()

    /**
     * Returns true when sqlite_master has a table of that name. A non-null, non-empty condition
     * further requires the table's CREATE text to match LIKE '%condition%'. For example,
     * tableExists(db, "tb_story", "`content_type`") is false on a tb_story created without that
     * column. LIKE is case-insensitive for ASCII and treats "_" in the condition as any single
     * character, so "`obj_id` TEXT" also matches other characters in that spot.
     */
    fun tableExists(database: SupportSQLiteDatabase, tableName: String, condition: String? = null): Boolean {
        val cursor: Cursor = if (condition.isNullOrEmpty()) {
            database.query("select * from sqlite_master where type='table' and name=? ", arrayOf<Any?>(tableName))
        } else {
            database.query("select * from sqlite_master where type='table' and name=?  and sql like ?", arrayOf<Any?>(tableName, "%$condition%"))
        }
        // The count is read before the cursor is closed, and the close happens before returning.
        val exists = cursor.count > 0
        cursor.close()
        return exists
    }
}
