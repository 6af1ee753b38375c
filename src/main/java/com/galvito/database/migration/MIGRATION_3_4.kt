/*
 * Moves schema 3 to 4 by adding a nullable tenant alias and parcel photo, so existing rows get
 * NULL in both.
 */
package com.galvito.database.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object MIGRATION_3_4 : Migration(3, 4) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE tenantentity ADD COLUMN alias NVARCHAR(100) DEFAULT NULL")
        database.execSQL("ALTER TABLE parcelentity ADD COLUMN photo TEXT DEFAULT NULL")
    }
}
