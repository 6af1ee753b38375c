/*
 * Sends queued parcel changes to the server and turns each outcome into a RequestTaskResult.
 * getEntity loads the parcel from Room, and handlePost, handlePut and handleDelete call
 * ParcelRepository and sort failures by HTTP status or exception type. On POST or PUT, a 412 or
 * 403 hands off to processPreconditionError, which uploads the parcel's tenant and returns FAILED
 * for the parcel. updateSyncStatus marks the parcel as synced. Analytics events are sent when a
 * parcel is loaded and when a PUT ends.
 */
package galvito.android.modules.sync.helper.outbound

import androidx.room.EmptyResultSetException

import com.galvito.analytics.AnalyticsService
import com.galvito.database.database.AppDatabase
import com.galvito.database.entities.parcel.ParcelEntity
import com.galvito.database.entities.sync.EntityType
import com.galvito.database.entities.sync.RequestQueueEntity
import com.galvito.reporting.crash.reportError

import galvito.android.data.repositories.ParcelRepository
import galvito.android.data.repositories.TenantRepository
import galvito.android.domain.service.FeatureSyncService
import galvito.android.modules.sync.helper.errors.MissingEntityException
import galvito.android.modules.sync.model.RequestHelper
import galvito.android.modules.sync.model.RequestTaskResult

import io.reactivex.Single
import io.reactivex.exceptions.CompositeException

import java.time.format.DateTimeParseException

import javax.inject.Inject

import retrofit2.HttpException

import timber.log.Timber

class ParcelRequestHelper @Inject constructor(
    private val appDatabase: AppDatabase,
    private val parcelRepository: ParcelRepository,
    private val tenantRepository: TenantRepository,
    private val analyticsService: AnalyticsService,
    private val featureSyncService: FeatureSyncService
) : RequestHelper<ParcelEntity>() {

    /**
     * The STARTED event is sent when this method is called. It is sent even if the returned Single
     * is never subscribed or the lookup fails.
     */
    override fun getEntity(entityId: String): Single<ParcelEntity> {
        trackEvent(
            entityId = entityId,
            params = hashMapOf(
                "ATTRIBUTE_RESULT" to "ATTRIBUTE_STARTED"
            )
        )
        return appDatabase.parcelDao().getParcel(entityId)
    }

    /**
     * Errors are handled in two stages. onErrorResumeNext handles only 412 and 403, and rethrows
     * everything else into onErrorReturn, which maps each error to a result value.
     */
    override fun handlePost(entity: ParcelEntity): Single<RequestTaskResult> {
        Timber.i("Sync parcel request type: POST")

        return parcelRepository.postParcel(parcel = entity)
            .map {
                RequestTaskResult.SUCCESSFUL
            }
            .onErrorResumeNext {
                reportError(it, entity.toString())
                // A CompositeException may wrap several causes, so the first HttpException among
                // them is used. When none is found the value is null, and the code checks below
                // are false.
                val httpThrowable: HttpException? = if (it is CompositeException) {
                    it.exceptions.firstOrNull { throwable ->
                        throwable is HttpException
                    } as HttpException?
                } else if (it is HttpException) {
                    it
                } else {
                    null
                }

                // 412 (precondition failed) or 403 (forbidden): the tenant has to be synced first
                if (httpThrowable?.code() == 412
                    || httpThrowable?.code() == 403
                ) {
                    // The tenant flow replaces the failed POST. Its own result is what this
                    // request reports: FAILED once the tenant is posted, SUCCESSFUL if the tenant
                    // row is missing.
                    processPreconditionError(tenantId = entity.tenantId)
                } else {
                    // A throw inside the onErrorResumeNext lambda is signalled as an error
                    // downstream, so it reaches the onErrorReturn stage below.
                    throw it
                }
            }
            .onErrorReturn {

                val httpThrowable: HttpException? = if (it is CompositeException) {
                    it.exceptions.firstOrNull { throwable ->
                        throwable is HttpException
                    } as HttpException?
                } else if (it is HttpException) {
                    it
                } else {
                    null
                }

                val emptyResultThrowable: EmptyResultSetException? = if (it is CompositeException) {
                    it.exceptions.firstOrNull { throwable ->
                        throwable is EmptyResultSetException
                    } as EmptyResultSetException?
                } else if (it is EmptyResultSetException) {
                    it
                } else {
                    null
                }

                when {
                    // A missing row is checked first, so it wins over any other cause in the same
                    // CompositeException. It is reported as MissingEntityException and counted as
                    // done.
                    emptyResultThrowable is EmptyResultSetException -> {
                        reportError(MissingEntityException(EntityType.PARCEL, entity.id))
                        RequestTaskResult.SUCCESSFUL
                    }
                    // DateTimeParseException is matched only when it is the error itself, not when
                    // it is wrapped in a CompositeException.
                    it is DateTimeParseException -> {
                        reportError(it, entity.toString())
                        RequestTaskResult.FAILED
                    }
                    // 417 (expectation failed)
                    httpThrowable?.code() == 417 -> {
                        reportError(it, entity.toString())
                        RequestTaskResult.CONVERT_REQUEST
                    }
                    else -> {
                        reportError(it, entity.toString())
                        RequestTaskResult.FAILED
                    }
                }
            }
    }

    override fun handlePut(entity: ParcelEntity): Single<RequestTaskResult> {
        Timber.i("Sync parcel request type: PUT")
        // processParcel changes the entity in place, so parcel and entity are the same object from
        // here on.
        val parcel = processParcel(entity)

        return parcelRepository.putParcel(parcel = parcel)
            .map {
                RequestTaskResult.SUCCESSFUL
            }
            .doOnSuccess {
                trackEvent(
                    entityId = entity.id,
                    params = hashMapOf(
                        "ATTRIBUTE_RESULT" to "ATTRIBUTE_SUCCESS"
                    )
                )
            }
            .onErrorResumeNext {
                // Every PUT error sends a FAILURE event. A 412 or 403 then also sends
                // FAILURE_PRECONDITION.
                trackEvent(
                    entityId = entity.id,
                    params = hashMapOf(
                        "ATTRIBUTE_RESULT" to "ATTRIBUTE_FAILURE"
                    )
                )
                reportError(it, parcel.toString())
                val httpThrowable: HttpException? = if (it is CompositeException) {
                    it.exceptions.firstOrNull { throwable ->
                        throwable is HttpException
                    } as HttpException?
                } else if (it is HttpException) {
                    it
                } else {
                    null
                }

                // 412 (precondition failed) or 403 (forbidden): the tenant has to be synced first
                if (httpThrowable?.code() == 412
                    || httpThrowable?.code() == 403
                ) {
                    trackEvent(
                        entityId = entity.id,
                        params = hashMapOf(
                            "ATTRIBUTE_RESULT" to "ATTRIBUTE_FAILURE_PRECONDITION"
                        )
                    )
                    processPreconditionError(tenantId = parcel.tenantId)
                } else {
                    throw it
                }
            }
            .onErrorReturn {
                reportError(it, parcel.toString())
                val httpThrowable: HttpException? = if (it is CompositeException) {
                    it.exceptions.firstOrNull { throwable ->
                        throwable is HttpException
                    } as HttpException?
                } else if (it is HttpException) {
                    it
                } else {
                    null
                }

                if (httpThrowable != null) {
                    Timber.i("PUT error is ${httpThrowable.code()}")
                    // 404 (not found) fails, 409 (conflict) counts as synced
                    when (httpThrowable.code()) {
                        404 -> RequestTaskResult.FAILED
                        409 -> RequestTaskResult.SUCCESSFUL
                        else -> RequestTaskResult.FAILED
                    }
                } else {
                    RequestTaskResult.FAILED
                }
            }
            .doOnSuccess {
                val statisticAttractions = parcel.actions

                if (statisticAttractions.isNullOrEmpty().not()) {
                    parcelRepository.clearParcelStatisticStore()
                }

                if (entity.dropoffLocationName != null) {
                    featureSyncService.fetchParcelProperties()
                }
            }
    }

    /**
     * DELETE has no analytics events. A 404 counts as success, and every other error gives FAILED.
     */
    override fun handleDelete(entityId: String): Single<RequestTaskResult> {
        Timber.i("Sync parcel request type: DELETE")
        return parcelRepository.deleteParcel(parcelUid = entityId)
            .map {
                RequestTaskResult.SUCCESSFUL
            }
            .onErrorReturn {
                reportError(it)
                val httpThrowable: HttpException? = if (it is CompositeException) {
                    it.exceptions.firstOrNull { throwable ->
                        throwable is HttpException
                    } as HttpException?
                } else if (it is HttpException) {
                    it
                } else {
                    null
                }

                // 404 (not found): already gone on the server
                if (httpThrowable?.code() == 404) {
                    Timber.i("Delete error is ${httpThrowable.code()}")
                    RequestTaskResult.SUCCESSFUL
                } else {
                    RequestTaskResult.FAILED
                }
            }
    }

    /**
     * A successful tenant upload still maps to FAILED, since the parcel itself was not sent. A
     * tenant missing from the local database gives SUCCESSFUL. Any other lookup or upload error
     * gives FAILED.
     */
    private fun processPreconditionError(tenantId: String): Single<RequestTaskResult> {
        return appDatabase.tenantDao().getTenant(tenantId)
            .flatMap {
                tenantRepository.postTenant(it)
            }
            .map {
                RequestTaskResult.FAILED
            }
            .onErrorReturn {
                reportError(it, tenantId)
                val emptyResultThrowable: EmptyResultSetException? = if (it is CompositeException) {
                    it.exceptions.firstOrNull { throwable ->
                        throwable is EmptyResultSetException
                    } as EmptyResultSetException?
                } else if (it is EmptyResultSetException) {
                    it
                } else {
                    null
                }

                if (emptyResultThrowable is EmptyResultSetException) {
                    RequestTaskResult.SUCCESSFUL
                } else {
                    RequestTaskResult.FAILED
                }
            }
    }

    /**
     * taskResult is not inspected. The parcel with request.entityId is marked synced, and
     * taskResult is then emitted unchanged once the DAO call completes.
     */
    override fun updateSyncStatus(
        request: RequestQueueEntity,
        taskResult: RequestTaskResult
    ): Single<RequestTaskResult> {
        return appDatabase.parcelDao().updateParcelAsSynced(request.entityId)
            .toSingleDefault(taskResult)
    }

    /**
     * The single pending action is moved to the front of actions. For example, action = A and
     * actions = [B] become actions = [A, B] and action = null. A null actions list is treated as
     * empty, and a parcel with no action is returned as it was.
     */
    private fun processParcel(parcel: ParcelEntity): ParcelEntity {
        parcel.action?.let { action ->
            parcel.actions = listOf(action) + (parcel.actions ?: emptyList())
            parcel.action = null
        }

        return parcel
    }

    /**
     * The caller's map is modified to add the sync id and type. Any throwable from analytics is
     * reported and not rethrown, so tracking cannot break a sync chain.
     */
    private fun trackEvent(entityId: String, params: HashMap<String, String>) {
        try {
            params["ATTRIBUTE_SYNC_ID"] = entityId
            params["ATTRIBUTE_SYNC_TYPE"] = ATTRIBUTE_SYNC_TYPE_PARCEL
            analyticsService.trackEvent("SYNC_OUTBOUND", params)
        } catch (throwable: Throwable) {
            reportError(throwable)
        }
    }

    companion object {
        /**
         * Sent as ATTRIBUTE_SYNC_TYPE on every event from this helper.
         */
        private const val ATTRIBUTE_SYNC_TYPE_PARCEL = "PARCEL"
    }
}
