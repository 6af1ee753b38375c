package galvito.android.modules.sync.worker

import androidx.room.EmptyResultSetException
import com.galvito.analytics.AnalyticsService
import com.galvito.database.database.AppDatabase
import com.galvito.database.entities.sync.EntityType
import com.galvito.database.entities.sync.RequestQueueEntity
import com.galvito.database.entities.sync.RequestType
import com.galvito.orchestration.service.NetworkConnectivityService
import com.galvito.reporting.crash.reportError
import galvito.android.modules.sync.SyncMiddleware
import galvito.android.modules.sync.helper.errors.MissingEntityException
import galvito.android.modules.sync.helper.outbound.ParcelRequestHelper
import galvito.android.modules.sync.helper.outbound.TenantRequestHelper
import galvito.android.modules.sync.helper.outbound.UserRequestHelper
import galvito.android.modules.sync.model.RequestTaskResult
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.exceptions.CompositeException
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.schedulers.Schedulers
import java.time.LocalDateTime
import java.net.UnknownHostException
import java.util.LinkedList
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import javax.inject.Singleton
import timber.log.Timber

@Singleton
class OutBoundSyncWorker @Inject constructor(
    private val appDatabase: AppDatabase,
    private val userRequestHelper: UserRequestHelper,
    private val tenantRequestHelper: TenantRequestHelper,
    private val parcelRequestHelper: ParcelRequestHelper,
    private val networkConnectivity: NetworkConnectivityService,
    private val syncMiddleware: SyncMiddleware,
    private val analyticsService: AnalyticsService
) {

    companion object {
        private const val PERIODIC_TIME_SECONDS = 20L
        private const val ELAPSED_TIME_MINUTES = 15L
        private const val MAX_RETRY = 2
    }

    private var isActive = AtomicBoolean()
    private var disposable: CompositeDisposable? = null
    private var resetDisposable: Disposable? = null

    init {
        resetDisposable = syncMiddleware.syncResetRelay
                .subscribe {
                    dispose()
                    executeQueue()
                }
    }

    fun executeQueue() {
        disposable?.dispose()
        disposable = CompositeDisposable().also {
            it += Observable.just(Unit)
                    .flatMap { handleQueueExecution() }
                    .repeatWhen { completed -> completed.delay(PERIODIC_TIME_SECONDS, TimeUnit.SECONDS) }
                    .subscribeOn(Schedulers.io())
                    .subscribe(
                            { Timber.v("Out-bound process completed") },
                            {
                                reportError(it)
                                isActive.set(false)
                            }
                    )
        }
        disposable?.let {
            it += syncMiddleware.requestSync
                    .throttleFirst(5, TimeUnit.SECONDS)
                    .observeOn(Schedulers.io())
                    .subscribeOn(Schedulers.io())
                    .flatMap { handleQueueExecution() }
                    .subscribe(
                            { Timber.v("Out-bound process completed") },
                            {
                                reportError(it)
                                isActive.set(false)
                            }
                    )
        }
    }

    private fun handleQueueExecution(): Observable<Unit> {
        return Observable.just(networkConnectivity.connected.get())
                .filter { it }
                .flatMap {
                    if (!isActive.compareAndSet(false, true)) {
                        Observable.just(Unit)
                    } else {
                        isActive.set(true)
                        processQueuedRequests()
                                .doOnNext { isActive.set(false) }
                                .doOnComplete { isActive.set(false) }
                                .doOnError { isActive.set(false) }
                                .doOnDispose { isActive.set(false) }
                    }
                }
    }

    private fun processQueuedRequests(): Observable<Unit> {
        val elapsedTime: LocalDateTime = LocalDateTime.now().minusMinutes(ELAPSED_TIME_MINUTES)
        return appDatabase.requestQueueDao()
                .getQueuedRequests(elapsedTime)
                .toObservable()
                .flatMap { requestsToProcess ->
                    if (requestsToProcess.isEmpty()) {
                        Observable.just(RequestTaskResult.FAILED)
                    } else {
                        val requests = LinkedList<RequestQueueEntity>(requestsToProcess)
                        Observable.defer {Observable.just(requests.first) }
                            .flatMap { request ->
                                trackEvent(request.entityId, hashMapOf(
                                    Pair("ATTRIBUTE_RESULT", "ATTRIBUTE_REQUESTED")
                                ))

                                processRequest(request)
                                        .onErrorReturn { error ->

                                            trackEvent(request.entityId, hashMapOf(
                                                Pair("ATTRIBUTE_RESULT_MESSAGE", error.message.toString())
                                            ))

                                            // An empty result set, alone or inside a composite error, means the local entity is missing
                                            val emptyResultError = when (error) {
                                                is CompositeException -> error.exceptions
                                                        .firstOrNull { it is EmptyResultSetException } as? EmptyResultSetException
                                                is EmptyResultSetException -> error
                                                else -> null
                                            }

                                            when {
                                                emptyResultError != null -> {
                                                    // The missing entity is reported and the request is treated as done
                                                    reportError(MissingEntityException(request.entityType, request.entityId))
                                                    RequestTaskResult.SUCCESSFUL
                                                }
                                                error is UnknownHostException -> {
                                                    RequestTaskResult.RETRY
                                                }
                                                else -> {
                                                    reportError(error)
                                                    RequestTaskResult.FAILED
                                                }
                                            }
                                        }
                                        .flatMap {
                                            when {
                                                it == RequestTaskResult.CONVERT_REQUEST -> {
                                                    request.requestType = RequestType.PUT
                                                    Single.just(it)
                                                }
                                                it == RequestTaskResult.SUCCESSFUL -> {
                                                    requests.removeFirst()
                                                    appDatabase.requestQueueDao().deleteEntryX(request.id).toSingleDefault(it)
                                                }
                                                it == RequestTaskResult.FAILED && request.tries < MAX_RETRY -> {
                                                    request.tries++
                                                    appDatabase.requestQueueDao().updateTriesCounter(request.id, request.tries, LocalDateTime.now()).toSingleDefault(it)
                                                }
                                                it == RequestTaskResult.FAILED -> {
                                                    requests.removeFirst()
                                                    request.tries = 0
                                                    appDatabase.requestQueueDao().deleteEntryX(request.id).toSingleDefault(it)
                                                        .flatMap { appDatabase.requestQueueDao().insertX(request).toSingleDefault(it) }
                                                }
                                                it == RequestTaskResult.RETRY -> {
                                                    // Stop this run; the periodic execution will try the queue again later
                                                    requests.clear()
                                                    Single.just(it)
                                                }
                                                else -> Single.just(it)
                                            }
                                        }.toObservable()
                            }.repeatUntil { requests.isEmpty() }
                    }
                }
                .map { }
                .onErrorReturn {
                    reportError(it)
                    Unit
                }.lastOrError()
                .toObservable()
    }

    private fun processRequest(request: RequestQueueEntity): Single<RequestTaskResult> {
        return when(val entityType = request.entityType) {
            EntityType.SESSION -> Single.just(RequestTaskResult.SUCCESSFUL)
            EntityType.PARCEL -> parcelRequestHelper.pushRequest(request)
            EntityType.TENANT -> tenantRequestHelper.pushRequest(request)
            EntityType.USER -> userRequestHelper.pushRequest(request)
        }
    }

    fun dispose() {
        disposable?.dispose()
    }

    private fun trackEvent(syncId: String?, params: HashMap<String, String>) {
        try {
            syncId?.let {
                params["ATTRIBUTE_SYNC_ID"] = syncId
            }

            analyticsService.trackEvent("SYNC_OUTBOUND", params)
        } catch (t: Throwable) {
            reportError(t)
        }
    }
}
