/*
 * Sends queued tenant changes to the server and turns each outcome into a RequestTaskResult for
 * the sync queue. getEntity loads the tenant from the database, the handle methods call the
 * repository and map errors to results, and updateSyncStatus then marks the stored tenant as
 * synced. Errors may arrive wrapped in a CompositeException, so post and put unwrap it before
 * reading an HTTP code.
 */
package galvito.android.modules.sync.helper.outbound

import androidx.room.EmptyResultSetException
import com.galvito.database.database.AppDatabase
import com.galvito.database.entities.sync.EntityType
import com.galvito.database.entities.sync.RequestQueueEntity
import com.galvito.database.entities.tenant.TenantEntity
import com.galvito.reporting.crash.reportError
import galvito.android.data.repositories.TenantRepository
import galvito.android.modules.sync.helper.errors.MissingEntityException
import galvito.android.modules.sync.model.RequestHelper
import galvito.android.modules.sync.model.RequestTaskResult
import io.reactivex.Single
import io.reactivex.exceptions.CompositeException
import javax.inject.Inject
import retrofit2.HttpException
import timber.log.Timber

class TenantRequestHelper @Inject constructor(
        private val appDatabase: AppDatabase,
        private val tenantRepository: TenantRepository
) : RequestHelper<TenantEntity>() {
    override fun getEntity(entityId: String): Single<TenantEntity> {
        return appDatabase.tenantDao().getTenant(entityId)
    }

    override fun handlePost(entity: TenantEntity): Single<RequestTaskResult> {
        return tenantRepository.postTenant(entity)
            .map {
                Timber.i("Tenant post success")
                RequestTaskResult.SUCCESSFUL
            }
            .onErrorResumeNext {
                // An EmptyResultSetException anywhere in the composite counts, not only the first
                // error.
                val emptyFound = if (it is CompositeException)
                    it.exceptions.any { e -> e is EmptyResultSetException }
                else
                    it is EmptyResultSetException

                val e : HttpException? = if (it is CompositeException){
                    // Only the first HttpException in the composite decides the code.
                    it.exceptions.firstOrNull { e -> e is HttpException } as? HttpException
                }
                else it as? HttpException

                // emptyFound is tested first, so a CompositeException holding both an
                // EmptyResultSetException and an HTTP 500 yields SUCCESSFUL without a retry.
                when{
                    emptyFound -> {
                        reportError(MissingEntityException(EntityType.TENANT, entity.id))
                        Single.just(RequestTaskResult.SUCCESSFUL)
                    }
                    // A 409 counts as success and is not reported.
                    e != null && e.code() == 409 -> Single.just(RequestTaskResult.SUCCESSFUL)
                    e != null && e.code() == 500 -> {
                        Timber.i("Code: 500, removing tenant phone number")
                        reportError(it, entity.toString())
                        // Because these fields are cleared before the retry, the server receives
                        // the tenant, and the database keeps it, without a phone number or
                        // notification options; a failure of the update or of the second post is
                        // not caught here and fails the returned Single.
                        entity.phone = ""
                        entity.notificationOptions = 0
                        appDatabase.tenantDao()
                            .updateX(entity) //Saves the tenant with cleared phone number and notification options
                            .toSingleDefault(true)
                            .flatMap {
                                tenantRepository.postTenant(entity)
                            }
                            .map {
                                Timber.i("Tenant post success")
                                RequestTaskResult.SUCCESSFUL
                            }
                    }
                    e != null && e.code() == 417 -> {
                        reportError(it, entity.toString())
                        Single.just(RequestTaskResult.CONVERT_REQUEST)
                    }
                    else -> {
                        reportError(it, entity.toString())
                        // Rethrowing inside onErrorResumeNext makes the returned Single fail with
                        // the original error.
                        throw(it)
                    }
                }
            }
    }

    override fun handlePut(entity: TenantEntity): Single<RequestTaskResult> {
        return tenantRepository.putTenant(entity)
                .map {
                    Timber.i("Tenant put success")
                    RequestTaskResult.SUCCESSFUL
                }.onErrorReturn {
                    reportError(it, entity.toString())
                    val e : HttpException? = if (it is CompositeException){
                        it.exceptions.firstOrNull { e -> e is HttpException } as? HttpException
                    }
                    else it as? HttpException
                    e?.let {
                        Timber.i("PUT error is ${e.code()}")
                        when (e.code()) {
                            404 -> RequestTaskResult.FAILED
                            409 -> RequestTaskResult.SUCCESSFUL
                            else -> RequestTaskResult.FAILED
                        }
                    } ?: RequestTaskResult.FAILED
                }
    }

    override fun handleDelete(entityId: String): Single<RequestTaskResult> {
        return tenantRepository.deleteTenant(entityId)
            .map { RequestTaskResult.SUCCESSFUL }
            .onErrorReturn {
                reportError(it)
                RequestTaskResult.FAILED
            }
    }

    override fun updateSyncStatus(
            request: RequestQueueEntity,
            taskResult: RequestTaskResult
    ): Single<RequestTaskResult> {
        // The tenant is marked synced whatever taskResult is, and taskResult is passed on
        // unchanged once the update completes.
        return appDatabase.tenantDao().updateTenantAsSynced(request.entityId)
                .toSingleDefault(taskResult)
    }
}
