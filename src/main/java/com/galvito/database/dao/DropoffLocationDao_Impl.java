/*
 * Stores and queries drop-off locations in the DropoffLocationEntity table, offering suspend
 * versions (CoroutinesRoom with a Continuation), RxJava Completable or Single versions, and
 * blocking versions of its writes. The two insert adapters share column binding and differ only in
 * conflict policy: one replaces an existing row with the same id, the other leaves it untouched.
 * The update adapter rewrites every column of the row found by id. The booleans enabled and
 * visible are stored as integers 0 or 1 and read back by testing for nonzero. sync builds its
 * DELETE at run time with one placeholder per id because the list length varies.
 */
package com.galvito.database.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.galvito.database.entities.tenant.DropoffLocationEntity;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DropoffLocationDao_Impl implements DropoffLocationDao {
  private final RoomDatabase db;

  // Replace-on-conflict adapter used by insert and insertX, for single entities and lists.
  private final EntityInsertionAdapter<DropoffLocationEntity> __insertionAdapterOfDropoffLocationEntity;

  // Ignore-on-conflict adapter used only by insertIgnoreX; when the id already exists the stored
  // row is kept and no error is raised.
  private final EntityInsertionAdapter<DropoffLocationEntity> __insertionAdapterOfDropoffLocationEntity_1;

  // UPDATE OR ABORT stops the statement and undoes its change if a constraint is violated.
  private final EntityDeletionOrUpdateAdapter<DropoffLocationEntity> __updateAdapterOfDropoffLocationEntity;

  private final SharedSQLiteStatement __preparedStmtOfWipe;

  public DropoffLocationDao_Impl(RoomDatabase __db) {
    this.db = __db;
    this.__insertionAdapterOfDropoffLocationEntity = new EntityInsertionAdapter<DropoffLocationEntity>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `DropoffLocationEntity` (`id`,`name`,`publicId`,`clientId`,`enabled`,`visible`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, DropoffLocationEntity value) {
        stmt.bindString(1, value.getId());
        stmt.bindString(2, value.getName());
        // publicId is optional, so a null is written as SQL NULL instead of being passed to
        // bindString.
        if (value.getPublicId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPublicId());
        }
        stmt.bindLong(4, value.getClientId());
        final int _tmp;
        // SQLite has no boolean type, so true is stored as 1 and false as 0, for example enabled
        // true binds 1 at parameter 5.
        _tmp = value.getEnabled() ? 1 : 0;
        stmt.bindLong(5, _tmp);
        final int _tmp_1;
        _tmp_1 = value.getVisible() ? 1 : 0;
        stmt.bindLong(6, _tmp_1);
      }
    };
    this.__insertionAdapterOfDropoffLocationEntity_1 = new EntityInsertionAdapter<DropoffLocationEntity>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR IGNORE INTO `DropoffLocationEntity` (`id`,`name`,`publicId`,`clientId`,`enabled`,`visible`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, DropoffLocationEntity value) {
        stmt.bindString(1, value.getId());
        stmt.bindString(2, value.getName());
        if (value.getPublicId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPublicId());
        }
        stmt.bindLong(4, value.getClientId());
        final int _tmp;
        _tmp = value.getEnabled() ? 1 : 0;
        stmt.bindLong(5, _tmp);
        final int _tmp_1;
        _tmp_1 = value.getVisible() ? 1 : 0;
        stmt.bindLong(6, _tmp_1);
      }
    };
    this.__updateAdapterOfDropoffLocationEntity = new EntityDeletionOrUpdateAdapter<DropoffLocationEntity>(__db) {
      @Override
      protected String createQuery() {
        // The WHERE id comes from parameter 7 and the SET id from parameter 1, both taken from the
        // same getId value.
        return "UPDATE OR ABORT `DropoffLocationEntity` SET `id` = ?,`name` = ?,`publicId` = ?,`clientId` = ?,`enabled` = ?,`visible` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, DropoffLocationEntity value) {
        stmt.bindString(1, value.getId());
        stmt.bindString(2, value.getName());
        if (value.getPublicId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPublicId());
        }
        stmt.bindLong(4, value.getClientId());
        final int _tmp;
        _tmp = value.getEnabled() ? 1 : 0;
        stmt.bindLong(5, _tmp);
        final int _tmp_1;
        _tmp_1 = value.getVisible() ? 1 : 0;
        stmt.bindLong(6, _tmp_1);
        // Because parameters 1 and 7 carry the same id, an update never changes a row's id; an
        // entity whose id is not stored matches zero rows and completes without error.
        stmt.bindString(7, value.getId());
      }
    };
    this.__preparedStmtOfWipe = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // SQLite table names are case-insensitive, so the lowercase name refers to the same
        // DropoffLocationEntity table the adapters write.
        final String _query = "DELETE FROM dropofflocationentity";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final DropoffLocationEntity location, Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        db.beginTransaction();
        try {
          __insertionAdapterOfDropoffLocationEntity.insert(location);
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insert(final List<DropoffLocationEntity> location,
      Continuation<? super Unit> $completion) {
    // Every location in the list is written in one transaction, so a failure part way through
    // leaves none of them stored.
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        db.beginTransaction();
        try {
          __insertionAdapterOfDropoffLocationEntity.insert(location);
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Completable insertX(final DropoffLocationEntity location) {
    // Nothing is written until the Completable is subscribed, and each subscription repeats the
    // insert.
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        db.beginTransaction();
        try {
          __insertionAdapterOfDropoffLocationEntity.insert(location);
          db.setTransactionSuccessful();
          return null;
        } finally {
          db.endTransaction();
        }
      }
    });
  }

  @Override
  public Completable insertX(final List<DropoffLocationEntity> location) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        db.beginTransaction();
        try {
          __insertionAdapterOfDropoffLocationEntity.insert(location);
          db.setTransactionSuccessful();
          return null;
        } finally {
          db.endTransaction();
        }
      }
    });
  }

  @Override
  public Completable insertIgnoreX(final DropoffLocationEntity location) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        db.beginTransaction();
        try {
          // Completes normally whether the row was added or ignored, so callers cannot tell from
          // the result which happened.
          __insertionAdapterOfDropoffLocationEntity_1.insert(location);
          db.setTransactionSuccessful();
          return null;
        } finally {
          db.endTransaction();
        }
      }
    });
  }

  @Override
  public void update(final DropoffLocationEntity location) {
    // Blocks the calling thread; the assertion guards against calling it from inside a suspending
    // transaction.
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      __updateAdapterOfDropoffLocationEntity.handle(location);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public Completable updateX(final DropoffLocationEntity location) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        db.beginTransaction();
        try {
          // Same update as the blocking method, but deferred until subscription and run on the
          // subscriber's thread.
          __updateAdapterOfDropoffLocationEntity.handle(location);
          db.setTransactionSuccessful();
          return null;
        } finally {
          db.endTransaction();
        }
      }
    });
  }

  @Override
  public Completable wipe() {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // The shared statement is released in the outer finally even when the delete throws, so
        // later wipe calls can acquire it again.
        final SupportSQLiteStatement _stmt = __preparedStmtOfWipe.acquire();
        try {
          db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            db.setTransactionSuccessful();
            return null;
          } finally {
            db.endTransaction();
          }
        } finally {
          __preparedStmtOfWipe.release(_stmt);
        }
      }
    });
  }

  @Override
  public Single<List<DropoffLocationEntity>> getLocations() {
    final String _sql = "SELECT * from dropofflocationentity order by name";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The Single can be subscribed more than once and each subscription reruns this callable with
    // the same query object, so it is released only in finalize.
    return RxRoom.createSingle(new Callable<List<DropoffLocationEntity>>() {
      @Override
      public List<DropoffLocationEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfPublicId = CursorUtil.getColumnIndexOrThrow(_cursor, "publicId");
          final int _cursorIndexOfClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "clientId");
          // Indices are resolved by name once, before the loop; a missing column throws here
          // rather than yielding wrong values.
          final int _cursorIndexOfEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "enabled");
          final int _cursorIndexOfVisible = CursorUtil.getColumnIndexOrThrow(_cursor, "visible");
          final List<DropoffLocationEntity> _result = new ArrayList<DropoffLocationEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final DropoffLocationEntity _item;
            final String _tmpId;
            // Unlike courier rows, location ids are text, read with getString.
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpPublicId;
            if (_cursor.isNull(_cursorIndexOfPublicId)) {
              _tmpPublicId = null;
            } else {
              _tmpPublicId = _cursor.getString(_cursorIndexOfPublicId);
            }
            final int _tmpClientId;
            _tmpClientId = _cursor.getInt(_cursorIndexOfClientId);
            final boolean _tmpEnabled;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfEnabled);
            // Any nonzero stored value reads as true, so 1 and 2 both give true and only 0 gives
            // false.
            _tmpEnabled = _tmp != 0;
            final boolean _tmpVisible;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfVisible);
            _tmpVisible = _tmp_1 != 0;
            _item = new DropoffLocationEntity(_tmpId,_tmpName,_tmpPublicId,_tmpClientId,_tmpEnabled,_tmpVisible);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Object locations(final Continuation<? super List<DropoffLocationEntity>> $completion) {
    final String _sql = "SELECT * from dropofflocationentity order by name";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The signal lets a cancelled coroutine stop the query; false marks this read as running
    // outside a transaction.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<List<DropoffLocationEntity>>() {
      @Override
      public List<DropoffLocationEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfPublicId = CursorUtil.getColumnIndexOrThrow(_cursor, "publicId");
          final int _cursorIndexOfClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "clientId");
          final int _cursorIndexOfEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "enabled");
          final int _cursorIndexOfVisible = CursorUtil.getColumnIndexOrThrow(_cursor, "visible");
          final List<DropoffLocationEntity> _result = new ArrayList<DropoffLocationEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final DropoffLocationEntity _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpPublicId;
            if (_cursor.isNull(_cursorIndexOfPublicId)) {
              _tmpPublicId = null;
            } else {
              _tmpPublicId = _cursor.getString(_cursorIndexOfPublicId);
            }
            final int _tmpClientId;
            _tmpClientId = _cursor.getInt(_cursorIndexOfClientId);
            final boolean _tmpEnabled;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfEnabled);
            _tmpEnabled = _tmp != 0;
            final boolean _tmpVisible;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfVisible);
            _tmpVisible = _tmp_1 != 0;
            _item = new DropoffLocationEntity(_tmpId,_tmpName,_tmpPublicId,_tmpClientId,_tmpEnabled,_tmpVisible);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // The suspend read runs once, so the query object is released together with the cursor.
          _statement.release();
        }
      }
    }, $completion);
  }

  // Deletes every location whose id is not in the given list.
  @Override
  public Object sync(final List<String> locations, Continuation<? super Unit> $completion) {
    // The statement is built inside the callable because its text depends on the list size at call
    // time.
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("Delete from dropofflocationentity where id not in (");
        final int _inputSize = locations.size();
        // Adds one comma-separated placeholder per id, so ids a and b give where id not in (?,?);
        // an empty list gives not in (), which SQLite treats as true for every row, so all
        // locations are deleted.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // Compiled afresh on each call rather than shared, since the number of placeholders varies
        // with the list; SQLite caps bound parameters, so a very long list fails here.
        final SupportSQLiteStatement _stmt = db.compileStatement(_sql);
        int _argIndex = 1;
        for (String _item : locations) {
          // Placeholders are numbered from 1 in list order, so the first id binds to parameter 1.
          _stmt.bindString(_argIndex, _item);
          _argIndex ++;
        }
        // Only the delete runs in the transaction; building and binding the statement happen
        // before it opens.
        db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
        }
      }
    }, $completion);
  }

  // Reports that no type converters are needed to map these columns.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
