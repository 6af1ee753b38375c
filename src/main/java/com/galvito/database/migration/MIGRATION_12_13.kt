/*
 * Adds a non-null remainingParcels count to MailQueueEntity. Queue rows that already exist start
 * at 0 through the column default.
 */
package com.galvito.database.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object MIGRATION_12_13: Migration(12, 13) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE MailQueueEntity ADD COLUMN remainingParcels INTEGER NOT NULL DEFAULT 0")
    }
}
