/*
 * Pushes one queued user change to the server through UsersRepository and maps the outcome to a
 * RequestTaskResult. getEntity reads the user from Room. The POST, PUT and DELETE handlers each
 * catch every error with onErrorReturn, so their Singles emit a result rather than failing. Each
 * one unwraps a CompositeException to look for an HttpException and chooses the result from its
 * status code. updateSyncStatus marks the user row as synced and passes the given result through.
 */
package galvito.android.sync.helpers.outbound

import androidx.room.EmptyResultSetException
import galvito.android.data.entities.room.entities.EntityType
import galvito.android.data.entities.room.entities.RequestQueueEntity
import galvito.android.data.entities.room.entities.UserEntity
import galvito.android.data.repositories.UsersRepository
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

class UserRequestHelper @Inject constructor(
    private val appDatabase: AppDatabase,
    private val usersRepository: UsersRepository
) : RequestHelper<UserEntity>() {

    override fun getEntity(entityId: String): Single<UserEntity> = appDatabase
        .usersDao()
        .getUser(entityId)

    override fun handlePost(entity: UserEntity): Single<RequestTaskResult> {
        Timber.i("Sync user request type: POST")
        return usersRepository.createUser(entity).map {
            Timber.i("Post user success")
            RequestTaskResult.SUCCESSFUL
        }.onErrorReturn {
            // The HttpException or EmptyResultSetException is taken from inside a
            // CompositeException when present, otherwise from the error itself.
            val httpError =
                        if (it is CompositeException) it.exceptions.find { it is HttpException } as? HttpException
                        else (it as? HttpException)
                val emptyResultError =
                    if (it is CompositeException) it.exceptions.find { it is EmptyResultSetException } as? EmptyResultSetException
                    else (it as? EmptyResultSetException)
            when {
                // A missing local user row is reported as a MissingEntityException but still
                // counts as SUCCESSFUL.
                emptyResultError != null -> {
                    MissingEntityException(EntityType.USER, entity.id).reportError()
                    RequestTaskResult.SUCCESSFUL
                }
                // This check applies only to the error itself, not to exceptions wrapped in a
                // CompositeException.
                it is DateTimeParseException -> RequestTaskResult.FAILED.also { _ -> it.reportError() }
                // A 417 yields CONVERT_REQUEST. Unlike the tenant POST, a 409 or 500 here is not
                // handled specially and falls through to FAILED.
                httpError?.code() == 417 -> {
                    it.reportError()
                    RequestTaskResult.CONVERT_REQUEST
                }
                else -> RequestTaskResult.FAILED.also { _ -> it.reportError() }
            }
        }
    }

    override fun handlePut(entity: UserEntity): Single<RequestTaskResult> {
        Timber.i("Sync user request type: PUT")
        return usersRepository.updateUser(entity).map {
            Timber.i("User put success")
            RequestTaskResult.SUCCESSFUL
        }.onErrorReturn {
            // Every PUT error is reported before its status is checked. Only a 409 maps to
            // SUCCESSFUL; all other cases, including non-HTTP errors, give FAILED.
            it.reportError()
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
    }

    override fun handleDelete(entityId: String): Single<RequestTaskResult> {
        Timber.i("Sync user request type: DELETE")
        return usersRepository
            .deleteUser(entityId)
            .map { RequestTaskResult.SUCCESSFUL }
            .onErrorReturn {
                it.reportError()
                val httpError =
                    if (it is CompositeException) it.exceptions.find { it is HttpException } as? HttpException
                    else (it as? HttpException)
                // A 404 on DELETE counts as SUCCESSFUL, although the error was already reported
                // above. Every other error gives FAILED.
                if (httpError?.code() == 404) {
                    Timber.i("Delete error is ${httpError.code()}")
                    RequestTaskResult.SUCCESSFUL
                } else {
                    RequestTaskResult.FAILED
                }
            }
    }

    /**
     * The user is marked as synced whatever taskResult holds, and taskResult is emitted once the
     * DAO update completes.
     */
    override fun updateSyncStatus(request: RequestQueueEntity, taskResult: RequestTaskResult): Single<RequestTaskResult> = appDatabase.usersDao()
        .updateUserAsSynced(request.entityId)
        .toSingleDefault(taskResult)
}
