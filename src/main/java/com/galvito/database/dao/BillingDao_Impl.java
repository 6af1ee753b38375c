/*
 * Stores and reads one billing record in the BillingEntity table through Room. Writes go through
 * three statement adapters and one shared statement. The adapters are a replace-on-conflict
 * insert, an ignore-on-conflict insert and an update by id, each bound from the entity's sixteen
 * fields in column order; the shared statement deletes every row. Each write runs inside a
 * database transaction. The plain methods block the caller, while the Completable variants defer
 * the same work until subscription. Reads fetch only the row whose id is 0 and map its columns
 * back into a BillingEntity, either as a suspending call that yields null when the row is absent
 * or as a Single that fails when it is absent.
 */
package com.galvito.database.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EmptyResultSetException;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.galvito.database.converter.BillingConverters;
import com.galvito.database.converter.DateTimeConverters;
import com.galvito.database.entities.billing.BillingEntity;
import com.galvito.database.entities.billing.CurrencyEntity;
import com.galvito.database.entities.billing.PaymentStatusEntity;
import com.galvito.database.entities.billing.PlanTypeEntity;

import io.reactivex.Completable;
import io.reactivex.Single;

import j$.time.Instant;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

/**
 * Implements BillingDao on top of one RoomDatabase; every adapter and statement below is built
 * once in the constructor and reused for the lifetime of this object.
 */
@SuppressWarnings({"unchecked", "deprecation", "NullableProblems"})
public final class BillingDao_Impl implements BillingDao {
    // The database that owns every transaction, adapter and query here; all reads and writes go
    // through it.
    private final RoomDatabase __db;

    // Writes with INSERT OR REPLACE, so a row that clashes with an existing one on a uniqueness
    // constraint is deleted and the new values take its place.
    private final EntityInsertionAdapter<BillingEntity> __insertionAdapterOfBillingEntity;

    // Same binding as the replacing insert, but INSERT OR IGNORE leaves an existing clashing row
    // untouched and silently skips the new one.
    private final EntityInsertionAdapter<BillingEntity> __insertIgnoreAdapterOfBillingEntity;

    // Runs the UPDATE by id; a call whose id matches no row changes nothing and raises no error.
    private final EntityDeletionOrUpdateAdapter<BillingEntity> __updateAdapterOfBillingEntity;

    // Reusable DELETE statement, acquired and released around each wipe call so that concurrent
    // callers do not share one bound statement.
    private final SharedSQLiteStatement __preparedStmtOfWipe;

    // Builds all four statements eagerly; none touches the database until one of the DAO methods
    // executes it.
    public BillingDao_Impl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfBillingEntity = new EntityInsertionAdapter<BillingEntity>(__db) {
            @Override
            protected String createQuery() {
                // The sixteen column names here fix the placeholder order; bind() must fill
                // positions 1 to 16 in exactly this order, so adding or moving a column means
                // changing both together.
                return "INSERT OR REPLACE INTO `BillingEntity` (`id`,`contractStartDate`,`currentBillingPeriodStart`,`nextBillingPeriod`,`currency`,`currentPlan`,`paymentStatus`,`daysLeftInTrial`,`daysLeftInGracePeriod`,`limitInboundParcelsScanning`,`limitOutboundParcelsScanning`,`scannedInboundParcelsInBillingPeriod`,`scannedOutboundParcelsInBillingPeriod`,`manualOverride`,`hasBeenPaidClient`,`smsEnabled`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(final SupportSQLiteStatement stmt, final BillingEntity value) {
                // Placeholders are 1-based, so the id goes to position 1, matching the first
                // column in the list above.
                stmt.bindLong(1, value.getId());
                final DateTimeConverters $converter = DateTimeConverters.INSTANCE;
                final Long _tmp = $converter.instantToLong(value.getContractStartDate());
                // The converter may return null for the start instant, in which case SQL NULL is
                // stored rather than a number.
                if (_tmp == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindLong(2, _tmp);
                }
                // Both period strings are bound without a null check, so these getters are
                // expected to return non-null values.
                stmt.bindString(3, value.getCurrentBillingPeriodStart());
                stmt.bindString(4, value.getNextBillingPeriod());
                final BillingConverters $converter_1 = BillingConverters.INSTANCE;
                // Currency maps to a nullable Integer, so a missing currency is stored as NULL;
                // plan type and payment status below map to plain numbers and are bound directly.
                final Integer _tmp_1 = $converter_1.currencyToInt(value.getCurrency());
                if (_tmp_1 == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindLong(5, _tmp_1);
                }
                final BillingConverters $converter_2 = BillingConverters.INSTANCE;
                stmt.bindLong(6, $converter_2.planTypeToInt(value.getCurrentPlan()));
                final BillingConverters $converter_3 = BillingConverters.INSTANCE;
                stmt.bindLong(7, $converter_3.paymentStatusToInt(value.getPaymentStatus()));
                // Days left in trial is optional: null is stored as SQL NULL, while a value such
                // as 14 is stored as 14.
                if (value.getDaysLeftInTrial() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindLong(8, value.getDaysLeftInTrial());
                }
                if (value.getDaysLeftInGracePeriod() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindLong(9, value.getDaysLeftInGracePeriod());
                }
                // SQLite has no boolean type, so each flag is stored as 1 for true and 0 for
                // false; for example smsEnabled true writes 1 at position 16.
                final int _tmp_2 = value.getLimitInboundParcelsScanning() ? 1 : 0;
                stmt.bindLong(10, _tmp_2);
                final int _tmp_3 = value.getLimitOutboundParcelsScanning() ? 1 : 0;
                stmt.bindLong(11, _tmp_3);
                // Scan counters are bound as plain numbers with no null branch, unlike the two
                // optional day counts above.
                stmt.bindLong(12, value.getScannedInboundParcelsInBillingPeriod());
                stmt.bindLong(13, value.getScannedOutboundParcelsInBillingPeriod());
                final int _tmp_4 = value.getManualOverride() ? 1 : 0;
                stmt.bindLong(14, _tmp_4);
                final int _tmp_5 = value.getHasBeenPaidClient() ? 1 : 0;
                stmt.bindLong(15, _tmp_5);
                final int _tmp_6 = value.getSmsEnabled() ? 1 : 0;
                stmt.bindLong(16, _tmp_6);
            }
        };
        // Differs from the replacing adapter only in its conflict clause; the binding code must be
        // kept identical to the one above.
        this.__insertIgnoreAdapterOfBillingEntity = new EntityInsertionAdapter<BillingEntity>(__db) {
            @Override
            protected String createQuery() {
                return "INSERT OR IGNORE INTO `BillingEntity` (`id`,`contractStartDate`,`currentBillingPeriodStart`,`nextBillingPeriod`,`currency`,`currentPlan`,`paymentStatus`,`daysLeftInTrial`,`daysLeftInGracePeriod`,`limitInboundParcelsScanning`,`limitOutboundParcelsScanning`,`scannedInboundParcelsInBillingPeriod`,`scannedOutboundParcelsInBillingPeriod`,`manualOverride`,`hasBeenPaidClient`,`smsEnabled`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(final SupportSQLiteStatement stmt, final BillingEntity value) {
                // Positions 1 to 16 mirror the replacing insert exactly, so the same entity
                // produces the same row regardless of which insert path is used.
                stmt.bindLong(1, value.getId());
                final DateTimeConverters $converter = DateTimeConverters.INSTANCE;
                final Long _tmp = $converter.instantToLong(value.getContractStartDate());
                if (_tmp == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindLong(2, _tmp);
                }
                stmt.bindString(3, value.getCurrentBillingPeriodStart());
                stmt.bindString(4, value.getNextBillingPeriod());
                final BillingConverters $converter_1 = BillingConverters.INSTANCE;
                final Integer _tmp_1 = $converter_1.currencyToInt(value.getCurrency());
                if (_tmp_1 == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindLong(5, _tmp_1);
                }
                final BillingConverters $converter_2 = BillingConverters.INSTANCE;
                stmt.bindLong(6, $converter_2.planTypeToInt(value.getCurrentPlan()));
                final BillingConverters $converter_3 = BillingConverters.INSTANCE;
                stmt.bindLong(7, $converter_3.paymentStatusToInt(value.getPaymentStatus()));
                if (value.getDaysLeftInTrial() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindLong(8, value.getDaysLeftInTrial());
                }
                if (value.getDaysLeftInGracePeriod() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindLong(9, value.getDaysLeftInGracePeriod());
                }
                final int _tmp_2 = value.getLimitInboundParcelsScanning() ? 1 : 0;
                stmt.bindLong(10, _tmp_2);
                final int _tmp_3 = value.getLimitOutboundParcelsScanning() ? 1 : 0;
                stmt.bindLong(11, _tmp_3);
                stmt.bindLong(12, value.getScannedInboundParcelsInBillingPeriod());
                stmt.bindLong(13, value.getScannedOutboundParcelsInBillingPeriod());
                final int _tmp_4 = value.getManualOverride() ? 1 : 0;
                stmt.bindLong(14, _tmp_4);
                final int _tmp_5 = value.getHasBeenPaidClient() ? 1 : 0;
                stmt.bindLong(15, _tmp_5);
                final int _tmp_6 = value.getSmsEnabled() ? 1 : 0;
                stmt.bindLong(16, _tmp_6);
            }
        };
        // Updates every column of the row selected by the entity's own id.
        this.__updateAdapterOfBillingEntity = new EntityDeletionOrUpdateAdapter<BillingEntity>(__db) {
            @Override
            protected String createQuery() {
                // The statement has seventeen placeholders: sixteen for SET and a last one for the
                // WHERE id; OR ABORT makes a constraint clash fail the statement with an
                // exception.
                return "UPDATE OR ABORT `BillingEntity` SET `id` = ?,`contractStartDate` = ?,`currentBillingPeriodStart` = ?,`nextBillingPeriod` = ?,`currency` = ?,`currentPlan` = ?,`paymentStatus` = ?,`daysLeftInTrial` = ?,`daysLeftInGracePeriod` = ?,`limitInboundParcelsScanning` = ?,`limitOutboundParcelsScanning` = ?,`scannedInboundParcelsInBillingPeriod` = ?,`scannedOutboundParcelsInBillingPeriod` = ?,`manualOverride` = ?,`hasBeenPaidClient` = ?,`smsEnabled` = ? WHERE `id` = ?";
            }

            @Override
            protected void bind(final SupportSQLiteStatement stmt, final BillingEntity value) {
                // Positions 1 to 16 are bound exactly as in the inserts so the same column mapping
                // applies to updates.
                stmt.bindLong(1, value.getId());
                final DateTimeConverters $converter = DateTimeConverters.INSTANCE;
                final Long _tmp = $converter.instantToLong(value.getContractStartDate());
                if (_tmp == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindLong(2, _tmp);
                }
                stmt.bindString(3, value.getCurrentBillingPeriodStart());
                stmt.bindString(4, value.getNextBillingPeriod());
                final BillingConverters $converter_1 = BillingConverters.INSTANCE;
                final Integer _tmp_1 = $converter_1.currencyToInt(value.getCurrency());
                if (_tmp_1 == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindLong(5, _tmp_1);
                }
                final BillingConverters $converter_2 = BillingConverters.INSTANCE;
                stmt.bindLong(6, $converter_2.planTypeToInt(value.getCurrentPlan()));
                final BillingConverters $converter_3 = BillingConverters.INSTANCE;
                stmt.bindLong(7, $converter_3.paymentStatusToInt(value.getPaymentStatus()));
                if (value.getDaysLeftInTrial() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindLong(8, value.getDaysLeftInTrial());
                }
                if (value.getDaysLeftInGracePeriod() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindLong(9, value.getDaysLeftInGracePeriod());
                }
                final int _tmp_2 = value.getLimitInboundParcelsScanning() ? 1 : 0;
                stmt.bindLong(10, _tmp_2);
                final int _tmp_3 = value.getLimitOutboundParcelsScanning() ? 1 : 0;
                stmt.bindLong(11, _tmp_3);
                stmt.bindLong(12, value.getScannedInboundParcelsInBillingPeriod());
                stmt.bindLong(13, value.getScannedOutboundParcelsInBillingPeriod());
                final int _tmp_4 = value.getManualOverride() ? 1 : 0;
                stmt.bindLong(14, _tmp_4);
                final int _tmp_5 = value.getHasBeenPaidClient() ? 1 : 0;
                stmt.bindLong(15, _tmp_5);
                final int _tmp_6 = value.getSmsEnabled() ? 1 : 0;
                stmt.bindLong(16, _tmp_6);
                // The id is bound a second time for the WHERE clause; because SET id uses the same
                // value, an update can never move a row to another id. For example, id 0 gives SET
                // id = 0 ... WHERE id = 0.
                stmt.bindLong(17, value.getId());
            }
        };
        // Deletes every row of the table, not only the row with id 0 that the reads look at.
        this.__preparedStmtOfWipe = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM billingentity";
                return _query;
            }
        };
    }

    // Blocks the calling thread; the insert commits only if no exception occurs before
    // setTransactionSuccessful.
    @Override
    public void insert(final BillingEntity account) {
        // Room checks here that this blocking call is not being made from inside a suspending
        // transaction.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Uses the replacing adapter, so inserting an entity whose id already exists
            // overwrites that row instead of failing.
            __insertionAdapterOfBillingEntity.insert(account);
            __db.setTransactionSuccessful();
        } finally {
            // endTransaction commits if the transaction was marked successful and rolls back
            // otherwise, so an exception from the insert leaves the table unchanged.
            __db.endTransaction();
        }
    }

    // Nothing runs until the Completable is subscribed, and each subscription repeats the insert;
    // the subscriber picks the thread.
    @Override
    public Completable insertX(final BillingEntity account) {
        return Completable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                // Unlike the blocking insert there is no suspending-transaction check here; only
                // the transaction wrapping is repeated.
                __db.beginTransaction();
                try {
                    __insertionAdapterOfBillingEntity.insert(account);
                    __db.setTransactionSuccessful();
                } finally {
                    __db.endTransaction();
                }
                // Completable.fromCallable ignores the value returned, so null simply signals
                // completion; a thrown exception is delivered as onError instead.
                return null;
            }
        });
    }

    // Deferred insert that keeps any existing clashing row, so it completes normally even when a
    // row with that id is already present.
    @Override
    public Completable insertIgnoreX(final BillingEntity account) {
        return Completable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                __db.beginTransaction();
                try {
                    // With OR IGNORE a duplicate row is skipped rather than raising an error, so
                    // the transaction still commits.
                    __insertIgnoreAdapterOfBillingEntity.insert(account);
                    __db.setTransactionSuccessful();
                } finally {
                    __db.endTransaction();
                }
                return null;
            }
        });
    }

    // Blocking update inside a transaction; the number of rows changed is not returned to the
    // caller.
    @Override
    public void update(final BillingEntity account) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // handle binds all seventeen positions and executes the UPDATE; an OR ABORT failure
            // throws here and the finally block rolls back.
            __updateAdapterOfBillingEntity.handle(account);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    // Deferred form of update, run once per subscription; errors arrive through the Completable's
    // onError.
    @Override
    public Completable updateX(final BillingEntity account) {
        return Completable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                __db.beginTransaction();
                try {
                    // Same update path as the blocking method, including the rollback when handle
                    // throws before the transaction is marked successful.
                    __updateAdapterOfBillingEntity.handle(account);
                    __db.setTransactionSuccessful();
                } finally {
                    __db.endTransaction();
                }
                return null;
            }
        });
    }

    // Removes all billing rows in one transaction, blocking the caller.
    @Override
    public void wipe() {
        __db.assertNotSuspendingTransaction();
        // The shared statement is acquired before the transaction starts, so the outer finally
        // must return it even when beginning or ending the transaction fails.
        final SupportSQLiteStatement _stmt = __preparedStmtOfWipe.acquire();
        try {
            __db.beginTransaction();
            try {
                // executeUpdateDelete returns the number of deleted rows; that count is discarded,
                // and an empty table simply deletes nothing.
                _stmt.executeUpdateDelete();
                __db.setTransactionSuccessful();
            } finally {
                __db.endTransaction();
            }
        } finally {
            // Releasing in the outer finally keeps the shared statement reusable by the next wipe
            // call whatever happened inside.
            __preparedStmtOfWipe.release(_stmt);
        }
    }

    // Suspending read returned as Object in continuation style; it yields the row with id 0, or
    // null when no such row exists, and throws if that row's start date maps to no instant.
    @Override
    public Object getBilling(final Continuation<? super BillingEntity> continuation) {
        // The filter is fixed at id 0, so a record stored under any other id is never returned by
        // either read method.
        final String _sql = "SELECT * from billingEntity WHERE id == 0";
        // The query has no arguments, hence zero bind slots.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // Runs the read through Room's coroutine support outside a transaction; the result is
        // delivered to the continuation passed in.
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<BillingEntity>() {
            @Override
            public BillingEntity call() throws Exception {
                // The last argument is null, so the cancellation signal created above is not
                // handed to the cursor query itself.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Columns are looked up by name, so the order SELECT * returns them in does
                    // not matter, but a missing column throws.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfContractStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "contractStartDate");
                    final int _cursorIndexOfCurrentBillingPeriodStart = CursorUtil.getColumnIndexOrThrow(_cursor, "currentBillingPeriodStart");
                    final int _cursorIndexOfNextBillingPeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "nextBillingPeriod");
                    final int _cursorIndexOfCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "currency");
                    final int _cursorIndexOfCurrentPlan = CursorUtil.getColumnIndexOrThrow(_cursor, "currentPlan");
                    final int _cursorIndexOfPaymentStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentStatus");
                    final int _cursorIndexOfDaysLeftInTrial = CursorUtil.getColumnIndexOrThrow(_cursor, "daysLeftInTrial");
                    final int _cursorIndexOfDaysLeftInGracePeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "daysLeftInGracePeriod");
                    final int _cursorIndexOfLimitInboundParcelsScanning = CursorUtil.getColumnIndexOrThrow(_cursor, "limitInboundParcelsScanning");
                    final int _cursorIndexOfLimitOutboundParcelsScanning = CursorUtil.getColumnIndexOrThrow(_cursor, "limitOutboundParcelsScanning");
                    final int _cursorIndexOfScannedInboundParcelsInBillingPeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "scannedInboundParcelsInBillingPeriod");
                    final int _cursorIndexOfScannedOutboundParcelsInBillingPeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "scannedOutboundParcelsInBillingPeriod");
                    final int _cursorIndexOfManualOverride = CursorUtil.getColumnIndexOrThrow(_cursor, "manualOverride");
                    final int _cursorIndexOfHasBeenPaidClient = CursorUtil.getColumnIndexOrThrow(_cursor, "hasBeenPaidClient");
                    final int _cursorIndexOfSmsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "smsEnabled");
                    final BillingEntity _result;
                    // Only the first row is read; with the fixed id filter at most the single
                    // matching row is expected.
                    if (_cursor.moveToFirst()) {
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        final Instant _tmpContractStartDate;
                        final Long _tmp;
                        // A NULL start date becomes a null Long before conversion, which the check
                        // below then rejects.
                        if (_cursor.isNull(_cursorIndexOfContractStartDate)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getLong(_cursorIndexOfContractStartDate);
                        }
                        final DateTimeConverters $converter = DateTimeConverters.INSTANCE;
                        final Instant _tmp_1 = $converter.longToInstant(_tmp);
                        // The entity requires a start instant, so a NULL or unconvertible stored
                        // value makes the whole read fail instead of producing a partial entity.
                        if (_tmp_1 == null) {
                            throw new IllegalStateException("Expected NON-NULL 'java.time.Instant', but it was NULL.");
                        } else {
                            _tmpContractStartDate = _tmp_1;
                        }
                        final String _tmpCurrentBillingPeriodStart;
                        _tmpCurrentBillingPeriodStart = _cursor.getString(_cursorIndexOfCurrentBillingPeriodStart);
                        final String _tmpNextBillingPeriod;
                        _tmpNextBillingPeriod = _cursor.getString(_cursorIndexOfNextBillingPeriod);
                        final CurrencyEntity _tmpCurrency;
                        final Integer _tmp_2;
                        // Currency is the one converted column that stays optional on read: NULL
                        // passes to the converter as a null Integer.
                        if (_cursor.isNull(_cursorIndexOfCurrency)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getInt(_cursorIndexOfCurrency);
                        }
                        final BillingConverters $converter_1 = BillingConverters.INSTANCE;
                        _tmpCurrency = $converter_1.intToCurrency(_tmp_2);
                        final PlanTypeEntity _tmpCurrentPlan;
                        final int _tmp_3;
                        // Plan type and payment status are read as plain ints with no NULL check,
                        // mirroring how they are written without one.
                        _tmp_3 = _cursor.getInt(_cursorIndexOfCurrentPlan);
                        final BillingConverters $converter_2 = BillingConverters.INSTANCE;
                        _tmpCurrentPlan = $converter_2.intToPlanType(_tmp_3);
                        final PaymentStatusEntity _tmpPaymentStatus;
                        final int _tmp_4;
                        _tmp_4 = _cursor.getInt(_cursorIndexOfPaymentStatus);
                        final BillingConverters $converter_3 = BillingConverters.INSTANCE;
                        _tmpPaymentStatus = $converter_3.intToPaymentStatus(_tmp_4);
                        final Integer _tmpDaysLeftInTrial;
                        // The two day counts keep NULL as null rather than turning it into 0, so
                        // an unset trial is distinct from zero days left.
                        if (_cursor.isNull(_cursorIndexOfDaysLeftInTrial)) {
                            _tmpDaysLeftInTrial = null;
                        } else {
                            _tmpDaysLeftInTrial = _cursor.getInt(_cursorIndexOfDaysLeftInTrial);
                        }
                        final Integer _tmpDaysLeftInGracePeriod;
                        if (_cursor.isNull(_cursorIndexOfDaysLeftInGracePeriod)) {
                            _tmpDaysLeftInGracePeriod = null;
                        } else {
                            _tmpDaysLeftInGracePeriod = _cursor.getInt(_cursorIndexOfDaysLeftInGracePeriod);
                        }
                        final boolean _tmpLimitInboundParcelsScanning;
                        final int _tmp_5;
                        _tmp_5 = _cursor.getInt(_cursorIndexOfLimitInboundParcelsScanning);
                        // Any nonzero stored value reads as true; for example a stored 2 gives
                        // true and only 0 gives false.
                        _tmpLimitInboundParcelsScanning = _tmp_5 != 0;
                        final boolean _tmpLimitOutboundParcelsScanning;
                        final int _tmp_6;
                        _tmp_6 = _cursor.getInt(_cursorIndexOfLimitOutboundParcelsScanning);
                        _tmpLimitOutboundParcelsScanning = _tmp_6 != 0;
                        final int _tmpScannedInboundParcelsInBillingPeriod;
                        _tmpScannedInboundParcelsInBillingPeriod = _cursor.getInt(_cursorIndexOfScannedInboundParcelsInBillingPeriod);
                        final int _tmpScannedOutboundParcelsInBillingPeriod;
                        _tmpScannedOutboundParcelsInBillingPeriod = _cursor.getInt(_cursorIndexOfScannedOutboundParcelsInBillingPeriod);
                        final boolean _tmpManualOverride;
                        final int _tmp_7;
                        _tmp_7 = _cursor.getInt(_cursorIndexOfManualOverride);
                        _tmpManualOverride = _tmp_7 != 0;
                        final boolean _tmpHasBeenPaidClient;
                        final int _tmp_8;
                        _tmp_8 = _cursor.getInt(_cursorIndexOfHasBeenPaidClient);
                        _tmpHasBeenPaidClient = _tmp_8 != 0;
                        final boolean _tmpSmsEnabled;
                        final int _tmp_9;
                        _tmp_9 = _cursor.getInt(_cursorIndexOfSmsEnabled);
                        _tmpSmsEnabled = _tmp_9 != 0;
                        // Arguments follow the same sixteen-field order used by the insert and
                        // update bindings.
                        _result = new BillingEntity(_tmpId,_tmpContractStartDate,_tmpCurrentBillingPeriodStart,_tmpNextBillingPeriod,_tmpCurrency,_tmpCurrentPlan,_tmpPaymentStatus,_tmpDaysLeftInTrial,_tmpDaysLeftInGracePeriod,_tmpLimitInboundParcelsScanning,_tmpLimitOutboundParcelsScanning,_tmpScannedInboundParcelsInBillingPeriod,_tmpScannedOutboundParcelsInBillingPeriod,_tmpManualOverride,_tmpHasBeenPaidClient,_tmpSmsEnabled);
                    } else {
                        // No matching row yields null here, unlike the Single variant, which turns
                        // the same case into an error.
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    // The query is released right after this single run because the suspending
                    // call executes it only once.
                    _statement.release();
                }
            }
        }, continuation);
    }

    // Rx form of the read: the Single emits the row with id 0, or fails with
    // EmptyResultSetException when that row is absent.
    @Override
    public Single<BillingEntity> getBillingX() {
        final String _sql = "SELECT * from billingEntity WHERE id == 0";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // RxRoom runs the callable when subscribed, and may run it again on each new subscription,
        // so the statement must outlive any single call.
        return RxRoom.createSingle(new Callable<BillingEntity>() {
            @Override
            public BillingEntity call() throws Exception {
                // The cursor is opened fresh for every run of call, while the statement object is
                // shared across runs.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfContractStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "contractStartDate");
                    final int _cursorIndexOfCurrentBillingPeriodStart = CursorUtil.getColumnIndexOrThrow(_cursor, "currentBillingPeriodStart");
                    final int _cursorIndexOfNextBillingPeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "nextBillingPeriod");
                    final int _cursorIndexOfCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "currency");
                    final int _cursorIndexOfCurrentPlan = CursorUtil.getColumnIndexOrThrow(_cursor, "currentPlan");
                    final int _cursorIndexOfPaymentStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentStatus");
                    final int _cursorIndexOfDaysLeftInTrial = CursorUtil.getColumnIndexOrThrow(_cursor, "daysLeftInTrial");
                    final int _cursorIndexOfDaysLeftInGracePeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "daysLeftInGracePeriod");
                    final int _cursorIndexOfLimitInboundParcelsScanning = CursorUtil.getColumnIndexOrThrow(_cursor, "limitInboundParcelsScanning");
                    final int _cursorIndexOfLimitOutboundParcelsScanning = CursorUtil.getColumnIndexOrThrow(_cursor, "limitOutboundParcelsScanning");
                    final int _cursorIndexOfScannedInboundParcelsInBillingPeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "scannedInboundParcelsInBillingPeriod");
                    final int _cursorIndexOfScannedOutboundParcelsInBillingPeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "scannedOutboundParcelsInBillingPeriod");
                    final int _cursorIndexOfManualOverride = CursorUtil.getColumnIndexOrThrow(_cursor, "manualOverride");
                    final int _cursorIndexOfHasBeenPaidClient = CursorUtil.getColumnIndexOrThrow(_cursor, "hasBeenPaidClient");
                    final int _cursorIndexOfSmsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "smsEnabled");
                    final BillingEntity _result;
                    // Row mapping here is the same as in the suspending read, including the
                    // failure when the start instant is null.
                    if (_cursor.moveToFirst()) {
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        final Instant _tmpContractStartDate;
                        final Long _tmp;
                        if (_cursor.isNull(_cursorIndexOfContractStartDate)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getLong(_cursorIndexOfContractStartDate);
                        }
                        final DateTimeConverters $converter = DateTimeConverters.INSTANCE;
                        final Instant _tmp_1 = $converter.longToInstant(_tmp);
                        if (_tmp_1 == null) {
                            throw new IllegalStateException("Expected NON-NULL 'java.time.Instant', but it was NULL.");
                        } else {
                            _tmpContractStartDate = _tmp_1;
                        }
                        final String _tmpCurrentBillingPeriodStart;
                        _tmpCurrentBillingPeriodStart = _cursor.getString(_cursorIndexOfCurrentBillingPeriodStart);
                        final String _tmpNextBillingPeriod;
                        _tmpNextBillingPeriod = _cursor.getString(_cursorIndexOfNextBillingPeriod);
                        final CurrencyEntity _tmpCurrency;
                        final Integer _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfCurrency)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getInt(_cursorIndexOfCurrency);
                        }
                        final BillingConverters $converter_1 = BillingConverters.INSTANCE;
                        _tmpCurrency = $converter_1.intToCurrency(_tmp_2);
                        final PlanTypeEntity _tmpCurrentPlan;
                        final int _tmp_3;
                        _tmp_3 = _cursor.getInt(_cursorIndexOfCurrentPlan);
                        final BillingConverters $converter_2 = BillingConverters.INSTANCE;
                        _tmpCurrentPlan = $converter_2.intToPlanType(_tmp_3);
                        final PaymentStatusEntity _tmpPaymentStatus;
                        final int _tmp_4;
                        _tmp_4 = _cursor.getInt(_cursorIndexOfPaymentStatus);
                        final BillingConverters $converter_3 = BillingConverters.INSTANCE;
                        _tmpPaymentStatus = $converter_3.intToPaymentStatus(_tmp_4);
                        final Integer _tmpDaysLeftInTrial;
                        if (_cursor.isNull(_cursorIndexOfDaysLeftInTrial)) {
                            _tmpDaysLeftInTrial = null;
                        } else {
                            _tmpDaysLeftInTrial = _cursor.getInt(_cursorIndexOfDaysLeftInTrial);
                        }
                        final Integer _tmpDaysLeftInGracePeriod;
                        if (_cursor.isNull(_cursorIndexOfDaysLeftInGracePeriod)) {
                            _tmpDaysLeftInGracePeriod = null;
                        } else {
                            _tmpDaysLeftInGracePeriod = _cursor.getInt(_cursorIndexOfDaysLeftInGracePeriod);
                        }
                        final boolean _tmpLimitInboundParcelsScanning;
                        final int _tmp_5;
                        _tmp_5 = _cursor.getInt(_cursorIndexOfLimitInboundParcelsScanning);
                        _tmpLimitInboundParcelsScanning = _tmp_5 != 0;
                        final boolean _tmpLimitOutboundParcelsScanning;
                        final int _tmp_6;
                        _tmp_6 = _cursor.getInt(_cursorIndexOfLimitOutboundParcelsScanning);
                        _tmpLimitOutboundParcelsScanning = _tmp_6 != 0;
                        final int _tmpScannedInboundParcelsInBillingPeriod;
                        _tmpScannedInboundParcelsInBillingPeriod = _cursor.getInt(_cursorIndexOfScannedInboundParcelsInBillingPeriod);
                        final int _tmpScannedOutboundParcelsInBillingPeriod;
                        _tmpScannedOutboundParcelsInBillingPeriod = _cursor.getInt(_cursorIndexOfScannedOutboundParcelsInBillingPeriod);
                        final boolean _tmpManualOverride;
                        final int _tmp_7;
                        _tmp_7 = _cursor.getInt(_cursorIndexOfManualOverride);
                        _tmpManualOverride = _tmp_7 != 0;
                        final boolean _tmpHasBeenPaidClient;
                        final int _tmp_8;
                        _tmp_8 = _cursor.getInt(_cursorIndexOfHasBeenPaidClient);
                        _tmpHasBeenPaidClient = _tmp_8 != 0;
                        final boolean _tmpSmsEnabled;
                        final int _tmp_9;
                        _tmp_9 = _cursor.getInt(_cursorIndexOfSmsEnabled);
                        _tmpSmsEnabled = _tmp_9 != 0;
                        _result = new BillingEntity(_tmpId,_tmpContractStartDate,_tmpCurrentBillingPeriodStart,_tmpNextBillingPeriod,_tmpCurrency,_tmpCurrentPlan,_tmpPaymentStatus,_tmpDaysLeftInTrial,_tmpDaysLeftInGracePeriod,_tmpLimitInboundParcelsScanning,_tmpLimitOutboundParcelsScanning,_tmpScannedInboundParcelsInBillingPeriod,_tmpScannedOutboundParcelsInBillingPeriod,_tmpManualOverride,_tmpHasBeenPaidClient,_tmpSmsEnabled);
                    } else {
                        _result = null;
                    }
                    // A Single cannot emit null, so an empty result is reported as an error
                    // carrying the query text; for example a table holding only id 5 fails here.
                    if(_result == null) {
                        throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
                    }
                    return _result;
                } finally {
                    // Only the cursor is closed per run; releasing the statement here would break
                    // a later subscription that runs call again.
                    _cursor.close();
                }
            }

            // The statement is released only when this callable is garbage-collected, after every
            // subscription that could reuse it has ended.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    // Returns no classes, since both converters used above are reached through their INSTANCE
    // fields rather than supplied to the database.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
