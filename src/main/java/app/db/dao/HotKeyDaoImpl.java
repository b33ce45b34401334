/*
 * Stores and reads the hot search keywords in tb_hot_key through Room. Writes go through an
 * insertion adapter and a shared DELETE statement, both built once in the constructor and reused;
 * reads map each cursor row into a HotKey. Each operation runs through CoroutinesRoom.execute, so
 * callers suspend while it runs, and writes run in a transaction, so a failing batch leaves the
 * table as it was.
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

import app.story.db.HotKey;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room's implementation of {@link HotKeyDao} over tb_hot_key (_hotKey primary key, _hight_light,
 * created_at, updated_at).
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class HotKeyDaoImpl implements HotKeyDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<HotKey> __insertionAdapterOfHotKey;

  // Holds one compiled DELETE that deleteAll borrows with acquire and gives back with release.
  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public HotKeyDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfHotKey = new EntityInsertionAdapter<HotKey>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "INSERT OR REPLACE INTO `tb_hot_key` (`_hotKey`,`_hight_light`,`created_at`,`updated_at`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final HotKey entity) {
        statement.bindString(1, entity.getKeyword());
        // The boolean is stored as 1 or 0; getAll turns any nonzero value back into true.
        statement.bindLong(2, entity.getHighlighted() ? 1 : 0);
        statement.bindLong(3, entity.getCreatedAt());
        statement.bindLong(4, entity.getUpdatedAt());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM tb_hot_key";
      }
    };
  }

  @Override
  @Nullable
  public Object insertAll(final List<HotKey> keys, Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The whole list goes in one transaction: if any row fails, endTransaction rolls back
          // all of them; an empty list commits nothing new.
          __insertionAdapterOfHotKey.insert(keys);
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
  public Object deleteAll(Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // Acquired outside both try blocks and released in the outer finally, so the statement
        // goes back to its shared slot even when the delete or the commit throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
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
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  @Nullable
  public Object getAll(Continuation<? super List<HotKey>> $completion) {
    // No ORDER BY, so the rows come back in whatever order SQLite returns them.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM tb_hot_key", 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<HotKey>>() {
      @Override
      @NonNull
      public List<HotKey> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // getColumnIndexOrThrow throws when a column is missing from the result instead of
          // reading a wrong index.
          final int _cursorIndexOfKeyword = CursorUtil.getColumnIndexOrThrow(_cursor, "_hotKey");
          final int _cursorIndexOfHighlighted = CursorUtil.getColumnIndexOrThrow(_cursor, "_hight_light");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          final List<HotKey> _result = new ArrayList<HotKey>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final HotKey _item = new HotKey();
            _item.setKeyword(_cursor.getString(_cursorIndexOfKeyword));
            _item.setHighlighted(_cursor.getInt(_cursorIndexOfHighlighted) != 0);
            _item.setCreatedAt(_cursor.getLong(_cursorIndexOfCreatedAt));
            _item.setUpdatedAt(_cursor.getLong(_cursorIndexOfUpdatedAt));
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // Released in finally because the pooled query is used only for this single read.
          _statement.release();
        }
      }
    }, $completion);
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // No type converters are needed: every column maps to a string, long or boolean.
    return Collections.emptyList();
  }
}
