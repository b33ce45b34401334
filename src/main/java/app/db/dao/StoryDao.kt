/*
 * Room access for stories and the rows attached to them. Writes are REPLACE inserts, or deletes
 * keyed by story id; goods are keyed by object id. Reads return a plain Story, a StoryDetail
 * assembled with its relations in one transaction, or a Flow that re-emits that detail.
 */
package app.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import app.story.db.Chapter
import app.story.db.Goods
import app.story.db.Story
import app.story.db.StoryDetail
import app.story.db.StoryStatistics
import kotlinx.coroutines.flow.Flow

/**
 * Stories with their chapters, goods and statistics (tb_story, tb_chapter, tb_goods,
 * tb_story_statis). [StoryDaoImpl] implements it.
 */
@Dao
interface StoryDao {
    /**
     * REPLACE lets this call both insert and update: a row whose primary key is already present is
     * replaced by the new one.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertStory(story: Story)

    @Query("DELETE FROM tb_story WHERE sty_id = :styId")
    suspend fun deleteStory(styId: String)

    @Query("DELETE FROM tb_chapter WHERE sty_id = :styId")
    suspend fun deleteChapters(styId: String)

    @Query("DELETE FROM tb_goods WHERE obj_id=:objId")
    suspend fun deleteGoods(objId: String)

    @Query("DELETE FROM tb_story_statis WHERE sty_id=:styId")
    suspend fun deleteStoryStatis(styId: String)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertChapters(chapters: List<Chapter>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertGoods(goods: List<Goods>)

    /**
     * The goods of a story detail; the same as [insertGoods].
     */
    suspend fun insertStories(goods: List<Goods>) = insertGoods(goods)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertStoryStatis(items: List<StoryStatistics>)

    /**
     * Room expands chpIds into the IN list; only that story's chapters with a listed id are
     * removed, and an empty list removes none.
     */
    @Query("DELETE FROM tb_chapter WHERE sty_id = :styId AND chp_id IN (:chpIds)")
    suspend fun deleteChaptersByIds(styId: String, chpIds: List<String>)

    /**
     * The transaction makes the story row and the relation queries that fill StoryDetail read one
     * state; null when no story has the id.
     */
    @Transaction
    @Query("SELECT * FROM tb_story WHERE sty_id=:styId")
    suspend fun getStory(styId: String): StoryDetail?

    @Query("SELECT * FROM tb_story WHERE sty_id=:styId")
    suspend fun getStoryEntity(styId: String): Story?

    @Transaction
    @Query("SELECT * FROM tb_story WHERE sty_id = :styId")
    fun observeStory(styId: String): Flow<StoryDetail?>

    /**
     * Ids of stories outside the keep most recently updated: five stories and keep 3 give the two
     * oldest; keep 0 gives all. Not suspending, so it blocks the caller.
     */
    @Query("SELECT sty_id FROM tb_story WHERE sty_id NOT IN (SELECT sty_id FROM tb_story ORDER BY updated_at DESC LIMIT :keep)")
    fun getStoryIdsExceptRecent(keep: Int): List<String>

    @Query("SELECT * FROM tb_chapter WHERE `sty_id`=:styId")
    fun getChapters(styId: String): List<Chapter>
}
