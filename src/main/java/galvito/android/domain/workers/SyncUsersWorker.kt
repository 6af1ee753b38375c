/*
 * Keeps the local Room user table in step with a remote user list, as a WorkManager Rx job.
 * createWork reads the development id, then runs either a first-time sync (fetchInitialData) or an
 * incremental one (fetchNewData), picked by the "param_synced_users" preference flag. It repeats
 * every four minutes while polling is resumed, within a timeout just under ten minutes. The
 * incremental path fetches ids changed since a stored watermark, merges them, saves the new
 * watermark and then deletes synced local users missing from the remote list. The initial path
 * inserts only ids not already stored and then sets the flag, so later cycles take the incremental
 * path.
 */
package galvito.android.domain.workers

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.room.EmptyResultSetException
import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.Operation
import androidx.work.RxWorker
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import galvito.android.data.entities.room.entities.UserEntity
import galvito.android.data.repositories.UsersRepository
import galvito.android.data.repositories.datasources.AppDatabase
import galvito.android.data.store.persistence.PersistentStore
import galvito.android.domain.models.SyncListModel
import galvito.android.domain.workers.inbound.SyncPollingStatus
import galvito.android.utils.DateUtils
import galvito.android.utils.logging.reportError
import galvito.android.utils.security.SharedPreferencesHelper
import io.reactivex.Single
import java.util.NoSuchElementException
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import timber.log.Timber

/**
 * Context and params come from WorkManager's assisted factory; the other dependencies are
 * injected.
 */
class SyncUsersWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted params: WorkerParameters,
    private val appDatabase: AppDatabase,
    private val sharedPref: SharedPreferencesHelper,
    private val persistentStore: PersistentStore,
    private val usersRepository: UsersRepository,
    private val syncPollingStatus: SyncPollingStatus
) : RxWorker(context, params) {

    /**
     * Builds one getUser request per live id that is not in stored, each inserting through
     * usersDao().add on success, and zips them into one Single that succeeds only if every request
     * succeeds.
     */
    val processInitialUsers = { listModel: SyncListModel ->
        Timber.i("Processing users ${listModel.live.size - listModel.stored.size}")

        val usersRequests = mutableListOf<Single<UserEntity>>()
        listModel.live.forEach { userId ->
            if (!listModel.stored.contains(userId)) {
                // The request is cold, so it only runs when the zip below subscribes.
                usersRepository.getUser(userId).doOnSuccess {
                    appDatabase.usersDao().add(it)
                }.run {
                    usersRequests.add(this)
                }
            }
        }

        Single
            .zip(usersRequests) {
                Timber.i("Got all users")
            }
    }

    /**
     * Same pattern as processInitialUsers, but fetches every given id and merges through
     * usersDao().sync instead of add.
     */
    val processUsers: (List<String>) -> Single<Any> = { newRemoteUsers ->
        Timber.i("Processing users ${newRemoteUsers.size}")
        val usersRequests = mutableListOf<Single<UserEntity>>()
        newRemoteUsers.forEach { userId ->
            usersRepository.getUser(userId).doOnSuccess {
                Timber.i("Processing user ${it.id}")
                appDatabase.usersDao().sync(it)
            }.run {
                usersRequests.add(this)
            }
        }

        Single
            .zip(usersRequests) {
                Timber.i("Got all users")
            }
    }

    /**
     * repeatWhen resubscribes the whole chain, so developmentId, currentTime and the
     * initial-or-new choice are read afresh on each cycle.
     */
    override fun createWork(): Single<Result> {
        Timber.i("Starting worker users")
        return Single
            .fromCallable {
                persistentStore.developmentId
            }
            .flatMap { devId ->
                val currentTime = DateUtils.getCurrentUtcDate().toString()
                // currentTime is taken before the request, so the saved watermark is the start of
                // this cycle and changes made while it runs are picked up next time.
                if (sharedPref.getBoolean("param_synced_users")) {
                    fetchNewData(devId.toInt(), currentTime)
                } else {
                    fetchInitialData(devId.toInt(), currentTime)
                }
            }
            .repeatWhen { completed ->
                //Repeat every 4 minutes while polling is resumed
                completed.delay(4L, TimeUnit.MINUTES)
                    .filter {
                        // When polling is not resumed the tick is dropped and no new cycle starts;
                        // the chain then waits until the timeout below ends it.
                        syncPollingStatus.isResumed.get()
                    }
            }
            .lastOrError()
            .timeout(9L * 60L + 50, TimeUnit.SECONDS) //just under 10 mins, a timeout counts as success
            .map {
                // Reached only if the repeated stream completes before the 590-second timeout.
                Result.success()
            }
            .onErrorReturn { e ->
                if (e is TimeoutException) {
                    return@onErrorReturn Result.success()
                } else {
                    reportError(e)
                }
                // Any other error, including a failed sync cycle, is reported and WorkManager
                // retries the work later.
                Result.retry()
            }
    }

    private fun fetchNewData(devId: Int, currentTime: String): Single<Unit> {
        Timber.i("Syncing users for new data $devId")
        // The `!!` below throws if the stored date is missing or unparseable; the error reaches
        // createWork's onErrorReturn and yields a retry.
        val watermark =
            DateUtils.toDateUtc(sharedPref.getString("param_synced_users_date")) // Old watermark, date requested
        return usersRepository
            .getUserUpdate(
                watermark!!, devId
            ) //get any users changed after watermark date
            .flatMap { newUserIds ->
                Timber.i("Got users update ${newUserIds.size} $devId")
                // Empty lists skip processUsers, because zipping no sources would fail instead of
                // succeeding.
                if (newUserIds.isNotEmpty()) {
                    //Merge users in persistence
                    return@flatMap processUsers(newUserIds)
                } else {
                    //Propagate so we can update watermark
                    return@flatMap Single.just(1)
                }
            }
            .doOnSuccess {
                //Save new watermark and continue
                sharedPref.putString("param_synced_users_date", currentTime)
            }
            .flatMap {
                //Purge users
                val now = DateUtils.getCurrentUtcDate()
                // Compares every synced local user with the full remote id list for this
                // development.
                usersRepository.getUsers(devId).flatMap { remoteUserIds->
                    appDatabase.usersDao().getSyncedUsers().map { localUsers->
                        val notFoundRemotely = mutableListOf<String>()

                        localUsers.forEach { localUser->
                            var foundRemotely = false
                            remoteUserIds.forEach { remoteUserId->
                                if(localUser.id == remoteUserId){
                                    foundRemotely = true
                                    // This return only ends the current lambda call; the remaining
                                    // remote ids are still visited, which leaves the result
                                    // unchanged.
                                    return@forEach
                                }
                            }

                            //Only delete users that were not modified after the remote list was requested
                            if(!foundRemotely && now.isAfter(localUser.recordModified)){
                                notFoundRemotely.add(localUser.id)
                            }
                        }

                        // Deletion runs after the scan so the list being iterated is not changed
                        // during iteration.
                        notFoundRemotely.forEach { removedUserId->
                            appDatabase.usersDao().deleteByID(removedUserId)
                        }
                    }
                }
            }
    }

    private fun fetchInitialData(devId: Int, currentTime: String): Single<Unit> {
        Timber.i("Syncing users for first time")
        // A fixed early date, so the update call returns every user changed since then.
        val watermarkDate = "2018-06-01T00:00:00.000"

        return usersRepository
            .getUserUpdate(DateUtils.toDateFormattedUtc(watermarkDate)!!, devId)
            .flatMap { remoteUsers ->
                appDatabase.usersDao()
                    .getUsers()
                    .onErrorReturn { e ->
                        if (e is EmptyResultSetException) {
                            // An empty user table counts as no stored users rather than a failure.
                            return@onErrorReturn emptyList()
                        }
                        throw e
                    }
                    .map { stored ->
                        SyncListModel(remoteUsers, stored.map { it.id })
                    }
            }
            .flatMap { listModel: SyncListModel ->
                if (listModel.live.isNotEmpty()) {
                    processInitialUsers(listModel)
                        .onErrorReturn { e ->
                            if (e is NoSuchElementException) {
                                // Zipping an empty request list signals NoSuchElementException;
                                // this happens when every live id is already stored, and it counts
                                // as success.
                                return@onErrorReturn Unit
                            }
                            throw e
                        }
                } else {
                    // No remote users: still succeed so the watermark and flag below get saved.
                    return@flatMap Single.just(Unit)
                }
            }
            .doOnSuccess {
                //Save watermark and mark the initial sync as done
                sharedPref.putString("param_synced_users_date", currentTime)
                // Once this flag is set, the next cycle takes fetchNewData.
                sharedPref.putBoolean("param_synced_users", true)
            }
    }

    companion object {
        /**
         * One connected-network constraint shared by every request that start builds.
         */
        private val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()

        /**
         * Returns the state of the enqueue operation, not the outcome of the sync itself.
         */
        fun start(context: Context): LiveData<Operation.State> {
            Timber.i("Requesting sync users worker")
            val workRequest = OneTimeWorkRequest
                .Builder(SyncUsersWorker::class.java)
                .setConstraints(constraints)
                .addTag("worker_sync")
                .build()

            // Plain enqueue, not unique work, so each call adds another worker.
            return WorkManager
                .getInstance(context)
                .enqueue(workRequest)
                .state
        }
    }
}
