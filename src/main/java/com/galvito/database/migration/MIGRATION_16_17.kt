/*
 * Adds notes, size and tags columns to parcelentity, then creates the ParcelTagEntity and
 * CourierEntity tables.
 */
package com.galvito.database.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object MIGRATION_16_17: Migration(16, 17) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // The new parcel columns default to NULL, so existing parcels start with no notes, size or
        // tags.
        database.execSQL("ALTER TABLE parcelentity ADD COLUMN notes TEXT DEFAULT NULL")
        database.execSQL("ALTER TABLE parcelentity ADD COLUMN size INTEGER DEFAULT NULL")
        database.execSQL("ALTER TABLE parcelentity ADD COLUMN tags TEXT DEFAULT NULL")

        // IF NOT EXISTS makes each create statement skip a table that is already present instead
        // of failing. A tag's developmentId may be NULL, while a courier's may not.
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS ParcelTagEntity (id TEXT PRIMARY KEY NOT NULL, name TEXT NOT NULL, " +
                "colourHex TEXT NOT NULL, developmentId INTEGER)"
        )

        database.execSQL(
            "CREATE TABLE IF NOT EXISTS CourierEntity (id INTEGER PRIMARY KEY NOT NULL, name TEXT NOT NULL, " +
                "developmentId INTEGER NOT NULL)"
        )
    }
}
