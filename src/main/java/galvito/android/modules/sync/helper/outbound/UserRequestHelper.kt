/*
 * Pushes queued user changes to the server through UsersRepository and turns each outcome into a
 * RequestTaskResult instead of letting the error propagate. RequestHelper.pushRequest loads the
 * user with getEntity for POST and PUT, calls the matching handler, and for a SUCCESSFUL POST or
 * PUT then calls updateSyncStatus to mark the user synced in the database. Each handler catches
 * its error with onErrorReturn and reports it. It looks through any CompositeException for the
 * first HttpException, so the HTTP status code can steer the result.
 */
package galvito.android.modules.sync.helper.outbound

import androidx.room.EmptyResultSetException
import com.galvito.database.database.AppDatabase
import com.galvito.database.entities.sync.EntityType
import com.galvito.database.entities.sync.RequestQueueEntity
import com.galvito.database.entities.user.UserEntity
import com.galvito.reporting.crash.reportError
import galvito.android.data.repositories.UsersRepository
import galvito.android.modules.sync.helper.errors.MissingEntityException
import galvito.android.modules.sync.model.RequestHelper
import galvito.android.modules.sync.model.RequestTaskResult
import io.reactivex.Single
import io.reactivex.exceptions.CompositeException
import java.time.format.DateTimeParseException
import javax.inject.Inject
import retrofit2.HttpException
import timber.log.Timber

class UserRequestHelper @Inject constructor(
    private val appDatabase: AppDatabase,
    private val usersRepository: UsersRepository
) : RequestHelper<UserEntity>() {

    /**
     * Errors from this Single are not caught by pushRequest, so they reach its caller instead of
     * becoming a RequestTaskResult.
     */
    override fun getEntity(entityId: String): Single<UserEntity> {
        return appDatabase.usersDao().getUserX(entityId)
    }

    override fun handlePost(entity: UserEntity): Single<RequestTaskResult> {
        Timber.i("Sync user request type: POST")
        return usersRepository.createUser(entity)
                .map {
                    Timber.i("Post user success")
                    RequestTaskResult.SUCCESSFUL
                }.onErrorReturn {
                    // An error may arrive on its own or bundled in a CompositeException; only the
                    // first HttpException inside the bundle is kept, and this is null if there is
                    // none.
                    val exception = (it as? HttpException) ?:
                        (it as? CompositeException)?.exceptions?.mapNotNull { err -> err as? HttpException }?.firstOrNull()
                    // The same unwrapping is applied to EmptyResultSetException, which Room uses
                    // when a query finds no row.
                    val modelException = (it as? EmptyResultSetException) ?:
                        (it as? CompositeException)?.exceptions?.mapNotNull { err -> err as? EmptyResultSetException }?.firstOrNull()

                    // A missing-row error takes precedence over any HTTP status: it is reported as
                    // MissingEntityException and yields SUCCESSFUL, so handleRequestCompletion
                    // then marks the user synced.
                    if (modelException != null) {
                        reportError(MissingEntityException(EntityType.USER, entity.id))
                        RequestTaskResult.SUCCESSFUL
                    } else
                        when {
                            it is DateTimeParseException -> {
                                reportError(it)
                                RequestTaskResult.FAILED
                            }
                            // HTTP 417 yields CONVERT_REQUEST; acting on that result is left to
                            // the caller of pushRequest.
                            exception?.code() == 417 -> {
                                reportError(it)
                                RequestTaskResult.CONVERT_REQUEST
                            }
                            else -> {
                                // Every other error, including non-HTTP errors where exception is
                                // null, maps to FAILED.
                                reportError(it)
                                RequestTaskResult.FAILED
                            }
                        }
                }
    }

    override fun handlePut(entity: UserEntity): Single<RequestTaskResult> {
        Timber.i("Sync user request type: PUT")
        return usersRepository.updateUser(entity)
                .map {
                    Timber.i("User put success")
                    RequestTaskResult.SUCCESSFUL
                }.onErrorReturn {
                    // Unlike handlePost, every PUT error is reported before it is classified,
                    // including a 409 that ends up SUCCESSFUL.
                    reportError(it)

                    val exception = (it as? HttpException) ?:
                    (it as? CompositeException)?.exceptions?.mapNotNull { err -> err as? HttpException }?.firstOrNull()

                    if (exception != null) {
                        Timber.i("PUT error is ${exception.code()}")
                        when (exception.code()) {
                            // 409 Conflict counts as SUCCESSFUL, so the user is still marked
                            // synced; any other status, such as 500, gives FAILED.
                            409 -> RequestTaskResult.SUCCESSFUL
                            else -> RequestTaskResult.FAILED
                        }
                    } else
                        RequestTaskResult.FAILED
                }
    }

    override fun handleDelete(entityId: String): Single<RequestTaskResult> {
        Timber.i("Sync user request type: DELETE")
        return usersRepository.deleteUser(entityId)
                .map {
                    // A successful DELETE never reaches updateSyncStatus, because
                    // handleRequestCompletion does that only for POST and PUT.
                    RequestTaskResult.SUCCESSFUL
                }.onErrorReturn {
                    reportError(it)

                    val exception = (it as? HttpException) ?:
                    (it as? CompositeException)?.exceptions?.mapNotNull { err -> err as? HttpException }?.firstOrNull()

                    // Only a 404 Not Found is treated as SUCCESSFUL; any other error, HTTP or not,
                    // gives FAILED.
                    if (exception?.code() == 404) {
                        Timber.i("Delete error is ${exception.code()}")
                        RequestTaskResult.SUCCESSFUL
                    } else {
                        RequestTaskResult.FAILED
                    }
                }
    }

    override fun updateSyncStatus(request: RequestQueueEntity, taskResult: RequestTaskResult): Single<RequestTaskResult> {
        // toSingleDefault turns the DAO's completion into a Single that emits the taskResult
        // passed in, unchanged.
        return appDatabase.usersDao().updateUserAsSynced(request.entityId).toSingleDefault(taskResult)
    }
}
