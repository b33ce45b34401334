/*
 * Implements PlayProgressDao on Room, storing and reading playback progress rows in
 * tb_play_progress and favourite rows in tb_favorite. Writes go through three statement adapters
 * built once in the constructor, and each write runs inside an explicit transaction on Room's
 * coroutine executor. Reads bind their keys into a pooled RoomSQLiteQuery, run it through DBUtil,
 * and copy each cursor row into an entity by column name. Flow reads keep their statement alive so
 * it can be re-queried whenever the watched table changes, while one-shot reads release it after
 * their single run.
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
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.model.FavoriteEntry;
import app.model.PlayProgressEntry;
import app.model.PlayProgressKey;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public final class PlaybackProgressDaoImpl implements PlayProgressDao {
    /**
     * Database that every adapter and query runs against; it also supplies the begin, success and
     * end transaction calls the write methods use.
     */
    public final RoomDatabase __db;
    /**
     * Reuses one INSERT OR REPLACE statement for progress rows and binds one PlayProgressEntry per
     * execution.
     */
    public final EntityInsertionAdapter<PlayProgressEntry> __insertionAdapterOfPlayProgressEntry;
    public final EntityInsertionAdapter<FavoriteEntry> __insertionAdapterOfFavoriteEntry;
    /**
     * Rewrites dur and last_pos of an existing progress row, which it finds by its four key
     * columns.
     */
    public final EntityDeletionOrUpdateAdapter<PlayProgressKey> __updateAdapterOfPlayProgressKey;

    public PlaybackProgressDaoImpl(@NonNull final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfPlayProgressEntry = new EntityInsertionAdapter<PlayProgressEntry>(__db) {
            @Override
            public void bind(@NonNull final SupportSQLiteStatement statement,
                    @NonNull final PlayProgressEntry value) {
                // Placeholders are numbered from 1 in the column order of createQuery. A null
                // string binds NULL instead of failing.
                if (value.getUserId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getUserId());
                }
                if (value.getConType() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getConType());
                }
                if (value.getConId() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getConId());
                }
                if (value.getConItemId() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getConItemId());
                }
                // Duration and position are primitives, so they always bind as integers with no
                // null branch.
                statement.bindLong(5, value.getDuration());
                statement.bindLong(6, value.getLastPos());
                // The three-state flag is stored as 1, 0 or NULL: true binds 1, false binds 0, and
                // null leaves the column NULL, so a later read can tell unknown apart from false.
                final Integer _tmp = value.getHasPlayCompleted() == null ? null : (value.getHasPlayCompleted() ? 1 : 0);
                if (_tmp == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindLong(7, _tmp);
                }
            }

            @Override
            @NonNull
            public String createQuery() {
                // OR REPLACE makes an entry whose key already exists overwrite the stored row
                // instead of failing the insert.
                return "INSERT OR REPLACE INTO `tb_play_progress` (`user_id`,`con_type`,`con_id`,`con_item_id`,`dur`,`last_pos`,`has_ply_cpl`) VALUES (?,?,?,?,?,?,?)";
            }
        };
        this.__insertionAdapterOfFavoriteEntry = new EntityInsertionAdapter<FavoriteEntry>(__db) {
            @Override
            public void bind(@NonNull final SupportSQLiteStatement statement,
                    @NonNull final FavoriteEntry value) {
                // userId and conId are read as fields while the rest use getters; the binding
                // order must still follow the column list in createQuery.
                if (value.userId == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.userId);
                }
                if (value.conId == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.conId);
                }
                if (value.getConType() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getConType());
                }
                // opt and updated_at are primitives and always bind as integers.
                statement.bindLong(4, value.getOption());
                statement.bindLong(5, value.getUpdatedAt());
            }

            @Override
            @NonNull
            public String createQuery() {
                return "INSERT OR REPLACE INTO `tb_favorite` (`user_id`,`con_id`,`con_type`,`opt`,`updated_at`) VALUES (?,?,?,?,?)";
            }
        };
        this.__updateAdapterOfPlayProgressKey = new EntityDeletionOrUpdateAdapter<PlayProgressKey>(__db) {
            @Override
            public void bind(@NonNull final SupportSQLiteStatement statement,
                    @NonNull final PlayProgressKey value) {
                // Slots 1 to 6 fill the SET list and slots 7 to 10 fill the WHERE clause, both
                // taken from the same key object. The key columns are therefore written back with
                // their own values, and only dur and last_pos actually change.
                if (value.getUserId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getUserId());
                }
                if (value.getConType() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getConType());
                }
                if (value.getConId() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getConId());
                }
                if (value.getConItemId() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getConItemId());
                }
                statement.bindLong(5, value.getDuration());
                statement.bindLong(6, value.getLastPos());
                // A null key part binds NULL here, and `= NULL` in SQL matches no row, so a key
                // with any null part updates nothing.
                if (value.getUserId() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, value.getUserId());
                }
                if (value.getConType() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, value.getConType());
                }
                if (value.getConId() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, value.getConId());
                }
                if (value.getConItemId() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, value.getConItemId());
                }
            }

            @Override
            @NonNull
            public String createQuery() {
                // has_ply_cpl is not in the SET list, so an update keeps the stored completion
                // flag. OR ABORT undoes only this statement if it breaks a constraint.
                return "UPDATE OR ABORT `tb_play_progress` SET `user_id` = ?,`con_type` = ?,`con_id` = ?,`con_item_id` = ?,`dur` = ?,`last_pos` = ? WHERE `user_id` = ? AND `con_type` = ? AND `con_id` = ? AND `con_item_id` = ?";
            }
        };
    }

    @Override
    public Object insertProgress(final List<PlayProgressEntry> progress,
            final Continuation<? super Unit> continuation) {
        // The true flag runs the call on Room's transaction executor. The explicit begin and end
        // around the insert make the whole list commit together.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    __insertionAdapterOfPlayProgressEntry.insert(progress);
                    // Success is marked only after every entry was inserted. If insert throws,
                    // endTransaction in the finally block rolls back every row of this call.
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object insertFavorite(final FavoriteEntry favorite,
            final Continuation<? super Unit> continuation) {
        // Writes a single favourite row with the same transactional pattern as insertProgress.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    __insertionAdapterOfFavoriteEntry.insert(favorite);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object updateProgress(final List<PlayProgressKey> keys,
            final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    // handleMultiple runs the update once for each key. A key that matches no row
                    // changes nothing and raises no error, and a failure rolls back the earlier
                    // keys of the same list.
                    __updateAdapterOfPlayProgressKey.handleMultiple(keys);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Flow<List<PlayProgressEntry>> observeProgress(final String userId, final String contentId,
            final String contentType) {
        final String _sql = "SELECT * FROM tb_play_progress WHERE user_id=? AND con_id=? AND con_type=?";
        // acquire takes a pooled query object sized for three arguments; the object must be
        // released to go back to the pool.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        // Values bind in the placeholder order of the SQL: user, then content id, then content
        // type.
        int _argIndex = 1;
        if (userId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, userId);
        }
        _argIndex = 2;
        if (contentId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, contentId);
        }
        _argIndex = 3;
        if (contentType == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, contentType);
        }
        // The flow watches tb_play_progress and re-runs call after each change, reusing the bound
        // statement. The false flag means the read runs outside a transaction.
        return CoroutinesRoom.createFlow(__db, false, new String[]{"tb_play_progress"}, new Callable<List<PlayProgressEntry>>() {
            @Override
            @Nullable
            public List<PlayProgressEntry> call() throws Exception {
                // Column indexes are looked up by name, so the table's column order does not
                // matter, but a missing column throws.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
                    final int _cursorIndexOfConType = CursorUtil.getColumnIndexOrThrow(_cursor, "con_type");
                    final int _cursorIndexOfConId = CursorUtil.getColumnIndexOrThrow(_cursor, "con_id");
                    final int _cursorIndexOfConItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "con_item_id");
                    final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "dur");
                    final int _cursorIndexOfLastPos = CursorUtil.getColumnIndexOrThrow(_cursor, "last_pos");
                    final int _cursorIndexOfHasPlayCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "has_ply_cpl");
                    // Capacity comes from the row count. No matching rows gives an empty list, not
                    // null.
                    final List<PlayProgressEntry> _result = new ArrayList<PlayProgressEntry>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final PlayProgressEntry _item;
                        _item = new PlayProgressEntry();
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
                        final int _tmpDuration;
                        _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
                        _item.setDuration(_tmpDuration);
                        final int _tmpLastPos;
                        _tmpLastPos = _cursor.getInt(_cursorIndexOfLastPos);
                        _item.setLastPos(_tmpLastPos);
                        final Integer _tmpHasPlayCompleted;
                        if (_cursor.isNull(_cursorIndexOfHasPlayCompleted)) {
                            _tmpHasPlayCompleted = null;
                        } else {
                            _tmpHasPlayCompleted = _cursor.getInt(_cursorIndexOfHasPlayCompleted);
                        }
                        // Any nonzero stored value reads back as true, 0 reads back as false, and
                        // NULL reads back as null.
                        _item.setHasPlayCompleted(_tmpHasPlayCompleted == null ? null : _tmpHasPlayCompleted != 0);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                // The statement is released only when the callable is finalized, because every
                // re-query of the flow still needs it.
                _statement.release();
            }
        });
    }

    @Override
    public Flow observeFavorite(final String userId, final String contentId,
            final String contentType) {
        // Hands this DAO and the three keys to contentFlow and returns its Flow without a type
        // argument.
        return ContentFlowKt.contentFlow(PlaybackProgressDaoImpl.this, userId, contentId, contentType);
    }

    @Override
    public Flow<FavoriteEntry> observeFavoriteByQuery(final String userId, final String contentId,
            final String contentType) {
        final String _sql = "SELECT * FROM tb_favorite WHERE user_id=? AND con_id=? AND con_type=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        if (userId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, userId);
        }
        _argIndex = 2;
        if (contentId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, contentId);
        }
        _argIndex = 3;
        if (contentType == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, contentType);
        }
        // Watches tb_favorite and emits a FavoriteEntry, or null, after each change to that table.
        return CoroutinesRoom.createFlow(__db, false, new String[]{"tb_favorite"}, new Callable<FavoriteEntry>() {
            @Override
            @Nullable
            public FavoriteEntry call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
                    final int _cursorIndexOfConId = CursorUtil.getColumnIndexOrThrow(_cursor, "con_id");
                    final int _cursorIndexOfConType = CursorUtil.getColumnIndexOrThrow(_cursor, "con_type");
                    final int _cursorIndexOfOption = CursorUtil.getColumnIndexOrThrow(_cursor, "opt");
                    final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
                    final FavoriteEntry _result;
                    // Only the first matching row is mapped. If no row matches, the flow emits
                    // null instead of an empty value.
                    if (_cursor.moveToFirst()) {
                        _result = new FavoriteEntry();
                        if (_cursor.isNull(_cursorIndexOfUserId)) {
                            _result.userId = null;
                        } else {
                            _result.userId = _cursor.getString(_cursorIndexOfUserId);
                        }
                        if (_cursor.isNull(_cursorIndexOfConId)) {
                            _result.conId = null;
                        } else {
                            _result.conId = _cursor.getString(_cursorIndexOfConId);
                        }
                        final String _tmpConType;
                        if (_cursor.isNull(_cursorIndexOfConType)) {
                            _tmpConType = null;
                        } else {
                            _tmpConType = _cursor.getString(_cursorIndexOfConType);
                        }
                        _result.setConType(_tmpConType);
                        final int _tmpOption;
                        _tmpOption = _cursor.getInt(_cursorIndexOfOption);
                        _result.setOption(_tmpOption);
                        final long _tmpUpdatedAt;
                        _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
                        _result.setUpdatedAt(_tmpUpdatedAt);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public Object getFavorite(final String userId, final String contentId, final String contentType,
            final Continuation<? super FavoriteEntry> continuation) {
        final String _sql = "SELECT * FROM tb_favorite WHERE user_id=? AND con_id=? AND con_type=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        if (userId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, userId);
        }
        _argIndex = 2;
        if (contentId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, contentId);
        }
        _argIndex = 3;
        if (contentType == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, contentType);
        }
        // The signal lets Room cancel the running query when the calling coroutine is cancelled.
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // One-shot suspend read outside a transaction, mapping the row the same way
        // observeFavoriteByQuery does and giving null when nothing matches.
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<FavoriteEntry>() {
            @Override
            @Nullable
            public FavoriteEntry call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
                try {
                    final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
                    final int _cursorIndexOfConId = CursorUtil.getColumnIndexOrThrow(_cursor, "con_id");
                    final int _cursorIndexOfConType = CursorUtil.getColumnIndexOrThrow(_cursor, "con_type");
                    final int _cursorIndexOfOption = CursorUtil.getColumnIndexOrThrow(_cursor, "opt");
                    final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
                    final FavoriteEntry _result;
                    if (_cursor.moveToFirst()) {
                        _result = new FavoriteEntry();
                        if (_cursor.isNull(_cursorIndexOfUserId)) {
                            _result.userId = null;
                        } else {
                            _result.userId = _cursor.getString(_cursorIndexOfUserId);
                        }
                        if (_cursor.isNull(_cursorIndexOfConId)) {
                            _result.conId = null;
                        } else {
                            _result.conId = _cursor.getString(_cursorIndexOfConId);
                        }
                        final String _tmpConType;
                        if (_cursor.isNull(_cursorIndexOfConType)) {
                            _tmpConType = null;
                        } else {
                            _tmpConType = _cursor.getString(_cursorIndexOfConType);
                        }
                        _result.setConType(_tmpConType);
                        final int _tmpOption;
                        _tmpOption = _cursor.getInt(_cursorIndexOfOption);
                        _result.setOption(_tmpOption);
                        final long _tmpUpdatedAt;
                        _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
                        _result.setUpdatedAt(_tmpUpdatedAt);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    // The statement is released right after its single run, unlike the flow reads,
                    // which keep theirs for re-queries.
                    _statement.release();
                }
            }
        }, continuation);
    }

    /**
     * Blocking read on the calling thread that returns the progress row of one item, or null when
     * none matches.
     */
    @Override
    public PlayProgressEntry getProgressItem(final String userId, final String contentId,
            final String itemId, final String contentType) {
        final String _sql = "SELECT * FROM tb_play_progress WHERE user_id=? AND con_id=? AND con_type=? AND con_item_id=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
        int _argIndex = 1;
        if (userId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, userId);
        }
        _argIndex = 2;
        if (contentId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, contentId);
        }
        _argIndex = 3;
        if (contentType == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, contentType);
        }
        // contentType fills slot 3 and itemId fills slot 4 because con_type comes before
        // con_item_id in the SQL; this does not follow the order of the method parameters.
        _argIndex = 4;
        if (itemId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, itemId);
        }
        // Room throws here when the call comes from a coroutine context taken over from a
        // suspending transaction, which this blocking read must not use.
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
            final int _cursorIndexOfConType = CursorUtil.getColumnIndexOrThrow(_cursor, "con_type");
            final int _cursorIndexOfConId = CursorUtil.getColumnIndexOrThrow(_cursor, "con_id");
            final int _cursorIndexOfConItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "con_item_id");
            final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "dur");
            final int _cursorIndexOfLastPos = CursorUtil.getColumnIndexOrThrow(_cursor, "last_pos");
            final int _cursorIndexOfHasPlayCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "has_ply_cpl");
            final PlayProgressEntry _result;
            if (_cursor.moveToFirst()) {
                _result = new PlayProgressEntry();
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
                final int _tmpDuration;
                _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
                _result.setDuration(_tmpDuration);
                final int _tmpLastPos;
                _tmpLastPos = _cursor.getInt(_cursorIndexOfLastPos);
                _result.setLastPos(_tmpLastPos);
                final Integer _tmpHasPlayCompleted;
                if (_cursor.isNull(_cursorIndexOfHasPlayCompleted)) {
                    _tmpHasPlayCompleted = null;
                } else {
                    _tmpHasPlayCompleted = _cursor.getInt(_cursorIndexOfHasPlayCompleted);
                }
                // A null flag stays null, and any nonzero value becomes true.
                _result.setHasPlayCompleted(_tmpHasPlayCompleted == null ? null : _tmpHasPlayCompleted != 0);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            // The cursor is closed and the statement released even when mapping throws.
            _statement.release();
        }
    }

    /**
     * Empty because every column maps directly to a string, int or long, so no type converters are
     * needed.
     */
    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
