/*
 * Moves the schema from version 22 to 23 by adding a nullable mailroomLocation column to
 * ParcelEntity and creating an empty ParcelLocationEntity table keyed by a text id. Each statement
 * goes through SQLiteInstrumentation for an android SQLiteDatabase and through execSQL otherwise.
 */
package com.galvito.database.database;

import android.database.sqlite.SQLiteDatabase;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;

final class AppDatabase_AutoMigration_22_23_Impl extends Migration {
  public AppDatabase_AutoMigration_22_23_Impl() {
    super(22, 23);
  }

  @Override
  public void migrate(@NonNull final SupportSQLiteDatabase db) {
    // Existing parcel rows get NULL for mailroomLocation. Running this ALTER on a table that
    // already has the column fails with a duplicate column error.
    if ((Object) db instanceof SQLiteDatabase) {
      SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "ALTER TABLE `ParcelEntity` ADD COLUMN `mailroomLocation` TEXT DEFAULT NULL");
    } else {
      db.execSQL("ALTER TABLE `ParcelEntity` ADD COLUMN `mailroomLocation` TEXT DEFAULT NULL");
    }
    if ((Object) db instanceof SQLiteDatabase) {
      SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "CREATE TABLE IF NOT EXISTS `ParcelLocationEntity` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `publicId` TEXT, PRIMARY KEY(`id`))");
    } else {
      db.execSQL("CREATE TABLE IF NOT EXISTS `ParcelLocationEntity` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `publicId` TEXT, PRIMARY KEY(`id`))");
    }
  }
}
