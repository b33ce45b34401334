package com.seldatra.ilisten.mine.repo.local

import androidx.room.Database
import androidx.room.RoomDatabase
import app.content.flow.PlayProgressDao
import app.model.FavoriteEntry
import app.model.PlayProgressEntry

/**
 * The in-memory database of play progress and local favourite marks; it lives as long as the
 * process.
 */
@Database(
    entities = [PlayProgressEntry::class, FavoriteEntry::class],
    version = 1,
    exportSchema = false
)
abstract class MineDBInMemory : RoomDatabase() {
    abstract fun playProgressDao(): PlayProgressDao
}
