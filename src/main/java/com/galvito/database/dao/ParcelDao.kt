package com.galvito.database.dao

import androidx.lifecycle.LiveData
import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.RawQuery
import androidx.room.Transaction
import androidx.room.Update
import androidx.sqlite.db.SupportSQLiteQuery
import com.galvito.database.entities.history.HistoryEntity
import com.galvito.database.entities.parcel.ParcelEntity
import com.galvito.database.entities.parcel.ParcelFullEntity
import com.galvito.database.entities.sync.SyncedEntity
import io.reactivex.Completable
import io.reactivex.Single
import java.time.Instant
import kotlinx.coroutines.flow.Flow

@Dao
interface ParcelDao {

    @Insert
    fun insert(parcelEntity: ParcelEntity)

    @Insert
    fun insertX(parcelEntity: ParcelEntity): Completable

    @Insert
    fun insert(parcelList: List<ParcelEntity>)

    @Insert
    fun insertX(parcelList: List<ParcelEntity>): Completable

    @Update
    fun updateParcel(parcel: ParcelEntity): Completable

    @Query("UPDATE ParcelEntity SET recordModified = :recordModified WHERE id = :parcelId")
    fun updateParcelModified(parcelId: String, recordModified: Instant): Completable

    /**
     * Assigning recordModified to itself keeps the timestamp, so flagging the row as synced does
     * not make it look newer.
     */
    @Query("UPDATE ParcelEntity SET sync = 1, recordModified = recordModified WHERE id = :parcelId")
    fun updateParcelAsSynced(parcelId: String): Completable

    /**
     * Counts parcels logged in strictly after startTime, while parcelCollected counts pick-ups from
     * startTime inclusive.
     */
    @Query("SELECT COUNT(id) FROM ParcelEntity WHERE loggedIn > :startTime")
    fun getParcelsScannedSince(startTime: Instant): Flow<Int?>

    @Query(
        "SELECT COUNT(id) FROM ParcelEntity WHERE pickedUp >= :startTime"
    )
    /**
     * Emits a new count whenever ParcelEntity changes.
     */
    fun parcelCollected(startTime: Instant): Flow<Int?>

    @Query("SELECT COUNT(id) FROM ParcelEntity WHERE loggedIn IS NULL AND pickedUp IS NULL")
    fun getParcelsExpected(): Flow<Int?>

    /**
     * Expected parcels are known but neither logged in nor picked up yet.
     */
    @Query("SELECT COUNT(id) FROM ParcelEntity WHERE loggedIn IS NULL AND pickedUp IS NULL")
    fun getParcelsExpectedRx(): Single<Int?>

    @Query("SELECT COUNT(id) FROM ParcelEntity WHERE loggedIn IS NOT NULL AND pickedUp IS NULL AND excluded = 0")
    fun getParcelsHeld(): Flow<Int?>

    /**
     * Returns the session of the tenant's earliest logged parcel that is not picked up yet; no
     * match makes the Single fail.
     */
    @Query("SELECT sessionID FROM ParcelEntity WHERE tenantId = :tenantId AND pickedUp IS NULL ORDER BY loggedIn IS NULL, loggedIn LIMIT 1")
    fun getOpenSessionId(tenantId: String): Single<String?>

    @Query("SELECT * FROM ParcelEntity WHERE pickedUp IS NULL ORDER BY recordModified DESC")
    fun getParcels(): Single<List<ParcelEntity>>

    @Query("SELECT * FROM ParcelEntity WHERE id IN (:ids) ORDER BY recordModified DESC")
    fun getParcels(ids: List<String>): Single<List<ParcelEntity>>

    @Query("SELECT id FROM ParcelEntity WHERE pickedUp IS NULL AND tenantId = :tenantId ORDER BY recordModified DESC")
    fun getParcelByTenant(tenantId: String): Single<List<String>>

    /**
     * Runs the page query together with any relation loading for ParcelFullEntity in one
     * transaction. query reaches LIKE unchanged, so callers add any '%' wildcards. The sender's
     * names come from the tenant whose id is in sender.
     */
    @Transaction
    @Query("SELECT p.*, s.firstName AS senderFirstName, s.lastName AS senderLastName FROM ParcelEntity p LEFT JOIN TenantEntity s ON s._id = p.sender WHERE p.pickedUp IS NULL AND (p.data LIKE :query OR p.data2 LIKE :query OR p.data3 LIKE :query) ORDER BY p.recordModified DESC")
    fun pageInternalParcel(query: String): PagingSource<Int, ParcelFullEntity>

    /**
     * At most limit rows, newest first, for one recipient in one session, excluding collected
     * parcels.
     */
    @Query("SELECT * FROM ParcelEntity WHERE sessionID = :sessionID AND tenantId = :recipientId AND pickedUp IS NULL ORDER BY recordModified DESC LIMIT :limit")
    fun getParcels(sessionID: String, recipientId: String, limit: Int): Single<List<ParcelEntity>>

    @Query("SELECT id FROM ParcelEntity")
    fun getParcelIDs(): Single<List<String>>

    @Query("SELECT id FROM ParcelEntity WHERE sessionID = :sessionID")
    fun getParcelIDsBySession(sessionID: String): Single<List<String>>

    @Query("SELECT * FROM ParcelEntity WHERE id = :id")
    fun getParcel(id: String): Single<ParcelEntity>

    @Query("SELECT * FROM ParcelEntity WHERE id = :id")
    fun getParcelById(id: String): ParcelEntity

    @Query("SELECT id, recordModified FROM ParcelEntity WHERE sync = 1")
    fun getSyncedParcels(): Single<List<SyncedEntity>>

    /**
     * Parcels changed locally and not yet synced (sync = 0), by logging time and location.
     */
    @Query("SELECT p.* FROM ParcelEntity p WHERE p.sync = 0 ORDER BY p.loggedIn, p.mailroomLocation")
    fun getUnsyncedParcels(): Single<MutableList<ParcelEntity>?>

    /**
     * Same filter as the list overload, narrowed by the tracking-field search.
     */
    @Query("SELECT p.* FROM ParcelEntity p WHERE p.sync = 0 AND (p.data LIKE :query OR p.data2 LIKE :query OR p.data3 LIKE :query) ORDER BY p.loggedIn, p.mailroomLocation")
    fun getUnsyncedParcels(query: String): PagingSource<Int, ParcelEntity>

    @Query("DELETE FROM ParcelEntity WHERE tenantId = :tenantId")
    fun deleteByTenant(tenantId: String): Completable

    @Query("DELETE FROM ParcelEntity WHERE id = :id")
    fun deleteByID(id: String)

    @Query("DELETE FROM ParcelEntity WHERE id = :id")
    fun deleteByIDX(id: String): Completable

    @Query("DELETE FROM ParcelEntity WHERE tenantId IN (:tenantIds)")
    fun deleteByTenants(tenantIds: List<String>): Completable

    @Delete
    fun delete(parcel: ParcelEntity)

    @Query("DELETE FROM ParcelEntity")
    fun wipe()

    /**
     * Blocking call; returns false when no row has this id.
     */
    @Query("SELECT EXISTS (SELECT 1 FROM ParcelEntity WHERE id = :id LIMIT 1)")
    fun entityExits(id: String): Boolean

    /**
     * True only if the stored row is newer than modified; a null modified compares as NULL, so the
     * result is false.
     */
    @Query("SELECT EXISTS (SELECT 1 FROM ParcelEntity WHERE id = :id AND recordModified > :modified LIMIT 1)")
    fun oldEntityExists(id: String, modified: Instant?): Boolean

    @Query("SELECT * FROM ParcelEntity WHERE pickedUp IS NULL")
    fun getInternalParcels(): Single<List<ParcelEntity>>

    @Query("SELECT COUNT(id) FROM ParcelEntity WHERE loggedIn IS NOT NULL AND pickedUp IS NULL AND excluded = 0")
    fun getHeldParcelsCount(): Single<Int>

    /**
     * observedEntities invalidates the PagingSource when ParcelEntity changes; other tables the
     * raw query reads are not watched.
     */
    @RawQuery(observedEntities = [ParcelEntity::class])
    fun pageHistory(query: SupportSQLiteQuery): PagingSource<Int, HistoryEntity>

    /**
     * LiveData re-runs the query on each ParcelEntity change; limit caps the newest rows returned.
     */
    @Query("SELECT * FROM ParcelEntity WHERE sessionID = :sessionID ORDER BY recordModified DESC LIMIT :limit")
    fun pageParcels(sessionID: String, limit: Int): LiveData<List<ParcelEntity>>

    @Query("SELECT * FROM ParcelEntity WHERE loggedIn IS NOT NULL AND pickedUp IS NULL AND excluded = 0 AND tenantId = :tenantId ORDER BY recordModified DESC")
    fun getHeldParcelsByTenant(tenantId: String): Single<List<ParcelEntity>>

    @Query("SELECT id FROM ParcelEntity WHERE loggedIn IS NOT NULL AND pickedUp IS NULL AND excluded = 0 AND tenantId = :tenantId ORDER BY recordModified DESC")
    fun getHeldParcelsIdsByTenant(tenantId: String): Single<List<String>>

    /**
     * The barcode may equal the tenant id as well as any barcode field, so one scan can return
     * several parcels.
     */
    @Query("SELECT * FROM ParcelEntity WHERE loggedIn IS NOT NULL AND pickedUp IS NULL AND excluded = 0 AND (tenantId = :barcode OR data = :barcode OR data2 = :barcode OR data3 = :barcode) ORDER BY recordModified DESC")
    fun getHeldParcelsByBarcode(barcode: String): Single<List<ParcelEntity>>

    @Query("SELECT EXISTS (SELECT 1 FROM ParcelEntity WHERE loggedIn IS NOT NULL AND pickedUp IS NULL AND excluded = 0 AND (tenantId = :code OR data = :code OR data2 = :code OR data3 = :code) LIMIT 1)")
    fun checkHeldBarcodeExists(code: String): Single<Boolean>

    /**
     * Here the code is matched only against barcode fields, within the given tenant.
     */
    @Query("SELECT EXISTS (SELECT 1 FROM ParcelEntity WHERE tenantId = :tenantId AND loggedIn IS NOT NULL AND pickedUp IS NULL AND excluded = 0 AND (data = :code OR data2 = :code OR data3 = :code) LIMIT 1)")
    fun checkHeldBarcodeExists(code: String, tenantId: String): Single<Boolean>

    /**
     * An empty list expands to IN (), which matches nothing, so nothing is deleted.
     */
    @Query("DELETE FROM ParcelEntity WHERE id IN (:parcelIds)")
    fun deleteParcels(parcelIds: List<String>): Completable

    /**
     * query reaches LIKE unchanged, so callers supply any '%' wildcards. SQLite LIKE ignores ASCII
     * case.
     */
    @Query("SELECT * FROM ParcelEntity WHERE loggedIn IS NOT NULL AND pickedUp IS NULL AND excluded = 0 AND (tenantId LIKE :query OR data LIKE :query OR data2 LIKE :query OR data3 LIKE :query) ORDER BY recordModified DESC")
    fun getHeldParcels(query: String): Single<List<ParcelEntity>>

    @Query("SELECT * FROM ParcelEntity WHERE loggedIn IS NOT NULL AND pickedUp IS NULL AND excluded = 0 AND tenantId = :tenantId ORDER BY recordModified DESC")
    fun getPagedHeldParcelsByTenant(tenantId: String): PagingSource<Int, ParcelEntity>

    /**
     * Same LIKE handling as getHeldParcels, but this covers every parcel not yet picked up.
     */
    @Query("SELECT * FROM ParcelEntity WHERE pickedUp IS NULL AND (tenantId LIKE :query OR data LIKE :query OR data2 LIKE :query OR data3 LIKE :query) ORDER BY recordModified DESC")
    fun getUncollectedParcels(query: String): PagingSource<Int, ParcelEntity>

    @Query("SELECT * FROM ParcelEntity WHERE pickedUp IS NULL AND id IN (:parcelIds)")
    fun getUncollectedParcels(parcelIds: List<String>): PagingSource<Int, ParcelEntity>

    /**
     * Clears sessionID (to '', as the column is NOT NULL) only where it names a missing session.
     */
    @Query("UPDATE ParcelEntity SET sessionID = '' WHERE sessionID NOT IN (SELECT id FROM SessionEntity)")
    fun migrateSessions(): Completable
}
