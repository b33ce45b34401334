/*
 * Declares the Room queries over tb_play_record, where each play record belongs to a user, a
 * content type and a content id. Methods returning Flow re-emit whenever the table changes.
 * Methods taking a Continuation are suspend calls that yield one result, and the two void methods
 * run on the calling thread. Most reads sort by updated_at descending, so the newest record comes
 * first and LIMIT keeps the newest N.
 */
package app.content.flow;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import app.model.PlayRecordEntry;
import app.model.PlayRecordPart;

import kotlin.Unit;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

@Dao
public interface PlayRecordDao {
    @Query("SELECT * FROM tb_play_record WHERE user_id = :userId AND con_type= :contentType ORDER BY updated_at DESC LIMIT :limit")
    Flow<List<PlayRecordEntry>> observeRecordsByType(String userId, String contentType, int limit);

    /**
     * With MAX(updated_at) in a grouped query, SQLite takes the bare columns from the row holding
     * that maximum, so each con_id yields its newest record. Rows lacking con_name or chapter_name
     * are dropped before grouping, and rows of every user are included.
     */
    @Query("SELECT *,MAX(updated_at) as max_update_at FROM tb_play_record WHERE con_name NOT NULL AND chapter_name NOT NULL AND con_type= :contentType group by con_id \n" +
            "ORDER BY updated_at DESC LIMIT :limit")
    Flow<List<PlayRecordEntry>> observeRecentByType(String contentType, int limit);

    /**
     * Picks rows the same way as above, but groups by type and id together, so the same id under
     * two types gives two rows.
     */
    @Query("SELECT *,MAX(updated_at) as max_update_at FROM tb_play_record WHERE con_name NOT NULL AND chapter_name NOT NULL group by con_type,con_id ORDER BY updated_at DESC LIMIT :limit")
    Flow<List<PlayRecordEntry>> observeLatestRecords(int limit);

    @Query("SELECT * FROM tb_play_record WHERE user_id = :userId AND con_name NOT NULL ORDER BY updated_at DESC LIMIT :limit")
    Flow<List<PlayRecordEntry>> observeRecentUserRecords(String userId, int limit);

    @Query("SELECT *,MAX(updated_at) as max_update_at FROM tb_play_record WHERE con_type in (:contentTypes) AND con_name NOT NULL GROUP BY con_type,con_id ORDER BY updated_at DESC LIMIT :limit")
    Flow<List<PlayRecordEntry>> observeRecentByTypes(String[] contentTypes, int limit);

    @Query("SELECT * FROM tb_play_record WHERE user_id = :userId AND con_type in (:contentTypes) AND con_name NOT NULL GROUP BY con_id ORDER BY updated_at DESC LIMIT :limit")
    Flow<List<PlayRecordEntry>> observeRecordsByTypes(String userId, String[] contentTypes, int limit);

    /**
     * Only rows whose updated_at differs from their sync_at are returned, newest first, at most
     * max of them.
     */
    @Query("SELECT * FROM tb_play_record WHERE user_id = :userId AND con_type= :contentType AND updated_at!=sync_at ORDER BY updated_at DESC LIMIT :max")
    Object getRecentRecordsByType(String userId, String contentType, int max, Continuation<? super List<PlayRecordEntry>> continuation);

    @Query("SELECT * FROM tb_play_record WHERE user_id = :userId ORDER BY updated_at DESC LIMIT :max")
    Object getRecentRecords(String userId, int max, Continuation<? super List<PlayRecordEntry>> continuation);

    @Query("SELECT * FROM tb_play_record WHERE user_id = :userId AND con_type=:contentType ORDER BY updated_at DESC LIMIT 1")
    Object getLatestUserRecord(String userId, String contentType, Continuation<? super PlayRecordEntry> continuation);

    /**
     * getRecordByContent and getRecord run the same lookup by user, type and id, and give null
     * when no row matches.
     */
    @Query("SELECT * FROM tb_play_record WHERE user_id = :userId AND con_type=:contentType AND con_id=:contentId")
    Object getRecordByContent(String userId, String contentType, String contentId, Continuation<? super PlayRecordEntry> continuation);

    @Query("SELECT * FROM tb_play_record WHERE user_id = :userId AND con_type= :contentType AND con_id=:contentId")
    Object getRecord(String userId, String contentType, String contentId, Continuation<? super PlayRecordEntry> continuation);

    @Query("SELECT * FROM tb_play_record WHERE user_id = :userId ORDER BY updated_at DESC")
    Object getAllRecords(String userId, Continuation<? super List<PlayRecordEntry>> continuation);

    /**
     * REPLACE deletes any row that clashes on a unique key and then inserts the new one; the
     * result is the new row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Object insertRecord(PlayRecordEntry record, Continuation<? super Long> continuation);

    /**
     * Applies the same replace rule per entry and returns one row id for each list element.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Object insertRecords(List<PlayRecordEntry> records, Continuation<? super long[]> continuation);

    @Query("SELECT * FROM tb_play_record WHERE con_type=:contentType AND con_id=:contentId ORDER BY updated_at DESC LIMIT 1")
    Object getLatestRecordByContent(String contentType, String contentId, Continuation<? super PlayRecordEntry> continuation);

    /**
     * Finds the row by primary key and writes only the columns that PlayRecordPart carries; other
     * columns keep their stored values.
     */
    @Update(entity = PlayRecordEntry.class)
    Object updateRecord(PlayRecordPart record, Continuation<? super Unit> continuation);

    @Query("DELETE FROM tb_play_record WHERE user_id = ''")
    void clearAll();

    /**
     * Keeps the max most recently updated con_ids of one user and type and deletes the rest of
     * that user's rows of that type. Example: with five rows and max 3, the two oldest are
     * deleted, and with max 0 all five are.
     */
    @Query("DELETE FROM tb_play_record WHERE user_id = :userId AND con_type= :contentType AND con_id NOT IN(SELECT con_id FROM tb_play_record WHERE user_id = :userId AND con_type= :contentType ORDER BY updated_at DESC LIMIT :max)")
    void trimRecords(String userId, String contentType, int max);
}
