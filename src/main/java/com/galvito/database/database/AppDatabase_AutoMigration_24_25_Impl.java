/*
 * Rebuilds the `TenantEntity` table when Room upgrades a database from schema version 24 to 25. It
 * creates a `_new_TenantEntity` table, copies every row into it, drops the old table and gives the
 * new table its name. Each statement runs through SQLiteInstrumentation.execSQL when the
 * connection is an android SQLiteDatabase, and through the connection's own execSQL otherwise.
 * Both paths get the same SQL text. The spec held in `callback` gets the connection last, after
 * all four statements.
 */
package com.galvito.database.database;

import android.database.sqlite.SQLiteDatabase;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.galvito.database.migration.AUTO_MIGRATION_24_25;
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;

final class AppDatabase_AutoMigration_24_25_Impl extends Migration {
  /**
   * The spec's onPostMigrate hook runs at the end of migrate, on the same connection, once the
   * rebuilt table has its final name.
   */
  private final AutoMigrationSpec callback = new AUTO_MIGRATION_24_25();

  public AppDatabase_AutoMigration_24_25_Impl() {
    // Room applies this migration only to a step from schema version 24 to 25.
    super(24, 25);
  }

  @Override
  public void migrate(final SupportSQLiteDatabase connection) {
    if ((Object)connection instanceof SQLiteDatabase) {
      // IF NOT EXISTS keeps any `_new_TenantEntity` left from an earlier run, and an `_id` already
      // in it then makes the copy below fail on the primary key.
      SQLiteInstrumentation.execSQL((SQLiteDatabase)(Object)connection, "CREATE TABLE IF NOT EXISTS `_new_TenantEntity` (`_id` TEXT NOT NULL, `firstName` TEXT NOT NULL, `lastName` TEXT NOT NULL, `alias` TEXT, `type` INTEGER NOT NULL, `email` TEXT NOT NULL, `phone` TEXT, `developmentID` INTEGER NOT NULL, `room` TEXT, `notificationOptions` INTEGER, `isTransient` INTEGER, `recordModified` INTEGER NOT NULL, `sync` INTEGER NOT NULL, `posted` INTEGER NOT NULL, PRIMARY KEY(`_id`))");
    } else {
      connection.execSQL("CREATE TABLE IF NOT EXISTS `_new_TenantEntity` (`_id` TEXT NOT NULL, `firstName` TEXT NOT NULL, `lastName` TEXT NOT NULL, `alias` TEXT, `type` INTEGER NOT NULL, `email` TEXT NOT NULL, `phone` TEXT, `developmentID` INTEGER NOT NULL, `room` TEXT, `notificationOptions` INTEGER, `isTransient` INTEGER, `recordModified` INTEGER NOT NULL, `sync` INTEGER NOT NULL, `posted` INTEGER NOT NULL, PRIMARY KEY(`_id`))");
    }
    if ((Object)connection instanceof SQLiteDatabase) {
      // Columns are matched by name, so every listed column must exist in the old table; an old
      // row with NULL in a NOT NULL column such as `email` makes this insert fail.
      SQLiteInstrumentation.execSQL((SQLiteDatabase)(Object)connection, "INSERT INTO `_new_TenantEntity` (`_id`,`firstName`,`lastName`,`alias`,`type`,`email`,`phone`,`developmentID`,`room`,`notificationOptions`,`isTransient`,`recordModified`,`sync`,`posted`) SELECT `_id`,`firstName`,`lastName`,`alias`,`type`,`email`,`phone`,`developmentID`,`room`,`notificationOptions`,`isTransient`,`recordModified`,`sync`,`posted` FROM `TenantEntity`");
    } else {
      connection.execSQL("INSERT INTO `_new_TenantEntity` (`_id`,`firstName`,`lastName`,`alias`,`type`,`email`,`phone`,`developmentID`,`room`,`notificationOptions`,`isTransient`,`recordModified`,`sync`,`posted`) SELECT `_id`,`firstName`,`lastName`,`alias`,`type`,`email`,`phone`,`developmentID`,`room`,`notificationOptions`,`isTransient`,`recordModified`,`sync`,`posted` FROM `TenantEntity`");
    }
    if ((Object)connection instanceof SQLiteDatabase) {
      // The drop must come after the copy, or every row is lost, and before the rename, which
      // needs the `TenantEntity` name to be free.
      SQLiteInstrumentation.execSQL((SQLiteDatabase)(Object)connection, "DROP TABLE `TenantEntity`");
    } else {
      connection.execSQL("DROP TABLE `TenantEntity`");
    }
    if ((Object)connection instanceof SQLiteDatabase) {
      SQLiteInstrumentation.execSQL((SQLiteDatabase)(Object)connection, "ALTER TABLE `_new_TenantEntity` RENAME TO `TenantEntity`");
    } else {
      connection.execSQL("ALTER TABLE `_new_TenantEntity` RENAME TO `TenantEntity`");
    }
    callback.onPostMigrate(connection);
  }
}
