/*
 * Moves schema 6 to 7 by adding a nullable domain column to the mail table, so existing rows hold
 * NULL.
 */
package com.galvito.database.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object MIGRATION_6_7 : Migration(6, 7) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE mailentity ADD COLUMN domain NVARCHAR(100) DEFAULT NULL")
    }
}
