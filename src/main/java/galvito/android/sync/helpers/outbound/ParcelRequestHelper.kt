/*
 * Sends queued parcel sync requests to the server and turns each outcome into a RequestTaskResult
 * for the sync queue. getEntity reads the parcel from Room, and the handle methods send a POST,
 * PUT or DELETE through ParcelRepository. Each handle method finds the HttpException in an error,
 * either the error itself or the first one inside a CompositeException. On a 412 or 403 from POST
 * or PUT, processPreconditionError re-posts the owning tenant, and its result settles the request.
 * updateSyncStatus then marks the parcel as synced and passes the chosen result on.
 */
package galvito.android.sync.helpers.outbound

import androidx.room.EmptyResultSetException
import galvito.android.data.entities.room.entities.EntityType
import galvito.android.data.entities.room.entities.ParcelEntity
import galvito.android.data.entities.room.entities.RequestQueueEntity
import galvito.android.data.entities.room.entities.TenantEntity
import galvito.android.data.repositories.ParcelRepository
import galvito.android.data.repositories.TenantRepository
import galvito.android.data.repositories.datasources.AppDatabase
import galvito.android.sync.helpers.errors.MissingEntityException
import galvito.android.sync.types.RequestHelper
import galvito.android.sync.types.RequestTaskResult
import galvito.android.utils.logging.reportError
import io.reactivex.Single
import io.reactivex.exceptions.CompositeException
import javax.inject.Inject
import org.threeten.bp.format.DateTimeParseException
import retrofit2.HttpException
import timber.log.Timber

class ParcelRequestHelper @Inject constructor(
    private val appDatabase: AppDatabase,
    private val parcelRepository: ParcelRepository,
    private val tenantRepository: TenantRepository,
) : RequestHelper<ParcelEntity>() {

    override fun getEntity(entityId: String): Single<ParcelEntity> = appDatabase.parcelDao()
        .getParcel(entityId)

    override fun handlePost(entity: ParcelEntity): Single<RequestTaskResult> {
        Timber.i("Sync parcel request type: POST")
        return parcelRepository.postParcel(entity)
            .map { RequestTaskResult.SUCCESSFUL }
            .onErrorResumeNext { error ->
                reportError(error, entity.toString())

                // Repository errors may arrive bundled in a CompositeException, and the first
                // HttpException inside it is used; any error that is not an HttpException yields
                // null, so the code checks below do not match.
                val httpException = when (error) {
                  is CompositeException -> error.exceptions.firstOrNull { it is HttpException }
                  else -> error
                } as? HttpException

                // processPreconditionError handles its own errors, so its result is final for a
                // 412 or 403 and the onErrorReturn below only sees the errors passed on by
                // Single.error.
                if (httpException?.code() == 412 || httpException?.code() == 403) {
                    processPreconditionError(entity.tenantId)
                } else {
                    Single.error(error)
                }
            }
          .onErrorReturn { error ->
            val httpException = when (error) {
              is CompositeException -> error.exceptions.firstOrNull { it is HttpException }
              else -> error
            } as? HttpException

            // An EmptyResultSetException, direct or bundled, is reported as a
            // MissingEntityException for this parcel, and the request counts as SUCCESSFUL.
            val emptyResultException = when (error) {
              is CompositeException -> error.exceptions.firstOrNull { it is EmptyResultSetException }
              else -> error
            } as? EmptyResultSetException

            // The cases are checked in order, so a missing row wins over an HTTP code: a
            // CompositeException that holds both an EmptyResultSetException and a 417
            // HttpException gives SUCCESSFUL, not CONVERT_REQUEST.
            when {
              emptyResultException != null -> {
                reportError(MissingEntityException(EntityType.PARCEL, entity.id))
                RequestTaskResult.SUCCESSFUL
              }
              // This matches only when the error itself is a DateTimeParseException, not when one
              // is bundled inside a CompositeException.
              error is DateTimeParseException -> {
                reportError(error, entity.toString())
                RequestTaskResult.FAILED
              }
              httpException?.code() == 417 -> {
                reportError(error, entity.toString())
                RequestTaskResult.CONVERT_REQUEST
              }
              else -> {
                reportError(error, entity.toString())
                RequestTaskResult.FAILED
              }
            }
          }
    }

    override fun handlePut(entity: ParcelEntity): Single<RequestTaskResult> {
        Timber.i("Sync parcel request type: PUT")
      return parcelRepository.putParcel(entity)
        .map { RequestTaskResult.SUCCESSFUL }
        .onErrorResumeNext { error ->
          reportError(error, entity.toString())

          val httpException = when (error) {
            is CompositeException -> error.exceptions.firstOrNull { it is HttpException }
            else -> error
          } as? HttpException

          // The precondition handling is the same as in handlePost: a 412 or 403 re-posts the
          // tenant, and that result settles the request.
          if (httpException?.code() == 412 || httpException?.code() == 403) {
            processPreconditionError(entity.tenantId)
          } else {
            Single.error(error)
          }
        }
        .onErrorReturn { error ->
          reportError(error, entity.toString())

          val httpException = when (error) {
            is CompositeException -> error.exceptions.firstOrNull { it is HttpException }
            else -> error
          } as? HttpException

          httpException?.let {
            Timber.i("PUT error is ${httpException.code()}")
            // Only a 409 conflict counts as SUCCESSFUL; a 404, any other code and any non-HTTP
            // error all give FAILED.
            when (httpException.code()) {
              404 -> RequestTaskResult.FAILED
              409 -> RequestTaskResult.SUCCESSFUL
              else -> RequestTaskResult.FAILED
            }
          } ?: RequestTaskResult.FAILED
        }
    }


    override fun handleDelete(entityId: String): Single<RequestTaskResult> {
        Timber.i("Sync parcel request type: DELETE")
        return parcelRepository.deleteParcel(entityId)
            .map { RequestTaskResult.SUCCESSFUL }
            .onErrorReturn { error ->
                reportError(error)

                val httpException = when (error) {
                  is CompositeException -> error.exceptions.firstOrNull { it is HttpException }
                  else -> error
                } as? HttpException

                // A 404 on delete counts as SUCCESSFUL, because the parcel is absent on the server
                // either way; every other error, HTTP or not, gives FAILED.
                httpException?.let {
                    if (httpException.code() == 404) {
                        Timber.i("Delete error is ${httpException.code()}")
                        RequestTaskResult.SUCCESSFUL
                    } else {
                        RequestTaskResult.FAILED
                    }
                } ?: RequestTaskResult.FAILED
            }
    }

    // Re-sends the parcel's tenant; the parcel request itself is reported as failed.
    private fun processPreconditionError(tenantId: String): Single<RequestTaskResult> {
        return appDatabase.tenantDao()
            .getTenant(tenantId)
            .flatMap {
                tenantRepository.postTenant(it)
            }
            .map { RequestTaskResult.FAILED }
            .onErrorReturn { error ->
              reportError(error, tenantId)

              // If the tenant row is missing, directly or inside a CompositeException, the result
              // is SUCCESSFUL; a failed post or any other error gives FAILED, so no error leaves
              // this Single.
              val emptyResultException = when (error) {
                is CompositeException -> error.exceptions.firstOrNull { it is EmptyResultSetException }
                else -> error
              } as? EmptyResultSetException

                return@onErrorReturn emptyResultException?.let {
                    RequestTaskResult.SUCCESSFUL
                } ?: RequestTaskResult.FAILED
            }
    }

    override fun updateSyncStatus(
        request: RequestQueueEntity,
        taskResult: RequestTaskResult
    ): Single<RequestTaskResult> {
        // The parcel named by request.entityId is marked as synced whatever taskResult holds, and
        // taskResult is emitted unchanged once that update completes; a failed update propagates
        // as an error instead.
        return appDatabase.parcelDao()
            .updateParcelAsSynced(request.entityId)
            .toSingleDefault(taskResult)
    }
}
