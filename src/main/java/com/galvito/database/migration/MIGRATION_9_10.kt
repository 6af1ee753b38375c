/*
 * Moves schema 9 to 10 by adding lastModified to the request queue table, with 0 for existing
 * rows.
 */
package com.galvito.database.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object MIGRATION_9_10 : Migration(9, 10) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE RequestQueueEntity ADD COLUMN lastModified INTEGER NOT NULL DEFAULT 0")
    }
}
