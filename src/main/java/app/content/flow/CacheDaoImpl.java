/*
 * Implements CacheDao over a RoomDatabase, keeping key-value rows in tb_cache. The constructor
 * prepares one insertion adapter and three reusable statements for the deletes. Each suspend
 * method hands a Callable to CoroutinesRoom.execute, which runs it and resumes the caller with the
 * result. Every write runs in a transaction that is committed only after its statement has
 * succeeded. getCache maps at most one row into a CacheEntry.
 */
package app.content.flow;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.model.CacheEntry;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room access to tb_cache; bind indexes follow the column list of the insert statement.
 */
public final class CacheDaoImpl implements CacheDao {
    public final RoomDatabase __db;
    public final EntityInsertionAdapter<CacheEntry> __insertionAdapterOfCacheEntry;
    public final SharedSQLiteStatement __preparedStmtOfDelete;
    public final SharedSQLiteStatement __preparedStmtOfDeleteByPrefix;
    public final SharedSQLiteStatement __preparedStmtOfEmpty;

    public CacheDaoImpl(@NonNull final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfCacheEntry = new EntityInsertionAdapter<CacheEntry>(__db) {
            @Override
            @NonNull
            public String createQuery() {
                // OR REPLACE makes a stored row with the same _key give way to the new one, so its
                // created_at is overwritten as well unless the caller carries the old value over.
                return "INSERT OR REPLACE INTO `tb_cache` (`_key`,`value`,`created_at`,`updated_at`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(@NonNull final SupportSQLiteStatement statement,
                    @NonNull final CacheEntry entity) {
                // A null key binds SQL NULL rather than failing here; key and value are bound as
                // text, and the two timestamps as numbers with no null check.
                if (entity.getKey() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getKey());
                }
                if (entity.getValue() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getValue());
                }
                statement.bindLong(3, entity.getCreatedAt());
                statement.bindLong(4, entity.getUpdatedAt());
            }
        };
        this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
            @Override
            @NonNull
            public String createQuery() {
                return "DELETE FROM tb_cache WHERE _key = ?";
            }
        };
        // ?1 appears twice but is a single parameter, so binding index 1 fills both places.
        this.__preparedStmtOfDeleteByPrefix = new SharedSQLiteStatement(__db) {
            @Override
            @NonNull
            public String createQuery() {
                // The comparison covers the first length(prefix) characters, so prefix "feed_"
                // deletes "feed_home" but keeps "feed"; unlike LIKE, _ and % in the prefix are
                // matched literally.
                return "DELETE FROM tb_cache WHERE substr(_key, 1, length(?1)) = ?1";
            }
        };
        this.__preparedStmtOfEmpty = new SharedSQLiteStatement(__db) {
            @Override
            @NonNull
            public String createQuery() {
                return "DELETE FROM tb_cache";
            }
        };
    }

    @Override
    public Object insertCaches(final CacheEntry[] entries, final Continuation<? super Unit> $completion) {
        // Passing true runs the callable as a write on Room's transaction dispatcher.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() {
                __db.beginTransaction();
                try {
                    // All entries go in within one transaction, so either all are stored or, if
                    // one fails, none are; when two entries share a key, the later one replaces
                    // the earlier.
                    __insertionAdapterOfCacheEntry.insert(entries);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object delete(final String key, final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() {
                final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
                // The key is bound before the transaction opens; a null key binds NULL, which
                // equals no row, so nothing is deleted.
                if (key == null) {
                    _stmt.bindNull(1);
                } else {
                    _stmt.bindString(1, key);
                }
                try {
                    __db.beginTransaction();
                    try {
                        _stmt.executeUpdateDelete();
                        __db.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        __db.endTransaction();
                    }
                } finally {
                    // Released in the outer finally so the shared statement is free for the next
                    // caller even when the delete throws.
                    __preparedStmtOfDelete.release(_stmt);
                }
            }
        }, $completion);
    }
    @Override
    public Object deleteByPrefix(final String prefix, final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() {
                final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByPrefix.acquire();
                // A null prefix binds NULL; substr compared with NULL is never true, so no rows
                // are removed.
                if (prefix == null) {
                    _stmt.bindNull(1);
                } else {
                    _stmt.bindString(1, prefix);
                }
                try {
                    __db.beginTransaction();
                    try {
                        _stmt.executeUpdateDelete();
                        __db.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        __db.endTransaction();
                    }
                } finally {
                    // Returned whatever the outcome, so later calls can reuse the compiled
                    // statement.
                    __preparedStmtOfDeleteByPrefix.release(_stmt);
                }
            }
        }, $completion);
    }
    @Override
    public Object empty(final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() {
                // The statement takes no arguments, so it runs as acquired and removes every row
                // of tb_cache.
                final SupportSQLiteStatement _stmt = __preparedStmtOfEmpty.acquire();
                try {
                    __db.beginTransaction();
                    try {
                        // The whole table is cleared in one transaction; if that fails,
                        // endTransaction rolls back and no row is removed.
                        _stmt.executeUpdateDelete();
                        __db.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        __db.endTransaction();
                    }
                } finally {
                    __preparedStmtOfEmpty.release(_stmt);
                }
            }
        }, $completion);
    }

    @Override
    public Object getCache(final String key, final Continuation<? super CacheEntry> $completion) {
        final String _sql = "SELECT * FROM tb_cache WHERE _key = ?";
        // A pooled query with one argument slot, bound on the calling thread before execute and
        // released only after the cursor closes.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        if (key == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, key);
        }
        // Lets cancelling the coroutine cancel the running query.
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<CacheEntry>() {
            @Override
            @Nullable
            public CacheEntry call() {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Each column index is looked up by name and throws if the result lacks that
                    // column, so the reads below don't depend on column order.
                    final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "_key");
                    final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
                    final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
                    final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
                    final CacheEntry _result;
                    // Only the first row is mapped; a key with no row gives null.
                    if (_cursor.moveToFirst()) {
                        _result = new CacheEntry();
                        _result.setKey(_cursor.getString(_cursorIndexOfKey));
                        _result.setValue(_cursor.isNull(_cursorIndexOfValue) ? null : _cursor.getString(_cursorIndexOfValue));
                        // The timestamps are read as numbers, so a stored NULL would come back as
                        // 0, while value keeps null.
                        _result.setCreatedAt(_cursor.getLong(_cursorIndexOfCreatedAt));
                        _result.setUpdatedAt(_cursor.getLong(_cursorIndexOfUpdatedAt));
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    // The cursor and the query are freed even when mapping throws.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
