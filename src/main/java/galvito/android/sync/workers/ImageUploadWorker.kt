/*
 * Uploads queued images once a minute while the device reports a connection. Each cycle reads the
 * queued image list and hands entries one at a time to ImageRequestHelper.runTask. Failures are
 * mapped to a RequestTaskResult, and that result decides whether the entry is deleted, its tries
 * counter is bumped, or the pass stops. An in-memory copy of the list is the cursor for the pass,
 * while the database table is what persists between cycles. Errors are reported and swallowed so
 * the periodic loop keeps running.
 */
package galvito.android.sync.workers

import galvito.android.data.repositories.datasources.AppDatabase
import galvito.android.domain.services.NetworkConnectivityService
import galvito.android.sync.helpers.outbound.ImageRequestHelper
import galvito.android.sync.types.RequestTaskResult
import galvito.android.utils.logging.reportError

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.exceptions.CompositeException
import io.reactivex.schedulers.Schedulers

import java.io.FileNotFoundException
import java.net.UnknownHostException
import java.util.LinkedList
import java.util.concurrent.TimeUnit

import javax.inject.Inject
import javax.inject.Singleton

import timber.log.Timber

@Singleton
class ImageUploadWorker @Inject constructor(
    private val appDatabase: AppDatabase,
    private val imageRequestHelper: ImageRequestHelper,
    private val networkConnectivity: NetworkConnectivityService
) {

    private var disposable: Disposable? = null

    fun executeQueue() {
        // Connectivity is read again at each resubscription because the flatMap over just(Unit)
        // runs every cycle. When offline, the filter empties the chain, it completes, and
        // repeatWhen schedules the next try one PERIODIC_TIME later.
        disposable = Observable.just(Unit)
                .flatMap { Observable.just(networkConnectivity.connected.get()) }
                .filter { it }
                .flatMap { processQueuedRequests() }
                .repeatWhen { it.delay(PERIODIC_TIME, TimeUnit.MINUTES) }
                .subscribeOn(Schedulers.io())
                .subscribe({
                    // Runs for each Unit emitted by processQueuedRequests, which can be more than
                    // once per pass because distinct passes each different RequestTaskResult value
                    // once.
                    Timber.v("Image-queue process completed")
                }, {
                    reportError(it)
                })
    }

    /**
     * Processes the current queue once, emitting one Unit per distinct result, and completes when
     * the in-memory queue is empty.
     */
    private fun processQueuedRequests(): Observable<Unit> {
        return appDatabase
                .imageQueueDao()
                .getQueuedImages()
                .toObservable()
                .flatMap {
                    // An empty list emits a single FAILED, so the pass still yields one Unit and
                    // completes without touching the table.
                    if (it.isEmpty()) {
                        Observable.just(RequestTaskResult.FAILED)
                    } else {
                        // Mutable copy whose head is removed only when that entry is deleted (a
                        // RETRY empties it), so each round always works on the first remaining entry.
                        val queue = LinkedList(it)

                        // defer re-reads the head on every repeat. repeatUntil checks the queue
                        // only after a round completes, so queue.first is not reached once the
                        // queue is empty.
                        Observable.defer { Observable.just(queue.first) }
                                .flatMap { imageQueue ->
                                    imageRequestHelper
                                            .runTask(imageQueue)
                                            .toObservable()
                                            .onErrorReturn { e ->
                                                reportError(e)

                                                // An UnknownHostException, thrown directly or among
                                                // a CompositeException's direct children, means
                                                // RETRY. Otherwise a FileNotFoundException found the
                                                // same way means CANCEL, and anything else is
                                                // FAILED. Nested composites are not searched.
                                                var unknownHost: UnknownHostException? = null
                                                var fileNotFound: FileNotFoundException? = null

                                                val compositeException = e is CompositeException
                                                if (compositeException) {
                                                    unknownHost = (e as CompositeException).exceptions.firstOrNull { it is UnknownHostException } as? UnknownHostException
                                                } else if (e is UnknownHostException) {
                                                    unknownHost = e
                                                }

                                                when {
                                                    unknownHost != null -> RequestTaskResult.RETRY
                                                    else -> {
                                                        if (compositeException) {
                                                            fileNotFound = (e as CompositeException).exceptions.firstOrNull { it is FileNotFoundException } as? FileNotFoundException
                                                        } else if (e is FileNotFoundException) {
                                                            fileNotFound = e
                                                        }

                                                        when {
                                                            fileNotFound != null -> RequestTaskResult.CANCEL
                                                            else -> RequestTaskResult.FAILED
                                                        }

                                                    }
                                                }
                                            }
                                            .flatMap { result ->
                                                when (result) {
                                                    // Successful entries leave both the in-memory queue
                                                    // and the table, so the next round moves on to the
                                                    // following entry.
                                                    RequestTaskResult.SUCCESSFUL -> {
                                                        queue.removeFirst()
                                                        appDatabase.imageQueueDao()
                                                                .deleteEntryX(imageQueue.id)
                                                                .toSingleDefault(result)
                                                    }
                                                    // CANCEL drops the entry the same way as success,
                                                    // without touching tries.
                                                    RequestTaskResult.CANCEL -> {
                                                        queue.removeFirst()
                                                        appDatabase.imageQueueDao()
                                                                .deleteEntryX(imageQueue.id)
                                                                .toSingleDefault(result)
                                                    }
                                                    RequestTaskResult.FAILED -> {
                                                        // Under MAX_RETRY the head stays in place and is
                                                        // retried in the very next round after its new tries
                                                        // value is stored. For example, a failure at tries
                                                        // 19 stores 20, and the next failure deletes the
                                                        // entry.
                                                        if (imageQueue.tries < MAX_RETRY) {
                                                            imageQueue.tries += 1
                                                            appDatabase
                                                                    .imageQueueDao()
                                                                    .updateTriesCounter(imageQueue.id, imageQueue.tries)
                                                                    .toSingleDefault(result)
                                                        } else {
                                                            queue.removeFirst()
                                                            appDatabase.imageQueueDao()
                                                                    .deleteEntryX(imageQueue.id)
                                                                    .toSingleDefault(result)
                                                        }
                                                    }
                                                    RequestTaskResult.RETRY -> {
                                                        // Ends the pass; the entry waits in the table
                                                        // with tries unchanged.
                                                        queue.clear()
                                                        Single.just(result)
                                                    }
                                                    else -> Single.just(result)
                                                }.toObservable()
                                            }
                                }
                                .distinct()
                                .repeatUntil { queue.isEmpty() }
                    }
                }
                .map { Unit }
                .onErrorReturn {
                    // Catches errors outside the per-entry handler, such as a failing DAO read or
                    // write, so the periodic loop in executeQueue is not terminated.
                    reportError(it)
                    Unit
                }
    }

    /**
     * Stops the periodic loop; a later executeQueue starts a new one.
     */
    fun dispose() {
        disposable?.dispose()
    }

    companion object {
        /**
         * Failures allowed before an entry is deleted, compared against the stored tries count.
         */
        private const val MAX_RETRY = 20
        /**
         * Delay between the end of one cycle and the start of the next.
         */
        private const val PERIODIC_TIME = 1L //Minutes
    }
}
