/*
 * Upgrades from schema version 26 to 27 in two stages. It first adds a `courierId` column to
 * `CourierEntity`, then rebuilds the table through a `_new_CourierEntity` copy, a drop and a
 * rename. Only `id` and `name` are copied, so `courierId` ends up NULL on every row. Each
 * statement takes the instrumented path when the connection is an android SQLiteDatabase, and the
 * spec in `callback` runs last.
 */
package com.galvito.database.database;

import android.database.sqlite.SQLiteDatabase;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.galvito.database.migration.AUTO_MIGRATION_26_27;
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;

final class AppDatabase_AutoMigration_26_27_Impl extends Migration {
  private final AutoMigrationSpec callback = new AUTO_MIGRATION_26_27();

  public AppDatabase_AutoMigration_26_27_Impl() {
    super(26, 27);
  }

  @Override
  public void migrate(final SupportSQLiteDatabase connection) {
    if ((Object)connection instanceof SQLiteDatabase) {
      // Existing rows get NULL here, and the copy below does not carry this column across in any
      // case.
      SQLiteInstrumentation.execSQL((SQLiteDatabase)(Object)connection, "ALTER TABLE `CourierEntity` ADD COLUMN `courierId` INTEGER DEFAULT NULL");
    } else {
      connection.execSQL("ALTER TABLE `CourierEntity` ADD COLUMN `courierId` INTEGER DEFAULT NULL");
    }
    if ((Object)connection instanceof SQLiteDatabase) {
      SQLiteInstrumentation.execSQL((SQLiteDatabase)(Object)connection, "CREATE TABLE IF NOT EXISTS `_new_CourierEntity` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `courierId` INTEGER, PRIMARY KEY(`id`))");
    } else {
      connection.execSQL("CREATE TABLE IF NOT EXISTS `_new_CourierEntity` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `courierId` INTEGER, PRIMARY KEY(`id`))");
    }
    if ((Object)connection instanceof SQLiteDatabase) {
      // Example: an old row (id 7, name "North") becomes (7, "North", NULL), because `courierId`
      // is left out of both column lists.
      SQLiteInstrumentation.execSQL((SQLiteDatabase)(Object)connection, "INSERT INTO `_new_CourierEntity` (`id`,`name`) SELECT `id`,`name` FROM `CourierEntity`");
    } else {
      connection.execSQL("INSERT INTO `_new_CourierEntity` (`id`,`name`) SELECT `id`,`name` FROM `CourierEntity`");
    }
    if ((Object)connection instanceof SQLiteDatabase) {
      // Dropping the old table before the rename frees the `CourierEntity` name; dropping it
      // before the copy would lose every row.
      SQLiteInstrumentation.execSQL((SQLiteDatabase)(Object)connection, "DROP TABLE `CourierEntity`");
    } else {
      connection.execSQL("DROP TABLE `CourierEntity`");
    }
    if ((Object)connection instanceof SQLiteDatabase) {
      SQLiteInstrumentation.execSQL((SQLiteDatabase)(Object)connection, "ALTER TABLE `_new_CourierEntity` RENAME TO `CourierEntity`");
    } else {
      connection.execSQL("ALTER TABLE `_new_CourierEntity` RENAME TO `CourierEntity`");
    }
    // The hook runs only after the rename, so it sees the final `CourierEntity` table.
    callback.onPostMigrate(connection);
  }
}
