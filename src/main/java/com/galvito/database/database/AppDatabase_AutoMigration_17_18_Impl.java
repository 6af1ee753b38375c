/*
 * Rebuilds the ParcelEntity table and keeps every row when the schema moves from version 17 to 18.
 * It creates a replacement table under a temporary name with the full 23-column definition. It
 * then copies all rows into it, drops the old table and renames the replacement into its place.
 * Each statement is sent through SQLiteInstrumentation.execSQL when the database object is an
 * android SQLiteDatabase, and through the object's own execSQL otherwise, with the same SQL on
 * both routes.
 */
package com.galvito.database.database;

import android.database.sqlite.SQLiteDatabase;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;

final class AppDatabase_AutoMigration_17_18_Impl extends Migration {
  public AppDatabase_AutoMigration_17_18_Impl() {
    super(17, 18);
  }

  @Override
  public void migrate(@NonNull final SupportSQLiteDatabase db) {
    // SQLite's ALTER TABLE cannot rewrite an existing column's definition, so the table is
    // replaced with a new one and the rows are copied over. Because of IF NOT EXISTS, a leftover
    // _new_ParcelEntity would be reused rather than created fresh.
    if ((Object) db instanceof SQLiteDatabase) {
      SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "CREATE TABLE IF NOT EXISTS `_new_ParcelEntity` (`id` TEXT NOT NULL, `tenantId` TEXT NOT NULL, `source` TEXT, `courier` TEXT, `loggedIn` INTEGER, `sessionID` TEXT NOT NULL, `data` TEXT, `data2` TEXT, `data3` TEXT, `trackingNumber` TEXT, `notes` TEXT, `size` INTEGER, `tags` TEXT, `loggingMode` INTEGER, `collectionMode` INTEGER, `photo` TEXT, `loggedInBy` TEXT, `loggedOutBy` TEXT, `secureCollection` INTEGER, `pickedUp` INTEGER, `recordModified` INTEGER NOT NULL, `sync` INTEGER NOT NULL, `posted` INTEGER NOT NULL, PRIMARY KEY(`id`))");
    } else {
      db.execSQL("CREATE TABLE IF NOT EXISTS `_new_ParcelEntity` (`id` TEXT NOT NULL, `tenantId` TEXT NOT NULL, `source` TEXT, `courier` TEXT, `loggedIn` INTEGER, `sessionID` TEXT NOT NULL, `data` TEXT, `data2` TEXT, `data3` TEXT, `trackingNumber` TEXT, `notes` TEXT, `size` INTEGER, `tags` TEXT, `loggingMode` INTEGER, `collectionMode` INTEGER, `photo` TEXT, `loggedInBy` TEXT, `loggedOutBy` TEXT, `secureCollection` INTEGER, `pickedUp` INTEGER, `recordModified` INTEGER NOT NULL, `sync` INTEGER NOT NULL, `posted` INTEGER NOT NULL, PRIMARY KEY(`id`))");
    }
    // The INSERT and SELECT lists pair columns by position, so both lists must keep the same
    // order. A source row holding NULL in any NOT NULL column, such as tenantId, sessionID or
    // sync, makes the copy fail and stops the migration.
    if ((Object) db instanceof SQLiteDatabase) {
      SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "INSERT INTO `_new_ParcelEntity` (`id`,`tenantId`,`source`,`courier`,`loggedIn`,`sessionID`,`data`,`data2`,`data3`,`trackingNumber`,`notes`,`size`,`tags`,`loggingMode`,`collectionMode`,`photo`,`loggedInBy`,`loggedOutBy`,`secureCollection`,`pickedUp`,`recordModified`,`sync`,`posted`) SELECT `id`,`tenantId`,`source`,`courier`,`loggedIn`,`sessionID`,`data`,`data2`,`data3`,`trackingNumber`,`notes`,`size`,`tags`,`loggingMode`,`collectionMode`,`photo`,`loggedInBy`,`loggedOutBy`,`secureCollection`,`pickedUp`,`recordModified`,`sync`,`posted` FROM `ParcelEntity`");
    } else {
      db.execSQL("INSERT INTO `_new_ParcelEntity` (`id`,`tenantId`,`source`,`courier`,`loggedIn`,`sessionID`,`data`,`data2`,`data3`,`trackingNumber`,`notes`,`size`,`tags`,`loggingMode`,`collectionMode`,`photo`,`loggedInBy`,`loggedOutBy`,`secureCollection`,`pickedUp`,`recordModified`,`sync`,`posted`) SELECT `id`,`tenantId`,`source`,`courier`,`loggedIn`,`sessionID`,`data`,`data2`,`data3`,`trackingNumber`,`notes`,`size`,`tags`,`loggingMode`,`collectionMode`,`photo`,`loggedInBy`,`loggedOutBy`,`secureCollection`,`pickedUp`,`recordModified`,`sync`,`posted` FROM `ParcelEntity`");
    }
    // The drop must come after the copy, or the rows are lost, and before the rename, which needs
    // the name ParcelEntity to be free.
    if ((Object) db instanceof SQLiteDatabase) {
      SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "DROP TABLE `ParcelEntity`");
    } else {
      db.execSQL("DROP TABLE `ParcelEntity`");
    }
    if ((Object) db instanceof SQLiteDatabase) {
      SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "ALTER TABLE `_new_ParcelEntity` RENAME TO `ParcelEntity`");
    } else {
      db.execSQL("ALTER TABLE `_new_ParcelEntity` RENAME TO `ParcelEntity`");
    }
  }
}
