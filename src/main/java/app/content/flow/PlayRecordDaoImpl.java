/*
 * Reads and writes rows of the tb_play_record table through Room and turns each result row into a
 * PlayRecordEntry by looking up columns by name. Writes go through parts built once in the
 * constructor: an insert adapter that replaces conflicting rows, an update adapter that finds a
 * row by user_id, con_type and con_id, and two cached DELETE statements. One-shot reads suspend
 * the caller, run a pooled RoomSQLiteQuery once and hand it back to the pool straight away. The
 * observe methods return a Flow that reruns the same bound query each time Room reports a change
 * to tb_play_record, so their query is released only when the Callable is finalized. Every method
 * binds its arguments by position, so the order of bind calls must follow the order of the ? marks
 * in the SQL text.
 */
package app.content.flow;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.model.PlayRecordEntry;
import app.model.PlayRecordPart;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Holds the one RoomDatabase passed in and the statements that all calls share. Every field is
 * final and is set once in the constructor, so one instance can serve many calls; the per-call
 * queries are built inside each method.
 */
public final class PlayRecordDaoImpl implements PlayRecordDao {
    /**
     * Database that every query, transaction and change notification in this class goes through.
     * The Flow methods also depend on its change tracking for tb_play_record to know when to
     * rerun.
     */
    public final RoomDatabase __db;
    
    /**
     * Writes whole PlayRecordEntry rows with INSERT OR REPLACE. Only insertRecord and
     * insertRecords use it, and each wraps it in its own transaction.
     */
    public final EntityInsertionAdapter<PlayRecordEntry> insertionAdapter;
    
    /**
     * Writes a PlayRecordPart over a row that already exists; only updateRecord uses it. It never
     * adds a row.
     */
    public final EntityDeletionOrUpdateAdapter<PlayRecordPart> updateAdapter;
    
    /**
     * Cached DELETE used by trimRecords. SharedSQLiteStatement hands out one compiled statement at
     * a time, so each acquire must be paired with a release, or later calls compile a fresh
     * statement every time.
     */
    public final SharedSQLiteStatement deleteOldStatement;
    
    /**
     * Cached DELETE used by clearAll, with the same acquire and release pairing as
     * deleteOldStatement.
     */
    public final SharedSQLiteStatement deleteAllStatement;
    
    /**
     * Only builds the adapter and statement objects. SQL is compiled when a statement is first
     * acquired, not here, so a bad query string shows up at the first write rather than when the
     * DAO is built.
     */
    public PlayRecordDaoImpl(@NonNull final RoomDatabase database) {
        this.__db = database;
        // createQuery lists 15 columns, and bind fills ? number n with the n-th listed column.
        // Adding or reordering a column means changing both methods in step, or values land in the
        // wrong columns without any error.
        this.insertionAdapter = new EntityInsertionAdapter<PlayRecordEntry>(database) {
            @Override
            @NonNull
            public String createQuery() {
                // OR REPLACE: when the new row breaks a UNIQUE or PRIMARY KEY constraint, SQLite
                // deletes the conflicting row and then inserts the new one. Saving the same record
                // twice therefore overwrites it instead of failing, and the replaced row's old
                // values are lost, including columns the new entity leaves null.
                return "INSERT OR REPLACE INTO `tb_play_record` (`user_id`,`con_type`,`con_id`,`con_item_id`,`last_pos`,`total_time`,`updated_at`,`sync_at`,`con_auth`,`con_kind`,`con_name`,`con_intro`,`con_cover`,`con_item_count`,`chapter_name`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
            
            // Fills all 15 positions for one entity. Nullable fields take bindNull when empty,
            // while the long and int fields are bound directly because they cannot hold null.
            @Override
            public void bind(@NonNull final SupportSQLiteStatement statement,
                    @NonNull final PlayRecordEntry entity) {
                // Android's bindString rejects a null value, so every String field is tested
                // first. A null field becomes SQL NULL in the stored row, and the readers below
                // turn it back into null.
                if (entity.getUserId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getUserId());
                }
                if (entity.getConType() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getConType());
                }
                if (entity.getConId() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getConId());
                }
                if (entity.getConItemId() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getConItemId());
                }
                // Positions 5 to 8 are last_pos, total_time, updated_at and sync_at. These are
                // primitive longs and are always bound, so a new entity that never set them stores
                // 0.
                statement.bindLong(5, entity.getLastPos());
                statement.bindLong(6, entity.getTotalTime());
                statement.bindLong(7, entity.getUpdatedAt());
                statement.bindLong(8, entity.getSyncAt());
                // con_auth is a nullable number, so it is tested for null before bindLong. The
                // readers keep that null apart from 0 by checking isNull before getInt.
                if (entity.getConAuth() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindLong(9, entity.getConAuth());
                }
                if (entity.getConKind() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, entity.getConKind());
                }
                if (entity.getConName() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, entity.getConName());
                }
                if (entity.getConIntro() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, entity.getConIntro());
                }
                if (entity.getConCover() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, entity.getConCover());
                }
                // con_item_count is an int widened to long for binding. SQLite stores both as
                // INTEGER, so no value is lost.
                statement.bindLong(14, entity.getConItemCount());
                // chapter_name fills the 15th and last ?, matching the last column named in
                // createQuery.
                if (entity.getChapterName() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, entity.getChapterName());
                }
            }
        };
        // Updates a record located by user, content type and content id
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<PlayRecordPart>(database) {
            @Override
            @NonNull
            public String createQuery() {
                // UPDATE OR ABORT: if the change breaks a constraint, SQLite undoes this one
                // statement and raises an error. updateRecord then skips setTransactionSuccessful,
                // so its whole transaction rolls back. total_time, updated_at, sync_at and
                // chapter_name are not in the SET list, so an update keeps their stored values.
                return "UPDATE OR ABORT `tb_play_record` SET `user_id` = ?,`con_type` = ?,`con_id` = ?,`con_item_id` = ?,`last_pos` = ?,`con_auth` = ?,`con_kind` = ?,`con_name` = ?,`con_intro` = ?,`con_cover` = ?,`con_item_count` = ? WHERE `user_id` = ? AND `con_type` = ? AND `con_id` = ?";
            }
            
            // Binds 14 values. Positions 1 to 11 are the SET values in the order createQuery lists
            // them, and positions 12 to 14 repeat user_id, con_type and con_id for the WHERE
            // clause.
            @Override
            public void bind(@NonNull final SupportSQLiteStatement statement,
                    @NonNull final PlayRecordPart entity) {
                // PlayRecordPart supplies only the columns in the SET list, and the same three key
                // getters are read again further down for the WHERE clause.
                if (entity.getUser_id() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getUser_id());
                }
                if (entity.getCon_type() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getCon_type());
                }
                if (entity.getCon_id() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getCon_id());
                }
                if (entity.getCon_item_id() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getCon_item_id());
                }
                // last_pos is always written, so an update with an unset position stores 0 over
                // the old value.
                statement.bindLong(5, entity.getLast_pos());
                statement.bindLong(6, entity.getCon_auth());
                if (entity.getCon_kind() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getCon_kind());
                }
                if (entity.getCon_name() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.getCon_name());
                }
                if (entity.getCon_intro() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.getCon_intro());
                }
                if (entity.getCon_cover() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, entity.getCon_cover());
                }
                // Position 11 is the last SET value. Everything after it belongs to the WHERE
                // clause.
                statement.bindLong(11, entity.getCon_item_count());
                // The WHERE values come from the same entity as the SET values, so the key columns
                // are rewritten to the values they already hold. A null key binds NULL, and
                // 'user_id = NULL' is never true in SQL, so such an update changes no row.
                if (entity.getUser_id() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, entity.getUser_id());
                }
                if (entity.getCon_type() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, entity.getCon_type());
                }
                if (entity.getCon_id() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, entity.getCon_id());
                }
            }
        };
        // Keeps only the newest records of a user and content type
        this.deleteOldStatement = new SharedSQLiteStatement(database) {
            @Override
            @NonNull
            public String createQuery() {
                // The subquery takes the con_id of the newest LIMIT rows for the same user and
                // type, and the DELETE removes every other row of that user and type. Example:
                // keepCount 3 with rows updated at 50, 40, 30, 20 and 10 deletes the rows at 20
                // and 10. LIMIT 0 keeps nothing, so all of that user's rows of the type go; a
                // negative LIMIT means no limit in SQLite, so nothing is deleted.
                final String _query = "DELETE FROM tb_play_record WHERE user_id = ? AND con_type= ? AND con_id NOT IN(SELECT con_id FROM tb_play_record WHERE user_id = ? AND con_type= ? ORDER BY updated_at DESC LIMIT ?)";
                return _query;
            }
        };
        // Removes records that have no user
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            @NonNull
            public String createQuery() {
                // Matches only rows whose user_id equals the empty string. Rows with a NULL
                // user_id or any other value are left in place.
                final String _query = "DELETE FROM tb_play_record WHERE user_id = ''";
                return _query;
            }
        };
    }

    /**
     * Looks up one row by user_id, con_type and con_id and resumes the caller with it, or with
     * null when nothing matches. Like each method here that takes a Continuation, it has the shape
     * of a Kotlin suspend function seen from Java, and the result arrives through the coroutine.
     */
    @Override
    public Object getRecord(final String userId, final String conType, final String conId,
            final Continuation<? super PlayRecordEntry> $completion) {
        // All three filters are plain equality tests, so the match is exact and case-sensitive
        // under SQLite's default comparison.
        final String _sql = "SELECT * FROM tb_play_record WHERE user_id = ? AND con_type= ? AND con_id=?";
        // Takes a query object from Room's shared pool, sized for three arguments. It goes back to
        // the pool in the finally block of call, so it must not be touched after that.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        // A null userId binds NULL, and 'user_id = NULL' is never true in SQL, so a null argument
        // returns no row rather than rows with a NULL user.
        if (userId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, userId);
        }
        // The index is set by hand for each argument; it must match the ? order in _sql, where
        // conType is second.
        _argIndex = 2;
        if (conType == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, conType);
        }
        _argIndex = 3;
        if (conId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, conId);
        }
        // When the calling coroutine is cancelled, Room signals this object, and the query running
        // on the cursor can stop early.
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // false means no transaction wrapper. Room runs the Callable on its query executor and
        // suspends the caller until it returns a value or throws.
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<PlayRecordEntry>() {
            @Override
            @Nullable
            public PlayRecordEntry call() {
                // maybeCopy is false, so rows are read straight from the live cursor. The cursor
                // and the pooled statement are both closed in the finally block, whether or not
                // the mapping throws.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Every column index is looked up once by name, before any row is read. A
                    // missing column makes getColumnIndexOrThrow throw IllegalArgumentException,
                    // so renaming a table column needs the matching string changed in every
                    // reader.
                    final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
                    final int _cursorIndexOfConType = CursorUtil.getColumnIndexOrThrow(_cursor, "con_type");
                    final int _cursorIndexOfConId = CursorUtil.getColumnIndexOrThrow(_cursor, "con_id");
                    final int _cursorIndexOfConItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "con_item_id");
                    final int _cursorIndexOfLastPos = CursorUtil.getColumnIndexOrThrow(_cursor, "last_pos");
                    final int _cursorIndexOfTotalTime = CursorUtil.getColumnIndexOrThrow(_cursor, "total_time");
                    final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
                    final int _cursorIndexOfSyncAt = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_at");
                    final int _cursorIndexOfConAuth = CursorUtil.getColumnIndexOrThrow(_cursor, "con_auth");
                    final int _cursorIndexOfConKind = CursorUtil.getColumnIndexOrThrow(_cursor, "con_kind");
                    final int _cursorIndexOfConName = CursorUtil.getColumnIndexOrThrow(_cursor, "con_name");
                    final int _cursorIndexOfConIntro = CursorUtil.getColumnIndexOrThrow(_cursor, "con_intro");
                    final int _cursorIndexOfConCover = CursorUtil.getColumnIndexOrThrow(_cursor, "con_cover");
                    final int _cursorIndexOfConItemCount = CursorUtil.getColumnIndexOrThrow(_cursor, "con_item_count");
                    final int _cursorIndexOfChapterName = CursorUtil.getColumnIndexOrThrow(_cursor, "chapter_name");
                    // Declared final without a value so each branch below must assign it exactly
                    // once, either a mapped entry or null.
                    final PlayRecordEntry _result;
                    // moveToFirst is false for an empty result, which gives null. If several rows
                    // matched, only the first is mapped and the rest are ignored.
                    if (_cursor.moveToFirst()) {
                        _result = new PlayRecordEntry();
                        final String _tmpUserId;
                        // Each nullable column is checked with isNull before it is read, so a NULL
                        // in the table becomes a null field in the entry.
                        if (_cursor.isNull(_cursorIndexOfUserId)) {
                            _tmpUserId = null;
                        } else {
                            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                        }
                        _result.setUserId(_tmpUserId);
                        final String _tmpConType;
                        if (_cursor.isNull(_cursorIndexOfConType)) {
                            _tmpConType = null;
                        } else {
                            _tmpConType = _cursor.getString(_cursorIndexOfConType);
                        }
                        _result.setConType(_tmpConType);
                        final String _tmpConId;
                        if (_cursor.isNull(_cursorIndexOfConId)) {
                            _tmpConId = null;
                        } else {
                            _tmpConId = _cursor.getString(_cursorIndexOfConId);
                        }
                        _result.setConId(_tmpConId);
                        final String _tmpConItemId;
                        if (_cursor.isNull(_cursorIndexOfConItemId)) {
                            _tmpConItemId = null;
                        } else {
                            _tmpConItemId = _cursor.getString(_cursorIndexOfConItemId);
                        }
                        _result.setConItemId(_tmpConItemId);
                        final long _tmpLastPos;
                        // last_pos, total_time, updated_at and sync_at are read with getLong and
                        // no null check. On Android a NULL there comes back as 0, not as an error.
                        _tmpLastPos = _cursor.getLong(_cursorIndexOfLastPos);
                        _result.setLastPos(_tmpLastPos);
                        final long _tmpTotalTime;
                        _tmpTotalTime = _cursor.getLong(_cursorIndexOfTotalTime);
                        _result.setTotalTime(_tmpTotalTime);
                        final long _tmpUpdatedAt;
                        _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
                        _result.setUpdatedAt(_tmpUpdatedAt);
                        final long _tmpSyncAt;
                        _tmpSyncAt = _cursor.getLong(_cursorIndexOfSyncAt);
                        _result.setSyncAt(_tmpSyncAt);
                        final Integer _tmpConAuth;
                        // getInt would give 0 for NULL, so checking isNull first keeps a missing
                        // con_auth apart from a stored 0. The int is then boxed into Integer.
                        if (_cursor.isNull(_cursorIndexOfConAuth)) {
                            _tmpConAuth = null;
                        } else {
                            _tmpConAuth = _cursor.getInt(_cursorIndexOfConAuth);
                        }
                        _result.setConAuth(_tmpConAuth);
                        final String _tmpConKind;
                        if (_cursor.isNull(_cursorIndexOfConKind)) {
                            _tmpConKind = null;
                        } else {
                            _tmpConKind = _cursor.getString(_cursorIndexOfConKind);
                        }
                        _result.setConKind(_tmpConKind);
                        final String _tmpConName;
                        if (_cursor.isNull(_cursorIndexOfConName)) {
                            _tmpConName = null;
                        } else {
                            _tmpConName = _cursor.getString(_cursorIndexOfConName);
                        }
                        _result.setConName(_tmpConName);
                        final String _tmpConIntro;
                        if (_cursor.isNull(_cursorIndexOfConIntro)) {
                            _tmpConIntro = null;
                        } else {
                            _tmpConIntro = _cursor.getString(_cursorIndexOfConIntro);
                        }
                        _result.setConIntro(_tmpConIntro);
                        final String _tmpConCover;
                        if (_cursor.isNull(_cursorIndexOfConCover)) {
                            _tmpConCover = null;
                        } else {
                            _tmpConCover = _cursor.getString(_cursorIndexOfConCover);
                        }
                        _result.setConCover(_tmpConCover);
                        final int _tmpConItemCount;
                        // con_item_count has no null check, so a NULL there reads as 0.
                        _tmpConItemCount = _cursor.getInt(_cursorIndexOfConItemCount);
                        _result.setConItemCount(_tmpConItemCount);
                        final String _tmpChapterName;
                        if (_cursor.isNull(_cursorIndexOfChapterName)) {
                            _tmpChapterName = null;
                        } else {
                            _tmpChapterName = _cursor.getString(_cursorIndexOfChapterName);
                        }
                        _result.setChapterName(_tmpChapterName);
                    } else {
                        // The empty case gives null, which the @Nullable on call allows. Callers
                        // must be ready for a null result.
                        _result = null;
                    }
                    return _result;
                } finally {
                    // Closing inside finally frees the cursor even when a column lookup throws.
                    _cursor.close();
                    // This read runs once, so the pooled statement goes back right after it.
                    // Returning it earlier would let another caller rebind it while the cursor
                    // still depends on it.
                    _statement.release();
                }
            }
        }, $completion);
    }

    /**
     * Returns up to limit rows of one user and type whose updated_at differs from sync_at, newest
     * first. Example: a row with updated_at 200 and sync_at 150 is included, one with both at 200
     * is not.
     */
    @Override
    public Object getRecentRecordsByType(final String userId, final String conType, final int limit,
            final Continuation<? super List<PlayRecordEntry>> $completion) {
        // LIMIT follows SQLite's rules: 0 returns an empty list, and a negative value means no
        // limit at all.
        final String _sql = "SELECT * FROM tb_play_record WHERE user_id = ? AND con_type= ? AND updated_at!=sync_at ORDER BY updated_at DESC LIMIT ?";
        // Three arguments: two strings and the limit. The count must equal the number of ? marks
        // in _sql.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        if (userId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, userId);
        }
        _argIndex = 2;
        if (conType == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, conType);
        }
        _argIndex = 3;
        // limit is widened from int to long for binding and fills the third ?, after the two
        // strings.
        _statement.bindLong(_argIndex, limit);
        // A fresh signal per call, so cancelling one caller does not affect other queries running
        // at the same time.
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // The result type is a list, so an empty match resumes the caller with an empty list
        // rather than null.
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<PlayRecordEntry>>() {
            @Override
            @NonNull
            public List<PlayRecordEntry> call() {
                // This query has no grouping, so each matching row maps to exactly one entry.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Indexes are computed once per call. They depend only on the column set of
                    // SELECT *, not on any row.
                    final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
                    final int _cursorIndexOfConType = CursorUtil.getColumnIndexOrThrow(_cursor, "con_type");
                    final int _cursorIndexOfConId = CursorUtil.getColumnIndexOrThrow(_cursor, "con_id");
                    final int _cursorIndexOfConItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "con_item_id");
                    final int _cursorIndexOfLastPos = CursorUtil.getColumnIndexOrThrow(_cursor, "last_pos");
                    final int _cursorIndexOfTotalTime = CursorUtil.getColumnIndexOrThrow(_cursor, "total_time");
                    final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
                    final int _cursorIndexOfSyncAt = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_at");
                    final int _cursorIndexOfConAuth = CursorUtil.getColumnIndexOrThrow(_cursor, "con_auth");
                    final int _cursorIndexOfConKind = CursorUtil.getColumnIndexOrThrow(_cursor, "con_kind");
                    final int _cursorIndexOfConName = CursorUtil.getColumnIndexOrThrow(_cursor, "con_name");
                    final int _cursorIndexOfConIntro = CursorUtil.getColumnIndexOrThrow(_cursor, "con_intro");
                    final int _cursorIndexOfConCover = CursorUtil.getColumnIndexOrThrow(_cursor, "con_cover");
                    final int _cursorIndexOfConItemCount = CursorUtil.getColumnIndexOrThrow(_cursor, "con_item_count");
                    final int _cursorIndexOfChapterName = CursorUtil.getColumnIndexOrThrow(_cursor, "chapter_name");
                    // The list is pre-sized to the row count. An empty result gives an empty list,
                    // never null, as @NonNull on call states.
                    final List<PlayRecordEntry> _result = new ArrayList<PlayRecordEntry>(_cursor.getCount());
                    // The cursor starts before the first row, so the first moveToNext lands on row
                    // one and the loop ends after the last row.
                    while (_cursor.moveToNext()) {
                        final PlayRecordEntry _item;
                        // A new entry is built for each row, so the entries in the returned list
                        // do not share state.
                        _item = new PlayRecordEntry();
                        final String _tmpUserId;
                        if (_cursor.isNull(_cursorIndexOfUserId)) {
                            _tmpUserId = null;
                        } else {
                            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                        }
                        _item.setUserId(_tmpUserId);
                        final String _tmpConType;
                        if (_cursor.isNull(_cursorIndexOfConType)) {
                            _tmpConType = null;
                        } else {
                            _tmpConType = _cursor.getString(_cursorIndexOfConType);
                        }
                        _item.setConType(_tmpConType);
                        final String _tmpConId;
                        if (_cursor.isNull(_cursorIndexOfConId)) {
                            _tmpConId = null;
                        } else {
                            _tmpConId = _cursor.getString(_cursorIndexOfConId);
                        }
                        _item.setConId(_tmpConId);
                        final String _tmpConItemId;
                        if (_cursor.isNull(_cursorIndexOfConItemId)) {
                            _tmpConItemId = null;
                        } else {
                            _tmpConItemId = _cursor.getString(_cursorIndexOfConItemId);
                        }
                        _item.setConItemId(_tmpConItemId);
                        final long _tmpLastPos;
                        _tmpLastPos = _cursor.getLong(_cursorIndexOfLastPos);
                        _item.setLastPos(_tmpLastPos);
                        final long _tmpTotalTime;
                        _tmpTotalTime = _cursor.getLong(_cursorIndexOfTotalTime);
                        _item.setTotalTime(_tmpTotalTime);
                        final long _tmpUpdatedAt;
                        _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
                        _item.setUpdatedAt(_tmpUpdatedAt);
                        final long _tmpSyncAt;
                        _tmpSyncAt = _cursor.getLong(_cursorIndexOfSyncAt);
                        _item.setSyncAt(_tmpSyncAt);
                        final Integer _tmpConAuth;
                        if (_cursor.isNull(_cursorIndexOfConAuth)) {
                            _tmpConAuth = null;
                        } else {
                            _tmpConAuth = _cursor.getInt(_cursorIndexOfConAuth);
                        }
                        _item.setConAuth(_tmpConAuth);
                        final String _tmpConKind;
                        if (_cursor.isNull(_cursorIndexOfConKind)) {
                            _tmpConKind = null;
                        } else {
                            _tmpConKind = _cursor.getString(_cursorIndexOfConKind);
                        }
                        _item.setConKind(_tmpConKind);
                        final String _tmpConName;
                        if (_cursor.isNull(_cursorIndexOfConName)) {
                            _tmpConName = null;
                        } else {
                            _tmpConName = _cursor.getString(_cursorIndexOfConName);
                        }
                        _item.setConName(_tmpConName);
                        final String _tmpConIntro;
                        if (_cursor.isNull(_cursorIndexOfConIntro)) {
                            _tmpConIntro = null;
                        } else {
                            _tmpConIntro = _cursor.getString(_cursorIndexOfConIntro);
                        }
                        _item.setConIntro(_tmpConIntro);
                        final String _tmpConCover;
                        if (_cursor.isNull(_cursorIndexOfConCover)) {
                            _tmpConCover = null;
                        } else {
                            _tmpConCover = _cursor.getString(_cursorIndexOfConCover);
                        }
                        _item.setConCover(_tmpConCover);
                        final int _tmpConItemCount;
                        _tmpConItemCount = _cursor.getInt(_cursorIndexOfConItemCount);
                        _item.setConItemCount(_tmpConItemCount);
                        final String _tmpChapterName;
                        if (_cursor.isNull(_cursorIndexOfChapterName)) {
                            _tmpChapterName = null;
                        } else {
                            _tmpChapterName = _cursor.getString(_cursorIndexOfChapterName);
                        }
                        _item.setChapterName(_tmpChapterName);
                        // Rows are added in cursor order, which is updated_at from newest to
                        // oldest, as the ORDER BY sets it.
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    // Released after the one run, as in getRecord. The list already holds plain
                    // objects, so it stays valid after the cursor closes.
                    _statement.release();
                }
            }
        }, $completion);
    }

    /**
     * Returns up to limit rows of one user across every content type, newest updated_at first.
     * Unlike getRecentRecordsByType, it has no sync_at test and no type filter.
     */
    @Override
    public Object getRecentRecords(final String userId, final int limit,
            final Continuation<? super List<PlayRecordEntry>> $completion) {
        // Rows with equal updated_at come back in an order SQLite chooses, so a tie at the cut-off
        // can include either row.
        final String _sql = "SELECT * FROM tb_play_record WHERE user_id = ? ORDER BY updated_at DESC LIMIT ?";
        // Two arguments: the user id in position 1 and the limit in position 2.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if (userId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, userId);
        }
        _argIndex = 2;
        // limit 0 gives an empty list, and a negative limit returns every row of the user.
        _statement.bindLong(_argIndex, limit);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // Runs without a transaction, like the other one-shot reads. A write that commits during
        // the read may or may not be seen.
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<PlayRecordEntry>>() {
            @Override
            @NonNull
            public List<PlayRecordEntry> call() {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Column lookup by name makes the mapping independent of the table's physical
                    // column order.
                    final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
                    final int _cursorIndexOfConType = CursorUtil.getColumnIndexOrThrow(_cursor, "con_type");
                    final int _cursorIndexOfConId = CursorUtil.getColumnIndexOrThrow(_cursor, "con_id");
                    final int _cursorIndexOfConItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "con_item_id");
                    final int _cursorIndexOfLastPos = CursorUtil.getColumnIndexOrThrow(_cursor, "last_pos");
                    final int _cursorIndexOfTotalTime = CursorUtil.getColumnIndexOrThrow(_cursor, "total_time");
                    final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
                    final int _cursorIndexOfSyncAt = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_at");
                    final int _cursorIndexOfConAuth = CursorUtil.getColumnIndexOrThrow(_cursor, "con_auth");
                    final int _cursorIndexOfConKind = CursorUtil.getColumnIndexOrThrow(_cursor, "con_kind");
                    final int _cursorIndexOfConName = CursorUtil.getColumnIndexOrThrow(_cursor, "con_name");
                    final int _cursorIndexOfConIntro = CursorUtil.getColumnIndexOrThrow(_cursor, "con_intro");
                    final int _cursorIndexOfConCover = CursorUtil.getColumnIndexOrThrow(_cursor, "con_cover");
                    final int _cursorIndexOfConItemCount = CursorUtil.getColumnIndexOrThrow(_cursor, "con_item_count");
                    final int _cursorIndexOfChapterName = CursorUtil.getColumnIndexOrThrow(_cursor, "chapter_name");
                    // Pre-sizing avoids growing the list while reading; the list is returned as
                    // is, and the caller may change it.
                    final List<PlayRecordEntry> _result = new ArrayList<PlayRecordEntry>(_cursor.getCount());
                    // Each row gives one entry, with no merging of rows that share a con_id.
                    while (_cursor.moveToNext()) {
                        final PlayRecordEntry _item;
                        _item = new PlayRecordEntry();
                        final String _tmpUserId;
                        if (_cursor.isNull(_cursorIndexOfUserId)) {
                            _tmpUserId = null;
                        } else {
                            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                        }
                        _item.setUserId(_tmpUserId);
                        final String _tmpConType;
                        if (_cursor.isNull(_cursorIndexOfConType)) {
                            _tmpConType = null;
                        } else {
                            _tmpConType = _cursor.getString(_cursorIndexOfConType);
                        }
                        _item.setConType(_tmpConType);
                        final String _tmpConId;
                        if (_cursor.isNull(_cursorIndexOfConId)) {
                            _tmpConId = null;
                        } else {
                            _tmpConId = _cursor.getString(_cursorIndexOfConId);
                        }
                        _item.setConId(_tmpConId);
                        final String _tmpConItemId;
                        if (_cursor.isNull(_cursorIndexOfConItemId)) {
                            _tmpConItemId = null;
                        } else {
                            _tmpConItemId = _cursor.getString(_cursorIndexOfConItemId);
                        }
                        _item.setConItemId(_tmpConItemId);
                        final long _tmpLastPos;
                        _tmpLastPos = _cursor.getLong(_cursorIndexOfLastPos);
                        _item.setLastPos(_tmpLastPos);
                        final long _tmpTotalTime;
                        _tmpTotalTime = _cursor.getLong(_cursorIndexOfTotalTime);
                        _item.setTotalTime(_tmpTotalTime);
                        final long _tmpUpdatedAt;
                        _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
                        _item.setUpdatedAt(_tmpUpdatedAt);
                        final long _tmpSyncAt;
                        _tmpSyncAt = _cursor.getLong(_cursorIndexOfSyncAt);
                        _item.setSyncAt(_tmpSyncAt);
                        final Integer _tmpConAuth;
                        if (_cursor.isNull(_cursorIndexOfConAuth)) {
                            _tmpConAuth = null;
                        } else {
                            _tmpConAuth = _cursor.getInt(_cursorIndexOfConAuth);
                        }
                        _item.setConAuth(_tmpConAuth);
                        final String _tmpConKind;
                        if (_cursor.isNull(_cursorIndexOfConKind)) {
                            _tmpConKind = null;
                        } else {
                            _tmpConKind = _cursor.getString(_cursorIndexOfConKind);
                        }
                        _item.setConKind(_tmpConKind);
                        final String _tmpConName;
                        if (_cursor.isNull(_cursorIndexOfConName)) {
                            _tmpConName = null;
                        } else {
                            _tmpConName = _cursor.getString(_cursorIndexOfConName);
                        }
                        _item.setConName(_tmpConName);
                        final String _tmpConIntro;
                        if (_cursor.isNull(_cursorIndexOfConIntro)) {
                            _tmpConIntro = null;
                        } else {
                            _tmpConIntro = _cursor.getString(_cursorIndexOfConIntro);
                        }
                        _item.setConIntro(_tmpConIntro);
                        final String _tmpConCover;
                        if (_cursor.isNull(_cursorIndexOfConCover)) {
                            _tmpConCover = null;
                        } else {
                            _tmpConCover = _cursor.getString(_cursorIndexOfConCover);
                        }
                        _item.setConCover(_tmpConCover);
                        final int _tmpConItemCount;
                        _tmpConItemCount = _cursor.getInt(_cursorIndexOfConItemCount);
                        _item.setConItemCount(_tmpConItemCount);
                        final String _tmpChapterName;
                        if (_cursor.isNull(_cursorIndexOfChapterName)) {
                            _tmpChapterName = null;
                        } else {
                            _tmpChapterName = _cursor.getString(_cursorIndexOfChapterName);
                        }
                        _item.setChapterName(_tmpChapterName);
                        // Order in the list matches the cursor, so index 0 is the user's most
                        // recently updated record.
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Both the cursor and the pooled query are released on every path, including
                    // when a column lookup throws.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    /**
     * Blocking delete of the rows that deleteAllStatement matches, run in its own transaction on
     * the calling thread. It does not suspend, and Room's beginTransaction rejects the main thread
     * unless the database allows main-thread queries.
     */
    @Override
    public void clearAll() {
        // Room throws IllegalStateException here if a suspending Room transaction is active on
        // this thread, so a blocking write is not mixed into it.
        __db.assertNotSuspendingTransaction();
        // acquire returns the cached compiled statement if no other caller holds it; otherwise it
        // compiles a new one for this call.
        final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
        try {
            // Running inside a transaction lets Room notice the change when the transaction ends
            // and rerun the Flow queries that watch tb_play_record.
            __db.beginTransaction();
            try {
                // The statement has no arguments, so nothing is bound before it runs.
                _stmt.executeUpdateDelete();
                // Without this call, endTransaction would roll the delete back.
                __db.setTransactionSuccessful();
            } finally {
                // Runs even if the delete throws, so the transaction is always closed; a failure
                // then rolls back.
                __db.endTransaction();
            }
        } finally {
            // Released in the outer finally, so the cached statement goes back even if
            // beginTransaction itself throws.
            deleteAllStatement.release(_stmt);
        }
    }

    /**
     * Emits, across all users, one row for each con_type and con_id pair: the one with the latest
     * updated_at among rows whose con_name and chapter_name are both set. Groups are ordered
     * newest first and at most limit are emitted.
     */
    @Override
    public Flow<List<PlayRecordEntry>> observeLatestRecords(final int limit) {
        // With a single MAX in the select list, SQLite takes the other columns of each group from
        // the row that holds the maximum. Each group therefore gives its newest row, and ORDER BY
        // sorts groups by that same updated_at. Example: one content updated at 10 and 30 yields
        // the row at 30.
        final String _sql = "SELECT *,MAX(updated_at) as max_update_at FROM tb_play_record WHERE con_name NOT NULL AND chapter_name NOT NULL group by con_type,con_id ORDER BY updated_at DESC LIMIT ?";
        // The statement is bound once here and reused for every emission of the Flow, so its
        // arguments are fixed when the Flow is made.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // limit caps the number of groups, not rows of the table, because LIMIT applies after
        // GROUP BY.
        _statement.bindLong(_argIndex, limit);
        // createFlow runs the Callable when the Flow is collected and again each time Room reports
        // a change to tb_play_record. Each run builds a new list, and equal lists may be emitted
        // more than once.
        return CoroutinesRoom.createFlow(__db, false, new String[]{"tb_play_record"}, new Callable<List<PlayRecordEntry>>() {
            @Override
            @NonNull
            public List<PlayRecordEntry> call() {
                // No cancellation signal is passed, so a single run of the query is not cut short
                // through one.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Lookup by name lets the extra max_update_at column sit in the result without
                    // shifting these indexes.
                    final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
                    final int _cursorIndexOfConType = CursorUtil.getColumnIndexOrThrow(_cursor, "con_type");
                    final int _cursorIndexOfConId = CursorUtil.getColumnIndexOrThrow(_cursor, "con_id");
                    final int _cursorIndexOfConItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "con_item_id");
                    final int _cursorIndexOfLastPos = CursorUtil.getColumnIndexOrThrow(_cursor, "last_pos");
                    final int _cursorIndexOfTotalTime = CursorUtil.getColumnIndexOrThrow(_cursor, "total_time");
                    final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
                    final int _cursorIndexOfSyncAt = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_at");
                    final int _cursorIndexOfConAuth = CursorUtil.getColumnIndexOrThrow(_cursor, "con_auth");
                    final int _cursorIndexOfConKind = CursorUtil.getColumnIndexOrThrow(_cursor, "con_kind");
                    final int _cursorIndexOfConName = CursorUtil.getColumnIndexOrThrow(_cursor, "con_name");
                    final int _cursorIndexOfConIntro = CursorUtil.getColumnIndexOrThrow(_cursor, "con_intro");
                    final int _cursorIndexOfConCover = CursorUtil.getColumnIndexOrThrow(_cursor, "con_cover");
                    final int _cursorIndexOfConItemCount = CursorUtil.getColumnIndexOrThrow(_cursor, "con_item_count");
                    final int _cursorIndexOfChapterName = CursorUtil.getColumnIndexOrThrow(_cursor, "chapter_name");
                    // A new list each run, so a list already emitted to a collector is never
                    // changed afterwards.
                    final List<PlayRecordEntry> _result = new ArrayList<PlayRecordEntry>(_cursor.getCount());
                    // Each group appears once, so the loop yields at most one entry per con_type
                    // and con_id pair.
                    while (_cursor.moveToNext()) {
                        final PlayRecordEntry _item;
                        _item = new PlayRecordEntry();
                        final String _tmpUserId;
                        if (_cursor.isNull(_cursorIndexOfUserId)) {
                            _tmpUserId = null;
                        } else {
                            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                        }
                        _item.setUserId(_tmpUserId);
                        final String _tmpConType;
                        if (_cursor.isNull(_cursorIndexOfConType)) {
                            _tmpConType = null;
                        } else {
                            _tmpConType = _cursor.getString(_cursorIndexOfConType);
                        }
                        _item.setConType(_tmpConType);
                        final String _tmpConId;
                        if (_cursor.isNull(_cursorIndexOfConId)) {
                            _tmpConId = null;
                        } else {
                            _tmpConId = _cursor.getString(_cursorIndexOfConId);
                        }
                        _item.setConId(_tmpConId);
                        final String _tmpConItemId;
                        if (_cursor.isNull(_cursorIndexOfConItemId)) {
                            _tmpConItemId = null;
                        } else {
                            _tmpConItemId = _cursor.getString(_cursorIndexOfConItemId);
                        }
                        _item.setConItemId(_tmpConItemId);
                        final long _tmpLastPos;
                        _tmpLastPos = _cursor.getLong(_cursorIndexOfLastPos);
                        _item.setLastPos(_tmpLastPos);
                        final long _tmpTotalTime;
                        _tmpTotalTime = _cursor.getLong(_cursorIndexOfTotalTime);
                        _item.setTotalTime(_tmpTotalTime);
                        final long _tmpUpdatedAt;
                        _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
                        _item.setUpdatedAt(_tmpUpdatedAt);
                        final long _tmpSyncAt;
                        _tmpSyncAt = _cursor.getLong(_cursorIndexOfSyncAt);
                        _item.setSyncAt(_tmpSyncAt);
                        final Integer _tmpConAuth;
                        if (_cursor.isNull(_cursorIndexOfConAuth)) {
                            _tmpConAuth = null;
                        } else {
                            _tmpConAuth = _cursor.getInt(_cursorIndexOfConAuth);
                        }
                        _item.setConAuth(_tmpConAuth);
                        final String _tmpConKind;
                        if (_cursor.isNull(_cursorIndexOfConKind)) {
                            _tmpConKind = null;
                        } else {
                            _tmpConKind = _cursor.getString(_cursorIndexOfConKind);
                        }
                        _item.setConKind(_tmpConKind);
                        final String _tmpConName;
                        if (_cursor.isNull(_cursorIndexOfConName)) {
                            _tmpConName = null;
                        } else {
                            _tmpConName = _cursor.getString(_cursorIndexOfConName);
                        }
                        _item.setConName(_tmpConName);
                        final String _tmpConIntro;
                        if (_cursor.isNull(_cursorIndexOfConIntro)) {
                            _tmpConIntro = null;
                        } else {
                            _tmpConIntro = _cursor.getString(_cursorIndexOfConIntro);
                        }
                        _item.setConIntro(_tmpConIntro);
                        final String _tmpConCover;
                        if (_cursor.isNull(_cursorIndexOfConCover)) {
                            _tmpConCover = null;
                        } else {
                            _tmpConCover = _cursor.getString(_cursorIndexOfConCover);
                        }
                        _item.setConCover(_tmpConCover);
                        final int _tmpConItemCount;
                        _tmpConItemCount = _cursor.getInt(_cursorIndexOfConItemCount);
                        _item.setConItemCount(_tmpConItemCount);
                        final String _tmpChapterName;
                        if (_cursor.isNull(_cursorIndexOfChapterName)) {
                            _tmpChapterName = null;
                        } else {
                            _tmpChapterName = _cursor.getString(_cursorIndexOfChapterName);
                        }
                        _item.setChapterName(_tmpChapterName);
                        _result.add(_item);
                    }
                    // The returned list becomes the next value of the Flow.
                    return _result;
                } finally {
                    // Only the cursor is closed after each run. The statement stays bound because
                    // the next change notification runs it again.
                    _cursor.close();
                }
            }

            // finalize runs when the Callable is garbage collected, which is the only point where
            // no further run can need the statement.
            @Override
            public void finalize() {
                // Gives the pooled query back. Until this runs, the query stays out of the pool
                // for as long as the Flow object is reachable.
                _statement.release();
            }
        });
    }

    /**
     * Emits one row per con_id of one user across the given content types, keeping only rows whose
     * con_name is set, newest first and capped at limit. The SQL is built on each call because the
     * number of ? marks in the IN list follows conTypes.length.
     */
    @Override
    public Flow<List<PlayRecordEntry>> observeRecordsByTypes(final String userId,
            final String[] conTypes, final int limit) {
        // The query text is assembled in pieces, since its placeholder count is only known at run
        // time.
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // The user id placeholder is first, so it takes argument position 1.
        _stringBuilder.append("SELECT * FROM tb_play_record WHERE user_id = ");
        _stringBuilder.append("?");
        _stringBuilder.append(" AND con_type in (");
        // conTypes must not be null, or .length throws NullPointerException. Its length sets both
        // the placeholder count and the argument count.
        final int _inputSize = conTypes.length;
        // Appends one ? per element, separated by commas; three types give 'con_type in (?,?,?)'.
        // An empty array gives 'in ()', which SQLite accepts as matching nothing, so the Flow
        // emits empty lists.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        // GROUP BY con_id has no MIN or MAX beside it, so SQLite fills the other columns of each
        // group from one row it chooses. Rows with the same con_id under different listed types
        // fall into the same group.
        _stringBuilder.append(") AND con_name NOT NULL GROUP BY con_id ORDER BY updated_at DESC LIMIT ");
        _stringBuilder.append("?");
        // The text changes with the array length, so each length gives a different statement for
        // the pool.
        final String _sql = _stringBuilder.toString();
        // One argument for userId, one per type and one for limit: three types give 1 + 3 + 1 = 5.
        final int _argCount = 1 + _inputSize + 1;
        // The pool hands out a query with room for _argCount arguments, matching the ? marks just
        // written.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // A null userId binds NULL, which no user_id equals, so the Flow then emits only empty
        // lists.
        if (userId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, userId);
        }
        // Types start right after the user id.
        _argIndex = 2;
        // Types fill positions in array order. A null element binds NULL, which matches no
        // con_type in the IN test.
        for (String _item : conTypes) {
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _item);
            }
            // Moves to the next placeholder after each type, whether it was bound as a string or
            // as NULL.
            _argIndex++;
        }
        // Set to the position after the last type: with three types, limit lands at 2 + 3 = 5, the
        // last ?.
        _argIndex = 2 + _inputSize;
        // The limit counts groups, because LIMIT applies after GROUP BY.
        _statement.bindLong(_argIndex, limit);
        // Watches only tb_play_record, so changes to other tables do not rerun this query.
        return CoroutinesRoom.createFlow(__db, false, new String[]{"tb_play_record"}, new Callable<List<PlayRecordEntry>>() {
            @Override
            @NonNull
            public List<PlayRecordEntry> call() {
                // Each run uses the arguments bound above, so a later change to the caller's array
                // does not change this Flow.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Column names are the same as in the other readers, since SELECT * returns
                    // the same table columns.
                    final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
                    final int _cursorIndexOfConType = CursorUtil.getColumnIndexOrThrow(_cursor, "con_type");
                    final int _cursorIndexOfConId = CursorUtil.getColumnIndexOrThrow(_cursor, "con_id");
                    final int _cursorIndexOfConItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "con_item_id");
                    final int _cursorIndexOfLastPos = CursorUtil.getColumnIndexOrThrow(_cursor, "last_pos");
                    final int _cursorIndexOfTotalTime = CursorUtil.getColumnIndexOrThrow(_cursor, "total_time");
                    final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
                    final int _cursorIndexOfSyncAt = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_at");
                    final int _cursorIndexOfConAuth = CursorUtil.getColumnIndexOrThrow(_cursor, "con_auth");
                    final int _cursorIndexOfConKind = CursorUtil.getColumnIndexOrThrow(_cursor, "con_kind");
                    final int _cursorIndexOfConName = CursorUtil.getColumnIndexOrThrow(_cursor, "con_name");
                    final int _cursorIndexOfConIntro = CursorUtil.getColumnIndexOrThrow(_cursor, "con_intro");
                    final int _cursorIndexOfConCover = CursorUtil.getColumnIndexOrThrow(_cursor, "con_cover");
                    final int _cursorIndexOfConItemCount = CursorUtil.getColumnIndexOrThrow(_cursor, "con_item_count");
                    final int _cursorIndexOfChapterName = CursorUtil.getColumnIndexOrThrow(_cursor, "chapter_name");
                    // Sized to the number of groups in this run.
                    final List<PlayRecordEntry> _result = new ArrayList<PlayRecordEntry>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        // Named _item_1 because _item is the loop variable over conTypes in the
                        // enclosing method.
                        final PlayRecordEntry _item_1;
                        _item_1 = new PlayRecordEntry();
                        final String _tmpUserId;
                        if (_cursor.isNull(_cursorIndexOfUserId)) {
                            _tmpUserId = null;
                        } else {
                            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                        }
                        _item_1.setUserId(_tmpUserId);
                        final String _tmpConType;
                        if (_cursor.isNull(_cursorIndexOfConType)) {
                            _tmpConType = null;
                        } else {
                            _tmpConType = _cursor.getString(_cursorIndexOfConType);
                        }
                        _item_1.setConType(_tmpConType);
                        final String _tmpConId;
                        if (_cursor.isNull(_cursorIndexOfConId)) {
                            _tmpConId = null;
                        } else {
                            _tmpConId = _cursor.getString(_cursorIndexOfConId);
                        }
                        _item_1.setConId(_tmpConId);
                        final String _tmpConItemId;
                        if (_cursor.isNull(_cursorIndexOfConItemId)) {
                            _tmpConItemId = null;
                        } else {
                            _tmpConItemId = _cursor.getString(_cursorIndexOfConItemId);
                        }
                        _item_1.setConItemId(_tmpConItemId);
                        final long _tmpLastPos;
                        _tmpLastPos = _cursor.getLong(_cursorIndexOfLastPos);
                        _item_1.setLastPos(_tmpLastPos);
                        final long _tmpTotalTime;
                        _tmpTotalTime = _cursor.getLong(_cursorIndexOfTotalTime);
                        _item_1.setTotalTime(_tmpTotalTime);
                        final long _tmpUpdatedAt;
                        _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
                        _item_1.setUpdatedAt(_tmpUpdatedAt);
                        final long _tmpSyncAt;
                        _tmpSyncAt = _cursor.getLong(_cursorIndexOfSyncAt);
                        _item_1.setSyncAt(_tmpSyncAt);
                        final Integer _tmpConAuth;
                        if (_cursor.isNull(_cursorIndexOfConAuth)) {
                            _tmpConAuth = null;
                        } else {
                            _tmpConAuth = _cursor.getInt(_cursorIndexOfConAuth);
                        }
                        _item_1.setConAuth(_tmpConAuth);
                        final String _tmpConKind;
                        if (_cursor.isNull(_cursorIndexOfConKind)) {
                            _tmpConKind = null;
                        } else {
                            _tmpConKind = _cursor.getString(_cursorIndexOfConKind);
                        }
                        _item_1.setConKind(_tmpConKind);
                        final String _tmpConName;
                        if (_cursor.isNull(_cursorIndexOfConName)) {
                            _tmpConName = null;
                        } else {
                            _tmpConName = _cursor.getString(_cursorIndexOfConName);
                        }
                        _item_1.setConName(_tmpConName);
                        final String _tmpConIntro;
                        if (_cursor.isNull(_cursorIndexOfConIntro)) {
                            _tmpConIntro = null;
                        } else {
                            _tmpConIntro = _cursor.getString(_cursorIndexOfConIntro);
                        }
                        _item_1.setConIntro(_tmpConIntro);
                        final String _tmpConCover;
                        if (_cursor.isNull(_cursorIndexOfConCover)) {
                            _tmpConCover = null;
                        } else {
                            _tmpConCover = _cursor.getString(_cursorIndexOfConCover);
                        }
                        _item_1.setConCover(_tmpConCover);
                        final int _tmpConItemCount;
                        _tmpConItemCount = _cursor.getInt(_cursorIndexOfConItemCount);
                        _item_1.setConItemCount(_tmpConItemCount);
                        final String _tmpChapterName;
                        if (_cursor.isNull(_cursorIndexOfChapterName)) {
                            _tmpChapterName = null;
                        } else {
                            _tmpChapterName = _cursor.getString(_cursorIndexOfChapterName);
                        }
                        _item_1.setChapterName(_tmpChapterName);
                        // Entries follow the ORDER BY on updated_at, newest first.
                        _result.add(_item_1);
                    }
                    return _result;
                } finally {
                    // The statement stays bound for the next change notification, so only the
                    // cursor is closed.
                    _cursor.close();
                }
            }

            // Returns the pooled query once the Callable is no longer reachable.
            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Blocking delete that keeps the keepCount newest rows, by updated_at, of one user and content
     * type. It runs in a transaction on the calling thread, with the same threading rules as
     * clearAll.
     */
    @Override
    public void trimRecords(final String userId, final String conType, final int keepCount) {
        // Refuses to run inside a suspending Room transaction on this thread, as in clearAll.
        __db.assertNotSuspendingTransaction();
        // Acquired before binding, because binds apply to this exact statement object.
        final SupportSQLiteStatement _stmt = deleteOldStatement.acquire();
        // The trim SQL repeats user_id and con_type in its subquery, so both are bound twice:
        // positions 1 and 2 for the outer DELETE, 3 and 4 for the subquery.
        int _argIndex = 1;
        if (userId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, userId);
        }
        _argIndex = 2;
        if (conType == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, conType);
        }
        _argIndex = 3;
        // Position 3 takes the same user as position 1, so the subquery chooses among the same
        // rows that the DELETE scans.
        if (userId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, userId);
        }
        // Position 4 repeats conType for the subquery's filter.
        _argIndex = 4;
        if (conType == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, conType);
        }
        _argIndex = 5;
        // keepCount fills the LIMIT in the subquery at position 5. With keepCount 0 every row of
        // that user and type is deleted.
        _stmt.bindLong(_argIndex, keepCount);
        // Binds are done before the transaction opens, so a bind failure never leaves a
        // transaction open.
        try {
            __db.beginTransaction();
            try {
                // If any con_id in the kept set is NULL, NOT IN evaluates to NULL for the other
                // rows, and those rows stay.
                _stmt.executeUpdateDelete();
                // Commits only after the delete succeeded; any exception skips this, so
                // endTransaction rolls back.
                __db.setTransactionSuccessful();
            } finally {
                __db.endTransaction();
            }
        } finally {
            // Always released, so the next trimRecords call can reuse the compiled statement.
            deleteOldStatement.release(_stmt);
        }
    }

    /**
     * Returns every row of one user, newest updated_at first, with no limit. A null userId gives
     * an empty list.
     */
    @Override
    public Object getAllRecords(final String userId,
            final Continuation<? super List<PlayRecordEntry>> $completion) {
        // No LIMIT, so the list grows with the user's whole history in the table.
        final String _sql = "SELECT * FROM tb_play_record WHERE user_id = ? ORDER BY updated_at DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (userId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, userId);
        }
        // Cancelling the caller can stop this read, which matters here since it has no row cap.
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // Runs on Room's query executor, outside any transaction.
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<PlayRecordEntry>>() {
            @Override
            @NonNull
            public List<PlayRecordEntry> call() {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
                    final int _cursorIndexOfConType = CursorUtil.getColumnIndexOrThrow(_cursor, "con_type");
                    final int _cursorIndexOfConId = CursorUtil.getColumnIndexOrThrow(_cursor, "con_id");
                    final int _cursorIndexOfConItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "con_item_id");
                    final int _cursorIndexOfLastPos = CursorUtil.getColumnIndexOrThrow(_cursor, "last_pos");
                    final int _cursorIndexOfTotalTime = CursorUtil.getColumnIndexOrThrow(_cursor, "total_time");
                    final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
                    final int _cursorIndexOfSyncAt = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_at");
                    final int _cursorIndexOfConAuth = CursorUtil.getColumnIndexOrThrow(_cursor, "con_auth");
                    final int _cursorIndexOfConKind = CursorUtil.getColumnIndexOrThrow(_cursor, "con_kind");
                    final int _cursorIndexOfConName = CursorUtil.getColumnIndexOrThrow(_cursor, "con_name");
                    final int _cursorIndexOfConIntro = CursorUtil.getColumnIndexOrThrow(_cursor, "con_intro");
                    final int _cursorIndexOfConCover = CursorUtil.getColumnIndexOrThrow(_cursor, "con_cover");
                    final int _cursorIndexOfConItemCount = CursorUtil.getColumnIndexOrThrow(_cursor, "con_item_count");
                    final int _cursorIndexOfChapterName = CursorUtil.getColumnIndexOrThrow(_cursor, "chapter_name");
                    // The capacity is the full row count, which can be large for this query.
                    final List<PlayRecordEntry> _result = new ArrayList<PlayRecordEntry>(_cursor.getCount());
                    // Rows map one to one to entries, in the ORDER BY order.
                    while (_cursor.moveToNext()) {
                        final PlayRecordEntry _item;
                        _item = new PlayRecordEntry();
                        final String _tmpUserId;
                        if (_cursor.isNull(_cursorIndexOfUserId)) {
                            _tmpUserId = null;
                        } else {
                            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                        }
                        _item.setUserId(_tmpUserId);
                        final String _tmpConType;
                        if (_cursor.isNull(_cursorIndexOfConType)) {
                            _tmpConType = null;
                        } else {
                            _tmpConType = _cursor.getString(_cursorIndexOfConType);
                        }
                        _item.setConType(_tmpConType);
                        final String _tmpConId;
                        if (_cursor.isNull(_cursorIndexOfConId)) {
                            _tmpConId = null;
                        } else {
                            _tmpConId = _cursor.getString(_cursorIndexOfConId);
                        }
                        _item.setConId(_tmpConId);
                        final String _tmpConItemId;
                        if (_cursor.isNull(_cursorIndexOfConItemId)) {
                            _tmpConItemId = null;
                        } else {
                            _tmpConItemId = _cursor.getString(_cursorIndexOfConItemId);
                        }
                        _item.setConItemId(_tmpConItemId);
                        final long _tmpLastPos;
                        _tmpLastPos = _cursor.getLong(_cursorIndexOfLastPos);
                        _item.setLastPos(_tmpLastPos);
                        final long _tmpTotalTime;
                        _tmpTotalTime = _cursor.getLong(_cursorIndexOfTotalTime);
                        _item.setTotalTime(_tmpTotalTime);
                        final long _tmpUpdatedAt;
                        _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
                        _item.setUpdatedAt(_tmpUpdatedAt);
                        final long _tmpSyncAt;
                        _tmpSyncAt = _cursor.getLong(_cursorIndexOfSyncAt);
                        _item.setSyncAt(_tmpSyncAt);
                        final Integer _tmpConAuth;
                        if (_cursor.isNull(_cursorIndexOfConAuth)) {
                            _tmpConAuth = null;
                        } else {
                            _tmpConAuth = _cursor.getInt(_cursorIndexOfConAuth);
                        }
                        _item.setConAuth(_tmpConAuth);
                        final String _tmpConKind;
                        if (_cursor.isNull(_cursorIndexOfConKind)) {
                            _tmpConKind = null;
                        } else {
                            _tmpConKind = _cursor.getString(_cursorIndexOfConKind);
                        }
                        _item.setConKind(_tmpConKind);
                        final String _tmpConName;
                        if (_cursor.isNull(_cursorIndexOfConName)) {
                            _tmpConName = null;
                        } else {
                            _tmpConName = _cursor.getString(_cursorIndexOfConName);
                        }
                        _item.setConName(_tmpConName);
                        final String _tmpConIntro;
                        if (_cursor.isNull(_cursorIndexOfConIntro)) {
                            _tmpConIntro = null;
                        } else {
                            _tmpConIntro = _cursor.getString(_cursorIndexOfConIntro);
                        }
                        _item.setConIntro(_tmpConIntro);
                        final String _tmpConCover;
                        if (_cursor.isNull(_cursorIndexOfConCover)) {
                            _tmpConCover = null;
                        } else {
                            _tmpConCover = _cursor.getString(_cursorIndexOfConCover);
                        }
                        _item.setConCover(_tmpConCover);
                        final int _tmpConItemCount;
                        _tmpConItemCount = _cursor.getInt(_cursorIndexOfConItemCount);
                        _item.setConItemCount(_tmpConItemCount);
                        final String _tmpChapterName;
                        if (_cursor.isNull(_cursorIndexOfChapterName)) {
                            _tmpChapterName = null;
                        } else {
                            _tmpChapterName = _cursor.getString(_cursorIndexOfChapterName);
                        }
                        _item.setChapterName(_tmpChapterName);
                        // The list keeps the cursor order.
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Cursor and pooled query are freed after the single read.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    /**
     * Inserts the whole list in one transaction and resumes with the row ids in list order. If any
     * insert throws, none of the rows stay, because the transaction rolls back.
     */
    @Override
    public Object insertRecords(final List<PlayRecordEntry> records,
            final Continuation<? super long[]> $completion) {
        // true makes Room run the Callable on its transaction executor, unless the caller is
        // already inside a Room transaction.
        return CoroutinesRoom.execute(__db, true, new Callable<long[]>() {
            @Override
            public long[] call() {
                // The explicit transaction makes the batch all-or-nothing and commits it at once,
                // and the Flow readers see one change.
                __db.beginTransaction();
                try {
                    // Each element runs one INSERT OR REPLACE through the insert adapter's
                    // compiled statement. An empty list gives an empty array, and a replaced row
                    // still yields an id.
                    final long[] _result = insertionAdapter.insertAndReturnIdsArray(records);
                    // Marked successful only after every element was written.
                    __db.setTransactionSuccessful();
                    // The array is returned after setTransactionSuccessful; the commit itself
                    // happens in endTransaction in the finally block.
                    return _result;
                } finally {
                    // Commits on success or rolls back after an exception, and always closes the
                    // transaction.
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    /**
     * Same lookup as getRecord, by user, type and content id: the first matching row or null.
     */
    @Override
    public Object getRecordByContent(final String userId, final String conType, final String conId,
            final Continuation<? super PlayRecordEntry> $completion) {
        // Same filters as getRecord apart from spacing. A change to one query does not carry over
        // to the other.
        final String _sql = "SELECT * FROM tb_play_record WHERE user_id = ? AND con_type=? AND con_id=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        if (userId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, userId);
        }
        _argIndex = 2;
        if (conType == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, conType);
        }
        _argIndex = 3;
        if (conId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, conId);
        }
        // A fresh cancellation signal per call, as in the other one-shot reads.
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<PlayRecordEntry>() {
            @Override
            @Nullable
            public PlayRecordEntry call() {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
                    final int _cursorIndexOfConType = CursorUtil.getColumnIndexOrThrow(_cursor, "con_type");
                    final int _cursorIndexOfConId = CursorUtil.getColumnIndexOrThrow(_cursor, "con_id");
                    final int _cursorIndexOfConItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "con_item_id");
                    final int _cursorIndexOfLastPos = CursorUtil.getColumnIndexOrThrow(_cursor, "last_pos");
                    final int _cursorIndexOfTotalTime = CursorUtil.getColumnIndexOrThrow(_cursor, "total_time");
                    final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
                    final int _cursorIndexOfSyncAt = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_at");
                    final int _cursorIndexOfConAuth = CursorUtil.getColumnIndexOrThrow(_cursor, "con_auth");
                    final int _cursorIndexOfConKind = CursorUtil.getColumnIndexOrThrow(_cursor, "con_kind");
                    final int _cursorIndexOfConName = CursorUtil.getColumnIndexOrThrow(_cursor, "con_name");
                    final int _cursorIndexOfConIntro = CursorUtil.getColumnIndexOrThrow(_cursor, "con_intro");
                    final int _cursorIndexOfConCover = CursorUtil.getColumnIndexOrThrow(_cursor, "con_cover");
                    final int _cursorIndexOfConItemCount = CursorUtil.getColumnIndexOrThrow(_cursor, "con_item_count");
                    final int _cursorIndexOfChapterName = CursorUtil.getColumnIndexOrThrow(_cursor, "chapter_name");
                    final PlayRecordEntry _result;
                    // No ORDER BY here, so if several rows matched, which one comes first is up to
                    // SQLite.
                    if (_cursor.moveToFirst()) {
                        _result = new PlayRecordEntry();
                        final String _tmpUserId;
                        if (_cursor.isNull(_cursorIndexOfUserId)) {
                            _tmpUserId = null;
                        } else {
                            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                        }
                        _result.setUserId(_tmpUserId);
                        final String _tmpConType;
                        if (_cursor.isNull(_cursorIndexOfConType)) {
                            _tmpConType = null;
                        } else {
                            _tmpConType = _cursor.getString(_cursorIndexOfConType);
                        }
                        _result.setConType(_tmpConType);
                        final String _tmpConId;
                        if (_cursor.isNull(_cursorIndexOfConId)) {
                            _tmpConId = null;
                        } else {
                            _tmpConId = _cursor.getString(_cursorIndexOfConId);
                        }
                        _result.setConId(_tmpConId);
                        final String _tmpConItemId;
                        if (_cursor.isNull(_cursorIndexOfConItemId)) {
                            _tmpConItemId = null;
                        } else {
                            _tmpConItemId = _cursor.getString(_cursorIndexOfConItemId);
                        }
                        _result.setConItemId(_tmpConItemId);
                        final long _tmpLastPos;
                        _tmpLastPos = _cursor.getLong(_cursorIndexOfLastPos);
                        _result.setLastPos(_tmpLastPos);
                        final long _tmpTotalTime;
                        _tmpTotalTime = _cursor.getLong(_cursorIndexOfTotalTime);
                        _result.setTotalTime(_tmpTotalTime);
                        final long _tmpUpdatedAt;
                        _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
                        _result.setUpdatedAt(_tmpUpdatedAt);
                        final long _tmpSyncAt;
                        _tmpSyncAt = _cursor.getLong(_cursorIndexOfSyncAt);
                        _result.setSyncAt(_tmpSyncAt);
                        final Integer _tmpConAuth;
                        if (_cursor.isNull(_cursorIndexOfConAuth)) {
                            _tmpConAuth = null;
                        } else {
                            _tmpConAuth = _cursor.getInt(_cursorIndexOfConAuth);
                        }
                        _result.setConAuth(_tmpConAuth);
                        final String _tmpConKind;
                        if (_cursor.isNull(_cursorIndexOfConKind)) {
                            _tmpConKind = null;
                        } else {
                            _tmpConKind = _cursor.getString(_cursorIndexOfConKind);
                        }
                        _result.setConKind(_tmpConKind);
                        final String _tmpConName;
                        if (_cursor.isNull(_cursorIndexOfConName)) {
                            _tmpConName = null;
                        } else {
                            _tmpConName = _cursor.getString(_cursorIndexOfConName);
                        }
                        _result.setConName(_tmpConName);
                        final String _tmpConIntro;
                        if (_cursor.isNull(_cursorIndexOfConIntro)) {
                            _tmpConIntro = null;
                        } else {
                            _tmpConIntro = _cursor.getString(_cursorIndexOfConIntro);
                        }
                        _result.setConIntro(_tmpConIntro);
                        final String _tmpConCover;
                        if (_cursor.isNull(_cursorIndexOfConCover)) {
                            _tmpConCover = null;
                        } else {
                            _tmpConCover = _cursor.getString(_cursorIndexOfConCover);
                        }
                        _result.setConCover(_tmpConCover);
                        final int _tmpConItemCount;
                        _tmpConItemCount = _cursor.getInt(_cursorIndexOfConItemCount);
                        _result.setConItemCount(_tmpConItemCount);
                        final String _tmpChapterName;
                        if (_cursor.isNull(_cursorIndexOfChapterName)) {
                            _tmpChapterName = null;
                        } else {
                            _tmpChapterName = _cursor.getString(_cursorIndexOfChapterName);
                        }
                        _result.setChapterName(_tmpChapterName);
                    } else {
                        _result = null;
                    }
                    // Null means no row matched the three values, or an argument was null.
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    /**
     * Finds the newest row for a content type and id across all users. user_id is not filtered, so
     * the row may belong to any user.
     */
    @Override
    public Object getLatestRecordByContent(final String conType, final String conId,
            final Continuation<? super PlayRecordEntry> $completion) {
        // ORDER BY updated_at DESC LIMIT 1 keeps only the newest row. If two rows share the top
        // updated_at, SQLite may return either one.
        final String _sql = "SELECT * FROM tb_play_record WHERE con_type=? AND con_id=? ORDER BY updated_at DESC LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        // Only two arguments; there is no user placeholder in this query.
        int _argIndex = 1;
        if (conType == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, conType);
        }
        _argIndex = 2;
        if (conId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, conId);
        }
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<PlayRecordEntry>() {
            @Override
            @Nullable
            public PlayRecordEntry call() {
                // At most one row comes back, because of LIMIT 1.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
                    final int _cursorIndexOfConType = CursorUtil.getColumnIndexOrThrow(_cursor, "con_type");
                    final int _cursorIndexOfConId = CursorUtil.getColumnIndexOrThrow(_cursor, "con_id");
                    final int _cursorIndexOfConItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "con_item_id");
                    final int _cursorIndexOfLastPos = CursorUtil.getColumnIndexOrThrow(_cursor, "last_pos");
                    final int _cursorIndexOfTotalTime = CursorUtil.getColumnIndexOrThrow(_cursor, "total_time");
                    final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
                    final int _cursorIndexOfSyncAt = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_at");
                    final int _cursorIndexOfConAuth = CursorUtil.getColumnIndexOrThrow(_cursor, "con_auth");
                    final int _cursorIndexOfConKind = CursorUtil.getColumnIndexOrThrow(_cursor, "con_kind");
                    final int _cursorIndexOfConName = CursorUtil.getColumnIndexOrThrow(_cursor, "con_name");
                    final int _cursorIndexOfConIntro = CursorUtil.getColumnIndexOrThrow(_cursor, "con_intro");
                    final int _cursorIndexOfConCover = CursorUtil.getColumnIndexOrThrow(_cursor, "con_cover");
                    final int _cursorIndexOfConItemCount = CursorUtil.getColumnIndexOrThrow(_cursor, "con_item_count");
                    final int _cursorIndexOfChapterName = CursorUtil.getColumnIndexOrThrow(_cursor, "chapter_name");
                    final PlayRecordEntry _result;
                    // false for no match, which resumes the caller with null.
                    if (_cursor.moveToFirst()) {
                        _result = new PlayRecordEntry();
                        final String _tmpUserId;
                        if (_cursor.isNull(_cursorIndexOfUserId)) {
                            _tmpUserId = null;
                        } else {
                            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                        }
                        _result.setUserId(_tmpUserId);
                        final String _tmpConType;
                        if (_cursor.isNull(_cursorIndexOfConType)) {
                            _tmpConType = null;
                        } else {
                            _tmpConType = _cursor.getString(_cursorIndexOfConType);
                        }
                        _result.setConType(_tmpConType);
                        final String _tmpConId;
                        if (_cursor.isNull(_cursorIndexOfConId)) {
                            _tmpConId = null;
                        } else {
                            _tmpConId = _cursor.getString(_cursorIndexOfConId);
                        }
                        _result.setConId(_tmpConId);
                        final String _tmpConItemId;
                        if (_cursor.isNull(_cursorIndexOfConItemId)) {
                            _tmpConItemId = null;
                        } else {
                            _tmpConItemId = _cursor.getString(_cursorIndexOfConItemId);
                        }
                        _result.setConItemId(_tmpConItemId);
                        final long _tmpLastPos;
                        _tmpLastPos = _cursor.getLong(_cursorIndexOfLastPos);
                        _result.setLastPos(_tmpLastPos);
                        final long _tmpTotalTime;
                        _tmpTotalTime = _cursor.getLong(_cursorIndexOfTotalTime);
                        _result.setTotalTime(_tmpTotalTime);
                        final long _tmpUpdatedAt;
                        _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
                        _result.setUpdatedAt(_tmpUpdatedAt);
                        final long _tmpSyncAt;
                        _tmpSyncAt = _cursor.getLong(_cursorIndexOfSyncAt);
                        _result.setSyncAt(_tmpSyncAt);
                        final Integer _tmpConAuth;
                        if (_cursor.isNull(_cursorIndexOfConAuth)) {
                            _tmpConAuth = null;
                        } else {
                            _tmpConAuth = _cursor.getInt(_cursorIndexOfConAuth);
                        }
                        _result.setConAuth(_tmpConAuth);
                        final String _tmpConKind;
                        if (_cursor.isNull(_cursorIndexOfConKind)) {
                            _tmpConKind = null;
                        } else {
                            _tmpConKind = _cursor.getString(_cursorIndexOfConKind);
                        }
                        _result.setConKind(_tmpConKind);
                        final String _tmpConName;
                        if (_cursor.isNull(_cursorIndexOfConName)) {
                            _tmpConName = null;
                        } else {
                            _tmpConName = _cursor.getString(_cursorIndexOfConName);
                        }
                        _result.setConName(_tmpConName);
                        final String _tmpConIntro;
                        if (_cursor.isNull(_cursorIndexOfConIntro)) {
                            _tmpConIntro = null;
                        } else {
                            _tmpConIntro = _cursor.getString(_cursorIndexOfConIntro);
                        }
                        _result.setConIntro(_tmpConIntro);
                        final String _tmpConCover;
                        if (_cursor.isNull(_cursorIndexOfConCover)) {
                            _tmpConCover = null;
                        } else {
                            _tmpConCover = _cursor.getString(_cursorIndexOfConCover);
                        }
                        _result.setConCover(_tmpConCover);
                        final int _tmpConItemCount;
                        _tmpConItemCount = _cursor.getInt(_cursorIndexOfConItemCount);
                        _result.setConItemCount(_tmpConItemCount);
                        final String _tmpChapterName;
                        if (_cursor.isNull(_cursorIndexOfChapterName)) {
                            _tmpChapterName = null;
                        } else {
                            _tmpChapterName = _cursor.getString(_cursorIndexOfChapterName);
                        }
                        _result.setChapterName(_tmpChapterName);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    /**
     * Inserts or replaces one row in its own transaction and resumes with the row id SQLite
     * reports for it.
     */
    @Override
    public Object insertRecord(final PlayRecordEntry entry, final Continuation<? super Long> $completion) {
        // Uses Room's transaction path, as insertRecords does.
        return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
            @Override
            @NonNull
            public Long call() {
                // The transaction lets Room's change tracking see the write when it ends, which
                // reruns the observing Flows.
                __db.beginTransaction();
                try {
                    // The adapter's executeInsert gives the new row id, or -1 when SQLite inserts
                    // nothing. The value is boxed into Long for the caller.
                    final Long _result = insertionAdapter.insertAndReturnId(entry);
                    __db.setTransactionSuccessful();
                    return _result;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    /**
     * Emits the newest row for each con_id within one content type, across all users, keeping rows
     * whose con_name and chapter_name are set. At most limit rows, newest first.
     */
    @Override
    public Flow<List<PlayRecordEntry>> observeRecentByType(final String conType,
            final int limit) {
        // The newline inside the SQL is only whitespace to SQLite. MAX(updated_at) makes each
        // con_id group report the row with its latest update, the same rule as in
        // observeLatestRecords.
        final String _sql = "SELECT *,MAX(updated_at) as max_update_at FROM tb_play_record WHERE con_name NOT NULL AND chapter_name NOT NULL AND con_type= ? group by con_id \nORDER BY updated_at DESC LIMIT ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // A null conType binds NULL, so no row matches and every emission is an empty list.
        if (conType == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, conType);
        }
        _argIndex = 2;
        // limit is the second and last argument and caps the number of con_id groups.
        _statement.bindLong(_argIndex, limit);
        // Each change to tb_play_record reruns the grouped query and emits a new list.
        return CoroutinesRoom.createFlow(__db, false, new String[]{"tb_play_record"}, new Callable<List<PlayRecordEntry>>() {
            @Override
            @NonNull
            public List<PlayRecordEntry> call() {
                // The bound statement is shared by every run of this Flow.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // By-name lookup lets the extra max_update_at column stay in the result
                    // without affecting these indexes.
                    final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
                    final int _cursorIndexOfConType = CursorUtil.getColumnIndexOrThrow(_cursor, "con_type");
                    final int _cursorIndexOfConId = CursorUtil.getColumnIndexOrThrow(_cursor, "con_id");
                    final int _cursorIndexOfConItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "con_item_id");
                    final int _cursorIndexOfLastPos = CursorUtil.getColumnIndexOrThrow(_cursor, "last_pos");
                    final int _cursorIndexOfTotalTime = CursorUtil.getColumnIndexOrThrow(_cursor, "total_time");
                    final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
                    final int _cursorIndexOfSyncAt = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_at");
                    final int _cursorIndexOfConAuth = CursorUtil.getColumnIndexOrThrow(_cursor, "con_auth");
                    final int _cursorIndexOfConKind = CursorUtil.getColumnIndexOrThrow(_cursor, "con_kind");
                    final int _cursorIndexOfConName = CursorUtil.getColumnIndexOrThrow(_cursor, "con_name");
                    final int _cursorIndexOfConIntro = CursorUtil.getColumnIndexOrThrow(_cursor, "con_intro");
                    final int _cursorIndexOfConCover = CursorUtil.getColumnIndexOrThrow(_cursor, "con_cover");
                    final int _cursorIndexOfConItemCount = CursorUtil.getColumnIndexOrThrow(_cursor, "con_item_count");
                    final int _cursorIndexOfChapterName = CursorUtil.getColumnIndexOrThrow(_cursor, "chapter_name");
                    // One entry per group in this run.
                    final List<PlayRecordEntry> _result = new ArrayList<PlayRecordEntry>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final PlayRecordEntry _item;
                        _item = new PlayRecordEntry();
                        final String _tmpUserId;
                        if (_cursor.isNull(_cursorIndexOfUserId)) {
                            _tmpUserId = null;
                        } else {
                            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                        }
                        _item.setUserId(_tmpUserId);
                        final String _tmpConType;
                        if (_cursor.isNull(_cursorIndexOfConType)) {
                            _tmpConType = null;
                        } else {
                            _tmpConType = _cursor.getString(_cursorIndexOfConType);
                        }
                        _item.setConType(_tmpConType);
                        final String _tmpConId;
                        if (_cursor.isNull(_cursorIndexOfConId)) {
                            _tmpConId = null;
                        } else {
                            _tmpConId = _cursor.getString(_cursorIndexOfConId);
                        }
                        _item.setConId(_tmpConId);
                        final String _tmpConItemId;
                        if (_cursor.isNull(_cursorIndexOfConItemId)) {
                            _tmpConItemId = null;
                        } else {
                            _tmpConItemId = _cursor.getString(_cursorIndexOfConItemId);
                        }
                        _item.setConItemId(_tmpConItemId);
                        final long _tmpLastPos;
                        _tmpLastPos = _cursor.getLong(_cursorIndexOfLastPos);
                        _item.setLastPos(_tmpLastPos);
                        final long _tmpTotalTime;
                        _tmpTotalTime = _cursor.getLong(_cursorIndexOfTotalTime);
                        _item.setTotalTime(_tmpTotalTime);
                        final long _tmpUpdatedAt;
                        _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
                        _item.setUpdatedAt(_tmpUpdatedAt);
                        final long _tmpSyncAt;
                        _tmpSyncAt = _cursor.getLong(_cursorIndexOfSyncAt);
                        _item.setSyncAt(_tmpSyncAt);
                        final Integer _tmpConAuth;
                        if (_cursor.isNull(_cursorIndexOfConAuth)) {
                            _tmpConAuth = null;
                        } else {
                            _tmpConAuth = _cursor.getInt(_cursorIndexOfConAuth);
                        }
                        _item.setConAuth(_tmpConAuth);
                        final String _tmpConKind;
                        if (_cursor.isNull(_cursorIndexOfConKind)) {
                            _tmpConKind = null;
                        } else {
                            _tmpConKind = _cursor.getString(_cursorIndexOfConKind);
                        }
                        _item.setConKind(_tmpConKind);
                        final String _tmpConName;
                        if (_cursor.isNull(_cursorIndexOfConName)) {
                            _tmpConName = null;
                        } else {
                            _tmpConName = _cursor.getString(_cursorIndexOfConName);
                        }
                        _item.setConName(_tmpConName);
                        final String _tmpConIntro;
                        if (_cursor.isNull(_cursorIndexOfConIntro)) {
                            _tmpConIntro = null;
                        } else {
                            _tmpConIntro = _cursor.getString(_cursorIndexOfConIntro);
                        }
                        _item.setConIntro(_tmpConIntro);
                        final String _tmpConCover;
                        if (_cursor.isNull(_cursorIndexOfConCover)) {
                            _tmpConCover = null;
                        } else {
                            _tmpConCover = _cursor.getString(_cursorIndexOfConCover);
                        }
                        _item.setConCover(_tmpConCover);
                        final int _tmpConItemCount;
                        _tmpConItemCount = _cursor.getInt(_cursorIndexOfConItemCount);
                        _item.setConItemCount(_tmpConItemCount);
                        final String _tmpChapterName;
                        if (_cursor.isNull(_cursorIndexOfChapterName)) {
                            _tmpChapterName = null;
                        } else {
                            _tmpChapterName = _cursor.getString(_cursorIndexOfChapterName);
                        }
                        _item.setChapterName(_tmpChapterName);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // The statement is kept for later runs; only the cursor is closed.
                    _cursor.close();
                }
            }

            // Frees the pooled query when the Callable is collected, as in the other Flow methods.
            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Returns the newest row of one user and content type, or null when the user has none of that
     * type.
     */
    @Override
    public Object getLatestUserRecord(final String userId, final String conType,
            final Continuation<? super PlayRecordEntry> $completion) {
        // LIMIT 1 with ORDER BY updated_at DESC picks the newest; on a tie SQLite may pick either
        // row.
        final String _sql = "SELECT * FROM tb_play_record WHERE user_id = ? AND con_type=? ORDER BY updated_at DESC LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // A null userId matches nothing and leads to a null result.
        if (userId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, userId);
        }
        _argIndex = 2;
        if (conType == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, conType);
        }
        // The signal lets cancelling the coroutine stop the query.
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<PlayRecordEntry>() {
            @Override
            @Nullable
            public PlayRecordEntry call() {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
                    final int _cursorIndexOfConType = CursorUtil.getColumnIndexOrThrow(_cursor, "con_type");
                    final int _cursorIndexOfConId = CursorUtil.getColumnIndexOrThrow(_cursor, "con_id");
                    final int _cursorIndexOfConItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "con_item_id");
                    final int _cursorIndexOfLastPos = CursorUtil.getColumnIndexOrThrow(_cursor, "last_pos");
                    final int _cursorIndexOfTotalTime = CursorUtil.getColumnIndexOrThrow(_cursor, "total_time");
                    final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
                    final int _cursorIndexOfSyncAt = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_at");
                    final int _cursorIndexOfConAuth = CursorUtil.getColumnIndexOrThrow(_cursor, "con_auth");
                    final int _cursorIndexOfConKind = CursorUtil.getColumnIndexOrThrow(_cursor, "con_kind");
                    final int _cursorIndexOfConName = CursorUtil.getColumnIndexOrThrow(_cursor, "con_name");
                    final int _cursorIndexOfConIntro = CursorUtil.getColumnIndexOrThrow(_cursor, "con_intro");
                    final int _cursorIndexOfConCover = CursorUtil.getColumnIndexOrThrow(_cursor, "con_cover");
                    final int _cursorIndexOfConItemCount = CursorUtil.getColumnIndexOrThrow(_cursor, "con_item_count");
                    final int _cursorIndexOfChapterName = CursorUtil.getColumnIndexOrThrow(_cursor, "chapter_name");
                    final PlayRecordEntry _result;
                    // One row at most, because of LIMIT 1.
                    if (_cursor.moveToFirst()) {
                        _result = new PlayRecordEntry();
                        final String _tmpUserId;
                        if (_cursor.isNull(_cursorIndexOfUserId)) {
                            _tmpUserId = null;
                        } else {
                            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                        }
                        _result.setUserId(_tmpUserId);
                        final String _tmpConType;
                        if (_cursor.isNull(_cursorIndexOfConType)) {
                            _tmpConType = null;
                        } else {
                            _tmpConType = _cursor.getString(_cursorIndexOfConType);
                        }
                        _result.setConType(_tmpConType);
                        final String _tmpConId;
                        if (_cursor.isNull(_cursorIndexOfConId)) {
                            _tmpConId = null;
                        } else {
                            _tmpConId = _cursor.getString(_cursorIndexOfConId);
                        }
                        _result.setConId(_tmpConId);
                        final String _tmpConItemId;
                        if (_cursor.isNull(_cursorIndexOfConItemId)) {
                            _tmpConItemId = null;
                        } else {
                            _tmpConItemId = _cursor.getString(_cursorIndexOfConItemId);
                        }
                        _result.setConItemId(_tmpConItemId);
                        final long _tmpLastPos;
                        _tmpLastPos = _cursor.getLong(_cursorIndexOfLastPos);
                        _result.setLastPos(_tmpLastPos);
                        final long _tmpTotalTime;
                        _tmpTotalTime = _cursor.getLong(_cursorIndexOfTotalTime);
                        _result.setTotalTime(_tmpTotalTime);
                        final long _tmpUpdatedAt;
                        _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
                        _result.setUpdatedAt(_tmpUpdatedAt);
                        final long _tmpSyncAt;
                        _tmpSyncAt = _cursor.getLong(_cursorIndexOfSyncAt);
                        _result.setSyncAt(_tmpSyncAt);
                        final Integer _tmpConAuth;
                        if (_cursor.isNull(_cursorIndexOfConAuth)) {
                            _tmpConAuth = null;
                        } else {
                            _tmpConAuth = _cursor.getInt(_cursorIndexOfConAuth);
                        }
                        _result.setConAuth(_tmpConAuth);
                        final String _tmpConKind;
                        if (_cursor.isNull(_cursorIndexOfConKind)) {
                            _tmpConKind = null;
                        } else {
                            _tmpConKind = _cursor.getString(_cursorIndexOfConKind);
                        }
                        _result.setConKind(_tmpConKind);
                        final String _tmpConName;
                        if (_cursor.isNull(_cursorIndexOfConName)) {
                            _tmpConName = null;
                        } else {
                            _tmpConName = _cursor.getString(_cursorIndexOfConName);
                        }
                        _result.setConName(_tmpConName);
                        final String _tmpConIntro;
                        if (_cursor.isNull(_cursorIndexOfConIntro)) {
                            _tmpConIntro = null;
                        } else {
                            _tmpConIntro = _cursor.getString(_cursorIndexOfConIntro);
                        }
                        _result.setConIntro(_tmpConIntro);
                        final String _tmpConCover;
                        if (_cursor.isNull(_cursorIndexOfConCover)) {
                            _tmpConCover = null;
                        } else {
                            _tmpConCover = _cursor.getString(_cursorIndexOfConCover);
                        }
                        _result.setConCover(_tmpConCover);
                        final int _tmpConItemCount;
                        _tmpConItemCount = _cursor.getInt(_cursorIndexOfConItemCount);
                        _result.setConItemCount(_tmpConItemCount);
                        final String _tmpChapterName;
                        if (_cursor.isNull(_cursorIndexOfChapterName)) {
                            _tmpChapterName = null;
                        } else {
                            _tmpChapterName = _cursor.getString(_cursorIndexOfChapterName);
                        }
                        _result.setChapterName(_tmpChapterName);
                    } else {
                        // Null signals that the user has no row of that type.
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    /**
     * Applies a PlayRecordPart to the row with the same user_id, con_type and con_id inside a
     * transaction. If no row matches, nothing is written and no row is added.
     */
    @Override
    public Object updateRecord(final PlayRecordPart entry, final Continuation<? super Unit> $completion) {
        // true routes the work through Room's transaction executor, as for the inserts.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() {
                // The transaction lets Room's change tracking see the update, so Flows watching
                // tb_play_record rerun when it ends.
                __db.beginTransaction();
                try {
                    // handle binds the entity and runs the UPDATE once. The number of changed rows
                    // it returns is not passed on to the caller.
                    updateAdapter.handle(entry);
                    __db.setTransactionSuccessful();
                    // Unit.INSTANCE is the Kotlin unit value that the suspended caller resumes
                    // with.
                    return Unit.INSTANCE;
                } finally {
                    // Commits if setTransactionSuccessful ran, otherwise rolls back, for example
                    // after an OR ABORT failure.
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    /**
     * Emits up to limit rows of one user whose con_name is set, newest first. There is no
     * grouping, so every matching row appears on its own.
     */
    @Override
    public Flow<List<PlayRecordEntry>> observeRecentUserRecords(final String userId,
            final int limit) {
        // No chapter_name test here, unlike observeLatestRecords.
        final String _sql = "SELECT * FROM tb_play_record WHERE user_id = ? AND con_name NOT NULL ORDER BY updated_at DESC LIMIT ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if (userId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, userId);
        }
        _argIndex = 2;
        // limit counts rows here, since there is no GROUP BY.
        _statement.bindLong(_argIndex, limit);
        // Reruns on every change to tb_play_record, including changes to other users' rows.
        return CoroutinesRoom.createFlow(__db, false, new String[]{"tb_play_record"}, new Callable<List<PlayRecordEntry>>() {
            @Override
            @NonNull
            public List<PlayRecordEntry> call() {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
                    final int _cursorIndexOfConType = CursorUtil.getColumnIndexOrThrow(_cursor, "con_type");
                    final int _cursorIndexOfConId = CursorUtil.getColumnIndexOrThrow(_cursor, "con_id");
                    final int _cursorIndexOfConItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "con_item_id");
                    final int _cursorIndexOfLastPos = CursorUtil.getColumnIndexOrThrow(_cursor, "last_pos");
                    final int _cursorIndexOfTotalTime = CursorUtil.getColumnIndexOrThrow(_cursor, "total_time");
                    final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
                    final int _cursorIndexOfSyncAt = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_at");
                    final int _cursorIndexOfConAuth = CursorUtil.getColumnIndexOrThrow(_cursor, "con_auth");
                    final int _cursorIndexOfConKind = CursorUtil.getColumnIndexOrThrow(_cursor, "con_kind");
                    final int _cursorIndexOfConName = CursorUtil.getColumnIndexOrThrow(_cursor, "con_name");
                    final int _cursorIndexOfConIntro = CursorUtil.getColumnIndexOrThrow(_cursor, "con_intro");
                    final int _cursorIndexOfConCover = CursorUtil.getColumnIndexOrThrow(_cursor, "con_cover");
                    final int _cursorIndexOfConItemCount = CursorUtil.getColumnIndexOrThrow(_cursor, "con_item_count");
                    final int _cursorIndexOfChapterName = CursorUtil.getColumnIndexOrThrow(_cursor, "chapter_name");
                    // Sized to the rows of this run.
                    final List<PlayRecordEntry> _result = new ArrayList<PlayRecordEntry>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final PlayRecordEntry _item;
                        _item = new PlayRecordEntry();
                        final String _tmpUserId;
                        if (_cursor.isNull(_cursorIndexOfUserId)) {
                            _tmpUserId = null;
                        } else {
                            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                        }
                        _item.setUserId(_tmpUserId);
                        final String _tmpConType;
                        if (_cursor.isNull(_cursorIndexOfConType)) {
                            _tmpConType = null;
                        } else {
                            _tmpConType = _cursor.getString(_cursorIndexOfConType);
                        }
                        _item.setConType(_tmpConType);
                        final String _tmpConId;
                        if (_cursor.isNull(_cursorIndexOfConId)) {
                            _tmpConId = null;
                        } else {
                            _tmpConId = _cursor.getString(_cursorIndexOfConId);
                        }
                        _item.setConId(_tmpConId);
                        final String _tmpConItemId;
                        if (_cursor.isNull(_cursorIndexOfConItemId)) {
                            _tmpConItemId = null;
                        } else {
                            _tmpConItemId = _cursor.getString(_cursorIndexOfConItemId);
                        }
                        _item.setConItemId(_tmpConItemId);
                        final long _tmpLastPos;
                        _tmpLastPos = _cursor.getLong(_cursorIndexOfLastPos);
                        _item.setLastPos(_tmpLastPos);
                        final long _tmpTotalTime;
                        _tmpTotalTime = _cursor.getLong(_cursorIndexOfTotalTime);
                        _item.setTotalTime(_tmpTotalTime);
                        final long _tmpUpdatedAt;
                        _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
                        _item.setUpdatedAt(_tmpUpdatedAt);
                        final long _tmpSyncAt;
                        _tmpSyncAt = _cursor.getLong(_cursorIndexOfSyncAt);
                        _item.setSyncAt(_tmpSyncAt);
                        final Integer _tmpConAuth;
                        if (_cursor.isNull(_cursorIndexOfConAuth)) {
                            _tmpConAuth = null;
                        } else {
                            _tmpConAuth = _cursor.getInt(_cursorIndexOfConAuth);
                        }
                        _item.setConAuth(_tmpConAuth);
                        final String _tmpConKind;
                        if (_cursor.isNull(_cursorIndexOfConKind)) {
                            _tmpConKind = null;
                        } else {
                            _tmpConKind = _cursor.getString(_cursorIndexOfConKind);
                        }
                        _item.setConKind(_tmpConKind);
                        final String _tmpConName;
                        if (_cursor.isNull(_cursorIndexOfConName)) {
                            _tmpConName = null;
                        } else {
                            _tmpConName = _cursor.getString(_cursorIndexOfConName);
                        }
                        _item.setConName(_tmpConName);
                        final String _tmpConIntro;
                        if (_cursor.isNull(_cursorIndexOfConIntro)) {
                            _tmpConIntro = null;
                        } else {
                            _tmpConIntro = _cursor.getString(_cursorIndexOfConIntro);
                        }
                        _item.setConIntro(_tmpConIntro);
                        final String _tmpConCover;
                        if (_cursor.isNull(_cursorIndexOfConCover)) {
                            _tmpConCover = null;
                        } else {
                            _tmpConCover = _cursor.getString(_cursorIndexOfConCover);
                        }
                        _item.setConCover(_tmpConCover);
                        final int _tmpConItemCount;
                        _tmpConItemCount = _cursor.getInt(_cursorIndexOfConItemCount);
                        _item.setConItemCount(_tmpConItemCount);
                        final String _tmpChapterName;
                        if (_cursor.isNull(_cursorIndexOfChapterName)) {
                            _tmpChapterName = null;
                        } else {
                            _tmpChapterName = _cursor.getString(_cursorIndexOfChapterName);
                        }
                        _item.setChapterName(_tmpChapterName);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Only the cursor is closed; the bound statement stays for the next run.
                    _cursor.close();
                }
            }

            // Releases the query when the Callable is finalized.
            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Emits up to limit rows of one user and content type, newest first, on every change to the
     * table. It has no con_name filter and no sync_at test, unlike getRecentRecordsByType.
     */
    @Override
    public Flow<List<PlayRecordEntry>> observeRecordsByType(final String userId,
            final String conType, final int limit) {
        // Three arguments: user, type, then limit.
        final String _sql = "SELECT * FROM tb_play_record WHERE user_id = ? AND con_type= ? ORDER BY updated_at DESC LIMIT ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        if (userId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, userId);
        }
        _argIndex = 2;
        if (conType == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, conType);
        }
        _argIndex = 3;
        // limit counts rows, because there is no grouping.
        _statement.bindLong(_argIndex, limit);
        // Watches only tb_play_record.
        return CoroutinesRoom.createFlow(__db, false, new String[]{"tb_play_record"}, new Callable<List<PlayRecordEntry>>() {
            @Override
            @NonNull
            public List<PlayRecordEntry> call() {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
                    final int _cursorIndexOfConType = CursorUtil.getColumnIndexOrThrow(_cursor, "con_type");
                    final int _cursorIndexOfConId = CursorUtil.getColumnIndexOrThrow(_cursor, "con_id");
                    final int _cursorIndexOfConItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "con_item_id");
                    final int _cursorIndexOfLastPos = CursorUtil.getColumnIndexOrThrow(_cursor, "last_pos");
                    final int _cursorIndexOfTotalTime = CursorUtil.getColumnIndexOrThrow(_cursor, "total_time");
                    final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
                    final int _cursorIndexOfSyncAt = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_at");
                    final int _cursorIndexOfConAuth = CursorUtil.getColumnIndexOrThrow(_cursor, "con_auth");
                    final int _cursorIndexOfConKind = CursorUtil.getColumnIndexOrThrow(_cursor, "con_kind");
                    final int _cursorIndexOfConName = CursorUtil.getColumnIndexOrThrow(_cursor, "con_name");
                    final int _cursorIndexOfConIntro = CursorUtil.getColumnIndexOrThrow(_cursor, "con_intro");
                    final int _cursorIndexOfConCover = CursorUtil.getColumnIndexOrThrow(_cursor, "con_cover");
                    final int _cursorIndexOfConItemCount = CursorUtil.getColumnIndexOrThrow(_cursor, "con_item_count");
                    final int _cursorIndexOfChapterName = CursorUtil.getColumnIndexOrThrow(_cursor, "chapter_name");
                    // Each run builds a new list for the collector.
                    final List<PlayRecordEntry> _result = new ArrayList<PlayRecordEntry>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final PlayRecordEntry _item;
                        _item = new PlayRecordEntry();
                        final String _tmpUserId;
                        if (_cursor.isNull(_cursorIndexOfUserId)) {
                            _tmpUserId = null;
                        } else {
                            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                        }
                        _item.setUserId(_tmpUserId);
                        final String _tmpConType;
                        if (_cursor.isNull(_cursorIndexOfConType)) {
                            _tmpConType = null;
                        } else {
                            _tmpConType = _cursor.getString(_cursorIndexOfConType);
                        }
                        _item.setConType(_tmpConType);
                        final String _tmpConId;
                        if (_cursor.isNull(_cursorIndexOfConId)) {
                            _tmpConId = null;
                        } else {
                            _tmpConId = _cursor.getString(_cursorIndexOfConId);
                        }
                        _item.setConId(_tmpConId);
                        final String _tmpConItemId;
                        if (_cursor.isNull(_cursorIndexOfConItemId)) {
                            _tmpConItemId = null;
                        } else {
                            _tmpConItemId = _cursor.getString(_cursorIndexOfConItemId);
                        }
                        _item.setConItemId(_tmpConItemId);
                        final long _tmpLastPos;
                        _tmpLastPos = _cursor.getLong(_cursorIndexOfLastPos);
                        _item.setLastPos(_tmpLastPos);
                        final long _tmpTotalTime;
                        _tmpTotalTime = _cursor.getLong(_cursorIndexOfTotalTime);
                        _item.setTotalTime(_tmpTotalTime);
                        final long _tmpUpdatedAt;
                        _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
                        _item.setUpdatedAt(_tmpUpdatedAt);
                        final long _tmpSyncAt;
                        _tmpSyncAt = _cursor.getLong(_cursorIndexOfSyncAt);
                        _item.setSyncAt(_tmpSyncAt);
                        final Integer _tmpConAuth;
                        if (_cursor.isNull(_cursorIndexOfConAuth)) {
                            _tmpConAuth = null;
                        } else {
                            _tmpConAuth = _cursor.getInt(_cursorIndexOfConAuth);
                        }
                        _item.setConAuth(_tmpConAuth);
                        final String _tmpConKind;
                        if (_cursor.isNull(_cursorIndexOfConKind)) {
                            _tmpConKind = null;
                        } else {
                            _tmpConKind = _cursor.getString(_cursorIndexOfConKind);
                        }
                        _item.setConKind(_tmpConKind);
                        final String _tmpConName;
                        if (_cursor.isNull(_cursorIndexOfConName)) {
                            _tmpConName = null;
                        } else {
                            _tmpConName = _cursor.getString(_cursorIndexOfConName);
                        }
                        _item.setConName(_tmpConName);
                        final String _tmpConIntro;
                        if (_cursor.isNull(_cursorIndexOfConIntro)) {
                            _tmpConIntro = null;
                        } else {
                            _tmpConIntro = _cursor.getString(_cursorIndexOfConIntro);
                        }
                        _item.setConIntro(_tmpConIntro);
                        final String _tmpConCover;
                        if (_cursor.isNull(_cursorIndexOfConCover)) {
                            _tmpConCover = null;
                        } else {
                            _tmpConCover = _cursor.getString(_cursorIndexOfConCover);
                        }
                        _item.setConCover(_tmpConCover);
                        final int _tmpConItemCount;
                        _tmpConItemCount = _cursor.getInt(_cursorIndexOfConItemCount);
                        _item.setConItemCount(_tmpConItemCount);
                        final String _tmpChapterName;
                        if (_cursor.isNull(_cursorIndexOfChapterName)) {
                            _tmpChapterName = null;
                        } else {
                            _tmpChapterName = _cursor.getString(_cursorIndexOfChapterName);
                        }
                        _item.setChapterName(_tmpChapterName);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // The statement is left bound for the next run.
                    _cursor.close();
                }
            }

            // Releases the pooled query when the Callable is finalized.
            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Emits, across all users, the newest row for each con_type and con_id pair whose type is in
     * types and whose con_name is set. At most limit rows, newest first.
     */
    @Override
    public Flow<List<PlayRecordEntry>> observeRecentByTypes(final String[] types,
            final int limit) {
        // Built per call because the IN list has one ? per element of types.
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // Unlike observeRecordsByTypes, there is no user_id filter, so the IN list is the first
        // set of placeholders.
        _stringBuilder.append("SELECT *,MAX(updated_at) as max_update_at FROM tb_play_record WHERE con_type in (");
        // types must not be null; its length sets how many placeholders go into the IN list.
        final int _inputSize = types.length;
        // An empty array gives 'in ()', which SQLite treats as matching nothing, so the Flow emits
        // empty lists.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        // Grouping by con_type and con_id keeps the same content apart under different types. MAX
        // picks each group's newest row.
        _stringBuilder.append(") AND con_name NOT NULL GROUP BY con_type,con_id ORDER BY updated_at DESC LIMIT ");
        _stringBuilder.append("?");
        final String _sql = _stringBuilder.toString();
        // No user argument here: two types give 2 + 1 = 3 arguments.
        final int _argCount = _inputSize + 1;
        // Sized to the placeholders just written.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // Types take positions 1 upward, since no user placeholder comes before them. A null
        // element binds NULL and matches nothing.
        for (String _item : types) {
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        // limit comes after the last type: with two types it binds at 1 + 2 = 3.
        _argIndex = 1 + _inputSize;
        _statement.bindLong(_argIndex, limit);
        // Reruns on each reported change to tb_play_record.
        return CoroutinesRoom.createFlow(__db, false, new String[]{"tb_play_record"}, new Callable<List<PlayRecordEntry>>() {
            @Override
            @NonNull
            public List<PlayRecordEntry> call() {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
                    final int _cursorIndexOfConType = CursorUtil.getColumnIndexOrThrow(_cursor, "con_type");
                    final int _cursorIndexOfConId = CursorUtil.getColumnIndexOrThrow(_cursor, "con_id");
                    final int _cursorIndexOfConItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "con_item_id");
                    final int _cursorIndexOfLastPos = CursorUtil.getColumnIndexOrThrow(_cursor, "last_pos");
                    final int _cursorIndexOfTotalTime = CursorUtil.getColumnIndexOrThrow(_cursor, "total_time");
                    final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
                    final int _cursorIndexOfSyncAt = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_at");
                    final int _cursorIndexOfConAuth = CursorUtil.getColumnIndexOrThrow(_cursor, "con_auth");
                    final int _cursorIndexOfConKind = CursorUtil.getColumnIndexOrThrow(_cursor, "con_kind");
                    final int _cursorIndexOfConName = CursorUtil.getColumnIndexOrThrow(_cursor, "con_name");
                    final int _cursorIndexOfConIntro = CursorUtil.getColumnIndexOrThrow(_cursor, "con_intro");
                    final int _cursorIndexOfConCover = CursorUtil.getColumnIndexOrThrow(_cursor, "con_cover");
                    final int _cursorIndexOfConItemCount = CursorUtil.getColumnIndexOrThrow(_cursor, "con_item_count");
                    final int _cursorIndexOfChapterName = CursorUtil.getColumnIndexOrThrow(_cursor, "chapter_name");
                    // One entry per group in this run.
                    final List<PlayRecordEntry> _result = new ArrayList<PlayRecordEntry>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final PlayRecordEntry _item_1;
                        _item_1 = new PlayRecordEntry();
                        final String _tmpUserId;
                        if (_cursor.isNull(_cursorIndexOfUserId)) {
                            _tmpUserId = null;
                        } else {
                            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                        }
                        _item_1.setUserId(_tmpUserId);
                        final String _tmpConType;
                        if (_cursor.isNull(_cursorIndexOfConType)) {
                            _tmpConType = null;
                        } else {
                            _tmpConType = _cursor.getString(_cursorIndexOfConType);
                        }
                        _item_1.setConType(_tmpConType);
                        final String _tmpConId;
                        if (_cursor.isNull(_cursorIndexOfConId)) {
                            _tmpConId = null;
                        } else {
                            _tmpConId = _cursor.getString(_cursorIndexOfConId);
                        }
                        _item_1.setConId(_tmpConId);
                        final String _tmpConItemId;
                        if (_cursor.isNull(_cursorIndexOfConItemId)) {
                            _tmpConItemId = null;
                        } else {
                            _tmpConItemId = _cursor.getString(_cursorIndexOfConItemId);
                        }
                        _item_1.setConItemId(_tmpConItemId);
                        final long _tmpLastPos;
                        _tmpLastPos = _cursor.getLong(_cursorIndexOfLastPos);
                        _item_1.setLastPos(_tmpLastPos);
                        final long _tmpTotalTime;
                        _tmpTotalTime = _cursor.getLong(_cursorIndexOfTotalTime);
                        _item_1.setTotalTime(_tmpTotalTime);
                        final long _tmpUpdatedAt;
                        _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
                        _item_1.setUpdatedAt(_tmpUpdatedAt);
                        final long _tmpSyncAt;
                        _tmpSyncAt = _cursor.getLong(_cursorIndexOfSyncAt);
                        _item_1.setSyncAt(_tmpSyncAt);
                        final Integer _tmpConAuth;
                        if (_cursor.isNull(_cursorIndexOfConAuth)) {
                            _tmpConAuth = null;
                        } else {
                            _tmpConAuth = _cursor.getInt(_cursorIndexOfConAuth);
                        }
                        _item_1.setConAuth(_tmpConAuth);
                        final String _tmpConKind;
                        if (_cursor.isNull(_cursorIndexOfConKind)) {
                            _tmpConKind = null;
                        } else {
                            _tmpConKind = _cursor.getString(_cursorIndexOfConKind);
                        }
                        _item_1.setConKind(_tmpConKind);
                        final String _tmpConName;
                        if (_cursor.isNull(_cursorIndexOfConName)) {
                            _tmpConName = null;
                        } else {
                            _tmpConName = _cursor.getString(_cursorIndexOfConName);
                        }
                        _item_1.setConName(_tmpConName);
                        final String _tmpConIntro;
                        if (_cursor.isNull(_cursorIndexOfConIntro)) {
                            _tmpConIntro = null;
                        } else {
                            _tmpConIntro = _cursor.getString(_cursorIndexOfConIntro);
                        }
                        _item_1.setConIntro(_tmpConIntro);
                        final String _tmpConCover;
                        if (_cursor.isNull(_cursorIndexOfConCover)) {
                            _tmpConCover = null;
                        } else {
                            _tmpConCover = _cursor.getString(_cursorIndexOfConCover);
                        }
                        _item_1.setConCover(_tmpConCover);
                        final int _tmpConItemCount;
                        _tmpConItemCount = _cursor.getInt(_cursorIndexOfConItemCount);
                        _item_1.setConItemCount(_tmpConItemCount);
                        final String _tmpChapterName;
                        if (_cursor.isNull(_cursorIndexOfChapterName)) {
                            _tmpChapterName = null;
                        } else {
                            _tmpChapterName = _cursor.getString(_cursorIndexOfChapterName);
                        }
                        _item_1.setChapterName(_tmpChapterName);
                        _result.add(_item_1);
                    }
                    return _result;
                } finally {
                    // Only the cursor is closed per run.
                    _cursor.close();
                }
            }

            // Releases the query once the Callable is collected.
            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Tells Room which type converter classes this DAO needs. The list is empty because every
     * mapped column is a String or a number.
     */
    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        // Collections.emptyList gives an immutable empty list.
        return Collections.emptyList();
    }
}
