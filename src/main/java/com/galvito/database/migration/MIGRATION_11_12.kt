/*
 * Adds four nullable columns to ParcelEntity: data2 and data3 as text, and loggingMode and
 * collectionMode as integers.
 */
package com.galvito.database.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object MIGRATION_11_12: Migration(11, 12) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // Each column defaults to NULL, so parcels stored before the upgrade hold no value in
        // these columns until they are written.
        database.execSQL("ALTER TABLE ParcelEntity ADD COLUMN data2 TEXT DEFAULT NULL")
        database.execSQL("ALTER TABLE ParcelEntity ADD COLUMN data3 TEXT DEFAULT NULL")
        database.execSQL("ALTER TABLE ParcelEntity ADD COLUMN loggingMode INTEGER DEFAULT NULL")
        database.execSQL("ALTER TABLE ParcelEntity ADD COLUMN collectionMode INTEGER DEFAULT NULL")
    }
}
