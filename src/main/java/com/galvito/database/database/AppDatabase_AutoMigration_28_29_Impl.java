/*
 * Upgrades from schema version 28 to 29 by rebuilding two tables in turn, first `TenantEntity` and
 * then `ParcelEntity`. Each rebuild creates a `_new_` table, copies every row across by column
 * name, drops the old table and renames the new one. A composite index is then added on the
 * renamed table. Every statement goes through SQLiteInstrumentation.execSQL when the connection is
 * an android SQLiteDatabase, and through the connection's execSQL otherwise. No AutoMigrationSpec
 * is held, so nothing runs after the last index.
 */
package com.galvito.database.database;

import android.database.sqlite.SQLiteDatabase;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;

final class AppDatabase_AutoMigration_28_29_Impl extends Migration {
  public AppDatabase_AutoMigration_28_29_Impl() {
    // Room applies this migration only to a step from schema version 28 to 29.
    super(28, 29);
  }

  @Override
  public void migrate(final SupportSQLiteDatabase connection) {
    if ((Object)connection instanceof SQLiteDatabase) {
      // The new table has the same columns and primary key as in the 24 to 25 rebuild. IF NOT
      // EXISTS keeps any leftover `_new_TenantEntity`, and an `_id` already in it makes the copy
      // fail.
      SQLiteInstrumentation.execSQL((SQLiteDatabase)(Object)connection, "CREATE TABLE IF NOT EXISTS `_new_TenantEntity` (`_id` TEXT NOT NULL, `firstName` TEXT NOT NULL, `lastName` TEXT NOT NULL, `alias` TEXT, `type` INTEGER NOT NULL, `email` TEXT NOT NULL, `phone` TEXT, `developmentID` INTEGER NOT NULL, `room` TEXT, `notificationOptions` INTEGER, `isTransient` INTEGER, `recordModified` INTEGER NOT NULL, `sync` INTEGER NOT NULL, `posted` INTEGER NOT NULL, PRIMARY KEY(`_id`))");
    } else {
      connection.execSQL("CREATE TABLE IF NOT EXISTS `_new_TenantEntity` (`_id` TEXT NOT NULL, `firstName` TEXT NOT NULL, `lastName` TEXT NOT NULL, `alias` TEXT, `type` INTEGER NOT NULL, `email` TEXT NOT NULL, `phone` TEXT, `developmentID` INTEGER NOT NULL, `room` TEXT, `notificationOptions` INTEGER, `isTransient` INTEGER, `recordModified` INTEGER NOT NULL, `sync` INTEGER NOT NULL, `posted` INTEGER NOT NULL, PRIMARY KEY(`_id`))");
    }
    if ((Object)connection instanceof SQLiteDatabase) {
      // Every listed column must exist in the old `TenantEntity`, and a NULL in a NOT NULL column
      // such as `firstName` aborts the copy.
      SQLiteInstrumentation.execSQL((SQLiteDatabase)(Object)connection, "INSERT INTO `_new_TenantEntity` (`_id`,`firstName`,`lastName`,`alias`,`type`,`email`,`phone`,`developmentID`,`room`,`notificationOptions`,`isTransient`,`recordModified`,`sync`,`posted`) SELECT `_id`,`firstName`,`lastName`,`alias`,`type`,`email`,`phone`,`developmentID`,`room`,`notificationOptions`,`isTransient`,`recordModified`,`sync`,`posted` FROM `TenantEntity`");
    } else {
      connection.execSQL("INSERT INTO `_new_TenantEntity` (`_id`,`firstName`,`lastName`,`alias`,`type`,`email`,`phone`,`developmentID`,`room`,`notificationOptions`,`isTransient`,`recordModified`,`sync`,`posted`) SELECT `_id`,`firstName`,`lastName`,`alias`,`type`,`email`,`phone`,`developmentID`,`room`,`notificationOptions`,`isTransient`,`recordModified`,`sync`,`posted` FROM `TenantEntity`");
    }
    if ((Object)connection instanceof SQLiteDatabase) {
      // Dropping the old table also drops its indexes, which is why the index is created again
      // after the rename.
      SQLiteInstrumentation.execSQL((SQLiteDatabase)(Object)connection, "DROP TABLE `TenantEntity`");
    } else {
      connection.execSQL("DROP TABLE `TenantEntity`");
    }
    if ((Object)connection instanceof SQLiteDatabase) {
      SQLiteInstrumentation.execSQL((SQLiteDatabase)(Object)connection, "ALTER TABLE `_new_TenantEntity` RENAME TO `TenantEntity`");
    } else {
      connection.execSQL("ALTER TABLE `_new_TenantEntity` RENAME TO `TenantEntity`");
    }
    if ((Object)connection instanceof SQLiteDatabase) {
      // The index is created on the final table name so it stays with the table. Because its
      // columns run firstName, lastName, alias, room, only lookups that fix `firstName` first can
      // use it.
      SQLiteInstrumentation.execSQL((SQLiteDatabase)(Object)connection, "CREATE INDEX IF NOT EXISTS `index_TenantEntity_firstName_lastName_alias_room` ON `TenantEntity` (`firstName`, `lastName`, `alias`, `room`)");
    } else {
      connection.execSQL("CREATE INDEX IF NOT EXISTS `index_TenantEntity_firstName_lastName_alias_room` ON `TenantEntity` (`firstName`, `lastName`, `alias`, `room`)");
    }
    if ((Object)connection instanceof SQLiteDatabase) {
      // `excluded` is the only column here with a default. `currentDevelopment`, added as nullable
      // in the 25 to 26 step, is kept as a plain nullable INTEGER.
      SQLiteInstrumentation.execSQL((SQLiteDatabase)(Object)connection, "CREATE TABLE IF NOT EXISTS `_new_ParcelEntity` (`id` TEXT NOT NULL, `tenantId` TEXT NOT NULL, `source` TEXT, `courier` TEXT, `mailroomLocation` TEXT, `loggedIn` INTEGER, `sessionID` TEXT NOT NULL, `data` TEXT, `data2` TEXT, `data3` TEXT, `trackingNumber` TEXT, `notes` TEXT, `collectionNotes` TEXT, `size` INTEGER, `tags` TEXT, `loggingMode` INTEGER, `collectionMode` INTEGER, `photo` TEXT, `loggedInBy` TEXT, `loggedOutBy` TEXT, `secureCollection` INTEGER, `pickedUp` INTEGER, `sender` TEXT, `handler` TEXT, `excluded` INTEGER NOT NULL DEFAULT 0, `recordModified` INTEGER NOT NULL, `sync` INTEGER NOT NULL, `posted` INTEGER NOT NULL, `operation` TEXT, `destination` INTEGER, `timestamp` INTEGER, `currentDevelopment` INTEGER, PRIMARY KEY(`id`))");
    } else {
      connection.execSQL("CREATE TABLE IF NOT EXISTS `_new_ParcelEntity` (`id` TEXT NOT NULL, `tenantId` TEXT NOT NULL, `source` TEXT, `courier` TEXT, `mailroomLocation` TEXT, `loggedIn` INTEGER, `sessionID` TEXT NOT NULL, `data` TEXT, `data2` TEXT, `data3` TEXT, `trackingNumber` TEXT, `notes` TEXT, `collectionNotes` TEXT, `size` INTEGER, `tags` TEXT, `loggingMode` INTEGER, `collectionMode` INTEGER, `photo` TEXT, `loggedInBy` TEXT, `loggedOutBy` TEXT, `secureCollection` INTEGER, `pickedUp` INTEGER, `sender` TEXT, `handler` TEXT, `excluded` INTEGER NOT NULL DEFAULT 0, `recordModified` INTEGER NOT NULL, `sync` INTEGER NOT NULL, `posted` INTEGER NOT NULL, `operation` TEXT, `destination` INTEGER, `timestamp` INTEGER, `currentDevelopment` INTEGER, PRIMARY KEY(`id`))");
    }
    if ((Object)connection instanceof SQLiteDatabase) {
      // Because `excluded` is named in both lists, its DEFAULT 0 does not apply to copied rows. An
      // old row with NULL there breaks NOT NULL, and the insert fails instead of storing 0.
      SQLiteInstrumentation.execSQL((SQLiteDatabase)(Object)connection, "INSERT INTO `_new_ParcelEntity` (`id`,`tenantId`,`source`,`courier`,`mailroomLocation`,`loggedIn`,`sessionID`,`data`,`data2`,`data3`,`trackingNumber`,`notes`,`collectionNotes`,`size`,`tags`,`loggingMode`,`collectionMode`,`photo`,`loggedInBy`,`loggedOutBy`,`secureCollection`,`pickedUp`,`sender`,`handler`,`excluded`,`recordModified`,`sync`,`posted`,`operation`,`destination`,`timestamp`,`currentDevelopment`) SELECT `id`,`tenantId`,`source`,`courier`,`mailroomLocation`,`loggedIn`,`sessionID`,`data`,`data2`,`data3`,`trackingNumber`,`notes`,`collectionNotes`,`size`,`tags`,`loggingMode`,`collectionMode`,`photo`,`loggedInBy`,`loggedOutBy`,`secureCollection`,`pickedUp`,`sender`,`handler`,`excluded`,`recordModified`,`sync`,`posted`,`operation`,`destination`,`timestamp`,`currentDevelopment` FROM `ParcelEntity`");
    } else {
      connection.execSQL("INSERT INTO `_new_ParcelEntity` (`id`,`tenantId`,`source`,`courier`,`mailroomLocation`,`loggedIn`,`sessionID`,`data`,`data2`,`data3`,`trackingNumber`,`notes`,`collectionNotes`,`size`,`tags`,`loggingMode`,`collectionMode`,`photo`,`loggedInBy`,`loggedOutBy`,`secureCollection`,`pickedUp`,`sender`,`handler`,`excluded`,`recordModified`,`sync`,`posted`,`operation`,`destination`,`timestamp`,`currentDevelopment`) SELECT `id`,`tenantId`,`source`,`courier`,`mailroomLocation`,`loggedIn`,`sessionID`,`data`,`data2`,`data3`,`trackingNumber`,`notes`,`collectionNotes`,`size`,`tags`,`loggingMode`,`collectionMode`,`photo`,`loggedInBy`,`loggedOutBy`,`secureCollection`,`pickedUp`,`sender`,`handler`,`excluded`,`recordModified`,`sync`,`posted`,`operation`,`destination`,`timestamp`,`currentDevelopment` FROM `ParcelEntity`");
    }
    if ((Object)connection instanceof SQLiteDatabase) {
      // The order matters here as it does for the tenant table: copy first so no row is lost, then
      // drop so the rename target is free.
      SQLiteInstrumentation.execSQL((SQLiteDatabase)(Object)connection, "DROP TABLE `ParcelEntity`");
    } else {
      connection.execSQL("DROP TABLE `ParcelEntity`");
    }
    if ((Object)connection instanceof SQLiteDatabase) {
      SQLiteInstrumentation.execSQL((SQLiteDatabase)(Object)connection, "ALTER TABLE `_new_ParcelEntity` RENAME TO `ParcelEntity`");
    } else {
      connection.execSQL("ALTER TABLE `_new_ParcelEntity` RENAME TO `ParcelEntity`");
    }
    if ((Object)connection instanceof SQLiteDatabase) {
      // The index is created last, after the rename, so it is attached to `ParcelEntity` under its
      // final name. It covers the five text columns in the order given.
      SQLiteInstrumentation.execSQL((SQLiteDatabase)(Object)connection, "CREATE INDEX IF NOT EXISTS `index_ParcelEntity_data_data2_data3_notes_trackingNumber` ON `ParcelEntity` (`data`, `data2`, `data3`, `notes`, `trackingNumber`)");
    } else {
      connection.execSQL("CREATE INDEX IF NOT EXISTS `index_ParcelEntity_data_data2_data3_notes_trackingNumber` ON `ParcelEntity` (`data`, `data2`, `data3`, `notes`, `trackingNumber`)");
    }
  }
}
