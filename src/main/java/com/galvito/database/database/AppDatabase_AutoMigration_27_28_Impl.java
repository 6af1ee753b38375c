/*
 * Adds a `lastModified` column to `ImageQueueEntity` for the upgrade from schema version 27 to 28,
 * through SQLiteInstrumentation when the connection is an android SQLiteDatabase.
 */
package com.galvito.database.database;

import android.database.sqlite.SQLiteDatabase;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;

final class AppDatabase_AutoMigration_27_28_Impl extends Migration {
  public AppDatabase_AutoMigration_27_28_Impl() {
    super(27, 28);
  }

  @Override
  public void migrate(final SupportSQLiteDatabase connection) {
    if ((Object)connection instanceof SQLiteDatabase) {
      // SQLite rejects ADD COLUMN for a NOT NULL column that has no non-null default, so DEFAULT 0
      // is needed; it gives every existing row the value 0.
      SQLiteInstrumentation.execSQL((SQLiteDatabase)(Object)connection, "ALTER TABLE `ImageQueueEntity` ADD COLUMN `lastModified` INTEGER NOT NULL DEFAULT 0");
    } else {
      connection.execSQL("ALTER TABLE `ImageQueueEntity` ADD COLUMN `lastModified` INTEGER NOT NULL DEFAULT 0");
    }
  }
}
