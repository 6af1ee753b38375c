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

    @Query("UPDATE parcels SET record_modified = :recordModified WHERE id = :parcelId")
    fun updateParcelModified(parcelId: String, recordModified: Instant): Completable

    /**
     * Assigning record_modified to itself keeps the timestamp, so flagging the row as synced does
     * not make it look newer.
     */
    @Query("UPDATE parcels SET record_synced = 1, record_modified = record_modified WHERE id = :parcelId")
    fun updateParcelAsSynced(parcelId: String): Completable

    /**
     * Counts rows strictly after startTime, while parcelCollected counts from startTime inclusive.
     */
    @Query("SELECT COUNT(id) FROM parcels WHERE record_modified > :startTime")
    fun getParcelsScannedSince(startTime: Instant): Flow<Int?>

    @Query(
        "SELECT COUNT(id) FROM parcels WHERE record_modified >= :startTime " +
                "AND status = 'COLLECTED'"
    )
    /**
     * Emits a new count whenever parcels changes.
     */
    fun parcelCollected(startTime: Instant): Flow<Int?>

    @Query("SELECT COUNT(id) FROM parcels WHERE status = 'EXPECTED'")
    fun getParcelsExpected(): Flow<Int?>

    /**
     * COUNT(status) skips NULLs, but the filter already requires status = 'EXPECTED', so this
     * equals the row count.
     */
    @Query("SELECT COUNT(status) FROm parcels WHERE status = 'EXPECTED'")
    fun getParcelsExpectedRx(): Single<Int?>

    @Query("SELECT COUNT(id) FROM parcels WHERE status = 'RECEIVED'")
    fun getParcelsHeld(): Flow<Int?>

    /**
     * Returns the oldest session of the tenant that still has at least one parcel not COLLECTED.
     * The p.id NOT NULL test makes the LEFT JOIN act as an inner join, sessions whose created is
     * not below '9999-01-01' are excluded, and no match makes the Single fail.
     */
    @Query("SELECT session_id FROM sessions as s LEFT JOIN parcels as p ON s.id = p.session_id WHERE s.created < '9999-01-01' AND s.tenant_id = :tenantId AND p.id NOT NULL AND p.status != 'COLLECTED' ORDER BY s.created LIMIT 1")
    fun getOpenSessionId(tenantId: String): Single<String?>

    @Query("SELECT * FROM parcels WHERE status != 'COLLECTED' ORDER BY modified DESC")
    fun getParcels(): Single<List<ParcelEntity>>

    @Query("SELECT * FROM parcels WHERE id IN (:ids) ORDER BY modified DESC")
    fun getParcels(ids: List<String>): Single<List<ParcelEntity>>

    @Query("SELECT id FROM parcels WHERE status != 'COLLECTED' AND tenant_id = :tenantId ORDER BY modified DESC")
    fun getParcelByTenant(tenantId: String): Single<List<String>>

    /**
     * Runs the page query together with any relation loading for ParcelFullEntity in one
     * transaction. query reaches LIKE unchanged, so callers add any '%' wildcards.
     */
    @Transaction
    @Query("SELECT * FROM parcels WHERE status != 'COLLECTED' AND (tracking_id LIKE :query OR tracking_barcode1 LIKE :query OR tracking_barcode2 LIKE :query) ORDER BY modified DESC")
    fun pageInternalParcel(query: String): PagingSource<Int?, ParcelFullEntity>

    /**
     * At most limit rows, newest first, for one recipient in one session, excluding collected
     * parcels.
     */
    @Query("SELECT * FROM parcels WHERE session_id = :sessionID AND collected_by = :recipientId AND status != 'COLLECTED' ORDER BY modified DESC LIMIT :limit")
    fun getParcels(sessionID: String, recipientId: String, limit: Int): Single<List<ParcelEntity>>

    @Query("SELECT id FROM parcels")
    fun getParcelIDs(): Single<List<String>>

    @Query("SELECT id FROM parcels WHERE session_id = :sessionID")
    fun getParcelIDsBySession(sessionID: String): Single<List<String>>

    @Query("SELECT * FROM parcels WHERE id = :id")
    fun getParcel(id: String): Single<ParcelEntity?>

    @Query("SELECT * FROM parcels WHERE id = :id")
    fun getParcelById(id: String): ParcelEntity

    @Query("SELECT id FROM parcels WHERE id IN (SELECT parcel_id FROM sync_status WHERE device_id = 'local-1000')")
    fun getSyncedParcels(): Single<List<SyncedEntity?>>

    /**
     * A parcel with no sync_status row for 'local-1000' is left out, because both the sync_id and
     * last_modified tests are NULL then. With a row, it qualifies when sync_id is set or the row
     * predates record_modified.
     */
    @Query("SELECT p.* FROM parcels p LEFT JOIN sync_status ss ON p.id = ss.parcel_id AND ss.device_id = 'local-1000' WHERE p.record_synced = 0 AND (ss.sync_id NOT NULL OR ss.last_modified < p.record_modified) ORDER BY p.received_at, p.parcel_location")
    fun getUnsyncedParcels(): Single<MutableList<ParcelEntity>?>

    /**
     * Same filter as the list overload, narrowed by the tracking-field search.
     */
    @Query("SELECT p.* FROM parcels p LEFT JOIN sync_status ss ON p.id = ss.parcel_id AND ss.device_id = 'local-1000' WHERE p.record_synced = 0 AND (ss.sync_id NOT NULL OR ss.last_modified < p.record_modified) AND (p.tracking_id LIKE :query OR p.tracking_barcode1 LIKE :query OR p.tracking_barcode2 LIKE :query) ORDER BY p.received_at, p.parcel_location")
    fun getUnsyncedParcels(query: String): PagingSource<Int?, ParcelEntity>

    @Query("DELETE FROM parcels WHERE tenant_id = :tenantId")
    fun deleteByTenant(tenantId: String): Completable

    @Query("DELETE FROM parcels WHERE id = :id")
    fun deleteByID(id: String)

    @Query("DELETE FROM parcels WHERE id = :id")
    fun deleteByIDX(id: String): Completable

    @Query("DELETE FROM parcels WHERE tenant_id IN (:tenantIds)")
    fun deleteByTenants(tenantIds: List<String>): Completable

    @Delete
    fun delete(parcel: ParcelEntity)

    @Query("DELETE FROM parcels")
    fun wipe()

    /**
     * Blocking call; returns false when no row has this id.
     */
    @Query("SELECT EXISTS (SELECT 1 FROM parcels WHERE id = :id LIMIT 1)")
    fun entityExits(id: String): Boolean

    /**
     * True only if the stored row is newer than modified; a null modified compares as NULL, so the
     * result is false.
     */
    @Query("SELECT EXISTS (SELECT 1 FROM parcels WHERE id = :id AND record_modified > :modified LIMIT 1)")
    fun oldEntityExists(id: String, modified: Instant?): Boolean

    @Query("SELECT * FROM parcels WHERE status != 'COLLECTED'")
    fun getInternalParcels(): Single<List<ParcelEntity>>

    @Query("SELECT COUNT(status) FROM parcels WHERE status = 'RECEIVED'")
    fun getHeldParcelsCount(): Single<Int>

    /**
     * observedEntities invalidates the PagingSource when parcels changes; other tables the raw
     * query reads are not watched.
     */
    @RawQuery(observedEntities = [ParcelEntity::class])
    fun pageHistory(query: SupportSQLiteQuery): PagingSource<Int?, HistoryEntity>

    /**
     * LiveData re-runs the query on each parcels change; limit caps the newest rows returned.
     */
    @Query("SELECT * FROM parcels WHERE session_id = :sessionID ORDER BY modified DESC LIMIT :limit")
    fun pageParcels(sessionID: String, limit: Int): LiveData<List<ParcelEntity>>

    @Query("SELECT * FROM parcels WHERE status = 'RECEIVED' AND tenant_id = :tenantId ORDER BY modified DESC")
    fun getHeldParcelsByTenant(tenantId: String): Single<List<ParcelEntity>>

    @Query("SELECT id FROM parcels WHERE status = 'RECEIVED' AND tenant_id = :tenantId ORDER BY modified DESC")
    fun getHeldParcelsIdsByTenant(tenantId: String): Single<List<String>>

    /**
     * The barcode may equal the tenant id as well as any tracking field, so one scan can return
     * several parcels.
     */
    @Query("SELECT * FROM parcels WHERE status = 'RECEIVED' AND (tenant_id = :barcode OR tracking_id = :barcode OR tracking_barcode1 = :barcode OR tracking_barcode2 = :barcode) ORDER BY modified DESC")
    fun getHeldParcelsByBarcode(barcode: String): Single<List<ParcelEntity>>

    @Query("SELECT EXISTS (SELECT 1 FROM parcels WHERE status = 'RECEIVED' AND (tenant_id = :code OR tracking_id = :code OR tracking_barcode1 = :code OR tracking_barcode2 = :code) LIMIT 1)")
    fun checkHeldBarcodeExists(code: String): Single<Boolean>

    /**
     * Here the code is matched only against tracking fields, within the given tenant.
     */
    @Query("SELECT EXISTS (SELECT 1 FROM parcels WHERE tenant_id = :tenantId AND status = 'RECEIVED' AND (tracking_id = :code OR tracking_barcode1 = :code OR tracking_barcode2 = :code) LIMIT 1)")
    fun checkHeldBarcodeExists(code: String, tenantId: String): Single<Boolean>

    /**
     * An empty list expands to IN (), which matches nothing, so nothing is deleted.
     */
    @Query("DELETE FROM parcels WHERE id IN (:parcelIds)")
    fun deleteParcels(parcelIds: List<String>): Completable

    /**
     * query reaches LIKE unchanged, so callers supply any '%' wildcards. SQLite LIKE ignores ASCII
     * case.
     */
    @Query("SELECT * FROM parcels WHERE status = 'RECEIVED' AND (tenant_id LIKE :query OR tracking_id LIKE :query OR tracking_barcode1 LIKE :query OR tracking_barcode2 LIKE :query) ORDER BY modified DESC")
    fun getHeldParcels(query: String): Single<List<ParcelEntity>?>

    @Query("SELECT * FROM parcels WHERE status = 'RECEIVED' AND tenant_id = :tenantId ORDER BY modified DESC")
    fun getPagedHeldParcelsByTenant(tenantId: String): PagingSource<Int?, ParcelEntity>

    /**
     * Same LIKE handling as getHeldParcels, but this covers every parcel not yet COLLECTED.
     */
    @Query("SELECT * FROM parcels WHERE status != 'COLLECTED' AND (tenant_id LIKE :query OR tracking_id LIKE :query OR tracking_barcode1 LIKE :query OR tracking_barcode2 LIKE :query) ORDER BY modified DESC")
    fun getUncollectedParcels(query: String): PagingSource<Int?, ParcelEntity>

    @Query("SELECT * FROM parcels WHERE status != 'COLLECTED' AND id IN (:parcelIds)")
    fun getUncollectedParcels(parcelIds: List<String>): PagingSource<Int?, ParcelEntity>

    /**
     * Clears session_id only where it names a missing session; rows whose session_id is already
     * NULL stay unchanged, because NOT IN yields NULL for them.
     */
    @Query("UPDATE parcels SET session_id = NULL WHERE session_id NOT IN (SELECT id FROM sessions)")
    fun migrateSessions(): Completable
}
