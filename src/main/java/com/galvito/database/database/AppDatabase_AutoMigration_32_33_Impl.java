/*
 * Upgrades the Room schema from version 32 to 33. It creates a new DropoffLocationEntity table,
 * rebuilds TenantEntity to add a nullable dropoffLocation column, and rebuilds ParcelEntity to add
 * nullable dropoffLocation and dropoffLocationName columns. Each rebuild runs create-temporary,
 * copy, drop, rename, index in that order, and each finishes before the next table is touched, so
 * the two rebuilds never share the _new_ prefix at the same time. The parcel copy reads boxCount,
 * which only exists once the 31 to 32 migration has run. Each statement is routed through New
 * Relic's instrumentation or plain execSQL depending on the handle's runtime type.
 */
package com.galvito.database.database;

import android.database.sqlite.SQLiteDatabase;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;

final class AppDatabase_AutoMigration_32_33_Impl extends Migration {
  public AppDatabase_AutoMigration_32_33_Impl() {
    // Room picks this migration for an upgrade that starts at version 32 and ends at 33.
    super(32, 33);
  }

  @Override
  public void migrate(@NonNull final SupportSQLiteDatabase db) {
    // The handle is checked for each statement separately, but both branches always issue the same
    // SQL text. Only the instrumented branch is reported to the monitoring agent.
    if ((Object) db instanceof SQLiteDatabase) {
      // No statement in this migration copies rows into this table, so it starts empty. Its
      // primary key is the text id.
      SQLiteInstrumentation.execSQL(((SQLiteDatabase) (Object) db), "CREATE TABLE IF NOT EXISTS `DropoffLocationEntity` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `publicId` TEXT, `clientId` INTEGER NOT NULL, `enabled` INTEGER NOT NULL, `visible` INTEGER NOT NULL, PRIMARY KEY(`id`))");
    } else {
      db.execSQL("CREATE TABLE IF NOT EXISTS `DropoffLocationEntity` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `publicId` TEXT, `clientId` INTEGER NOT NULL, `enabled` INTEGER NOT NULL, `visible` INTEGER NOT NULL, PRIMARY KEY(`id`))");
    }
    if ((Object) db instanceof SQLiteDatabase) {
      // The only change from the version 32 layout is the nullable dropoffLocation column, placed
      // after room.
      SQLiteInstrumentation.execSQL(((SQLiteDatabase) (Object) db), "CREATE TABLE IF NOT EXISTS `_new_TenantEntity` (`_id` TEXT NOT NULL, `firstName` TEXT NOT NULL, `lastName` TEXT NOT NULL, `alias` TEXT, `type` INTEGER NOT NULL, `email` TEXT NOT NULL, `phone` TEXT, `developmentID` INTEGER NOT NULL, `developmentIds` TEXT, `room` TEXT, `dropoffLocation` TEXT, `addressLine1` TEXT, `addressLine2` TEXT, `city` TEXT, `postcode` TEXT, `country` TEXT, `notificationOptions` INTEGER, `isTransient` INTEGER, `recordModified` INTEGER NOT NULL, `sync` INTEGER NOT NULL, `posted` INTEGER NOT NULL, PRIMARY KEY(`_id`))");
    } else {
      db.execSQL("CREATE TABLE IF NOT EXISTS `_new_TenantEntity` (`_id` TEXT NOT NULL, `firstName` TEXT NOT NULL, `lastName` TEXT NOT NULL, `alias` TEXT, `type` INTEGER NOT NULL, `email` TEXT NOT NULL, `phone` TEXT, `developmentID` INTEGER NOT NULL, `developmentIds` TEXT, `room` TEXT, `dropoffLocation` TEXT, `addressLine1` TEXT, `addressLine2` TEXT, `city` TEXT, `postcode` TEXT, `country` TEXT, `notificationOptions` INTEGER, `isTransient` INTEGER, `recordModified` INTEGER NOT NULL, `sync` INTEGER NOT NULL, `posted` INTEGER NOT NULL, PRIMARY KEY(`_id`))");
    }
    if ((Object) db instanceof SQLiteDatabase) {
      // The 20 copied columns are exactly those of the old table. Because dropoffLocation is left
      // out, each existing tenant gets NULL there.
      SQLiteInstrumentation.execSQL(((SQLiteDatabase) (Object) db), "INSERT INTO `_new_TenantEntity` (`_id`,`firstName`,`lastName`,`alias`,`type`,`email`,`phone`,`developmentID`,`developmentIds`,`room`,`addressLine1`,`addressLine2`,`city`,`postcode`,`country`,`notificationOptions`,`isTransient`,`recordModified`,`sync`,`posted`) SELECT `_id`,`firstName`,`lastName`,`alias`,`type`,`email`,`phone`,`developmentID`,`developmentIds`,`room`,`addressLine1`,`addressLine2`,`city`,`postcode`,`country`,`notificationOptions`,`isTransient`,`recordModified`,`sync`,`posted` FROM `TenantEntity`");
    } else {
      db.execSQL("INSERT INTO `_new_TenantEntity` (`_id`,`firstName`,`lastName`,`alias`,`type`,`email`,`phone`,`developmentID`,`developmentIds`,`room`,`addressLine1`,`addressLine2`,`city`,`postcode`,`country`,`notificationOptions`,`isTransient`,`recordModified`,`sync`,`posted`) SELECT `_id`,`firstName`,`lastName`,`alias`,`type`,`email`,`phone`,`developmentID`,`developmentIds`,`room`,`addressLine1`,`addressLine2`,`city`,`postcode`,`country`,`notificationOptions`,`isTransient`,`recordModified`,`sync`,`posted` FROM `TenantEntity`");
    }
    if ((Object) db instanceof SQLiteDatabase) {
      // This runs only after the copy has succeeded. The drop also removes the old composite
      // index, whose name lacks dropoffLocation, so no stale index remains beside the new one.
      SQLiteInstrumentation.execSQL(((SQLiteDatabase) (Object) db), "DROP TABLE `TenantEntity`");
    } else {
      db.execSQL("DROP TABLE `TenantEntity`");
    }
    if ((Object) db instanceof SQLiteDatabase) {
      // The table must carry its final name before the index below is created on TenantEntity.
      SQLiteInstrumentation.execSQL(((SQLiteDatabase) (Object) db), "ALTER TABLE `_new_TenantEntity` RENAME TO `TenantEntity`");
    } else {
      db.execSQL("ALTER TABLE `_new_TenantEntity` RENAME TO `TenantEntity`");
    }
    if ((Object) db instanceof SQLiteDatabase) {
      // The index is recreated with dropoffLocation as its 16th column. Its name spells out every
      // indexed column in order, so a change to the column list also changes the name.
      SQLiteInstrumentation.execSQL(((SQLiteDatabase) (Object) db), "CREATE INDEX IF NOT EXISTS `index_TenantEntity__id_firstName_lastName_alias_room_developmentID_isTransient_recordModified_sync_developmentIds_addressLine1_addressLine2_city_postcode_country_dropoffLocation` ON `TenantEntity` (`_id`, `firstName`, `lastName`, `alias`, `room`, `developmentID`, `isTransient`, `recordModified`, `sync`, `developmentIds`, `addressLine1`, `addressLine2`, `city`, `postcode`, `country`, `dropoffLocation`)");
    } else {
      db.execSQL("CREATE INDEX IF NOT EXISTS `index_TenantEntity__id_firstName_lastName_alias_room_developmentID_isTransient_recordModified_sync_developmentIds_addressLine1_addressLine2_city_postcode_country_dropoffLocation` ON `TenantEntity` (`_id`, `firstName`, `lastName`, `alias`, `room`, `developmentID`, `isTransient`, `recordModified`, `sync`, `developmentIds`, `addressLine1`, `addressLine2`, `city`, `postcode`, `country`, `dropoffLocation`)");
    }
    if ((Object) db instanceof SQLiteDatabase) {
      // This 38-column layout adds dropoffLocation and dropoffLocationName after mailroomLocation,
      // both nullable. The excluded column keeps NOT NULL with DEFAULT 0.
      SQLiteInstrumentation.execSQL(((SQLiteDatabase) (Object) db), "CREATE TABLE IF NOT EXISTS `_new_ParcelEntity` (`id` TEXT NOT NULL, `tenantId` TEXT NOT NULL, `source` TEXT, `courier` TEXT, `mailroomLocation` TEXT, `dropoffLocation` TEXT, `dropoffLocationName` TEXT, `loggedIn` INTEGER, `sessionID` TEXT NOT NULL, `data` TEXT, `data2` TEXT, `data3` TEXT, `trackingNumber` TEXT, `po` TEXT, `quantity` REAL, `notes` TEXT, `collectionNotes` TEXT, `size` INTEGER, `tags` TEXT, `loggingMode` INTEGER, `collectionMode` INTEGER, `photo` TEXT, `loggedInBy` TEXT, `loggedOutBy` TEXT, `secureCollection` INTEGER, `pickedUp` INTEGER, `boxCount` INTEGER, `previousDevelopmentId` INTEGER, `sender` TEXT, `handler` TEXT, `excluded` INTEGER NOT NULL DEFAULT 0, `recordModified` INTEGER NOT NULL, `sync` INTEGER NOT NULL, `posted` INTEGER NOT NULL, `operation` TEXT, `destination` INTEGER, `timestamp` INTEGER, `currentDevelopment` INTEGER, PRIMARY KEY(`id`))");
    } else {
      db.execSQL("CREATE TABLE IF NOT EXISTS `_new_ParcelEntity` (`id` TEXT NOT NULL, `tenantId` TEXT NOT NULL, `source` TEXT, `courier` TEXT, `mailroomLocation` TEXT, `dropoffLocation` TEXT, `dropoffLocationName` TEXT, `loggedIn` INTEGER, `sessionID` TEXT NOT NULL, `data` TEXT, `data2` TEXT, `data3` TEXT, `trackingNumber` TEXT, `po` TEXT, `quantity` REAL, `notes` TEXT, `collectionNotes` TEXT, `size` INTEGER, `tags` TEXT, `loggingMode` INTEGER, `collectionMode` INTEGER, `photo` TEXT, `loggedInBy` TEXT, `loggedOutBy` TEXT, `secureCollection` INTEGER, `pickedUp` INTEGER, `boxCount` INTEGER, `previousDevelopmentId` INTEGER, `sender` TEXT, `handler` TEXT, `excluded` INTEGER NOT NULL DEFAULT 0, `recordModified` INTEGER NOT NULL, `sync` INTEGER NOT NULL, `posted` INTEGER NOT NULL, `operation` TEXT, `destination` INTEGER, `timestamp` INTEGER, `currentDevelopment` INTEGER, PRIMARY KEY(`id`))");
    }
    if ((Object) db instanceof SQLiteDatabase) {
      // The 36 columns are listed in the same order on both sides, which keeps each value in its
      // matching column. The two new dropoff columns get NULL. boxCount is read from the old
      // table, so this fails on a schema that lacks it.
      SQLiteInstrumentation.execSQL(((SQLiteDatabase) (Object) db), "INSERT INTO `_new_ParcelEntity` (`id`,`tenantId`,`source`,`courier`,`mailroomLocation`,`loggedIn`,`sessionID`,`data`,`data2`,`data3`,`trackingNumber`,`po`,`quantity`,`notes`,`collectionNotes`,`size`,`tags`,`loggingMode`,`collectionMode`,`photo`,`loggedInBy`,`loggedOutBy`,`secureCollection`,`pickedUp`,`boxCount`,`previousDevelopmentId`,`sender`,`handler`,`excluded`,`recordModified`,`sync`,`posted`,`operation`,`destination`,`timestamp`,`currentDevelopment`) SELECT `id`,`tenantId`,`source`,`courier`,`mailroomLocation`,`loggedIn`,`sessionID`,`data`,`data2`,`data3`,`trackingNumber`,`po`,`quantity`,`notes`,`collectionNotes`,`size`,`tags`,`loggingMode`,`collectionMode`,`photo`,`loggedInBy`,`loggedOutBy`,`secureCollection`,`pickedUp`,`boxCount`,`previousDevelopmentId`,`sender`,`handler`,`excluded`,`recordModified`,`sync`,`posted`,`operation`,`destination`,`timestamp`,`currentDevelopment` FROM `ParcelEntity`");
    } else {
      db.execSQL("INSERT INTO `_new_ParcelEntity` (`id`,`tenantId`,`source`,`courier`,`mailroomLocation`,`loggedIn`,`sessionID`,`data`,`data2`,`data3`,`trackingNumber`,`po`,`quantity`,`notes`,`collectionNotes`,`size`,`tags`,`loggingMode`,`collectionMode`,`photo`,`loggedInBy`,`loggedOutBy`,`secureCollection`,`pickedUp`,`boxCount`,`previousDevelopmentId`,`sender`,`handler`,`excluded`,`recordModified`,`sync`,`posted`,`operation`,`destination`,`timestamp`,`currentDevelopment`) SELECT `id`,`tenantId`,`source`,`courier`,`mailroomLocation`,`loggedIn`,`sessionID`,`data`,`data2`,`data3`,`trackingNumber`,`po`,`quantity`,`notes`,`collectionNotes`,`size`,`tags`,`loggingMode`,`collectionMode`,`photo`,`loggedInBy`,`loggedOutBy`,`secureCollection`,`pickedUp`,`boxCount`,`previousDevelopmentId`,`sender`,`handler`,`excluded`,`recordModified`,`sync`,`posted`,`operation`,`destination`,`timestamp`,`currentDevelopment` FROM `ParcelEntity`");
    }
    if ((Object) db instanceof SQLiteDatabase) {
      // Dropping the old table only after the copy keeps parcel data. It also discards the old
      // table's indexes.
      SQLiteInstrumentation.execSQL(((SQLiteDatabase) (Object) db), "DROP TABLE `ParcelEntity`");
    } else {
      db.execSQL("DROP TABLE `ParcelEntity`");
    }
    if ((Object) db instanceof SQLiteDatabase) {
      // The renamed table takes the place of the dropped one before indexing.
      SQLiteInstrumentation.execSQL(((SQLiteDatabase) (Object) db), "ALTER TABLE `_new_ParcelEntity` RENAME TO `ParcelEntity`");
    } else {
      db.execSQL("ALTER TABLE `_new_ParcelEntity` RENAME TO `ParcelEntity`");
    }
    if ((Object) db instanceof SQLiteDatabase) {
      // This 17-column index ends with the two new dropoff columns.
      SQLiteInstrumentation.execSQL(((SQLiteDatabase) (Object) db), "CREATE INDEX IF NOT EXISTS `index_ParcelEntity_id_tenantId_data_data2_data3_po_notes_trackingNumber_excluded_loggedIn_pickedUp_loggedInBy_loggedOutBy_sessionID_recordModified_dropoffLocation_dropoffLocationName` ON `ParcelEntity` (`id`, `tenantId`, `data`, `data2`, `data3`, `po`, `notes`, `trackingNumber`, `excluded`, `loggedIn`, `pickedUp`, `loggedInBy`, `loggedOutBy`, `sessionID`, `recordModified`, `dropoffLocation`, `dropoffLocationName`)");
    } else {
      db.execSQL("CREATE INDEX IF NOT EXISTS `index_ParcelEntity_id_tenantId_data_data2_data3_po_notes_trackingNumber_excluded_loggedIn_pickedUp_loggedInBy_loggedOutBy_sessionID_recordModified_dropoffLocation_dropoffLocationName` ON `ParcelEntity` (`id`, `tenantId`, `data`, `data2`, `data3`, `po`, `notes`, `trackingNumber`, `excluded`, `loggedIn`, `pickedUp`, `loggedInBy`, `loggedOutBy`, `sessionID`, `recordModified`, `dropoffLocation`, `dropoffLocationName`)");
    }
  }
}
