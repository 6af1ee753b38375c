/*
 * Upgrades the app's Room database schema from version 31 to 32. It adds a nullable boxCount
 * column to ParcelEntity, then rebuilds TenantEntity with six extra nullable columns. The rebuild
 * runs in a fixed order: create a temporary table with the new layout, copy the existing rows into
 * it, drop the old table, rename the temporary one, then index it. Every statement takes the same
 * branch, sent through New Relic's SQLiteInstrumentation when the handle is a platform
 * SQLiteDatabase and straight to execSQL otherwise.
 */
package com.galvito.database.database;

import android.database.sqlite.SQLiteDatabase;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;

final class AppDatabase_AutoMigration_31_32_Impl extends Migration {
  /**
   * The pair 31, 32 tells Room to apply this migration when a version 31 database is opened as
   * version 32.
   */
  public AppDatabase_AutoMigration_31_32_Impl() {
    super(31, 32);
  }

  @Override
  public void migrate(@NonNull final SupportSQLiteDatabase db) {
    // The Object cast lets this instanceof and the cast below compile, because
    // SupportSQLiteDatabase and the final platform SQLiteDatabase class are unrelated types. Both
    // branches run identical SQL.
    if ((Object) db instanceof SQLiteDatabase) {
      SQLiteInstrumentation.execSQL(((SQLiteDatabase) (Object) db), "ALTER TABLE `ParcelEntity` ADD COLUMN `boxCount` INTEGER DEFAULT NULL");
    } else {
      // Existing parcel rows get NULL for boxCount.
      db.execSQL("ALTER TABLE `ParcelEntity` ADD COLUMN `boxCount` INTEGER DEFAULT NULL");
    }
    if ((Object) db instanceof SQLiteDatabase) {
      // Compared with the old table, this layout adds developmentIds, addressLine1, addressLine2,
      // city, postcode and country, all nullable, so copied rows can leave them empty.
      SQLiteInstrumentation.execSQL(((SQLiteDatabase) (Object) db), "CREATE TABLE IF NOT EXISTS `_new_TenantEntity` (`_id` TEXT NOT NULL, `firstName` TEXT NOT NULL, `lastName` TEXT NOT NULL, `alias` TEXT, `type` INTEGER NOT NULL, `email` TEXT NOT NULL, `phone` TEXT, `developmentID` INTEGER NOT NULL, `developmentIds` TEXT, `room` TEXT, `addressLine1` TEXT, `addressLine2` TEXT, `city` TEXT, `postcode` TEXT, `country` TEXT, `notificationOptions` INTEGER, `isTransient` INTEGER, `recordModified` INTEGER NOT NULL, `sync` INTEGER NOT NULL, `posted` INTEGER NOT NULL, PRIMARY KEY(`_id`))");
    } else {
      db.execSQL("CREATE TABLE IF NOT EXISTS `_new_TenantEntity` (`_id` TEXT NOT NULL, `firstName` TEXT NOT NULL, `lastName` TEXT NOT NULL, `alias` TEXT, `type` INTEGER NOT NULL, `email` TEXT NOT NULL, `phone` TEXT, `developmentID` INTEGER NOT NULL, `developmentIds` TEXT, `room` TEXT, `addressLine1` TEXT, `addressLine2` TEXT, `city` TEXT, `postcode` TEXT, `country` TEXT, `notificationOptions` INTEGER, `isTransient` INTEGER, `recordModified` INTEGER NOT NULL, `sync` INTEGER NOT NULL, `posted` INTEGER NOT NULL, PRIMARY KEY(`_id`))");
    }
    if ((Object) db instanceof SQLiteDatabase) {
      // Only the 14 columns the old table had are named, so the six new ones hold NULL in every
      // copied row.
      SQLiteInstrumentation.execSQL(((SQLiteDatabase) (Object) db), "INSERT INTO `_new_TenantEntity` (`_id`,`firstName`,`lastName`,`alias`,`type`,`email`,`phone`,`developmentID`,`room`,`notificationOptions`,`isTransient`,`recordModified`,`sync`,`posted`) SELECT `_id`,`firstName`,`lastName`,`alias`,`type`,`email`,`phone`,`developmentID`,`room`,`notificationOptions`,`isTransient`,`recordModified`,`sync`,`posted` FROM `TenantEntity`");
    } else {
      db.execSQL("INSERT INTO `_new_TenantEntity` (`_id`,`firstName`,`lastName`,`alias`,`type`,`email`,`phone`,`developmentID`,`room`,`notificationOptions`,`isTransient`,`recordModified`,`sync`,`posted`) SELECT `_id`,`firstName`,`lastName`,`alias`,`type`,`email`,`phone`,`developmentID`,`room`,`notificationOptions`,`isTransient`,`recordModified`,`sync`,`posted` FROM `TenantEntity`");
    }
    if ((Object) db instanceof SQLiteDatabase) {
      // This must run after the copy or the rows would be lost. Dropping the table also drops its
      // indexes.
      SQLiteInstrumentation.execSQL(((SQLiteDatabase) (Object) db), "DROP TABLE `TenantEntity`");
    } else {
      db.execSQL("DROP TABLE `TenantEntity`");
    }
    if ((Object) db instanceof SQLiteDatabase) {
      // The rename comes before the index so that the index is built on the final table name.
      SQLiteInstrumentation.execSQL(((SQLiteDatabase) (Object) db), "ALTER TABLE `_new_TenantEntity` RENAME TO `TenantEntity`");
    } else {
      db.execSQL("ALTER TABLE `_new_TenantEntity` RENAME TO `TenantEntity`");
    }
    if ((Object) db instanceof SQLiteDatabase) {
      // The 15-column composite index includes the newly added columns.
      SQLiteInstrumentation.execSQL(((SQLiteDatabase) (Object) db), "CREATE INDEX IF NOT EXISTS `index_TenantEntity__id_firstName_lastName_alias_room_developmentID_isTransient_recordModified_sync_developmentIds_addressLine1_addressLine2_city_postcode_country` ON `TenantEntity` (`_id`, `firstName`, `lastName`, `alias`, `room`, `developmentID`, `isTransient`, `recordModified`, `sync`, `developmentIds`, `addressLine1`, `addressLine2`, `city`, `postcode`, `country`)");
    } else {
      db.execSQL("CREATE INDEX IF NOT EXISTS `index_TenantEntity__id_firstName_lastName_alias_room_developmentID_isTransient_recordModified_sync_developmentIds_addressLine1_addressLine2_city_postcode_country` ON `TenantEntity` (`_id`, `firstName`, `lastName`, `alias`, `room`, `developmentID`, `isTransient`, `recordModified`, `sync`, `developmentIds`, `addressLine1`, `addressLine2`, `city`, `postcode`, `country`)");
    }
  }
}
