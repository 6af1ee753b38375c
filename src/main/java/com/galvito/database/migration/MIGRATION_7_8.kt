/*
 * Moves schema 7 to 8 by creating the mail queue table with an autoincrement id.
 */
package com.galvito.database.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object MIGRATION_7_8 : Migration(7, 8) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // All columns but id are NOT NULL, so each insert must supply them.
        database.execSQL("CREATE TABLE IF NOT EXISTS mailqueueentity (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, type INTEGER NOT NULL, tries INTEGER NOT NULL, tenantId TEXT NOT NULL, sessionId TEXT NOT NULL, parcels TEXT NOT NULL, signatureLocation TEXT NOT NULL)")
    }
}
