/*
 * Adds four columns to parcelentity: a required tenantId, plus nullable secureCollection, pickedUp
 * and trackingNumber.
 */
package com.galvito.database.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object MIGRATION_15_16: Migration(15, 16) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // SQLite matches table names regardless of case, so parcelentity names the ParcelEntity
        // table. A NOT NULL column needs a non-null default for existing rows.
        database.execSQL("ALTER TABLE parcelentity ADD COLUMN tenantId TEXT NOT NULL DEFAULT '' ")
        database.execSQL("ALTER TABLE parcelentity ADD COLUMN secureCollection INTEGER DEFAULT NULL")
        database.execSQL("ALTER TABLE parcelentity ADD COLUMN pickedUp INTEGER DEFAULT NULL")
        // SQLite gives NVARCHAR(50) text affinity and does not enforce the length.
        database.execSQL("ALTER TABLE parcelentity ADD COLUMN trackingNumber NVARCHAR(50) DEFAULT NULL")
    }
}
