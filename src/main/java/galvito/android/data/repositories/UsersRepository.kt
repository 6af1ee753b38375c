/*
 * Serves user data from two sides: a searchable paged view read from the local database and mapped
 * to domain models, and write paths. The remote calls go through the service as Rx Singles and, on
 * success, store the server's modified time plus one second. The sync functions are the offline
 * path. They write locally, mark the entity unsynced and enqueue a request-queue entry for later
 * upload. They report failures and return false instead of throwing, and they write locally before
 * queuing, so a failed local write queues nothing.
 */
package galvito.android.data.repositories

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.map

import com.galvito.api.dto.users.UserDto
import com.galvito.data.service.GalvitoService
import com.galvito.database.database.AppDatabase
import com.galvito.database.entities.sync.EntityType
import com.galvito.database.entities.sync.RequestQueueEntity
import com.galvito.database.entities.sync.RequestType
import com.galvito.database.entities.user.UserEntity
import com.galvito.database.mapper.UserEntityMapper
import com.galvito.reporting.crash.reportError
import com.galvito.security.store.PersistentStore
import com.galvito.sync.date.DateUtils

import galvito.android.data.repositories.errors.SyncError
import galvito.android.domain.model.users.UserMapper
import galvito.android.domain.model.users.UserModel

import io.reactivex.Single

import java.time.Instant

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * For pageUsers, the paging source factory runs each time a new source is needed, so the store's
 * developmentId and id are read fresh each time. Restricted search filters by development and
 * account, while unrestricted search filters by account only. Pages hold 10 items, loading starts
 * 5 items before the end, and there are no placeholders.
 */
@Singleton
class UsersRepository @Inject constructor(
    private val source: GalvitoService,
    private val persistentStore: PersistentStore,
    private val appDatabase: AppDatabase
) {
    /**
     * Page users view
     * @param search String Search query
     * @param restricted Boolean is only restricted by development
     */
    fun pageUsers(
        search: String,
        restricted: Boolean
    ): Flow<PagingData<UserModel>> = Pager(
        config = PagingConfig(
            pageSize = 10,
            prefetchDistance = 5,
            enablePlaceholders = false
        ),
        pagingSourceFactory = {
            if(restricted)
                appDatabase.usersDao().pageUsersSearch(
                    developmentID = persistentStore.developmentId,
                    search = search,
                    accountId = persistentStore.id
                )
            else
                appDatabase.usersDao().pageUsersSearch(
                    search = search,
                    accountId = persistentStore.id
                )
        }
    ).flow.map { pagingData ->
        pagingData.map { UserMapper.mapToTarget(it) }
    }

    /**
     * Passes straight through to the service and writes nothing locally.
     */
    fun getUserUpdate(since: Instant, to: Instant, developmentID: Int): Single<List<UserDto>> =
        source.getUserUpdate(since, to, developmentID)


    /**
     * Errors propagate to the subscriber. On success, a server time of 12:00:00 is stored locally
     * as 12:00:01, and the Single then emits true.
     */
    fun updateUser(user: UserEntity) =
        source.putUser(user = UserEntityMapper.mapToSource(user))
            .flatMap { appDatabase.usersDao().updateRecordModified(it.id, it.recordModified.plusSeconds(1)).toSingleDefault(true) }

    /**
     * Same chain as updateUser, except that errors are reported and turned into false.
     */
    fun createUser(user: UserEntity): Single<Boolean> =
        source.postUser(user = UserEntityMapper.mapToSource(user))
            .flatMap { appDatabase.usersDao().updateRecordModified(it.id, it.recordModified.plusSeconds(1)).toSingleDefault(true) }
            .onErrorReturn { reportError(it); false }

    /**
     * Only the server is affected and the local row stays. Any successful response becomes true.
     */
    fun deleteUser(userId: String) =
        source.deleteUser(userId)
            .map { true }
            .onErrorReturn {
                reportError(it)
                false
            }


    suspend fun getUser(userId: String): UserEntity? =
        appDatabase.usersDao().getUser(userId)

    /**
     * The caller's entity object is mutated in place, so the queued hash is taken after
     * recordModified and sync change.
     */
    suspend fun syncPostUser(user: UserEntity): Boolean {
        return try {
            user.apply {
                recordModified = DateUtils.instant
                sync = false
            }.run {
                appDatabase.usersDao().insertSuspend(this)
                val requestQueueEntity = RequestQueueEntity(
                        entityId = this.id,
                        requestType = RequestType.POST,
                        entityType = EntityType.USER,
                        0,
                        hash = this.hashCode()
                    )
                // Runs only if the insert succeeded, because an exception skips to the catch
                // block.
                appDatabase.requestQueueDao().insert(requestQueueEntity)
            }
            true
        } catch (error: Throwable) {
            // The SyncError carries error.cause rather than the caught error itself.
            reportError(SyncError(EntityType.USER, RequestType.POST, user.id, error.cause))
            false
        }
    }

    suspend fun syncPutUser(user: UserEntity): Boolean {
        // This mutation is outside the try, so the caller's entity keeps the new time and
        // sync=false even if the update fails.
        user.apply {
            recordModified = DateUtils.instant
            sync = false
        }
        return try {
            user.run {
                appDatabase.usersDao().update(this)
                val requestQueueEntity = RequestQueueEntity(
                    entityId = this.id,
                    requestType = RequestType.PUT,
                    entityType = EntityType.USER,
                    0,
                    hash = this.hashCode()
                )
                // Failing to clear earlier PUT requests does not stop the new one from being queued
                try {
                    // Clears older queued PUTs for this id so that only the latest PUT normally
                    // stays pending.
                    appDatabase.requestQueueDao().removeRequestsOnType(this.id, requestType = RequestType.PUT)
                }catch (e : Throwable) {}
                appDatabase.requestQueueDao().insert(requestQueueEntity)
            }
            true
        } catch (error: Throwable) {
            reportError(SyncError(EntityType.USER, RequestType.PUT, user.id, error.cause))
            false
        }
    }

    suspend fun syncDeleteUser(userId: String): Boolean {
        return try {
            // The row is deleted before queuing. If the delete throws, no DELETE request is
            // queued.
            appDatabase.usersDao().deleteById(userId)
            // No entity remains after the delete, so the hash comes from the id string.
            RequestQueueEntity(
                entityId = userId,
                requestType = RequestType.DELETE,
                entityType = EntityType.USER,
                0,
                hash = userId.hashCode()
            ).run { appDatabase.requestQueueDao().insert(this) }
            true
        } catch (error: Throwable) {
            // Unlike the other sync functions, this reports the raw error without wrapping it in a
            // SyncError.
            reportError(error)
            false
        }
    }

}
