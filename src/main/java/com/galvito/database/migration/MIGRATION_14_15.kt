/*
 * Adds a nullable url text column to ImageQueueEntity. Rows queued before the upgrade hold NULL
 * there.
 */
package com.galvito.database.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object MIGRATION_14_15: Migration(14, 15) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE ImageQueueEntity ADD COLUMN url TEXT DEFAULT NULL")
    }
}
