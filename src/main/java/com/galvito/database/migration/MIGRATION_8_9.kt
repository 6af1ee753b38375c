/*
 * Moves schema 8 to 9 by creating image and request queue tables and adding a nullable
 * secureCollection column to sessions.
 */
package com.galvito.database.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object MIGRATION_8_9 : Migration(8, 9) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // Unlike the mail queue, the tenant, session and parcel ids here may be null.
        database.execSQL("CREATE TABLE IF NOT EXISTS ImageQueueEntity (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, type INTEGER NOT NULL, tries INTEGER NOT NULL, tenantId TEXT, sessionId TEXT, parcelId TEXT)")
        database.execSQL("CREATE TABLE IF NOT EXISTS RequestQueueEntity (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, entityId TEXT NOT NULL, requestType INTEGER NOT NULL, entityType INTEGER NOT NULL, tries INTEGER NOT NULL, hash INTEGER NOT NULL)")
        // Existing sessions read NULL here.
        database.execSQL("ALTER TABLE sessionentity ADD COLUMN secureCollection INTEGER")
    }
}
