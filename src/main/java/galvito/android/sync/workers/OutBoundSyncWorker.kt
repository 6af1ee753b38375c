/*
 * Drains a local queue of pending outbound requests, stored as RequestQueueEntity rows, by pushing
 * each one through a helper chosen by its entity type. executeQueue starts a background loop:
 * while the connectivity flag is set, it runs one pass over the queued rows, then waits
 * PERIODIC_TIME seconds and starts again. Within a pass, each request's result decides whether its
 * row is deleted, tried again at once, moved to the back of the table, or whether the pass stops.
 * Every loop started on this singleton shares the isActive flag, and each SyncResetRelay emission
 * disposes the current loop and starts a fresh one.
 */
package galvito.android.sync.workers

import androidx.room.EmptyResultSetException
import galvito.android.data.entities.room.entities.EntityType
import galvito.android.data.entities.room.entities.RequestQueueEntity
import galvito.android.data.entities.room.entities.RequestType
import galvito.android.data.repositories.datasources.AppDatabase
import galvito.android.domain.services.NetworkConnectivityService
import galvito.android.sync.helpers.SyncResetRelay
import galvito.android.sync.helpers.errors.MissingEntityException
import galvito.android.sync.helpers.outbound.ParcelRequestHelper
import galvito.android.sync.helpers.outbound.TenantRequestHelper
import galvito.android.sync.helpers.outbound.UserRequestHelper
import galvito.android.sync.types.RequestTaskResult
import galvito.android.utils.logging.reportError
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.exceptions.CompositeException
import io.reactivex.schedulers.Schedulers
import org.threeten.bp.LocalDateTime
import timber.log.Timber
import java.net.UnknownHostException
import java.util.LinkedList
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class OutBoundSyncWorker @Inject constructor(
        private val appDatabase: AppDatabase,
        private val userRequestHelper: UserRequestHelper,
        private val tenantRequestHelper: TenantRequestHelper,
        private val parcelRequestHelper: ParcelRequestHelper,
        private val networkConnectivity: NetworkConnectivityService,
        private val syncResetRelay: SyncResetRelay
) {
    /**
     * Holds only the loop from the latest executeQueue call, and dispose acts on that one alone.
     */
    private var disposable: Disposable? = null
    /**
     * Set while a pass is running, so a round that finds it set skips its pass instead of running
     * a second one beside it.
     */
    private var isActive: AtomicBoolean = AtomicBoolean()
    /**
     * Subscribed when the worker is built and kept for its lifetime. dispose runs before
     * executeQueue so the old loop stops before its reference is overwritten.
     */
    private var resetDisposable: Disposable = syncResetRelay.relay.subscribe {
        dispose()
        executeQueue()
    }

    fun executeQueue() {
        // When the device is offline, the filter lets nothing through and the round completes
        // empty, so repeatWhen still schedules the next connectivity check 20 seconds later.
        disposable = Observable.just(Unit)
                .flatMap { Observable.just(networkConnectivity.connected.get()) }
                .filter { it }
                .flatMap {
                    // When a pass is already running, the round emits Unit and completes, and the
                    // next attempt comes after the usual delay.
                    if (!isActive.get()) {
                        isActive.set(true)
                        // Each of the four hooks clears the flag, so it is reset whether the pass
                        // emits, completes, fails or is disposed.
                        processQueuedRequests()
                                .doOnNext { isActive.set(false) }
                                .doOnComplete { isActive.set(false) }
                                .doOnError { isActive.set(false) }
                                .doOnDispose { isActive.set(false) }
                    } else {
                        Observable.just(Unit)
                    }
                }
                .repeatWhen { it.delay(PERIODIC_TIME, TimeUnit.SECONDS) }  //wait to run again when completed
                .subscribeOn(Schedulers.io())
                .subscribe(
                        { Timber.v("Out-bound process completed") },
                        { reportError(it); isActive.set(false) }
                )
    }

    private fun processQueuedRequests(): Observable<Unit> {
        // Cutoff passed to the DAO: five minutes before the moment the pass starts.
        val limitDate = LocalDateTime.now()
                .minusMinutes(ELAPSED_TIME)
        // The tail of this chain maps every result to Unit, turns any error into a reported Unit,
        // and keeps only the last emission. The pass therefore yields one value, which is what
        // clears isActive in executeQueue.
        return appDatabase.requestQueueDao()
                .getQueuedRequests(limitDate)
                .toObservable()
                .flatMap { forEachRequest ->
                    if (forEachRequest.isEmpty()) Observable.just(RequestTaskResult.FAILED)
                    else {
                        // A mutable copy, so the branches below can drop the head or empty the
                        // list to steer repeatUntil.
                        val requests = LinkedList(forEachRequest)
                        // Defer reads the head of the list again on every repeat, so a request
                        // stays current until a branch below removes it. CONVERT_REQUEST and
                        // FAILED below MAX_RETRY leave it at the head and run it again at once.
                        // RETRY ends the pass, and the entry waits in the table for a later one.
                        Observable.defer { Observable.just(requests.first) }
                                .flatMap { request ->
                                    processRequest(request)
                                            .onErrorReturn {
                                                // When no EmptyResultSetException sits inside the
                                                // composite, exception is null, so the else branch
                                                // reports the whole composite and returns FAILED.
                                                val exception = if (it is CompositeException) {
                                                    it.exceptions.find { it is EmptyResultSetException }
                                                } else {
                                                    it
                                                }
                                                when (exception) {
                                                    is EmptyResultSetException -> {
                                                        // A missing entity counts as SUCCESSFUL, so its row
                                                        // is deleted rather than retried forever.
                                                        reportError(MissingEntityException(request.entityType, request.entityId))
                                                        RequestTaskResult.SUCCESSFUL
                                                    }
                                                    is UnknownHostException -> RequestTaskResult.RETRY
                                                    else -> {
                                                        reportError(it)
                                                        RequestTaskResult.FAILED
                                                    }
                                                }
                                            }
                                            .flatMap { result ->
                                                when {
                                                    result == RequestTaskResult.RETRY -> {
                                                        // Emptying the list makes repeatUntil stop, which
                                                        // ends the pass after an unknown-host error.
                                                        requests.clear()
                                                        Single.just(result)
                                                    }
                                                    result == RequestTaskResult.CONVERT_REQUEST -> {
                                                        // Only the in-memory entity changes here. The next
                                                        // repeat pushes the same request as a PUT.
                                                        request.requestType = RequestType.PUT
                                                        Single.just(result)
                                                    }
                                                    result == RequestTaskResult.SUCCESSFUL -> {
                                                        // The head is dropped before the row is deleted, so
                                                        // the next repeat reads the following request.
                                                        requests.removeFirst()
                                                        appDatabase.requestQueueDao().deleteEntryX(request.id)
                                                                .toSingleDefault(result)
                                                    }
                                                    // With MAX_RETRY 2, a request that fails every time
                                                    // runs with tries 0 and 1 and is updated to 1 and
                                                    // then 2. Its third failure, at tries 2, falls to
                                                    // the next branch.
                                                    result == RequestTaskResult.FAILED && request.tries < MAX_RETRY -> {
                                                        request.tries += 1
                                                        val currentTime = LocalDateTime.now()
                                                        val queueDao = appDatabase.requestQueueDao()
                                                        queueDao.updateTriesCounter(request.id, request.tries, currentTime)
                                                                .toSingleDefault(result)
                                                    }
                                                    result == RequestTaskResult.FAILED -> {
                                                        //Request failed even after all the retry attempts
                                                        //Move to the end of the line
                                                        requests.removeFirst()
                                                        request.tries = 0
                                                        // Deleting and re-adding the row puts the request
                                                        // back in the table with tries reset to 0, after the
                                                        // other entries.
                                                        appDatabase.requestQueueDao().deleteEntryX(request.id)
                                                                .toSingleDefault(result)
                                                                .flatMap {
                                                                    appDatabase.requestQueueDao().addX(request).toSingleDefault(result)
                                                                }
                                                    }
                                                    else -> Single.just(result)
                                                }
                                            }
                                            .toObservable()
                                }
                                .repeatUntil { requests.isEmpty() }
                    }
                }
                .map { }
                .onErrorReturn { reportError(it) }
                .lastOrError()
                .toObservable()
    }

    /**
     * Routes the request to the helper for its entity type. SESSION requests are reported as
     * SUCCESSFUL without any push, so their rows are simply deleted.
     */
    private fun processRequest(request: RequestQueueEntity): Observable<RequestTaskResult> {
        val requestSingle = when (request.entityType) {
            EntityType.USER -> userRequestHelper.pushRequest(request)
            EntityType.TENANT -> tenantRequestHelper.pushRequest(request)
            EntityType.SESSION -> Single.just(RequestTaskResult.SUCCESSFUL)
            EntityType.PARCEL -> parcelRequestHelper.pushRequest(request)
        }
        return requestSingle.toObservable()
    }

    /**
     * Stops the current loop, and its doOnDispose hook clears isActive. The reset subscription
     * stays live, so a later relay emission still restarts the loop.
     */
    fun dispose() {
        disposable?.dispose()
    }

    companion object {
        /**
         * Seconds to wait after a round completes before starting the next one.
         */
        private const val PERIODIC_TIME: Long = 20
        /**
         * Minutes subtracted from the current time to build the cutoff for getQueuedRequests.
         */
        private const val ELAPSED_TIME: Long = 5
        /**
         * Failures tolerated before a request is moved to the back of the queue.
         */
        private const val MAX_RETRY: Int = 2
    }
}
