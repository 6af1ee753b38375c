/*
 * Pushes one queued tenant change to the server through TenantRepository and turns the outcome
 * into a RequestTaskResult. getEntity reads the tenant from Room, and handlePost, handlePut and
 * handleDelete call the matching repository method. Each handler then maps success or a failure to
 * a result: wrapped errors are unwrapped from a CompositeException, and HTTP status codes pick the
 * outcome. On a 500, the POST path changes the stored tenant and posts again. updateSyncStatus
 * marks the tenant row as synced and passes the given result through unchanged.
 */
package galvito.android.sync.helpers.outbound

import androidx.room.EmptyResultSetException
import galvito.android.data.entities.room.entities.EntityType
import galvito.android.data.entities.room.entities.RequestQueueEntity
import galvito.android.data.entities.room.entities.TenantEntity
import galvito.android.data.repositories.TenantRepository
import galvito.android.data.repositories.datasources.AppDatabase
import galvito.android.sync.helpers.errors.MissingEntityException
import galvito.android.sync.types.RequestHelper
import galvito.android.sync.types.RequestTaskResult
import galvito.android.utils.logging.reportError
import io.reactivex.Single
import io.reactivex.exceptions.CompositeException
import javax.inject.Inject
import retrofit2.HttpException
import timber.log.Timber

class TenantRequestHelper @Inject constructor(
    private val appDatabase: AppDatabase,
    private val tenantRepository: TenantRepository
) : RequestHelper<TenantEntity>() {

    override fun getEntity(entityId: String): Single<TenantEntity> = appDatabase
        .tenantDao()
        .getTenant(entityId)

    override fun handlePost(entity: TenantEntity): Single<RequestTaskResult> = tenantRepository
        .postTenant(entity)
        .map {
            Timber.i("Tenant post success")
            RequestTaskResult.SUCCESSFUL
        }
        .onErrorResumeNext {
            // Errors may arrive wrapped in a CompositeException. In that case the first
            // HttpException inside is used; otherwise the error itself is used if it is one, else
            // null.
            val httpError =
                if (it is CompositeException) it.exceptions.find { it is HttpException } as? HttpException
                else (it as? HttpException)
            val emptyResultError =
                if (it is CompositeException) it.exceptions.find { it is EmptyResultSetException } as? EmptyResultSetException
                else (it as? EmptyResultSetException)
            when {
                // The local tenant row could not be read. This is reported as a
                // MissingEntityException but still yields SUCCESSFUL rather than an error.
                emptyResultError != null -> {
                    MissingEntityException(EntityType.TENANT, entity.id).reportError()
                    return@onErrorResumeNext Single.just(RequestTaskResult.SUCCESSFUL)
                }
                // A 409 from the server counts as success and is not reported.
                httpError?.code() == 409 -> return@onErrorResumeNext Single.just(RequestTaskResult.SUCCESSFUL)
                // On a server error, clear the phone number and notification options, then post again
                httpError?.code() == 500 -> {
                    Timber.i("Code: 500, removing tenant phone number")
                    it.reportError(entity.toString())
                    // The cleared phone and notification options are saved to the local row with
                    // updateX before the second post, so the stored tenant matches what is resent.
                    // If that second post fails, its error is not caught here and the returned
                    // Single fails.
                    entity.phone = ""
                    entity.notificationOptions = 0
                    appDatabase.tenantDao()
                        .updateX(entity)
                        .toSingleDefault(true)
                        .flatMap {
                            tenantRepository
                                .postTenant(entity)
                                .map {
                                    Timber.i("Tenant post success")
                                    RequestTaskResult.SUCCESSFUL
                                }
                        }
                }
                // A 417 is reported and mapped to CONVERT_REQUEST instead of failing.
                httpError?.code() == 417 -> {
                    it.reportError(entity.toString())
                    return@onErrorResumeNext Single.just(RequestTaskResult.CONVERT_REQUEST)
                }
                else -> {
                    // Any other error is reported and then rethrown inside onErrorResumeNext, so
                    // the returned Single fails instead of emitting a result.
                    it.reportError(entity.toString())
                    throw it
                }
            }
        }


    override fun handlePut(entity: TenantEntity): Single<RequestTaskResult> = tenantRepository
        .putTenant(entity)
        .map {
            Timber.i("Tenant put success")
            RequestTaskResult.SUCCESSFUL
        }
        .onErrorReturn {
            it.reportError(entity.toString())
            val httpError =
                if (it is CompositeException) it.exceptions.find { it is HttpException } as? HttpException
                else (it as? HttpException)
            if (httpError != null) {
                Timber.i("PUT error is ${httpError.code()}")
            }
            when (httpError?.code()) {
                // Not found
                404 -> RequestTaskResult.FAILED
                409 -> RequestTaskResult.SUCCESSFUL
                else -> RequestTaskResult.FAILED
            }
        }

    override fun handleDelete(entityId: String): Single<RequestTaskResult> = tenantRepository
        .deleteTenant(entityId)
        .map {
            RequestTaskResult.SUCCESSFUL
        }
        .onErrorReturn {
            it.reportError()
            RequestTaskResult.FAILED
        }

    /**
     * The tenant is marked as synced whatever taskResult holds, and taskResult is emitted once
     * that update completes.
     */
    override fun updateSyncStatus(request: RequestQueueEntity, taskResult: RequestTaskResult): Single<RequestTaskResult> = appDatabase.tenantDao()
        .updateTenantAsSynced(request.entityId)
        .toSingleDefault(taskResult)
}
