/*
 * Stores and reads tenant rows in the tenantentity table of a Room database on behalf of
 * TenantDao. Writes use three entity adapters that map every TenantEntity property to a column, or
 * shared prepared statements that set only a few columns. Reads run SQL and build TenantEntity,
 * TenantMinEntity, TenantSearchEntity, TenantLocationEntity or SyncedEntity objects column by
 * column, passing type, list and time values through the converter objects. Plain methods work at
 * once inside a transaction on the calling thread, Completable and Single results wait for a
 * subscriber, and Flow and PagingSource results re-run their query when the tables they watch
 * change.
 */
package com.galvito.database.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.paging.PagingSource;
import androidx.room.CoroutinesRoom;
import androidx.room.EmptyResultSetException;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.paging.LimitOffsetPagingSource;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.galvito.database.converter.DateTimeConverters;
import com.galvito.database.converter.ListConverter;
import com.galvito.database.converter.TenantConverters;
import com.galvito.database.entities.sync.SyncedEntity;
import com.galvito.database.entities.tenant.TenantEntity;
import com.galvito.database.entities.tenant.TenantLocationEntity;
import com.galvito.database.entities.tenant.TenantMinEntity;
import com.galvito.database.entities.tenant.TenantSearchEntity;
import com.galvito.database.entities.tenant.TenantTypeEntity;

import io.reactivex.Completable;
import io.reactivex.Single;

import j$.time.Instant;
import j$.time.LocalDateTime;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Bound to one RoomDatabase; every adapter and shared statement below is built once in the
 * constructor against that database and reused for all later calls.
 */
@SuppressWarnings("unchecked")
public final class TenantDao_Impl implements TenantDao {
  /**
   * Database that every query, statement and transaction in this class runs against; transactions
   * begun through it nest inside any transaction the caller already holds.
   */
  private final RoomDatabase __db;

  /**
   * Writes a whole TenantEntity as one row with INSERT OR REPLACE, so an entity that clashes with
   * a uniqueness constraint replaces the stored row instead of failing.
   */
  private final EntityInsertionAdapter<TenantEntity> __insertionAdapterOfTenantEntity;

  /**
   * Deletes by _id alone; every other property of the passed entity is ignored.
   */
  private final EntityDeletionOrUpdateAdapter<TenantEntity> __deletionAdapterOfTenantEntity;

  /**
   * Rewrites all 22 columns of the row whose _id equals the entity's id, using UPDATE OR ABORT so
   * a constraint violation fails the statement rather than replacing another row.
   */
  private final EntityDeletionOrUpdateAdapter<TenantEntity> __updateAdapterOfTenantEntity;

  /**
   * Cached statement that changes only recordModified for one _id; updateRecordModified takes it
   * with acquire and hands it back with release.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateRecordModified;

  /**
   * Cached statement for updateNew; it sets twelve profile columns and leaves additionalEmails,
   * developmentIds, the address columns, sync and posted as they were.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateNew;

  /**
   * Cached statement that flags one row as both synced and posted by writing 1 into sync and into
   * posted.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateTenantAsSynced;

  /**
   * Cached single-row delete shared by deleteByID and deleteByIdX; both acquire it and release it
   * once the delete has finished or failed.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteByID;

  /**
   * Cached statement that removes every row of TenantEntity, used only by wipe.
   */
  private final SharedSQLiteStatement __preparedStmtOfWipe;

  /**
   * Only records the database and builds the adapter and statement wrappers; no SQL runs here.
   * Each wrapper returns fixed SQL text from createQuery, so one prepared form can serve every
   * later call.
   */
  public TenantDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTenantEntity = new EntityInsertionAdapter<TenantEntity>(__db) {
      @Override
      public String createQuery() {
        // Placeholder order is the column order in this list, 22 in all; bind below must put the
        // nth column's value at index n, so adding a column means extending both the list and the
        // binds.
        return "INSERT OR REPLACE INTO `TenantEntity` (`_id`,`firstName`,`lastName`,`alias`,`type`,`email`,`additionalEmails`,`phone`,`developmentID`,`developmentIds`,`room`,`dropoffLocation`,`addressLine1`,`addressLine2`,`city`,`postcode`,`country`,`notificationOptions`,`isTransient`,`recordModified`,`sync`,`posted`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TenantEntity value) {
        // Id, first name, last name and email are bound with bindString and no null check, so
        // these properties must be non-null for the insert to succeed.
        stmt.bindString(1, value.getId());
        stmt.bindString(2, value.getFirstName());
        stmt.bindString(3, value.getLastName());
        // Each nullable property follows the same pattern: null is written as SQL NULL with
        // bindNull, anything else with the matching typed bind at the same index.
        if (value.getAlias() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAlias());
        }
        // The tenant type is stored as the int TenantConverters gives for it; reads map it back
        // with toTenantType, so the two conversions have to stay inverse to each other.
        final int _tmp = TenantConverters.INSTANCE.tenantTypeToInt(value.getType());
        stmt.bindLong(5, _tmp);
        stmt.bindString(6, value.getEmail());
        // The extra email list is flattened into one text value by ListConverter; when the
        // converter returns null the column gets NULL.
        final String _tmp_1 = ListConverter.INSTANCE.fromStringArrayList(value.getAdditionalEmails());
        if (_tmp_1 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_1);
        }
        if (value.getPhone() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getPhone());
        }
        // developmentID is a primitive int, so it is always bound and never stored as NULL.
        stmt.bindLong(9, value.getDevelopmentID());
        // developmentIds, a list of ints, is stored as one string from fromIntArrayList and read
        // back later with ListConverter.fromInt.
        final String _tmp_2 = ListConverter.INSTANCE.fromIntArrayList(value.getDevelopmentIds());
        if (_tmp_2 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_2);
        }
        if (value.getRoom() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getRoom());
        }
        if (value.getDropoffLocation() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getDropoffLocation());
        }
        if (value.getAddressLine1() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getAddressLine1());
        }
        if (value.getAddressLine2() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getAddressLine2());
        }
        if (value.getCity() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getCity());
        }
        if (value.getPostcode() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getPostcode());
        }
        if (value.getCountry() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getCountry());
        }
        // notificationOptions is a nullable Integer bound as a long, so 0 and NULL stay distinct
        // values in the table.
        if (value.getNotificationOptions() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, value.getNotificationOptions());
        }
        // isTransient has three states: null becomes NULL, true becomes 1 and false becomes 0. The
        // queries that hide transient tenants rely on this, treating both NULL and 0 as not
        // transient.
        final Integer _tmp_3;
        if (value.isTransient() == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = value.isTransient() ? 1 : 0;
        }
        if (_tmp_3 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindLong(19, _tmp_3);
        }
        // recordModified is stored as the long from instantToLong; the TenantEntity readers throw
        // IllegalStateException when the stored value converts back to a null Instant, so such a
        // row cannot later be read as a TenantEntity.
        final Long _tmp_4 = DateTimeConverters.INSTANCE.instantToLong(value.getRecordModified());
        if (_tmp_4 == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindLong(20, _tmp_4);
        }
        // sync and posted are plain booleans stored as 1 or 0; getUnsyncedTenants picks rows where
        // sync is 0 and getSyncedTenants rows where it is 1.
        final int _tmp_5 = value.getSync() ? 1 : 0;
        stmt.bindLong(21, _tmp_5);
        final int _tmp_6 = value.getPosted() ? 1 : 0;
        stmt.bindLong(22, _tmp_6);
      }
    };
    this.__deletionAdapterOfTenantEntity = new EntityDeletionOrUpdateAdapter<TenantEntity>(__db) {
      @Override
      public String createQuery() {
        // Matches on _id only; an id that is not stored deletes nothing and raises no error.
        return "DELETE FROM `TenantEntity` WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TenantEntity value) {
        stmt.bindString(1, value.getId());
      }
    };
    this.__updateAdapterOfTenantEntity = new EntityDeletionOrUpdateAdapter<TenantEntity>(__db) {
      @Override
      public String createQuery() {
        // The 23rd placeholder is the WHERE _id; _id is also listed in SET but receives the same
        // id, so the row keeps its key. If no row has that id the update changes nothing.
        return "UPDATE OR ABORT `TenantEntity` SET `_id` = ?,`firstName` = ?,`lastName` = ?,`alias` = ?,`type` = ?,`email` = ?,`additionalEmails` = ?,`phone` = ?,`developmentID` = ?,`developmentIds` = ?,`room` = ?,`dropoffLocation` = ?,`addressLine1` = ?,`addressLine2` = ?,`city` = ?,`postcode` = ?,`country` = ?,`notificationOptions` = ?,`isTransient` = ?,`recordModified` = ?,`sync` = ?,`posted` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TenantEntity value) {
        stmt.bindString(1, value.getId());
        stmt.bindString(2, value.getFirstName());
        stmt.bindString(3, value.getLastName());
        if (value.getAlias() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAlias());
        }
        final int _tmp = TenantConverters.INSTANCE.tenantTypeToInt(value.getType());
        stmt.bindLong(5, _tmp);
        stmt.bindString(6, value.getEmail());
        final String _tmp_1 = ListConverter.INSTANCE.fromStringArrayList(value.getAdditionalEmails());
        if (_tmp_1 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_1);
        }
        if (value.getPhone() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getPhone());
        }
        stmt.bindLong(9, value.getDevelopmentID());
        final String _tmp_2 = ListConverter.INSTANCE.fromIntArrayList(value.getDevelopmentIds());
        if (_tmp_2 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_2);
        }
        if (value.getRoom() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getRoom());
        }
        if (value.getDropoffLocation() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getDropoffLocation());
        }
        if (value.getAddressLine1() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getAddressLine1());
        }
        if (value.getAddressLine2() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getAddressLine2());
        }
        if (value.getCity() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getCity());
        }
        if (value.getPostcode() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getPostcode());
        }
        if (value.getCountry() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getCountry());
        }
        if (value.getNotificationOptions() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, value.getNotificationOptions());
        }
        final Integer _tmp_3;
        if (value.isTransient() == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = value.isTransient() ? 1 : 0;
        }
        if (_tmp_3 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindLong(19, _tmp_3);
        }
        final Long _tmp_4 = DateTimeConverters.INSTANCE.instantToLong(value.getRecordModified());
        if (_tmp_4 == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindLong(20, _tmp_4);
        }
        final int _tmp_5 = value.getSync() ? 1 : 0;
        stmt.bindLong(21, _tmp_5);
        final int _tmp_6 = value.getPosted() ? 1 : 0;
        stmt.bindLong(22, _tmp_6);
        // Binds the id a second time for the WHERE clause; index 1 carries the same value, so the
        // matched row keeps its _id.
        stmt.bindString(23, value.getId());
      }
    };
    this.__preparedStmtOfUpdateRecordModified = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // recordModified is bound first and _id second, matching the placeholder order of this
        // text.
        final String _query = "UPDATE tenantentity SET recordModified=? WHERE _id=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateNew = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Thirteen placeholders: the twelve SET values in this order, then _id last. Alias comes
        // before type here, while updateNew takes type before alias among its parameters.
        final String _query = "UPDATE tenantentity SET firstName =?, lastName =?, alias =?, type =?, email =?, phone =?, developmentID =?, room =?, notificationOptions =?,recordModified =?, dropoffLocation =?, isTransient =? WHERE _id =?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateTenantAsSynced = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Takes only the _id; both flag values are literals in the SQL.
        final String _query = "UPDATE tenantentity SET sync=1, posted=1 WHERE _id=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByID = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM tenantentity WHERE _id =?";
        return _query;
      }
    };
    this.__preparedStmtOfWipe = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause and no placeholders, so each execution clears the whole table.
        final String _query = "DELETE FROM TenantEntity";
        return _query;
      }
    };
  }

  @Override
  public void insert(final TenantEntity tenant) {
    // Fails fast if called from inside a suspending Room transaction, where this blocking call on
    // the current thread is not allowed.
    __db.assertNotSuspendingTransaction();
    // The insert runs inside a transaction; endTransaction in finally commits only when
    // setTransactionSuccessful was reached, so an exception from the adapter rolls the write back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfTenantEntity.insert(tenant);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Completable insert(final List<TenantEntity> tenants) {
    // Deferred: nothing is written until the Completable is subscribed, and each subscription
    // inserts the whole list again. All entities share one transaction, so a failure on any
    // element leaves none of them written; an empty list commits an empty transaction.
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfTenantEntity.insert(tenants);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Completable insertX(final TenantEntity tenant) {
    // Same single-row insert as insert(TenantEntity), but deferred until subscription and without
    // the suspending-transaction check; an exception reaches the subscriber as an error.
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfTenantEntity.insert(tenant);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  /**
   * Blocking delete of the row with the entity's _id, inside its own transaction.
   */
  @Override
  public void delete(final TenantEntity tenant) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the entity's id into the DELETE and runs it; a missing id deletes nothing.
      __deletionAdapterOfTenantEntity.handle(tenant);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Blocking full-row update; every column, sync and posted included, is overwritten from the
   * entity, so callers must pass the flag values they want stored.
   */
  @Override
  public void update(final TenantEntity tenant) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds all 23 values and runs the UPDATE OR ABORT; a constraint violation throws and
      // the finally then rolls the transaction back.
      __updateAdapterOfTenantEntity.handle(tenant);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deferred form of update; the row is rewritten each time the Completable is subscribed.
   */
  @Override
  public Completable updateX(final TenantEntity tenant) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfTenantEntity.handle(tenant);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  /**
   * Runs the default sync body declared on TenantDao with this object as the DAO, wrapped in one
   * transaction so every DAO call it makes commits together or, if it throws, rolls back together.
   * Unlike the other blocking methods it does not check for a suspending transaction.
   */
  @Override
  public void sync(final TenantEntity tenant) {
    __db.beginTransaction();
    try {
      // DefaultImpls holds the interface's default body; passing this routes the DAO calls made
      // inside it back into the methods of this class.
      TenantDao.DefaultImpls.sync(TenantDao_Impl.this, tenant);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deferred: the timestamp and id are bound and the update runs only on subscription. An id with
   * no row updates nothing and still completes normally.
   */
  @Override
  public Completable updateRecordModified(final String tenantId, final Instant recordModified) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // acquire hands out the shared compiled statement; the outer finally returns it with
        // release even when the update throws, so later calls can use it again.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateRecordModified.acquire();
        int _argIndex = 1;
        // A null result from instantToLong is stored as NULL, which never satisfies the
        // recordModified < ? test in oldEntityExists.
        final Long _tmp = DateTimeConverters.INSTANCE.instantToLong(recordModified);
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, _tmp);
        }
        _argIndex = 2;
        _stmt.bindString(_argIndex, tenantId);
        // Binding happens before the transaction starts; only executeUpdateDelete runs inside it,
        // and the transaction commits only if that call returns.
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return null;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfUpdateRecordModified.release(_stmt);
        }
      }
    });
  }

  /**
   * Blocking update of a tenant's editable profile fields by id, leaving list, address and sync
   * columns untouched. Parameter order differs from placeholder order: type and alias arrive
   * fourth and fifth but are bound at indexes 4 and 3. firstName, email and id are bound with
   * bindString and no null check, so they must be non-null.
   */
  @Override
  public void updateNew(final String id, final String firstName, final String lastName,
      final TenantTypeEntity type, final String alias, final String email, final String phone,
      final int developmentID, final String room, final Integer notificationOptions,
      final String dropoffLocation, final Boolean isTransient, final Instant recordModified) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateNew.acquire();
    int _argIndex = 1;
    _stmt.bindString(_argIndex, firstName);
    _argIndex = 2;
    // lastName may be null here and is then written as NULL; such a row cannot match the name
    // searches by name, since concatenating NULL with text yields NULL.
    if (lastName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, lastName);
    }
    _argIndex = 3;
    if (alias == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, alias);
    }
    // type goes through the same TenantConverters mapping as the insert adapter, so a row updated
    // here reads back to the same TenantTypeEntity.
    _argIndex = 4;
    final int _tmp = TenantConverters.INSTANCE.tenantTypeToInt(type);
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 5;
    _stmt.bindString(_argIndex, email);
    _argIndex = 6;
    if (phone == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, phone);
    }
    _argIndex = 7;
    // developmentID is a primitive, bound as a long; it can never be NULL.
    _stmt.bindLong(_argIndex, developmentID);
    _argIndex = 8;
    if (room == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, room);
    }
    _argIndex = 9;
    if (notificationOptions == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, notificationOptions);
    }
    // Callers must pass the new recordModified themselves; this statement does not stamp the
    // current time.
    _argIndex = 10;
    final Long _tmp_1 = DateTimeConverters.INSTANCE.instantToLong(recordModified);
    if (_tmp_1 == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, _tmp_1);
    }
    _argIndex = 11;
    if (dropoffLocation == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, dropoffLocation);
    }
    // isTransient keeps its three states here too: null to NULL, true to 1, false to 0.
    _argIndex = 12;
    final Integer _tmp_2;
    if (isTransient == null) {
      _tmp_2 = null;
    } else {
      _tmp_2 = isTransient ? 1 : 0;
    }
    if (_tmp_2 == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, _tmp_2);
    }
    _argIndex = 13;
    // The id is bound last, to the WHERE placeholder; an id with no row makes the statement change
    // nothing.
    _stmt.bindString(_argIndex, id);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      // Released in the outer finally so the shared statement is handed back whether the
      // transaction committed or threw.
      __preparedStmtOfUpdateNew.release(_stmt);
    }
  }

  /**
   * Deferred until subscription: marks one row as synced and posted, so getUnsyncedTenants stops
   * returning it and getSyncedTenants starts to. A missing id completes without change.
   */
  @Override
  public Completable updateTenantAsSynced(final String tenantId) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateTenantAsSynced.acquire();
        int _argIndex = 1;
        _stmt.bindString(_argIndex, tenantId);
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return null;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfUpdateTenantAsSynced.release(_stmt);
        }
      }
    });
  }

  /**
   * Blocking delete of the row with this id, in its own transaction; a missing id changes nothing.
   */
  @Override
  public void deleteByID(final String id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByID.acquire();
    int _argIndex = 1;
    // The id is bound before the transaction begins; only the delete itself runs inside it.
    _stmt.bindString(_argIndex, id);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteByID.release(_stmt);
    }
  }

  /**
   * Deferred twin of deleteByID using the same shared statement; the delete runs again on each
   * subscription.
   */
  @Override
  public Completable deleteByIdX(final String id) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByID.acquire();
        int _argIndex = 1;
        _stmt.bindString(_argIndex, id);
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return null;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteByID.release(_stmt);
        }
      }
    });
  }

  /**
   * Blocking removal of all tenant rows in one transaction; Flow and paging sources watching
   * tenantentity are invalidated once it commits.
   */
  @Override
  public void wipe() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfWipe.acquire();
    try {
      __db.beginTransaction();
      try {
        // executeUpdateDelete returns the number of removed rows, which this method does not pass
        // on.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfWipe.release(_stmt);
    }
  }

  /**
   * Reports whether a row with this id exists and its stored recordModified is strictly older than
   * the given time. For a stored 1000 and a modified argument converting to 2000, 1000 < 2000 so
   * the result is true; an equal or newer stored value, a missing id, or NULL on either side gives
   * false.
   */
  @Override
  public boolean oldEntityExists(final String id, final Instant modified) {
    // A SELECT EXISTS without FROM always yields exactly one row holding 0 or 1; LIMIT 1 inside
    // lets SQLite stop at the first match.
    final String _sql = "SELECT EXISTS (SELECT * FROM tenantentity WHERE _id =? AND recordModified < ? LIMIT 1)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindString(_argIndex, id);
    _argIndex = 2;
    final Long _tmp = DateTimeConverters.INSTANCE.instantToLong(modified);
    // If the converter returns null the comparison is made against NULL, which is never true, so
    // the method then returns false.
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    __db.assertNotSuspendingTransaction();
    // Runs synchronously on the calling thread; cursor and RoomSQLiteQuery are both released in
    // finally, so the query goes back to Room's pool after every call.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final boolean _result;
      // The else branch only guards an empty cursor; otherwise the single value is read and any
      // non-zero value means true.
      if(_cursor.moveToFirst()) {
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(0);
        _result = _tmp_1 != 0;
      } else {
        _result = false;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Same EXISTS pattern as oldEntityExists without the time test: true exactly when some row has
   * this _id.
   */
  @Override
  public boolean tenantExists(final String id) {
    final String _sql = "SELECT EXISTS (SELECT * FROM tenantentity WHERE _id =? LIMIT 1)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final boolean _result;
      if(_cursor.moveToFirst()) {
        final int _tmp;
        _tmp = _cursor.getInt(0);
        _result = _tmp != 0;
      } else {
        _result = false;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Single counting all rows, transient ones included, unlike getTotalTenants. COUNT(*) returns
   * one non-null row, so the EmptyResultSetException branch does not fire for this query.
   */
  @Override
  public Single<Integer> countX() {
    final String _sql = "Select COUNT(*) from tenantentity";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The query is prepared once when countX is called and re-run on each subscription, which is
    // why it is released in finalize rather than after the first run.
    return RxRoom.createSingle(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          // The count is boxed so a NULL value can be detected; a missing row and a NULL both end
          // in EmptyResultSetException.
          if (_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Runs when the callable is garbage-collected, returning the RoomSQLiteQuery to Room's pool
      // only once no subscription can run it again.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Single emitting the full TenantEntity for this id, or failing with EmptyResultSetException
   * when no row matches; the suspend method tenant returns null instead for the same case.
   */
  @Override
  public Single<TenantEntity> getTenant(final String id) {
    final String _sql = "SELECT * FROM tenantentity WHERE _id =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, id);
    return RxRoom.createSingle(new Callable<TenantEntity>() {
      @Override
      public TenantEntity call() throws Exception {
        // Runs the bound query each time the Single is subscribed.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // With SELECT * each index is resolved by name instead of assuming positions;
          // getColumnIndexOrThrow throws if the result lacks any expected column.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
          final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
          final int _cursorIndexOfAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "alias");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfAdditionalEmails = CursorUtil.getColumnIndexOrThrow(_cursor, "additionalEmails");
          final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
          final int _cursorIndexOfDevelopmentID = CursorUtil.getColumnIndexOrThrow(_cursor, "developmentID");
          final int _cursorIndexOfDevelopmentIds = CursorUtil.getColumnIndexOrThrow(_cursor, "developmentIds");
          final int _cursorIndexOfRoom = CursorUtil.getColumnIndexOrThrow(_cursor, "room");
          final int _cursorIndexOfDropoffLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "dropoffLocation");
          final int _cursorIndexOfAddressLine1 = CursorUtil.getColumnIndexOrThrow(_cursor, "addressLine1");
          final int _cursorIndexOfAddressLine2 = CursorUtil.getColumnIndexOrThrow(_cursor, "addressLine2");
          final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
          final int _cursorIndexOfPostcode = CursorUtil.getColumnIndexOrThrow(_cursor, "postcode");
          final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
          final int _cursorIndexOfNotificationOptions = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationOptions");
          final int _cursorIndexOfIsTransient = CursorUtil.getColumnIndexOrThrow(_cursor, "isTransient");
          final int _cursorIndexOfRecordModified = CursorUtil.getColumnIndexOrThrow(_cursor, "recordModified");
          final int _cursorIndexOfSync = CursorUtil.getColumnIndexOrThrow(_cursor, "sync");
          final int _cursorIndexOfPosted = CursorUtil.getColumnIndexOrThrow(_cursor, "posted");
          final TenantEntity _result;
          // Only the first row is mapped; any further rows are ignored.
          if(_cursor.moveToFirst()) {
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpFirstName;
            _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
            final String _tmpLastName;
            _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
            final String _tmpAlias;
            if (_cursor.isNull(_cursorIndexOfAlias)) {
              _tmpAlias = null;
            } else {
              _tmpAlias = _cursor.getString(_cursorIndexOfAlias);
            }
            final TenantTypeEntity _tmpType;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfType);
            // The stored int is turned back into a TenantTypeEntity by the inverse of the
            // converter used when writing.
            _tmpType = TenantConverters.INSTANCE.toTenantType(_tmp);
            final String _tmpEmail;
            _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            final List<String> _tmpAdditionalEmails;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfAdditionalEmails)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfAdditionalEmails);
            }
            // A NULL additionalEmails column is passed to ListConverter.fromString as null, and
            // the entity gets whatever that converter returns for it.
            _tmpAdditionalEmails = ListConverter.INSTANCE.fromString(_tmp_1);
            final String _tmpPhone;
            if (_cursor.isNull(_cursorIndexOfPhone)) {
              _tmpPhone = null;
            } else {
              _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
            }
            final int _tmpDevelopmentID;
            _tmpDevelopmentID = _cursor.getInt(_cursorIndexOfDevelopmentID);
            final List<Integer> _tmpDevelopmentIds;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfDevelopmentIds)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfDevelopmentIds);
            }
            _tmpDevelopmentIds = ListConverter.INSTANCE.fromInt(_tmp_2);
            final String _tmpRoom;
            if (_cursor.isNull(_cursorIndexOfRoom)) {
              _tmpRoom = null;
            } else {
              _tmpRoom = _cursor.getString(_cursorIndexOfRoom);
            }
            final String _tmpDropoffLocation;
            if (_cursor.isNull(_cursorIndexOfDropoffLocation)) {
              _tmpDropoffLocation = null;
            } else {
              _tmpDropoffLocation = _cursor.getString(_cursorIndexOfDropoffLocation);
            }
            final String _tmpAddressLine1;
            if (_cursor.isNull(_cursorIndexOfAddressLine1)) {
              _tmpAddressLine1 = null;
            } else {
              _tmpAddressLine1 = _cursor.getString(_cursorIndexOfAddressLine1);
            }
            final String _tmpAddressLine2;
            if (_cursor.isNull(_cursorIndexOfAddressLine2)) {
              _tmpAddressLine2 = null;
            } else {
              _tmpAddressLine2 = _cursor.getString(_cursorIndexOfAddressLine2);
            }
            final String _tmpCity;
            if (_cursor.isNull(_cursorIndexOfCity)) {
              _tmpCity = null;
            } else {
              _tmpCity = _cursor.getString(_cursorIndexOfCity);
            }
            final String _tmpPostcode;
            if (_cursor.isNull(_cursorIndexOfPostcode)) {
              _tmpPostcode = null;
            } else {
              _tmpPostcode = _cursor.getString(_cursorIndexOfPostcode);
            }
            final String _tmpCountry;
            if (_cursor.isNull(_cursorIndexOfCountry)) {
              _tmpCountry = null;
            } else {
              _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
            }
            final Integer _tmpNotificationOptions;
            if (_cursor.isNull(_cursorIndexOfNotificationOptions)) {
              _tmpNotificationOptions = null;
            } else {
              _tmpNotificationOptions = _cursor.getInt(_cursorIndexOfNotificationOptions);
            }
            // isTransient is read in two steps so a NULL column stays null; otherwise 0 means
            // false and any non-zero value, such as 1, means true.
            final Boolean _tmpIsTransient;
            final Integer _tmp_3;
            if (_cursor.isNull(_cursorIndexOfIsTransient)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getInt(_cursorIndexOfIsTransient);
            }
            if (_tmp_3 == null) {
              _tmpIsTransient = null;
            } else {
              _tmpIsTransient = _tmp_3 != 0;
            }
            final Instant _tmpRecordModified;
            final Long _tmp_4;
            if (_cursor.isNull(_cursorIndexOfRecordModified)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getLong(_cursorIndexOfRecordModified);
            }
            // recordModified is required on TenantEntity: if the stored long, or NULL, converts to
            // a null Instant, the whole read fails with IllegalStateException instead of producing
            // an entity.
            final Instant _tmp_5 = DateTimeConverters.INSTANCE.longToInstant(_tmp_4);
            if (_tmp_5 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.time.Instant', but it was NULL.");
            } else {
              _tmpRecordModified = _tmp_5;
            }
            final boolean _tmpSync;
            final int _tmp_6;
            // sync and posted are read as 0 for false and any other value for true, with no null
            // check.
            _tmp_6 = _cursor.getInt(_cursorIndexOfSync);
            _tmpSync = _tmp_6 != 0;
            final boolean _tmpPosted;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfPosted);
            _tmpPosted = _tmp_7 != 0;
            _result = new TenantEntity(_tmpId,_tmpFirstName,_tmpLastName,_tmpAlias,_tmpType,_tmpEmail,_tmpAdditionalEmails,_tmpPhone,_tmpDevelopmentID,_tmpDevelopmentIds,_tmpRoom,_tmpDropoffLocation,_tmpAddressLine1,_tmpAddressLine2,_tmpCity,_tmpPostcode,_tmpCountry,_tmpNotificationOptions,_tmpIsTransient,_tmpRecordModified,_tmpSync,_tmpPosted);
          } else {
            _result = null;
          }
          // A missing row ends the Single with EmptyResultSetException, whose message includes the
          // SQL.
          if (_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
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

  /**
   * Suspending lookup of one full TenantEntity by id; it resolves to null when no row matches
   * rather than failing. p1 is the continuation that receives the result.
   */
  @Override
  public Object tenant(final String id, final Continuation<? super TenantEntity> p1) {
    final String _sql = "SELECT * FROM tenantentity WHERE _id =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, id);
    // The cancellation signal is handed to CoroutinesRoom.execute so the running query can be
    // cancelled along with the calling coroutine.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Runs the callable through Room's coroutine support and delivers its result, or its
    // exception, to p1.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<TenantEntity>() {
      @Override
      public TenantEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
          final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
          final int _cursorIndexOfAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "alias");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfAdditionalEmails = CursorUtil.getColumnIndexOrThrow(_cursor, "additionalEmails");
          final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
          final int _cursorIndexOfDevelopmentID = CursorUtil.getColumnIndexOrThrow(_cursor, "developmentID");
          final int _cursorIndexOfDevelopmentIds = CursorUtil.getColumnIndexOrThrow(_cursor, "developmentIds");
          final int _cursorIndexOfRoom = CursorUtil.getColumnIndexOrThrow(_cursor, "room");
          final int _cursorIndexOfDropoffLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "dropoffLocation");
          final int _cursorIndexOfAddressLine1 = CursorUtil.getColumnIndexOrThrow(_cursor, "addressLine1");
          final int _cursorIndexOfAddressLine2 = CursorUtil.getColumnIndexOrThrow(_cursor, "addressLine2");
          final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
          final int _cursorIndexOfPostcode = CursorUtil.getColumnIndexOrThrow(_cursor, "postcode");
          final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
          final int _cursorIndexOfNotificationOptions = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationOptions");
          final int _cursorIndexOfIsTransient = CursorUtil.getColumnIndexOrThrow(_cursor, "isTransient");
          final int _cursorIndexOfRecordModified = CursorUtil.getColumnIndexOrThrow(_cursor, "recordModified");
          final int _cursorIndexOfSync = CursorUtil.getColumnIndexOrThrow(_cursor, "sync");
          final int _cursorIndexOfPosted = CursorUtil.getColumnIndexOrThrow(_cursor, "posted");
          final TenantEntity _result;
          if(_cursor.moveToFirst()) {
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpFirstName;
            _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
            final String _tmpLastName;
            _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
            final String _tmpAlias;
            if (_cursor.isNull(_cursorIndexOfAlias)) {
              _tmpAlias = null;
            } else {
              _tmpAlias = _cursor.getString(_cursorIndexOfAlias);
            }
            final TenantTypeEntity _tmpType;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfType);
            _tmpType = TenantConverters.INSTANCE.toTenantType(_tmp);
            final String _tmpEmail;
            _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            final List<String> _tmpAdditionalEmails;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfAdditionalEmails)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfAdditionalEmails);
            }
            _tmpAdditionalEmails = ListConverter.INSTANCE.fromString(_tmp_1);
            final String _tmpPhone;
            if (_cursor.isNull(_cursorIndexOfPhone)) {
              _tmpPhone = null;
            } else {
              _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
            }
            final int _tmpDevelopmentID;
            _tmpDevelopmentID = _cursor.getInt(_cursorIndexOfDevelopmentID);
            final List<Integer> _tmpDevelopmentIds;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfDevelopmentIds)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfDevelopmentIds);
            }
            _tmpDevelopmentIds = ListConverter.INSTANCE.fromInt(_tmp_2);
            final String _tmpRoom;
            if (_cursor.isNull(_cursorIndexOfRoom)) {
              _tmpRoom = null;
            } else {
              _tmpRoom = _cursor.getString(_cursorIndexOfRoom);
            }
            final String _tmpDropoffLocation;
            if (_cursor.isNull(_cursorIndexOfDropoffLocation)) {
              _tmpDropoffLocation = null;
            } else {
              _tmpDropoffLocation = _cursor.getString(_cursorIndexOfDropoffLocation);
            }
            final String _tmpAddressLine1;
            if (_cursor.isNull(_cursorIndexOfAddressLine1)) {
              _tmpAddressLine1 = null;
            } else {
              _tmpAddressLine1 = _cursor.getString(_cursorIndexOfAddressLine1);
            }
            final String _tmpAddressLine2;
            if (_cursor.isNull(_cursorIndexOfAddressLine2)) {
              _tmpAddressLine2 = null;
            } else {
              _tmpAddressLine2 = _cursor.getString(_cursorIndexOfAddressLine2);
            }
            final String _tmpCity;
            if (_cursor.isNull(_cursorIndexOfCity)) {
              _tmpCity = null;
            } else {
              _tmpCity = _cursor.getString(_cursorIndexOfCity);
            }
            final String _tmpPostcode;
            if (_cursor.isNull(_cursorIndexOfPostcode)) {
              _tmpPostcode = null;
            } else {
              _tmpPostcode = _cursor.getString(_cursorIndexOfPostcode);
            }
            final String _tmpCountry;
            if (_cursor.isNull(_cursorIndexOfCountry)) {
              _tmpCountry = null;
            } else {
              _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
            }
            final Integer _tmpNotificationOptions;
            if (_cursor.isNull(_cursorIndexOfNotificationOptions)) {
              _tmpNotificationOptions = null;
            } else {
              _tmpNotificationOptions = _cursor.getInt(_cursorIndexOfNotificationOptions);
            }
            final Boolean _tmpIsTransient;
            final Integer _tmp_3;
            if (_cursor.isNull(_cursorIndexOfIsTransient)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getInt(_cursorIndexOfIsTransient);
            }
            if (_tmp_3 == null) {
              _tmpIsTransient = null;
            } else {
              _tmpIsTransient = _tmp_3 != 0;
            }
            final Instant _tmpRecordModified;
            final Long _tmp_4;
            if (_cursor.isNull(_cursorIndexOfRecordModified)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getLong(_cursorIndexOfRecordModified);
            }
            final Instant _tmp_5 = DateTimeConverters.INSTANCE.longToInstant(_tmp_4);
            if (_tmp_5 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.time.Instant', but it was NULL.");
            } else {
              _tmpRecordModified = _tmp_5;
            }
            final boolean _tmpSync;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfSync);
            _tmpSync = _tmp_6 != 0;
            final boolean _tmpPosted;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfPosted);
            _tmpPosted = _tmp_7 != 0;
            _result = new TenantEntity(_tmpId,_tmpFirstName,_tmpLastName,_tmpAlias,_tmpType,_tmpEmail,_tmpAdditionalEmails,_tmpPhone,_tmpDevelopmentID,_tmpDevelopmentIds,_tmpRoom,_tmpDropoffLocation,_tmpAddressLine1,_tmpAddressLine2,_tmpCity,_tmpPostcode,_tmpCountry,_tmpNotificationOptions,_tmpIsTransient,_tmpRecordModified,_tmpSync,_tmpPosted);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // This query runs once per call, so the RoomSQLiteQuery is released right after the
          // cursor instead of in a finalizer.
          _statement.release();
        }
      }
    }, p1);
  }

  /**
   * PagingSource over all tenants whose full name, room or alias contains the search text,
   * transient tenants included, sorted by firstName.
   */
  @Override
  public PagingSource<Integer, TenantEntity> pageTenants(final String search) {
    // Each branch wraps the search in '%' wildcards. Only the column side is lowercased; the
    // search is used as passed. Example: 'ann' matches first name 'Joanne' with last name 'Smith',
    // since 'joanne smith' contains 'ann'. A % or _ inside the search acts as a LIKE wildcard, and
    // an empty search matches every row with a non-NULL full name, room or alias.
    final String _sql = "SELECT * FROM tenantentity WHERE (LOWER(firstName) || ' ' || LOWER(lastName) LIKE '%' || ? || '%' OR LOWER(room) LIKE '%' || ? || '%' OR LOWER(alias) LIKE '%' || ? || '%') ORDER BY firstName";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // The same search string fills all three placeholders, one per OR branch.
    _statement.bindString(_argIndex, search);
    _argIndex = 2;
    _statement.bindString(_argIndex, search);
    _argIndex = 3;
    _statement.bindString(_argIndex, search);
    // LimitOffsetPagingSource pages the query with LIMIT and OFFSET and invalidates itself when
    // tenantentity changes, so the list reloads after inserts, updates and deletes.
    return new LimitOffsetPagingSource<TenantEntity>(_statement, __db, "tenantentity") {
      @Override
      protected List<TenantEntity> convertRows(final Cursor _cursor) {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
        final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
        final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
        final int _cursorIndexOfAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "alias");
        final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
        final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
        final int _cursorIndexOfAdditionalEmails = CursorUtil.getColumnIndexOrThrow(_cursor, "additionalEmails");
        final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
        final int _cursorIndexOfDevelopmentID = CursorUtil.getColumnIndexOrThrow(_cursor, "developmentID");
        final int _cursorIndexOfDevelopmentIds = CursorUtil.getColumnIndexOrThrow(_cursor, "developmentIds");
        final int _cursorIndexOfRoom = CursorUtil.getColumnIndexOrThrow(_cursor, "room");
        final int _cursorIndexOfDropoffLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "dropoffLocation");
        final int _cursorIndexOfAddressLine1 = CursorUtil.getColumnIndexOrThrow(_cursor, "addressLine1");
        final int _cursorIndexOfAddressLine2 = CursorUtil.getColumnIndexOrThrow(_cursor, "addressLine2");
        final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
        final int _cursorIndexOfPostcode = CursorUtil.getColumnIndexOrThrow(_cursor, "postcode");
        final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
        final int _cursorIndexOfNotificationOptions = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationOptions");
        final int _cursorIndexOfIsTransient = CursorUtil.getColumnIndexOrThrow(_cursor, "isTransient");
        final int _cursorIndexOfRecordModified = CursorUtil.getColumnIndexOrThrow(_cursor, "recordModified");
        final int _cursorIndexOfSync = CursorUtil.getColumnIndexOrThrow(_cursor, "sync");
        final int _cursorIndexOfPosted = CursorUtil.getColumnIndexOrThrow(_cursor, "posted");
        // Capacity is the page cursor's row count, so the list need not grow while it fills.
        final List<TenantEntity> _result = new ArrayList<TenantEntity>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final TenantEntity _item;
          final String _tmpId;
          _tmpId = _cursor.getString(_cursorIndexOfId);
          final String _tmpFirstName;
          _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
          final String _tmpLastName;
          _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
          final String _tmpAlias;
          if (_cursor.isNull(_cursorIndexOfAlias)) {
            _tmpAlias = null;
          } else {
            _tmpAlias = _cursor.getString(_cursorIndexOfAlias);
          }
          final TenantTypeEntity _tmpType;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfType);
          _tmpType = TenantConverters.INSTANCE.toTenantType(_tmp);
          final String _tmpEmail;
          _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
          final List<String> _tmpAdditionalEmails;
          final String _tmp_1;
          if (_cursor.isNull(_cursorIndexOfAdditionalEmails)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getString(_cursorIndexOfAdditionalEmails);
          }
          _tmpAdditionalEmails = ListConverter.INSTANCE.fromString(_tmp_1);
          final String _tmpPhone;
          if (_cursor.isNull(_cursorIndexOfPhone)) {
            _tmpPhone = null;
          } else {
            _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
          }
          final int _tmpDevelopmentID;
          _tmpDevelopmentID = _cursor.getInt(_cursorIndexOfDevelopmentID);
          final List<Integer> _tmpDevelopmentIds;
          final String _tmp_2;
          if (_cursor.isNull(_cursorIndexOfDevelopmentIds)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getString(_cursorIndexOfDevelopmentIds);
          }
          _tmpDevelopmentIds = ListConverter.INSTANCE.fromInt(_tmp_2);
          final String _tmpRoom;
          if (_cursor.isNull(_cursorIndexOfRoom)) {
            _tmpRoom = null;
          } else {
            _tmpRoom = _cursor.getString(_cursorIndexOfRoom);
          }
          final String _tmpDropoffLocation;
          if (_cursor.isNull(_cursorIndexOfDropoffLocation)) {
            _tmpDropoffLocation = null;
          } else {
            _tmpDropoffLocation = _cursor.getString(_cursorIndexOfDropoffLocation);
          }
          final String _tmpAddressLine1;
          if (_cursor.isNull(_cursorIndexOfAddressLine1)) {
            _tmpAddressLine1 = null;
          } else {
            _tmpAddressLine1 = _cursor.getString(_cursorIndexOfAddressLine1);
          }
          final String _tmpAddressLine2;
          if (_cursor.isNull(_cursorIndexOfAddressLine2)) {
            _tmpAddressLine2 = null;
          } else {
            _tmpAddressLine2 = _cursor.getString(_cursorIndexOfAddressLine2);
          }
          final String _tmpCity;
          if (_cursor.isNull(_cursorIndexOfCity)) {
            _tmpCity = null;
          } else {
            _tmpCity = _cursor.getString(_cursorIndexOfCity);
          }
          final String _tmpPostcode;
          if (_cursor.isNull(_cursorIndexOfPostcode)) {
            _tmpPostcode = null;
          } else {
            _tmpPostcode = _cursor.getString(_cursorIndexOfPostcode);
          }
          final String _tmpCountry;
          if (_cursor.isNull(_cursorIndexOfCountry)) {
            _tmpCountry = null;
          } else {
            _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
          }
          final Integer _tmpNotificationOptions;
          if (_cursor.isNull(_cursorIndexOfNotificationOptions)) {
            _tmpNotificationOptions = null;
          } else {
            _tmpNotificationOptions = _cursor.getInt(_cursorIndexOfNotificationOptions);
          }
          final Boolean _tmpIsTransient;
          final Integer _tmp_3;
          if (_cursor.isNull(_cursorIndexOfIsTransient)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsTransient);
          }
          if (_tmp_3 == null) {
            _tmpIsTransient = null;
          } else {
            _tmpIsTransient = _tmp_3 != 0;
          }
          final Instant _tmpRecordModified;
          final Long _tmp_4;
          if (_cursor.isNull(_cursorIndexOfRecordModified)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _cursor.getLong(_cursorIndexOfRecordModified);
          }
          final Instant _tmp_5 = DateTimeConverters.INSTANCE.longToInstant(_tmp_4);
          if (_tmp_5 == null) {
            throw new IllegalStateException("Expected NON-NULL 'java.time.Instant', but it was NULL.");
          } else {
            _tmpRecordModified = _tmp_5;
          }
          final boolean _tmpSync;
          final int _tmp_6;
          _tmp_6 = _cursor.getInt(_cursorIndexOfSync);
          _tmpSync = _tmp_6 != 0;
          final boolean _tmpPosted;
          final int _tmp_7;
          _tmp_7 = _cursor.getInt(_cursorIndexOfPosted);
          _tmpPosted = _tmp_7 != 0;
          _item = new TenantEntity(_tmpId,_tmpFirstName,_tmpLastName,_tmpAlias,_tmpType,_tmpEmail,_tmpAdditionalEmails,_tmpPhone,_tmpDevelopmentID,_tmpDevelopmentIds,_tmpRoom,_tmpDropoffLocation,_tmpAddressLine1,_tmpAddressLine2,_tmpCity,_tmpPostcode,_tmpCountry,_tmpNotificationOptions,_tmpIsTransient,_tmpRecordModified,_tmpSync,_tmpPosted);
          _result.add(_item);
        }
        return _result;
      }
    };
  }

  /**
   * Same search as pageTenants but hides transient tenants: rows with isTransient NULL or 0 are
   * kept, rows with 1 are dropped.
   */
  @Override
  public PagingSource<Integer, TenantEntity> pagingSourceTenants(final String search) {
    // The transient test sits in its own AND group outside the parenthesised OR, so it applies to
    // every search branch.
    final String _sql = "SELECT * FROM tenantentity WHERE (LOWER(firstName) || ' ' || LOWER(lastName) LIKE '%' || ? || '%' OR LOWER(room) LIKE '%' || ? || '%' OR LOWER(alias) LIKE '%' || ? || '%') AND (isTransient IS NULL or isTransient == 0) ORDER BY firstName";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindString(_argIndex, search);
    _argIndex = 2;
    _statement.bindString(_argIndex, search);
    _argIndex = 3;
    _statement.bindString(_argIndex, search);
    return new LimitOffsetPagingSource<TenantEntity>(_statement, __db, "tenantentity") {
      @Override
      protected List<TenantEntity> convertRows(final Cursor _cursor) {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
        final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
        final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
        final int _cursorIndexOfAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "alias");
        final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
        final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
        final int _cursorIndexOfAdditionalEmails = CursorUtil.getColumnIndexOrThrow(_cursor, "additionalEmails");
        final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
        final int _cursorIndexOfDevelopmentID = CursorUtil.getColumnIndexOrThrow(_cursor, "developmentID");
        final int _cursorIndexOfDevelopmentIds = CursorUtil.getColumnIndexOrThrow(_cursor, "developmentIds");
        final int _cursorIndexOfRoom = CursorUtil.getColumnIndexOrThrow(_cursor, "room");
        final int _cursorIndexOfDropoffLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "dropoffLocation");
        final int _cursorIndexOfAddressLine1 = CursorUtil.getColumnIndexOrThrow(_cursor, "addressLine1");
        final int _cursorIndexOfAddressLine2 = CursorUtil.getColumnIndexOrThrow(_cursor, "addressLine2");
        final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
        final int _cursorIndexOfPostcode = CursorUtil.getColumnIndexOrThrow(_cursor, "postcode");
        final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
        final int _cursorIndexOfNotificationOptions = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationOptions");
        final int _cursorIndexOfIsTransient = CursorUtil.getColumnIndexOrThrow(_cursor, "isTransient");
        final int _cursorIndexOfRecordModified = CursorUtil.getColumnIndexOrThrow(_cursor, "recordModified");
        final int _cursorIndexOfSync = CursorUtil.getColumnIndexOrThrow(_cursor, "sync");
        final int _cursorIndexOfPosted = CursorUtil.getColumnIndexOrThrow(_cursor, "posted");
        final List<TenantEntity> _result = new ArrayList<TenantEntity>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final TenantEntity _item;
          final String _tmpId;
          _tmpId = _cursor.getString(_cursorIndexOfId);
          final String _tmpFirstName;
          _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
          final String _tmpLastName;
          _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
          final String _tmpAlias;
          if (_cursor.isNull(_cursorIndexOfAlias)) {
            _tmpAlias = null;
          } else {
            _tmpAlias = _cursor.getString(_cursorIndexOfAlias);
          }
          final TenantTypeEntity _tmpType;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfType);
          _tmpType = TenantConverters.INSTANCE.toTenantType(_tmp);
          final String _tmpEmail;
          _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
          final List<String> _tmpAdditionalEmails;
          final String _tmp_1;
          if (_cursor.isNull(_cursorIndexOfAdditionalEmails)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getString(_cursorIndexOfAdditionalEmails);
          }
          _tmpAdditionalEmails = ListConverter.INSTANCE.fromString(_tmp_1);
          final String _tmpPhone;
          if (_cursor.isNull(_cursorIndexOfPhone)) {
            _tmpPhone = null;
          } else {
            _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
          }
          final int _tmpDevelopmentID;
          _tmpDevelopmentID = _cursor.getInt(_cursorIndexOfDevelopmentID);
          final List<Integer> _tmpDevelopmentIds;
          final String _tmp_2;
          if (_cursor.isNull(_cursorIndexOfDevelopmentIds)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getString(_cursorIndexOfDevelopmentIds);
          }
          _tmpDevelopmentIds = ListConverter.INSTANCE.fromInt(_tmp_2);
          final String _tmpRoom;
          if (_cursor.isNull(_cursorIndexOfRoom)) {
            _tmpRoom = null;
          } else {
            _tmpRoom = _cursor.getString(_cursorIndexOfRoom);
          }
          final String _tmpDropoffLocation;
          if (_cursor.isNull(_cursorIndexOfDropoffLocation)) {
            _tmpDropoffLocation = null;
          } else {
            _tmpDropoffLocation = _cursor.getString(_cursorIndexOfDropoffLocation);
          }
          final String _tmpAddressLine1;
          if (_cursor.isNull(_cursorIndexOfAddressLine1)) {
            _tmpAddressLine1 = null;
          } else {
            _tmpAddressLine1 = _cursor.getString(_cursorIndexOfAddressLine1);
          }
          final String _tmpAddressLine2;
          if (_cursor.isNull(_cursorIndexOfAddressLine2)) {
            _tmpAddressLine2 = null;
          } else {
            _tmpAddressLine2 = _cursor.getString(_cursorIndexOfAddressLine2);
          }
          final String _tmpCity;
          if (_cursor.isNull(_cursorIndexOfCity)) {
            _tmpCity = null;
          } else {
            _tmpCity = _cursor.getString(_cursorIndexOfCity);
          }
          final String _tmpPostcode;
          if (_cursor.isNull(_cursorIndexOfPostcode)) {
            _tmpPostcode = null;
          } else {
            _tmpPostcode = _cursor.getString(_cursorIndexOfPostcode);
          }
          final String _tmpCountry;
          if (_cursor.isNull(_cursorIndexOfCountry)) {
            _tmpCountry = null;
          } else {
            _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
          }
          final Integer _tmpNotificationOptions;
          if (_cursor.isNull(_cursorIndexOfNotificationOptions)) {
            _tmpNotificationOptions = null;
          } else {
            _tmpNotificationOptions = _cursor.getInt(_cursorIndexOfNotificationOptions);
          }
          final Boolean _tmpIsTransient;
          final Integer _tmp_3;
          if (_cursor.isNull(_cursorIndexOfIsTransient)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsTransient);
          }
          if (_tmp_3 == null) {
            _tmpIsTransient = null;
          } else {
            _tmpIsTransient = _tmp_3 != 0;
          }
          final Instant _tmpRecordModified;
          final Long _tmp_4;
          if (_cursor.isNull(_cursorIndexOfRecordModified)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _cursor.getLong(_cursorIndexOfRecordModified);
          }
          final Instant _tmp_5 = DateTimeConverters.INSTANCE.longToInstant(_tmp_4);
          if (_tmp_5 == null) {
            throw new IllegalStateException("Expected NON-NULL 'java.time.Instant', but it was NULL.");
          } else {
            _tmpRecordModified = _tmp_5;
          }
          final boolean _tmpSync;
          final int _tmp_6;
          _tmp_6 = _cursor.getInt(_cursorIndexOfSync);
          _tmpSync = _tmp_6 != 0;
          final boolean _tmpPosted;
          final int _tmp_7;
          _tmp_7 = _cursor.getInt(_cursorIndexOfPosted);
          _tmpPosted = _tmp_7 != 0;
          _item = new TenantEntity(_tmpId,_tmpFirstName,_tmpLastName,_tmpAlias,_tmpType,_tmpEmail,_tmpAdditionalEmails,_tmpPhone,_tmpDevelopmentID,_tmpDevelopmentIds,_tmpRoom,_tmpDropoffLocation,_tmpAddressLine1,_tmpAddressLine2,_tmpCity,_tmpPostcode,_tmpCountry,_tmpNotificationOptions,_tmpIsTransient,_tmpRecordModified,_tmpSync,_tmpPosted);
          _result.add(_item);
        }
        return _result;
      }
    };
  }

  /**
   * Lightweight paging over id, first name, last name and room, searching only full name and
   * alias; room text is returned as location but not matched against the search.
   */
  @Override
  public PagingSource<Integer, TenantLocationEntity> pageTenantsModel(final String search) {
    // The WHERE holds only two OR terms, so it needs no parentheses. Aliases id and location name
    // the result columns; the converter below reads them by position.
    final String _sql = "SELECT _id as id, firstName, lastName, room as location FROM tenantentity WHERE LOWER(firstName) || ' ' || LOWER(lastName) LIKE '%' || ? || '%' OR LOWER(alias) LIKE '%' || ? || '%' ORDER BY firstName";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindString(_argIndex, search);
    _argIndex = 2;
    _statement.bindString(_argIndex, search);
    return new LimitOffsetPagingSource<TenantLocationEntity>(_statement, __db, "tenantentity") {
      @Override
      protected List<TenantLocationEntity> convertRows(final Cursor _cursor) {
        final List<TenantLocationEntity> _result = new ArrayList<TenantLocationEntity>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final TenantLocationEntity _item;
          final String _tmpId;
          // Positions 0 to 3 follow the select list: _id, firstName, lastName, room. Reordering
          // the select list would swap these fields without any error.
          _tmpId = _cursor.getString(0);
          final String _tmpFirstName;
          _tmpFirstName = _cursor.getString(1);
          final String _tmpLastName;
          _tmpLastName = _cursor.getString(2);
          final String _tmpLocation;
          _tmpLocation = _cursor.getString(3);
          _item = new TenantLocationEntity(_tmpId,_tmpFirstName,_tmpLastName,_tmpLocation);
          _result.add(_item);
        }
        return _result;
      }
    };
  }

  /**
   * Single emitting every stored tenant id, with no ORDER BY; an empty table yields an empty list
   * rather than an error.
   */
  @Override
  public Single<List<String>> getTenantsIDs() {
    final String _sql = "SELECT _id FROM tenantentity";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<List<String>>() {
      @Override
      public List<String> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<String> _result = new ArrayList<String>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final String _item;
            _item = _cursor.getString(0);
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

  /**
   * Single emitting a reduced view of every tenant, without developmentIds, address, sync or time
   * columns; an empty table gives an empty list.
   */
  @Override
  public Single<List<TenantMinEntity>> getTenantsMin() {
    // The select list fixes the positions 0 to 12 that the mapper below reads; adding or moving a
    // column means changing both.
    final String _sql = "SELECT _id, type, firstName, lastName, alias, email, additionalEmails, phone, developmentID, room, notificationOptions, dropoffLocation, isTransient FROM tenantentity";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<List<TenantMinEntity>>() {
      @Override
      public List<TenantMinEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<TenantMinEntity> _result = new ArrayList<TenantMinEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final TenantMinEntity _item;
            final String _tmpId;
            // Values are read by position, for example 1 is type and 12 is isTransient.
            _tmpId = _cursor.getString(0);
            final TenantTypeEntity _tmpType;
            final int _tmp;
            _tmp = _cursor.getInt(1);
            _tmpType = TenantConverters.INSTANCE.toTenantType(_tmp);
            final String _tmpFirstName;
            _tmpFirstName = _cursor.getString(2);
            final String _tmpLastName;
            _tmpLastName = _cursor.getString(3);
            final String _tmpAlias;
            if (_cursor.isNull(4)) {
              _tmpAlias = null;
            } else {
              _tmpAlias = _cursor.getString(4);
            }
            final String _tmpEmail;
            _tmpEmail = _cursor.getString(5);
            final List<String> _tmpAdditionalEmails;
            final String _tmp_1;
            if (_cursor.isNull(6)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(6);
            }
            _tmpAdditionalEmails = ListConverter.INSTANCE.fromString(_tmp_1);
            final String _tmpPhone;
            if (_cursor.isNull(7)) {
              _tmpPhone = null;
            } else {
              _tmpPhone = _cursor.getString(7);
            }
            final int _tmpDevelopmentID;
            _tmpDevelopmentID = _cursor.getInt(8);
            final String _tmpRoom;
            if (_cursor.isNull(9)) {
              _tmpRoom = null;
            } else {
              _tmpRoom = _cursor.getString(9);
            }
            final Integer _tmpNotificationOptions;
            if (_cursor.isNull(10)) {
              _tmpNotificationOptions = null;
            } else {
              _tmpNotificationOptions = _cursor.getInt(10);
            }
            final String _tmpDropoffLocation;
            if (_cursor.isNull(11)) {
              _tmpDropoffLocation = null;
            } else {
              _tmpDropoffLocation = _cursor.getString(11);
            }
            final boolean _tmpIsTransient;
            final int _tmp_2;
            // isTransient becomes a plain boolean here, 0 false and any other value true, unlike
            // the nullable Boolean on TenantEntity.
            _tmp_2 = _cursor.getInt(12);
            _tmpIsTransient = _tmp_2 != 0;
            _item = new TenantMinEntity(_tmpId,_tmpType,_tmpFirstName,_tmpLastName,_tmpAlias,_tmpEmail,_tmpAdditionalEmails,_tmpPhone,_tmpDevelopmentID,_tmpRoom,_tmpNotificationOptions,_tmpDropoffLocation,_tmpIsTransient);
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

  /**
   * Single emitting the reduced view for the listed ids only; ids with no row are skipped, and the
   * output order is not tied to the order of tenantIds.
   */
  @Override
  public Single<List<TenantMinEntity>> getTenantsMin(final List<String> tenantIds) {
    // The SQL text is built now, when the method is called, so its placeholder count matches the
    // list size at that moment.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT _id, type, firstName, lastName, alias, email, additionalEmails, phone, developmentID, room, notificationOptions, dropoffLocation, isTransient FROM tenantentity where _id in (");
    final int _inputSize = tenantIds.size();
    // For three ids this appends '?,?,?', giving 'where _id in (?,?,?)'.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // One argument per id and no others; with three ids, indexes 1, 2 and 3 are bound below.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Ids are bound immediately, so changing tenantIds after this call does not affect the query.
    for (String _item : tenantIds) {
      _statement.bindString(_argIndex, _item);
      _argIndex++;
    }
    return RxRoom.createSingle(new Callable<List<TenantMinEntity>>() {
      @Override
      public List<TenantMinEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<TenantMinEntity> _result = new ArrayList<TenantMinEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final TenantMinEntity _item_1;
            final String _tmpId;
            _tmpId = _cursor.getString(0);
            final TenantTypeEntity _tmpType;
            final int _tmp;
            _tmp = _cursor.getInt(1);
            _tmpType = TenantConverters.INSTANCE.toTenantType(_tmp);
            final String _tmpFirstName;
            _tmpFirstName = _cursor.getString(2);
            final String _tmpLastName;
            _tmpLastName = _cursor.getString(3);
            final String _tmpAlias;
            if (_cursor.isNull(4)) {
              _tmpAlias = null;
            } else {
              _tmpAlias = _cursor.getString(4);
            }
            final String _tmpEmail;
            _tmpEmail = _cursor.getString(5);
            final List<String> _tmpAdditionalEmails;
            final String _tmp_1;
            if (_cursor.isNull(6)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(6);
            }
            _tmpAdditionalEmails = ListConverter.INSTANCE.fromString(_tmp_1);
            final String _tmpPhone;
            if (_cursor.isNull(7)) {
              _tmpPhone = null;
            } else {
              _tmpPhone = _cursor.getString(7);
            }
            final int _tmpDevelopmentID;
            _tmpDevelopmentID = _cursor.getInt(8);
            final String _tmpRoom;
            if (_cursor.isNull(9)) {
              _tmpRoom = null;
            } else {
              _tmpRoom = _cursor.getString(9);
            }
            final Integer _tmpNotificationOptions;
            if (_cursor.isNull(10)) {
              _tmpNotificationOptions = null;
            } else {
              _tmpNotificationOptions = _cursor.getInt(10);
            }
            final String _tmpDropoffLocation;
            if (_cursor.isNull(11)) {
              _tmpDropoffLocation = null;
            } else {
              _tmpDropoffLocation = _cursor.getString(11);
            }
            final boolean _tmpIsTransient;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(12);
            _tmpIsTransient = _tmp_2 != 0;
            _item_1 = new TenantMinEntity(_tmpId,_tmpType,_tmpFirstName,_tmpLastName,_tmpAlias,_tmpEmail,_tmpAdditionalEmails,_tmpPhone,_tmpDevelopmentID,_tmpRoom,_tmpNotificationOptions,_tmpDropoffLocation,_tmpIsTransient);
            _result.add(_item_1);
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

  /**
   * Single for one tenant's reduced view by id; fails with EmptyResultSetException when the id is
   * not stored.
   */
  @Override
  public Single<TenantMinEntity> getTenantMin(final String tenantID) {
    final String _sql = "SELECT _id, type, firstName, lastName, alias, email, additionalEmails, phone, developmentID, room, notificationOptions, dropoffLocation, isTransient FROM tenantentity WHERE _id =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, tenantID);
    return RxRoom.createSingle(new Callable<TenantMinEntity>() {
      @Override
      public TenantMinEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final TenantMinEntity _result;
          if(_cursor.moveToFirst()) {
            final String _tmpId;
            _tmpId = _cursor.getString(0);
            final TenantTypeEntity _tmpType;
            final int _tmp;
            _tmp = _cursor.getInt(1);
            _tmpType = TenantConverters.INSTANCE.toTenantType(_tmp);
            final String _tmpFirstName;
            _tmpFirstName = _cursor.getString(2);
            final String _tmpLastName;
            _tmpLastName = _cursor.getString(3);
            final String _tmpAlias;
            if (_cursor.isNull(4)) {
              _tmpAlias = null;
            } else {
              _tmpAlias = _cursor.getString(4);
            }
            final String _tmpEmail;
            _tmpEmail = _cursor.getString(5);
            final List<String> _tmpAdditionalEmails;
            final String _tmp_1;
            if (_cursor.isNull(6)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(6);
            }
            _tmpAdditionalEmails = ListConverter.INSTANCE.fromString(_tmp_1);
            final String _tmpPhone;
            if (_cursor.isNull(7)) {
              _tmpPhone = null;
            } else {
              _tmpPhone = _cursor.getString(7);
            }
            final int _tmpDevelopmentID;
            _tmpDevelopmentID = _cursor.getInt(8);
            final String _tmpRoom;
            if (_cursor.isNull(9)) {
              _tmpRoom = null;
            } else {
              _tmpRoom = _cursor.getString(9);
            }
            final Integer _tmpNotificationOptions;
            if (_cursor.isNull(10)) {
              _tmpNotificationOptions = null;
            } else {
              _tmpNotificationOptions = _cursor.getInt(10);
            }
            final String _tmpDropoffLocation;
            if (_cursor.isNull(11)) {
              _tmpDropoffLocation = null;
            } else {
              _tmpDropoffLocation = _cursor.getString(11);
            }
            final boolean _tmpIsTransient;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(12);
            _tmpIsTransient = _tmp_2 != 0;
            _result = new TenantMinEntity(_tmpId,_tmpType,_tmpFirstName,_tmpLastName,_tmpAlias,_tmpEmail,_tmpAdditionalEmails,_tmpPhone,_tmpDevelopmentID,_tmpRoom,_tmpNotificationOptions,_tmpDropoffLocation,_tmpIsTransient);
          } else {
            _result = null;
          }
          // An unknown id ends the Single with EmptyResultSetException, whose message includes the
          // SQL.
          if (_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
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

  /**
   * Paged search like pageTenants, limited to tenants that appear as tenantId on a parcel whose
   * pickedUp is NULL.
   */
  @Override
  public PagingSource<Integer, TenantEntity> pageTenantOpenParcels(final String search) {
    // The IN subquery lists tenant ids with at least one parcel lacking a pickedUp value; a tenant
    // with several such parcels still appears once, because IN only tests membership.
    final String _sql = "SELECT * FROM tenantentity WHERE (LOWER(firstName) || ' ' || LOWER(lastName) LIKE '%' || ? || '%' OR  LOWER(room) LIKE '%' || ? || '%' OR LOWER(alias) LIKE '%' || ? || '%') AND _id in (SELECT tenantId FROM parcelentity where pickedUp is null) ORDER BY firstName";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindString(_argIndex, search);
    _argIndex = 2;
    _statement.bindString(_argIndex, search);
    _argIndex = 3;
    _statement.bindString(_argIndex, search);
    // Both tables are watched, so setting pickedUp on a parcel also reloads the pages and can drop
    // that tenant from the list.
    return new LimitOffsetPagingSource<TenantEntity>(_statement, __db, "tenantentity", "parcelentity") {
      @Override
      protected List<TenantEntity> convertRows(final Cursor _cursor) {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
        final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
        final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
        final int _cursorIndexOfAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "alias");
        final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
        final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
        final int _cursorIndexOfAdditionalEmails = CursorUtil.getColumnIndexOrThrow(_cursor, "additionalEmails");
        final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
        final int _cursorIndexOfDevelopmentID = CursorUtil.getColumnIndexOrThrow(_cursor, "developmentID");
        final int _cursorIndexOfDevelopmentIds = CursorUtil.getColumnIndexOrThrow(_cursor, "developmentIds");
        final int _cursorIndexOfRoom = CursorUtil.getColumnIndexOrThrow(_cursor, "room");
        final int _cursorIndexOfDropoffLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "dropoffLocation");
        final int _cursorIndexOfAddressLine1 = CursorUtil.getColumnIndexOrThrow(_cursor, "addressLine1");
        final int _cursorIndexOfAddressLine2 = CursorUtil.getColumnIndexOrThrow(_cursor, "addressLine2");
        final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
        final int _cursorIndexOfPostcode = CursorUtil.getColumnIndexOrThrow(_cursor, "postcode");
        final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
        final int _cursorIndexOfNotificationOptions = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationOptions");
        final int _cursorIndexOfIsTransient = CursorUtil.getColumnIndexOrThrow(_cursor, "isTransient");
        final int _cursorIndexOfRecordModified = CursorUtil.getColumnIndexOrThrow(_cursor, "recordModified");
        final int _cursorIndexOfSync = CursorUtil.getColumnIndexOrThrow(_cursor, "sync");
        final int _cursorIndexOfPosted = CursorUtil.getColumnIndexOrThrow(_cursor, "posted");
        final List<TenantEntity> _result = new ArrayList<TenantEntity>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final TenantEntity _item;
          final String _tmpId;
          _tmpId = _cursor.getString(_cursorIndexOfId);
          final String _tmpFirstName;
          _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
          final String _tmpLastName;
          _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
          final String _tmpAlias;
          if (_cursor.isNull(_cursorIndexOfAlias)) {
            _tmpAlias = null;
          } else {
            _tmpAlias = _cursor.getString(_cursorIndexOfAlias);
          }
          final TenantTypeEntity _tmpType;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfType);
          _tmpType = TenantConverters.INSTANCE.toTenantType(_tmp);
          final String _tmpEmail;
          _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
          final List<String> _tmpAdditionalEmails;
          final String _tmp_1;
          if (_cursor.isNull(_cursorIndexOfAdditionalEmails)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getString(_cursorIndexOfAdditionalEmails);
          }
          _tmpAdditionalEmails = ListConverter.INSTANCE.fromString(_tmp_1);
          final String _tmpPhone;
          if (_cursor.isNull(_cursorIndexOfPhone)) {
            _tmpPhone = null;
          } else {
            _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
          }
          final int _tmpDevelopmentID;
          _tmpDevelopmentID = _cursor.getInt(_cursorIndexOfDevelopmentID);
          final List<Integer> _tmpDevelopmentIds;
          final String _tmp_2;
          if (_cursor.isNull(_cursorIndexOfDevelopmentIds)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getString(_cursorIndexOfDevelopmentIds);
          }
          _tmpDevelopmentIds = ListConverter.INSTANCE.fromInt(_tmp_2);
          final String _tmpRoom;
          if (_cursor.isNull(_cursorIndexOfRoom)) {
            _tmpRoom = null;
          } else {
            _tmpRoom = _cursor.getString(_cursorIndexOfRoom);
          }
          final String _tmpDropoffLocation;
          if (_cursor.isNull(_cursorIndexOfDropoffLocation)) {
            _tmpDropoffLocation = null;
          } else {
            _tmpDropoffLocation = _cursor.getString(_cursorIndexOfDropoffLocation);
          }
          final String _tmpAddressLine1;
          if (_cursor.isNull(_cursorIndexOfAddressLine1)) {
            _tmpAddressLine1 = null;
          } else {
            _tmpAddressLine1 = _cursor.getString(_cursorIndexOfAddressLine1);
          }
          final String _tmpAddressLine2;
          if (_cursor.isNull(_cursorIndexOfAddressLine2)) {
            _tmpAddressLine2 = null;
          } else {
            _tmpAddressLine2 = _cursor.getString(_cursorIndexOfAddressLine2);
          }
          final String _tmpCity;
          if (_cursor.isNull(_cursorIndexOfCity)) {
            _tmpCity = null;
          } else {
            _tmpCity = _cursor.getString(_cursorIndexOfCity);
          }
          final String _tmpPostcode;
          if (_cursor.isNull(_cursorIndexOfPostcode)) {
            _tmpPostcode = null;
          } else {
            _tmpPostcode = _cursor.getString(_cursorIndexOfPostcode);
          }
          final String _tmpCountry;
          if (_cursor.isNull(_cursorIndexOfCountry)) {
            _tmpCountry = null;
          } else {
            _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
          }
          final Integer _tmpNotificationOptions;
          if (_cursor.isNull(_cursorIndexOfNotificationOptions)) {
            _tmpNotificationOptions = null;
          } else {
            _tmpNotificationOptions = _cursor.getInt(_cursorIndexOfNotificationOptions);
          }
          final Boolean _tmpIsTransient;
          final Integer _tmp_3;
          if (_cursor.isNull(_cursorIndexOfIsTransient)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsTransient);
          }
          if (_tmp_3 == null) {
            _tmpIsTransient = null;
          } else {
            _tmpIsTransient = _tmp_3 != 0;
          }
          final Instant _tmpRecordModified;
          final Long _tmp_4;
          if (_cursor.isNull(_cursorIndexOfRecordModified)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _cursor.getLong(_cursorIndexOfRecordModified);
          }
          final Instant _tmp_5 = DateTimeConverters.INSTANCE.longToInstant(_tmp_4);
          if (_tmp_5 == null) {
            throw new IllegalStateException("Expected NON-NULL 'java.time.Instant', but it was NULL.");
          } else {
            _tmpRecordModified = _tmp_5;
          }
          final boolean _tmpSync;
          final int _tmp_6;
          _tmp_6 = _cursor.getInt(_cursorIndexOfSync);
          _tmpSync = _tmp_6 != 0;
          final boolean _tmpPosted;
          final int _tmp_7;
          _tmp_7 = _cursor.getInt(_cursorIndexOfPosted);
          _tmpPosted = _tmp_7 != 0;
          _item = new TenantEntity(_tmpId,_tmpFirstName,_tmpLastName,_tmpAlias,_tmpType,_tmpEmail,_tmpAdditionalEmails,_tmpPhone,_tmpDevelopmentID,_tmpDevelopmentIds,_tmpRoom,_tmpDropoffLocation,_tmpAddressLine1,_tmpAddressLine2,_tmpCity,_tmpPostcode,_tmpCountry,_tmpNotificationOptions,_tmpIsTransient,_tmpRecordModified,_tmpSync,_tmpPosted);
          _result.add(_item);
        }
        return _result;
      }
    };
  }

  /**
   * Flow emitting up to ten search hits among tenants with an unpicked parcel; a new list is
   * emitted whenever tenantentity or parcelentity changes.
   */
  @Override
  public Flow<List<TenantSearchEntity>> getTenantOpenParcels(final String search) {
    // ORDER BY firstName is applied before LIMIT 10, so the first ten matching names in that order
    // are returned.
    final String _sql = "SELECT DISTINCT _id as id, firstName, lastName, alias, email, room, isTransient FROM tenantentity WHERE (LOWER(firstName) || ' ' || LOWER(lastName) LIKE '%' || ? || '%' OR  LOWER(room) LIKE '%' || ? || '%' OR LOWER(alias) LIKE '%' || ? || '%' ) AND _id in (SELECT tenantId FROM parcelentity where pickedUp is null) ORDER BY firstName LIMIT 10";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindString(_argIndex, search);
    _argIndex = 2;
    _statement.bindString(_argIndex, search);
    _argIndex = 3;
    _statement.bindString(_argIndex, search);
    // These table names decide which writes trigger a re-query; a table the SQL reads but that is
    // not listed here would not refresh the Flow.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"tenantentity","parcelentity"}, new Callable<List<TenantSearchEntity>>() {
      @Override
      public List<TenantSearchEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<TenantSearchEntity> _result = new ArrayList<TenantSearchEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final TenantSearchEntity _item;
            final String _tmpId;
            // Positions follow the select list: id 0, first name 1, last name 2, alias 3, room 5,
            // isTransient 6.
            _tmpId = _cursor.getString(0);
            final String _tmpFirstName;
            _tmpFirstName = _cursor.getString(1);
            final String _tmpLastName;
            // lastName is read as nullable here, matching rows where updateNew stored NULL.
            if (_cursor.isNull(2)) {
              _tmpLastName = null;
            } else {
              _tmpLastName = _cursor.getString(2);
            }
            final String _tmpAlias;
            if (_cursor.isNull(3)) {
              _tmpAlias = null;
            } else {
              _tmpAlias = _cursor.getString(3);
            }
            final String _tmpRoom;
            if (_cursor.isNull(5)) {
              _tmpRoom = null;
            } else {
              _tmpRoom = _cursor.getString(5);
            }
            final Boolean _tmpIsTransient;
            final Integer _tmp;
            if (_cursor.isNull(6)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(6);
            }
            if (_tmp == null) {
              _tmpIsTransient = null;
            } else {
              _tmpIsTransient = _tmp != 0;
            }
            _item = new TenantSearchEntity(_tmpId,_tmpFirstName,_tmpLastName,_tmpAlias,_tmpRoom,_tmpIsTransient);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Runs on garbage collection of the callable, so the bound query stays available for every
      // re-run the Flow makes.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Flow of up to ten tenants whose full name, room or alias contains the search, transient
   * tenants included; re-emits when tenantentity changes.
   */
  @Override
  public Flow<List<TenantSearchEntity>> searchTenants(final String search) {
    // Same filter as getTenantOpenParcels without the parcel condition; ORDER BY firstName runs
    // before LIMIT 10.
    final String _sql = "SELECT DISTINCT _id as id, firstName, lastName, alias, email, room, isTransient FROM tenantentity WHERE (LOWER(firstName) || ' ' || LOWER(lastName) LIKE '%' || ? || '%' OR  LOWER(room) LIKE '%' || ? || '%' OR LOWER(alias) LIKE '%' || ? || '%') ORDER BY firstName LIMIT 10";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindString(_argIndex, search);
    _argIndex = 2;
    _statement.bindString(_argIndex, search);
    _argIndex = 3;
    _statement.bindString(_argIndex, search);
    // Only tenantentity is watched, the single table this query reads.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"tenantentity"}, new Callable<List<TenantSearchEntity>>() {
      @Override
      public List<TenantSearchEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<TenantSearchEntity> _result = new ArrayList<TenantSearchEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final TenantSearchEntity _item;
            final String _tmpId;
            _tmpId = _cursor.getString(0);
            final String _tmpFirstName;
            _tmpFirstName = _cursor.getString(1);
            final String _tmpLastName;
            if (_cursor.isNull(2)) {
              _tmpLastName = null;
            } else {
              _tmpLastName = _cursor.getString(2);
            }
            final String _tmpAlias;
            if (_cursor.isNull(3)) {
              _tmpAlias = null;
            } else {
              _tmpAlias = _cursor.getString(3);
            }
            final String _tmpRoom;
            if (_cursor.isNull(5)) {
              _tmpRoom = null;
            } else {
              _tmpRoom = _cursor.getString(5);
            }
            final Boolean _tmpIsTransient;
            final Integer _tmp;
            if (_cursor.isNull(6)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(6);
            }
            if (_tmp == null) {
              _tmpIsTransient = null;
            } else {
              _tmpIsTransient = _tmp != 0;
            }
            _item = new TenantSearchEntity(_tmpId,_tmpFirstName,_tmpLastName,_tmpAlias,_tmpRoom,_tmpIsTransient);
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

  /**
   * Single for the tenant that owns the given parcel, fetched through a join on
   * parcelentity.tenantId.
   */
  @Override
  public Single<TenantMinEntity> getTenantFromOpenParcel(final String parcelId) {
    // dropoffLocation is qualified with tenantentity so the tenant's value is the one read. The
    // row is chosen by the parcel id alone.
    final String _sql = "SELECT _id, type, firstName, lastName, alias, email, additionalEmails, phone, developmentID, room, notificationOptions, tenantentity.dropoffLocation, isTransient FROM tenantentity join parcelentity P on P.tenantId == _id WHERE P.id =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, parcelId);
    return RxRoom.createSingle(new Callable<TenantMinEntity>() {
      @Override
      public TenantMinEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final TenantMinEntity _result;
          // If the join yields several rows only the first is mapped.
          if(_cursor.moveToFirst()) {
            final String _tmpId;
            _tmpId = _cursor.getString(0);
            final TenantTypeEntity _tmpType;
            final int _tmp;
            _tmp = _cursor.getInt(1);
            _tmpType = TenantConverters.INSTANCE.toTenantType(_tmp);
            final String _tmpFirstName;
            _tmpFirstName = _cursor.getString(2);
            final String _tmpLastName;
            _tmpLastName = _cursor.getString(3);
            final String _tmpAlias;
            if (_cursor.isNull(4)) {
              _tmpAlias = null;
            } else {
              _tmpAlias = _cursor.getString(4);
            }
            final String _tmpEmail;
            _tmpEmail = _cursor.getString(5);
            final List<String> _tmpAdditionalEmails;
            final String _tmp_1;
            if (_cursor.isNull(6)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(6);
            }
            _tmpAdditionalEmails = ListConverter.INSTANCE.fromString(_tmp_1);
            final String _tmpPhone;
            if (_cursor.isNull(7)) {
              _tmpPhone = null;
            } else {
              _tmpPhone = _cursor.getString(7);
            }
            final int _tmpDevelopmentID;
            _tmpDevelopmentID = _cursor.getInt(8);
            final String _tmpRoom;
            if (_cursor.isNull(9)) {
              _tmpRoom = null;
            } else {
              _tmpRoom = _cursor.getString(9);
            }
            final Integer _tmpNotificationOptions;
            if (_cursor.isNull(10)) {
              _tmpNotificationOptions = null;
            } else {
              _tmpNotificationOptions = _cursor.getInt(10);
            }
            final String _tmpDropoffLocation;
            if (_cursor.isNull(11)) {
              _tmpDropoffLocation = null;
            } else {
              _tmpDropoffLocation = _cursor.getString(11);
            }
            final boolean _tmpIsTransient;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(12);
            _tmpIsTransient = _tmp_2 != 0;
            _result = new TenantMinEntity(_tmpId,_tmpType,_tmpFirstName,_tmpLastName,_tmpAlias,_tmpEmail,_tmpAdditionalEmails,_tmpPhone,_tmpDevelopmentID,_tmpRoom,_tmpNotificationOptions,_tmpDropoffLocation,_tmpIsTransient);
          } else {
            _result = null;
          }
          // An unknown parcel id, or a parcel whose tenantId matches no tenant row, ends in
          // EmptyResultSetException, since the inner join drops such rows.
          if (_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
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

  /**
   * Single listing every tenant with sync 0, oldest recordModified first, so callers receive
   * pending rows in the order of their last change.
   */
  @Override
  public Single<List<TenantEntity>> getUnsyncedTenants() {
    final String _sql = "SELECT * FROM tenantentity WHERE sync = 0 ORDER BY recordModified ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<List<TenantEntity>>() {
      @Override
      public List<TenantEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
          final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
          final int _cursorIndexOfAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "alias");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfAdditionalEmails = CursorUtil.getColumnIndexOrThrow(_cursor, "additionalEmails");
          final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
          final int _cursorIndexOfDevelopmentID = CursorUtil.getColumnIndexOrThrow(_cursor, "developmentID");
          final int _cursorIndexOfDevelopmentIds = CursorUtil.getColumnIndexOrThrow(_cursor, "developmentIds");
          final int _cursorIndexOfRoom = CursorUtil.getColumnIndexOrThrow(_cursor, "room");
          final int _cursorIndexOfDropoffLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "dropoffLocation");
          final int _cursorIndexOfAddressLine1 = CursorUtil.getColumnIndexOrThrow(_cursor, "addressLine1");
          final int _cursorIndexOfAddressLine2 = CursorUtil.getColumnIndexOrThrow(_cursor, "addressLine2");
          final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
          final int _cursorIndexOfPostcode = CursorUtil.getColumnIndexOrThrow(_cursor, "postcode");
          final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
          final int _cursorIndexOfNotificationOptions = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationOptions");
          final int _cursorIndexOfIsTransient = CursorUtil.getColumnIndexOrThrow(_cursor, "isTransient");
          final int _cursorIndexOfRecordModified = CursorUtil.getColumnIndexOrThrow(_cursor, "recordModified");
          final int _cursorIndexOfSync = CursorUtil.getColumnIndexOrThrow(_cursor, "sync");
          final int _cursorIndexOfPosted = CursorUtil.getColumnIndexOrThrow(_cursor, "posted");
          // Rows are mapped exactly as in getTenant; a row whose recordModified converts to null
          // aborts the whole list with IllegalStateException.
          final List<TenantEntity> _result = new ArrayList<TenantEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final TenantEntity _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpFirstName;
            _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
            final String _tmpLastName;
            _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
            final String _tmpAlias;
            if (_cursor.isNull(_cursorIndexOfAlias)) {
              _tmpAlias = null;
            } else {
              _tmpAlias = _cursor.getString(_cursorIndexOfAlias);
            }
            final TenantTypeEntity _tmpType;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfType);
            _tmpType = TenantConverters.INSTANCE.toTenantType(_tmp);
            final String _tmpEmail;
            _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            final List<String> _tmpAdditionalEmails;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfAdditionalEmails)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfAdditionalEmails);
            }
            _tmpAdditionalEmails = ListConverter.INSTANCE.fromString(_tmp_1);
            final String _tmpPhone;
            if (_cursor.isNull(_cursorIndexOfPhone)) {
              _tmpPhone = null;
            } else {
              _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
            }
            final int _tmpDevelopmentID;
            _tmpDevelopmentID = _cursor.getInt(_cursorIndexOfDevelopmentID);
            final List<Integer> _tmpDevelopmentIds;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfDevelopmentIds)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfDevelopmentIds);
            }
            _tmpDevelopmentIds = ListConverter.INSTANCE.fromInt(_tmp_2);
            final String _tmpRoom;
            if (_cursor.isNull(_cursorIndexOfRoom)) {
              _tmpRoom = null;
            } else {
              _tmpRoom = _cursor.getString(_cursorIndexOfRoom);
            }
            final String _tmpDropoffLocation;
            if (_cursor.isNull(_cursorIndexOfDropoffLocation)) {
              _tmpDropoffLocation = null;
            } else {
              _tmpDropoffLocation = _cursor.getString(_cursorIndexOfDropoffLocation);
            }
            final String _tmpAddressLine1;
            if (_cursor.isNull(_cursorIndexOfAddressLine1)) {
              _tmpAddressLine1 = null;
            } else {
              _tmpAddressLine1 = _cursor.getString(_cursorIndexOfAddressLine1);
            }
            final String _tmpAddressLine2;
            if (_cursor.isNull(_cursorIndexOfAddressLine2)) {
              _tmpAddressLine2 = null;
            } else {
              _tmpAddressLine2 = _cursor.getString(_cursorIndexOfAddressLine2);
            }
            final String _tmpCity;
            if (_cursor.isNull(_cursorIndexOfCity)) {
              _tmpCity = null;
            } else {
              _tmpCity = _cursor.getString(_cursorIndexOfCity);
            }
            final String _tmpPostcode;
            if (_cursor.isNull(_cursorIndexOfPostcode)) {
              _tmpPostcode = null;
            } else {
              _tmpPostcode = _cursor.getString(_cursorIndexOfPostcode);
            }
            final String _tmpCountry;
            if (_cursor.isNull(_cursorIndexOfCountry)) {
              _tmpCountry = null;
            } else {
              _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
            }
            final Integer _tmpNotificationOptions;
            if (_cursor.isNull(_cursorIndexOfNotificationOptions)) {
              _tmpNotificationOptions = null;
            } else {
              _tmpNotificationOptions = _cursor.getInt(_cursorIndexOfNotificationOptions);
            }
            final Boolean _tmpIsTransient;
            final Integer _tmp_3;
            if (_cursor.isNull(_cursorIndexOfIsTransient)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getInt(_cursorIndexOfIsTransient);
            }
            if (_tmp_3 == null) {
              _tmpIsTransient = null;
            } else {
              _tmpIsTransient = _tmp_3 != 0;
            }
            final Instant _tmpRecordModified;
            final Long _tmp_4;
            if (_cursor.isNull(_cursorIndexOfRecordModified)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getLong(_cursorIndexOfRecordModified);
            }
            final Instant _tmp_5 = DateTimeConverters.INSTANCE.longToInstant(_tmp_4);
            if (_tmp_5 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.time.Instant', but it was NULL.");
            } else {
              _tmpRecordModified = _tmp_5;
            }
            final boolean _tmpSync;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfSync);
            _tmpSync = _tmp_6 != 0;
            final boolean _tmpPosted;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfPosted);
            _tmpPosted = _tmp_7 != 0;
            _item = new TenantEntity(_tmpId,_tmpFirstName,_tmpLastName,_tmpAlias,_tmpType,_tmpEmail,_tmpAdditionalEmails,_tmpPhone,_tmpDevelopmentID,_tmpDevelopmentIds,_tmpRoom,_tmpDropoffLocation,_tmpAddressLine1,_tmpAddressLine2,_tmpCity,_tmpPostcode,_tmpCountry,_tmpNotificationOptions,_tmpIsTransient,_tmpRecordModified,_tmpSync,_tmpPosted);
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

  /**
   * Single listing the id and recordModified of every row with sync 1; an empty result is an empty
   * list.
   */
  @Override
  public Single<List<SyncedEntity>> getSyncedTenants() {
    // Only two columns are selected, read by position 0 and 1.
    final String _sql = "SELECT _id as id, recordModified FROM tenantentity WHERE sync = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<List<SyncedEntity>>() {
      @Override
      public List<SyncedEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<SyncedEntity> _result = new ArrayList<SyncedEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SyncedEntity _item;
            final String _tmpId;
            _tmpId = _cursor.getString(0);
            final LocalDateTime _tmpRecordModified;
            final Long _tmp;
            if (_cursor.isNull(1)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(1);
            }
            // This mapper converts recordModified with toDate into a LocalDateTime, unlike the
            // TenantEntity readers, which use longToInstant; a null result throws
            // IllegalStateException.
            final LocalDateTime _tmp_1 = DateTimeConverters.INSTANCE.toDate(_tmp);
            if (_tmp_1 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.time.LocalDateTime', but it was NULL.");
            } else {
              _tmpRecordModified = _tmp_1;
            }
            _item = new SyncedEntity(_tmpId,_tmpRecordModified);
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

  /**
   * Flow of the number of non-transient tenants, re-emitted after each change to tenantentity.
   */
  @Override
  public Flow<Integer> getTotalTenants() {
    // Counts rows with isTransient NULL or 0; with 5 rows of which 2 have isTransient 1, it emits
    // 3.
    final String _sql = "SELECT COUNT(*) FROM tenantentity where isTransient IS NULL or isTransient == 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[]{"tenantentity"}, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          if (_cursor.moveToFirst()) {
            final int _tmp;
            _tmp = _cursor.getInt(0);
            _result = _tmp;
          } else {
            // COUNT(*) always returns a row, so this fallback of 0 is only a guard.
            _result = 0;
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

  /**
   * Deferred delete of all rows whose _id is in tenantIds, in one transaction; the SQL is built
   * and the list read at subscription time, so changes made to the list before subscribing are
   * seen.
   */
  @Override
  public Completable deleteTenants(final List<String> tenantIds) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // The statement text depends on the list size, so it is compiled anew on each run rather
        // than kept as a shared statement.
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM tenantentity WHERE _id in (");
        final int _inputSize = tenantIds.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // compileStatement prepares this exact text; the outer finally closes it after the delete,
        // since nothing else holds it.
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        try {
          int _argIndex = 1;
          // For ids [a, b] the SQL is 'DELETE FROM tenantentity WHERE _id in (?,?)' with a bound
          // at index 1 and b at 2.
          for (String _item : tenantIds) {
            _stmt.bindString(_argIndex, _item);
            _argIndex++;
          }
          // Only the execution runs inside the transaction; a failure rolls it back and reaches
          // the subscriber as an error.
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return null;
          } finally {
            __db.endTransaction();
          }
        } finally {
          _stmt.close();
        }
      }
    });
  }

  /**
   * Returns no classes: every converter used in this class is reached through its static INSTANCE
   * field, so none has to be supplied to the database.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
