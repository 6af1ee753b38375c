/*
 * Moves the schema from version 23 to 24 in three groups of statements. It adds six columns to
 * ParcelEntity and creates three empty tables: SiteEntity, ParcelNotificationEntity and
 * StatisticEntity. It then rebuilds TenantEntity so that room becomes nullable and a new
 * isTransient column appears. The groups touch different tables, so only the order inside the
 * TenantEntity rebuild matters. Every statement is routed through SQLiteInstrumentation.execSQL
 * when the database object is an android SQLiteDatabase, and through its own execSQL otherwise.
 */
package com.galvito.database.database;

import android.database.sqlite.SQLiteDatabase;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;

final class AppDatabase_AutoMigration_23_24_Impl extends Migration {
  public AppDatabase_AutoMigration_23_24_Impl() {
    super(23, 24);
  }

  @Override
  public void migrate(@NonNull final SupportSQLiteDatabase db) {
    // The nullable columns added in this group (sender, handler, operation, destination and
    // timestamp) read NULL on every existing parcel row.
    if ((Object) db instanceof SQLiteDatabase) {
      SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "ALTER TABLE `ParcelEntity` ADD COLUMN `sender` TEXT DEFAULT NULL");
    } else {
      db.execSQL("ALTER TABLE `ParcelEntity` ADD COLUMN `sender` TEXT DEFAULT NULL");
    }
    if ((Object) db instanceof SQLiteDatabase) {
      SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "ALTER TABLE `ParcelEntity` ADD COLUMN `handler` TEXT DEFAULT NULL");
    } else {
      db.execSQL("ALTER TABLE `ParcelEntity` ADD COLUMN `handler` TEXT DEFAULT NULL");
    }
    // excluded is the only NOT NULL addition, so it needs the DEFAULT 0 that SQLite demands. As a
    // result, every existing parcel row reads excluded = 0 after the upgrade.
    if ((Object) db instanceof SQLiteDatabase) {
      SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "ALTER TABLE `ParcelEntity` ADD COLUMN `excluded` INTEGER NOT NULL DEFAULT 0");
    } else {
      db.execSQL("ALTER TABLE `ParcelEntity` ADD COLUMN `excluded` INTEGER NOT NULL DEFAULT 0");
    }
    if ((Object) db instanceof SQLiteDatabase) {
      SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "ALTER TABLE `ParcelEntity` ADD COLUMN `operation` TEXT DEFAULT NULL");
    } else {
      db.execSQL("ALTER TABLE `ParcelEntity` ADD COLUMN `operation` TEXT DEFAULT NULL");
    }
    if ((Object) db instanceof SQLiteDatabase) {
      SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "ALTER TABLE `ParcelEntity` ADD COLUMN `destination` INTEGER DEFAULT NULL");
    } else {
      db.execSQL("ALTER TABLE `ParcelEntity` ADD COLUMN `destination` INTEGER DEFAULT NULL");
    }
    if ((Object) db instanceof SQLiteDatabase) {
      SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "ALTER TABLE `ParcelEntity` ADD COLUMN `timestamp` INTEGER DEFAULT NULL");
    } else {
      db.execSQL("ALTER TABLE `ParcelEntity` ADD COLUMN `timestamp` INTEGER DEFAULT NULL");
    }
    // SiteEntity uses an integer id as primary key, and only name is required. IF NOT EXISTS skips
    // the creation when the table is already present.
    if ((Object) db instanceof SQLiteDatabase) {
      SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "CREATE TABLE IF NOT EXISTS `SiteEntity` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `addressLine1` TEXT, `addressLine2` TEXT, `postCode` TEXT, `city` TEXT, `country` TEXT, PRIMARY KEY(`id`))");
    } else {
      db.execSQL("CREATE TABLE IF NOT EXISTS `SiteEntity` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `addressLine1` TEXT, `addressLine2` TEXT, `postCode` TEXT, `city` TEXT, `country` TEXT, PRIMARY KEY(`id`))");
    }
    // ParcelNotificationEntity requires all three of its text columns, so any later insert must
    // supply id, name and type.
    if ((Object) db instanceof SQLiteDatabase) {
      SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "CREATE TABLE IF NOT EXISTS `ParcelNotificationEntity` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `type` TEXT NOT NULL, PRIMARY KEY(`id`))");
    } else {
      db.execSQL("CREATE TABLE IF NOT EXISTS `ParcelNotificationEntity` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `type` TEXT NOT NULL, PRIMARY KEY(`id`))");
    }
    // StatisticEntity holds four NOT NULL integer counters beside its integer id, and it starts
    // with no rows.
    if ((Object) db instanceof SQLiteDatabase) {
      SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "CREATE TABLE IF NOT EXISTS `StatisticEntity` (`id` INTEGER NOT NULL, `scannedToday` INTEGER NOT NULL, `collectedToday` INTEGER NOT NULL, `droppedOffToday` INTEGER NOT NULL, `beingHandled` INTEGER NOT NULL, PRIMARY KEY(`id`))");
    } else {
      db.execSQL("CREATE TABLE IF NOT EXISTS `StatisticEntity` (`id` INTEGER NOT NULL, `scannedToday` INTEGER NOT NULL, `collectedToday` INTEGER NOT NULL, `droppedOffToday` INTEGER NOT NULL, `beingHandled` INTEGER NOT NULL, PRIMARY KEY(`id`))");
    }
    // In the 21 to 22 definition room was NOT NULL; here it loses that constraint and isTransient
    // is added. SQLite's ALTER TABLE cannot remove a constraint, which is why the table is rebuilt
    // rather than altered.
    if ((Object) db instanceof SQLiteDatabase) {
      SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "CREATE TABLE IF NOT EXISTS `_new_TenantEntity` (`_id` TEXT NOT NULL, `firstName` TEXT NOT NULL, `lastName` TEXT NOT NULL, `alias` TEXT, `type` INTEGER NOT NULL, `email` TEXT NOT NULL, `phone` TEXT, `developmentID` INTEGER NOT NULL, `room` TEXT, `notificationOptions` INTEGER, `GDPRComply` INTEGER NOT NULL, `dateOfBirth` INTEGER, `isTransient` INTEGER, `recordModified` INTEGER NOT NULL, `sync` INTEGER NOT NULL, `posted` INTEGER NOT NULL, PRIMARY KEY(`_id`))");
    } else {
      db.execSQL("CREATE TABLE IF NOT EXISTS `_new_TenantEntity` (`_id` TEXT NOT NULL, `firstName` TEXT NOT NULL, `lastName` TEXT NOT NULL, `alias` TEXT, `type` INTEGER NOT NULL, `email` TEXT NOT NULL, `phone` TEXT, `developmentID` INTEGER NOT NULL, `room` TEXT, `notificationOptions` INTEGER, `GDPRComply` INTEGER NOT NULL, `dateOfBirth` INTEGER, `isTransient` INTEGER, `recordModified` INTEGER NOT NULL, `sync` INTEGER NOT NULL, `posted` INTEGER NOT NULL, PRIMARY KEY(`_id`))");
    }
    // The copy lists 15 columns and leaves out isTransient, so every copied tenant gets NULL
    // there. Rows that met the old NOT NULL rule for room all fit the looser new table.
    if ((Object) db instanceof SQLiteDatabase) {
      SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "INSERT INTO `_new_TenantEntity` (`_id`,`firstName`,`lastName`,`alias`,`type`,`email`,`phone`,`developmentID`,`room`,`notificationOptions`,`GDPRComply`,`dateOfBirth`,`recordModified`,`sync`,`posted`) SELECT `_id`,`firstName`,`lastName`,`alias`,`type`,`email`,`phone`,`developmentID`,`room`,`notificationOptions`,`GDPRComply`,`dateOfBirth`,`recordModified`,`sync`,`posted` FROM `TenantEntity`");
    } else {
      db.execSQL("INSERT INTO `_new_TenantEntity` (`_id`,`firstName`,`lastName`,`alias`,`type`,`email`,`phone`,`developmentID`,`room`,`notificationOptions`,`GDPRComply`,`dateOfBirth`,`recordModified`,`sync`,`posted`) SELECT `_id`,`firstName`,`lastName`,`alias`,`type`,`email`,`phone`,`developmentID`,`room`,`notificationOptions`,`GDPRComply`,`dateOfBirth`,`recordModified`,`sync`,`posted` FROM `TenantEntity`");
    }
    // Drop the old table only after the copy succeeds and before the rename, which needs the
    // TenantEntity name to be free.
    if ((Object) db instanceof SQLiteDatabase) {
      SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "DROP TABLE `TenantEntity`");
    } else {
      db.execSQL("DROP TABLE `TenantEntity`");
    }
    if ((Object) db instanceof SQLiteDatabase) {
      SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "ALTER TABLE `_new_TenantEntity` RENAME TO `TenantEntity`");
    } else {
      db.execSQL("ALTER TABLE `_new_TenantEntity` RENAME TO `TenantEntity`");
    }
  }
}
