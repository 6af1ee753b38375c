/*
 * Stores and reads courier rows in the CourierEntity table of a Room database, exposing the same
 * operations both as Kotlin suspend functions (through CoroutinesRoom with a Continuation) and as
 * RxJava Completable or Single values. The constructor builds the statement adapters once, and
 * every later call reuses them against the same database. Each write runs inside beginTransaction,
 * setTransactionSuccessful and endTransaction, so an exception before the success mark rolls the
 * write back. Reads turn each cursor row into a CourierEntity, ordered by name. Shared statements
 * are acquired before use and released in a finally block so later calls can reuse them.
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
import androidx.sqlite.db.SupportSQLiteStatement;

import com.galvito.database.entities.courier.CourierEntity;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CourierDao_Impl implements CourierDao {
  private final RoomDatabase db;

  // All four insert methods use this adapter; INSERT OR REPLACE means a row whose id already
  // exists is replaced instead of raising a conflict error.
  private final EntityInsertionAdapter<CourierEntity> __insertionAdapterOfCourierEntity;

  // Matches rows on id alone, so the other fields of the entity passed to delete play no part.
  private final EntityDeletionOrUpdateAdapter<CourierEntity> __deletionAdapterOfCourierEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteCourier;

  private final SharedSQLiteStatement __preparedStmtOfWipe;

  public CourierDao_Impl(RoomDatabase __db) {
    this.db = __db;
    this.__insertionAdapterOfCourierEntity = new EntityInsertionAdapter<CourierEntity>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `CourierEntity` (`id`,`name`,`courierId`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, CourierEntity value) {
        stmt.bindLong(1, value.getId());
        stmt.bindString(2, value.getName());
        // courierId is a nullable Integer, and bindLong takes a primitive, so a null is bound as
        // SQL NULL rather than unboxed, which would throw NullPointerException.
        if (value.getCourierId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getCourierId());
        }
      }
    };
    this.__deletionAdapterOfCourierEntity = new EntityDeletionOrUpdateAdapter<CourierEntity>(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `CourierEntity` WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, CourierEntity value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__preparedStmtOfDeleteCourier = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM CourierEntity WHERE id =?";
        return _query;
      }
    };
    this.__preparedStmtOfWipe = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM CourierEntity";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final CourierEntity entity, Continuation<? super Unit> $completion) {
    // The true argument tells CoroutinesRoom that the callable opens a transaction, and the
    // Continuation resumes the caller when the callable returns or throws.
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        db.beginTransaction();
        try {
          __insertionAdapterOfCourierEntity.insert(entity);
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // Runs even when insert throws; because setTransactionSuccessful was never reached,
          // ending the transaction rolls it back.
          db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insert(final List<CourierEntity> entity, Continuation<? super Unit> $completion) {
    // The whole list is inserted in one transaction, so either every entity commits or none does;
    // an empty list commits an empty transaction.
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        db.beginTransaction();
        try {
          __insertionAdapterOfCourierEntity.insert(entity);
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Completable addX(final CourierEntity entity) {
    // fromCallable defers the work until subscription, so nothing is written when addX returns,
    // and each new subscription repeats the insert on the subscriber's thread.
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        db.beginTransaction();
        try {
          __insertionAdapterOfCourierEntity.insert(entity);
          db.setTransactionSuccessful();
          return null;
        } finally {
          db.endTransaction();
        }
      }
    });
  }

  @Override
  public Completable addX(final List<CourierEntity> entity) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        db.beginTransaction();
        try {
          __insertionAdapterOfCourierEntity.insert(entity);
          db.setTransactionSuccessful();
          return null;
        } finally {
          db.endTransaction();
        }
      }
    });
  }

  // Runs synchronously on the calling thread; the assertion guards against calling this blocking
  // method from inside a suspending transaction.
  @Override
  public void delete(final CourierEntity entity) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // handle returns the number of rows deleted, which is discarded here, so deleting an id that
      // is not stored completes without error.
      __deletionAdapterOfCourierEntity.handle(entity);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public Completable deleteCourier(final String courierId) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // The shared statement is bound before the transaction opens; the outer finally releases
        // it even when the delete throws, so later calls can acquire it again.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteCourier.acquire();
        int _argIndex = 1;
        _stmt.bindString(_argIndex, courierId);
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
          __preparedStmtOfDeleteCourier.release(_stmt);
        }
      }
    });
  }

  @Override
  public Object wipe(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Removes every courier row without a WHERE clause; the transaction and release pattern
        // match deleteCourier.
        final SupportSQLiteStatement _stmt = __preparedStmtOfWipe.acquire();
        try {
          db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            db.endTransaction();
          }
        } finally {
          __preparedStmtOfWipe.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object couriers(final Continuation<? super List<CourierEntity>> $completion) {
    final String _sql = "SELECT * FROM CourierEntity ORDER BY name";
    // Zero is the number of bind arguments, since the query has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false marks this as a read outside a transaction; the cancellation signal lets a cancelled
    // coroutine stop the running query.
    return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<List<CourierEntity>>() {
      @Override
      public List<CourierEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          // Column positions are looked up by name once before the loop; a missing column throws
          // instead of reading the wrong field.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfCourierId = CursorUtil.getColumnIndexOrThrow(_cursor, "courierId");
          // Sized from the row count so the list does not grow during the loop; an empty table
          // returns an empty list, not null.
          final List<CourierEntity> _result = new ArrayList<CourierEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final CourierEntity _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final Integer _tmpCourierId;
            if (_cursor.isNull(_cursorIndexOfCourierId)) {
              _tmpCourierId = null;
            } else {
              _tmpCourierId = _cursor.getInt(_cursorIndexOfCourierId);
            }
            _item = new CourierEntity(_tmpId,_tmpName,_tmpCourierId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // The suspend read runs its callable once, so the query object is released as soon as
          // the cursor is closed.
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Single<List<CourierEntity>> getCouriers() {
    final String _sql = "SELECT * FROM CourierEntity ORDER BY name";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The Single can be subscribed to more than once and each subscription reruns the callable
    // with the same query object, so release waits for finalize instead of following each run.
    return RxRoom.createSingle(new Callable<List<CourierEntity>>() {
      @Override
      public List<CourierEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfCourierId = CursorUtil.getColumnIndexOrThrow(_cursor, "courierId");
          final List<CourierEntity> _result = new ArrayList<CourierEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final CourierEntity _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final Integer _tmpCourierId;
            if (_cursor.isNull(_cursorIndexOfCourierId)) {
              _tmpCourierId = null;
            } else {
              _tmpCourierId = _cursor.getInt(_cursorIndexOfCourierId);
            }
            _item = new CourierEntity(_tmpId,_tmpName,_tmpCourierId);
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

  // Reports that no type converters are needed to map these columns.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
