/*
 * Room auto-migration spec with an empty onPostMigrate, so nothing runs after Room's own changes.
 */
package com.galvito.database.migration

import androidx.room.migration.AutoMigrationSpec
import androidx.sqlite.db.SupportSQLiteDatabase

class AUTO_MIGRATION_26_27 : AutoMigrationSpec {
    override fun onPostMigrate(db: SupportSQLiteDatabase) {}
}
