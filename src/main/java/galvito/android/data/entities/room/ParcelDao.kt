/*
 * Room access to the parcels table and its joins, covering lookups by id, session, tenant and scan
 * time, paging, barcode checks and sync bookkeeping. Sync state lives in the synced and modified
 * columns: sync() merges an incoming copy only over an older stored row, updateParcelAsSynced
 * stamps both columns with the current time, and getUnsyncedParcels lists rows whose synced value
 * is behind modified. LocalDateTime arguments pass through strftime('%s', ...) wherever they are
 * compared or stored as epoch seconds.
 */
package galvito.android.data.entities.room

import androidx.lifecycle.LiveData
import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.RawQuery
import androidx.room.Transaction
import androidx.room.Update
import androidx.sqlite.db.SupportSQLiteQuery
import galvito.android.data.entities.room.entities.LogMode
import galvito.android.data.entities.room.entities.ParcelEntity
import galvito.android.data.entities.room.entities.TenantEntity
import galvito.android.domain.models.HistoryModel
import galvito.android.domain.models.SyncedModel
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import org.threeten.bp.LocalDateTime

@Dao
interface ParcelDao {

    @Query("SELECT * FROM parcels WHERE id = :id")
    fun getParcel(id: String): Single<ParcelEntity>

    /**
     * The comparison is strict, so a parcel logged at exactly startTime is not emitted; the list
     * is re-emitted whenever parcels change.
     */
    @Query("SELECT * FROM parcels WHERE loggedIn > :startTime")
    fun getParcelsScannedSince(startTime: LocalDateTime): Observable<List<ParcelEntity>>

    @Query("SELECT * FROM parcels WHERE pickedUp > :startTime")
    fun parcelCollected(startTime: LocalDateTime): Observable<List<ParcelEntity>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun add(parcelEntity: ParcelEntity)

    @Insert(onConflict = OnConflictStrategy.ABORT)
    fun addX(parcelEntity: ParcelEntity): Completable

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun add(parcelList: List<ParcelEntity>)

    @Insert(onConflict = OnConflictStrategy.ABORT)
    fun addX(parcelList: List<ParcelEntity>): Completable

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun updateParcel(parcel: ParcelEntity): Completable

    @Delete
    fun delete(parcel: ParcelEntity)

    @Query("select * from parcels where sessionID = :sessionID order by lastLogin desc limit :limit")
    fun getParcels(sessionID: String, limit: Int): Single<List<ParcelEntity>>

    /**
     * Same query as the Single getParcels above (newest lastLogin first, at most limit rows), but
     * as LiveData that re-emits when parcels change.
     */
    @Query("select * from parcels where sessionID = :sessionID order by lastLogin desc limit :limit")
    fun pageParcels(sessionID: String, limit: Int): LiveData<List<ParcelEntity>>

    @Query("select * from parcels")
    fun getParcels(): Single<List<ParcelEntity>>

    @Query("select id from parcels order by lastLogin desc")
    fun getParcelIDs(): Single<List<String>>

    @Query("select id from parcels where tenantID = :tenantId order by lastLogin desc")
    fun getParcelByTenant(tenantId: String): Single<List<String>>

    /**
     * Reads the parcelSessions link table, so a parcel counts when a link row ties it to the
     * session, whatever its own sessionID column holds.
     */
    @Query("select parcelID from parcelSessions where sessionID = :sessionID order by dateCreated desc")
    fun getParcelIDsBySession(sessionID: String): Single<List<String>>

    @Query("delete from parcels where id = :id")
    fun deleteByID(id: String)

    @Query("delete from parcels where id = :id")
    fun deleteByIDX(id: String): Completable

    /**
     * SUM counts the matching rows that are logged in but not picked up; ifnull turns the NULL sum
     * of zero matches into 0, and CASE folds any positive count to 1. Example: two matching rows,
     * one already picked up, give SUM 1 and so true; no match gives false.
     */
    @Query("select CASE ifnull(SUM(p.loggedIn IS NOT NULL and p.pickedUp IS NULL),0) WHEN 0 THEN 0 ELSE 1 END from parcels p where p.tenantID = :tenantId and (p.trackingNumber = :code or p.data = :code or p.data2 = :code or p.data3 = :code)") //add extra OR clauses here as tracking numbers are added
    fun checkOpenBarcodeExists(code: String, tenantId: String): Single<Boolean>

    @Query("DELETE FROM parcels WHERE tenantId = :tenantId")
    fun deleteByTenant(tenantId: String): Completable

    @Query("delete from parcels")
    fun wipe()

    /**
     * Each parcel takes the sessionID of its most recent parcelSessions row by dateCreated; a
     * parcel with no such row gets an empty string rather than NULL.
     */
    @Query("UPDATE parcels SET sessionID = ifnull((SELECT sessionID FROM parcelSessions WHERE parcelSessions.parcelID = parcels.id order by parcelSessions.dateCreated desc limit 1), '')")
    fun migrateSessions(): Completable

    /**
     * Adds parked only for rows with no lastLogin. Example: rows (lastLogin NULL, parked 2) and
     * (lastLogin set, parked 5) give 2; an empty table gives NULL, hence Int?.
     */
    @Query("SELECT SUM(IIF(lastLogin IS NULL, parked, 0)) FROM parcels")
    fun getParcelsHeld(): Observable<Int?>

    /**
     * observedEntities makes Room invalidate the PagingSource when parcels or tenants change,
     * because a raw query supplies no table list of its own.
     */
    @RawQuery(observedEntities = [ParcelEntity::class, TenantEntity::class])
    fun pageHistory(query: SupportSQLiteQuery): PagingSource<Int, HistoryModel>

    /**
     * True when the row exists and either its synced or its modified time is earlier than the
     * incoming modification time in epoch seconds. Example: stored synced 100 and modified 100
     * against an incoming 150 give true; against 90 they give false.
     */
    @Query("select exists (select 1 from parcels where id = :id and (synced < strftime('%s', :modified) or modified < strftime('%s', :modified)))")
    fun oldEntityExists(id: String, modified: LocalDateTime) : Boolean

    @Query("update parcels set synced = strftime('%s', CURRENT_TIMESTAMP), modified = strftime('%s', CURRENT_TIMESTAMP) where id = :parcelId")
    fun updateParcelAsSynced(parcelId: String): Completable

    @Query("SELECT * FROM parcels WHERE tenantID = :tenantId AND pickedUp IS NULL ORDER BY loggedIn ASC")
    fun getOpenParcelsByTenant(tenantId: String): Single<List<ParcelEntity>>

    @Query("SELECT * FROM parcels WHERE tenantID = :tenantId AND pickedUp IS NULL AND loggedIn >= :date")
    fun getOpenParcelsFromDate(tenantId: String, date: LocalDateTime): Single<List<ParcelEntity>>

    @Query("UPDATE parcels SET modified = strftime('%s',:recordModified) WHERE id = :parcelId")
    fun updateParcelModified(parcelId: String, recordModified: LocalDateTime): Completable

    /**
     * Overwrites the listed columns by id, converting loggedIn, pickedUp and the modification time
     * to epoch seconds; columns not named here, such as synced, keep their values.
     */
    @Query("update parcels set sessionID = :sessionID, tenantID = :tenantId, source = :source, courier = :courier, loggedIn = strftime('%s', :loggedIn), data = :data, data2 = :data2, data3 = :data3, trackingNumber = :trackingNumber, loggingMode = :loggingMode, collectionMode = :collectionMode, loggedInBy = :loggedInBy, loggedOutBy = :loggedOutBy, secureCollection = :secureCollection, pickedUp = strftime('%s', :pickedUp), modified = strftime('%s', :recordModified) where id = :id")
    fun updateNew(id: String, tenantId: String, source: String, courier: String, loggedIn: LocalDateTime, sessionID: String, data: String, data2: String, data3: String, trackingNumber: String, loggingMode: LogMode, collectionMode: LogMode, loggedInBy: String, loggedOutBy: String, secureCollection: Boolean?, pickedUp: LocalDateTime, recordModified: LocalDateTime)

    // Overwrites a stored parcel that is older than the incoming one, otherwise inserts it if missing.
    @Transaction
    fun sync(parcel: ParcelEntity) {
        // The age check and the write commit together in one transaction; a stored row at least as
        // new as the incoming one is left as it is.
        if (this.oldEntityExists(parcel.id, parcel.recordModified)) {
            updateNew(parcel.id, parcel.tenantId, parcel.source, parcel.courier, parcel.loggedIn, parcel.sessionID, parcel.data, parcel.data2, parcel.data3, parcel.trackingNumber, parcel.loggingMode, parcel.collectionMode, parcel.loggedInBy, parcel.loggedOutBy, parcel.secureCollection, parcel.pickedUp, parcel.recordModified)
        } else {
            if (!this.entityExits(parcel.id)) {
                this.add(parcel)
            }
        }
    }

    @Query("select exists (select 1 from parcels where id = :id)")
    fun entityExits(id: String) : Boolean

    @Query("select id from parcels where synced >= modified")
    fun getSyncedParcels(): Single<List<SyncedModel>>


    @Query("select * from parcels where synced < strftime('%s',modified)")
    fun getUnsyncedParcels(): Single<List<ParcelEntity>>

    /**
     * Picks the sessionID of the tenant's most recently logged-in parcel that has a non-empty
     * session and a loggedOutBy that is NULL or not 'N/A'; the Single fails when no parcel
     * qualifies.
     */
    @Query("SELECT sessionID FROM parcels WHERE tenantId = :tenantId AND (loggedOutBy <> 'N/A' or loggedOutBy IS NULL) AND sessionID <> '' order by loggedIn DESC limit 1")
    fun getOpenSessionId(tenantId: String): Single<String>
}
