package com.seldatra.ilisten.story.repo.local

import androidx.room.Database
import androidx.room.RoomDatabase
import app.db.dao.HotKeyDao
import app.db.dao.ScheduleDao
import app.db.dao.SearchHistoryDao
import app.db.dao.StoryDao
import app.story.db.Chapter
import app.story.db.Goods
import app.story.db.HotKey
import app.story.db.SearchHistory
import app.story.db.Story
import app.story.db.StoryStatistics
import app.story.db.TimedEntry

/**
 * The story database (story.db, schema version 11). [StoryDB_Impl] implements it; Room finds that
 * class by name when [StoryDBHelper] builds the database.
 */
@Database(
    entities = [Story::class, Chapter::class, Goods::class, StoryStatistics::class,
        SearchHistory::class, HotKey::class, TimedEntry::class],
    version = 11
)
abstract class StoryDB : RoomDatabase() {
    abstract fun storyDao(): StoryDao

    abstract fun searchHistoryDao(): SearchHistoryDao

    abstract fun hotKeyDao(): HotKeyDao

    abstract fun scheduleDao(): ScheduleDao
}
