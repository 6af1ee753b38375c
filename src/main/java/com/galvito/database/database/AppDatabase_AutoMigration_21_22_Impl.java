/*
 * Moves the schema from version 21 to 22 in two steps. It first adds an smsEnabled flag to
 * BillingEntity. It then rebuilds TenantEntity under a temporary name, copies its 15 columns,
 * drops the old table and renames the new one into place. Each statement is sent through
 * SQLiteInstrumentation.execSQL when the database object is an android SQLiteDatabase, and through
 * its own execSQL otherwise.
 */
package com.galvito.database.database;

import android.database.sqlite.SQLiteDatabase;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;

final class AppDatabase_AutoMigration_21_22_Impl extends Migration {
  public AppDatabase_AutoMigration_21_22_Impl() {
    super(21, 22);
  }

  @Override
  public void migrate(@NonNull final SupportSQLiteDatabase db) {
    // SQLite accepts an added NOT NULL column only if it has a non-null default, so DEFAULT 0 is
    // required here, and every existing billing row reads 0.
    if ((Object) db instanceof SQLiteDatabase) {
      SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "ALTER TABLE `BillingEntity` ADD COLUMN `smsEnabled` INTEGER NOT NULL DEFAULT 0");
    } else {
      db.execSQL("ALTER TABLE `BillingEntity` ADD COLUMN `smsEnabled` INTEGER NOT NULL DEFAULT 0");
    }
    // The table is rebuilt because ALTER TABLE cannot change an existing column's definition. In
    // this definition firstName, lastName, email and room are NOT NULL, and the text _id is the
    // primary key.
    if ((Object) db instanceof SQLiteDatabase) {
      SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "CREATE TABLE IF NOT EXISTS `_new_TenantEntity` (`_id` TEXT NOT NULL, `firstName` TEXT NOT NULL, `lastName` TEXT NOT NULL, `alias` TEXT, `type` INTEGER NOT NULL, `email` TEXT NOT NULL, `phone` TEXT, `developmentID` INTEGER NOT NULL, `room` TEXT NOT NULL, `notificationOptions` INTEGER, `GDPRComply` INTEGER NOT NULL, `dateOfBirth` INTEGER, `recordModified` INTEGER NOT NULL, `sync` INTEGER NOT NULL, `posted` INTEGER NOT NULL, PRIMARY KEY(`_id`))");
    } else {
      db.execSQL("CREATE TABLE IF NOT EXISTS `_new_TenantEntity` (`_id` TEXT NOT NULL, `firstName` TEXT NOT NULL, `lastName` TEXT NOT NULL, `alias` TEXT, `type` INTEGER NOT NULL, `email` TEXT NOT NULL, `phone` TEXT, `developmentID` INTEGER NOT NULL, `room` TEXT NOT NULL, `notificationOptions` INTEGER, `GDPRComply` INTEGER NOT NULL, `dateOfBirth` INTEGER, `recordModified` INTEGER NOT NULL, `sync` INTEGER NOT NULL, `posted` INTEGER NOT NULL, PRIMARY KEY(`_id`))");
    }
    // Columns pair by position between the INSERT and SELECT lists. Any tenant row holding NULL in
    // a NOT NULL column, for example room, makes this copy fail.
    if ((Object) db instanceof SQLiteDatabase) {
      SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "INSERT INTO `_new_TenantEntity` (`_id`,`firstName`,`lastName`,`alias`,`type`,`email`,`phone`,`developmentID`,`room`,`notificationOptions`,`GDPRComply`,`dateOfBirth`,`recordModified`,`sync`,`posted`) SELECT `_id`,`firstName`,`lastName`,`alias`,`type`,`email`,`phone`,`developmentID`,`room`,`notificationOptions`,`GDPRComply`,`dateOfBirth`,`recordModified`,`sync`,`posted` FROM `TenantEntity`");
    } else {
      db.execSQL("INSERT INTO `_new_TenantEntity` (`_id`,`firstName`,`lastName`,`alias`,`type`,`email`,`phone`,`developmentID`,`room`,`notificationOptions`,`GDPRComply`,`dateOfBirth`,`recordModified`,`sync`,`posted`) SELECT `_id`,`firstName`,`lastName`,`alias`,`type`,`email`,`phone`,`developmentID`,`room`,`notificationOptions`,`GDPRComply`,`dateOfBirth`,`recordModified`,`sync`,`posted` FROM `TenantEntity`");
    }
    // The old table must be dropped only after the copy and before the rename, since the rename
    // needs TenantEntity to be a free name.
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
