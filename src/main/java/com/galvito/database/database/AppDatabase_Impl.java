/*
 * Implements the app's Room database at schema version 36. It builds the open helper that creates
 * 19 tables on a fresh install, supplies automatic migrations that upgrade files from version 17
 * onward, and checks every table against an expected description once migrations finish. Room
 * calls createOpenHelper and createInvalidationTracker while it initialises; the helper's delegate
 * then runs createAllTables, dropAllTables, the migration hooks and onValidateSchema as the file
 * is created, upgraded or opened. The set of tables is written out in createAllTables,
 * dropAllTables, onValidateSchema, clearAllTables and the invalidation tracker, and these lists
 * must stay in step. Each DAO accessor builds one implementation bound to this database and caches
 * it in a volatile field for all later callers.
 */
package com.galvito.database.database;

import android.database.sqlite.SQLiteDatabase;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.galvito.database.dao.AccountDao;
import com.galvito.database.dao.AccountDao_Impl;
import com.galvito.database.dao.BillingDao;
import com.galvito.database.dao.BillingDao_Impl;
import com.galvito.database.dao.CourierDao;
import com.galvito.database.dao.CourierDao_Impl;
import com.galvito.database.dao.DropoffLocationDao;
import com.galvito.database.dao.DropoffLocationDao_Impl;
import com.galvito.database.dao.ImageQueueDao;
import com.galvito.database.dao.ImageQueueDao_Impl;
import com.galvito.database.dao.LocationDao;
import com.galvito.database.dao.LocationDao_Impl;
import com.galvito.database.dao.MailDao;
import com.galvito.database.dao.MailDao_Impl;
import com.galvito.database.dao.MailQueueDao;
import com.galvito.database.dao.MailQueueDao_Impl;
import com.galvito.database.dao.ParcelDao;
import com.galvito.database.dao.ParcelDao_Impl;
import com.galvito.database.dao.ParcelNotificationDao;
import com.galvito.database.dao.ParcelNotificationDao_Impl;
import com.galvito.database.dao.ParcelSizeDao;
import com.galvito.database.dao.ParcelSizeDao_Impl;
import com.galvito.database.dao.ParcelTagDao;
import com.galvito.database.dao.ParcelTagDao_Impl;
import com.galvito.database.dao.RequestQueueDao;
import com.galvito.database.dao.RequestQueueDao_Impl;
import com.galvito.database.dao.SessionDao;
import com.galvito.database.dao.SessionDao_Impl;
import com.galvito.database.dao.SiteDao;
import com.galvito.database.dao.SiteDao_Impl;
import com.galvito.database.dao.SmtpDao;
import com.galvito.database.dao.SmtpDao_Impl;
import com.galvito.database.dao.StatisticsDao;
import com.galvito.database.dao.StatisticsDao_Impl;
import com.galvito.database.dao.TenantDao;
import com.galvito.database.dao.TenantDao_Impl;
import com.galvito.database.dao.UsersDao;
import com.galvito.database.dao.UsersDao_Impl;
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Concrete database behind AppDatabase. It holds no state of its own beyond the 19 cached DAO
 * instances; everything about the file (version, tables, indexes, migrations) is fixed in the
 * methods below. DAO creation synchronizes on this object, so any other code that locks the
 * database instance competes with the first call to each accessor.
 */
@SuppressWarnings("unchecked")
public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Cache for tenantDao(); null until the first call and never reassigned after. It is volatile so
   * that a thread which reads it as non-null outside the lock also sees a fully constructed
   * TenantDao_Impl, which the unsynchronized fast path in the getter relies on.
   */
  private volatile TenantDao _tenantDao;

  /**
   * Cache for parcelDao(), filled once under the lock on this database and then read without
   * locking.
   */
  private volatile ParcelDao _parcelDao;

  /**
   * Cache for sessionDao(); same lazy, volatile, set-once rule as the other DAO fields.
   */
  private volatile SessionDao _sessionDao;

  /**
   * Cache for usersDao(); stays null until the accessor first runs, then holds the one
   * UsersDao_Impl for the life of this database object.
   */
  private volatile UsersDao _usersDao;

  /**
   * Cache for mailDao(), created on demand and shared by every later caller.
   */
  private volatile MailDao _mailDao;

  /**
   * Cache for accountDao(); volatile so the lock-free read in the getter is sound.
   */
  private volatile AccountDao _accountDao;

  /**
   * Cache for siteDao(), assigned only inside the synchronized block of its getter.
   */
  private volatile SiteDao _siteDao;

  /**
   * Cache for smtpDao(); never reset, so the same SmtpDao_Impl is returned for as long as this
   * object lives.
   */
  private volatile SmtpDao _smtpDao;

  /**
   * Cache for mailQueueDao(), filled on first use under the shared lock.
   */
  private volatile MailQueueDao _mailQueueDao;

  /**
   * Cache for imageQueueDao(); same set-once pattern as the fields above.
   */
  private volatile ImageQueueDao _imageQueueDao;

  /**
   * Cache for requestQueueDao(), read without locking once it has been published.
   */
  private volatile RequestQueueDao _requestQueueDao;

  /**
   * Cache for parcelTagDao(), created lazily and then reused.
   */
  private volatile ParcelTagDao _parcelTagDao;

  /**
   * Cache for courierDao(); volatile for the double-checked getter.
   */
  private volatile CourierDao _courierDao;

  /**
   * Cache for parcelSizeDao(), assigned once inside the lock on this database.
   */
  private volatile ParcelSizeDao _parcelSizeDao;

  /**
   * Cache for billingDao(); null until first requested.
   */
  private volatile BillingDao _billingDao;

  /**
   * Cache for locationDao(), built lazily like the others and bound to this database.
   */
  private volatile LocationDao _locationDao;

  /**
   * Cache for dropoffLocationDao(); set once, then returned without locking.
   */
  private volatile DropoffLocationDao _dropoffLocationDao;

  /**
   * Cache for parcelNotificationDao(), filled on the first call only.
   */
  private volatile ParcelNotificationDao _parcelNotificationDao;

  /**
   * Cache for statisticsDao(); last of the 19 lazily built DAO fields.
   */
  private volatile StatisticsDao _statisticsDao;

  /**
   * Room calls this while initialising the database with the builder's configuration. It wraps a
   * RoomOpenHelper around the schema delegate below and asks the configured factory for the actual
   * SupportSQLiteOpenHelper; opening, creating and upgrading the file all route back into the
   * delegate methods.
   */
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Version 36 is the schema version this code expects. The first string after the delegate is
    // the identity value written into room_master_table by createAllTables; on open Room compares
    // the stored value with it and, failing that, with the second string, and refuses the file if
    // neither matches. Changing the tables without changing that value, or the reverse, makes
    // existing installs fail to open.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(36) {
      // Runs on a brand-new file, and after dropAllTables when Room falls back to a destructive
      // rebuild. Each table is created before its index, because CREATE INDEX needs the table to
      // exist. IF NOT EXISTS makes a second run over tables that are already present a no-op
      // rather than an error.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // When the handle is a platform SQLiteDatabase, the statement is sent through
        // SQLiteInstrumentation.execSQL from the New Relic agent; any other SupportSQLiteDatabase
        // runs execSQL itself. Both branches carry the identical SQL text, so any edit to one
        // branch has to be copied to the other or the two paths will build different schemas.
        if ((Object) _db instanceof SQLiteDatabase) {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `TenantEntity` (`_id` TEXT NOT NULL, `firstName` TEXT NOT NULL, `lastName` TEXT NOT NULL, `alias` TEXT, `type` INTEGER NOT NULL, `email` TEXT NOT NULL, `additionalEmails` TEXT, `phone` TEXT, `developmentID` INTEGER NOT NULL, `developmentIds` TEXT, `room` TEXT, `dropoffLocation` TEXT, `addressLine1` TEXT, `addressLine2` TEXT, `city` TEXT, `postcode` TEXT, `country` TEXT, `notificationOptions` INTEGER, `isTransient` INTEGER, `recordModified` INTEGER NOT NULL, `sync` INTEGER NOT NULL, `posted` INTEGER NOT NULL, PRIMARY KEY(`_id`))");
        } else {
          _db.execSQL("CREATE TABLE IF NOT EXISTS `TenantEntity` (`_id` TEXT NOT NULL, `firstName` TEXT NOT NULL, `lastName` TEXT NOT NULL, `alias` TEXT, `type` INTEGER NOT NULL, `email` TEXT NOT NULL, `additionalEmails` TEXT, `phone` TEXT, `developmentID` INTEGER NOT NULL, `developmentIds` TEXT, `room` TEXT, `dropoffLocation` TEXT, `addressLine1` TEXT, `addressLine2` TEXT, `city` TEXT, `postcode` TEXT, `country` TEXT, `notificationOptions` INTEGER, `isTransient` INTEGER, `recordModified` INTEGER NOT NULL, `sync` INTEGER NOT NULL, `posted` INTEGER NOT NULL, PRIMARY KEY(`_id`))");
        }
        // Non-unique composite index over 16 TenantEntity columns. Its name and column order must
        // match the TableInfo.Index built in onValidateSchema, or validation after a migration
        // reports a mismatch.
        if ((Object) _db instanceof SQLiteDatabase) {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE INDEX IF NOT EXISTS `index_TenantEntity__id_firstName_lastName_alias_room_developmentID_isTransient_recordModified_sync_developmentIds_addressLine1_addressLine2_city_postcode_country_dropoffLocation` ON `TenantEntity` (`_id`, `firstName`, `lastName`, `alias`, `room`, `developmentID`, `isTransient`, `recordModified`, `sync`, `developmentIds`, `addressLine1`, `addressLine2`, `city`, `postcode`, `country`, `dropoffLocation`)");
        } else {
          _db.execSQL("CREATE INDEX IF NOT EXISTS `index_TenantEntity__id_firstName_lastName_alias_room_developmentID_isTransient_recordModified_sync_developmentIds_addressLine1_addressLine2_city_postcode_country_dropoffLocation` ON `TenantEntity` (`_id`, `firstName`, `lastName`, `alias`, `room`, `developmentID`, `isTransient`, `recordModified`, `sync`, `developmentIds`, `addressLine1`, `addressLine2`, `city`, `postcode`, `country`, `dropoffLocation`)");
        }
        // ParcelEntity has 40 columns with a TEXT primary key `id`. `tenantId` and `sessionID` are
        // NOT NULL. `excluded` is NOT NULL with DEFAULT 0, so an insert that omits it stores 0
        // rather than failing. `quantity` is the only REAL column in the whole schema.
        if ((Object) _db instanceof SQLiteDatabase) {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `ParcelEntity` (`id` TEXT NOT NULL, `tenantId` TEXT NOT NULL, `source` TEXT, `courier` TEXT, `mailroomLocation` TEXT, `dropoffLocation` TEXT, `dropoffLocationName` TEXT, `loggedIn` INTEGER, `sessionID` TEXT NOT NULL, `data` TEXT, `data2` TEXT, `data3` TEXT, `trackingNumber` TEXT, `po` TEXT, `quantity` REAL, `notes` TEXT, `collectionNotes` TEXT, `size` TEXT, `tags` TEXT, `loggingMode` INTEGER, `collectionMode` INTEGER, `photo` TEXT, `loggedInBy` TEXT, `loggedOutBy` TEXT, `secureCollection` INTEGER, `pickedUp` INTEGER, `boxCount` INTEGER, `externalSenderId` TEXT, `previousDevelopmentId` INTEGER, `sender` TEXT, `handler` TEXT, `actions` TEXT, `excluded` INTEGER NOT NULL DEFAULT 0, `recordModified` INTEGER NOT NULL, `sync` INTEGER NOT NULL, `posted` INTEGER NOT NULL, `operation` TEXT, `destination` INTEGER, `timestamp` INTEGER, `currentDevelopment` INTEGER, PRIMARY KEY(`id`))");
        } else {
          _db.execSQL("CREATE TABLE IF NOT EXISTS `ParcelEntity` (`id` TEXT NOT NULL, `tenantId` TEXT NOT NULL, `source` TEXT, `courier` TEXT, `mailroomLocation` TEXT, `dropoffLocation` TEXT, `dropoffLocationName` TEXT, `loggedIn` INTEGER, `sessionID` TEXT NOT NULL, `data` TEXT, `data2` TEXT, `data3` TEXT, `trackingNumber` TEXT, `po` TEXT, `quantity` REAL, `notes` TEXT, `collectionNotes` TEXT, `size` TEXT, `tags` TEXT, `loggingMode` INTEGER, `collectionMode` INTEGER, `photo` TEXT, `loggedInBy` TEXT, `loggedOutBy` TEXT, `secureCollection` INTEGER, `pickedUp` INTEGER, `boxCount` INTEGER, `externalSenderId` TEXT, `previousDevelopmentId` INTEGER, `sender` TEXT, `handler` TEXT, `actions` TEXT, `excluded` INTEGER NOT NULL DEFAULT 0, `recordModified` INTEGER NOT NULL, `sync` INTEGER NOT NULL, `posted` INTEGER NOT NULL, `operation` TEXT, `destination` INTEGER, `timestamp` INTEGER, `currentDevelopment` INTEGER, PRIMARY KEY(`id`))");
        }
        // Non-unique index over 17 ParcelEntity columns. Like every index here it is declared
        // without UNIQUE, so duplicate combinations are allowed.
        if ((Object) _db instanceof SQLiteDatabase) {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE INDEX IF NOT EXISTS `index_ParcelEntity_id_tenantId_data_data2_data3_po_notes_trackingNumber_excluded_loggedIn_pickedUp_loggedInBy_loggedOutBy_sessionID_recordModified_dropoffLocation_dropoffLocationName` ON `ParcelEntity` (`id`, `tenantId`, `data`, `data2`, `data3`, `po`, `notes`, `trackingNumber`, `excluded`, `loggedIn`, `pickedUp`, `loggedInBy`, `loggedOutBy`, `sessionID`, `recordModified`, `dropoffLocation`, `dropoffLocationName`)");
        } else {
          _db.execSQL("CREATE INDEX IF NOT EXISTS `index_ParcelEntity_id_tenantId_data_data2_data3_po_notes_trackingNumber_excluded_loggedIn_pickedUp_loggedInBy_loggedOutBy_sessionID_recordModified_dropoffLocation_dropoffLocationName` ON `ParcelEntity` (`id`, `tenantId`, `data`, `data2`, `data3`, `po`, `notes`, `trackingNumber`, `excluded`, `loggedIn`, `pickedUp`, `loggedInBy`, `loggedOutBy`, `sessionID`, `recordModified`, `dropoffLocation`, `dropoffLocationName`)");
        }
        // SessionEntity keys sessions by a TEXT id and requires `tenantID`, `sessionOpened`,
        // `lastUpdated` and the three notification flags. Only `signature`, `sessionCompleted` and
        // `secureCollection` may be NULL. No index is built for this table.
        if ((Object) _db instanceof SQLiteDatabase) {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `SessionEntity` (`id` TEXT NOT NULL, `tenantID` TEXT NOT NULL, `signature` TEXT, `sessionOpened` INTEGER NOT NULL, `sessionCompleted` INTEGER, `recordModified` INTEGER NOT NULL, `lastUpdated` INTEGER NOT NULL, `secureCollection` INTEGER, `posted` INTEGER NOT NULL, `sync` INTEGER NOT NULL, `localNotifying` INTEGER NOT NULL, `arrivalNotified` INTEGER NOT NULL, `collectionNotified` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        } else {
          _db.execSQL("CREATE TABLE IF NOT EXISTS `SessionEntity` (`id` TEXT NOT NULL, `tenantID` TEXT NOT NULL, `signature` TEXT, `sessionOpened` INTEGER NOT NULL, `sessionCompleted` INTEGER, `recordModified` INTEGER NOT NULL, `lastUpdated` INTEGER NOT NULL, `secureCollection` INTEGER, `posted` INTEGER NOT NULL, `sync` INTEGER NOT NULL, `localNotifying` INTEGER NOT NULL, `arrivalNotified` INTEGER NOT NULL, `collectionNotified` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        }
        // UserEntity requires `email`, `password`, `type` and `developmentID`; the name columns
        // are optional.
        if ((Object) _db instanceof SQLiteDatabase) {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `UserEntity` (`id` TEXT NOT NULL, `email` TEXT NOT NULL, `password` TEXT NOT NULL, `firstName` TEXT, `lastName` TEXT, `type` INTEGER NOT NULL, `developmentID` INTEGER NOT NULL, `recordModified` INTEGER NOT NULL, `sync` INTEGER NOT NULL, `posted` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        } else {
          _db.execSQL("CREATE TABLE IF NOT EXISTS `UserEntity` (`id` TEXT NOT NULL, `email` TEXT NOT NULL, `password` TEXT NOT NULL, `firstName` TEXT, `lastName` TEXT, `type` INTEGER NOT NULL, `developmentID` INTEGER NOT NULL, `recordModified` INTEGER NOT NULL, `sync` INTEGER NOT NULL, `posted` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        }
        // Index over six UserEntity columns, the third of the four indexes created in this method.
        if ((Object) _db instanceof SQLiteDatabase) {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE INDEX IF NOT EXISTS `index_UserEntity_id_firstName_lastName_developmentID_recordModified_sync` ON `UserEntity` (`id`, `firstName`, `lastName`, `developmentID`, `recordModified`, `sync`)");
        } else {
          _db.execSQL("CREATE INDEX IF NOT EXISTS `index_UserEntity_id_firstName_lastName_developmentID_recordModified_sync` ON `UserEntity` (`id`, `firstName`, `lastName`, `developmentID`, `recordModified`, `sync`)");
        }
        // MailEntity uses `developmentID` as its INTEGER primary key, so the table holds at most
        // one row for each developmentID value.
        if ((Object) _db instanceof SQLiteDatabase) {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `MailEntity` (`developmentID` INTEGER NOT NULL, `notificationTemplate` TEXT NOT NULL, `collectionTemplate` TEXT NOT NULL, `email` TEXT NOT NULL, `domain` TEXT, PRIMARY KEY(`developmentID`))");
        } else {
          _db.execSQL("CREATE TABLE IF NOT EXISTS `MailEntity` (`developmentID` INTEGER NOT NULL, `notificationTemplate` TEXT NOT NULL, `collectionTemplate` TEXT NOT NULL, `email` TEXT NOT NULL, `domain` TEXT, PRIMARY KEY(`developmentID`))");
        }
        // AccountEntity: TEXT key with a required email and developmentId. The column is spelled
        // `developmentId` here, while TenantEntity and UserEntity use `developmentID`.
        if ((Object) _db instanceof SQLiteDatabase) {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `AccountEntity` (`id` TEXT NOT NULL, `email` TEXT NOT NULL, `firstName` TEXT, `lastName` TEXT, `developmentId` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        } else {
          _db.execSQL("CREATE TABLE IF NOT EXISTS `AccountEntity` (`id` TEXT NOT NULL, `email` TEXT NOT NULL, `firstName` TEXT, `lastName` TEXT, `developmentId` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        }
        // SmtpEntity has an INTEGER primary key; `port` is its only nullable column.
        if ((Object) _db instanceof SQLiteDatabase) {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `SmtpEntity` (`id` INTEGER NOT NULL, `sever` TEXT NOT NULL, `port` INTEGER, `username` TEXT NOT NULL, `password` TEXT NOT NULL, `security` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        } else {
          _db.execSQL("CREATE TABLE IF NOT EXISTS `SmtpEntity` (`id` INTEGER NOT NULL, `sever` TEXT NOT NULL, `port` INTEGER, `username` TEXT NOT NULL, `password` TEXT NOT NULL, `security` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        }
        // MailQueueEntity's `id` is INTEGER PRIMARY KEY AUTOINCREMENT, so SQLite hands out
        // increasing ids and does not reuse the id of a deleted row. All eight columns are NOT
        // NULL, so a row needs tenantId, sessionId, parcels and signatureLocation before it can be
        // queued.
        if ((Object) _db instanceof SQLiteDatabase) {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `MailQueueEntity` (`type` INTEGER NOT NULL, `tries` INTEGER NOT NULL, `tenantId` TEXT NOT NULL, `sessionId` TEXT NOT NULL, `parcels` TEXT NOT NULL, `signatureLocation` TEXT NOT NULL, `remainingParcels` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        } else {
          _db.execSQL("CREATE TABLE IF NOT EXISTS `MailQueueEntity` (`type` INTEGER NOT NULL, `tries` INTEGER NOT NULL, `tenantId` TEXT NOT NULL, `sessionId` TEXT NOT NULL, `parcels` TEXT NOT NULL, `signatureLocation` TEXT NOT NULL, `remainingParcels` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        }
        // ImageQueueEntity uses the same AUTOINCREMENT key as the mail queue, but its tenantId,
        // sessionId, parcelId and url may be NULL. `lastModified` defaults to 0 when an insert
        // leaves it out.
        if ((Object) _db instanceof SQLiteDatabase) {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `ImageQueueEntity` (`type` INTEGER NOT NULL, `tries` INTEGER NOT NULL, `tenantId` TEXT, `sessionId` TEXT, `parcelId` TEXT, `url` TEXT, `lastModified` INTEGER NOT NULL DEFAULT 0, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        } else {
          _db.execSQL("CREATE TABLE IF NOT EXISTS `ImageQueueEntity` (`type` INTEGER NOT NULL, `tries` INTEGER NOT NULL, `tenantId` TEXT, `sessionId` TEXT, `parcelId` TEXT, `url` TEXT, `lastModified` INTEGER NOT NULL DEFAULT 0, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        }
        // RequestQueueEntity is the third AUTOINCREMENT queue table; every column is NOT NULL,
        // including `hash` and `lastModified`.
        if ((Object) _db instanceof SQLiteDatabase) {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `RequestQueueEntity` (`entityId` TEXT NOT NULL, `requestType` INTEGER NOT NULL, `entityType` INTEGER NOT NULL, `tries` INTEGER NOT NULL, `hash` INTEGER NOT NULL, `lastModified` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        } else {
          _db.execSQL("CREATE TABLE IF NOT EXISTS `RequestQueueEntity` (`entityId` TEXT NOT NULL, `requestType` INTEGER NOT NULL, `entityType` INTEGER NOT NULL, `tries` INTEGER NOT NULL, `hash` INTEGER NOT NULL, `lastModified` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        }
        // Last of the four indexes, over entityId, requestType, entityType and lastModified in
        // that order. SQLite can use it for conditions on a leading run of those columns.
        if ((Object) _db instanceof SQLiteDatabase) {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE INDEX IF NOT EXISTS `index_RequestQueueEntity_entityId_requestType_entityType_lastModified` ON `RequestQueueEntity` (`entityId`, `requestType`, `entityType`, `lastModified`)");
        } else {
          _db.execSQL("CREATE INDEX IF NOT EXISTS `index_RequestQueueEntity_entityId_requestType_entityType_lastModified` ON `RequestQueueEntity` (`entityId`, `requestType`, `entityType`, `lastModified`)");
        }
        // ParcelTagEntity: TEXT key, required name and colourHex, and an optional developmentId.
        if ((Object) _db instanceof SQLiteDatabase) {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `ParcelTagEntity` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `colourHex` TEXT NOT NULL, `developmentId` INTEGER, PRIMARY KEY(`id`))");
        } else {
          _db.execSQL("CREATE TABLE IF NOT EXISTS `ParcelTagEntity` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `colourHex` TEXT NOT NULL, `developmentId` INTEGER, PRIMARY KEY(`id`))");
        }
        // CourierEntity has an INTEGER `id` key plus a separate, nullable `courierId` column.
        if ((Object) _db instanceof SQLiteDatabase) {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `CourierEntity` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `courierId` INTEGER, PRIMARY KEY(`id`))");
        } else {
          _db.execSQL("CREATE TABLE IF NOT EXISTS `CourierEntity` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `courierId` INTEGER, PRIMARY KEY(`id`))");
        }
        // BillingEntity holds 16 columns. `currentBillingPeriodStart` and `nextBillingPeriod` are
        // stored as TEXT, while `contractStartDate` is an INTEGER. `currency`, `daysLeftInTrial`
        // and `daysLeftInGracePeriod` may be NULL. `smsEnabled` defaults to 0.
        if ((Object) _db instanceof SQLiteDatabase) {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `BillingEntity` (`id` INTEGER NOT NULL, `contractStartDate` INTEGER NOT NULL, `currentBillingPeriodStart` TEXT NOT NULL, `nextBillingPeriod` TEXT NOT NULL, `currency` INTEGER, `currentPlan` INTEGER NOT NULL, `paymentStatus` INTEGER NOT NULL, `daysLeftInTrial` INTEGER, `daysLeftInGracePeriod` INTEGER, `limitInboundParcelsScanning` INTEGER NOT NULL, `limitOutboundParcelsScanning` INTEGER NOT NULL, `scannedInboundParcelsInBillingPeriod` INTEGER NOT NULL, `scannedOutboundParcelsInBillingPeriod` INTEGER NOT NULL, `manualOverride` INTEGER NOT NULL, `hasBeenPaidClient` INTEGER NOT NULL, `smsEnabled` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`id`))");
        } else {
          _db.execSQL("CREATE TABLE IF NOT EXISTS `BillingEntity` (`id` INTEGER NOT NULL, `contractStartDate` INTEGER NOT NULL, `currentBillingPeriodStart` TEXT NOT NULL, `nextBillingPeriod` TEXT NOT NULL, `currency` INTEGER, `currentPlan` INTEGER NOT NULL, `paymentStatus` INTEGER NOT NULL, `daysLeftInTrial` INTEGER, `daysLeftInGracePeriod` INTEGER, `limitInboundParcelsScanning` INTEGER NOT NULL, `limitOutboundParcelsScanning` INTEGER NOT NULL, `scannedInboundParcelsInBillingPeriod` INTEGER NOT NULL, `scannedOutboundParcelsInBillingPeriod` INTEGER NOT NULL, `manualOverride` INTEGER NOT NULL, `hasBeenPaidClient` INTEGER NOT NULL, `smsEnabled` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`id`))");
        }
        // ParcelLocationEntity: TEXT id, required name and optional publicId.
        if ((Object) _db instanceof SQLiteDatabase) {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `ParcelLocationEntity` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `publicId` TEXT, PRIMARY KEY(`id`))");
        } else {
          _db.execSQL("CREATE TABLE IF NOT EXISTS `ParcelLocationEntity` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `publicId` TEXT, PRIMARY KEY(`id`))");
        }
        // SiteEntity: INTEGER key and required name, with every address column nullable. The
        // postcode column is spelled `postCode` here but `postcode` in TenantEntity.
        if ((Object) _db instanceof SQLiteDatabase) {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `SiteEntity` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `addressLine1` TEXT, `addressLine2` TEXT, `postCode` TEXT, `city` TEXT, `country` TEXT, PRIMARY KEY(`id`))");
        } else {
          _db.execSQL("CREATE TABLE IF NOT EXISTS `SiteEntity` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `addressLine1` TEXT, `addressLine2` TEXT, `postCode` TEXT, `city` TEXT, `country` TEXT, PRIMARY KEY(`id`))");
        }
        // ParcelNotificationEntity stores `type` as TEXT. In the other tables that have a `type`
        // column it is an INTEGER.
        if ((Object) _db instanceof SQLiteDatabase) {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `ParcelNotificationEntity` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `type` TEXT NOT NULL, PRIMARY KEY(`id`))");
        } else {
          _db.execSQL("CREATE TABLE IF NOT EXISTS `ParcelNotificationEntity` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `type` TEXT NOT NULL, PRIMARY KEY(`id`))");
        }
        // StatisticEntity: an INTEGER key and four NOT NULL integer counters.
        if ((Object) _db instanceof SQLiteDatabase) {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `StatisticEntity` (`id` INTEGER NOT NULL, `scannedToday` INTEGER NOT NULL, `collectedToday` INTEGER NOT NULL, `droppedOffToday` INTEGER NOT NULL, `beingHandled` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        } else {
          _db.execSQL("CREATE TABLE IF NOT EXISTS `StatisticEntity` (`id` INTEGER NOT NULL, `scannedToday` INTEGER NOT NULL, `collectedToday` INTEGER NOT NULL, `droppedOffToday` INTEGER NOT NULL, `beingHandled` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        }
        // DropoffLocationEntity requires clientId, enabled and visible; only publicId may be NULL.
        if ((Object) _db instanceof SQLiteDatabase) {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `DropoffLocationEntity` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `publicId` TEXT, `clientId` INTEGER NOT NULL, `enabled` INTEGER NOT NULL, `visible` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        } else {
          _db.execSQL("CREATE TABLE IF NOT EXISTS `DropoffLocationEntity` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `publicId` TEXT, `clientId` INTEGER NOT NULL, `enabled` INTEGER NOT NULL, `visible` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        }
        // ParcelSizeEntity: INTEGER key, required name, and an optional clientId (nullable here,
        // unlike clientId in DropoffLocationEntity).
        if ((Object) _db instanceof SQLiteDatabase) {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `ParcelSizeEntity` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `clientId` INTEGER, PRIMARY KEY(`id`))");
        } else {
          _db.execSQL("CREATE TABLE IF NOT EXISTS `ParcelSizeEntity` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `clientId` INTEGER, PRIMARY KEY(`id`))");
        }
        // Room's bookkeeping table, created after the app tables. dropAllTables never drops it, so
        // it survives a destructive rebuild.
        if ((Object) _db instanceof SQLiteDatabase) {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        } else {
          _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        }
        // INSERT OR REPLACE with a fixed id keeps a single row however many times this method
        // runs, for example after dropAllTables followed by createAllTables. The stored value is
        // what Room checks on every later open, so it must equal the first string passed to
        // RoomOpenHelper.
        if ((Object) _db instanceof SQLiteDatabase) {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '05153818cb1e66ec3f3309d7ffd71bd1')");
        } else {
          _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '05153818cb1e66ec3f3309d7ffd71bd1')");
        }
      }

      // Used when Room rebuilds the file instead of migrating it. It drops the 19 app tables, and
      // SQLite drops each table's indexes along with it. room_master_table is left in place, and
      // its row is overwritten by the next createAllTables. All data in these tables is lost.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Same two-branch execution as in createAllTables. DROP TABLE IF EXISTS tolerates a table
        // that an older schema never had.
        if ((Object) _db instanceof SQLiteDatabase) {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `TenantEntity`");
        } else {
          _db.execSQL("DROP TABLE IF EXISTS `TenantEntity`");
        }
        if ((Object) _db instanceof SQLiteDatabase) {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `ParcelEntity`");
        } else {
          _db.execSQL("DROP TABLE IF EXISTS `ParcelEntity`");
        }
        if ((Object) _db instanceof SQLiteDatabase) {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `SessionEntity`");
        } else {
          _db.execSQL("DROP TABLE IF EXISTS `SessionEntity`");
        }
        if ((Object) _db instanceof SQLiteDatabase) {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `UserEntity`");
        } else {
          _db.execSQL("DROP TABLE IF EXISTS `UserEntity`");
        }
        if ((Object) _db instanceof SQLiteDatabase) {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `MailEntity`");
        } else {
          _db.execSQL("DROP TABLE IF EXISTS `MailEntity`");
        }
        if ((Object) _db instanceof SQLiteDatabase) {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `AccountEntity`");
        } else {
          _db.execSQL("DROP TABLE IF EXISTS `AccountEntity`");
        }
        if ((Object) _db instanceof SQLiteDatabase) {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `SmtpEntity`");
        } else {
          _db.execSQL("DROP TABLE IF EXISTS `SmtpEntity`");
        }
        if ((Object) _db instanceof SQLiteDatabase) {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `MailQueueEntity`");
        } else {
          _db.execSQL("DROP TABLE IF EXISTS `MailQueueEntity`");
        }
        if ((Object) _db instanceof SQLiteDatabase) {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `ImageQueueEntity`");
        } else {
          _db.execSQL("DROP TABLE IF EXISTS `ImageQueueEntity`");
        }
        if ((Object) _db instanceof SQLiteDatabase) {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `RequestQueueEntity`");
        } else {
          _db.execSQL("DROP TABLE IF EXISTS `RequestQueueEntity`");
        }
        if ((Object) _db instanceof SQLiteDatabase) {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `ParcelTagEntity`");
        } else {
          _db.execSQL("DROP TABLE IF EXISTS `ParcelTagEntity`");
        }
        if ((Object) _db instanceof SQLiteDatabase) {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `CourierEntity`");
        } else {
          _db.execSQL("DROP TABLE IF EXISTS `CourierEntity`");
        }
        if ((Object) _db instanceof SQLiteDatabase) {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `BillingEntity`");
        } else {
          _db.execSQL("DROP TABLE IF EXISTS `BillingEntity`");
        }
        if ((Object) _db instanceof SQLiteDatabase) {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `ParcelLocationEntity`");
        } else {
          _db.execSQL("DROP TABLE IF EXISTS `ParcelLocationEntity`");
        }
        if ((Object) _db instanceof SQLiteDatabase) {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `SiteEntity`");
        } else {
          _db.execSQL("DROP TABLE IF EXISTS `SiteEntity`");
        }
        if ((Object) _db instanceof SQLiteDatabase) {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `ParcelNotificationEntity`");
        } else {
          _db.execSQL("DROP TABLE IF EXISTS `ParcelNotificationEntity`");
        }
        if ((Object) _db instanceof SQLiteDatabase) {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `StatisticEntity`");
        } else {
          _db.execSQL("DROP TABLE IF EXISTS `StatisticEntity`");
        }
        if ((Object) _db instanceof SQLiteDatabase) {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `DropoffLocationEntity`");
        } else {
          _db.execSQL("DROP TABLE IF EXISTS `DropoffLocationEntity`");
        }
        if ((Object) _db instanceof SQLiteDatabase) {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `ParcelSizeEntity`");
        } else {
          _db.execSQL("DROP TABLE IF EXISTS `ParcelSizeEntity`");
        }
        // Registered database callbacks hear about the destructive rebuild only after every table
        // has been dropped. A callback that throws stops the loop, so later callbacks are not
        // told.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Runs only when the file was newly created, after the tables exist. The work here is
      // limited to forwarding to the callbacks registered on the database builder, in the order
      // they were added.
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs on every open, after creation or migration has finished and the schema has been
      // accepted.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Publishes the open handle to RoomDatabase before anything else uses it, including the
        // tracker setup on the next line and any callback.
        mDatabase = _db;
        // Sets up Room's change tracking on this connection so that observers of the tables named
        // in createInvalidationTracker are notified of writes. This happens before user callbacks
        // run, so writes those callbacks make are tracked too.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Called before any migration step runs. It removes Room's FTS content-sync triggers, whose
      // existence could otherwise interfere with table changes made by the migrations. The schema
      // here has no FTS tables (the shadow-table map below is empty).
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Nothing to restore after migrations, since onPreMigrate only removed FTS triggers and this
      // schema declares none.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Room calls this after migrations to confirm the upgraded file matches what this code
      // expects. For each table it builds the expected columns, foreign keys and indexes, reads
      // the real ones from the file, and compares the two. It stops at the first table that
      // differs, from TenantEntity down to ParcelSizeEntity, so only the first mismatch is
      // reported per run.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Initial capacity matches the 22 TenantEntity columns; it only sizes the map and has no
        // effect on the comparison.
        final HashMap<String, TableInfo.Column> _columnsTenantEntity = new HashMap<String, TableInfo.Column>(22);
        // Column arguments are name, declared type, NOT NULL flag, position in the primary key,
        // default value and where the description came from. Here `_id` is TEXT, NOT NULL and
        // first key column (1), with no default. Columns outside the key use 0, as firstName does
        // on the next line.
        _columnsTenantEntity.put("_id", new TableInfo.Column("_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTenantEntity.put("firstName", new TableInfo.Column("firstName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTenantEntity.put("lastName", new TableInfo.Column("lastName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // false means NULL is allowed, matching `alias` TEXT without NOT NULL in the CREATE
        // statement. The flag must agree with the SQL, or a migrated table fails validation.
        _columnsTenantEntity.put("alias", new TableInfo.Column("alias", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTenantEntity.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTenantEntity.put("email", new TableInfo.Column("email", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTenantEntity.put("additionalEmails", new TableInfo.Column("additionalEmails", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTenantEntity.put("phone", new TableInfo.Column("phone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTenantEntity.put("developmentID", new TableInfo.Column("developmentID", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTenantEntity.put("developmentIds", new TableInfo.Column("developmentIds", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTenantEntity.put("room", new TableInfo.Column("room", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTenantEntity.put("dropoffLocation", new TableInfo.Column("dropoffLocation", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTenantEntity.put("addressLine1", new TableInfo.Column("addressLine1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTenantEntity.put("addressLine2", new TableInfo.Column("addressLine2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTenantEntity.put("city", new TableInfo.Column("city", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTenantEntity.put("postcode", new TableInfo.Column("postcode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTenantEntity.put("country", new TableInfo.Column("country", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTenantEntity.put("notificationOptions", new TableInfo.Column("notificationOptions", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTenantEntity.put("isTransient", new TableInfo.Column("isTransient", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTenantEntity.put("recordModified", new TableInfo.Column("recordModified", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTenantEntity.put("sync", new TableInfo.Column("sync", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTenantEntity.put("posted", new TableInfo.Column("posted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // No table in this schema declares a foreign key, so every expected foreign-key set is
        // empty.
        final HashSet<TableInfo.ForeignKey> _foreignKeysTenantEntity = new HashSet<TableInfo.ForeignKey>(0);
        // Holds the single expected index, which must carry the same name, uniqueness and column
        // order as the CREATE INDEX statement in createAllTables.
        final HashSet<TableInfo.Index> _indicesTenantEntity = new HashSet<TableInfo.Index>(1);
        // false marks the index as non-unique. Every column is listed ASC, which matches the
        // CREATE INDEX statement where no direction is given.
        _indicesTenantEntity.add(new TableInfo.Index("index_TenantEntity__id_firstName_lastName_alias_room_developmentID_isTransient_recordModified_sync_developmentIds_addressLine1_addressLine2_city_postcode_country_dropoffLocation", false, Arrays.asList("_id", "firstName", "lastName", "alias", "room", "developmentID", "isTransient", "recordModified", "sync", "developmentIds", "addressLine1", "addressLine2", "city", "postcode", "country", "dropoffLocation"), Arrays.asList("ASC", "ASC", "ASC", "ASC", "ASC", "ASC", "ASC", "ASC", "ASC", "ASC", "ASC", "ASC", "ASC", "ASC", "ASC", "ASC")));
        // Combines the expected columns, foreign keys and indexes into one description under the
        // table's name.
        final TableInfo _infoTenantEntity = new TableInfo("TenantEntity", _columnsTenantEntity, _foreignKeysTenantEntity, _indicesTenantEntity);
        // Reads the live description of the table from the open file. If a migration left the
        // table out entirely, it comes back with no columns and fails the comparison below.
        final TableInfo _existingTenantEntity = TableInfo.read(_db, "TenantEntity");
        // Equality covers the column descriptions, foreign keys and indexes. For example, if a
        // migration left ParcelEntity without `excluded`, that table's check would fail here.
        if (!_infoTenantEntity.equals(_existingTenantEntity)) {
          // The invalid result carries the table name, its entity class and both descriptions.
          // Room puts this text into the error it raises when a migration leaves a table unlike
          // the expected schema.
          return new RoomOpenHelper.ValidationResult(false, "TenantEntity(com.galvito.database.entities.tenant.TenantEntity).\n"
                  + " Expected:\n" + _infoTenantEntity + "\n"
                  + " Found:\n" + _existingTenantEntity);
        }
        // Sized for ParcelEntity's 40 columns; `id` below is the only primary-key column.
        final HashMap<String, TableInfo.Column> _columnsParcelEntity = new HashMap<String, TableInfo.Column>(40);
        _columnsParcelEntity.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsParcelEntity.put("tenantId", new TableInfo.Column("tenantId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsParcelEntity.put("source", new TableInfo.Column("source", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsParcelEntity.put("courier", new TableInfo.Column("courier", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsParcelEntity.put("mailroomLocation", new TableInfo.Column("mailroomLocation", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsParcelEntity.put("dropoffLocation", new TableInfo.Column("dropoffLocation", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsParcelEntity.put("dropoffLocationName", new TableInfo.Column("dropoffLocationName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsParcelEntity.put("loggedIn", new TableInfo.Column("loggedIn", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsParcelEntity.put("sessionID", new TableInfo.Column("sessionID", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsParcelEntity.put("data", new TableInfo.Column("data", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsParcelEntity.put("data2", new TableInfo.Column("data2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsParcelEntity.put("data3", new TableInfo.Column("data3", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsParcelEntity.put("trackingNumber", new TableInfo.Column("trackingNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsParcelEntity.put("po", new TableInfo.Column("po", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsParcelEntity.put("quantity", new TableInfo.Column("quantity", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsParcelEntity.put("notes", new TableInfo.Column("notes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsParcelEntity.put("collectionNotes", new TableInfo.Column("collectionNotes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsParcelEntity.put("size", new TableInfo.Column("size", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsParcelEntity.put("tags", new TableInfo.Column("tags", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsParcelEntity.put("loggingMode", new TableInfo.Column("loggingMode", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsParcelEntity.put("collectionMode", new TableInfo.Column("collectionMode", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsParcelEntity.put("photo", new TableInfo.Column("photo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsParcelEntity.put("loggedInBy", new TableInfo.Column("loggedInBy", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsParcelEntity.put("loggedOutBy", new TableInfo.Column("loggedOutBy", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsParcelEntity.put("secureCollection", new TableInfo.Column("secureCollection", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsParcelEntity.put("pickedUp", new TableInfo.Column("pickedUp", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsParcelEntity.put("boxCount", new TableInfo.Column("boxCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsParcelEntity.put("externalSenderId", new TableInfo.Column("externalSenderId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsParcelEntity.put("previousDevelopmentId", new TableInfo.Column("previousDevelopmentId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsParcelEntity.put("sender", new TableInfo.Column("sender", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsParcelEntity.put("handler", new TableInfo.Column("handler", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsParcelEntity.put("actions", new TableInfo.Column("actions", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The expected default "0" must match DEFAULT 0 in the CREATE statement; a table created
        // without that default fails validation.
        _columnsParcelEntity.put("excluded", new TableInfo.Column("excluded", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsParcelEntity.put("recordModified", new TableInfo.Column("recordModified", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsParcelEntity.put("sync", new TableInfo.Column("sync", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsParcelEntity.put("posted", new TableInfo.Column("posted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsParcelEntity.put("operation", new TableInfo.Column("operation", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsParcelEntity.put("destination", new TableInfo.Column("destination", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsParcelEntity.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsParcelEntity.put("currentDevelopment", new TableInfo.Column("currentDevelopment", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // ParcelEntity declares no foreign keys, so tenantId and sessionID carry no database-level
        // constraint.
        final HashSet<TableInfo.ForeignKey> _foreignKeysParcelEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesParcelEntity = new HashSet<TableInfo.Index>(1);
        // Lists the 17 columns in the same order as the CREATE INDEX statement; a different order
        // would not compare equal.
        _indicesParcelEntity.add(new TableInfo.Index("index_ParcelEntity_id_tenantId_data_data2_data3_po_notes_trackingNumber_excluded_loggedIn_pickedUp_loggedInBy_loggedOutBy_sessionID_recordModified_dropoffLocation_dropoffLocationName", false, Arrays.asList("id", "tenantId", "data", "data2", "data3", "po", "notes", "trackingNumber", "excluded", "loggedIn", "pickedUp", "loggedInBy", "loggedOutBy", "sessionID", "recordModified", "dropoffLocation", "dropoffLocationName"), Arrays.asList("ASC", "ASC", "ASC", "ASC", "ASC", "ASC", "ASC", "ASC", "ASC", "ASC", "ASC", "ASC", "ASC", "ASC", "ASC", "ASC", "ASC")));
        final TableInfo _infoParcelEntity = new TableInfo("ParcelEntity", _columnsParcelEntity, _foreignKeysParcelEntity, _indicesParcelEntity);
        final TableInfo _existingParcelEntity = TableInfo.read(_db, "ParcelEntity");
        if (!_infoParcelEntity.equals(_existingParcelEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "ParcelEntity(com.galvito.database.entities.parcel.ParcelEntity).\n"
                  + " Expected:\n" + _infoParcelEntity + "\n"
                  + " Found:\n" + _existingParcelEntity);
        }
        // SessionEntity: 13 columns, no indexes and no foreign keys, so the index and key sets
        // stay empty.
        final HashMap<String, TableInfo.Column> _columnsSessionEntity = new HashMap<String, TableInfo.Column>(13);
        _columnsSessionEntity.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionEntity.put("tenantID", new TableInfo.Column("tenantID", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionEntity.put("signature", new TableInfo.Column("signature", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionEntity.put("sessionOpened", new TableInfo.Column("sessionOpened", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionEntity.put("sessionCompleted", new TableInfo.Column("sessionCompleted", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionEntity.put("recordModified", new TableInfo.Column("recordModified", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionEntity.put("lastUpdated", new TableInfo.Column("lastUpdated", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionEntity.put("secureCollection", new TableInfo.Column("secureCollection", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionEntity.put("posted", new TableInfo.Column("posted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionEntity.put("sync", new TableInfo.Column("sync", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionEntity.put("localNotifying", new TableInfo.Column("localNotifying", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionEntity.put("arrivalNotified", new TableInfo.Column("arrivalNotified", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionEntity.put("collectionNotified", new TableInfo.Column("collectionNotified", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSessionEntity = new HashSet<TableInfo.ForeignKey>(0);
        // An empty set means the file must have no index on SessionEntity either. An index added
        // to it by a migration would make this table fail validation.
        final HashSet<TableInfo.Index> _indicesSessionEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSessionEntity = new TableInfo("SessionEntity", _columnsSessionEntity, _foreignKeysSessionEntity, _indicesSessionEntity);
        final TableInfo _existingSessionEntity = TableInfo.read(_db, "SessionEntity");
        if (!_infoSessionEntity.equals(_existingSessionEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "SessionEntity(com.galvito.database.entities.parcel.SessionEntity).\n"
                  + " Expected:\n" + _infoSessionEntity + "\n"
                  + " Found:\n" + _existingSessionEntity);
        }
        // UserEntity: 10 columns, with `id` as the key, plus the six-column index described below.
        final HashMap<String, TableInfo.Column> _columnsUserEntity = new HashMap<String, TableInfo.Column>(10);
        _columnsUserEntity.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserEntity.put("email", new TableInfo.Column("email", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserEntity.put("password", new TableInfo.Column("password", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserEntity.put("firstName", new TableInfo.Column("firstName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserEntity.put("lastName", new TableInfo.Column("lastName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserEntity.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserEntity.put("developmentID", new TableInfo.Column("developmentID", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserEntity.put("recordModified", new TableInfo.Column("recordModified", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserEntity.put("sync", new TableInfo.Column("sync", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserEntity.put("posted", new TableInfo.Column("posted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserEntity = new HashSet<TableInfo.ForeignKey>(0);
        // One index is expected; it must match the CREATE INDEX run for UserEntity in
        // createAllTables.
        final HashSet<TableInfo.Index> _indicesUserEntity = new HashSet<TableInfo.Index>(1);
        _indicesUserEntity.add(new TableInfo.Index("index_UserEntity_id_firstName_lastName_developmentID_recordModified_sync", false, Arrays.asList("id", "firstName", "lastName", "developmentID", "recordModified", "sync"), Arrays.asList("ASC", "ASC", "ASC", "ASC", "ASC", "ASC")));
        final TableInfo _infoUserEntity = new TableInfo("UserEntity", _columnsUserEntity, _foreignKeysUserEntity, _indicesUserEntity);
        final TableInfo _existingUserEntity = TableInfo.read(_db, "UserEntity");
        if (!_infoUserEntity.equals(_existingUserEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "UserEntity(com.galvito.database.entities.user.UserEntity).\n"
                  + " Expected:\n" + _infoUserEntity + "\n"
                  + " Found:\n" + _existingUserEntity);
        }
        // MailEntity: five columns, with `domain` the only optional one.
        final HashMap<String, TableInfo.Column> _columnsMailEntity = new HashMap<String, TableInfo.Column>(5);
        // The primary key here is the INTEGER developmentID rather than a column named id.
        _columnsMailEntity.put("developmentID", new TableInfo.Column("developmentID", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMailEntity.put("notificationTemplate", new TableInfo.Column("notificationTemplate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMailEntity.put("collectionTemplate", new TableInfo.Column("collectionTemplate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMailEntity.put("email", new TableInfo.Column("email", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMailEntity.put("domain", new TableInfo.Column("domain", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMailEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMailEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMailEntity = new TableInfo("MailEntity", _columnsMailEntity, _foreignKeysMailEntity, _indicesMailEntity);
        final TableInfo _existingMailEntity = TableInfo.read(_db, "MailEntity");
        if (!_infoMailEntity.equals(_existingMailEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "MailEntity(com.galvito.database.entities.mail.MailEntity).\n"
                  + " Expected:\n" + _infoMailEntity + "\n"
                  + " Found:\n" + _existingMailEntity);
        }
        // AccountEntity: five columns, TEXT key, with required email and developmentId.
        final HashMap<String, TableInfo.Column> _columnsAccountEntity = new HashMap<String, TableInfo.Column>(5);
        _columnsAccountEntity.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountEntity.put("email", new TableInfo.Column("email", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountEntity.put("firstName", new TableInfo.Column("firstName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountEntity.put("lastName", new TableInfo.Column("lastName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountEntity.put("developmentId", new TableInfo.Column("developmentId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAccountEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAccountEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAccountEntity = new TableInfo("AccountEntity", _columnsAccountEntity, _foreignKeysAccountEntity, _indicesAccountEntity);
        final TableInfo _existingAccountEntity = TableInfo.read(_db, "AccountEntity");
        if (!_infoAccountEntity.equals(_existingAccountEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "AccountEntity(com.galvito.database.entities.account.AccountEntity).\n"
                  + " Expected:\n" + _infoAccountEntity + "\n"
                  + " Found:\n" + _existingAccountEntity);
        }
        // SmtpEntity: six columns; `port` is the only one expected to allow NULL.
        final HashMap<String, TableInfo.Column> _columnsSmtpEntity = new HashMap<String, TableInfo.Column>(6);
        _columnsSmtpEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSmtpEntity.put("sever", new TableInfo.Column("sever", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSmtpEntity.put("port", new TableInfo.Column("port", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSmtpEntity.put("username", new TableInfo.Column("username", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSmtpEntity.put("password", new TableInfo.Column("password", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSmtpEntity.put("security", new TableInfo.Column("security", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSmtpEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSmtpEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSmtpEntity = new TableInfo("SmtpEntity", _columnsSmtpEntity, _foreignKeysSmtpEntity, _indicesSmtpEntity);
        final TableInfo _existingSmtpEntity = TableInfo.read(_db, "SmtpEntity");
        if (!_infoSmtpEntity.equals(_existingSmtpEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "SmtpEntity(com.galvito.database.entities.mail.SmtpEntity).\n"
                  + " Expected:\n" + _infoSmtpEntity + "\n"
                  + " Found:\n" + _existingSmtpEntity);
        }
        // MailQueueEntity: eight columns, all NOT NULL. The column description has no
        // AUTOINCREMENT flag, so this check covers the key position of `id` but not AUTOINCREMENT
        // itself.
        final HashMap<String, TableInfo.Column> _columnsMailQueueEntity = new HashMap<String, TableInfo.Column>(8);
        _columnsMailQueueEntity.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMailQueueEntity.put("tries", new TableInfo.Column("tries", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMailQueueEntity.put("tenantId", new TableInfo.Column("tenantId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMailQueueEntity.put("sessionId", new TableInfo.Column("sessionId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMailQueueEntity.put("parcels", new TableInfo.Column("parcels", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMailQueueEntity.put("signatureLocation", new TableInfo.Column("signatureLocation", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMailQueueEntity.put("remainingParcels", new TableInfo.Column("remainingParcels", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // `id` is last in the CREATE statement but still primary-key position 1; the map is keyed
        // by name, so insertion order does not matter.
        _columnsMailQueueEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMailQueueEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMailQueueEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMailQueueEntity = new TableInfo("MailQueueEntity", _columnsMailQueueEntity, _foreignKeysMailQueueEntity, _indicesMailQueueEntity);
        final TableInfo _existingMailQueueEntity = TableInfo.read(_db, "MailQueueEntity");
        if (!_infoMailQueueEntity.equals(_existingMailQueueEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "MailQueueEntity(com.galvito.database.entities.mail.MailQueueEntity).\n"
                  + " Expected:\n" + _infoMailQueueEntity + "\n"
                  + " Found:\n" + _existingMailQueueEntity);
        }
        // ImageQueueEntity: eight columns. Unlike the mail queue, its tenantId, sessionId,
        // parcelId and url are expected to be nullable.
        final HashMap<String, TableInfo.Column> _columnsImageQueueEntity = new HashMap<String, TableInfo.Column>(8);
        _columnsImageQueueEntity.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImageQueueEntity.put("tries", new TableInfo.Column("tries", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImageQueueEntity.put("tenantId", new TableInfo.Column("tenantId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImageQueueEntity.put("sessionId", new TableInfo.Column("sessionId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImageQueueEntity.put("parcelId", new TableInfo.Column("parcelId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImageQueueEntity.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Default "0" must match the DEFAULT 0 declared for `lastModified` in createAllTables.
        _columnsImageQueueEntity.put("lastModified", new TableInfo.Column("lastModified", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsImageQueueEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysImageQueueEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesImageQueueEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoImageQueueEntity = new TableInfo("ImageQueueEntity", _columnsImageQueueEntity, _foreignKeysImageQueueEntity, _indicesImageQueueEntity);
        final TableInfo _existingImageQueueEntity = TableInfo.read(_db, "ImageQueueEntity");
        if (!_infoImageQueueEntity.equals(_existingImageQueueEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "ImageQueueEntity(com.galvito.database.entities.sync.ImageQueueEntity).\n"
                  + " Expected:\n" + _infoImageQueueEntity + "\n"
                  + " Found:\n" + _existingImageQueueEntity);
        }
        // RequestQueueEntity: seven columns, all NOT NULL, with `id` as the autoincrementing key.
        final HashMap<String, TableInfo.Column> _columnsRequestQueueEntity = new HashMap<String, TableInfo.Column>(7);
        _columnsRequestQueueEntity.put("entityId", new TableInfo.Column("entityId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRequestQueueEntity.put("requestType", new TableInfo.Column("requestType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRequestQueueEntity.put("entityType", new TableInfo.Column("entityType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRequestQueueEntity.put("tries", new TableInfo.Column("tries", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRequestQueueEntity.put("hash", new TableInfo.Column("hash", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRequestQueueEntity.put("lastModified", new TableInfo.Column("lastModified", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRequestQueueEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRequestQueueEntity = new HashSet<TableInfo.ForeignKey>(0);
        // Expects the four-column index, non-unique, so duplicate requests for the same entity and
        // type are allowed by the schema.
        final HashSet<TableInfo.Index> _indicesRequestQueueEntity = new HashSet<TableInfo.Index>(1);
        _indicesRequestQueueEntity.add(new TableInfo.Index("index_RequestQueueEntity_entityId_requestType_entityType_lastModified", false, Arrays.asList("entityId", "requestType", "entityType", "lastModified"), Arrays.asList("ASC", "ASC", "ASC", "ASC")));
        final TableInfo _infoRequestQueueEntity = new TableInfo("RequestQueueEntity", _columnsRequestQueueEntity, _foreignKeysRequestQueueEntity, _indicesRequestQueueEntity);
        final TableInfo _existingRequestQueueEntity = TableInfo.read(_db, "RequestQueueEntity");
        if (!_infoRequestQueueEntity.equals(_existingRequestQueueEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "RequestQueueEntity(com.galvito.database.entities.sync.RequestQueueEntity).\n"
                  + " Expected:\n" + _infoRequestQueueEntity + "\n"
                  + " Found:\n" + _existingRequestQueueEntity);
        }
        // ParcelTagEntity: four columns; developmentId is the only optional one.
        final HashMap<String, TableInfo.Column> _columnsParcelTagEntity = new HashMap<String, TableInfo.Column>(4);
        _columnsParcelTagEntity.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsParcelTagEntity.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsParcelTagEntity.put("colourHex", new TableInfo.Column("colourHex", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsParcelTagEntity.put("developmentId", new TableInfo.Column("developmentId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysParcelTagEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesParcelTagEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoParcelTagEntity = new TableInfo("ParcelTagEntity", _columnsParcelTagEntity, _foreignKeysParcelTagEntity, _indicesParcelTagEntity);
        final TableInfo _existingParcelTagEntity = TableInfo.read(_db, "ParcelTagEntity");
        if (!_infoParcelTagEntity.equals(_existingParcelTagEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "ParcelTagEntity(com.galvito.database.entities.parcel.ParcelTagEntity).\n"
                  + " Expected:\n" + _infoParcelTagEntity + "\n"
                  + " Found:\n" + _existingParcelTagEntity);
        }
        // CourierEntity: three columns, with `id` the key and `courierId` nullable.
        final HashMap<String, TableInfo.Column> _columnsCourierEntity = new HashMap<String, TableInfo.Column>(3);
        _columnsCourierEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCourierEntity.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCourierEntity.put("courierId", new TableInfo.Column("courierId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCourierEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCourierEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCourierEntity = new TableInfo("CourierEntity", _columnsCourierEntity, _foreignKeysCourierEntity, _indicesCourierEntity);
        final TableInfo _existingCourierEntity = TableInfo.read(_db, "CourierEntity");
        if (!_infoCourierEntity.equals(_existingCourierEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "CourierEntity(com.galvito.database.entities.courier.CourierEntity).\n"
                  + " Expected:\n" + _infoCourierEntity + "\n"
                  + " Found:\n" + _existingCourierEntity);
        }
        // BillingEntity: 16 columns; the three nullable ones are currency, daysLeftInTrial and
        // daysLeftInGracePeriod.
        final HashMap<String, TableInfo.Column> _columnsBillingEntity = new HashMap<String, TableInfo.Column>(16);
        _columnsBillingEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBillingEntity.put("contractStartDate", new TableInfo.Column("contractStartDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBillingEntity.put("currentBillingPeriodStart", new TableInfo.Column("currentBillingPeriodStart", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBillingEntity.put("nextBillingPeriod", new TableInfo.Column("nextBillingPeriod", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBillingEntity.put("currency", new TableInfo.Column("currency", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBillingEntity.put("currentPlan", new TableInfo.Column("currentPlan", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBillingEntity.put("paymentStatus", new TableInfo.Column("paymentStatus", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBillingEntity.put("daysLeftInTrial", new TableInfo.Column("daysLeftInTrial", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBillingEntity.put("daysLeftInGracePeriod", new TableInfo.Column("daysLeftInGracePeriod", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBillingEntity.put("limitInboundParcelsScanning", new TableInfo.Column("limitInboundParcelsScanning", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBillingEntity.put("limitOutboundParcelsScanning", new TableInfo.Column("limitOutboundParcelsScanning", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBillingEntity.put("scannedInboundParcelsInBillingPeriod", new TableInfo.Column("scannedInboundParcelsInBillingPeriod", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBillingEntity.put("scannedOutboundParcelsInBillingPeriod", new TableInfo.Column("scannedOutboundParcelsInBillingPeriod", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBillingEntity.put("manualOverride", new TableInfo.Column("manualOverride", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBillingEntity.put("hasBeenPaidClient", new TableInfo.Column("hasBeenPaidClient", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // smsEnabled is the third column in the schema with an expected default, alongside
        // ParcelEntity.excluded and ImageQueueEntity.lastModified.
        _columnsBillingEntity.put("smsEnabled", new TableInfo.Column("smsEnabled", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBillingEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBillingEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBillingEntity = new TableInfo("BillingEntity", _columnsBillingEntity, _foreignKeysBillingEntity, _indicesBillingEntity);
        final TableInfo _existingBillingEntity = TableInfo.read(_db, "BillingEntity");
        if (!_infoBillingEntity.equals(_existingBillingEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "BillingEntity(com.galvito.database.entities.billing.BillingEntity).\n"
                  + " Expected:\n" + _infoBillingEntity + "\n"
                  + " Found:\n" + _existingBillingEntity);
        }
        // ParcelLocationEntity: TEXT key, required name and optional publicId.
        final HashMap<String, TableInfo.Column> _columnsParcelLocationEntity = new HashMap<String, TableInfo.Column>(3);
        _columnsParcelLocationEntity.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsParcelLocationEntity.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsParcelLocationEntity.put("publicId", new TableInfo.Column("publicId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysParcelLocationEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesParcelLocationEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoParcelLocationEntity = new TableInfo("ParcelLocationEntity", _columnsParcelLocationEntity, _foreignKeysParcelLocationEntity, _indicesParcelLocationEntity);
        final TableInfo _existingParcelLocationEntity = TableInfo.read(_db, "ParcelLocationEntity");
        if (!_infoParcelLocationEntity.equals(_existingParcelLocationEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "ParcelLocationEntity(com.galvito.database.entities.parcel.ParcelLocationEntity).\n"
                  + " Expected:\n" + _infoParcelLocationEntity + "\n"
                  + " Found:\n" + _existingParcelLocationEntity);
        }
        // SiteEntity: seven columns; map keys must match the column names exactly as written,
        // `postCode` included.
        final HashMap<String, TableInfo.Column> _columnsSiteEntity = new HashMap<String, TableInfo.Column>(7);
        _columnsSiteEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSiteEntity.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSiteEntity.put("addressLine1", new TableInfo.Column("addressLine1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSiteEntity.put("addressLine2", new TableInfo.Column("addressLine2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSiteEntity.put("postCode", new TableInfo.Column("postCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSiteEntity.put("city", new TableInfo.Column("city", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSiteEntity.put("country", new TableInfo.Column("country", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSiteEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSiteEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSiteEntity = new TableInfo("SiteEntity", _columnsSiteEntity, _foreignKeysSiteEntity, _indicesSiteEntity);
        final TableInfo _existingSiteEntity = TableInfo.read(_db, "SiteEntity");
        if (!_infoSiteEntity.equals(_existingSiteEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "SiteEntity(com.galvito.database.entities.account.SiteEntity).\n"
                  + " Expected:\n" + _infoSiteEntity + "\n"
                  + " Found:\n" + _existingSiteEntity);
        }
        // ParcelNotificationEntity: three columns, all NOT NULL, with `type` expected as TEXT.
        final HashMap<String, TableInfo.Column> _columnsParcelNotificationEntity = new HashMap<String, TableInfo.Column>(3);
        _columnsParcelNotificationEntity.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsParcelNotificationEntity.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsParcelNotificationEntity.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysParcelNotificationEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesParcelNotificationEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoParcelNotificationEntity = new TableInfo("ParcelNotificationEntity", _columnsParcelNotificationEntity, _foreignKeysParcelNotificationEntity, _indicesParcelNotificationEntity);
        final TableInfo _existingParcelNotificationEntity = TableInfo.read(_db, "ParcelNotificationEntity");
        if (!_infoParcelNotificationEntity.equals(_existingParcelNotificationEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "ParcelNotificationEntity(com.galvito.database.entities.parcel.ParcelNotificationEntity).\n"
                  + " Expected:\n" + _infoParcelNotificationEntity + "\n"
                  + " Found:\n" + _existingParcelNotificationEntity);
        }
        // StatisticEntity: an INTEGER key plus four NOT NULL counters.
        final HashMap<String, TableInfo.Column> _columnsStatisticEntity = new HashMap<String, TableInfo.Column>(5);
        _columnsStatisticEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStatisticEntity.put("scannedToday", new TableInfo.Column("scannedToday", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStatisticEntity.put("collectedToday", new TableInfo.Column("collectedToday", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStatisticEntity.put("droppedOffToday", new TableInfo.Column("droppedOffToday", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStatisticEntity.put("beingHandled", new TableInfo.Column("beingHandled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStatisticEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStatisticEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStatisticEntity = new TableInfo("StatisticEntity", _columnsStatisticEntity, _foreignKeysStatisticEntity, _indicesStatisticEntity);
        final TableInfo _existingStatisticEntity = TableInfo.read(_db, "StatisticEntity");
        if (!_infoStatisticEntity.equals(_existingStatisticEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "StatisticEntity(com.galvito.database.entities.statistic.StatisticEntity).\n"
                  + " Expected:\n" + _infoStatisticEntity + "\n"
                  + " Found:\n" + _existingStatisticEntity);
        }
        // DropoffLocationEntity: six columns; clientId, enabled and visible must be NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsDropoffLocationEntity = new HashMap<String, TableInfo.Column>(6);
        _columnsDropoffLocationEntity.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDropoffLocationEntity.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDropoffLocationEntity.put("publicId", new TableInfo.Column("publicId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDropoffLocationEntity.put("clientId", new TableInfo.Column("clientId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDropoffLocationEntity.put("enabled", new TableInfo.Column("enabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDropoffLocationEntity.put("visible", new TableInfo.Column("visible", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDropoffLocationEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDropoffLocationEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDropoffLocationEntity = new TableInfo("DropoffLocationEntity", _columnsDropoffLocationEntity, _foreignKeysDropoffLocationEntity, _indicesDropoffLocationEntity);
        final TableInfo _existingDropoffLocationEntity = TableInfo.read(_db, "DropoffLocationEntity");
        if (!_infoDropoffLocationEntity.equals(_existingDropoffLocationEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "DropoffLocationEntity(com.galvito.database.entities.tenant.DropoffLocationEntity).\n"
                  + " Expected:\n" + _infoDropoffLocationEntity + "\n"
                  + " Found:\n" + _existingDropoffLocationEntity);
        }
        // ParcelSizeEntity, the last table checked; its clientId is expected to allow NULL.
        final HashMap<String, TableInfo.Column> _columnsParcelSizeEntity = new HashMap<String, TableInfo.Column>(3);
        _columnsParcelSizeEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsParcelSizeEntity.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsParcelSizeEntity.put("clientId", new TableInfo.Column("clientId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysParcelSizeEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesParcelSizeEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoParcelSizeEntity = new TableInfo("ParcelSizeEntity", _columnsParcelSizeEntity, _foreignKeysParcelSizeEntity, _indicesParcelSizeEntity);
        final TableInfo _existingParcelSizeEntity = TableInfo.read(_db, "ParcelSizeEntity");
        if (!_infoParcelSizeEntity.equals(_existingParcelSizeEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "ParcelSizeEntity(com.galvito.database.entities.parcel.ParcelSizeEntity).\n"
                  + " Expected:\n" + _infoParcelSizeEntity + "\n"
                  + " Found:\n" + _existingParcelSizeEntity);
        }
        // Reached only when all 19 tables matched their expected descriptions.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "05153818cb1e66ec3f3309d7ffd71bd1", "4294a844015fa2de34c4dcf7ddff0147");
    // The file name comes from the builder's configuration. The RoomOpenHelper above is installed
    // as the callback that receives create, upgrade and open events.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory chosen on the builder decides which SQLite implementation backs the helper; the
    // returned helper is what getOpenHelper() later gives to clearAllTables.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * Builds the tracker that lets queries observe these 19 tables. A table missing from this list
   * would not notify its observers when it changes. Room calls this once during initialisation.
   */
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Empty because no table here is an FTS table with shadow tables.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    // Empty because the schema defines no views whose underlying tables would need tracking.
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "TenantEntity","ParcelEntity","SessionEntity","UserEntity","MailEntity","AccountEntity","SmtpEntity","MailQueueEntity","ImageQueueEntity","RequestQueueEntity","ParcelTagEntity","CourierEntity","BillingEntity","ParcelLocationEntity","SiteEntity","ParcelNotificationEntity","StatisticEntity","DropoffLocationEntity","ParcelSizeEntity");
  }

  /**
   * Deletes every row in all 19 tables inside one transaction, then compacts the file. The schema,
   * its indexes and room_master_table are left intact.
   */
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, unless the builder allowed main-thread queries,
    // because the deletes and VACUUM below can take a long time.
    super.assertNotMainThread();
    // May open the file first, which can itself trigger creation or migration through the helper
    // built in createOpenHelper.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    // The try block guarantees endTransaction runs even if a DELETE throws, which rolls the
    // deletes back because setTransactionSuccessful was never reached.
    try {
      // Uses RoomDatabase's transaction methods rather than the raw handle's, so Room's own
      // transaction handling sees this change.
      super.beginTransaction();
      // Delete order has no constraint effect because no table declares foreign keys. DELETE FROM
      // leaves the AUTOINCREMENT counters of the three queue tables in place, so new queue rows
      // keep getting higher ids after a clear.
      if ((Object) _db instanceof SQLiteDatabase) {
        SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DELETE FROM `TenantEntity`");
      } else {
        _db.execSQL("DELETE FROM `TenantEntity`");
      }
      if ((Object) _db instanceof SQLiteDatabase) {
        SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DELETE FROM `ParcelEntity`");
      } else {
        _db.execSQL("DELETE FROM `ParcelEntity`");
      }
      if ((Object) _db instanceof SQLiteDatabase) {
        SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DELETE FROM `SessionEntity`");
      } else {
        _db.execSQL("DELETE FROM `SessionEntity`");
      }
      if ((Object) _db instanceof SQLiteDatabase) {
        SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DELETE FROM `UserEntity`");
      } else {
        _db.execSQL("DELETE FROM `UserEntity`");
      }
      if ((Object) _db instanceof SQLiteDatabase) {
        SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DELETE FROM `MailEntity`");
      } else {
        _db.execSQL("DELETE FROM `MailEntity`");
      }
      if ((Object) _db instanceof SQLiteDatabase) {
        SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DELETE FROM `AccountEntity`");
      } else {
        _db.execSQL("DELETE FROM `AccountEntity`");
      }
      if ((Object) _db instanceof SQLiteDatabase) {
        SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DELETE FROM `SmtpEntity`");
      } else {
        _db.execSQL("DELETE FROM `SmtpEntity`");
      }
      if ((Object) _db instanceof SQLiteDatabase) {
        SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DELETE FROM `MailQueueEntity`");
      } else {
        _db.execSQL("DELETE FROM `MailQueueEntity`");
      }
      if ((Object) _db instanceof SQLiteDatabase) {
        SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DELETE FROM `ImageQueueEntity`");
      } else {
        _db.execSQL("DELETE FROM `ImageQueueEntity`");
      }
      if ((Object) _db instanceof SQLiteDatabase) {
        SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DELETE FROM `RequestQueueEntity`");
      } else {
        _db.execSQL("DELETE FROM `RequestQueueEntity`");
      }
      if ((Object) _db instanceof SQLiteDatabase) {
        SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DELETE FROM `ParcelTagEntity`");
      } else {
        _db.execSQL("DELETE FROM `ParcelTagEntity`");
      }
      if ((Object) _db instanceof SQLiteDatabase) {
        SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DELETE FROM `CourierEntity`");
      } else {
        _db.execSQL("DELETE FROM `CourierEntity`");
      }
      if ((Object) _db instanceof SQLiteDatabase) {
        SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DELETE FROM `BillingEntity`");
      } else {
        _db.execSQL("DELETE FROM `BillingEntity`");
      }
      if ((Object) _db instanceof SQLiteDatabase) {
        SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DELETE FROM `ParcelLocationEntity`");
      } else {
        _db.execSQL("DELETE FROM `ParcelLocationEntity`");
      }
      if ((Object) _db instanceof SQLiteDatabase) {
        SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DELETE FROM `SiteEntity`");
      } else {
        _db.execSQL("DELETE FROM `SiteEntity`");
      }
      if ((Object) _db instanceof SQLiteDatabase) {
        SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DELETE FROM `ParcelNotificationEntity`");
      } else {
        _db.execSQL("DELETE FROM `ParcelNotificationEntity`");
      }
      if ((Object) _db instanceof SQLiteDatabase) {
        SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DELETE FROM `StatisticEntity`");
      } else {
        _db.execSQL("DELETE FROM `StatisticEntity`");
      }
      if ((Object) _db instanceof SQLiteDatabase) {
        SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DELETE FROM `DropoffLocationEntity`");
      } else {
        _db.execSQL("DELETE FROM `DropoffLocationEntity`");
      }
      if ((Object) _db instanceof SQLiteDatabase) {
        SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DELETE FROM `ParcelSizeEntity`");
      } else {
        _db.execSQL("DELETE FROM `ParcelSizeEntity`");
      }
      // Marks the deletes for commit; without it endTransaction would roll them all back.
      super.setTransactionSuccessful();
    } finally {
      // Commits if the transaction was marked successful. If the caller already had a transaction
      // open, this only closes the inner level, and the rows stay uncommitted until the outer one
      // ends.
      super.endTransaction();
      // Copies pages from the write-ahead log into the main file; SQLite treats this as a no-op
      // when the file is not in WAL mode. The cursor is closed at once, since only the side effect
      // matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so compaction is skipped when clearAllTables
      // ran within an outer transaction. Otherwise VACUUM rebuilds the file to reclaim the space
      // freed by the deletes.
      if (!_db.inTransaction()) {
        if ((Object) _db instanceof SQLiteDatabase) {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "VACUUM");
        } else {
          _db.execSQL("VACUUM");
        }
      }
    }
  }

  /**
   * Maps each DAO interface to the type-converter classes its implementation declares. Room checks
   * the map against the converters supplied on the builder and fails initialisation if a required
   * one is missing.
   */
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // The map has one entry for each of the 19 DAOs, including LocationDao, whatever converters
    // each one needs.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(TenantDao.class, TenantDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ParcelDao.class, ParcelDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SessionDao.class, SessionDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(UsersDao.class, UsersDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(MailDao.class, MailDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(AccountDao.class, AccountDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SiteDao.class, SiteDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SmtpDao.class, SmtpDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(MailQueueDao.class, MailQueueDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ImageQueueDao.class, ImageQueueDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(RequestQueueDao.class, RequestQueueDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ParcelTagDao.class, ParcelTagDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CourierDao.class, CourierDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ParcelSizeDao.class, ParcelSizeDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(BillingDao.class, BillingDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(LocationDao.class, LocationDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DropoffLocationDao.class, DropoffLocationDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ParcelNotificationDao.class, ParcelNotificationDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(StatisticsDao.class, StatisticsDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  /**
   * Returns an empty set: none of the automatic migrations here needs an AutoMigrationSpec, so the
   * builder does not have to provide any.
   */
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  /**
   * Supplies 19 consecutive steps from version 17 to 36, none of which reads the spec map. Room
   * chains them as needed. For example, a file at version 20 runs 20→21 through 35→36, which is 16
   * steps. A file below 17 needs a migration supplied elsewhere, or a destructive rebuild.
   */
  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // Each step upgrades by exactly one version, so a gap in the chain would leave every older
    // file without a complete path to 36.
    List<Migration> _autoMigrations = new ArrayList<Migration>();
    _autoMigrations.add(new AppDatabase_AutoMigration_17_18_Impl());
    _autoMigrations.add(new AppDatabase_AutoMigration_18_19_Impl());
    _autoMigrations.add(new AppDatabase_AutoMigration_19_20_Impl());
    _autoMigrations.add(new AppDatabase_AutoMigration_20_21_Impl());
    _autoMigrations.add(new AppDatabase_AutoMigration_21_22_Impl());
    _autoMigrations.add(new AppDatabase_AutoMigration_22_23_Impl());
    _autoMigrations.add(new AppDatabase_AutoMigration_23_24_Impl());
    _autoMigrations.add(new AppDatabase_AutoMigration_24_25_Impl());
    _autoMigrations.add(new AppDatabase_AutoMigration_25_26_Impl());
    _autoMigrations.add(new AppDatabase_AutoMigration_26_27_Impl());
    _autoMigrations.add(new AppDatabase_AutoMigration_27_28_Impl());
    _autoMigrations.add(new AppDatabase_AutoMigration_28_29_Impl());
    _autoMigrations.add(new AppDatabase_AutoMigration_29_30_Impl());
    _autoMigrations.add(new AppDatabase_AutoMigration_30_31_Impl());
    _autoMigrations.add(new AppDatabase_AutoMigration_31_32_Impl());
    _autoMigrations.add(new AppDatabase_AutoMigration_32_33_Impl());
    _autoMigrations.add(new AppDatabase_AutoMigration_33_34_Impl());
    _autoMigrations.add(new AppDatabase_AutoMigration_34_35_Impl());
    // Final step, ending at version 36, the number passed to RoomOpenHelper.Delegate in
    // createOpenHelper.
    _autoMigrations.add(new AppDatabase_AutoMigration_35_36_Impl());
    return _autoMigrations;
  }

  /**
   * Double-checked lazy creation. Once the instance exists, the volatile read returns it without
   * locking. On the first calls, threads queue on this database's monitor and re-check the field,
   * so exactly one TenantDao_Impl is built and shared. The DAO is given this database so its
   * queries run through this object's open helper.
   */
  @Override
  public TenantDao tenantDao() {
    // Fast path with no locking; correct only because the field is volatile.
    if (_tenantDao != null) {
      return _tenantDao;
    } else {
      // Locks the database object itself, which is the same monitor every other DAO accessor uses.
      synchronized(this) {
        // The re-check keeps a second thread that waited on the lock from building another
        // instance after the first thread has set the field.
        if(_tenantDao == null) {
          _tenantDao = new TenantDao_Impl(this);
        }
        // Returning inside the lock hands back whichever instance is in the field, whether this
        // thread created it or an earlier one did.
        return _tenantDao;
      }
    }
  }

  /**
   * Returns the one ParcelDao_Impl for this database. If two threads call it first at the same
   * moment, the later one finds the field already set inside the lock and reuses that instance.
   */
  @Override
  public ParcelDao parcelDao() {
    if (_parcelDao != null) {
      return _parcelDao;
    } else {
      synchronized(this) {
        if(_parcelDao == null) {
          _parcelDao = new ParcelDao_Impl(this);
        }
        return _parcelDao;
      }
    }
  }

  /**
   * Same lazy pattern as tenantDao(); the SessionDao_Impl is created only when a caller first asks
   * for it.
   */
  @Override
  public SessionDao sessionDao() {
    if (_sessionDao != null) {
      return _sessionDao;
    } else {
      synchronized(this) {
        if(_sessionDao == null) {
          _sessionDao = new SessionDao_Impl(this);
        }
        return _sessionDao;
      }
    }
  }

  /**
   * Lazily builds UsersDao_Impl once; later calls do a single volatile read.
   */
  @Override
  public UsersDao usersDao() {
    if (_usersDao != null) {
      return _usersDao;
    } else {
      synchronized(this) {
        if(_usersDao == null) {
          _usersDao = new UsersDao_Impl(this);
        }
        return _usersDao;
      }
    }
  }

  /**
   * Creates MailDao_Impl on first use; it then lives as long as this database object.
   */
  @Override
  public MailDao mailDao() {
    if (_mailDao != null) {
      return _mailDao;
    } else {
      synchronized(this) {
        if(_mailDao == null) {
          _mailDao = new MailDao_Impl(this);
        }
        return _mailDao;
      }
    }
  }

  /**
   * One shared AccountDao_Impl, created under the database monitor on the first call.
   */
  @Override
  public AccountDao accountDao() {
    if (_accountDao != null) {
      return _accountDao;
    } else {
      synchronized(this) {
        if(_accountDao == null) {
          _accountDao = new AccountDao_Impl(this);
        }
        return _accountDao;
      }
    }
  }

  /**
   * Lazily built SiteDao_Impl; the re-check inside the lock prevents a duplicate when calls race.
   */
  @Override
  public SiteDao siteDao() {
    if (_siteDao != null) {
      return _siteDao;
    } else {
      synchronized(this) {
        if(_siteDao == null) {
          _siteDao = new SiteDao_Impl(this);
        }
        return _siteDao;
      }
    }
  }

  /**
   * First call constructs SmtpDao_Impl; every later call returns the cached field.
   */
  @Override
  public SmtpDao smtpDao() {
    if (_smtpDao != null) {
      return _smtpDao;
    } else {
      synchronized(this) {
        if(_smtpDao == null) {
          _smtpDao = new SmtpDao_Impl(this);
        }
        return _smtpDao;
      }
    }
  }

  /**
   * Returns the shared MailQueueDao_Impl, creating it on demand with the usual double check.
   */
  @Override
  public MailQueueDao mailQueueDao() {
    if (_mailQueueDao != null) {
      return _mailQueueDao;
    } else {
      synchronized(this) {
        if(_mailQueueDao == null) {
          _mailQueueDao = new MailQueueDao_Impl(this);
        }
        return _mailQueueDao;
      }
    }
  }

  /**
   * Same pattern for ImageQueueDao_Impl; the first creation blocks other first-time DAO requests
   * on this database briefly, since all accessors share one lock.
   */
  @Override
  public ImageQueueDao imageQueueDao() {
    if (_imageQueueDao != null) {
      return _imageQueueDao;
    } else {
      synchronized(this) {
        if(_imageQueueDao == null) {
          _imageQueueDao = new ImageQueueDao_Impl(this);
        }
        return _imageQueueDao;
      }
    }
  }

  /**
   * Builds RequestQueueDao_Impl once and caches it in the volatile field.
   */
  @Override
  public RequestQueueDao requestQueueDao() {
    if (_requestQueueDao != null) {
      return _requestQueueDao;
    } else {
      synchronized(this) {
        if(_requestQueueDao == null) {
          _requestQueueDao = new RequestQueueDao_Impl(this);
        }
        return _requestQueueDao;
      }
    }
  }

  /**
   * Lazily created ParcelTagDao_Impl, shared by all callers.
   */
  @Override
  public ParcelTagDao parcelTagDao() {
    if (_parcelTagDao != null) {
      return _parcelTagDao;
    } else {
      synchronized(this) {
        if(_parcelTagDao == null) {
          _parcelTagDao = new ParcelTagDao_Impl(this);
        }
        return _parcelTagDao;
      }
    }
  }

  /**
   * Returns the cached CourierDao_Impl, creating it under the lock on first use.
   */
  @Override
  public CourierDao courierDao() {
    if (_courierDao != null) {
      return _courierDao;
    } else {
      synchronized(this) {
        if(_courierDao == null) {
          _courierDao = new CourierDao_Impl(this);
        }
        return _courierDao;
      }
    }
  }

  /**
   * One ParcelSizeDao_Impl per database object, built on the first call.
   */
  @Override
  public ParcelSizeDao parcelSizeDao() {
    if (_parcelSizeDao != null) {
      return _parcelSizeDao;
    } else {
      synchronized(this) {
        if(_parcelSizeDao == null) {
          _parcelSizeDao = new ParcelSizeDao_Impl(this);
        }
        return _parcelSizeDao;
      }
    }
  }

  /**
   * Lazily creates BillingDao_Impl; no lock is taken once the field is set.
   */
  @Override
  public BillingDao billingDao() {
    if (_billingDao != null) {
      return _billingDao;
    } else {
      synchronized(this) {
        if(_billingDao == null) {
          _billingDao = new BillingDao_Impl(this);
        }
        return _billingDao;
      }
    }
  }

  /**
   * Same lazy pattern; the LocationDao_Impl is built with this database like every other DAO.
   */
  @Override
  public LocationDao locationDao() {
    if (_locationDao != null) {
      return _locationDao;
    } else {
      synchronized(this) {
        if(_locationDao == null) {
          _locationDao = new LocationDao_Impl(this);
        }
        return _locationDao;
      }
    }
  }

  /**
   * Returns the shared DropoffLocationDao_Impl, created once with the double check.
   */
  @Override
  public DropoffLocationDao dropoffLocationDao() {
    if (_dropoffLocationDao != null) {
      return _dropoffLocationDao;
    } else {
      synchronized(this) {
        if(_dropoffLocationDao == null) {
          _dropoffLocationDao = new DropoffLocationDao_Impl(this);
        }
        return _dropoffLocationDao;
      }
    }
  }

  /**
   * First call builds ParcelNotificationDao_Impl under the database monitor; later calls reuse it.
   */
  @Override
  public ParcelNotificationDao parcelNotificationDao() {
    if (_parcelNotificationDao != null) {
      return _parcelNotificationDao;
    } else {
      synchronized(this) {
        if(_parcelNotificationDao == null) {
          _parcelNotificationDao = new ParcelNotificationDao_Impl(this);
        }
        return _parcelNotificationDao;
      }
    }
  }

  /**
   * Last accessor; lazily creates and caches the StatisticsDao_Impl in the same way as the other
   * 18.
   */
  @Override
  public StatisticsDao statisticsDao() {
    if (_statisticsDao != null) {
      return _statisticsDao;
    } else {
      synchronized(this) {
        if(_statisticsDao == null) {
          _statisticsDao = new StatisticsDao_Impl(this);
        }
        return _statisticsDao;
      }
    }
  }
}
