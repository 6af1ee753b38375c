/*
 * Adds a non-null integer type column to TenantEntity, so every existing tenant row gets type 0.
 */
package com.galvito.database.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object MIGRATION_13_14: Migration(13, 14) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE TenantEntity ADD COLUMN type INTEGER NOT NULL DEFAULT 0")
    }
}
