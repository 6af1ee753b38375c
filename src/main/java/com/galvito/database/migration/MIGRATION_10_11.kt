/*
 * Adds lastUpdated to SessionEntity, then back-fills it from sessionOpened.
 */
package com.galvito.database.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object MIGRATION_10_11: Migration(10, 11) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE SessionEntity ADD COLUMN lastUpdated INTEGER NOT NULL DEFAULT 0")
        // Existing rows all receive the column default 0, so this copies sessionOpened into each
        // of them.
        database.execSQL("UPDATE SessionEntity SET lastUpdated = sessionOpened WHERE lastUpdated = 0")
    }
}
