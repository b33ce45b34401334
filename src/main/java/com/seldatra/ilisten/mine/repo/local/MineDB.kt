package com.seldatra.ilisten.mine.repo.local

import androidx.room.Database
import androidx.room.RoomDatabase
import app.content.flow.AccountDao
import app.content.flow.CacheDao
import app.content.flow.PlayRecordDao
import app.content.flow.VipInfoDao
import app.model.Account
import app.model.CacheEntry
import app.model.PlayRecordEntry
import app.model.VipInfoEntity

/**
 * mine.db: the signed-in account and its memberships, the play records and the key-value cache.
 * MineDBHelper's migrations lead every older file to this version.
 */
@Database(
    entities = [Account::class, VipInfoEntity::class, PlayRecordEntry::class, CacheEntry::class],
    version = 13,
    exportSchema = false
)
abstract class MineDB : RoomDatabase() {
    abstract fun accountDao(): AccountDao

    abstract fun vipInfoDao(): VipInfoDao

    abstract fun playRecordDao(): PlayRecordDao

    abstract fun cacheDao(): CacheDao
}
