/*
 * Copies tenant records from the server into the local database and removes local tenants the
 * server no longer returns. syncDatabase reads a stored flag to pick a full first download or an
 * incremental one, then repeats every 70 seconds on the I/O scheduler. Both download paths fetch
 * one page at a time and keep the next page number and the last upper-bound date in shared
 * preferences, so a poll that stops partway resumes at the same page. fetchDeletedData compares
 * stored ids with live ids, and resetLocalData clears the stored progress so the next poll starts
 * a full download again.
 */
package galvito.android.sync.helpers.inbound

import galvito.android.data.entities.mappers.TenantMapper
import galvito.android.data.entities.workers.PageDetails
import galvito.android.data.repositories.TenantRepository
import galvito.android.data.repositories.datasources.AppDatabase
import galvito.android.data.store.persistence.PersistentStore
import galvito.android.domain.models.SyncedModel
import galvito.android.sync.helpers.outbound.RequestQueueCleanerHelper
import galvito.android.sync.types.SyncHelper
import galvito.android.utils.DateUtils
import galvito.android.utils.logging.reportError
import galvito.android.utils.security.SharedPreferencesHelper
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.exceptions.CompositeException
import io.reactivex.schedulers.Schedulers
import java.net.UnknownHostException
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton
import org.threeten.bp.LocalDateTime
import timber.log.Timber

/**
 * Local database updates performed on tenant related entries
 */
@Singleton
class TenantSyncHelper
@Inject
internal constructor(private val appDatabase: AppDatabase,
                     private val tenantRepository: TenantRepository,
                     private val requestQueueCleanerHelper: RequestQueueCleanerHelper,
                     private val sharedPref: SharedPreferencesHelper,
                     persistentStore: PersistentStore
) : SyncHelper(persistentStore) {

    companion object {
        const val PREF_PARAM_SYNCED_TENANT = "param_synced_tenant"
        const val PREF_PARAM_SYNCED_TENANT_DATE = "param_synced_tenant_date"
        const val PREF_PARAM_SYNCED_TENANT_PAGE = "param_synced_tenant_page"
        /**
         * Number of tenants requested per page in both download paths.
         */
        const val PREF_PARAM_SYNCED_TENANT_PAGE_SIZE = 250
        /**
         * Seconds to wait between polls; repeatWhen uses it as a delay after each successful poll.
         */
        const val PREF_PARAM_SYNCED_TENANT_POLL: Long = 70
    }

    /**
     * Poll the API every [PREF_PARAM_SYNCED_TENANT_POLL] seconds to see if new results are available
     */
    override fun syncDatabase(): Disposable = Single.just(Unit)
            .flatMap {
                // Check if the data has been synced previously
                if (sharedPref.getBoolean(PREF_PARAM_SYNCED_TENANT)) {
                    Timber.v("Syncing tenants to fetch new data")
                    fetchNewData()
                } else {
                    Timber.v("Syncing tenants for first time")
                    fetchWholeDatabase()
                }
            }
            // Ignore network connection error and treat as successful poll
            .onErrorReturn {
                // A network failure is an UnknownHostException, either thrown directly or found
                // inside a CompositeException.
                val netError = if (it is CompositeException) {
                    it.exceptions.find { ex -> ex is UnknownHostException } as UnknownHostException?
                } else if (it is UnknownHostException) {
                    it
                } else {
                    null
                }

                if (netError != null) {
                    // Returning Unit makes the poll count as a success, so repeatWhen schedules
                    // the next poll as usual.
                    return@onErrorReturn
                } else {
                    // Any other error ends the repetition; it passes through lastOrError and is
                    // reported by the later onErrorReturn.
                    throw it
                }
            }
            // Repeat the sync call after waiting for set amount of seconds
            .repeatWhen { it.delay(PREF_PARAM_SYNCED_TENANT_POLL, TimeUnit.SECONDS) }
            // Grab the last result once the repetition terminates
            .lastOrError()
            .map {}
            // Report any caught errors
            .onErrorReturn { reportError(it) }
            // Perform the sync call on the I/O scheduler
            .subscribeOn(Schedulers.io())
            // Subscribe to the request to trigger the call
            .subscribe({
                // Only monitor for errors
            }, {
                reportError(it)
            })

    /**
     * Query the API for any new data since the most recent value stored on the device
     */
    override fun fetchNewData(): Single<Unit> {
        // repeatUntil checks this flag after each page and resubscribes the whole chain while it
        // is false, so toDate, since and page are read again for every page.
        var syncCompleted = false
        return Single.fromCallable {
            // The upper bound for this request is one second before currentDate.
            currentDate.minusSeconds(1)
        }.flatMap { toDate ->
            Single.fromCallable {
                // The lower bound is the upper bound stored by the last completed sync; if nothing
                // is stored, the fixed fallback date is used.
                val since = DateUtils.toDateFormattedUnformattedUtc(sharedPref.getString(PREF_PARAM_SYNCED_TENANT_DATE))
                        // Failsafe to make sure the system can handle the case where field hasn't been stored
                        ?: DateUtils.toDateFormattedUtc("2017-01-01T00:00:00.000")!!

                // Starts at page 1 when no page is stored, and otherwise continues from the stored
                // page.
                val page = sharedPref.getInteger(PREF_PARAM_SYNCED_TENANT_PAGE, 1)
                Timber.v("Fetching new page: $page")
                PageDetails(since, page, PREF_PARAM_SYNCED_TENANT_PAGE_SIZE)
            }
            .flatMap { pageDetails ->
                tenantRepository.getTenantUpdate(pageDetails.since, toDate, developmentId, pageDetails.page, pageDetails.pageSize, "ASC")
                        .doOnSuccess {
                            // Only bother storing if the page has content
                            if (it.elements.isNotEmpty()) {
                                // Cache each retrieved item in the database
                                it.elements.forEach { item ->
                                    appDatabase.tenantDao().sync(TenantMapper.transformDto(item))
                                }
                            }
                        }
                        .doOnSuccess {
                            // Handle looping operation
                            if (it.totalPages <= pageDetails.page) {
                                // A page is the last one when totalPages <= page. For example,
                                // with totalPages 3, page 3 ends the sync, while page 2 stores 3
                                // and repeats. An empty result with totalPages 0 on page 1 also
                                // ends it.
                                Timber.i("Retrieved all tenant pages for new data")
                                sharedPref.putInteger(PREF_PARAM_SYNCED_TENANT_PAGE, 1)
                                // The upper bound becomes the next lower bound, so the next
                                // incremental poll asks only for changes after it.
                                sharedPref.putString(PREF_PARAM_SYNCED_TENANT_DATE, toDate.toString())
                                syncCompleted = true
                            } else {
                                // Saving the next page number before repeating lets an interrupted
                                // run continue from this page.
                                sharedPref.putInteger(PREF_PARAM_SYNCED_TENANT_PAGE, pageDetails.page + 1)
                            }
                        }
            }
        }.map {}.repeatUntil { syncCompleted }.lastOrError()
    }

    /**
     * Query the API to sync the entire database with the local cache
     */
    override fun fetchWholeDatabase(): Single<Unit> {
        // Same paging loop as fetchNewData, except that it inserts in bulk and sets the first-sync
        // flag when it finishes.
        var syncCompleted = false
        return Single.fromCallable {
            currentDate.minusSeconds(1)
        }.flatMap { toDate ->
            Single.fromCallable {
                // A full download always uses the fixed start date, but it still continues from
                // the stored page.
                val since = DateUtils.toDateFormattedUtc("2017-01-01T00:00:00.000")!!
                val page = sharedPref.getInteger(PREF_PARAM_SYNCED_TENANT_PAGE, 1)
                Timber.v("Fetching initial page: $page")
                PageDetails(since, page, PREF_PARAM_SYNCED_TENANT_PAGE_SIZE)
            }
            .flatMap { pageDetails ->
                tenantRepository.getTenantUpdate(pageDetails.since, toDate, developmentId, pageDetails.page, pageDetails.pageSize, "ASC")
                        .flatMap { pageResult ->
                            if (pageResult.elements.isNotEmpty()) {
                                // The whole page is mapped first so that it can be written in a
                                // single add call.
                                val assets = pageResult.elements.map { TenantMapper.transformDto(it) }
                                Timber.v("Inserting tenants ${assets.size}")
                                // toSingleDefault passes pageResult on only after the insert
                                // completes, so page bookkeeping never runs ahead of the stored
                                // data.
                                appDatabase.tenantDao().add(assets).toSingleDefault(pageResult)
                            } else {
                                // An empty page skips the database write but still goes through
                                // the page check below.
                                Single.just(pageResult)
                            }
                        }
                        .doOnSuccess {
                            // Handle looping operation
                            if (it.totalPages <= pageDetails.page) {
                                Timber.i("Initial tenant sync completed")
                                sharedPref.putInteger(PREF_PARAM_SYNCED_TENANT_PAGE, 1)
                                sharedPref.putString(PREF_PARAM_SYNCED_TENANT_DATE, toDate.toString())
                                // The flag is set only after the last page, so a first sync that
                                // stops partway continues as a full download on the next poll.
                                sharedPref.putBoolean(PREF_PARAM_SYNCED_TENANT, true)
                                syncCompleted = true
                            } else {
                                sharedPref.putInteger(PREF_PARAM_SYNCED_TENANT_PAGE, pageDetails.page + 1)
                            }
                        }
            }
        }.map {}.repeatUntil { syncCompleted }.lastOrError()
    }

    /**
     * Query the API to retrieve deleted data
     */
    override fun fetchDeletedData(): Single<Unit> {
        // Live ids are requested from a fixed start date, separately from the paged date range.
        val since = DateUtils.toDateFormattedUtc("2018-06-01T00:00:00.000")!!
        return tenantRepository.getTenantUpdate(since, developmentId)
                .flatMap { liveTenants ->
                    appDatabase.tenantDao().getSyncedTenants()
                            .flatMap { storedTenants ->
                                findDeletedTenants(storedTenants, liveTenants).map {
                                    // Proceed with deleting the tenant
                                    Timber.i("Deleting tenant $it")
                                    // Each missing tenant becomes its own deletion Single, and
                                    // Single.zip runs them all together.
                                    removeTenantData(it)
                                }
                                        .let { Single.zip(it) { _ -> } }
                            }
                            .onErrorReturn {
                                // Swallow the case where no tenant needs deleting
                                if (it !is NoSuchElementException) {
                                    // With no tenants to delete, Single.zip gets an empty list and
                                    // fails with NoSuchElementException, which is ignored here.
                                    // Any other error is reported, and the result becomes Unit.
                                    reportError(it)
                                }
                            }
                }
    }

    // Deletes the tenant's parcels, cleans its queued requests, deletes the parcels again and then
    // deletes the tenant row, with each step waiting for the one before it.
    private fun removeTenantData(tenantId: String): Single<Unit> {
        return appDatabase.parcelDao().deleteByTenant(tenantId).toSingleDefault(Unit)
                .flatMap {
                    // A failure to clean the queue is reported and replaced with Unit, so the
                    // deletion steps still run.
                    requestQueueCleanerHelper.cleanRequestQueue(tenantId)
                            .onErrorReturn { reportError(it) }
                }
                // Clear again after the request queue has been cleaned
                .flatMap { appDatabase.parcelDao().deleteByTenant(tenantId).toSingleDefault(Unit) }
                .flatMap { appDatabase.tenantDao().deleteByIdX(tenantId).toSingleDefault(Unit) }
    }

    // Returns the ids of stored tenants that are absent from the live list. For example, stored
    // [a, b, c] with live [a, c] gives [b]. Each stored id is searched linearly in the live list.
    private fun findDeletedTenants(storedTenants: List<SyncedModel>, liveTenantIds: List<String>): List<String> {
        return storedTenants
                // Separate items which no longer exist
                .filter { stored -> liveTenantIds.none { live -> live == stored.id } }
                // Grab the IDs of the deleted tenants
                .map { it.id }
    }

    // Clears the flag, date and page, so the next poll runs fetchWholeDatabase from page 1.
    override fun resetLocalData() {
        sharedPref.putBoolean(PREF_PARAM_SYNCED_TENANT, false)
        sharedPref.removePreference(PREF_PARAM_SYNCED_TENANT_DATE)
        sharedPref.removePreference(PREF_PARAM_SYNCED_TENANT_PAGE)
    }
}
