/*
 * Moves the schema from 34 to 35 by adding two nullable TEXT columns in place, with no row copy:
 * `additionalEmails` on TenantEntity and `actions` on ParcelEntity.
 */
package com.galvito.database.database;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;

@SuppressWarnings({"unchecked", "deprecation"})
final class AppDatabase_AutoMigration_34_35_Impl extends Migration {
  public AppDatabase_AutoMigration_34_35_Impl() {
    super(34, 35);
  }

  @Override
  public void migrate(final SupportSQLiteDatabase db) {
    if ((Object) db instanceof android.database.sqlite.SQLiteDatabase) {
      // Existing rows get NULL in the new column, so readers must accept a missing value. Running
      // this again would fail because the column would already exist.
      SQLiteInstrumentation.execSQL((android.database.sqlite.SQLiteDatabase) (Object) db, "ALTER TABLE `TenantEntity` ADD COLUMN `additionalEmails` TEXT DEFAULT NULL");
    } else {
      db.execSQL("ALTER TABLE `TenantEntity` ADD COLUMN `additionalEmails` TEXT DEFAULT NULL");
    }
    if ((Object) db instanceof android.database.sqlite.SQLiteDatabase) {
      SQLiteInstrumentation.execSQL((android.database.sqlite.SQLiteDatabase) (Object) db, "ALTER TABLE `ParcelEntity` ADD COLUMN `actions` TEXT DEFAULT NULL");
    } else {
      db.execSQL("ALTER TABLE `ParcelEntity` ADD COLUMN `actions` TEXT DEFAULT NULL");
    }
  }
}
