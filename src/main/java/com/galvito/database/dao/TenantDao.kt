/*
 * Room DAO for the tenantentity table that stores, looks up, searches, pages, counts and deletes
 * tenants, and keeps them in step with a server. The same table is reached through blocking,
 * RxJava, coroutine and Flow calls, and the Rx ones run only when subscribed. Name searches match
 * the lowercased first and last name joined by a space, plus room and alias. Several searches are
 * narrowed to tenants that have parcelentity rows with pickedUp null. sync() uses oldEntityExists
 * and tenantExists to choose between updateNew, insert or no change. The sync column marks rows
 * still to send in getUnsyncedTenants until updateTenantAsSynced sets it.
 */
package com.galvito.database.dao

import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy.Companion.REPLACE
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
    /**
     * REPLACE swaps a row with the same key for the passed entity whole, so every column, sync and
     * posted included, takes the new values; nothing runs until the Completable is subscribed.
     */
    @Insert(onConflict = REPLACE)
    fun insertX(tenant: TenantEntity): Completable

    @Update
    fun updateX(tenant: TenantEntity): Completable

    /**
     * Blocking form that runs on the caller's thread; Room rejects main-thread calls unless
     * allowMainThreadQueries is set, and DatabaseModule does not set it.
     */
    @Insert(onConflict = REPLACE)
    fun insert(tenant: TenantEntity)

    /**
     * Matches on the primary key; if no row has it, nothing changes and no error is raised.
     */
    @Update
    fun update(tenant: TenantEntity)

    @Delete
    fun delete(tenant: TenantEntity)

    @Insert(onConflict = REPLACE)
    fun insert(tenants: List<TenantEntity>): Completable

    /**
     * Room's Single fails with EmptyResultSetException when no row has this id, whereas tenant()
     * returns null instead.
     */
    @Query("SELECT * FROM tenantentity WHERE _id = :id")
    fun getTenant(id: String): Single<TenantEntity>

    @Query("DELETE FROM tenantentity WHERE _id = :id")
    fun deleteByID(id: String)

    /**
     * Projects only the listed columns into TenantMinEntity, leaving out the others, such as
     * recordModified, sync and posted.
     */
    @Query("SELECT _id, type, firstName, lastName, alias, email, additionalEmails, phone, developmentID, room, notificationOptions, dropoffLocation, isTransient FROM tenantentity")
    fun getTenantsMin(): Single<List<TenantMinEntity>>

    @Query("SELECT _id, type, firstName, lastName, alias, email, additionalEmails, phone, developmentID, room, notificationOptions, dropoffLocation, isTransient FROM tenantentity where _id in (:tenantIds)")
    fun getTenantsMin(tenantIds: List<String>): Single<List<TenantMinEntity>>

    @Query("SELECT _id, type, firstName, lastName, alias, email, additionalEmails, phone, developmentID, room, notificationOptions, dropoffLocation, isTransient FROM tenantentity WHERE _id = :tenantID")
    fun getTenantMin(tenantID: String): Single<TenantMinEntity>

    @Query("SELECT _id FROM tenantentity")
    fun getTenantsIDs(): Single<List<String>>

    /**
     * At most 10 distinct tenants that have a parcel not picked up yet, by first name.
     */
    @Query(
        "SELECT DISTINCT _id as id, firstName, lastName, alias, email, room, isTransient FROM tenantentity WHERE (LOWER(firstName) || ' ' || LOWER(lastName) LIKE '%' || :search || '%' OR  LOWER(room) LIKE '%' || :search || '%' OR LOWER(alias) LIKE '%' || :search || '%' ) " +
                "AND _id in (SELECT tenantId FROM parcelentity where pickedUp is null) ORDER BY firstName LIMIT 10"
    )
    /**
     * _id is renamed id to line up with TenantSearchEntity, and the Flow emits a new list whenever
     * tenantentity or parcelentity changes.
     */
    fun getTenantOpenParcels(search: String): Flow<List<TenantSearchEntity>>

    /**
     * The tenant of the parcel with this id.
     */
    @Query(
        "SELECT _id, type, firstName, lastName, alias, email, additionalEmails, phone, developmentID, room, notificationOptions, tenantentity.dropoffLocation, isTransient " +
                "FROM tenantentity join parcelentity P on P.tenantId == _id WHERE P.id = :parcelId"
    )
    /**
     * tenantentity.dropoffLocation names its table so the value comes from the tenant row, not the
     * joined parcel row; an unknown parcel id fails the Single as in getTenant.
     */
    fun getTenantFromOpenParcel(parcelId: String): Single<TenantMinEntity>

    /**
     * Same match as pageTenants but leaves out transient tenants, and a NULL isTransient counts as
     * not transient. If lastName is NULL the joined name is NULL, so that tenant can match only on
     * room or alias.
     */
    @Query("SELECT * FROM tenantentity WHERE (LOWER(firstName) || ' ' || LOWER(lastName) LIKE '%' || :search || '%' OR LOWER(room) LIKE '%' || :search || '%' OR LOWER(alias) LIKE '%' || :search || '%') AND (isTransient IS NULL or isTransient == 0) ORDER BY firstName")
    fun pagingSourceTenants(search: String): PagingSource<Int, TenantEntity>

    /**
     * Matches the full name, room or alias, ordered by first name. An empty search becomes '%%',
     * which matches every non-null value, so all tenants are listed.
     */
    @Query("SELECT * FROM tenantentity WHERE (LOWER(firstName) || ' ' || LOWER(lastName) LIKE '%' || :search || '%' OR LOWER(room) LIKE '%' || :search || '%' OR LOWER(alias) LIKE '%' || :search || '%') ORDER BY firstName")
    fun pageTenants(search: String): PagingSource<Int, TenantEntity>

    /**
     * Matches the full name or alias; room is returned as location.
     */
    @Query("SELECT _id as id, firstName, lastName, room as location FROM tenantentity WHERE LOWER(firstName) || ' ' || LOWER(lastName) LIKE '%' || :search || '%' OR LOWER(alias) LIKE '%' || :search || '%' ORDER BY firstName")
    fun pageTenantsModel(search: String): PagingSource<Int, TenantLocationEntity>

    /**
     * The parcel test is an IN subquery, not a join, so a tenant with three open parcels still
     * appears once; unlike getTenantOpenParcels there is no DISTINCT or LIMIT, since paging bounds
     * the size.
     */
    @Query("SELECT * FROM tenantentity WHERE (LOWER(firstName) || ' ' || LOWER(lastName) LIKE '%' || :search || '%' OR  LOWER(room) LIKE '%' || :search || '%' OR LOWER(alias) LIKE '%' || :search || '%') AND _id in (SELECT tenantId FROM parcelentity where pickedUp is null) ORDER BY firstName")
    fun pageTenantOpenParcels(search: String): PagingSource<Int, TenantEntity>

    /**
     * Returns at most 10 distinct tenants matching the full name, room or alias, by first name.
     */
    @Query("SELECT DISTINCT _id as id, firstName, lastName, alias, email, room, isTransient FROM tenantentity WHERE (LOWER(firstName) || ' ' || LOWER(lastName) LIKE '%' || :search || '%' OR  LOWER(room) LIKE '%' || :search || '%' OR LOWER(alias) LIKE '%' || :search || '%') ORDER BY firstName LIMIT 10")
    fun searchTenants(search: String): Flow<List<TenantSearchEntity>>

    /**
     * Transient tenants are not counted.
     */
    @Query("SELECT COUNT(*) FROM tenantentity where isTransient IS NULL or isTransient == 0")
    fun getTotalTenants(): Flow<Int>

    /**
     * SQLite table names ignore case, so TenantEntity here is the same table as tenantentity
     * elsewhere.
     */
    @Query("DELETE FROM TenantEntity")
    fun wipe()

    /**
     * Suspending lookup that returns null for an unknown id instead of failing.
     */
    @Query("SELECT * FROM tenantentity WHERE _id = :id")
    suspend fun tenant(id: String): TenantEntity?

    @Query("DELETE FROM tenantentity WHERE _id = :id")
    fun deleteByIdX(id: String): Completable

    /**
     * Counts every row, transient tenants included, unlike getTotalTenants.
     */
    @Query("Select COUNT(*) from tenantentity")
    fun countX(): Single<Int>

    /**
     * Room reads the result as true when it is non-zero.
     */
    @Query("SELECT EXISTS (SELECT * FROM tenantentity WHERE _id = :id LIMIT 1)")
    fun tenantExists(id: String): Boolean

    /**
     * Overwrites the synced fields of the tenant with this id; sync() calls it only when the
     * stored recordModified is older.
     */
    @Query("UPDATE tenantentity SET firstName = :firstName, lastName = :lastName, alias = :alias, type = :type, email = :email, phone = :phone, developmentID = :developmentID, room = :room, notificationOptions = :notificationOptions, recordModified = :recordModified, dropoffLocation = :dropoffLocation, isTransient = :isTransient WHERE _id = :id")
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
     * True only when a row with this id exists and its stored recordModified is strictly earlier.
     * If either side is NULL the comparison is NULL and the result is false, so sync() leaves such
     * a row alone.
     */
    @Query("SELECT EXISTS (SELECT * FROM tenantentity WHERE _id = :id AND recordModified < :modified LIMIT 1)")
    fun oldEntityExists(id: String, modified: Instant?): Boolean

    /**
     * sync = 1 removes the row from getUnsyncedTenants and adds it to getSyncedTenants.
     */
    @Query("UPDATE tenantentity SET sync=1, posted=1 WHERE _id = :tenantId")
    fun updateTenantAsSynced(tenantId: String): Completable

    /**
     * Sets only recordModified; sync, posted and all other columns stay as they are.
     */
    @Query("UPDATE tenantentity SET recordModified = :recordModified WHERE _id = :tenantId")
    fun updateRecordModified(tenantId: String, recordModified: Instant?): Completable

    /**
     * Tenants with sync = 0, oldest change first.
     */
    @Query("SELECT * FROM tenantentity WHERE sync = 0 ORDER BY recordModified ASC")
    fun getUnsyncedTenants(): Single<List<TenantEntity>>

    /**
     * _id is renamed id to fill SyncedEntity, which gets only the id and timestamp.
     */
    @Query("SELECT _id as id, recordModified FROM tenantentity WHERE sync = 1")
    fun getSyncedTenants(): Single<List<SyncedEntity>>

    @Query("DELETE FROM tenantentity WHERE _id in (:tenantIds)")
    fun deleteTenants(tenantIds: List<String>): Completable

    /**
     * Example: stored 10:00 and incoming 10:05 runs updateNew. Incoming 09:50, an equal time, or a
     * NULL time on either side leaves an existing row untouched. An unknown id is inserted whole.
     */
    fun sync(tenant: TenantEntity) {
        if (oldEntityExists(tenant.id, tenant.recordModified)) {
            // updateNew does not write sync, posted or additionalEmails, so those keep their
            // stored values.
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
            // Reached only when no row has this id, so REPLACE has nothing to displace here.
            insert(tenant)
        }
    }
}
