/*
 * Writes, deletes and reads the rows of tb_search_history through Room. The constructor builds one
 * insertion adapter and three shared delete statements that the methods borrow and return; insert
 * and getRecent run through CoroutinesRoom.execute, the three deletes block on the caller's
 * thread, and observeRecent returns a Flow. getRecent and observeRecent share the private read
 * helper and differ in when their bound query is released.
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

import app.story.db.SearchHistory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Room's implementation of {@link SearchHistoryDao} over tb_search_history (_keyword primary key,
 * _updated_at).
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SearchHistoryDaoImpl implements SearchHistoryDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<SearchHistory> __insertionAdapterOfSearchHistory;

  // These three statements are compiled once and reused; each method acquires its statement, binds
  // any argument, runs it and releases it.
  public final SharedSQLiteStatement __preparedStmtOfDelete;

  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public final SharedSQLiteStatement __preparedStmtOfDeleteOlderThan;

  public SearchHistoryDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSearchHistory = new EntityInsertionAdapter<SearchHistory>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // OR REPLACE: a keyword already present has its row replaced, which updates its
        // _updated_at.
        return "INSERT OR REPLACE INTO `tb_search_history` (`_keyword`,`_updated_at`) VALUES (?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final SearchHistory entity) {
        statement.bindString(1, entity.getKeyword());
        statement.bindLong(2, entity.getUpdatedAt());
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM tb_search_history WHERE _keyword = ?";
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM tb_search_history";
      }
    };
    this.__preparedStmtOfDeleteOlderThan = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM tb_search_history WHERE _updated_at < ?";
      }
    };
  }

  @Override
  @Nullable
  public Object insert(final SearchHistory history, Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Runs in an explicit transaction so the insert commits only after
          // setTransactionSuccessful; an exception rolls it back.
          __insertionAdapterOfSearchHistory.insert(history);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public void delete(final String keyword) {
    // Throws if called inside a suspending transaction, since this method blocks the calling
    // thread.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    // A keyword with no row deletes nothing and is not an error.
    _stmt.bindString(1, keyword);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public void deleteOlderThan(final long time) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOlderThan.acquire();
    // Only rows with _updated_at below time go; with time 1000 a row at 999 is deleted and one at
    // 1000 stays.
    _stmt.bindLong(1, time);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteOlderThan.release(_stmt);
    }
  }

  @Override
  @Nullable
  public Object getRecent(final int size, Continuation<? super List<SearchHistory>> $completion) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(
        "SELECT * FROM tb_search_history ORDER BY _updated_at DESC LIMIT ?", 1);
    // size caps the rows: with 10 the ten newest come back, ordered by _updated_at descending;
    // fewer stored rows give a shorter list.
    _statement.bindLong(1, size);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<SearchHistory>>() {
      @Override
      @NonNull
      public List<SearchHistory> call() throws Exception {
        try {
          return read(_statement);
        } finally {
          // Released here after its single run, unlike observeRecent, whose query outlives each
          // read.
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  @NonNull
  public Flow<List<SearchHistory>> observeRecent(final int size) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(
        "SELECT * FROM tb_search_history ORDER BY _updated_at DESC LIMIT ?", 1);
    _statement.bindLong(1, size);
    // Room re-runs call whenever tb_search_history is invalidated, so each insert or delete on
    // that table leads to a new emission; false means the reads run outside a transaction.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"tb_search_history"}, new Callable<List<SearchHistory>>() {
      @Override
      @NonNull
      public List<SearchHistory> call() throws Exception {
        // read closes its cursor but not the statement, which is why every emission can reuse it.
        return read(_statement);
      }

      // The query is bound once and reused by every emission, so it is released only here.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Maps every cursor row to a SearchHistory; an empty table gives an empty list.
  private List<SearchHistory> read(final RoomSQLiteQuery _statement) {
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfKeyword = CursorUtil.getColumnIndexOrThrow(_cursor, "_keyword");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "_updated_at");
      final List<SearchHistory> _result = new ArrayList<SearchHistory>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final SearchHistory _item = new SearchHistory();
        _item.setKeyword(_cursor.getString(_cursorIndexOfKeyword));
        _item.setUpdatedAt(_cursor.getLong(_cursorIndexOfUpdatedAt));
        _result.add(_item);
      }
      return _result;
    } finally {
      // Only the cursor is closed here; the statement belongs to the caller.
      _cursor.close();
    }
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
