/*
 * Room DAO for sessions that only checks whether any exist and clears the table, either blocking
 * or as a Completable.
 */
package com.galvito.database.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.RewriteQueriesToDropUnusedColumns
import io.reactivex.Completable
import io.reactivex.Single

@Dao
interface SessionDao{

    /**
     * The Single emits true when any session row exists and false when the table is empty.
     */
    @Query("SELECT EXISTS (SELECT 1 FROM SessionEntity LIMIT 1)")
    @RewriteQueriesToDropUnusedColumns
    fun sessionsExist(): Single<Boolean>

    @Query("DELETE FROM SessionEntity")
    fun wipe()

    @Query("DELETE FROM SessionEntity")
    fun wipeX(): Completable
}
