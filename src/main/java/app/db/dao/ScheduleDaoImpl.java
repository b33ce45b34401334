/*
 * Stores and searches the suggestion rows of tb_sch_at through Room. insert2 and
 * deleteAllSchedules write inside transactions via an insertion adapter and a shared DELETE built
 * in the constructor; findByTypeAndKey and getFirstSchedule bind their queries and share the
 * private read helper, which maps cursor rows into TimedEntry objects. findByTypeAndKey runs on
 * the calling thread, while the others run through CoroutinesRoom.execute and suspend the caller.
 */
package app.db.dao;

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

import app.story.db.TimedEntry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room's implementation of {@link ScheduleDao} over tb_sch_at (_key primary key, value,
 * created_at, updated_at).
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ScheduleDaoImpl implements ScheduleDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<TimedEntry> __insertionAdapterOfTimedEntry;

  public final SharedSQLiteStatement __preparedStmtOfDeleteAllSchedules;

  public ScheduleDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTimedEntry = new EntityInsertionAdapter<TimedEntry>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "INSERT OR REPLACE INTO `tb_sch_at` (`_key`,`value`,`created_at`,`updated_at`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final TimedEntry entity) {
        // The four indexes match the column order of createQuery; created_at and updated_at are
        // copied as the entity holds them, not stamped here.
        statement.bindString(1, entity.getKey());
        statement.bindString(2, entity.getValue());
        statement.bindLong(3, entity.getCreatedAt());
        statement.bindLong(4, entity.getUpdatedAt());
      }
    };
    this.__preparedStmtOfDeleteAllSchedules = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM tb_sch_at";
      }
    };
  }

  @Override
  @Nullable
  public Object insert2(final List<TimedEntry> entries, Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // One transaction for the whole list; a row with an existing _key replaces it, and a
          // failure rolls back every row of this call.
          __insertionAdapterOfTimedEntry.insert(entries);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  @Nullable
  public Object deleteAllSchedules(Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // Acquired before the transaction and released in the outer finally, so the shared
        // statement returns even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllSchedules.acquire();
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
          __preparedStmtOfDeleteAllSchedules.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  @NonNull
  public List<TimedEntry> findByTypeAndKey(final String key, final String type,
      final int maxSize) {
    // The key is wrapped in % on both sides, so it matches anywhere in _key: key "ab" finds "xaby"
    // and "ab". Any % or _ inside key also acts as a LIKE wildcard, and SQLite's LIKE ignores
    // ASCII case by default.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(
        "SELECT * FROM tb_sch_at WHERE value = ? AND _key LIKE '%' || ? || '%' LIMIT ?", 3);
    _statement.bindString(1, type);
    _statement.bindString(2, key);
    // LIMIT takes maxSize as given; with 5 at most five rows come back, in no set order since the
    // query has no ORDER BY.
    _statement.bindLong(3, maxSize);
    // This method blocks the calling thread, and the assertion throws if it is called inside a
    // suspending transaction.
    __db.assertNotSuspendingTransaction();
    try {
      return read(_statement);
    } finally {
      _statement.release();
    }
  }

  @Override
  @Nullable
  public Object getFirstSchedule(Continuation<? super TimedEntry> $completion) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(
        "SELECT * FROM tb_sch_at ORDER BY updated_at DESC LIMIT 1", 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<TimedEntry>() {
      @Override
      @Nullable
      public TimedEntry call() throws Exception {
        try {
          final List<TimedEntry> _list = read(_statement);
          // LIMIT 1 leaves at most one row, so the newest by updated_at is returned, or null on an
          // empty table.
          return _list.isEmpty() ? null : _list.get(0);
        } finally {
          _statement.release();
        }
      }
    }, $completion);
  }

  // Shared by both queries; it closes its cursor but leaves releasing the statement to each
  // caller, which does so in its own finally.
  private List<TimedEntry> read(final RoomSQLiteQuery _statement) {
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "_key");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
      final List<TimedEntry> _result = new ArrayList<TimedEntry>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        // TimedEntry takes key and value through its constructor; the timestamps are set
        // afterwards.
        final TimedEntry _item = new TimedEntry(_cursor.getString(_cursorIndexOfKey),
            _cursor.getString(_cursorIndexOfValue));
        _item.setCreatedAt(_cursor.getLong(_cursorIndexOfCreatedAt));
        _item.setUpdatedAt(_cursor.getLong(_cursorIndexOfUpdatedAt));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
