/*
 * Stores and reads stories, chapters, goods and story statistics in a Room database, with
 * suspend-style entry points that take a Continuation, one Flow, and two blocking queries. Inserts
 * go through one insertion adapter per table, each using INSERT OR REPLACE. The four single-key
 * deletes reuse one shared prepared statement per table, and each write runs inside its own
 * transaction. The detail reads getStory and observeStory first read the story row and collect its
 * sty_id into three maps. They then call queryChapters, queryGoods and queryStatis, which fill
 * those maps with one IN query per table, and finally assemble a StoryDetail. Every statement and
 * transaction goes through the single RoomDatabase held in __db.
 */
package app.db.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.RelationUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.story.db.Chapter;
import app.story.db.Goods;
import app.story.db.Story;
import app.story.db.StoryDetail;
import app.story.db.StoryStatistics;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Every adapter and shared statement built in the constructor is tied to the database passed in,
 * so an instance serves that one database only. The suspend methods return Object because they
 * follow the Kotlin suspend calling convention: the result, or a suspension marker, is returned
 * and the Continuation is resumed later.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class StoryDaoImpl implements StoryDao {
  // Database that every query, statement and transaction in this class runs on. The suspend
  // methods hand it to CoroutinesRoom.execute together with a Callable, and the blocking methods
  // query it directly on the caller's thread.
  public final RoomDatabase __db;

  // Writes Story objects into tb_story. Its bind method must fill the twenty placeholders in
  // exactly the order of the column list in its SQL.
  public final EntityInsertionAdapter<Story> __insertionAdapterOfStory;

  // Writes Chapter objects into tb_chapter through sixteen placeholders that follow the column
  // list of its SQL.
  public final EntityInsertionAdapter<Chapter> __insertionAdapterOfChapter;

  // Writes Goods objects into tb_goods through eleven placeholders that follow the column list of
  // its SQL.
  public final EntityInsertionAdapter<Goods> __insertionAdapterOfGoods;

  // Writes StoryStatistics objects into tb_story_statis through ten placeholders that follow the
  // column list of its SQL.
  public final EntityInsertionAdapter<StoryStatistics> __insertionAdapterOfStoryStatistics;

  // Reusable delete of one tb_story row by sty_id. Every acquire must be matched by a release, so
  // that later callers can take the same compiled statement.
  public final SharedSQLiteStatement __preparedStmtOfDeleteStory;

  // Reusable delete of every tb_chapter row for one sty_id, shared in the same acquire and release
  // way as the story delete.
  public final SharedSQLiteStatement __preparedStmtOfDeleteChapters;

  // Reusable delete of tb_goods rows keyed by obj_id rather than by sty_id.
  public final SharedSQLiteStatement __preparedStmtOfDeleteGoods;

  // Reusable delete of tb_story_statis rows for one sty_id.
  public final SharedSQLiteStatement __preparedStmtOfDeleteStoryStatis;

  // Only builds the eight statement holders here, and no SQL runs yet. Each holder supplies its
  // SQL text through createQuery, and that text is compiled when the statement is first acquired
  // or used for an insert.
  public StoryDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfStory = new EntityInsertionAdapter<Story>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // OR REPLACE means that an insert whose primary or unique key collides with a stored row
        // removes that row and writes this one. That lets insertStory act as an update as well.
        // The twenty placeholders correspond one to one to the twenty back-quoted columns.
        return "INSERT OR REPLACE INTO `tb_story` (`sty_id`,`e_id`,`kind`,`type`,`name`,`cover`,`bg_img`,`writer`,`author`,`intro`,`desc`,`desc_h5`,`web_link`,`editor_note`,`tags`,`rank`,`can_dl`,`can_reread`,`can_follow`,`updated_at`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Binds by position: placeholder n gets the value for the n-th column in the SQL above. Each
      // String getter is checked and bound as SQL NULL when absent. The primitive fields type,
      // can_dl, can_reread, can_follow and updated_at are bound with bindLong and get no null
      // check. Adding or moving a column means changing this method and the SQL text together.
      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final Story value) {
        if (value.getStyId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getStyId());
        }
        if (value.getEId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getEId());
        }
        if (value.getKind() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getKind());
        }
        // Position 4 is the type column; it is written as an integer because the getter's value
        // goes straight to bindLong.
        statement.bindLong(4, value.getType());
        if (value.getName() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getName());
        }
        if (value.getCover() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getCover());
        }
        if (value.getBgImg() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getBgImg());
        }
        if (value.getWriter() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.getWriter());
        }
        if (value.getAuthor() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, value.getAuthor());
        }
        if (value.getIntro() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, value.getIntro());
        }
        if (value.getDesc() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, value.getDesc());
        }
        if (value.getDescH5() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, value.getDescH5());
        }
        if (value.getWebLink() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, value.getWebLink());
        }
        if (value.getEditorNote() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, value.getEditorNote());
        }
        if (value.getTags() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, value.getTags());
        }
        if (value.getRank() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, value.getRank());
        }
        // Positions 17 to 20 must line up with can_dl, can_reread, can_follow and updated_at in
        // that order. A swap here would store each value silently in a neighbouring column, and no
        // error would be raised.
        statement.bindLong(17, value.getCanDl());
        statement.bindLong(18, value.getCanReread());
        statement.bindLong(19, value.getCanFollow());
        statement.bindLong(20, value.getUpdatedAt());
      }
    };
    this.__insertionAdapterOfChapter = new EntityInsertionAdapter<Chapter>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The column name index is back-quoted because INDEX is an SQL keyword. Sixteen
        // placeholders follow, one per listed column.
        return "INSERT OR REPLACE INTO `tb_chapter` (`sty_id`,`chp_id`,`chp_type`,`index`,`e_id`,`grp_id`,`name`,`url`,`d_url`,`duration`,`file_md5`,`size`,`is_free`,`has_lyrics`,`dm_count`,`extend_json`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Strings bind NULL when absent, the numeric fields chp_type, index, duration, size and
      // dm_count bind as long, and the two booleans are stored as integers. The order must match
      // the column list exactly, because getChapters and queryChapters read by column name or
      // fixed position.
      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final Chapter value) {
        if (value.getStyId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getStyId());
        }
        if (value.getChpId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getChpId());
        }
        statement.bindLong(3, value.getChpType());
        statement.bindLong(4, value.getIndex());
        if (value.getEId() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getEId());
        }
        if (value.getGrpId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getGrpId());
        }
        if (value.getName() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getName());
        }
        if (value.getUrl() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.getUrl());
        }
        if (value.getDUrl() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, value.getDUrl());
        }
        statement.bindLong(10, value.getDuration());
        if (value.getFileMd5() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, value.getFileMd5());
        }
        statement.bindLong(12, value.getSize());
        final int _tmp;
        // SQLite has no boolean type, so true is stored as 1 and false as 0. The readers treat any
        // nonzero value as true, so a stored 5 would still read back as free.
        _tmp = value.isFree() ? 1 : 0;
        statement.bindLong(13, _tmp);
        final int _tmp_1;
        _tmp_1 = value.getHasLyrics() ? 1 : 0;
        statement.bindLong(14, _tmp_1);
        statement.bindLong(15, value.getDmCount());
        if (value.getExtendJson() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, value.getExtendJson());
        }
      }
    };
    this.__insertionAdapterOfGoods = new EntityInsertionAdapter<Goods>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // All eleven goods columns, prices and discount values included, are bound as text. Rows
        // therefore keep exactly the string form that the Goods getters return, and no numeric
        // conversion happens on write or read.
        return "INSERT OR REPLACE INTO `tb_goods` (`_id`,`obj_id`,`type`,`name`,`price`,`org_price`,`discount_for_not_vip`,`discount_for_vip`,`discount_label`,`discount_end_at`,`allow_buy`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Every goods field is a nullable String, so each position either binds the text or binds
      // NULL. Position 2, obj_id, is the value that deleteGoods and queryGoods filter on.
      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final Goods value) {
        if (value.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getId());
        }
        if (value.getObjId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getObjId());
        }
        if (value.getType() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getType());
        }
        if (value.getName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getName());
        }
        if (value.getPrice() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getPrice());
        }
        if (value.getOrgPrice() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getOrgPrice());
        }
        if (value.getDiscountForNotVip() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getDiscountForNotVip());
        }
        if (value.getDiscountForVip() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.getDiscountForVip());
        }
        if (value.getDiscountLabel() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, value.getDiscountLabel());
        }
        if (value.getDiscountEndAt() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, value.getDiscountEndAt());
        }
        if (value.getAllowBuy() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, value.getAllowBuy());
        }
      }
    };
    this.__insertionAdapterOfStoryStatistics = new EntityInsertionAdapter<StoryStatistics>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Counters and updated_at in this table are written as text. This differs from tb_story,
        // where updated_at is bound with bindLong, so the two timestamps are not stored in the
        // same type.
        return "INSERT OR REPLACE INTO `tb_story_statis` (`sty_id`,`c_play_label`,`c_order_label`,`c_dmk_label`,`c_comment`,`c_fav`,`c_digg_up`,`c_digg_down`,`c_download`,`updated_at`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      // All ten statistics fields are nullable Strings bound by position. A NULL sty_id at
      // position 1 would leave the row unreachable through queryStatis, which skips null keys.
      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final StoryStatistics value) {
        if (value.getStyId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getStyId());
        }
        if (value.getPlayLabel() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getPlayLabel());
        }
        if (value.getOrderLabel() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getOrderLabel());
        }
        if (value.getDmkLabel() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getDmkLabel());
        }
        if (value.getComment() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getComment());
        }
        if (value.getFav() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getFav());
        }
        if (value.getDiggUp() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getDiggUp());
        }
        if (value.getDiggDown() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.getDiggDown());
        }
        if (value.getDownload() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, value.getDownload());
        }
        if (value.getUpdatedAt() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, value.getUpdatedAt());
        }
      }
    };
    // The comparison sty_id = ? is never true for a NULL argument in SQL, so deleteStory with a
    // null id deletes nothing.
    this.__preparedStmtOfDeleteStory = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM tb_story WHERE sty_id = ?";
        return _query;
      }
    };
    // Removes every chapter of a story in one statement, whatever its chapter id.
    this.__preparedStmtOfDeleteChapters = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM tb_chapter WHERE sty_id = ?";
        return _query;
      }
    };
    // Filters on obj_id, the same column that queryGoods uses to attach goods to a story.
    this.__preparedStmtOfDeleteGoods = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM tb_goods WHERE obj_id=?";
        return _query;
      }
    };
    // Removes every statistics row for one sty_id.
    this.__preparedStmtOfDeleteStoryStatis = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM tb_story_statis WHERE sty_id=?";
        return _query;
      }
    };
  }

  // Wraps the single insert in an explicit transaction inside Room's coroutine path.
  // setTransactionSuccessful has to run before endTransaction in the finally block, otherwise the
  // insert is rolled back. If the insert throws, the success mark is skipped, nothing is kept, and
  // the exception reaches the caller through the Continuation.
  @Override
  @Nullable
  public Object insertStory(final Story story, Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfStory.insert(story);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // The id is bound at position 1, and the delete then runs inside a transaction. The inner
  // finally ends the transaction first, so a failed delete rolls back. The outer finally then
  // returns the statement to its holder even when an exception is propagating.
  @Override
  @Nullable
  public Object deleteStory(final String styId, Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // Binding happens on every call before the try, so position 1 always holds this call's
        // argument and never a value left by an earlier caller. The outer finally releases this
        // exact statement object.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteStory.acquire();
        int _argIndex = 1;
        if (styId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, styId);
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
          __preparedStmtOfDeleteStory.release(_stmt);
        }
      }
    }, $completion);
  }

  // Clears all chapters of one story in one statement, using the same order of bind, transaction,
  // end and release as deleteStory. An id with no chapters just affects zero rows.
  @Override
  @Nullable
  public Object deleteChapters(final String styId, Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteChapters.acquire();
        int _argIndex = 1;
        if (styId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, styId);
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
          __preparedStmtOfDeleteChapters.release(_stmt);
        }
      }
    }, $completion);
  }

  // Deletes goods whose obj_id equals objId. A null objId matches no row, because a comparison
  // with NULL is never true.
  @Override
  @Nullable
  public Object deleteGoods(final String objId, Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteGoods.acquire();
        int _argIndex = 1;
        if (objId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, objId);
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
          __preparedStmtOfDeleteGoods.release(_stmt);
        }
      }
    }, $completion);
  }

  // Deletes the statistics rows of one story using the shared statement, following the same
  // acquire, transaction and release sequence as the other single-key deletes.
  @Override
  @Nullable
  public Object deleteStoryStatis(final String styId, Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteStoryStatis.acquire();
        int _argIndex = 1;
        if (styId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, styId);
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
          __preparedStmtOfDeleteStoryStatis.release(_stmt);
        }
      }
    }, $completion);
  }

  // Writes the whole list in one transaction, so an exception on any element rolls back the
  // elements already written. An empty list commits a transaction that changes nothing. A chapter
  // that collides on key replaces the stored row, as set by OR REPLACE.
  @Override
  @Nullable
  public Object insertChapters(final List<Chapter> chapters,
      Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfChapter.insert(chapters);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Inserts all goods of the list in one transaction with replace-on-conflict. A failure on any
  // element rolls back the whole batch.
  @Override
  @Nullable
  public Object insertGoods(final List<Goods> goods, Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfGoods.insert(goods);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Inserts all statistics rows of the list in one transaction with replace-on-conflict. A failure
  // on any element rolls back the whole batch.
  @Override
  @Nullable
  public Object insertStoryStatis(final List<StoryStatistics> items,
      Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfStoryStatistics.insert(items);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // The SQL is built at call time because the IN list length depends on chpIds. For example, three
  // ids give DELETE FROM tb_chapter WHERE chp_id in (?,?,?) AND sty_id = ?, with the ids bound at
  // positions 1 to 3 and styId at position 4. Only chapters that match both an id and the story
  // are removed.
  @Override
  @Nullable
  public Object deleteChaptersByIds(final String styId, final List<String> chpIds,
      Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM tb_chapter WHERE chp_id in (");
        // The number of placeholders equals the list size. chpIds must be non-null, because its
        // size is read before anything else.
        final int _inputSize = chpIds.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(") AND sty_id = ");
        _stringBuilder.append("?");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        // Ids are bound in list iteration order starting at position 1. A duplicate id just
        // occupies another placeholder and matches the same rows.
        for (String _item : chpIds) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindString(_argIndex, _item);
          }
          _argIndex++;
        }
        // The story id always goes in the slot after the last chapter id, at 1 + size. With an
        // empty list it lands at position 1, and the IN list is empty, which SQLite accepts and
        // which matches no row.
        _argIndex = 1 + _inputSize;
        if (styId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, styId);
        }
        // The statement is compiled and bound before the transaction starts, so only the delete
        // itself runs inside it.
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // All of the following run inside one transaction: the story query, the three relation queries
  // and the assembly. A write from elsewhere therefore cannot land between reading the story and
  // reading its chapters, goods or statistics. The Continuation receives null when no tb_story row
  // has the id. The query is bound on the calling thread and released in the finally after the
  // cursor closes.
  @Override
  @Nullable
  public Object getStory(final String styId, Continuation<? super StoryDetail> $completion) {
    final String _sql = "SELECT * FROM tb_story WHERE sty_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (styId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, styId);
    }
    // Lets Room cancel the running query when the coroutine that called getStory is cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<StoryDetail>() {
      @Override
      @Nullable
      public StoryDetail call() throws Exception {
        __db.beginTransaction();
        try {
          // Passing true allows Room to copy the result into memory. This matters because the
          // cursor stays open, and is walked twice, while three more queries run on the same
          // database.
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            // Positions are looked up by name because SELECT * fixes no column order. A missing
            // column throws here instead of quietly reading the wrong field.
            final int _cursorIndexOfStyId = CursorUtil.getColumnIndexOrThrow(_cursor, "sty_id");
            final int _cursorIndexOfEId = CursorUtil.getColumnIndexOrThrow(_cursor, "e_id");
            final int _cursorIndexOfKind = CursorUtil.getColumnIndexOrThrow(_cursor, "kind");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfCover = CursorUtil.getColumnIndexOrThrow(_cursor, "cover");
            final int _cursorIndexOfBgImg = CursorUtil.getColumnIndexOrThrow(_cursor, "bg_img");
            final int _cursorIndexOfWriter = CursorUtil.getColumnIndexOrThrow(_cursor, "writer");
            final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "author");
            final int _cursorIndexOfIntro = CursorUtil.getColumnIndexOrThrow(_cursor, "intro");
            final int _cursorIndexOfDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "desc");
            final int _cursorIndexOfDescH5 = CursorUtil.getColumnIndexOrThrow(_cursor, "desc_h5");
            final int _cursorIndexOfWebLink = CursorUtil.getColumnIndexOrThrow(_cursor, "web_link");
            final int _cursorIndexOfEditorNote = CursorUtil.getColumnIndexOrThrow(_cursor, "editor_note");
            final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
            final int _cursorIndexOfRank = CursorUtil.getColumnIndexOrThrow(_cursor, "rank");
            final int _cursorIndexOfCanDl = CursorUtil.getColumnIndexOrThrow(_cursor, "can_dl");
            final int _cursorIndexOfCanReread = CursorUtil.getColumnIndexOrThrow(_cursor, "can_reread");
            final int _cursorIndexOfCanFollow = CursorUtil.getColumnIndexOrThrow(_cursor, "can_follow");
            final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
            // There is one map per relation, each keyed by sty_id. The first pass creates an empty
            // list per key, the relation queries append into those same lists, and the second pass
            // hands the lists to the StoryDetail.
            final ArrayMap<String, ArrayList<Chapter>> _collectionChapters = new ArrayMap<String, ArrayList<Chapter>>();
            final ArrayMap<String, ArrayList<Goods>> _collectionGoods = new ArrayMap<String, ArrayList<Goods>>();
            final ArrayMap<String, ArrayList<StoryStatistics>> _collectionStatistics = new ArrayMap<String, ArrayList<StoryStatistics>>();
            // The first pass only gathers keys. Null keys are skipped so that no relation query
            // has to match NULL, and containsKey stops a repeated id from replacing a list that
            // was already created.
            while (_cursor.moveToNext()) {
              final String _tmpKey;
              if (_cursor.isNull(_cursorIndexOfStyId)) {
                _tmpKey = null;
              } else {
                _tmpKey = _cursor.getString(_cursorIndexOfStyId);
              }
              if (_tmpKey != null && !_collectionChapters.containsKey(_tmpKey)) {
                _collectionChapters.put(_tmpKey, new ArrayList<Chapter>());
              }
              final String _tmpKey_1;
              if (_cursor.isNull(_cursorIndexOfStyId)) {
                _tmpKey_1 = null;
              } else {
                _tmpKey_1 = _cursor.getString(_cursorIndexOfStyId);
              }
              if (_tmpKey_1 != null && !_collectionGoods.containsKey(_tmpKey_1)) {
                _collectionGoods.put(_tmpKey_1, new ArrayList<Goods>());
              }
              final String _tmpKey_2;
              if (_cursor.isNull(_cursorIndexOfStyId)) {
                _tmpKey_2 = null;
              } else {
                _tmpKey_2 = _cursor.getString(_cursorIndexOfStyId);
              }
              if (_tmpKey_2 != null && !_collectionStatistics.containsKey(_tmpKey_2)) {
                _collectionStatistics.put(_tmpKey_2, new ArrayList<StoryStatistics>());
              }
            }
            // Resets the cursor after the key pass so that the row can be read again once the
            // relation queries are done.
            _cursor.moveToPosition(-1);
            // Each call issues one IN query on its own table and appends the matching rows into
            // the lists created above. Goods are matched on obj_id against the story's sty_id.
            StoryDaoImpl.this.queryChapters(_collectionChapters);
            StoryDaoImpl.this.queryGoods(_collectionGoods);
            StoryDaoImpl.this.queryStatis(_collectionStatistics);
            final StoryDetail _result;
            // Only the first row becomes the result, and any further rows are ignored. An empty
            // cursor makes the whole result null, rather than a StoryDetail with a null story.
            if (_cursor.moveToFirst()) {
              final Story _tmp;
              // The Story is built if at least one of the twenty columns is non-NULL; a row where
              // every column is NULL gives a null story. In that case the StoryDetail is still
              // built around the relation lists.
              if (!(_cursor.isNull(_cursorIndexOfStyId) && _cursor.isNull(_cursorIndexOfEId) && _cursor.isNull(_cursorIndexOfKind) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfCover) && _cursor.isNull(_cursorIndexOfBgImg) && _cursor.isNull(_cursorIndexOfWriter) && _cursor.isNull(_cursorIndexOfAuthor) && _cursor.isNull(_cursorIndexOfIntro) && _cursor.isNull(_cursorIndexOfDesc) && _cursor.isNull(_cursorIndexOfDescH5) && _cursor.isNull(_cursorIndexOfWebLink) && _cursor.isNull(_cursorIndexOfEditorNote) && _cursor.isNull(_cursorIndexOfTags) && _cursor.isNull(_cursorIndexOfRank) && _cursor.isNull(_cursorIndexOfCanDl) && _cursor.isNull(_cursorIndexOfCanReread) && _cursor.isNull(_cursorIndexOfCanFollow) && _cursor.isNull(_cursorIndexOfUpdatedAt))) {
                _tmp = new Story();
                final String _tmpStyId;
                if (_cursor.isNull(_cursorIndexOfStyId)) {
                  _tmpStyId = null;
                } else {
                  _tmpStyId = _cursor.getString(_cursorIndexOfStyId);
                }
                _tmp.setStyId(_tmpStyId);
                final String _tmpEId;
                if (_cursor.isNull(_cursorIndexOfEId)) {
                  _tmpEId = null;
                } else {
                  _tmpEId = _cursor.getString(_cursorIndexOfEId);
                }
                _tmp.setEId(_tmpEId);
                final String _tmpKind;
                if (_cursor.isNull(_cursorIndexOfKind)) {
                  _tmpKind = null;
                } else {
                  _tmpKind = _cursor.getString(_cursorIndexOfKind);
                }
                _tmp.setKind(_tmpKind);
                final int _tmpType;
                // The primitive columns are read with getInt and getLong and no isNull check,
                // matching the way they were bound on insert.
                _tmpType = _cursor.getInt(_cursorIndexOfType);
                _tmp.setType(_tmpType);
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                  _tmpName = null;
                } else {
                  _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                _tmp.setName(_tmpName);
                final String _tmpCover;
                if (_cursor.isNull(_cursorIndexOfCover)) {
                  _tmpCover = null;
                } else {
                  _tmpCover = _cursor.getString(_cursorIndexOfCover);
                }
                _tmp.setCover(_tmpCover);
                final String _tmpBgImg;
                if (_cursor.isNull(_cursorIndexOfBgImg)) {
                  _tmpBgImg = null;
                } else {
                  _tmpBgImg = _cursor.getString(_cursorIndexOfBgImg);
                }
                _tmp.setBgImg(_tmpBgImg);
                final String _tmpWriter;
                if (_cursor.isNull(_cursorIndexOfWriter)) {
                  _tmpWriter = null;
                } else {
                  _tmpWriter = _cursor.getString(_cursorIndexOfWriter);
                }
                _tmp.setWriter(_tmpWriter);
                final String _tmpAuthor;
                if (_cursor.isNull(_cursorIndexOfAuthor)) {
                  _tmpAuthor = null;
                } else {
                  _tmpAuthor = _cursor.getString(_cursorIndexOfAuthor);
                }
                _tmp.setAuthor(_tmpAuthor);
                final String _tmpIntro;
                if (_cursor.isNull(_cursorIndexOfIntro)) {
                  _tmpIntro = null;
                } else {
                  _tmpIntro = _cursor.getString(_cursorIndexOfIntro);
                }
                _tmp.setIntro(_tmpIntro);
                final String _tmpDesc;
                if (_cursor.isNull(_cursorIndexOfDesc)) {
                  _tmpDesc = null;
                } else {
                  _tmpDesc = _cursor.getString(_cursorIndexOfDesc);
                }
                _tmp.setDesc(_tmpDesc);
                final String _tmpDescH5;
                if (_cursor.isNull(_cursorIndexOfDescH5)) {
                  _tmpDescH5 = null;
                } else {
                  _tmpDescH5 = _cursor.getString(_cursorIndexOfDescH5);
                }
                _tmp.setDescH5(_tmpDescH5);
                final String _tmpWebLink;
                if (_cursor.isNull(_cursorIndexOfWebLink)) {
                  _tmpWebLink = null;
                } else {
                  _tmpWebLink = _cursor.getString(_cursorIndexOfWebLink);
                }
                _tmp.setWebLink(_tmpWebLink);
                final String _tmpEditorNote;
                if (_cursor.isNull(_cursorIndexOfEditorNote)) {
                  _tmpEditorNote = null;
                } else {
                  _tmpEditorNote = _cursor.getString(_cursorIndexOfEditorNote);
                }
                _tmp.setEditorNote(_tmpEditorNote);
                final String _tmpTags;
                if (_cursor.isNull(_cursorIndexOfTags)) {
                  _tmpTags = null;
                } else {
                  _tmpTags = _cursor.getString(_cursorIndexOfTags);
                }
                _tmp.setTags(_tmpTags);
                final String _tmpRank;
                if (_cursor.isNull(_cursorIndexOfRank)) {
                  _tmpRank = null;
                } else {
                  _tmpRank = _cursor.getString(_cursorIndexOfRank);
                }
                _tmp.setRank(_tmpRank);
                final int _tmpCanDl;
                _tmpCanDl = _cursor.getInt(_cursorIndexOfCanDl);
                _tmp.setCanDl(_tmpCanDl);
                final int _tmpCanReread;
                _tmpCanReread = _cursor.getInt(_cursorIndexOfCanReread);
                _tmp.setCanReread(_tmpCanReread);
                final int _tmpCanFollow;
                _tmpCanFollow = _cursor.getInt(_cursorIndexOfCanFollow);
                _tmp.setCanFollow(_tmpCanFollow);
                final long _tmpUpdatedAt;
                _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
                _tmp.setUpdatedAt(_tmpUpdatedAt);
              } else {
                _tmp = null;
              }
              final ArrayList<Chapter> _tmpChaptersCollection;
              final String _tmpKey_3;
              if (_cursor.isNull(_cursorIndexOfStyId)) {
                _tmpKey_3 = null;
              } else {
                _tmpKey_3 = _cursor.getString(_cursorIndexOfStyId);
              }
              // With a key, the list is the same object that queryChapters filled, so no copy is
              // made. Without a key, a fresh empty list keeps the chapters non-null.
              if (_tmpKey_3 != null) {
                _tmpChaptersCollection = _collectionChapters.get(_tmpKey_3);
              } else {
                _tmpChaptersCollection = new ArrayList<Chapter>();
              }
              final ArrayList<Goods> _tmpGoodsCollection;
              final String _tmpKey_4;
              if (_cursor.isNull(_cursorIndexOfStyId)) {
                _tmpKey_4 = null;
              } else {
                _tmpKey_4 = _cursor.getString(_cursorIndexOfStyId);
              }
              // The goods list follows the same rule: the filled list from the map when a key
              // exists, otherwise a new empty list.
              if (_tmpKey_4 != null) {
                _tmpGoodsCollection = _collectionGoods.get(_tmpKey_4);
              } else {
                _tmpGoodsCollection = new ArrayList<Goods>();
              }
              final ArrayList<StoryStatistics> _tmpStatisticsCollection;
              final String _tmpKey_5;
              if (_cursor.isNull(_cursorIndexOfStyId)) {
                _tmpKey_5 = null;
              } else {
                _tmpKey_5 = _cursor.getString(_cursorIndexOfStyId);
              }
              // The statistics list follows the same rule: the filled list from the map when a key
              // exists, otherwise a new empty list.
              if (_tmpKey_5 != null) {
                _tmpStatisticsCollection = _collectionStatistics.get(_tmpKey_5);
              } else {
                _tmpStatisticsCollection = new ArrayList<StoryStatistics>();
              }
              // The result always carries non-null chapter, goods and statistics lists once a row
              // exists, even when the story part is null.
              _result = new StoryDetail();
              _result.setStory(_tmp);
              _result.setChapters(_tmpChaptersCollection);
              _result.setGoods(_tmpGoodsCollection);
              _result.setStatistics(_tmpStatisticsCollection);
            } else {
              _result = null;
            }
            // This is marked successful only after assembly. A throw anywhere above skips it, and
            // endTransaction then rolls back, which for these reads just ends the transaction.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
            _statement.release();
          }
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Looks up the same row as getStory but returns only the Story, with no relation queries. For
  // that reason the cursor is not copied (maybeCopy false). A matching row always produces a
  // Story, even one whose columns are all NULL, and no matching row gives null.
  @Override
  @Nullable
  public Object getStoryEntity(final String styId, Continuation<? super Story> $completion) {
    final String _sql = "SELECT * FROM tb_story WHERE sty_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (styId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, styId);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<Story>() {
      @Override
      @Nullable
      public Story call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final int _cursorIndexOfStyId = CursorUtil.getColumnIndexOrThrow(_cursor, "sty_id");
            final int _cursorIndexOfEId = CursorUtil.getColumnIndexOrThrow(_cursor, "e_id");
            final int _cursorIndexOfKind = CursorUtil.getColumnIndexOrThrow(_cursor, "kind");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfCover = CursorUtil.getColumnIndexOrThrow(_cursor, "cover");
            final int _cursorIndexOfBgImg = CursorUtil.getColumnIndexOrThrow(_cursor, "bg_img");
            final int _cursorIndexOfWriter = CursorUtil.getColumnIndexOrThrow(_cursor, "writer");
            final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "author");
            final int _cursorIndexOfIntro = CursorUtil.getColumnIndexOrThrow(_cursor, "intro");
            final int _cursorIndexOfDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "desc");
            final int _cursorIndexOfDescH5 = CursorUtil.getColumnIndexOrThrow(_cursor, "desc_h5");
            final int _cursorIndexOfWebLink = CursorUtil.getColumnIndexOrThrow(_cursor, "web_link");
            final int _cursorIndexOfEditorNote = CursorUtil.getColumnIndexOrThrow(_cursor, "editor_note");
            final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
            final int _cursorIndexOfRank = CursorUtil.getColumnIndexOrThrow(_cursor, "rank");
            final int _cursorIndexOfCanDl = CursorUtil.getColumnIndexOrThrow(_cursor, "can_dl");
            final int _cursorIndexOfCanReread = CursorUtil.getColumnIndexOrThrow(_cursor, "can_reread");
            final int _cursorIndexOfCanFollow = CursorUtil.getColumnIndexOrThrow(_cursor, "can_follow");
            final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
            final Story _result;
            // Only the first row is read; the primitive fields use getInt and getLong without an
            // isNull check.
            if (_cursor.moveToFirst()) {
              _result = new Story();
              final String _tmpStyId;
              if (_cursor.isNull(_cursorIndexOfStyId)) {
                _tmpStyId = null;
              } else {
                _tmpStyId = _cursor.getString(_cursorIndexOfStyId);
              }
              _result.setStyId(_tmpStyId);
              final String _tmpEId;
              if (_cursor.isNull(_cursorIndexOfEId)) {
                _tmpEId = null;
              } else {
                _tmpEId = _cursor.getString(_cursorIndexOfEId);
              }
              _result.setEId(_tmpEId);
              final String _tmpKind;
              if (_cursor.isNull(_cursorIndexOfKind)) {
                _tmpKind = null;
              } else {
                _tmpKind = _cursor.getString(_cursorIndexOfKind);
              }
              _result.setKind(_tmpKind);
              final int _tmpType;
              _tmpType = _cursor.getInt(_cursorIndexOfType);
              _result.setType(_tmpType);
              final String _tmpName;
              if (_cursor.isNull(_cursorIndexOfName)) {
                _tmpName = null;
              } else {
                _tmpName = _cursor.getString(_cursorIndexOfName);
              }
              _result.setName(_tmpName);
              final String _tmpCover;
              if (_cursor.isNull(_cursorIndexOfCover)) {
                _tmpCover = null;
              } else {
                _tmpCover = _cursor.getString(_cursorIndexOfCover);
              }
              _result.setCover(_tmpCover);
              final String _tmpBgImg;
              if (_cursor.isNull(_cursorIndexOfBgImg)) {
                _tmpBgImg = null;
              } else {
                _tmpBgImg = _cursor.getString(_cursorIndexOfBgImg);
              }
              _result.setBgImg(_tmpBgImg);
              final String _tmpWriter;
              if (_cursor.isNull(_cursorIndexOfWriter)) {
                _tmpWriter = null;
              } else {
                _tmpWriter = _cursor.getString(_cursorIndexOfWriter);
              }
              _result.setWriter(_tmpWriter);
              final String _tmpAuthor;
              if (_cursor.isNull(_cursorIndexOfAuthor)) {
                _tmpAuthor = null;
              } else {
                _tmpAuthor = _cursor.getString(_cursorIndexOfAuthor);
              }
              _result.setAuthor(_tmpAuthor);
              final String _tmpIntro;
              if (_cursor.isNull(_cursorIndexOfIntro)) {
                _tmpIntro = null;
              } else {
                _tmpIntro = _cursor.getString(_cursorIndexOfIntro);
              }
              _result.setIntro(_tmpIntro);
              final String _tmpDesc;
              if (_cursor.isNull(_cursorIndexOfDesc)) {
                _tmpDesc = null;
              } else {
                _tmpDesc = _cursor.getString(_cursorIndexOfDesc);
              }
              _result.setDesc(_tmpDesc);
              final String _tmpDescH5;
              if (_cursor.isNull(_cursorIndexOfDescH5)) {
                _tmpDescH5 = null;
              } else {
                _tmpDescH5 = _cursor.getString(_cursorIndexOfDescH5);
              }
              _result.setDescH5(_tmpDescH5);
              final String _tmpWebLink;
              if (_cursor.isNull(_cursorIndexOfWebLink)) {
                _tmpWebLink = null;
              } else {
                _tmpWebLink = _cursor.getString(_cursorIndexOfWebLink);
              }
              _result.setWebLink(_tmpWebLink);
              final String _tmpEditorNote;
              if (_cursor.isNull(_cursorIndexOfEditorNote)) {
                _tmpEditorNote = null;
              } else {
                _tmpEditorNote = _cursor.getString(_cursorIndexOfEditorNote);
              }
              _result.setEditorNote(_tmpEditorNote);
              final String _tmpTags;
              if (_cursor.isNull(_cursorIndexOfTags)) {
                _tmpTags = null;
              } else {
                _tmpTags = _cursor.getString(_cursorIndexOfTags);
              }
              _result.setTags(_tmpTags);
              final String _tmpRank;
              if (_cursor.isNull(_cursorIndexOfRank)) {
                _tmpRank = null;
              } else {
                _tmpRank = _cursor.getString(_cursorIndexOfRank);
              }
              _result.setRank(_tmpRank);
              final int _tmpCanDl;
              _tmpCanDl = _cursor.getInt(_cursorIndexOfCanDl);
              _result.setCanDl(_tmpCanDl);
              final int _tmpCanReread;
              _tmpCanReread = _cursor.getInt(_cursorIndexOfCanReread);
              _result.setCanReread(_tmpCanReread);
              final int _tmpCanFollow;
              _tmpCanFollow = _cursor.getInt(_cursorIndexOfCanFollow);
              _result.setCanFollow(_tmpCanFollow);
              final long _tmpUpdatedAt;
              _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
              _result.setUpdatedAt(_tmpUpdatedAt);
            } else {
              _result = null;
            }
            // For this single read, the transaction only serves to hold one consistent view while
            // the row is mapped.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
            _statement.release();
          }
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Returns a Flow that runs the same assembly as getStory when it is collected, and again
  // whenever any of the four listed tables changes. Each run emits a fresh StoryDetail, or null
  // when the story row is gone. The id is bound once here, so every emission reads the same story.
  @Override
  @NonNull
  public Flow<StoryDetail> observeStory(final String styId) {
    final String _sql = "SELECT * FROM tb_story WHERE sty_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (styId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, styId);
    }
    // The array must name every table the callable reads. A table left out would stop its changes
    // from re-running the query, and the emitted detail could then go stale.
    return CoroutinesRoom.createFlow(__db, true, new String[] {"tb_chapter","tb_goods","tb_story_statis","tb_story"}, new Callable<StoryDetail>() {
      @Override
      @Nullable
      public StoryDetail call() throws Exception {
        __db.beginTransaction();
        try {
          // As in getStory, the cursor may be copied because it stays open while the three
          // relation queries run.
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfStyId = CursorUtil.getColumnIndexOrThrow(_cursor, "sty_id");
            final int _cursorIndexOfEId = CursorUtil.getColumnIndexOrThrow(_cursor, "e_id");
            final int _cursorIndexOfKind = CursorUtil.getColumnIndexOrThrow(_cursor, "kind");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfCover = CursorUtil.getColumnIndexOrThrow(_cursor, "cover");
            final int _cursorIndexOfBgImg = CursorUtil.getColumnIndexOrThrow(_cursor, "bg_img");
            final int _cursorIndexOfWriter = CursorUtil.getColumnIndexOrThrow(_cursor, "writer");
            final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "author");
            final int _cursorIndexOfIntro = CursorUtil.getColumnIndexOrThrow(_cursor, "intro");
            final int _cursorIndexOfDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "desc");
            final int _cursorIndexOfDescH5 = CursorUtil.getColumnIndexOrThrow(_cursor, "desc_h5");
            final int _cursorIndexOfWebLink = CursorUtil.getColumnIndexOrThrow(_cursor, "web_link");
            final int _cursorIndexOfEditorNote = CursorUtil.getColumnIndexOrThrow(_cursor, "editor_note");
            final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
            final int _cursorIndexOfRank = CursorUtil.getColumnIndexOrThrow(_cursor, "rank");
            final int _cursorIndexOfCanDl = CursorUtil.getColumnIndexOrThrow(_cursor, "can_dl");
            final int _cursorIndexOfCanReread = CursorUtil.getColumnIndexOrThrow(_cursor, "can_reread");
            final int _cursorIndexOfCanFollow = CursorUtil.getColumnIndexOrThrow(_cursor, "can_follow");
            final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
            final ArrayMap<String, ArrayList<Chapter>> _collectionChapters = new ArrayMap<String, ArrayList<Chapter>>();
            final ArrayMap<String, ArrayList<Goods>> _collectionGoods = new ArrayMap<String, ArrayList<Goods>>();
            final ArrayMap<String, ArrayList<StoryStatistics>> _collectionStatistics = new ArrayMap<String, ArrayList<StoryStatistics>>();
            // Key gathering, relation loading and assembly repeat on every emission with new maps,
            // so no state carries over between emissions.
            while (_cursor.moveToNext()) {
              final String _tmpKey;
              if (_cursor.isNull(_cursorIndexOfStyId)) {
                _tmpKey = null;
              } else {
                _tmpKey = _cursor.getString(_cursorIndexOfStyId);
              }
              if (_tmpKey != null && !_collectionChapters.containsKey(_tmpKey)) {
                _collectionChapters.put(_tmpKey, new ArrayList<Chapter>());
              }
              final String _tmpKey_1;
              if (_cursor.isNull(_cursorIndexOfStyId)) {
                _tmpKey_1 = null;
              } else {
                _tmpKey_1 = _cursor.getString(_cursorIndexOfStyId);
              }
              if (_tmpKey_1 != null && !_collectionGoods.containsKey(_tmpKey_1)) {
                _collectionGoods.put(_tmpKey_1, new ArrayList<Goods>());
              }
              final String _tmpKey_2;
              if (_cursor.isNull(_cursorIndexOfStyId)) {
                _tmpKey_2 = null;
              } else {
                _tmpKey_2 = _cursor.getString(_cursorIndexOfStyId);
              }
              if (_tmpKey_2 != null && !_collectionStatistics.containsKey(_tmpKey_2)) {
                _collectionStatistics.put(_tmpKey_2, new ArrayList<StoryStatistics>());
              }
            }
            _cursor.moveToPosition(-1);
            StoryDaoImpl.this.queryChapters(_collectionChapters);
            StoryDaoImpl.this.queryGoods(_collectionGoods);
            StoryDaoImpl.this.queryStatis(_collectionStatistics);
            final StoryDetail _result;
            if (_cursor.moveToFirst()) {
              final Story _tmp;
              // The all-NULL rule matches getStory: the story is null only when every column is
              // NULL.
              if (!(_cursor.isNull(_cursorIndexOfStyId) && _cursor.isNull(_cursorIndexOfEId) && _cursor.isNull(_cursorIndexOfKind) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfCover) && _cursor.isNull(_cursorIndexOfBgImg) && _cursor.isNull(_cursorIndexOfWriter) && _cursor.isNull(_cursorIndexOfAuthor) && _cursor.isNull(_cursorIndexOfIntro) && _cursor.isNull(_cursorIndexOfDesc) && _cursor.isNull(_cursorIndexOfDescH5) && _cursor.isNull(_cursorIndexOfWebLink) && _cursor.isNull(_cursorIndexOfEditorNote) && _cursor.isNull(_cursorIndexOfTags) && _cursor.isNull(_cursorIndexOfRank) && _cursor.isNull(_cursorIndexOfCanDl) && _cursor.isNull(_cursorIndexOfCanReread) && _cursor.isNull(_cursorIndexOfCanFollow) && _cursor.isNull(_cursorIndexOfUpdatedAt))) {
                _tmp = new Story();
                final String _tmpStyId;
                if (_cursor.isNull(_cursorIndexOfStyId)) {
                  _tmpStyId = null;
                } else {
                  _tmpStyId = _cursor.getString(_cursorIndexOfStyId);
                }
                _tmp.setStyId(_tmpStyId);
                final String _tmpEId;
                if (_cursor.isNull(_cursorIndexOfEId)) {
                  _tmpEId = null;
                } else {
                  _tmpEId = _cursor.getString(_cursorIndexOfEId);
                }
                _tmp.setEId(_tmpEId);
                final String _tmpKind;
                if (_cursor.isNull(_cursorIndexOfKind)) {
                  _tmpKind = null;
                } else {
                  _tmpKind = _cursor.getString(_cursorIndexOfKind);
                }
                _tmp.setKind(_tmpKind);
                final int _tmpType;
                _tmpType = _cursor.getInt(_cursorIndexOfType);
                _tmp.setType(_tmpType);
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                  _tmpName = null;
                } else {
                  _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                _tmp.setName(_tmpName);
                final String _tmpCover;
                if (_cursor.isNull(_cursorIndexOfCover)) {
                  _tmpCover = null;
                } else {
                  _tmpCover = _cursor.getString(_cursorIndexOfCover);
                }
                _tmp.setCover(_tmpCover);
                final String _tmpBgImg;
                if (_cursor.isNull(_cursorIndexOfBgImg)) {
                  _tmpBgImg = null;
                } else {
                  _tmpBgImg = _cursor.getString(_cursorIndexOfBgImg);
                }
                _tmp.setBgImg(_tmpBgImg);
                final String _tmpWriter;
                if (_cursor.isNull(_cursorIndexOfWriter)) {
                  _tmpWriter = null;
                } else {
                  _tmpWriter = _cursor.getString(_cursorIndexOfWriter);
                }
                _tmp.setWriter(_tmpWriter);
                final String _tmpAuthor;
                if (_cursor.isNull(_cursorIndexOfAuthor)) {
                  _tmpAuthor = null;
                } else {
                  _tmpAuthor = _cursor.getString(_cursorIndexOfAuthor);
                }
                _tmp.setAuthor(_tmpAuthor);
                final String _tmpIntro;
                if (_cursor.isNull(_cursorIndexOfIntro)) {
                  _tmpIntro = null;
                } else {
                  _tmpIntro = _cursor.getString(_cursorIndexOfIntro);
                }
                _tmp.setIntro(_tmpIntro);
                final String _tmpDesc;
                if (_cursor.isNull(_cursorIndexOfDesc)) {
                  _tmpDesc = null;
                } else {
                  _tmpDesc = _cursor.getString(_cursorIndexOfDesc);
                }
                _tmp.setDesc(_tmpDesc);
                final String _tmpDescH5;
                if (_cursor.isNull(_cursorIndexOfDescH5)) {
                  _tmpDescH5 = null;
                } else {
                  _tmpDescH5 = _cursor.getString(_cursorIndexOfDescH5);
                }
                _tmp.setDescH5(_tmpDescH5);
                final String _tmpWebLink;
                if (_cursor.isNull(_cursorIndexOfWebLink)) {
                  _tmpWebLink = null;
                } else {
                  _tmpWebLink = _cursor.getString(_cursorIndexOfWebLink);
                }
                _tmp.setWebLink(_tmpWebLink);
                final String _tmpEditorNote;
                if (_cursor.isNull(_cursorIndexOfEditorNote)) {
                  _tmpEditorNote = null;
                } else {
                  _tmpEditorNote = _cursor.getString(_cursorIndexOfEditorNote);
                }
                _tmp.setEditorNote(_tmpEditorNote);
                final String _tmpTags;
                if (_cursor.isNull(_cursorIndexOfTags)) {
                  _tmpTags = null;
                } else {
                  _tmpTags = _cursor.getString(_cursorIndexOfTags);
                }
                _tmp.setTags(_tmpTags);
                final String _tmpRank;
                if (_cursor.isNull(_cursorIndexOfRank)) {
                  _tmpRank = null;
                } else {
                  _tmpRank = _cursor.getString(_cursorIndexOfRank);
                }
                _tmp.setRank(_tmpRank);
                final int _tmpCanDl;
                _tmpCanDl = _cursor.getInt(_cursorIndexOfCanDl);
                _tmp.setCanDl(_tmpCanDl);
                final int _tmpCanReread;
                _tmpCanReread = _cursor.getInt(_cursorIndexOfCanReread);
                _tmp.setCanReread(_tmpCanReread);
                final int _tmpCanFollow;
                _tmpCanFollow = _cursor.getInt(_cursorIndexOfCanFollow);
                _tmp.setCanFollow(_tmpCanFollow);
                final long _tmpUpdatedAt;
                _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
                _tmp.setUpdatedAt(_tmpUpdatedAt);
              } else {
                _tmp = null;
              }
              final ArrayList<Chapter> _tmpChaptersCollection;
              final String _tmpKey_3;
              if (_cursor.isNull(_cursorIndexOfStyId)) {
                _tmpKey_3 = null;
              } else {
                _tmpKey_3 = _cursor.getString(_cursorIndexOfStyId);
              }
              if (_tmpKey_3 != null) {
                _tmpChaptersCollection = _collectionChapters.get(_tmpKey_3);
              } else {
                _tmpChaptersCollection = new ArrayList<Chapter>();
              }
              final ArrayList<Goods> _tmpGoodsCollection;
              final String _tmpKey_4;
              if (_cursor.isNull(_cursorIndexOfStyId)) {
                _tmpKey_4 = null;
              } else {
                _tmpKey_4 = _cursor.getString(_cursorIndexOfStyId);
              }
              if (_tmpKey_4 != null) {
                _tmpGoodsCollection = _collectionGoods.get(_tmpKey_4);
              } else {
                _tmpGoodsCollection = new ArrayList<Goods>();
              }
              final ArrayList<StoryStatistics> _tmpStatisticsCollection;
              final String _tmpKey_5;
              if (_cursor.isNull(_cursorIndexOfStyId)) {
                _tmpKey_5 = null;
              } else {
                _tmpKey_5 = _cursor.getString(_cursorIndexOfStyId);
              }
              if (_tmpKey_5 != null) {
                _tmpStatisticsCollection = _collectionStatistics.get(_tmpKey_5);
              } else {
                _tmpStatisticsCollection = new ArrayList<StoryStatistics>();
              }
              _result = new StoryDetail();
              _result.setStory(_tmp);
              _result.setChapters(_tmpChaptersCollection);
              _result.setGoods(_tmpGoodsCollection);
              _result.setStatistics(_tmpStatisticsCollection);
            } else {
              _result = null;
            }
            // Each emission commits its own read transaction before its result is handed to the
            // Flow.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      // The query is reused on every emission of the flow, so it is released only here.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // Returns the ids of every story except the keep most recently updated ones; the order of the
  // result is not defined. For example, stories updated at 10, 30 and 20 with keep 2 keep the ones
  // at 30 and 20 and return the id of the one at 10. Ties at the cutoff are broken by whatever
  // order SQLite picks.
  @Override
  public List<String> getStoryIdsExceptRecent(final int keep) {
    // With keep 0 the LIMIT selects nothing, so every id is returned. A negative keep is read by
    // SQLite as no limit, so nothing is returned. If a kept row has a NULL sty_id, NOT IN yields
    // no rows at all.
    final String _sql = "SELECT sty_id FROM tb_story WHERE sty_id NOT IN (SELECT sty_id FROM tb_story ORDER BY updated_at DESC LIMIT ?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, keep);
    // This method blocks the caller's thread. This is Room's check that it is not being called
    // from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Capacity is preset from the row count, and a NULL sty_id is kept as a null entry in the
      // list.
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _item;
        // Index 0 is the only column, because the outer SELECT names just sty_id.
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getString(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Blocking read of the chapter rows for one story, in whatever order SQLite returns them, since
  // the query has no ORDER BY. An unknown or null id gives an empty list, never null.
  @Override
  public List<Chapter> getChapters(final String styId) {
    final String _sql = "SELECT * FROM tb_chapter WHERE `sty_id`=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (styId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, styId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfStyId = CursorUtil.getColumnIndexOrThrow(_cursor, "sty_id");
      final int _cursorIndexOfChpId = CursorUtil.getColumnIndexOrThrow(_cursor, "chp_id");
      final int _cursorIndexOfChpType = CursorUtil.getColumnIndexOrThrow(_cursor, "chp_type");
      final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "index");
      final int _cursorIndexOfEId = CursorUtil.getColumnIndexOrThrow(_cursor, "e_id");
      final int _cursorIndexOfGrpId = CursorUtil.getColumnIndexOrThrow(_cursor, "grp_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfDUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "d_url");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfFileMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "file_md5");
      final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
      final int _cursorIndexOfIsFree = CursorUtil.getColumnIndexOrThrow(_cursor, "is_free");
      final int _cursorIndexOfHasLyrics = CursorUtil.getColumnIndexOrThrow(_cursor, "has_lyrics");
      final int _cursorIndexOfDmCount = CursorUtil.getColumnIndexOrThrow(_cursor, "dm_count");
      final int _cursorIndexOfExtendJson = CursorUtil.getColumnIndexOrThrow(_cursor, "extend_json");
      // One Chapter is built per row; every String field is checked for NULL and every number read
      // directly.
      final List<Chapter> _result = new ArrayList<Chapter>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Chapter _item;
        final String _tmpStyId;
        if (_cursor.isNull(_cursorIndexOfStyId)) {
          _tmpStyId = null;
        } else {
          _tmpStyId = _cursor.getString(_cursorIndexOfStyId);
        }
        _item = new Chapter();
        _item.setStyId(_tmpStyId);
        final String _tmpChpId;
        if (_cursor.isNull(_cursorIndexOfChpId)) {
          _tmpChpId = null;
        } else {
          _tmpChpId = _cursor.getString(_cursorIndexOfChpId);
        }
        _item.setChpId(_tmpChpId);
        final int _tmpChpType;
        _tmpChpType = _cursor.getInt(_cursorIndexOfChpType);
        _item.setChpType(_tmpChpType);
        final int _tmpIndex;
        _tmpIndex = _cursor.getInt(_cursorIndexOfIndex);
        _item.setIndex(_tmpIndex);
        final String _tmpEId;
        if (_cursor.isNull(_cursorIndexOfEId)) {
          _tmpEId = null;
        } else {
          _tmpEId = _cursor.getString(_cursorIndexOfEId);
        }
        _item.setEId(_tmpEId);
        final String _tmpGrpId;
        if (_cursor.isNull(_cursorIndexOfGrpId)) {
          _tmpGrpId = null;
        } else {
          _tmpGrpId = _cursor.getString(_cursorIndexOfGrpId);
        }
        _item.setGrpId(_tmpGrpId);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item.setName(_tmpName);
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        _item.setUrl(_tmpUrl);
        final String _tmpDUrl;
        if (_cursor.isNull(_cursorIndexOfDUrl)) {
          _tmpDUrl = null;
        } else {
          _tmpDUrl = _cursor.getString(_cursorIndexOfDUrl);
        }
        _item.setDUrl(_tmpDUrl);
        final long _tmpDuration;
        _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
        _item.setDuration(_tmpDuration);
        final String _tmpFileMd5;
        if (_cursor.isNull(_cursorIndexOfFileMd5)) {
          _tmpFileMd5 = null;
        } else {
          _tmpFileMd5 = _cursor.getString(_cursorIndexOfFileMd5);
        }
        _item.setFileMd5(_tmpFileMd5);
        final long _tmpSize;
        _tmpSize = _cursor.getLong(_cursorIndexOfSize);
        _item.setSize(_tmpSize);
        final boolean _tmpIsFree;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsFree);
        // Any nonzero stored value reads as true, which mirrors the 1 or 0 written by the chapter
        // adapter.
        _tmpIsFree = _tmp != 0;
        _item.setFree(_tmpIsFree);
        final boolean _tmpHasLyrics;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfHasLyrics);
        _tmpHasLyrics = _tmp_1 != 0;
        _item.setHasLyrics(_tmpHasLyrics);
        final long _tmpDmCount;
        _tmpDmCount = _cursor.getLong(_cursorIndexOfDmCount);
        _item.setDmCount(_tmpDmCount);
        final String _tmpExtendJson;
        if (_cursor.isNull(_cursorIndexOfExtendJson)) {
          _tmpExtendJson = null;
        } else {
          _tmpExtendJson = _cursor.getString(_cursorIndexOfExtendJson);
        }
        _item.setExtendJson(_tmpExtendJson);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Fills each list in _map with the chapter rows whose sty_id equals its key, and keys with no
  // chapters keep their empty list. Callers in this class run it inside their own open
  // transaction, so its rows belong to the same snapshot as the story row. The query object is
  // built per call for the exact key count.
  public final void queryChapters(@NonNull final ArrayMap<String, ArrayList<Chapter>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    // An empty key set returns at once, so no query with an empty IN list is sent.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Above Room's bind-parameter cap, the map is split into smaller maps. recursiveFetchArrayMap
    // passes each one to queryChaptersChunked, which calls back into this method; there the
    // smaller map is under the cap and takes the single-query path. The results end up in the
    // caller's lists.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      RelationUtil.recursiveFetchArrayMap(_map, true, (map) -> {
        queryChaptersChunked(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `sty_id`,`chp_id`,`chp_type`,`index`,`e_id`,`grp_id`,`name`,`url`,`d_url`,`duration`,`file_md5`,`size`,`is_free`,`has_lyrics`,`dm_count`,`extend_json` FROM `tb_chapter` WHERE `sty_id` IN (");
    final int _inputSize = __mapKeySet.size();
    // Example: keys s1 and s2 give ... IN (?,?), with s1 bound at 1 and s2 at 2, in key-set
    // iteration order.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _inputSize);
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // Not wrapped in a transaction here; consistency with the story row comes from the caller's
    // transaction.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // Without a sty_id column there is no way to route rows to keys, so every list stays empty.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "sty_id");
      if (_itemKeyIndex == -1) {
        return;
      }
      // Fixed positions are valid because the SELECT above lists its columns in this exact order.
      // Reordering that list requires renumbering all sixteen indices.
      final int _cursorIndexOfStyId = 0;
      final int _cursorIndexOfChpId = 1;
      final int _cursorIndexOfChpType = 2;
      final int _cursorIndexOfIndex = 3;
      final int _cursorIndexOfEId = 4;
      final int _cursorIndexOfGrpId = 5;
      final int _cursorIndexOfName = 6;
      final int _cursorIndexOfUrl = 7;
      final int _cursorIndexOfDUrl = 8;
      final int _cursorIndexOfDuration = 9;
      final int _cursorIndexOfFileMd5 = 10;
      final int _cursorIndexOfSize = 11;
      final int _cursorIndexOfIsFree = 12;
      final int _cursorIndexOfHasLyrics = 13;
      final int _cursorIndexOfDmCount = 14;
      final int _cursorIndexOfExtendJson = 15;
      while (_cursor.moveToNext()) {
        final String _tmpKey;
        if (_cursor.isNull(_itemKeyIndex)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_itemKeyIndex);
        }
        // Rows with a NULL key, or with a key that has no list in the map, are skipped, so only
        // the requested stories receive chapters.
        if (_tmpKey != null) {
          final ArrayList<Chapter> _tmpRelation = _map.get(_tmpKey);
          if (_tmpRelation != null) {
            final Chapter _item_1;
            final String _tmpStyId;
            if (_cursor.isNull(_cursorIndexOfStyId)) {
              _tmpStyId = null;
            } else {
              _tmpStyId = _cursor.getString(_cursorIndexOfStyId);
            }
            _item_1 = new Chapter();
            _item_1.setStyId(_tmpStyId);
            final String _tmpChpId;
            if (_cursor.isNull(_cursorIndexOfChpId)) {
              _tmpChpId = null;
            } else {
              _tmpChpId = _cursor.getString(_cursorIndexOfChpId);
            }
            _item_1.setChpId(_tmpChpId);
            final int _tmpChpType;
            _tmpChpType = _cursor.getInt(_cursorIndexOfChpType);
            _item_1.setChpType(_tmpChpType);
            final int _tmpIndex;
            _tmpIndex = _cursor.getInt(_cursorIndexOfIndex);
            _item_1.setIndex(_tmpIndex);
            final String _tmpEId;
            if (_cursor.isNull(_cursorIndexOfEId)) {
              _tmpEId = null;
            } else {
              _tmpEId = _cursor.getString(_cursorIndexOfEId);
            }
            _item_1.setEId(_tmpEId);
            final String _tmpGrpId;
            if (_cursor.isNull(_cursorIndexOfGrpId)) {
              _tmpGrpId = null;
            } else {
              _tmpGrpId = _cursor.getString(_cursorIndexOfGrpId);
            }
            _item_1.setGrpId(_tmpGrpId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            _item_1.setName(_tmpName);
            final String _tmpUrl;
            if (_cursor.isNull(_cursorIndexOfUrl)) {
              _tmpUrl = null;
            } else {
              _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            }
            _item_1.setUrl(_tmpUrl);
            final String _tmpDUrl;
            if (_cursor.isNull(_cursorIndexOfDUrl)) {
              _tmpDUrl = null;
            } else {
              _tmpDUrl = _cursor.getString(_cursorIndexOfDUrl);
            }
            _item_1.setDUrl(_tmpDUrl);
            final long _tmpDuration;
            _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
            _item_1.setDuration(_tmpDuration);
            final String _tmpFileMd5;
            if (_cursor.isNull(_cursorIndexOfFileMd5)) {
              _tmpFileMd5 = null;
            } else {
              _tmpFileMd5 = _cursor.getString(_cursorIndexOfFileMd5);
            }
            _item_1.setFileMd5(_tmpFileMd5);
            final long _tmpSize;
            _tmpSize = _cursor.getLong(_cursorIndexOfSize);
            _item_1.setSize(_tmpSize);
            final boolean _tmpIsFree;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsFree);
            _tmpIsFree = _tmp != 0;
            _item_1.setFree(_tmpIsFree);
            final boolean _tmpHasLyrics;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfHasLyrics);
            _tmpHasLyrics = _tmp_1 != 0;
            _item_1.setHasLyrics(_tmpHasLyrics);
            final long _tmpDmCount;
            _tmpDmCount = _cursor.getLong(_cursorIndexOfDmCount);
            _item_1.setDmCount(_tmpDmCount);
            final String _tmpExtendJson;
            if (_cursor.isNull(_cursorIndexOfExtendJson)) {
              _tmpExtendJson = null;
            } else {
              _tmpExtendJson = _cursor.getString(_cursorIndexOfExtendJson);
            }
            _item_1.setExtendJson(_tmpExtendJson);
            // Rows are appended in cursor order, so a story's chapters appear in whatever order
            // SQLite returned them.
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Works like queryChapters but on tb_goods, matching each row's obj_id against the map keys; in
  // this class those keys are story ids. Keys with no goods keep their empty list, and the chunked
  // path is used above Room's bind-parameter cap.
  public final void queryGoods(@NonNull final ArrayMap<String, ArrayList<Goods>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      RelationUtil.recursiveFetchArrayMap(_map, true, (map) -> {
        queryGoodsChunked(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `_id`,`obj_id`,`type`,`name`,`price`,`org_price`,`discount_for_not_vip`,`discount_for_vip`,`discount_label`,`discount_end_at`,`allow_buy` FROM `tb_goods` WHERE `obj_id` IN (");
    // Example: one key gives ... WHERE `obj_id` IN (?), with that key bound at position 1.
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _inputSize);
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // Goods are grouped by obj_id, not by sty_id, so this name must match the relation key used
      // by the callers.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "obj_id");
      if (_itemKeyIndex == -1) {
        return;
      }
      // The eleven fixed positions follow the column order of the SELECT built above.
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfObjId = 1;
      final int _cursorIndexOfType = 2;
      final int _cursorIndexOfName = 3;
      final int _cursorIndexOfPrice = 4;
      final int _cursorIndexOfOrgPrice = 5;
      final int _cursorIndexOfDiscountForNotVip = 6;
      final int _cursorIndexOfDiscountForVip = 7;
      final int _cursorIndexOfDiscountLabel = 8;
      final int _cursorIndexOfDiscountEndAt = 9;
      final int _cursorIndexOfAllowBuy = 10;
      while (_cursor.moveToNext()) {
        final String _tmpKey;
        if (_cursor.isNull(_itemKeyIndex)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_itemKeyIndex);
        }
        // A NULL obj_id, or an obj_id not present in the map, drops the row.
        if (_tmpKey != null) {
          final ArrayList<Goods> _tmpRelation = _map.get(_tmpKey);
          if (_tmpRelation != null) {
            final Goods _item_1;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            _item_1 = new Goods();
            _item_1.setId(_tmpId);
            final String _tmpObjId;
            if (_cursor.isNull(_cursorIndexOfObjId)) {
              _tmpObjId = null;
            } else {
              _tmpObjId = _cursor.getString(_cursorIndexOfObjId);
            }
            _item_1.setObjId(_tmpObjId);
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            _item_1.setType(_tmpType);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            _item_1.setName(_tmpName);
            final String _tmpPrice;
            if (_cursor.isNull(_cursorIndexOfPrice)) {
              _tmpPrice = null;
            } else {
              _tmpPrice = _cursor.getString(_cursorIndexOfPrice);
            }
            _item_1.setPrice(_tmpPrice);
            final String _tmpOrgPrice;
            if (_cursor.isNull(_cursorIndexOfOrgPrice)) {
              _tmpOrgPrice = null;
            } else {
              _tmpOrgPrice = _cursor.getString(_cursorIndexOfOrgPrice);
            }
            _item_1.setOrgPrice(_tmpOrgPrice);
            final String _tmpDiscountForNotVip;
            if (_cursor.isNull(_cursorIndexOfDiscountForNotVip)) {
              _tmpDiscountForNotVip = null;
            } else {
              _tmpDiscountForNotVip = _cursor.getString(_cursorIndexOfDiscountForNotVip);
            }
            _item_1.setDiscountForNotVip(_tmpDiscountForNotVip);
            final String _tmpDiscountForVip;
            if (_cursor.isNull(_cursorIndexOfDiscountForVip)) {
              _tmpDiscountForVip = null;
            } else {
              _tmpDiscountForVip = _cursor.getString(_cursorIndexOfDiscountForVip);
            }
            _item_1.setDiscountForVip(_tmpDiscountForVip);
            final String _tmpDiscountLabel;
            if (_cursor.isNull(_cursorIndexOfDiscountLabel)) {
              _tmpDiscountLabel = null;
            } else {
              _tmpDiscountLabel = _cursor.getString(_cursorIndexOfDiscountLabel);
            }
            _item_1.setDiscountLabel(_tmpDiscountLabel);
            final String _tmpDiscountEndAt;
            if (_cursor.isNull(_cursorIndexOfDiscountEndAt)) {
              _tmpDiscountEndAt = null;
            } else {
              _tmpDiscountEndAt = _cursor.getString(_cursorIndexOfDiscountEndAt);
            }
            _item_1.setDiscountEndAt(_tmpDiscountEndAt);
            final String _tmpAllowBuy;
            if (_cursor.isNull(_cursorIndexOfAllowBuy)) {
              _tmpAllowBuy = null;
            } else {
              _tmpAllowBuy = _cursor.getString(_cursorIndexOfAllowBuy);
            }
            _item_1.setAllowBuy(_tmpAllowBuy);
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Works like queryChapters on tb_story_statis, grouping rows by sty_id into the map's lists.
  // Because each key holds a list, several statistics rows for one story are all kept, in cursor
  // order.
  public final void queryStatis(@NonNull final ArrayMap<String, ArrayList<StoryStatistics>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      RelationUtil.recursiveFetchArrayMap(_map, true, (map) -> {
        queryStatisChunked(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `sty_id`,`c_play_label`,`c_order_label`,`c_dmk_label`,`c_comment`,`c_fav`,`c_digg_up`,`c_digg_down`,`c_download`,`updated_at` FROM `tb_story_statis` WHERE `sty_id` IN (");
    // The placeholder count equals the number of distinct story ids, each bound once in key-set
    // order.
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _inputSize);
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // If sty_id cannot be found in the result, the method returns with every list left empty.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "sty_id");
      if (_itemKeyIndex == -1) {
        return;
      }
      // The ten positions follow the SELECT column order; updated_at is read as text here.
      final int _cursorIndexOfStyId = 0;
      final int _cursorIndexOfPlayLabel = 1;
      final int _cursorIndexOfOrderLabel = 2;
      final int _cursorIndexOfDmkLabel = 3;
      final int _cursorIndexOfComment = 4;
      final int _cursorIndexOfFav = 5;
      final int _cursorIndexOfDiggUp = 6;
      final int _cursorIndexOfDiggDown = 7;
      final int _cursorIndexOfDownload = 8;
      final int _cursorIndexOfUpdatedAt = 9;
      while (_cursor.moveToNext()) {
        final String _tmpKey;
        if (_cursor.isNull(_itemKeyIndex)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_itemKeyIndex);
        }
        // A NULL sty_id, or one that is not in the map, drops the row.
        if (_tmpKey != null) {
          final ArrayList<StoryStatistics> _tmpRelation = _map.get(_tmpKey);
          if (_tmpRelation != null) {
            final StoryStatistics _item_1;
            final String _tmpStyId;
            if (_cursor.isNull(_cursorIndexOfStyId)) {
              _tmpStyId = null;
            } else {
              _tmpStyId = _cursor.getString(_cursorIndexOfStyId);
            }
            _item_1 = new StoryStatistics();
            _item_1.setStyId(_tmpStyId);
            final String _tmpPlayLabel;
            if (_cursor.isNull(_cursorIndexOfPlayLabel)) {
              _tmpPlayLabel = null;
            } else {
              _tmpPlayLabel = _cursor.getString(_cursorIndexOfPlayLabel);
            }
            _item_1.setPlayLabel(_tmpPlayLabel);
            final String _tmpOrderLabel;
            if (_cursor.isNull(_cursorIndexOfOrderLabel)) {
              _tmpOrderLabel = null;
            } else {
              _tmpOrderLabel = _cursor.getString(_cursorIndexOfOrderLabel);
            }
            _item_1.setOrderLabel(_tmpOrderLabel);
            final String _tmpDmkLabel;
            if (_cursor.isNull(_cursorIndexOfDmkLabel)) {
              _tmpDmkLabel = null;
            } else {
              _tmpDmkLabel = _cursor.getString(_cursorIndexOfDmkLabel);
            }
            _item_1.setDmkLabel(_tmpDmkLabel);
            final String _tmpComment;
            if (_cursor.isNull(_cursorIndexOfComment)) {
              _tmpComment = null;
            } else {
              _tmpComment = _cursor.getString(_cursorIndexOfComment);
            }
            _item_1.setComment(_tmpComment);
            final String _tmpFav;
            if (_cursor.isNull(_cursorIndexOfFav)) {
              _tmpFav = null;
            } else {
              _tmpFav = _cursor.getString(_cursorIndexOfFav);
            }
            _item_1.setFav(_tmpFav);
            final String _tmpDiggUp;
            if (_cursor.isNull(_cursorIndexOfDiggUp)) {
              _tmpDiggUp = null;
            } else {
              _tmpDiggUp = _cursor.getString(_cursorIndexOfDiggUp);
            }
            _item_1.setDiggUp(_tmpDiggUp);
            final String _tmpDiggDown;
            if (_cursor.isNull(_cursorIndexOfDiggDown)) {
              _tmpDiggDown = null;
            } else {
              _tmpDiggDown = _cursor.getString(_cursorIndexOfDiggDown);
            }
            _item_1.setDiggDown(_tmpDiggDown);
            final String _tmpDownload;
            if (_cursor.isNull(_cursorIndexOfDownload)) {
              _tmpDownload = null;
            } else {
              _tmpDownload = _cursor.getString(_cursorIndexOfDownload);
            }
            _item_1.setDownload(_tmpDownload);
            final String _tmpUpdatedAt;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmpUpdatedAt = null;
            } else {
              _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
            }
            _item_1.setUpdatedAt(_tmpUpdatedAt);
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Lets the chunking callback in queryChapters reach this class. It returns Unit so that it fits
  // the Kotlin function type of the lambda.
  public final Unit queryChaptersChunked(
      @NonNull
      final ArrayMap<String, ArrayList<Chapter>> map) {
    queryChapters(map);
    return Unit.INSTANCE;
  }

  // Routes one chunk of goods keys back into queryGoods, returning Unit for the callback.
  public final Unit queryGoodsChunked(
      @NonNull
      final ArrayMap<String, ArrayList<Goods>> map) {
    queryGoods(map);
    return Unit.INSTANCE;
  }

  // Routes one chunk of statistics keys back into queryStatis, returning Unit for the callback.
  public final Unit queryStatisChunked(
      @NonNull
      final ArrayMap<String, ArrayList<StoryStatistics>> map) {
    queryStatis(map);
    return Unit.INSTANCE;
  }

  // The list is empty because no field here needs a type converter: every column maps directly to
  // a String, int, long or boolean.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
