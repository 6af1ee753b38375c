/*
 * Adds a nullable collectionNotes text column to ParcelEntity when the schema moves from version
 * 20 to 21. The ALTER runs through SQLiteInstrumentation for an android SQLiteDatabase and through
 * execSQL otherwise.
 */
package com.galvito.database.database;

import android.database.sqlite.SQLiteDatabase;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;

final class AppDatabase_AutoMigration_20_21_Impl extends Migration {
  public AppDatabase_AutoMigration_20_21_Impl() {
    super(20, 21);
  }

  @Override
  public void migrate(@NonNull final SupportSQLiteDatabase db) {
    // DEFAULT NULL leaves every existing parcel row with NULL in the new column.
    if ((Object) db instanceof SQLiteDatabase) {
      SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "ALTER TABLE `ParcelEntity` ADD COLUMN `collectionNotes` TEXT DEFAULT NULL");
    } else {
      db.execSQL("ALTER TABLE `ParcelEntity` ADD COLUMN `collectionNotes` TEXT DEFAULT NULL");
    }
  }
}
