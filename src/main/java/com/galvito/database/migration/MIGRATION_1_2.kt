/*
 * Moves the database from schema 1 to 2 by adding a posted column to three tables.
 */
package com.galvito.database.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object MIGRATION_1_2 : Migration(1, 2) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // SQLite needs a default to add a NOT NULL column, so existing rows read 0.
        database.execSQL("ALTER TABLE parcelentity ADD COLUMN posted INTEGER NOT NULL default 0")
        database.execSQL("ALTER TABLE tenantentity ADD COLUMN posted INTEGER NOT NULL default 0")
        database.execSQL("ALTER TABLE userentity ADD COLUMN posted INTEGER NOT NULL default 0")
    }
}
