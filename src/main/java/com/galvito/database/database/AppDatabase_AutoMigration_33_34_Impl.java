/*
 * Moves the database from schema 33 to 34. It first adds the ParcelSizeEntity table, then rebuilds
 * ParcelEntity by copy and swap: it creates `_new_ParcelEntity`, copies every row into it, drops
 * the old table, renames the new one into its place and recreates the index. The order matters.
 * Rows must be copied before the drop, and the index must come after the rename because it names
 * `ParcelEntity`. Each statement goes through the same branch, which picks the instrumented or the
 * direct execSQL path.
 */
package com.galvito.database.database;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;

/**
 * A Room migration object that Room runs when it finds a version 33 file and expects version 34.
 */
@SuppressWarnings({"unchecked", "deprecation"})
final class AppDatabase_AutoMigration_33_34_Impl extends Migration {
  public AppDatabase_AutoMigration_33_34_Impl() {
    // Room selects this migration by these start and end numbers, so they must match the schema
    // versions it bridges.
    super(33, 34);
  }

  // Runs the statements strictly in sequence. Any SQL error is thrown out of migrate, and the
  // steps after it are not run.
  @Override
  public void migrate(final SupportSQLiteDatabase db) {
    // The cast to Object lets this check compile. `SQLiteDatabase` is a final platform class that
    // does not implement `SupportSQLiteDatabase`, so a direct instanceof would be rejected. A
    // match sends the SQL through SQLiteInstrumentation; anything else goes straight to execSQL.
    if ((Object) db instanceof android.database.sqlite.SQLiteDatabase) {
      // `IF NOT EXISTS` makes this a no-op when the table is already present. `id` is the non-null
      // primary key, while `clientId` may be null.
      SQLiteInstrumentation.execSQL((android.database.sqlite.SQLiteDatabase) (Object) db, "CREATE TABLE IF NOT EXISTS `ParcelSizeEntity` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `clientId` INTEGER, PRIMARY KEY(`id`))");
    } else {
      db.execSQL("CREATE TABLE IF NOT EXISTS `ParcelSizeEntity` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `clientId` INTEGER, PRIMARY KEY(`id`))");
    }
    if ((Object) db instanceof android.database.sqlite.SQLiteDatabase) {
      // Defines the full version 34 shape of ParcelEntity. SQLite's ALTER TABLE can only add
      // columns, so any other change to columns or constraints needs a new table and a copy.
      SQLiteInstrumentation.execSQL((android.database.sqlite.SQLiteDatabase) (Object) db, "CREATE TABLE IF NOT EXISTS `_new_ParcelEntity` (`id` TEXT NOT NULL, `tenantId` TEXT NOT NULL, `source` TEXT, `courier` TEXT, `mailroomLocation` TEXT, `dropoffLocation` TEXT, `dropoffLocationName` TEXT, `loggedIn` INTEGER, `sessionID` TEXT NOT NULL, `data` TEXT, `data2` TEXT, `data3` TEXT, `trackingNumber` TEXT, `po` TEXT, `quantity` REAL, `notes` TEXT, `collectionNotes` TEXT, `size` TEXT, `tags` TEXT, `loggingMode` INTEGER, `collectionMode` INTEGER, `photo` TEXT, `loggedInBy` TEXT, `loggedOutBy` TEXT, `secureCollection` INTEGER, `pickedUp` INTEGER, `boxCount` INTEGER, `previousDevelopmentId` INTEGER, `sender` TEXT, `handler` TEXT, `excluded` INTEGER NOT NULL DEFAULT 0, `recordModified` INTEGER NOT NULL, `sync` INTEGER NOT NULL, `posted` INTEGER NOT NULL, `operation` TEXT, `destination` INTEGER, `timestamp` INTEGER, `currentDevelopment` INTEGER, PRIMARY KEY(`id`))");
    } else {
      db.execSQL("CREATE TABLE IF NOT EXISTS `_new_ParcelEntity` (`id` TEXT NOT NULL, `tenantId` TEXT NOT NULL, `source` TEXT, `courier` TEXT, `mailroomLocation` TEXT, `dropoffLocation` TEXT, `dropoffLocationName` TEXT, `loggedIn` INTEGER, `sessionID` TEXT NOT NULL, `data` TEXT, `data2` TEXT, `data3` TEXT, `trackingNumber` TEXT, `po` TEXT, `quantity` REAL, `notes` TEXT, `collectionNotes` TEXT, `size` TEXT, `tags` TEXT, `loggingMode` INTEGER, `collectionMode` INTEGER, `photo` TEXT, `loggedInBy` TEXT, `loggedOutBy` TEXT, `secureCollection` INTEGER, `pickedUp` INTEGER, `boxCount` INTEGER, `previousDevelopmentId` INTEGER, `sender` TEXT, `handler` TEXT, `excluded` INTEGER NOT NULL DEFAULT 0, `recordModified` INTEGER NOT NULL, `sync` INTEGER NOT NULL, `posted` INTEGER NOT NULL, `operation` TEXT, `destination` INTEGER, `timestamp` INTEGER, `currentDevelopment` INTEGER, PRIMARY KEY(`id`))");
    }
    if ((Object) db instanceof android.database.sqlite.SQLiteDatabase) {
      // The two column lists pair up by position, so the order of each list must match. Every
      // named column must already exist in the version 33 `ParcelEntity`, or the statement fails.
      // `excluded` is copied explicitly, so a stored NULL is not replaced by DEFAULT 0 and instead
      // breaks its NOT NULL rule. The same happens for a NULL in id, tenantId, sessionID,
      // recordModified, sync or posted.
      SQLiteInstrumentation.execSQL((android.database.sqlite.SQLiteDatabase) (Object) db, "INSERT INTO `_new_ParcelEntity` (`id`,`tenantId`,`source`,`courier`,`mailroomLocation`,`dropoffLocation`,`dropoffLocationName`,`loggedIn`,`sessionID`,`data`,`data2`,`data3`,`trackingNumber`,`po`,`quantity`,`notes`,`collectionNotes`,`size`,`tags`,`loggingMode`,`collectionMode`,`photo`,`loggedInBy`,`loggedOutBy`,`secureCollection`,`pickedUp`,`boxCount`,`previousDevelopmentId`,`sender`,`handler`,`excluded`,`recordModified`,`sync`,`posted`,`operation`,`destination`,`timestamp`,`currentDevelopment`) SELECT `id`,`tenantId`,`source`,`courier`,`mailroomLocation`,`dropoffLocation`,`dropoffLocationName`,`loggedIn`,`sessionID`,`data`,`data2`,`data3`,`trackingNumber`,`po`,`quantity`,`notes`,`collectionNotes`,`size`,`tags`,`loggingMode`,`collectionMode`,`photo`,`loggedInBy`,`loggedOutBy`,`secureCollection`,`pickedUp`,`boxCount`,`previousDevelopmentId`,`sender`,`handler`,`excluded`,`recordModified`,`sync`,`posted`,`operation`,`destination`,`timestamp`,`currentDevelopment` FROM `ParcelEntity`");
    } else {
      db.execSQL("INSERT INTO `_new_ParcelEntity` (`id`,`tenantId`,`source`,`courier`,`mailroomLocation`,`dropoffLocation`,`dropoffLocationName`,`loggedIn`,`sessionID`,`data`,`data2`,`data3`,`trackingNumber`,`po`,`quantity`,`notes`,`collectionNotes`,`size`,`tags`,`loggingMode`,`collectionMode`,`photo`,`loggedInBy`,`loggedOutBy`,`secureCollection`,`pickedUp`,`boxCount`,`previousDevelopmentId`,`sender`,`handler`,`excluded`,`recordModified`,`sync`,`posted`,`operation`,`destination`,`timestamp`,`currentDevelopment`) SELECT `id`,`tenantId`,`source`,`courier`,`mailroomLocation`,`dropoffLocation`,`dropoffLocationName`,`loggedIn`,`sessionID`,`data`,`data2`,`data3`,`trackingNumber`,`po`,`quantity`,`notes`,`collectionNotes`,`size`,`tags`,`loggingMode`,`collectionMode`,`photo`,`loggedInBy`,`loggedOutBy`,`secureCollection`,`pickedUp`,`boxCount`,`previousDevelopmentId`,`sender`,`handler`,`excluded`,`recordModified`,`sync`,`posted`,`operation`,`destination`,`timestamp`,`currentDevelopment` FROM `ParcelEntity`");
    }
    if ((Object) db instanceof android.database.sqlite.SQLiteDatabase) {
      // Runs only after the copy succeeds. Without `IF EXISTS`, this fails if `ParcelEntity` is
      // missing.
      SQLiteInstrumentation.execSQL((android.database.sqlite.SQLiteDatabase) (Object) db, "DROP TABLE `ParcelEntity`");
    } else {
      db.execSQL("DROP TABLE `ParcelEntity`");
    }
    if ((Object) db instanceof android.database.sqlite.SQLiteDatabase) {
      // The rebuilt table takes the old name, so queries against `ParcelEntity` now see the
      // version 34 columns.
      SQLiteInstrumentation.execSQL((android.database.sqlite.SQLiteDatabase) (Object) db, "ALTER TABLE `_new_ParcelEntity` RENAME TO `ParcelEntity`");
    } else {
      db.execSQL("ALTER TABLE `_new_ParcelEntity` RENAME TO `ParcelEntity`");
    }
    if ((Object) db instanceof android.database.sqlite.SQLiteDatabase) {
      // SQLite removes an index along with its table, so the drop above leaves ParcelEntity
      // unindexed until this step. The composite index starts with `id`, so it helps lookups that
      // filter on `id` or on a leading run of these columns in this order.
      SQLiteInstrumentation.execSQL((android.database.sqlite.SQLiteDatabase) (Object) db, "CREATE INDEX IF NOT EXISTS `index_ParcelEntity_id_tenantId_data_data2_data3_po_notes_trackingNumber_excluded_loggedIn_pickedUp_loggedInBy_loggedOutBy_sessionID_recordModified_dropoffLocation_dropoffLocationName` ON `ParcelEntity` (`id`, `tenantId`, `data`, `data2`, `data3`, `po`, `notes`, `trackingNumber`, `excluded`, `loggedIn`, `pickedUp`, `loggedInBy`, `loggedOutBy`, `sessionID`, `recordModified`, `dropoffLocation`, `dropoffLocationName`)");
    } else {
      db.execSQL("CREATE INDEX IF NOT EXISTS `index_ParcelEntity_id_tenantId_data_data2_data3_po_notes_trackingNumber_excluded_loggedIn_pickedUp_loggedInBy_loggedOutBy_sessionID_recordModified_dropoffLocation_dropoffLocationName` ON `ParcelEntity` (`id`, `tenantId`, `data`, `data2`, `data3`, `po`, `notes`, `trackingNumber`, `excluded`, `loggedIn`, `pickedUp`, `loggedInBy`, `loggedOutBy`, `sessionID`, `recordModified`, `dropoffLocation`, `dropoffLocationName`)");
    }
  }
}
