/*
 * Adds a nullable `currentDevelopment` column to `ParcelEntity` for the upgrade from schema
 * version 25 to 26, sending the statement through SQLiteInstrumentation when the connection is an
 * android SQLiteDatabase.
 */
package com.galvito.database.database;

import android.database.sqlite.SQLiteDatabase;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;

final class AppDatabase_AutoMigration_25_26_Impl extends Migration {
  public AppDatabase_AutoMigration_25_26_Impl() {
    super(25, 26);
  }

  @Override
  public void migrate(final SupportSQLiteDatabase connection) {
    if ((Object)connection instanceof SQLiteDatabase) {
      // With DEFAULT NULL, every existing row reads NULL in the new column, and no other column or
      // row changes.
      SQLiteInstrumentation.execSQL((SQLiteDatabase)(Object)connection, "ALTER TABLE `ParcelEntity` ADD COLUMN `currentDevelopment` INTEGER DEFAULT NULL");
    } else {
      connection.execSQL("ALTER TABLE `ParcelEntity` ADD COLUMN `currentDevelopment` INTEGER DEFAULT NULL");
    }
  }
}
