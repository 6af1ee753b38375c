/*
 * Moves schema 2 to 3 by creating the account table keyed by a text id; IF NOT EXISTS leaves an
 * existing table untouched.
 */
package com.galvito.database.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object MIGRATION_2_3 : Migration(2, 3) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("CREATE TABLE IF NOT EXISTS AccountEntity (id TEXT NOT NULL, email TEXT NOT NULL, firstName TEXT, lastName TEXT, developmentId INTEGER NOT NULL, PRIMARY KEY(id))")
    }
}
