/*
 * Reads and writes tenants through a local AppDatabase and the remote GalvitoApiService. Local
 * queries are mapped into search or min models, and several remote calls are passed straight
 * through. postTenant and putTenant send the tenant to the server, then set the local row's
 * recordModified to the server's value plus one second. The sync methods change the local database
 * first and then add an entry to the request queue, so a queue entry is written only after its
 * local change succeeds. Errors are reported, and some methods also turn them into a false result.
 */
package galvito.android.data.repositories

import com.galvito.api.dto.PageDto
import com.galvito.api.dto.tenants.TenantDeletionSyncDto
import com.galvito.api.dto.tenants.TenantDto
import com.galvito.api.service.GalvitoApiService
import com.galvito.database.database.AppDatabase
import com.galvito.database.entities.sync.EntityType
import com.galvito.database.entities.sync.RequestQueueEntity
import com.galvito.database.entities.sync.RequestType
import com.galvito.database.entities.tenant.TenantEntity
import com.galvito.database.mapper.TenantEntityMapper
import com.galvito.mobile_utils.mapper.listMapper
import com.galvito.reporting.crash.reportError
import com.galvito.sync.date.DateUtils
import galvito.android.data.repositories.errors.SyncError
import galvito.android.domain.model.mapper.TenantMinMapper
import galvito.android.domain.model.tenants.TenantModel
import galvito.android.modules.handoff.model.mapper.TenantSearchMapper
import galvito.android.modules.handoff.model.search.TenantSearchModel
import io.reactivex.Single
import java.time.Instant
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import timber.log.Timber

@Singleton
class TenantRepository @Inject constructor(
    private val client: GalvitoApiService, private val appDatabase: AppDatabase
) {
    companion object {
        const val TENANTS_SEARCH_THROTTLE_TIME = 200L
    }

    /**
     * Every list the DAO flow emits is mapped item by item into search models, so the result
     * updates whenever the underlying query emits again.
     */
    fun searchTenants(search: String): Flow<List<TenantSearchModel>> {
        return appDatabase.tenantDao().searchTenants(search).map(listMapper(TenantSearchMapper::mapToTarget))
    }

    fun getTenantOpenParcels(search: String): Flow<List<TenantSearchModel>> {
        return appDatabase.tenantDao().getTenantOpenParcels(search).map(listMapper(TenantSearchMapper::mapToTarget))
    }

    fun getTotalTenants(): Flow<Int> {
        return appDatabase.tenantDao().getTotalTenants()
    }

    /**
     * The error is reported and is still passed on to the subscriber.
     */
    fun getTenantMin(tenantID: String): Single<TenantModel> {
        return appDatabase.tenantDao().getTenantMin(tenantID)
            .map(TenantMinMapper::mapToTarget)
            .doOnError(::reportError)
    }

    fun getTenantsMin(): Single<List<TenantModel>> {
        return appDatabase.tenantDao().getTenantsMin()
            .map(listMapper(TenantMinMapper::mapToTarget))
            .doOnError(::reportError)
    }

    fun getTenants(): Single<List<String>> {
        return client.getTenants()
    }

    fun getTenantLocal(tenantID: String): Single<TenantEntity> {
        return appDatabase.tenantDao().getTenant(tenantID).doOnError(::reportError)
    }

    fun getTenantUpdate(since: Instant, developmentId: Int): Single<List<String>> {
        return client.getTenantUpdate(since, developmentId)
    }

    /**
     * The ids are wrapped in a deletion DTO, and only the id list is taken from the response.
     */
    fun getDeletedTenants(tenantIds: List<String>, developmentId: Int): Single<List<String>> {
        return client.getDeletedTenants(developmentId, TenantDeletionSyncDto(tenantIds)).map { it.tenantIds }
    }

    fun getTenantUpdate(since: Instant, to: Instant, developmentId: Int, page: Int, pageSize: Int, sort: String): Single<PageDto<TenantDto>> {
        return client.getTenantUpdate(since, to, developmentId, page, pageSize, sort)
    }

    fun checkTenantExists(firstName: String, lastName: String, room: String, developmentId: Int): Single<Boolean> {
        return client.checkTenantExists(firstName = firstName, lastName = lastName, room = room, developmentId = developmentId)
    }

    fun postTenant(tenant: TenantEntity): Single<Boolean> {
        // A blank phone is stored as null before mapping. This changes the caller's entity object.
        if (tenant.phone.isNullOrEmpty()) {
            tenant.phone = null
        }

        // The server's response is mapped back to an entity so its id and recordModified can be
        // read.
        return client.postTenant(TenantEntityMapper.mapToSource(tenant))
            .map(TenantEntityMapper::mapToTarget)
            .flatMap { saved ->
                appDatabase.tenantDao().updateRecordModified(saved.id, saved.recordModified.plusSeconds(1)).toSingleDefault(true)
            }
    }

    fun putTenant(tenant: TenantEntity): Single<Boolean> {
        Timber.i("Putting tenant ${tenant.id} $tenant")
        if (tenant.phone.isNullOrEmpty()) {
            tenant.phone = null
        }
        // Unlike postTenant, the response's id and recordModified are read directly without
        // mapping, and a null recordModified throws.
        return client.putTenant(tenant.id, TenantEntityMapper.mapToSource(tenant))
            .flatMap { saved ->
                appDatabase.tenantDao().updateRecordModified(saved.id, saved.recordModified!!.plusSeconds(1)).toSingleDefault(true)
            }
    }

    fun deleteTenant(tenantID: String): Single<Boolean> {
        // Any failure is reported and turned into false, so subscribers never receive an error
        // from this method.
        return client.deleteTenant(tenantID)
            .map { true }
            .onErrorReturn {
                reportError(it)
                false
            }
    }

    fun syncPostTenant(tenant: TenantEntity): Single<Unit> {
        // The timestamp is set before the insert, so both the stored row and the hash on the next
        // line include it.
        tenant.recordModified = DateUtils.instant
        return appDatabase.tenantDao().insertX(tenant).toSingle { true }
            .flatMap {
                // The queue entry is keyed on the tenant id and carries the entity's hash as it
                // was at insert time.
                val entity = RequestQueueEntity(tenant.id, RequestType.POST, EntityType.TENANT, 0, tenant.hashCode())
                appDatabase.requestQueueDao().insertX(entity).toSingleDefault(Unit)
            }
            .doOnError {
                // Only the cause is wrapped into the SyncError, and the error still reaches the
                // subscriber.
                reportError(SyncError(EntityType.TENANT, RequestType.POST, tenant.id, it.cause))
            }
    }

    fun syncPutTenant(tenant: TenantEntity): Single<Unit> {
        tenant.recordModified = DateUtils.instant
        return appDatabase.tenantDao().updateX(tenant).toSingleDefault(true)
            .flatMap {
                val entity = RequestQueueEntity(tenant.id, RequestType.PUT, EntityType.TENANT, 0, tenant.hashCode())
                // Earlier pending PUT requests for this tenant are removed, leaving one queued PUT
                // that reflects the latest state. A failed removal is ignored, so the insert still
                // runs.
                appDatabase.requestQueueDao().removeRequestsOnTypeX(tenant.id, RequestType.PUT)
                    .toSingleDefault(Unit)
                    .onErrorReturn { }
                    .flatMap {
                        appDatabase.requestQueueDao().insertX(entity).toSingleDefault(Unit)
                    }
            }
            .doOnError {
                reportError(SyncError(EntityType.TENANT, RequestType.PUT, tenant.id, it.cause))
            }
    }

    fun syncDeleteTenant(tenantId: String): Single<Boolean> {
        // The tenant row is deleted first, then its parcels, then a DELETE request is queued. If
        // any step fails, the result is false, but the steps that already finished are not undone.
        return appDatabase.tenantDao().deleteByIdX(tenantId).toSingleDefault(Unit)
            .flatMap {
                appDatabase.parcelDao().deleteByTenant(tenantId).toSingleDefault(Unit)
            }
            .flatMap {
                // The hash here comes from the id string, because no entity is available.
                val entity = RequestQueueEntity(tenantId, RequestType.DELETE, EntityType.TENANT, 0, tenantId.hashCode())
                appDatabase.requestQueueDao().insertX(entity).toSingleDefault(true)
            }
            .onErrorReturn {
                reportError(SyncError(EntityType.TENANT, RequestType.DELETE, tenantId, it.cause))
                false
            }
    }

    fun syncDeleteTenants(tenants: List<String>): Single<Boolean> {
        // Every tenant's delete is subscribed to, and the results are combined. Each
        // syncDeleteTenant already turns its own errors into false, and the combiner ignores those
        // values, so a single tenant's failure still yields true here.
        return Single.zip(tenants.map(::syncDeleteTenant)) { true }
            .onErrorReturn {
                reportError(it)
                false
            }
    }

    fun getGdprUploadUrl(tenantId: String): Single<String> {
        // Only the url field of the response is passed on.
        return client.getGdprUploadUrl(tenantId)
            .map { url ->
                // The link is a signed upload URL, so it is not written to the log
                Timber.i("Got gdpr s3 link")
                url.url
            }
            .doOnError(::reportError)
    }
}
