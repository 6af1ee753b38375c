/*
 * Room DAO for drop-off locations, with suspend and RxJava variants over one table. A refresh can
 * pair insert, which overwrites matching ids through REPLACE, with sync, which deletes the rows
 * the new list no longer names. Reads are sorted by name.
 */
package com.galvito.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy.Companion.IGNORE
import androidx.room.OnConflictStrategy.Companion.REPLACE
import androidx.room.Query
import androidx.room.Update
import com.galvito.database.entities.tenant.DropoffLocationEntity
import io.reactivex.Completable
import io.reactivex.Single

@Dao
interface DropoffLocationDao {

    @Query("SELECT * from dropofflocationentity order by name")
    suspend fun locations(): List<DropoffLocationEntity>

    @Query("SELECT * from dropofflocationentity order by name")
    fun getLocations(): Single<List<DropoffLocationEntity>>

    /**
     * Deletes each row whose id is absent from the list, for example stored a, b, c with [a, c]
     * removes b. An empty list deletes every row.
     */
    @Query("Delete from dropofflocationentity where id not in (:locations)")
    suspend fun sync(locations: List<String>)

    @Insert(onConflict = REPLACE)
    suspend fun insert(location: DropoffLocationEntity)

    @Insert(onConflict = REPLACE)
    suspend fun insert(location: List<DropoffLocationEntity>)

    /**
     * Uses default ABORT, so a duplicate id errors, unlike the REPLACE list overload.
     */
    @Insert
    fun insertX(location: DropoffLocationEntity): Completable

    @Insert(onConflict = REPLACE)
    fun insertX(location: List<DropoffLocationEntity>): Completable

    @Insert(onConflict = IGNORE)
    fun insertIgnoreX(location: DropoffLocationEntity): Completable

    @Update
    fun update(location: DropoffLocationEntity)

    @Update
    fun updateX(location: DropoffLocationEntity): Completable

    @Query("DELETE FROM dropofflocationentity")
    fun wipe(): Completable
}
