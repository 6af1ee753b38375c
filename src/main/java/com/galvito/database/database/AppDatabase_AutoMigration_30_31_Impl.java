/*
 * Moves the Room schema from version 30 to 31 by rebuilding only ParcelEntity to add the po,
 * quantity and previousDevelopmentId columns and a new composite index that includes po. migrate
 * runs the create, copy, drop, rename and index statements in that order, sending each one through
 * SQLiteInstrumentation.execSQL when the handle is a platform SQLiteDatabase and through the
 * handle's own execSQL otherwise.
 */
package com.galvito.database.database;

import android.database.sqlite.SQLiteDatabase;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;

final class AppDatabase_AutoMigration_30_31_Impl extends Migration {

    /**
     * Room selects this migration by the pair (30, 31), so it runs only on the step that starts at
     * version 30.
     */
    public AppDatabase_AutoMigration_30_31_Impl() {
        super(30, 31);
    }

    /**
     * A statement that throws ends migrate at once, and the remaining statements are skipped.
     */
    @Override
    public void migrate(@NonNull SupportSQLiteDatabase db) {
        // The cast to Object is needed because SQLiteDatabase is final and does not implement
        // SupportSQLiteDatabase, so a direct instanceof would not compile.
        if ((Object) db instanceof SQLiteDatabase)
        {
            // The target layout has 35 columns. It adds po (TEXT) and quantity (REAL) after
            // trackingNumber, and previousDevelopmentId (INTEGER) after pickedUp. All three are
            // nullable with no default, and the other 32 columns keep their version-30 types and
            // constraints.
            SQLiteInstrumentation.execSQL(((SQLiteDatabase) (Object) db), "CREATE TABLE IF NOT EXISTS `_new_ParcelEntity` (`id` TEXT NOT NULL, `tenantId` TEXT NOT NULL, `source` TEXT, `courier` TEXT, `mailroomLocation` TEXT, `loggedIn` INTEGER, `sessionID` TEXT NOT NULL, `data` TEXT, `data2` TEXT, `data3` TEXT, `trackingNumber` TEXT, `po` TEXT, `quantity` REAL, `notes` TEXT, `collectionNotes` TEXT, `size` INTEGER, `tags` TEXT, `loggingMode` INTEGER, `collectionMode` INTEGER, `photo` TEXT, `loggedInBy` TEXT, `loggedOutBy` TEXT, `secureCollection` INTEGER, `pickedUp` INTEGER, `previousDevelopmentId` INTEGER, `sender` TEXT, `handler` TEXT, `excluded` INTEGER NOT NULL DEFAULT 0, `recordModified` INTEGER NOT NULL, `sync` INTEGER NOT NULL, `posted` INTEGER NOT NULL, `operation` TEXT, `destination` INTEGER, `timestamp` INTEGER, `currentDevelopment` INTEGER, PRIMARY KEY(`id`))");
        }else{
            db.execSQL("CREATE TABLE IF NOT EXISTS `_new_ParcelEntity` (`id` TEXT NOT NULL, `tenantId` TEXT NOT NULL, `source` TEXT, `courier` TEXT, `mailroomLocation` TEXT, `loggedIn` INTEGER, `sessionID` TEXT NOT NULL, `data` TEXT, `data2` TEXT, `data3` TEXT, `trackingNumber` TEXT, `po` TEXT, `quantity` REAL, `notes` TEXT, `collectionNotes` TEXT, `size` INTEGER, `tags` TEXT, `loggingMode` INTEGER, `collectionMode` INTEGER, `photo` TEXT, `loggedInBy` TEXT, `loggedOutBy` TEXT, `secureCollection` INTEGER, `pickedUp` INTEGER, `previousDevelopmentId` INTEGER, `sender` TEXT, `handler` TEXT, `excluded` INTEGER NOT NULL DEFAULT 0, `recordModified` INTEGER NOT NULL, `sync` INTEGER NOT NULL, `posted` INTEGER NOT NULL, `operation` TEXT, `destination` INTEGER, `timestamp` INTEGER, `currentDevelopment` INTEGER, PRIMARY KEY(`id`))");
        }
        if ((Object) db instanceof SQLiteDatabase)
        {
            // The column lists leave out the three new columns, so they are NULL in every copied
            // row. For example, a parcel from version 30 arrives with po, quantity and
            // previousDevelopmentId all NULL. Since none of them is NOT NULL, the copy cannot fail
            // on them.
            SQLiteInstrumentation.execSQL(((SQLiteDatabase) (Object) db), "INSERT INTO `_new_ParcelEntity` (`id`,`tenantId`,`source`,`courier`,`mailroomLocation`,`loggedIn`,`sessionID`,`data`,`data2`,`data3`,`trackingNumber`,`notes`,`collectionNotes`,`size`,`tags`,`loggingMode`,`collectionMode`,`photo`,`loggedInBy`,`loggedOutBy`,`secureCollection`,`pickedUp`,`sender`,`handler`,`excluded`,`recordModified`,`sync`,`posted`,`operation`,`destination`,`timestamp`,`currentDevelopment`) SELECT `id`,`tenantId`,`source`,`courier`,`mailroomLocation`,`loggedIn`,`sessionID`,`data`,`data2`,`data3`,`trackingNumber`,`notes`,`collectionNotes`,`size`,`tags`,`loggingMode`,`collectionMode`,`photo`,`loggedInBy`,`loggedOutBy`,`secureCollection`,`pickedUp`,`sender`,`handler`,`excluded`,`recordModified`,`sync`,`posted`,`operation`,`destination`,`timestamp`,`currentDevelopment` FROM `ParcelEntity`");
        }else{
            db.execSQL("INSERT INTO `_new_ParcelEntity` (`id`,`tenantId`,`source`,`courier`,`mailroomLocation`,`loggedIn`,`sessionID`,`data`,`data2`,`data3`,`trackingNumber`,`notes`,`collectionNotes`,`size`,`tags`,`loggingMode`,`collectionMode`,`photo`,`loggedInBy`,`loggedOutBy`,`secureCollection`,`pickedUp`,`sender`,`handler`,`excluded`,`recordModified`,`sync`,`posted`,`operation`,`destination`,`timestamp`,`currentDevelopment`) SELECT `id`,`tenantId`,`source`,`courier`,`mailroomLocation`,`loggedIn`,`sessionID`,`data`,`data2`,`data3`,`trackingNumber`,`notes`,`collectionNotes`,`size`,`tags`,`loggingMode`,`collectionMode`,`photo`,`loggedInBy`,`loggedOutBy`,`secureCollection`,`pickedUp`,`sender`,`handler`,`excluded`,`recordModified`,`sync`,`posted`,`operation`,`destination`,`timestamp`,`currentDevelopment` FROM `ParcelEntity`");
        }
        if ((Object) db instanceof SQLiteDatabase)
        {
            // Dropping ParcelEntity after the copy also removes its version-30 index, whose name
            // lacks po, so that index does not survive next to the new one.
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
            // The new index puts po after data3, giving fifteen columns. Its name differs from the
            // version-30 index, so IF NOT EXISTS compares it only with an index of this new name.
            SQLiteInstrumentation.execSQL(((SQLiteDatabase) (Object) db), "CREATE INDEX IF NOT EXISTS `index_ParcelEntity_id_tenantId_data_data2_data3_po_notes_trackingNumber_excluded_loggedIn_pickedUp_loggedInBy_loggedOutBy_sessionID_recordModified` ON `ParcelEntity` (`id`, `tenantId`, `data`, `data2`, `data3`, `po`, `notes`, `trackingNumber`, `excluded`, `loggedIn`, `pickedUp`, `loggedInBy`, `loggedOutBy`, `sessionID`, `recordModified`)");
        }else{
            db.execSQL("CREATE INDEX IF NOT EXISTS `index_ParcelEntity_id_tenantId_data_data2_data3_po_notes_trackingNumber_excluded_loggedIn_pickedUp_loggedInBy_loggedOutBy_sessionID_recordModified` ON `ParcelEntity` (`id`, `tenantId`, `data`, `data2`, `data3`, `po`, `notes`, `trackingNumber`, `excluded`, `loggedIn`, `pickedUp`, `loggedInBy`, `loggedOutBy`, `sessionID`, `recordModified`)");
        }
    }
}
