/*
 * Room access to the tenants table, with searches that page or stream tenants joined to their
 * parcels and tags, plus sync bookkeeping. Sync state lives in the synced and recordModified
 * columns: sync() merges an incoming copy only over an older stored row, updateTenantAsSynced
 * stamps both with the current time, updateRecordModified moves recordModified, and
 * getUnsyncedTenants lists rows where recordModified is ahead of synced.
 */
package galvito.android.data.entities.room

import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import galvito.android.data.entities.room.entities.TenantEntity
import galvito.android.data.entities.room.entities.TenantType
import galvito.android.domain.models.SyncedModel
import galvito.android.domain.models.tenants.TenantAlignModel
import galvito.android.modules.outbounds.model.TenantModel
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import kotlinx.coroutines.flow.Flow
import org.threeten.bp.LocalDateTime

@Dao
interface TenantDao {

    @Query("SELECT * FROM tenants WHERE id = :id")
    fun getTenant(id: String): Single<TenantEntity>

    @Query("SELECT * FROM tenants WHERE id = :tenantID")
    fun getTenantMin(tenantID: String): Single<TenantAlignModel>

    @Query("SELECT id FROM tenants")
    fun getTenantsIDs(): Single<List<String>>

    @Query("SELECT * FROM tenants")
    fun getTenantsMin(): Single<List<TenantAlignModel>>

    /**
     * The LEFT JOIN plus pickedUp IS NULL keeps tenants with at least one open parcel and also
     * tenants with no parcels, whose joined columns are NULL; a tenant whose parcels are all
     * picked up drops out. The search is a substring match on any of the four columns, so an empty
     * search matches every non-NULL value, and GROUP BY collapses the one row per parcel back to
     * one per tenant.
     */
    @Query("SELECT tenants.* FROM tenants LEFT JOIN parcels ON tenants.id = parcels.tenantId WHERE pickedUp is NULL and (firstName LIKE '%' || :search || '%' OR lastName LIKE '%' || :search || '%' OR room LIKE '%' || :search || '%' OR alias LIKE '%' || :search || '%') GROUP BY tenants.id ORDER BY tenants.lastName")
    fun getTenantOpenParcels(search: String): Flow<List<TenantEntity>>

    /**
     * Same filter as getTenantOpenParcels, served as pages that Room invalidates when the queried
     * tables change.
     */
    @Query("SELECT tenants.* FROM tenants LEFT JOIN parcels ON tenants.id = parcels.tenantId WHERE pickedUp is NULL and (firstName LIKE '%' || :search || '%' OR lastName LIKE '%' || :search || '%' OR room LIKE '%' || :search || '%' OR alias LIKE '%' || :search || '%') GROUP BY tenants.id ORDER BY tenants.lastName")
    fun pageTenantOpenParcels(search: String): PagingSource<Int, TenantEntity>

    /**
     * There is no pickedUp filter, so every tenant matching the search is paged; the join only
     * multiplies rows, which GROUP BY merges.
     */
    @Query("SELECT tenants.* FROM tenants LEFT JOIN parcels ON tenants.id = parcels.tenantId WHERE firstName LIKE '%' || :search || '%' OR lastName LIKE '%' || :search || '%' OR room LIKE '%' || :search || '%' OR alias LIKE '%' || :search || '%' GROUP BY tenants.id ORDER BY tenants.lastName")
    fun pageTenants(search: String): PagingSource<Int, TenantEntity>

    /**
     * The tag columns come from the joined parcel rows, so for a tenant with several parcels
     * SQLite takes them from an arbitrary row of the group; tenants without a tagged parcel get a
     * transparent colour and an empty name and code. openParcels uses its own subquery so that the
     * join does not change the count.
     */
    @Query("SELECT tenants.*, ifnull(tags.colour, '#00000000') as parcelColour, ifnull(tags.name, '') as parcelName, ifnull(tags.code, '') as parcelCode, (SELECT count(*) FROM parcels p WHERE p.pickedUp is NULL and tenants.id = p.tenantId) as openParcels FROM tenants LEFT JOIN parcels ON tenants.id = parcels.tenantId LEFT JOIN tags ON parcels.tagId = tags.id WHERE firstName LIKE '%' || :search || '%' OR lastName LIKE '%' || :search || '%' OR room LIKE '%' || :search || '%' OR alias LIKE '%' || :search || '%' GROUP BY tenants.id ORDER BY tenants.lastName")
    fun pageTenantsModel(search: String): PagingSource<Int, TenantModel>

    @Query("SELECT * FROM tenants where firstName LIKE '%' || :search || '%' OR lastName LIKE '%' || :search || '%' OR room LIKE '%' || :search || '%' OR alias LIKE '%' || :search || '%' order by lastName")
    fun pagingSourceTenants(search: String): PagingSource<Int, TenantEntity>

    @Query("SELECT COUNT(id) FROM tenants")
    fun getTotalTenants(): Observable<Int?>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun add(tenant: TenantEntity)

    @Insert(onConflict = OnConflictStrategy.ABORT)
    fun addX(tenant: TenantEntity): Completable

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun add(tenants: List<TenantEntity>): Completable

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun update(tenant: TenantEntity)

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun updateX(tenant: TenantEntity): Completable

    @Delete
    fun delete(tenant: TenantEntity)

    @Query("delete from tenants where id = :id")
    fun deleteByIdX(id: String): Completable

    @Query("delete from tenants where id = :id")
    fun deleteByID(id: String)

    /**
     * Lists tenants changed locally after their last sync.
     */
    @Query("SELECT * FROM tenants WHERE recordModified > synced")
    fun getUnsyncedTenants(): Single<List<TenantEntity>>

    /**
     * Same age test as ParcelDao.oldEntityExists, with recordModified in place of modified.
     */
    @Query("select exists (select 1 from tenants where id = :id and (synced < strftime('%s', :modified) or recordModified < strftime('%s', :modified)))")
    fun oldEntityExists(id: String, modified: LocalDateTime) : Boolean

    @Query("update tenants set synced = strftime('%s', CURRENT_TIMESTAMP), recordModified = strftime('%s', CURRENT_TIMESTAMP) where id = :tenantId")
    fun updateTenantAsSynced(tenantId: String): Completable

    @Query("UPDATE tenants SET recordModified = strftime('%s',:recordModified) WHERE id = :tenantId")
    fun updateRecordModified(tenantId: String, recordModified: LocalDateTime) : Completable

    @Query("select exists (select 1 from tenants where id = :id)")
    fun tenantExists(id: String) : Boolean

    /**
     * When a column appears twice in SET, SQLite applies only the rightmost assignment, so
     * recordModified ends as the incoming time; synced is set to that same time, which leaves the
     * row out of getUnsyncedTenants.
     */
    @Query("update tenants set synced = strftime('%s', :recordModified), recordModified = 999999999999999999, firstName = :firstName, lastName = :lastName, type = :type, alias = :alias, email = :email, phoneNumber = :phone, developmentId = :developmentID, room = :room, notificationOptions = :notificationOptions, GDPRComply = :gdprComply, dateOfBirth = strftime('%s', :dateOfBirth), recordModified = strftime('%s', :recordModified) where id = :id")
    fun updateNew(id: String, firstName: String, lastName: String, type: TenantType, alias: String, email: String, phone: String, developmentID: Int, room: String, notificationOptions: Int, gdprComply: Boolean, dateOfBirth: LocalDateTime, recordModified: LocalDateTime)

    // Overwrites a stored tenant that is older than the incoming one, otherwise inserts it if missing.
    @Transaction
    fun sync(tenant: TenantEntity) {
        // The check and the write share one transaction; a stored tenant at least as new as the
        // incoming one is kept unchanged.
        if (this.oldEntityExists(tenant.id, tenant.recordModified)) {
            updateNew(tenant.id, tenant.firstName, tenant.lastName, tenant.type, tenant.alias, tenant.email, tenant.phone, tenant.developmentID, tenant.room, tenant.notificationOptions, tenant.GDPRComply, tenant.dateOfBirth, tenant.recordModified)
        } else {
            // Inserts only when no row has this id, using the REPLACE add.
            if (!this.tenantExists(tenant.id)) {
                this.add(tenant)
            }
        }
    }

    @Query("select * from tenants where synced < modified")
    fun getSyncedTenants(): Single<List<SyncedModel>>

    @Query("delete from tenants")
    fun wipe()
}
