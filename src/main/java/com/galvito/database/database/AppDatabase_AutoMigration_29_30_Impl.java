/*
 * Rebuilds four tables (TenantEntity, ParcelEntity, UserEntity and RequestQueueEntity) when Room
 * moves the schema from version 29 to 30. Room calls migrate with the open database. For each
 * table, migrate runs the same five statements in a fixed order: create a `_new_` table with the
 * target columns and key, copy every row with INSERT…SELECT, drop the old table, rename the new
 * one into its place, then create the composite index. Each statement goes through one dispatch:
 * SQLiteInstrumentation.execSQL when the handle is a platform SQLiteDatabase, otherwise the
 * handle's own execSQL. The tables are handled one after another and share no state.
 */
package com.galvito.database.database;

import android.database.sqlite.SQLiteDatabase;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;

/**
 * Has no fields, so all of its behaviour is the version pair given to super and the statement
 * sequence in migrate.
 */
final class AppDatabase_AutoMigration_29_30_Impl extends Migration {

    /**
     * Room matches a migration by its start and end versions, so this one applies only to the step
     * from a database at version 29 to version 30.
     */
    public AppDatabase_AutoMigration_29_30_Impl() {
        super(29, 30);
    }


    /**
     * Applies the whole change as a series of SQL statements on db. If any statement throws, the
     * exception leaves migrate and none of the later statements run, including those for the
     * tables further down.
     */
    @Override
    public void migrate(@NonNull SupportSQLiteDatabase db) {
        // SQLiteDatabase is a final class that does not implement SupportSQLiteDatabase, so the
        // widening cast to Object is what lets this instanceof compile. When the test holds, the
        // statement goes through SQLiteInstrumentation.execSQL; otherwise db.execSQL runs the
        // identical SQL. The same check repeats before every statement below.
        if ((Object) db instanceof SQLiteDatabase)
        {
            // Staging table with TenantEntity's target layout: _id is the TEXT primary key, and
            // firstName, lastName, type, email, developmentID, recordModified, sync and posted are
            // NOT NULL. Because of IF NOT EXISTS, a `_new_TenantEntity` already in the file is
            // kept as it is rather than replaced.
            SQLiteInstrumentation.execSQL(((SQLiteDatabase) (Object) db), "CREATE TABLE IF NOT EXISTS `_new_TenantEntity` (`_id` TEXT NOT NULL, `firstName` TEXT NOT NULL, `lastName` TEXT NOT NULL, `alias` TEXT, `type` INTEGER NOT NULL, `email` TEXT NOT NULL, `phone` TEXT, `developmentID` INTEGER NOT NULL, `room` TEXT, `notificationOptions` INTEGER, `isTransient` INTEGER, `recordModified` INTEGER NOT NULL, `sync` INTEGER NOT NULL, `posted` INTEGER NOT NULL, PRIMARY KEY(`_id`))");
        }else{
            db.execSQL("CREATE TABLE IF NOT EXISTS `_new_TenantEntity` (`_id` TEXT NOT NULL, `firstName` TEXT NOT NULL, `lastName` TEXT NOT NULL, `alias` TEXT, `type` INTEGER NOT NULL, `email` TEXT NOT NULL, `phone` TEXT, `developmentID` INTEGER NOT NULL, `room` TEXT, `notificationOptions` INTEGER, `isTransient` INTEGER, `recordModified` INTEGER NOT NULL, `sync` INTEGER NOT NULL, `posted` INTEGER NOT NULL, PRIMARY KEY(`_id`))");
        }
        if ((Object) db instanceof SQLiteDatabase)
        {
            // Copies every tenant row. Both lists name the same fourteen columns in the same
            // order, so each value lands in the column of the same name. A source row with NULL in
            // a required column such as email breaks the NOT NULL rule, and the whole statement
            // fails. Duplicate _id values would likewise break the primary key.
            SQLiteInstrumentation.execSQL(((SQLiteDatabase) (Object) db), "INSERT INTO `_new_TenantEntity` (`_id`,`firstName`,`lastName`,`alias`,`type`,`email`,`phone`,`developmentID`,`room`,`notificationOptions`,`isTransient`,`recordModified`,`sync`,`posted`) SELECT `_id`,`firstName`,`lastName`,`alias`,`type`,`email`,`phone`,`developmentID`,`room`,`notificationOptions`,`isTransient`,`recordModified`,`sync`,`posted` FROM `TenantEntity`");
        }else{
            db.execSQL("INSERT INTO `_new_TenantEntity` (`_id`,`firstName`,`lastName`,`alias`,`type`,`email`,`phone`,`developmentID`,`room`,`notificationOptions`,`isTransient`,`recordModified`,`sync`,`posted`) SELECT `_id`,`firstName`,`lastName`,`alias`,`type`,`email`,`phone`,`developmentID`,`room`,`notificationOptions`,`isTransient`,`recordModified`,`sync`,`posted` FROM `TenantEntity`");
        }
        // The drop has to come after the copy because it discards the old rows. Without IF EXISTS
        // it throws when TenantEntity is absent. Dropping the table also removes every index
        // defined on it, which is why the index is created again below.
        if ((Object) db instanceof SQLiteDatabase)
        {
            SQLiteInstrumentation.execSQL(((SQLiteDatabase) (Object) db), "DROP TABLE `TenantEntity`");
        }else{
            db.execSQL("DROP TABLE `TenantEntity`");
        }
        // Frees the `_new_TenantEntity` name again, so the next rebuild of this table does not
        // find a stale staging table.
        if ((Object) db instanceof SQLiteDatabase)
        {
            SQLiteInstrumentation.execSQL(((SQLiteDatabase) (Object) db), "ALTER TABLE `_new_TenantEntity` RENAME TO `TenantEntity`");
        }else{
            db.execSQL("ALTER TABLE `_new_TenantEntity` RENAME TO `TenantEntity`");
        }
        // Created only after the rename, so it is attached to the final TenantEntity name. Its
        // nine columns start with _id, and SQLite can use it for queries that constrain a leading
        // run of those columns.
        if ((Object) db instanceof SQLiteDatabase)
        {
            SQLiteInstrumentation.execSQL(((SQLiteDatabase) (Object) db), "CREATE INDEX IF NOT EXISTS `index_TenantEntity__id_firstName_lastName_alias_room_developmentID_isTransient_recordModified_sync` ON `TenantEntity` (`_id`, `firstName`, `lastName`, `alias`, `room`, `developmentID`, `isTransient`, `recordModified`, `sync`)");
        }else{
            db.execSQL("CREATE INDEX IF NOT EXISTS `index_TenantEntity__id_firstName_lastName_alias_room_developmentID_isTransient_recordModified_sync` ON `TenantEntity` (`_id`, `firstName`, `lastName`, `alias`, `room`, `developmentID`, `isTransient`, `recordModified`, `sync`)");
        }
        // ParcelEntity goes through the same five steps. In its layout, id is the TEXT primary
        // key, tenantId and sessionID are required text, and excluded is NOT NULL with DEFAULT 0.
        if ((Object) db instanceof SQLiteDatabase)
        {
            SQLiteInstrumentation.execSQL(((SQLiteDatabase) (Object) db), "CREATE TABLE IF NOT EXISTS `_new_ParcelEntity` (`id` TEXT NOT NULL, `tenantId` TEXT NOT NULL, `source` TEXT, `courier` TEXT, `mailroomLocation` TEXT, `loggedIn` INTEGER, `sessionID` TEXT NOT NULL, `data` TEXT, `data2` TEXT, `data3` TEXT, `trackingNumber` TEXT, `notes` TEXT, `collectionNotes` TEXT, `size` INTEGER, `tags` TEXT, `loggingMode` INTEGER, `collectionMode` INTEGER, `photo` TEXT, `loggedInBy` TEXT, `loggedOutBy` TEXT, `secureCollection` INTEGER, `pickedUp` INTEGER, `sender` TEXT, `handler` TEXT, `excluded` INTEGER NOT NULL DEFAULT 0, `recordModified` INTEGER NOT NULL, `sync` INTEGER NOT NULL, `posted` INTEGER NOT NULL, `operation` TEXT, `destination` INTEGER, `timestamp` INTEGER, `currentDevelopment` INTEGER, PRIMARY KEY(`id`))");
        }else{
            db.execSQL("CREATE TABLE IF NOT EXISTS `_new_ParcelEntity` (`id` TEXT NOT NULL, `tenantId` TEXT NOT NULL, `source` TEXT, `courier` TEXT, `mailroomLocation` TEXT, `loggedIn` INTEGER, `sessionID` TEXT NOT NULL, `data` TEXT, `data2` TEXT, `data3` TEXT, `trackingNumber` TEXT, `notes` TEXT, `collectionNotes` TEXT, `size` INTEGER, `tags` TEXT, `loggingMode` INTEGER, `collectionMode` INTEGER, `photo` TEXT, `loggedInBy` TEXT, `loggedOutBy` TEXT, `secureCollection` INTEGER, `pickedUp` INTEGER, `sender` TEXT, `handler` TEXT, `excluded` INTEGER NOT NULL DEFAULT 0, `recordModified` INTEGER NOT NULL, `sync` INTEGER NOT NULL, `posted` INTEGER NOT NULL, `operation` TEXT, `destination` INTEGER, `timestamp` INTEGER, `currentDevelopment` INTEGER, PRIMARY KEY(`id`))");
        }
        if ((Object) db instanceof SQLiteDatabase)
        {
            // All 32 columns are copied by name, excluded included, so its DEFAULT 0 is not used
            // here. An old row whose excluded is NULL is rejected instead of being set to 0. The
            // default only fills rows inserted later without that column.
            SQLiteInstrumentation.execSQL(((SQLiteDatabase) (Object) db), "INSERT INTO `_new_ParcelEntity` (`id`,`tenantId`,`source`,`courier`,`mailroomLocation`,`loggedIn`,`sessionID`,`data`,`data2`,`data3`,`trackingNumber`,`notes`,`collectionNotes`,`size`,`tags`,`loggingMode`,`collectionMode`,`photo`,`loggedInBy`,`loggedOutBy`,`secureCollection`,`pickedUp`,`sender`,`handler`,`excluded`,`recordModified`,`sync`,`posted`,`operation`,`destination`,`timestamp`,`currentDevelopment`) SELECT `id`,`tenantId`,`source`,`courier`,`mailroomLocation`,`loggedIn`,`sessionID`,`data`,`data2`,`data3`,`trackingNumber`,`notes`,`collectionNotes`,`size`,`tags`,`loggingMode`,`collectionMode`,`photo`,`loggedInBy`,`loggedOutBy`,`secureCollection`,`pickedUp`,`sender`,`handler`,`excluded`,`recordModified`,`sync`,`posted`,`operation`,`destination`,`timestamp`,`currentDevelopment` FROM `ParcelEntity`");
        }else{
            db.execSQL("INSERT INTO `_new_ParcelEntity` (`id`,`tenantId`,`source`,`courier`,`mailroomLocation`,`loggedIn`,`sessionID`,`data`,`data2`,`data3`,`trackingNumber`,`notes`,`collectionNotes`,`size`,`tags`,`loggingMode`,`collectionMode`,`photo`,`loggedInBy`,`loggedOutBy`,`secureCollection`,`pickedUp`,`sender`,`handler`,`excluded`,`recordModified`,`sync`,`posted`,`operation`,`destination`,`timestamp`,`currentDevelopment`) SELECT `id`,`tenantId`,`source`,`courier`,`mailroomLocation`,`loggedIn`,`sessionID`,`data`,`data2`,`data3`,`trackingNumber`,`notes`,`collectionNotes`,`size`,`tags`,`loggingMode`,`collectionMode`,`photo`,`loggedInBy`,`loggedOutBy`,`secureCollection`,`pickedUp`,`sender`,`handler`,`excluded`,`recordModified`,`sync`,`posted`,`operation`,`destination`,`timestamp`,`currentDevelopment` FROM `ParcelEntity`");
        }
        if ((Object) db instanceof SQLiteDatabase)
        {
            // Runs after the copy for the same reason as the tenant drop, and takes the old
            // ParcelEntity indexes with it.
            SQLiteInstrumentation.execSQL(((SQLiteDatabase) (Object) db), "DROP TABLE `ParcelEntity`");
        }else{
            db.execSQL("DROP TABLE `ParcelEntity`");
        }
        if ((Object) db instanceof SQLiteDatabase)
        {
            SQLiteInstrumentation.execSQL(((SQLiteDatabase) (Object) db), "ALTER TABLE `_new_ParcelEntity` RENAME TO `ParcelEntity`");
        }else{
            db.execSQL("ALTER TABLE `_new_ParcelEntity` RENAME TO `ParcelEntity`");
        }
        if ((Object) db instanceof SQLiteDatabase)
        {
            // A fourteen-column index led by id and tenantId. IF NOT EXISTS turns the statement
            // into a no-op when an index of this exact name already exists.
            SQLiteInstrumentation.execSQL(((SQLiteDatabase) (Object) db), "CREATE INDEX IF NOT EXISTS `index_ParcelEntity_id_tenantId_data_data2_data3_notes_trackingNumber_excluded_loggedIn_pickedUp_loggedInBy_loggedOutBy_sessionID_recordModified` ON `ParcelEntity` (`id`, `tenantId`, `data`, `data2`, `data3`, `notes`, `trackingNumber`, `excluded`, `loggedIn`, `pickedUp`, `loggedInBy`, `loggedOutBy`, `sessionID`, `recordModified`)");
        }else{
            db.execSQL("CREATE INDEX IF NOT EXISTS `index_ParcelEntity_id_tenantId_data_data2_data3_notes_trackingNumber_excluded_loggedIn_pickedUp_loggedInBy_loggedOutBy_sessionID_recordModified` ON `ParcelEntity` (`id`, `tenantId`, `data`, `data2`, `data3`, `notes`, `trackingNumber`, `excluded`, `loggedIn`, `pickedUp`, `loggedInBy`, `loggedOutBy`, `sessionID`, `recordModified`)");
        }
        if ((Object) db instanceof SQLiteDatabase)
        {
            // UserEntity follows the same pattern. id is its TEXT primary key; email, password,
            // type, developmentID, recordModified, sync and posted must be non-null; firstName and
            // lastName may be NULL.
            SQLiteInstrumentation.execSQL(((SQLiteDatabase) (Object) db), "CREATE TABLE IF NOT EXISTS `_new_UserEntity` (`id` TEXT NOT NULL, `email` TEXT NOT NULL, `password` TEXT NOT NULL, `firstName` TEXT, `lastName` TEXT, `type` INTEGER NOT NULL, `developmentID` INTEGER NOT NULL, `recordModified` INTEGER NOT NULL, `sync` INTEGER NOT NULL, `posted` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        }else{
            db.execSQL("CREATE TABLE IF NOT EXISTS `_new_UserEntity` (`id` TEXT NOT NULL, `email` TEXT NOT NULL, `password` TEXT NOT NULL, `firstName` TEXT, `lastName` TEXT, `type` INTEGER NOT NULL, `developmentID` INTEGER NOT NULL, `recordModified` INTEGER NOT NULL, `sync` INTEGER NOT NULL, `posted` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        }
        if ((Object) db instanceof SQLiteDatabase)
        {
            // Copies all ten columns one to one, password included, so the stored values carry
            // over unchanged. A NULL email or password in an old row would fail the NOT NULL check
            // here.
            SQLiteInstrumentation.execSQL(((SQLiteDatabase) (Object) db), "INSERT INTO `_new_UserEntity` (`id`,`email`,`password`,`firstName`,`lastName`,`type`,`developmentID`,`recordModified`,`sync`,`posted`) SELECT `id`,`email`,`password`,`firstName`,`lastName`,`type`,`developmentID`,`recordModified`,`sync`,`posted` FROM `UserEntity`");
        }else{
            db.execSQL("INSERT INTO `_new_UserEntity` (`id`,`email`,`password`,`firstName`,`lastName`,`type`,`developmentID`,`recordModified`,`sync`,`posted`) SELECT `id`,`email`,`password`,`firstName`,`lastName`,`type`,`developmentID`,`recordModified`,`sync`,`posted` FROM `UserEntity`");
        }
        if ((Object) db instanceof SQLiteDatabase)
        {
            SQLiteInstrumentation.execSQL(((SQLiteDatabase) (Object) db), "DROP TABLE `UserEntity`");
        }else{
            db.execSQL("DROP TABLE `UserEntity`");
        }
        if ((Object) db instanceof SQLiteDatabase)
        {
            SQLiteInstrumentation.execSQL(((SQLiteDatabase) (Object) db), "ALTER TABLE `_new_UserEntity` RENAME TO `UserEntity`");
        }else{
            db.execSQL("ALTER TABLE `_new_UserEntity` RENAME TO `UserEntity`");
        }
        if ((Object) db instanceof SQLiteDatabase)
        {
            // A six-column index over id, the name columns, developmentID and the sync bookkeeping
            // columns, built on the renamed table.
            SQLiteInstrumentation.execSQL(((SQLiteDatabase) (Object) db), "CREATE INDEX IF NOT EXISTS `index_UserEntity_id_firstName_lastName_developmentID_recordModified_sync` ON `UserEntity` (`id`, `firstName`, `lastName`, `developmentID`, `recordModified`, `sync`)");
        }else{
            db.execSQL("CREATE INDEX IF NOT EXISTS `index_UserEntity_id_firstName_lastName_developmentID_recordModified_sync` ON `UserEntity` (`id`, `firstName`, `lastName`, `developmentID`, `recordModified`, `sync`)");
        }
        if ((Object) db instanceof SQLiteDatabase)
        {
            // Here the key is a numeric id declared INTEGER PRIMARY KEY AUTOINCREMENT and placed
            // last. entityId is text, and requestType, entityType, tries, hash and lastModified
            // are required integers.
            SQLiteInstrumentation.execSQL(((SQLiteDatabase) (Object) db), "CREATE TABLE IF NOT EXISTS `_new_RequestQueueEntity` (`entityId` TEXT NOT NULL, `requestType` INTEGER NOT NULL, `entityType` INTEGER NOT NULL, `tries` INTEGER NOT NULL, `hash` INTEGER NOT NULL, `lastModified` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        }else{
            db.execSQL("CREATE TABLE IF NOT EXISTS `_new_RequestQueueEntity` (`entityId` TEXT NOT NULL, `requestType` INTEGER NOT NULL, `entityType` INTEGER NOT NULL, `tries` INTEGER NOT NULL, `hash` INTEGER NOT NULL, `lastModified` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        }
        if ((Object) db instanceof SQLiteDatabase)
        {
            // id is listed explicitly in the copy, so queued entries keep their existing ids
            // instead of being renumbered. For example, rows with ids 3 and 7 are still 3 and 7
            // afterwards, and anything that stores those ids keeps pointing at the same entries.
            SQLiteInstrumentation.execSQL(((SQLiteDatabase) (Object) db), "INSERT INTO `_new_RequestQueueEntity` (`entityId`,`requestType`,`entityType`,`tries`,`hash`,`lastModified`,`id`) SELECT `entityId`,`requestType`,`entityType`,`tries`,`hash`,`lastModified`,`id` FROM `RequestQueueEntity`");
        }else{
            db.execSQL("INSERT INTO `_new_RequestQueueEntity` (`entityId`,`requestType`,`entityType`,`tries`,`hash`,`lastModified`,`id`) SELECT `entityId`,`requestType`,`entityType`,`tries`,`hash`,`lastModified`,`id` FROM `RequestQueueEntity`");
        }
        if ((Object) db instanceof SQLiteDatabase)
        {
            SQLiteInstrumentation.execSQL(((SQLiteDatabase) (Object) db), "DROP TABLE `RequestQueueEntity`");
        }else{
            db.execSQL("DROP TABLE `RequestQueueEntity`");
        }
        if ((Object) db instanceof SQLiteDatabase)
        {
            SQLiteInstrumentation.execSQL(((SQLiteDatabase) (Object) db), "ALTER TABLE `_new_RequestQueueEntity` RENAME TO `RequestQueueEntity`");
        }else{
            db.execSQL("ALTER TABLE `_new_RequestQueueEntity` RENAME TO `RequestQueueEntity`");
        }
        if ((Object) db instanceof SQLiteDatabase)
        {
            // A four-column index led by entityId. As with the other three tables, it is created
            // last, after the rename, so it lands on the final table.
            SQLiteInstrumentation.execSQL(((SQLiteDatabase) (Object) db), "CREATE INDEX IF NOT EXISTS `index_RequestQueueEntity_entityId_requestType_entityType_lastModified` ON `RequestQueueEntity` (`entityId`, `requestType`, `entityType`, `lastModified`)");
        }else{
            db.execSQL("CREATE INDEX IF NOT EXISTS `index_RequestQueueEntity_entityId_requestType_entityType_lastModified` ON `RequestQueueEntity` (`entityId`, `requestType`, `entityType`, `lastModified`)");
        }
    }
}
