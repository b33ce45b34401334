/*
 * Implements AccountDao over a RoomDatabase. The constructor creates one insertion adapter and one
 * reusable delete statement. Each suspend method wraps its work in a Callable and hands it to
 * CoroutinesRoom.execute, which runs it and resumes the continuation with its result. Writes run
 * inside a database transaction that is marked successful only after the statement has run. Reads
 * open a cursor, map its first row to an Account, and release the cursor and the query in every
 * case.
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

import app.model.Account;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room access to tb_account. The insertion adapter binds by position, so its bind indexes follow
 * the column list of its createQuery string.
 */
public final class AccountDaoImpl implements AccountDao {
    public final RoomDatabase __db;
    public final EntityInsertionAdapter<Account> __insertionAdapterOfAccount;
    public final SharedSQLiteStatement __preparedStmtOfDeleteAccount;

    public AccountDaoImpl(@NonNull final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfAccount = new EntityInsertionAdapter<Account>(__db) {
            @Override
            @NonNull
            public String createQuery() {
                // INSERT OR REPLACE carries out the REPLACE conflict strategy: a row with the same
                // user_id is deleted and the new one inserted.
                return "INSERT OR REPLACE INTO `tb_account` (`user_id`,`user_nick`,`avatar`,`province`,`city`,`gender`,`birthday`,`head_wear`) VALUES (?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(@NonNull final SupportSQLiteStatement statement,
                    @NonNull final Account entity) {
                // Indexes 1 to 8 follow the column order of the query above, so adding or moving a
                // column means changing both; user_id and gender are bound as numbers with no null
                // check, while text fields bind SQL NULL when null.
                statement.bindLong(1, entity.getUserId());
                if (entity.getNickname() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getNickname());
                }
                if (entity.getAvatar() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getAvatar());
                }
                if (entity.getProvince() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getProvince());
                }
                if (entity.getCity() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getCity());
                }
                statement.bindLong(6, entity.getGender());
                if (entity.getBirthday() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getBirthday());
                }
                if (entity.getHeadWear() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.getHeadWear());
                }
            }
        };
        // The compiled DELETE is shared and reused between calls, so each call must acquire it and
        // release it when done.
        this.__preparedStmtOfDeleteAccount = new SharedSQLiteStatement(__db) {
            @Override
            @NonNull
            public String createQuery() {
                return "DELETE FROM tb_account WHERE user_id = ?";
            }
        };
    }

    @Override
    public Object insertAccount(final Account account, final Continuation<? super Unit> $completion) {
        // Passing true asks Room to run the callable as a write, in a transaction, on its
        // transaction dispatcher.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() {
                // setTransactionSuccessful before endTransaction commits the insert; if insert
                // throws, endTransaction runs without that mark and the change is rolled back.
                __db.beginTransaction();
                try {
                    __insertionAdapterOfAccount.insert(account);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object deleteAccount(final String userId, final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() {
                final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAccount.acquire();
                // userId is bound before the transaction starts; a NULL binding equals no row, so
                // a null id deletes nothing.
                if (userId == null) {
                    _stmt.bindNull(1);
                } else {
                    _stmt.bindString(1, userId);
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
                    // Releasing in the outer finally returns the statement even when the delete or
                    // the transaction throws, so the next call can acquire it.
                    __preparedStmtOfDeleteAccount.release(_stmt);
                }
            }
        }, $completion);
    }

    @Override
    public Object getAccount(final String userId, final Continuation<? super Account> $completion) {
        final String _sql = "SELECT * FROM tb_account WHERE user_id = ?";
        // Takes a pooled query with one argument slot; it is bound here on the calling thread and
        // released only after the cursor is closed.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        if (userId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, userId);
        }
        // Passed to execute so that cancelling the coroutine can cancel the running query.
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Account>() {
            @Override
            @Nullable
            public Account call() {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // getColumnIndexOrThrow throws if the result lacks any of these columns,
                    // rather than letting a read use a wrong index.
                    final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
                    final int _cursorIndexOfNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "user_nick");
                    final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
                    final int _cursorIndexOfProvince = CursorUtil.getColumnIndexOrThrow(_cursor, "province");
                    final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
                    final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
                    final int _cursorIndexOfBirthday = CursorUtil.getColumnIndexOrThrow(_cursor, "birthday");
                    final int _cursorIndexOfHeadWear = CursorUtil.getColumnIndexOrThrow(_cursor, "head_wear");
                    final Account _result;
                    // Only the first row is mapped and any further rows are ignored; an empty
                    // result gives null, which the suspend caller receives as its result.
                    if (_cursor.moveToFirst()) {
                        _result = new Account();
                        // user_id and gender are read without isNull checks, so a stored NULL
                        // there would come back as 0, while the text columns keep null.
                        _result.setUserId(_cursor.getLong(_cursorIndexOfUserId));
                        _result.setNickname(_cursor.isNull(_cursorIndexOfNickname) ? null : _cursor.getString(_cursorIndexOfNickname));
                        _result.setAvatar(_cursor.isNull(_cursorIndexOfAvatar) ? null : _cursor.getString(_cursorIndexOfAvatar));
                        _result.setProvince(_cursor.isNull(_cursorIndexOfProvince) ? null : _cursor.getString(_cursorIndexOfProvince));
                        _result.setCity(_cursor.isNull(_cursorIndexOfCity) ? null : _cursor.getString(_cursorIndexOfCity));
                        _result.setGender(_cursor.getInt(_cursorIndexOfGender));
                        _result.setBirthday(_cursor.isNull(_cursorIndexOfBirthday) ? null : _cursor.getString(_cursorIndexOfBirthday));
                        _result.setHeadWear(_cursor.isNull(_cursorIndexOfHeadWear) ? null : _cursor.getString(_cursorIndexOfHeadWear));
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    // The cursor is closed and the query returned to the pool even when mapping
                    // throws.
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
