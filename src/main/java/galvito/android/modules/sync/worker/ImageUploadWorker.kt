/*
 * Uploads queued images from the database in repeated passes while the device reports a
 * connection. executeQueue starts an Rx loop on the io scheduler that reads the connectivity flag,
 * runs one pass through processQueuedRequests, and resubscribes ten seconds after each pass
 * completes. A pass copies the queued entries into a list and uploads them one at a time through
 * ImageRequestHelper, mapping failures to RETRY, CANCEL or FAILED. Each result then decides
 * whether the entry is deleted, has its try counter stored, or ends the pass with the entry left
 * queued.
 */
package galvito.android.modules.sync.worker

import com.galvito.database.database.AppDatabase
import com.galvito.database.entities.sync.ImageQueueEntity
import com.galvito.orchestration.service.NetworkConnectivityService
import com.galvito.reporting.crash.reportError
import galvito.android.modules.sync.helper.outbound.ImageRequestHelper
import galvito.android.modules.sync.model.RequestTaskResult
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.exceptions.CompositeException
import io.reactivex.schedulers.Schedulers
import java.time.LocalDateTime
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
    private val networkConnectivity: NetworkConnectivityService,

) {
    /**
     * Holds the polling subscription so dispose can stop it.
     */
    private var disposable: Disposable? = null

    fun executeQueue() {

        disposable = Observable.just(Unit)
            .flatMap {
                // The flag is read inside flatMap, so each resubscription from repeatWhen checks
                // its current value; when it is false the filter drops it, the chain completes and
                // the next check comes ten seconds later.
                Observable.just(networkConnectivity.connected.get())
            }
            .filter { it }
            .flatMap { processQueuedRequests() }
            .repeatWhen { it.delay(PERIODIC_TIME_SECONDS, TimeUnit.SECONDS) }
            .subscribeOn(Schedulers.io())
            .subscribe({
                // Runs for each Unit a pass emits; an error reaching the second handler is
                // reported and ends the loop, since repeatWhen only resubscribes after completion.
                Timber.v("Image-queue process completed")
            }, { error ->

                reportError(error)
            })
    }

    private fun processQueuedRequests(): Observable<Unit> {

        val queueDao = appDatabase.imageQueueDao()

        // Cutoff passed to getQueuedImages, five minutes before now.
        val elapseTime =
            LocalDateTime.now().minusMinutes(ELAPSED_TIME_MINUTES)


        return queueDao
                .getQueuedImages(elapseTime)
                .toObservable()
                .flatMap { queuedImages ->
                    if (queuedImages.isEmpty()) {
                        // An empty queue emits FAILED with no database write; the value is only
                        // mapped to Unit below.
                        Observable.just(RequestTaskResult.FAILED)
                    } else {
                        // Working copy for this pass: removing its head moves the pass to the next
                        // entry, and emptying it stops the pass.
                        val requests: LinkedList<ImageQueueEntity> = LinkedList(queuedImages)

                        // defer reads requests.first again on every repeat, so after a removal the
                        // next entry is uploaded; repeatUntil stops once the list is empty, and
                        // distinct passes each result value downstream only once per pass.
                        Observable.defer { Observable.just(requests.first) }
                            .flatMap { request ->
                                imageRequestHelper.runTask(request).toObservable()
                                    .onErrorReturn { error ->
                                        reportError(error)

                                        // Unknown host is retried, a missing file cancels the upload
                                        val exception = if (error is CompositeException) {
                                            error.exceptions.filterIsInstance<UnknownHostException>()
                                                .firstOrNull()
                                        } else {
                                            error as? UnknownHostException
                                        }

                                        // UnknownHostException wins over FileNotFoundException
                                        // when both are wrapped; RETRY ends this pass, so the
                                        // same entry runs again on a later pass.
                                        if (exception != null) {
                                            RequestTaskResult.RETRY
                                        } else {

                                            // Checked only when no UnknownHostException was found;
                                            // any other error becomes FAILED.
                                            val exceptionFileNotFound =
                                                if (error is CompositeException) {
                                                    error.exceptions.filterIsInstance<FileNotFoundException>()
                                                        .firstOrNull()
                                                } else {
                                                    error as? FileNotFoundException
                                                }


                                            if (exceptionFileNotFound != null) {
                                                RequestTaskResult.CANCEL
                                            } else {
                                                RequestTaskResult.FAILED
                                            }
                                        }

                                    }
                                    .flatMap { requestTaskResult ->

                                        val result = when {
                                            (requestTaskResult == RequestTaskResult.SUCCESSFUL) -> {


                                                // Removed from the list before the delete, so the
                                                // next repeat takes the following entry.
                                                requests.removeFirst()

                                                appDatabase
                                                    .imageQueueDao()
                                                    .deleteEntryX(request.id)
                                                    .toSingleDefault(requestTaskResult)
                                            }
                                            (requestTaskResult == RequestTaskResult.CANCEL) -> {
                                                requests.removeFirst()
                                                appDatabase
                                                    .imageQueueDao()
                                                    .deleteEntryX(request.id)
                                                    .toSingleDefault(requestTaskResult)
                                            }

                                            (requestTaskResult == RequestTaskResult.FAILED && request.tries < MAX_RETRY) -> {

                                                // The counter is raised on the entity itself and
                                                // stored with the current time; the entry leaves
                                                // this pass and stays queued. For example, tries of
                                                // 19 becomes 20, and its next failure fails the
                                                // tries < MAX_RETRY check and falls to the delete
                                                // branch.
                                                request.tries++
                                                val time = LocalDateTime.now()
                                                requests.removeFirst()
                                                appDatabase
                                                    .imageQueueDao()
                                                    .updateTriesCounter(
                                                        request.id,
                                                        request.tries,
                                                        time
                                                    )
                                                    .toSingleDefault(requestTaskResult)

                                            }
                                            (requestTaskResult == RequestTaskResult.FAILED) -> {

                                                // A failure once tries has reached MAX_RETRY removes
                                                // the entry from the queue.
                                                requests.removeFirst()

                                                appDatabase
                                                    .imageQueueDao()
                                                    .deleteEntryX(request.id)
                                                    .toSingleDefault(requestTaskResult)
                                            }

                                            (requestTaskResult == RequestTaskResult.RETRY) -> {
                                                // Clearing the list satisfies repeatUntil, so the
                                                // pass ends, and this entry and all later ones stay
                                                // queued for a later pass.
                                                requests.clear()
                                                Single.just(requestTaskResult)
                                            }

                                            else -> Single.just(requestTaskResult)
                                        }

                                        result.toObservable()
                                    }
                            }
                            .distinct()
                            .repeatUntil { requests.isEmpty() }

                    }
                }
                .map { Unit }
                .onErrorReturn {
                    // Errors from the query or the DAO writes are reported and turned into Unit,
                    // so the pass completes and polling continues.
                    reportError(it)
                    Unit
                }
    }

    fun dispose() {
        // Stops the polling loop; does nothing if executeQueue has not run.
        disposable?.dispose()

    }


    companion object {
        /**
         * Upper bound for the tries counter before a failing entry is deleted.
         */
        private const val MAX_RETRY = 20
        private const val ELAPSED_TIME_MINUTES = 5L
        /**
         * Delay after a completed pass before the next connectivity check.
         */
        private const val PERIODIC_TIME_SECONDS = 10L
    }

}
