package com.galvito.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy.Companion.IGNORE
import androidx.room.OnConflictStrategy.Companion.REPLACE
import androidx.room.Query
import androidx.room.Update
import com.galvito.database.entities.account.SiteEntity
import io.reactivex.Completable
import io.reactivex.Single
import kotlinx.coroutines.flow.Flow

@Dao
interface SiteDao {

    /**
     * id 0 is left out here, unlike the sites(excludeId, filter) overload.
     */
    @Query("SELECT * FROM SiteEntity WHERE id > 0 ORDER BY name")
    suspend fun sites(): List<SiteEntity>

    /**
     * AND binds tighter than OR, so id 0 is always returned regardless of excludeId and
     * filter. Other sites must differ from excludeId and have a name starting with filter.
     */
    @Query("SELECT * FROM SiteEntity WHERE id = 0 OR id != :excludeId AND name LIKE :filter || '%' ORDER BY name")
    suspend fun sites(excludeId: Int, filter: String = ""): List<SiteEntity>

    @Query("SELECT * FROM SiteEntity WHERE id = 0 OR id != :excludeId AND name LIKE :filter || '%' ORDER BY name")
    fun rxGetSites(excludeId: Int, filter: String = ""): Single<List<SiteEntity>>

    /**
     * filter is a name prefix. The default empty string matches every name, and '%' or '_' in it
     * act as wildcards.
     */
    @Query("SELECT * FROM SiteEntity WHERE id > 0 AND name LIKE :filter || '%' ORDER BY name")
    fun rxGetSites(filter: String = ""): Single<List<SiteEntity>>

    @Query("SELECT * FROM SiteEntity WHERE id = :siteId")
    fun rxGetSite(siteId: Int): Single<SiteEntity>

    @Query("SELECT * FROM SiteEntity WHERE id > 0 ORDER BY name")
    fun rxGetSites(): Single<List<SiteEntity>>

    /**
     * No ORDER BY, so row order is unspecified, unlike the other site queries.
     */
    @Query("SELECT * FROM SiteEntity WHERE id > 0 ")
    fun sitesFlow(): Flow<List<SiteEntity>>

    /**
     * An empty list makes NOT IN () true for every row, so all sites are deleted.
     */
    @Query("DELETE FROM SiteEntity WHERE id NOT IN (:sites)")
    suspend fun sync(sites: List<Int>)

    @Insert(onConflict = REPLACE)
    suspend fun insert(site: SiteEntity)

    @Insert(onConflict = REPLACE)
    suspend fun insert(site: List<SiteEntity>)

    /**
     * Default ABORT applies, so a duplicate id errors, unlike the REPLACE list overload.
     */
    @Insert
    fun insertX(site: SiteEntity): Completable

    @Insert(onConflict = REPLACE)
    fun insertX(site: List<SiteEntity>): Completable

    @Insert(onConflict = IGNORE)
    fun insertIgnoreX(site: SiteEntity): Completable

    @Update
    fun update(site: SiteEntity)

    @Update
    fun updateX(site: SiteEntity): Completable

    @Query("DELETE FROM SiteEntity")
    fun wipe(): Completable
}
