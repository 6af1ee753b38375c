/*
 * Moves schema 4 to 5 by adding three notification flags to the session table.
 */
package com.galvito.database.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object MIGRATION_4_5 : Migration(4, 5) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE sessionentity ADD COLUMN localNotifying INTEGER NOT NULL default 0")
        // Existing rows get 1 for both notified flags but 0 for localNotifying.
        database.execSQL("ALTER TABLE sessionentity ADD COLUMN arrivalNotified INTEGER NOT NULL default 1")
        database.execSQL("ALTER TABLE sessionentity ADD COLUMN collectionNotified INTEGER NOT NULL default 1")
    }
}
