/*
 * Stores, deletes and reads occurrence rows in SQLite, mapping each OccurrenceEntity to one row
 * and back. Writes run inside a callable that opens and closes its own transaction: one insertion
 * adapter serves both single and batch inserts, and the two delete statements are acquired and
 * released on each call. Reads bind their query on the caller's thread, then walk a cursor inside
 * the callable, finding columns by name and turning list and tag text back into values. The same
 * two converter instances handle binding and reading, so stored text has a single format.
 */
package br.com.fenrerio.fibo.repository.dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import br.com.fenrerio.fibo.model.api.TagType;
import br.com.fenrerio.fibo.model.entity.OccurrenceEntity;
import br.com.fenrerio.fibo.model.entity.converter.ListConverters;
import br.com.fenrerio.fibo.model.entity.converter.TagTypeConverter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room-backed implementation of OccurrenceDao over the occurrence_table table. Each method is a
 * suspend function on the Kotlin side. It takes a Continuation and returns what
 * CoroutinesRoom.execute returns, not the declared result type.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class OccurrenceDao_Impl implements OccurrenceDao {
  // The database that every statement, cursor and transaction of this DAO goes through.
  private final RoomDatabase __db;

  // Builds and binds the INSERT OR REPLACE statement; both insert methods share it.
  private final EntityInsertionAdapter<OccurrenceEntity> __insertionAdapterOfOccurrenceEntity;

  // Shared statements: acquire hands out a compiled statement and release returns it, so each call
  // must release what it acquired.
  private final SharedSQLiteStatement __preparedStmtOfDeleteOccurrences;

  private final SharedSQLiteStatement __preparedStmtOfDeleteOccurrenceById;

  // Made once per DAO and used both when binding an insert and when reading rows back.
  private final ListConverters __listConverters = new ListConverters();

  private final TagTypeConverter __tagTypeConverter = new TagTypeConverter();

  // Only prepares the statement holders; no SQL runs until a method is called.
  public OccurrenceDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfOccurrenceEntity = new EntityInsertionAdapter<OccurrenceEntity>(__db) {
      @Override
      public String createQuery() {
        // Occurrences made offline all arrive with id 0; nullif gives each a fresh rowid. A
        // non-zero id from the server replaces the row that has it.
        return "INSERT OR REPLACE INTO `occurrence_table` (`id`,`images`,`audios`,`tagType`,`tagCode`,`description`,`date`,`userId`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OccurrenceEntity value) {
        // The id is always bound as a number; an id of 0 becomes NULL through nullif in the SQL.
        stmt.bindLong(1, value.getId());
        // Both lists are stored as JSON text.
        final String _tmp = __listConverters.fromStringList(value.getImages());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        final String _tmp_1 = __listConverters.fromStringList(value.getAudios());
        if (_tmp_1 == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp_1);
        }
        // The tag type is stored as the converter's text; a null result from the converter is
        // stored as NULL.
        final String _tmp_2 = __tagTypeConverter.toString(value.getTagType());
        if (_tmp_2 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp_2);
        }
        if (value.getTagCode() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTagCode());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDescription());
        }
        if (value.getDate() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getDate());
        }
        if (value.getUserId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getUserId());
        }
      }
    };
    // Deletes every row, whatever its user.
    this.__preparedStmtOfDeleteOccurrences = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM occurrence_table";
        return _query;
      }
    };
    // Deletes only the row whose id is bound to the single placeholder.
    this.__preparedStmtOfDeleteOccurrenceById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM occurrence_table WHERE id=?";
        return _query;
      }
    };
  }

  @Override
  public Object insertOccurrence(final OccurrenceEntity occurrenceEntity,
      Continuation<? super Unit> continuation) {
    // The true flag tells CoroutinesRoom the work is a transaction. The callable still begins the
    // transaction itself, and if the insert throws before setTransactionSuccessful, endTransaction
    // in the finally block rolls it back.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // With id 0 a new row is added; with an id already stored, that row is replaced.
          __insertionAdapterOfOccurrenceEntity.insert(occurrenceEntity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // The whole list is written in one transaction: if one insert throws, none is stored.
  @Override
  public Object insertOccurrences(final List<? extends OccurrenceEntity> occurrenceEntities,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Each entity is bound and run in turn on the same statement; an empty list runs no
          // insert, and the transaction commits nothing.
          __insertionAdapterOfOccurrenceEntity.insert(occurrenceEntities);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteOccurrences(Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Acquired before the transaction and released in finally after it ends, so the statement
        // goes back to its holder even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOccurrences.acquire();
        __db.beginTransaction();
        try {
          // The count of deleted rows is discarded; an empty table gives a count of 0 and no
          // error.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteOccurrences.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteOccurrenceById(final int id, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOccurrenceById.acquire();
        int _argIndex = 1;
        // The id is bound before the transaction starts; an id with no row deletes nothing and
        // does not fail.
        _stmt.bindLong(_argIndex, id);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteOccurrenceById.release(_stmt);
        }
      }
    }, continuation);
  }

  // A null userId binds NULL, and "userId=NULL" never holds, so the list comes back empty.
  @Override
  public Object getOccurrences(final String userId,
      Continuation<? super List<? extends OccurrenceEntity>> continuation) {
    final String _sql = "SELECT * FROM occurrence_table WHERE userId=?";
    // Taken from Room's query pool with room for one argument. It is bound here, on the calling
    // thread, and released only after the cursor closes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    // false: a plain read that runs outside any transaction.
    return CoroutinesRoom.execute(__db, false, new Callable<List<OccurrenceEntity>>() {
      @Override
      public List<OccurrenceEntity> call() throws Exception {
        // The cursor is not copied and no cancellation signal is given.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up once by name; a missing column throws before any row is
          // read.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfImages = CursorUtil.getColumnIndexOrThrow(_cursor, "images");
          final int _cursorIndexOfAudios = CursorUtil.getColumnIndexOrThrow(_cursor, "audios");
          final int _cursorIndexOfTagType = CursorUtil.getColumnIndexOrThrow(_cursor, "tagType");
          final int _cursorIndexOfTagCode = CursorUtil.getColumnIndexOrThrow(_cursor, "tagCode");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          // Sized to the row count. The query has no ORDER BY, so the list follows whatever order
          // SQLite returns.
          final List<OccurrenceEntity> _result = new ArrayList<OccurrenceEntity>(_cursor.getCount());
          // For example, with two rows stored for "u1" and one for "u2", a call for "u1" loops
          // twice and returns two entities.
          while(_cursor.moveToNext()) {
            final OccurrenceEntity _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final List<String> _tmpImages;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfImages);
            // The JSON text goes back into a list through the same converter the insert used.
            _tmpImages = __listConverters.toStringList(_tmp);
            final List<String> _tmpAudios;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfAudios);
            _tmpAudios = __listConverters.toStringList(_tmp_1);
            final TagType _tmpTagType;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfTagType);
            _tmpTagType = __tagTypeConverter.toTagType(_tmp_2);
            final String _tmpTagCode;
            _tmpTagCode = _cursor.getString(_cursorIndexOfTagCode);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final String _tmpDate;
            _tmpDate = _cursor.getString(_cursorIndexOfDate);
            final String _tmpUserId;
            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            _item = new OccurrenceEntity(_tmpId,_tmpImages,_tmpAudios,_tmpTagType,_tmpTagCode,_tmpDescription,_tmpDate,_tmpUserId);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed before the pooled query is released, whether the loop finished or
          // threw.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // No matching row gives null, although the Kotlin declaration is non-null.
  @Override
  public Object getOccurrenceById(final int id,
      Continuation<? super OccurrenceEntity> continuation) {
    final String _sql = "SELECT * FROM occurrence_table WHERE id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int id is bound as a long, matching how the insert binds it.
    _statement.bindLong(_argIndex, id);
    return CoroutinesRoom.execute(__db, false, new Callable<OccurrenceEntity>() {
      @Override
      public OccurrenceEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfImages = CursorUtil.getColumnIndexOrThrow(_cursor, "images");
          final int _cursorIndexOfAudios = CursorUtil.getColumnIndexOrThrow(_cursor, "audios");
          final int _cursorIndexOfTagType = CursorUtil.getColumnIndexOrThrow(_cursor, "tagType");
          final int _cursorIndexOfTagCode = CursorUtil.getColumnIndexOrThrow(_cursor, "tagCode");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final OccurrenceEntity _result;
          // Only the first row is read; with no row, _result is left null.
          if(_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final List<String> _tmpImages;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfImages);
            _tmpImages = __listConverters.toStringList(_tmp);
            final List<String> _tmpAudios;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfAudios);
            _tmpAudios = __listConverters.toStringList(_tmp_1);
            final TagType _tmpTagType;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfTagType);
            _tmpTagType = __tagTypeConverter.toTagType(_tmp_2);
            final String _tmpTagCode;
            _tmpTagCode = _cursor.getString(_cursorIndexOfTagCode);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final String _tmpDate;
            _tmpDate = _cursor.getString(_cursorIndexOfDate);
            final String _tmpUserId;
            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            _result = new OccurrenceEntity(_tmpId,_tmpImages,_tmpAudios,_tmpTagType,_tmpTagCode,_tmpDescription,_tmpDate,_tmpUserId);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Same cleanup as in getOccurrences: close the cursor, then return the query to the
          // pool.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }
}
