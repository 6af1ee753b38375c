/*
 * Moves schema 5 to 6 by creating the SMTP settings table keyed by id if it is not already there;
 * only port may be null.
 */
package com.galvito.database.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object MIGRATION_5_6 : Migration(5, 6) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("CREATE TABLE IF NOT EXISTS SmtpEntity (id INTERGER NOT NULL, sever TEXT NOT NULL, port INTERGER, username TEXT NOT NULL, password TEXT NOT NULL, security INTEGER NOT NULL, PRIMARY KEY(id))")
    }
}
