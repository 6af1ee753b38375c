/*
 * Keeps the local parcel table in step with the server by paging through parcel updates and
 * writing them to the database. syncDatabase polls on an IO thread until a non-connectivity error
 * occurs. Each cycle picks a full download or an incremental one from a stored flag, then waits
 * before the next cycle. Progress lives in shared preferences: the completed flag, the page
 * reached and the end date of the last finished pass. An interrupted pass therefore resumes at its
 * saved page. fetchDeletedData separately compares server ids with stored rows and removes rows
 * the server no longer lists, and resetLocalData clears the saved state.
 */
package galvito.android.sync.helpers.inbound

import com.microsoft.appcenter.crashes.Crashes

import galvito.android.data.entities.mappers.ParcelMapper
import galvito.android.data.entities.workers.PageDetails
import galvito.android.data.repositories.ParcelRepository
import galvito.android.data.repositories.analytics.SegmentHelper
import galvito.android.data.repositories.datasources.AppDatabase
import galvito.android.data.store.persistence.PersistentStore
import galvito.android.domain.models.SyncedModel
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

@Singleton
class ParcelSyncHelper
@Inject constructor(private val appDatabase: AppDatabase,
                    private val parcelRepository: ParcelRepository,
                    private val segment: SegmentHelper,
                    private val sharedPref: SharedPreferencesHelper,
                    persistentStore: PersistentStore) : SyncHelper(persistentStore) {

    companion object {
        //Preference keys
        const val PREF_PARAM_SYNCED_PARCEL = "param_synced_parcel"
        const val PREF_PARAM_SYNCED_PARCEL_DATE = "param_synced_parcel_date"
        const val PREF_PARAM_SYNCED_PARCEL_PAGE = "param_synced_parcel_page"
        /**
         * Number of parcels requested per page; a value, not a preference key.
         */
        const val PREF_PARAM_SYNCED_PARCEL_PAGE_SIZE = 350

        /**
         * Seconds to wait after a finished cycle before the next one is subscribed.
         */
        const val PREF_PARAM_SYNCED_PARCEL_POLL = 70L
    }


    override fun syncDatabase(): Disposable {
        return Single.just(Unit)
            .flatMap {
                // Read again on every repetition because repeatWhen resubscribes to Single.just,
                // so once a full download sets the flag, later cycles switch to incremental
                // fetching.
                if (sharedPref.getBoolean(PREF_PARAM_SYNCED_PARCEL)) {
                    Timber.v("Syncing parcels to fetch new data")
                    fetchNewData()
                } else {
                    Timber.v("Syncing parcels for first time")
                    fetchWholeDatabase()
                }
            }
            .onErrorReturn {
                //Swallow connectivity failures, rethrow anything else
                when (it) {
                    is CompositeException -> it.exceptions.filter { it is UnknownHostException }.firstOrNull()
                    is UnknownHostException -> it
                    else -> null
                } ?: throw it
                // Reached only for an UnknownHostException, alone or inside a CompositeException;
                // returning Unit lets the cycle finish normally so polling continues.
                Unit
            }
            .repeatWhen { it.delay(PREF_PARAM_SYNCED_PARCEL_POLL, TimeUnit.SECONDS) }
            .lastOrError()
            .map { Unit }
            .onErrorReturn {
                // Any other error ends polling; it is reported here and the chain completes with
                // Unit.
                reportError(it)
                Unit
            }
            .subscribeOn(Schedulers.io())
            .subscribe({}, { reportError(it) })

    }

    // Fetches parcels changed since the saved date, one page per repetition. Example: with saved
    // page 2 and totalPages 3, page 2 is stored and page 3 saved; the repeat fetches page 3, and
    // since 3 <= 3 the page resets to 1 and the end date is saved.
    override fun fetchNewData(): Single<Unit> {

        // Set only when the final page is handled, and read by repeatUntil after each pass; a new
        // flag exists per call, so each cycle starts false.
        var synStatus = false
        // Each repetition re-runs this callable and the next one, so the end date is recomputed
        // from currentDate and the page is reread from preferences.
        return Single.fromCallable {
            //end date
            currentDate
                .minusSeconds(1)
        }.flatMap { dateEnd ->
            //start date
            Single.fromCallable {
                var date = DateUtils.toDateFormattedUnformattedUtc(sharedPref.getString(PREF_PARAM_SYNCED_PARCEL_DATE))
                if (date == null)
                    // With no saved or parseable date, the fetch starts from the same fixed point
                    // as a full download.
                    date = DateUtils.toDateFormattedUtc("2017-01-01T00:00:00.000")!!

                val page = sharedPref.getInteger(PREF_PARAM_SYNCED_PARCEL_PAGE, 1)
                Timber.i("Fetching new page: $page $date")

                PageDetails(date, page, PREF_PARAM_SYNCED_PARCEL_PAGE_SIZE)
            }.flatMap { pageDetails ->
                parcelRepository.getParcelUpdate(pageDetails.since, dateEnd, developmentId, pageDetails.page, pageDetails.pageSize, "ASC")
                    .doOnSuccess {
                        //Store the result
                        if (it.elements.isNotEmpty()) {
                            for (dto in it.elements)
                                // Rows are passed to sync one at a time, unlike the batch insert
                                // of the full download.
                                appDatabase.parcelDao().sync(ParcelMapper.transformDto(dto))
                        }

                        //Determine whether we're complete
                        if (it.totalPages <= pageDetails.page) {
                            // A response with totalPages of 0 or 1 also ends here on page 1.
                            Timber.v("Retrieved all parcels pages for new data")
                            sharedPref.putInteger(PREF_PARAM_SYNCED_PARCEL_PAGE, 1)
                            // The end date becomes the start date of the next incremental pass.
                            sharedPref.putString(PREF_PARAM_SYNCED_PARCEL_DATE, dateEnd.toString())
                            Timber.i("completed sync $dateEnd")
                            synStatus = true
                        } else {
                            Timber.i("another page ${it.totalPages}")
                            // Persisted so an interrupted pass resumes at this page.
                            sharedPref.putInteger(PREF_PARAM_SYNCED_PARCEL_PAGE, pageDetails.page + 1)
                        }
                    }
            }
        }
            .map { Unit }
            .repeatUntil {
                Timber.i("repeat $synStatus")
                synStatus
            }
            .lastOrError()
    }

    // Downloads every parcel from a fixed start date. Each page is inserted as one batch through
    // addX before the completion check, so the next page number is saved only after that insert
    // succeeds.
    override fun fetchWholeDatabase(): Single<Unit> {
        var syncCompleted = false
        return Single.fromCallable {
            //end date
            currentDate.minusSeconds(1)
        }.flatMap { datePoint ->
            Single.fromCallable {
                // Fixed start; the saved date is ignored here.
                val date = DateUtils.toDateFormattedUtc("2017-01-01T00:00:00.000")!!
                val page = sharedPref.getInteger(PREF_PARAM_SYNCED_PARCEL_PAGE, 1)
                Timber.v("Fetching initial page: $page")
                PageDetails(date, page, PREF_PARAM_SYNCED_PARCEL_PAGE_SIZE)
            }.flatMap {
                parcelRepository.getParcelUpdate(it.since, datePoint, developmentId, it.page, it.pageSize, "ASC")
                    .flatMap { pageResult ->
                        if (pageResult.elements.isNotEmpty()) {
                            //add Values
                            val toSync = pageResult.elements.map { ParcelMapper.transformDto(it) }
                            Timber.v("Inserting parcels ${toSync.size}")
                            // addX completes without a value, so toSingleDefault passes the page
                            // result on to the completion check.
                            appDatabase.parcelDao().addX(toSync)
                                .toSingleDefault(pageResult)
                        } else {
                            Single.just(pageResult)
                        }
                    }
                    .doOnSuccess { sync ->
                        //Determine whether we're complete
                        if (sync.totalPages <= it.page) {
                            Timber.v("Initial parcel sync completed")
                            sharedPref.putInteger(PREF_PARAM_SYNCED_PARCEL_PAGE, 1)
                            sharedPref.putString(PREF_PARAM_SYNCED_PARCEL_DATE, datePoint.toString())
                            // Makes later cycles of syncDatabase call fetchNewData.
                            sharedPref.putBoolean(PREF_PARAM_SYNCED_PARCEL, true)
                            syncCompleted = true
                        } else {
                            //Save the current page counter
                            sharedPref.putInteger(PREF_PARAM_SYNCED_PARCEL_PAGE, it.page + 1)
                        }
                    }
            }
        }
            .map { Unit }
            .repeatUntil { syncCompleted }
            .lastOrError()
    }

    // Removes stored parcels whose ids the server no longer returns. safeTime is fixed when this
    // method is called, ten minutes before the current UTC time. The onErrorReturn covers only the
    // database part: it drops a NoSuchElementException silently, reports other errors, and returns
    // Unit in both cases. An error from the server request still reaches the caller.
    override fun fetchDeletedData(): Single<Unit> {
        val startDate = DateUtils.toDateFormattedUtc("2018-06-01T00:00:00.000")!!
        val safeTime = DateUtils.currentUtcDate.minusMinutes(10)


        return parcelRepository.getParcelUpdate(startDate, developmentId)
            .flatMap { liveParcels ->
                appDatabase.parcelDao().getSyncedParcels()
                    .doOnSuccess { storedParcels ->
                        findDeletedParcels(storedParcels, liveParcels, safeTime)
                            .forEach { id ->
                                Timber.v("Deleting parcel $id")
                                appDatabase.parcelDao().deleteByID(id)
                            }
                    }
                    .map { Unit }
                    .onErrorReturn {
                        if (it !is NoSuchElementException) reportError(it)
                        Unit
                    }
            }
    }

    // Returns the ids of stored parcels that are missing from the live id list and whose
    // recordModified is strictly before beforeIdFetch. Example: with beforeIdFetch at 12:00, a
    // missing parcel modified at 11:55 is returned, while one modified at 12:05 is kept. The live
    // list is scanned linearly for every stored parcel. Each returned id is also sent as an event
    // to Segment and to App Center Crashes.
    private fun findDeletedParcels(storedParcels: List<SyncedModel>, liveParcelIds: List<String>, beforeIdFetch: LocalDateTime): ArrayList<String> {
        val deletedParcels = ArrayList<String>()
        for (parcel in storedParcels) {
            var isAlive = false
            for (liveId in liveParcelIds) {
                if (parcel.id == liveId) {
                    isAlive = true
                    break
                }
            }
            if (!isAlive) {
                if (beforeIdFetch.isAfter(parcel.recordModified)) {
                    //Mark as deleted
                    Timber.v("Parcel deletion: ${parcel.id} recordMod: ${parcel.recordModified} currentDate: ${currentDate}")
                    deletedParcels.add(parcel.id)
                    segment.trackEvent("error_sync_parcel_deletion", mapOf(
                        "error_sync_field_record_modified" to parcel.recordModified.toString(),
                        "error_sync_field_date" to currentDate.toString()
                    ))
                    Crashes.trackError(Error("error_sync_parcel_deletion"), mapOf(
                        "error_sync_field_record_modified" to parcel.recordModified.toString(),
                        "error_sync_field_date" to currentDate.toString()
                    ), emptyList())
                }
            }
        }
        return deletedParcels
    }

    // Clearing the flag makes the next cycle run a full download, and removing the page and date
    // makes it begin at page 1.
    override fun resetLocalData() {
        //Clear saved state
        sharedPref.putBoolean(PREF_PARAM_SYNCED_PARCEL, false)
        sharedPref.removePreference(PREF_PARAM_SYNCED_PARCEL_DATE)
        sharedPref.removePreference(PREF_PARAM_SYNCED_PARCEL_PAGE)
    }
}
