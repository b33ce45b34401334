/*
 * Reads and writes VIP rows in tb_vip_info through Room: insertVipInfo writes one entity with an
 * insertion adapter inside a transaction, and getVipInfos selects the rows for a user id and maps
 * each cursor row back into a VipInfoEntity. Both run through CoroutinesRoom.execute, so the
 * caller suspends until the database work finishes. The adapter's bind order and the reader's
 * column lookups use the same property-to-column pairing, so a row written here reads back into
 * the same properties.
 */
package app.content.flow;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.model.VipInfoEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room access to tb_vip_info; bind indexes follow the column list of the insert statement.
 */
public final class VipInfoDaoImpl implements VipInfoDao {
    /**
     * The database each query and transaction in this class runs against; the adapter below is
     * bound to it too.
     */
    public final RoomDatabase __db;
    /**
     * Built once in the constructor; it prepares the INSERT OR REPLACE statement from createQuery
     * and fills it through bind for each insert.
     */
    public final EntityInsertionAdapter<VipInfoEntity> __insertionAdapterOfVipInfoEntity;

    public VipInfoDaoImpl(@NonNull final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfVipInfoEntity = new EntityInsertionAdapter<VipInfoEntity>(__db) {
            @Override
            @NonNull
            public String createQuery() {
                return "INSERT OR REPLACE INTO `tb_vip_info` (`user_id`,`vip_type`,`is_vip`,`vip_expire_time`,`is_forever_vip`,`vip_expire_day`,`is_subscribe_vip`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(@NonNull final SupportSQLiteStatement statement,
                    @NonNull final VipInfoEntity entity) {
                // Indexes 1 to 7 follow the column list of createQuery; for example getLevel goes
                // to is_forever_vip and getProgress to vip_expire_day, and getVipInfos reads those
                // columns back into setLevel and setProgress.
                statement.bindLong(1, entity.getId());
                statement.bindLong(2, entity.getType());
                statement.bindLong(3, entity.getStatus());
                // The expire time is the one value bound with a null check; a null is stored as
                // SQL NULL and read back as null.
                if (entity.getExpireTime() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getExpireTime());
                }
                statement.bindLong(5, entity.getLevel());
                statement.bindLong(6, entity.getProgress());
                statement.bindLong(7, entity.getAutoRenew());
            }
        };
    }

    @Override
    public Object insertVipInfo(final VipInfoEntity vip, final Continuation<? super Unit> $completion) {
        // The true flag runs this in Room's transaction context; the explicit begin,
        // mark-successful and end make the insert commit only when it completes, and an exception
        // skips setTransactionSuccessful so endTransaction rolls it back.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() {
                __db.beginTransaction();
                try {
                    __insertionAdapterOfVipInfoEntity.insert(vip);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object getVipInfos(final String userId, final Continuation<? super List<VipInfoEntity>> $completion) {
        final String _sql = "SELECT * FROM tb_vip_info WHERE user_id =?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        // A null user id binds SQL NULL, and user_id = NULL is never true in SQL, so the result is
        // then an empty list.
        if (userId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, userId);
        }
        // Lets Room cancel the running query when the calling coroutine is cancelled.
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<VipInfoEntity>>() {
            @Override
            @NonNull
            public List<VipInfoEntity> call() {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "vip_type");
                    final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "is_vip");
                    final int _cursorIndexOfExpireTime = CursorUtil.getColumnIndexOrThrow(_cursor, "vip_expire_time");
                    final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "is_forever_vip");
                    final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "vip_expire_day");
                    final int _cursorIndexOfAutoRenew = CursorUtil.getColumnIndexOrThrow(_cursor, "is_subscribe_vip");
                    // Sized from the cursor's row count; no matching row gives an empty list, not
                    // null.
                    final List<VipInfoEntity> _result = new ArrayList<VipInfoEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final VipInfoEntity _item = new VipInfoEntity();
                        _item.setId(_cursor.getLong(_cursorIndexOfId));
                        _item.setType(_cursor.getInt(_cursorIndexOfType));
                        _item.setStatus(_cursor.getInt(_cursorIndexOfStatus));
                        _item.setExpireTime(_cursor.isNull(_cursorIndexOfExpireTime) ? null : _cursor.getString(_cursorIndexOfExpireTime));
                        _item.setLevel(_cursor.getInt(_cursorIndexOfLevel));
                        _item.setProgress(_cursor.getInt(_cursorIndexOfProgress));
                        _item.setAutoRenew(_cursor.getInt(_cursorIndexOfAutoRenew));
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // The cursor is closed and the query returned to Room's pool on every path, so
                    // _statement must not be used after this.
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
