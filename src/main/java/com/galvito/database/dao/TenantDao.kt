package com.galvito.database.dao

import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.galvito.database.entities.sync.SyncedEntity
import com.galvito.database.entities.tenant.TenantEntity
import com.galvito.database.entities.tenant.TenantLocationEntity
import com.galvito.database.entities.tenant.TenantMinEntity
import com.galvito.database.entities.tenant.TenantSearchEntity
import com.galvito.database.entities.tenant.TenantTypeEntity
import io.reactivex.Completable
import io.reactivex.Single
import java.time.Instant
import kotlinx.coroutines.flow.Flow

@Dao
interface TenantDao {
    @Insert
    fun insertX(tenant: TenantEntity): Completable

    @Update
    fun updateX(tenant: TenantEntity): Completable

    @Insert
    fun insert(tenant: TenantEntity)

    @Update
    fun update(tenant: TenantEntity)

    @Delete
    fun delete(tenant: TenantEntity)

    @Insert
    fun insert(tenants: List<TenantEntity>): Completable

    @Query("SELECT * FROM Tenant WHERE id = :id")
    fun getTenant(id: String): Single<TenantEntity?>

    @Query("DELETE from Tenant where id = :id")
    fun deleteByID(id: String)

    @Query("SELECT * FROM TenantMin")
    fun getTenantsMin(): Single<List<TenantMinEntity>>

    @Query("SELECT * FROM TenantMin where id IN (:tenantIds)")
    fun getTenantsMin(tenantIds: List<String>): Single<List<TenantMinEntity>>

    @Query("SELECT Tenant.id FROM Tenant")
    fun getTenantsIDs(): Single<List<String>>

    /**
     * Yields one row per open parcel, so a tenant with three 'IN' or 'ON_HOLD' parcels appears
     * three times.
     */
    @Query(
        "SELECT TenantMin.id, TenantMin.firstName, TenantMin.lastName, TenantMin.alias, p.id from Parcel p " +
                "INNER JOIN TenantMin ON TenantMin.id = p.tenantId " +
                "WHERE p.status IN ('IN','ON_HOLD')" +
                "AND (TenantMin.firstName LIKE '%'||:search||'%' " +
                "OR TenantMin.lastName LIKE '%'||:search||'%' " +
                "OR TenantMin.alias LIKE'%'||:search||'%')"
    )
    fun getTenantOpenParcels(search: String): Flow<List<TenantSearchEntity>>

    /**
     * Looks up by barcode among 'IN' and 'ON_HOLD' parcels only.
     */
    @Query(
        "SELECT TenantMin.id, TenantMin.firstName, TenantMin.lastName, TenantMin.alias, p.id from Parcel p " +
                "INNER JOIN TenantMin ON TenantMin.id = p.tenantId " +
                "WHERE p.status IN ('IN','ON_HOLD') And p.barcode = :parcelId"
    )
    fun getTenantFromOpenParcel(parcelId: String): Single<TenantMinEntity?>

    @Query("SELECT * from Tenant WHERE Tenant.firstName LIKE '%'||:search||'%' OR Tenant.lastName like '%'||:search||'%'")
    fun pagingSourceTenants(search: String): PagingSource<Int, TenantEntity>

    /**
     * Prefix matches on firstName rank first. For search "an", "Anna" ranks 0 and "Joanna" ranks
     * 1. An empty search becomes '%%', which matches every non-null name, so all tenants are
     * listed.
     */
    @Query(
        "SELECT * FROM Tenant WHERE Tenant.firstName LIKE '%'||:search||'%' OR Tenant.lastName like '%'||:search||'%' OR  Tenant.alias like'%'||:search||'%' ORDER BY " +
                "CASE WHEN Tenant.firstName LIKE :search||'%' THEN 0 ELSE 1 END ASC, Tenant.firstName ASC"
    )
    fun pageTenants(search: String): PagingSource<Int, TenantEntity>

    /**
     * Leaves out tenants marked 'D', and also matches on email.
     */
    @Query(
        "SELECT * FROM Tenant WHERE (Tenant.firstName LIKE '%'||:search||'%' OR Tenant.lastName like '%'||:search||'%' OR  Tenant.alias like'%'||:search||'%' OR  Tenant.email like'%'||:search||'%') AND modelStatus NOT IN ('D') ORDER BY " +
                "CASE WHEN Tenant.firstName LIKE :search||'%' THEN 0 ELSE 1 END ASC, Tenant.firstName ASC"
    )
    fun pageTenantsModel(search: String): PagingSource<Int, TenantLocationEntity>

    @Query("SELECT * FROM Tenant WHERE Tenant.firstName LIKE '%'||:search||'%' OR Tenant.lastName like '%'||:search||'%' OR  Tenant.alias like'%'||:search||'%' OR EXISTS(SELECT 1 FROM Parcel WHERE tenantId = Tenant.id AND Parcel.modelStatus NOT IN ('D') AND Parcel.status IN ('IN', 'ON_HOLD') AND Parcel.barcode like '%'||:search||'%') ORDER BY CASE WHEN Tenant.firstName LIKE :search||'%' THEN 0 ELSE 1 END ASC, Tenant.firstName ASC")
    fun pageTenantOpenParcels(search: String): PagingSource<Int, TenantEntity>

    /**
     * Returns at most 7 tenants. A tenant also matches by the barcode of an open ('IN' or
     * 'ON_HOLD') parcel not marked 'D'. Tenants whose first name starts with the search text come
     * first, then the rest by first name.
     */
    @Query(
        "SELECT * FROM Tenant WHERE Tenant.firstName LIKE '%'||:search||'%' OR Tenant.lastName like '%'||:search||'%' OR  Tenant.alias like'%'||:search||'%' OR " +
                "EXISTS(SELECT 1 FROM Parcel WHERE tenantId = Tenant.id AND Parcel.modelStatus NOT IN ('D') AND Parcel.status IN ('IN', 'ON_HOLD') AND Parcel.barcode like '%'||:search||'%') AND Tenant.modelStatus NOT IN ('D') " +
                "ORDER BY CASE WHEN firstName LIKE :search||'%' THEN 0 ELSE 1 END ASC, firstName ASC LIMIT 7"
    )
    fun searchTenants(search: String): Flow<List<TenantSearchEntity>>

    /**
     * Tenants marked 'D' are not counted.
     */
    @Query("SELECT COUNT(id) FROM TenantMin WHERE modelStatus NOT IN ('D')")
    fun getTotalTenants(): Flow<Int>

    @Query("DELETE From Tenant")
    fun wipe()

    @Query("SELECT * FROM Tenant WHERE id = :id")
    suspend fun tenant(id: String): TenantEntity?

    @Query("DELETE FROM Tenant where id = :id")
    fun deleteByIdX(id: String): Completable

    @Query("SELECT COUNT(*) FROM Tenant")
    fun countX(): Single<Int>

    /**
     * Room reads the count as true when it is non-zero.
     */
    @Query("SELECT COUNT(*) FROM Tenant WHERE Tenant.id = :id")
    fun tenantExists(id: String): Boolean

    /**
     * The WHERE clause repeats the recordModified check, so a call with an equal or older
     * timestamp changes nothing. A successful overwrite sets modelStatus to 'U', which
     * getUnsyncedTenants picks up.
     */
    @Query("UPDATE Tenant SET id = :id,  firstName = :firstName, lastName = :lastName, type = :type, alias= :alias, email = :email, phone = :phone, developmentId = :developmentID, room = :room, notificationOptions = :notificationOptions, dropoffLocation = :dropoffLocation, isTransient = :isTransient, modelStatus = 'U', recordModified = :recordModified WHERE id = :id AND Tenant.recordModified < :recordModified")
    fun updateNew(
        id: String,
        firstName: String,
        lastName: String,
        type: TenantTypeEntity,
        alias: String?,
        email: String?,
        phone: String?,
        developmentID: Int,
        room: String?,
        notificationOptions: Int?,
        dropoffLocation: String?,
        isTransient: Boolean?,
        recordModified: Instant?
    )

    /**
     * Counts the row only when its stored recordModified is strictly older. With a null on either
     * side the comparison is never true, so this returns false.
     */
    @Query("SELECT COUNT(*) FROM Tenant WHERE Tenant.id = :id AND Tenant.recordModified < :modified")
    fun oldEntityExists(id: String, modified: Instant?): Boolean

    /**
     * Status 'S' removes the row from getUnsyncedTenants and adds it to getSyncedTenants.
     */
    @Query("UPDATE Tenant SET id = :tenantId, modelStatus = 'S' WHERE id = :tenantId")
    fun updateTenantAsSynced(tenantId: String): Completable

    @Query("UPDATE Tenant SET id = :tenantId, recordModified = :recordModified WHERE id = :tenantId")
    fun updateRecordModified(tenantId: String, recordModified: Instant?): Completable

    /**
     * Statuses 'C', 'U' and 'D' count as unsynced, and only id and recordModified are read.
     */
    @Query("SELECT id, recordModified FROM Tenant WHERE Tenant.modelStatus IN ('C', 'U', 'D')")
    fun getUnsyncedTenants(): Single<List<TenantEntity>>

    @Query("SELECT id, recordModified FROM Tenant WHERE Tenant.modelStatus IN ('S')")
    fun getSyncedTenants(): Single<List<SyncedEntity>>

    @Query("DELETE FROM Tenant WHERE Tenant.id IN (:tenantIds)")
    fun deleteTenants(tenantIds: List<String>): Completable

    /**
     * Applies a tenant received from sync. An existing row is overwritten only when its stored
     * recordModified is strictly older than the incoming one. A row that is newer or equal is left
     * alone. A row is inserted only when the id is absent. A null recordModified never passes the
     * older check, so such a tenant is only ever inserted.
     */
    fun sync(tenant: TenantEntity) {
        if (oldEntityExists(tenant.id, tenant.recordModified)) {
            updateNew(
                tenant.id,
                tenant.firstName,
                tenant.lastName,
                tenant.type,
                tenant.alias,
                tenant.email,
                tenant.phone,
                tenant.developmentID,
                tenant.room,
                tenant.notificationOptions,
                tenant.dropoffLocation,
                tenant.isTransient,
                tenant.recordModified
            )
        } else if (!tenantExists(tenant.id)) {
            insert(tenant)
        }
    }
}
