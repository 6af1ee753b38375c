/*
 * Moves the schema from 35 to 36 by adding one nullable TEXT column, `externalSenderId`, to
 * ParcelEntity without rebuilding the table.
 */
package com.galvito.database.database;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;

@SuppressWarnings({"unchecked", "deprecation"})
final class AppDatabase_AutoMigration_35_36_Impl extends Migration {
  public AppDatabase_AutoMigration_35_36_Impl() {
    super(35, 36);
  }

  @Override
  public void migrate(final SupportSQLiteDatabase db) {
    if ((Object) db instanceof android.database.sqlite.SQLiteDatabase) {
      // Every parcel stored before this upgrade reads NULL here until it is written again with a
      // value.
      SQLiteInstrumentation.execSQL((android.database.sqlite.SQLiteDatabase) (Object) db, "ALTER TABLE `ParcelEntity` ADD COLUMN `externalSenderId` TEXT DEFAULT NULL");
    } else {
      db.execSQL("ALTER TABLE `ParcelEntity` ADD COLUMN `externalSenderId` TEXT DEFAULT NULL");
    }
  }
}
