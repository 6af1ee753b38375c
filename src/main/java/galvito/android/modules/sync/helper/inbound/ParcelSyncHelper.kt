/*
 * Keeps the local parcel table in step with the server by pulling changed parcels page by page
 * and, when a feature flag is on, removing parcels that the server reports as deleted.
 * syncDatabase starts two subscriptions: one polls two minutes after each run ends, and one reacts
 * to throttled sync requests and then runs the deletion check. Both go through
 * handleQueueExecution, which skips the work when offline or when the shared atomic flag shows a
 * run already in progress. fetchData stores its window start, window end and next page in shared
 * preferences, so an interrupted run resumes the same window, and resetLocalData clears that
 * progress.
 */
package galvito.android.modules.sync.helper.inbound

import com.galvito.database.database.AppDatabase
import com.galvito.database.mapper.ParcelEntityMapper
import com.galvito.feature_flags.flags.FeatureFlags
import com.galvito.orchestration.service.NetworkConnectivityService
import com.galvito.reporting.crash.reportError
import com.galvito.security.store.PersistentStore
import com.galvito.store.preference.SharedPreferencesHelper
import com.galvito.sync.date.DateUtils
import galvito.android.data.repositories.ParcelRepository
import galvito.android.modules.sync.SyncMiddleware
import galvito.android.modules.sync.model.PageDetails
import galvito.android.modules.sync.model.SyncHelper
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.exceptions.CompositeException
import io.reactivex.schedulers.Schedulers
import java.time.Instant
import java.net.UnknownHostException
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import javax.inject.Singleton
import timber.log.Timber

@Singleton
class ParcelSyncHelper @Inject constructor(
    private val appDatabase: AppDatabase,
    private val parcelRepository: ParcelRepository,
    private val sharedPref: SharedPreferencesHelper,
    private val syncMiddleware: SyncMiddleware,
    private val networkConnectivity: NetworkConnectivityService,
    private val featureFlags: FeatureFlags,
    persistentStore: PersistentStore
) : SyncHelper(persistentStore) {

    /**
     * Shared by both streams and true only while a fetchData run is in flight, so the two streams
     * never fetch at the same time.
     */
    private var isActive = AtomicBoolean()

    override fun syncDatabase(): List<Disposable> {
        // repeatWhen resubscribes after the whole chain completes, waiting
        // PERIODIC_TIME_PARCELS_SECONDS. Errors are turned into Unit inside handleQueueExecution,
        // so the loop keeps running after a failed fetch.
        val regularPolling = Observable
            .just(Unit)
            .flatMap {
                handleQueueExecution()
            }
            .repeatWhen {
                it.delay(PERIODIC_TIME_PARCELS_SECONDS, TimeUnit.SECONDS)
            }
            .subscribeOn(Schedulers.io())
            .subscribe({}, { e -> reportError(e) })

        // throttleFirst passes only the first request in each 5 second window and drops the rest.
        // fetchDeletedData runs once per Unit emitted upstream, which is once per fetched page, or
        // once when the run is skipped because another is active. It does not run at all when
        // offline, because the filter emits nothing.
        val requestData = syncMiddleware
            .requestSync
            .throttleFirst(5, TimeUnit.SECONDS)
            .observeOn(Schedulers.io())
            .flatMap {
                handleQueueExecution()
            }
            .flatMap {
                fetchDeletedData()
            }
            .subscribeOn(Schedulers.io())
            .subscribe({}, { e -> reportError(e) })

        return listOf(regularPolling, requestData)
    }

    /**
     * The connectivity value is read once, when this method is called, and not at subscription.
     * Each repeat calls the method again, so each run sees a fresh value.
     */
    private fun handleQueueExecution(): Observable<Unit> = Observable
        .just(networkConnectivity.connected.get())
        .filter { it }
        .flatMap {
            // This prevents overlapping runs from the polling and request streams. The flag is
            // cleared once the run ends, on completion, on error and on disposal.
            if (isActive.compareAndSet(false, true)) {
                // This is called only when this call wins the flag, never for a skipped run.
                parcelRepository.clearParcelStatisticStore()
                fetchData()
                    .doFinally {
                        isActive.set(false)
                    }
                    .doOnComplete {
                        isActive.set(false)
                    }
                    .doOnError {
                        isActive.set(false)
                    }
                    .doOnDispose {
                        isActive.set(false)
                    }
            } else {
                // Emitting one Unit instead of nothing lets the request stream still run its
                // deletion check.
                Observable.just(Unit)
            }
        }.onErrorReturn { ex ->
            // Unreachable host errors are swallowed silently; anything else is reported below
            val exception = when (ex) {
                is CompositeException -> {
                    // A composite error counts as an unreachable host if any of its inner
                    // exceptions is one.
                    ex.exceptions.firstOrNull {
                        it is UnknownHostException
                    }
                }
                is UnknownHostException -> {
                    ex
                }
                else -> {
                    null
                }
            }

            if (exception != null) {
                Unit
            } else {
                // Rethrowing passes the error to the next onErrorReturn, which reports it.
                throw ex
            }
        }.onErrorReturn {
            // Any other error is reported, and the stream still ends with Unit, so the callers'
            // repeat and flatMap chains go on.
            reportError(it)
            Unit
        }

    override fun fetchData(): Observable<Unit> {
        // Local to this call and captured by doOnSuccess and repeatUntil. It ends the page loop
        // once the last page is stored.
        var synced = false
        sharedPref.putBoolean(PREF_PARAM_SYNCED_PARCEL, false)

        // The end of the window is fixed once per call. A stored end from an interrupted run is
        // reused so that later pages cover the same range. Otherwise it is the current date minus
        // one second.
        val dateTo =
            DateUtils.getInstant(sharedPref.getString(PREF_PARAM_SYNCED_PARCEL_DATE_TO)) ?: getCurrentDate().minusSeconds(1)
        return Observable.fromCallable {
            // Re-read on every repeat, so each pass picks up the page that the previous pass
            // stored. With no stored start, since is initialDate, which marks a first full load.
            val since = DateUtils.getInstant(sharedPref.getString(PREF_PARAM_SYNCED_PARCEL_DATE_SINCE)) ?: initialDate
            val page = sharedPref.getInteger(PREF_PARAM_SYNCED_PARCEL_PAGE, 1)
            Timber.i("Fetching new page: $page $since")
            PageDetails(
                since = since,
                page = page,
                pageSize = PREF_PARAM_SYNCED_PARCEL_PAGE_SIZE,
            )
        }
            .flatMap { pageDetails ->
                parcelRepository
                    .getParcelUpdate(
                        pageDetails.since,
                        dateTo,
                        developmentId,
                        pageDetails.page,
                        pageDetails.pageSize,
                        "ASC",
                    )
                    .flatMap {
                        if (it.elements.isNotEmpty()) {
                            // On a first full load the whole page is bulk inserted with no per-row
                            // existence checks.
                            if (pageDetails.since == initialDate) {
                                val parcelsToInsert = it
                                    .elements
                                    .map {
                                        ParcelEntityMapper.mapToTarget(it)
                                    }
                                Timber.v("Inserting parcels ${parcelsToInsert.size}")
                                appDatabase
                                    .parcelDao()
                                    .insertX(parcelsToInsert)
                                    .toSingleDefault(it)
                            } else {
                                // On an incremental sync each parcel is checked one by one and
                                // either updated or inserted.
                                Single.fromCallable {
                                    it.elements.forEach { parcel ->
                                        val recordExists =
                                            appDatabase
                                                .parcelDao()
                                                .entityExits(parcel.id)

                                        val entity = ParcelEntityMapper.mapToTarget(parcel)
                                        if (recordExists) {
                                            try {
                                                val existingPARCEL =
                                                    appDatabase
                                                        .parcelDao()
                                                        .getParcelById(parcel.id)

                                                // The row is overwritten only when the server copy
                                                // is strictly newer. The local actions, excluded,
                                                // sync and posted values are carried over so the
                                                // server copy does not replace them.
                                                if (entity.recordModified.isAfter(existingPARCEL.recordModified)) {
                                                    entity.actions =
                                                        existingPARCEL.actions
                                                    entity.excluded =
                                                        existingPARCEL.excluded
                                                    entity.sync = existingPARCEL.sync
                                                    entity.posted = existingPARCEL.posted
                                                    appDatabase
                                                        .parcelDao()
                                                        .updateParcel(entity)
                                                        .blockingAwait()
                                                }
                                            } catch (e: Throwable) {
                                                // A failure on one parcel is reported, and the loop
                                                // goes on with the rest of the page.
                                                reportError(e)
                                            }
                                        } else {
                                            appDatabase
                                                .parcelDao()
                                                .insert(entity)
                                        }
                                    }
                                    it
                                }
                            }
                        } else {
                            // An empty page still reaches doOnSuccess, so the paging state is
                            // still advanced.
                            Single.just(it)
                        }
                    }
                    .doOnSuccess {
                        // Example with totalPages 3: page 1 stores page 2 and dateTo, and page 2
                        // stores page 3. Page 3 resets page to 1, moves since to dateTo, clears
                        // dateTo and sets synced. A result with totalPages 0 finishes on page 1.
                        if (it.totalPages <= pageDetails.page) {
                            Timber.v("Retrieved all parcels pages for new data")
                            sharedPref.putInteger(PREF_PARAM_SYNCED_PARCEL_PAGE, 1)
                            sharedPref.putString(PREF_PARAM_SYNCED_PARCEL_DATE_SINCE, dateTo.toString())
                            sharedPref.putString(PREF_PARAM_SYNCED_PARCEL_DATE_TO, null)
                            sharedPref.putBoolean(PREF_PARAM_SYNCED_PARCEL, true)
                            Timber.i("completed sync $dateTo")
                            synced = true
                        } else {
                            Timber.i("another page ${it.totalPages}")
                            sharedPref.putInteger(
                                PREF_PARAM_SYNCED_PARCEL_PAGE,
                                pageDetails.page + 1,
                            )
                            // Storing dateTo mid-window keeps the same upper bound if the run
                            // stops before the last page.
                            sharedPref.putString(PREF_PARAM_SYNCED_PARCEL_DATE_TO, dateTo.toString())
                        }
                    }
                    .toObservable()
            }
            .map {
                Unit
            }
            .repeatUntil {
                Timber.i("repeat $synced")
                synced
            }
    }

    override fun fetchDeletedData(): Observable<Unit> {
        // When the flag is off, one Unit is emitted so the request stream carries on.
        if (!featureFlags.multimailroomEnabled) {
            return Observable.just(Unit)
        }
        return appDatabase
            .parcelDao()
            .getSyncedParcels()
            .flatMap {
                // The IDs of local synced parcels are sent to the server. The IDs it returns as
                // deleted are then removed locally.
                val parcelsId = it.map { parcel -> parcel.id }
                parcelRepository
                    .getDeletedParcels(parcelsId, developmentId)
                    .flatMap {
                        appDatabase
                            .parcelDao()
                            .deleteParcels(it)
                            .andThen(Single.just(Unit))
                    }
            }
            .onErrorReturn {
                // Errors are reported and turned into Unit, so a failed deletion check does not
                // end the request stream.
                reportError(it)
                Unit
            }
            .toObservable()
    }

    /**
     * With the window start removed, the next fetchData starts from initialDate and takes the bulk
     * insert path.
     */
    override fun resetLocalData() {
        sharedPref.putBoolean(PREF_PARAM_SYNCED_PARCEL, false)
        sharedPref.removePreference(PREF_PARAM_SYNCED_PARCEL_DATE_SINCE)
        sharedPref.removePreference(PREF_PARAM_SYNCED_PARCEL_DATE_TO)
        sharedPref.removePreference(PREF_PARAM_SYNCED_PARCEL_PAGE)
    }

    companion object {
        /**
         * This delay counts from the end of one poll to the start of the next, not at a fixed
         * rate.
         */
        const val PERIODIC_TIME_PARCELS_SECONDS = 120L

        const val PREF_PARAM_SYNCED_PARCEL = "param_synced_parcel"
        const val PREF_PARAM_SYNCED_PARCEL_DATE_SINCE = "param_synced_parcel_date"
        const val PREF_PARAM_SYNCED_PARCEL_DATE_TO = "param_synced_parcel_date_to"
        const val PREF_PARAM_SYNCED_PARCEL_PAGE = "param_synced_parcel_page"
        /**
         * This number is sent to the server as the page size, so each page holds up to 1000
         * parcels.
         */
        const val PREF_PARAM_SYNCED_PARCEL_PAGE_SIZE = 1000
    }
}
