/*
 * Keeps the local tenant table in step with the server by paging through tenant updates and
 * applying server-side deletions. syncDatabase starts two subscriptions: a loop that repeats every
 * four minutes and a throttled reaction to sync requests. Both go through handleQueueExecution,
 * which runs fetchData only while connected and while no other fetch is running. fetchData saves
 * its page number and time window in shared preferences after each page, so an interrupted sync
 * resumes at the next page with the same upper bound. fetchDeletedData removes tenants the server
 * reports as deleted, along with their parcels and queued requests.
 */
package galvito.android.modules.sync.helper.inbound

import com.galvito.database.database.AppDatabase
import com.galvito.database.mapper.TenantEntityMapper
import com.galvito.orchestration.service.NetworkConnectivityService
import com.galvito.reporting.crash.reportError
import com.galvito.security.store.PersistentStore
import com.galvito.store.preference.SharedPreferencesHelper
import com.galvito.sync.date.DateUtils
import galvito.android.data.repositories.TenantRepository
import galvito.android.modules.sync.SyncMiddleware
import galvito.android.modules.sync.helper.outbound.RequestQueueCleanerHelper
import galvito.android.modules.sync.model.PageDetails
import galvito.android.modules.sync.model.SyncHelper
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.exceptions.CompositeException
import io.reactivex.schedulers.Schedulers
import java.net.UnknownHostException
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import javax.inject.Singleton
import timber.log.Timber

@Singleton
class TenantSyncHelper @Inject constructor(
  private val appDatabase: AppDatabase,
  private val tenantRepository: TenantRepository,
  private val requestQueueCleanerHelper: RequestQueueCleanerHelper,
  private val sharedPref: SharedPreferencesHelper,
  private val networkConnectivity: NetworkConnectivityService,
  private val syncMiddleware: SyncMiddleware,
  persistentStore: PersistentStore
) : SyncHelper(persistentStore) {

  /**
   * Guards against overlapping fetches: set by compareAndSet before fetchData, cleared again on
   * complete, error or dispose.
   */
  private var isActive = AtomicBoolean()

  companion object {
    const val PREF_PARAM_SYNCED_TENANT_PAGE = "param_synced_tenant_page"
    const val PREF_PARAM_SYNCED_TENANT_DATE_TO = "param_synced_tenant_date_to"
    const val PREF_PARAM_SYNCED_TENANT_DATE_SINCE = "param_synced_tenant_date"
    const val PREF_PARAM_SYNCED_TENANT = "param_synced_tenant"
    // 240 seconds, counted from the end of one run to the start of the next, because repeatWhen
    // delays the completion signal.
    const val PERIODIC_TIME_TENANTS_SECONDS: Long = 60L * 4L
    const val PREF_PARAM_SYNCED_TENANT_PAGE_SIZE = 1000
  }

  override fun syncDatabase(): List<Disposable> {
    // The loop resubscribes after each completed run, and lastOrError turns it into a Single to
    // subscribe to.
    val periodicSyncDispose = Observable.just(Unit)
      .flatMap { handleQueueExecution() }
      .repeatWhen { it.delay(PERIODIC_TIME_TENANTS_SECONDS, TimeUnit.SECONDS) }
      .lastOrError()
      .subscribeOn(Schedulers.io())
      .subscribe({}, { reportError(it) })

    // Within any five-second window, only the first request in a burst triggers a run.
    val fastRequestSyncDispose = syncMiddleware.requestSync
      .throttleFirst(5, TimeUnit.SECONDS)
      .observeOn(Schedulers.io())
      .flatMap { handleQueueExecution() }
      .subscribeOn(Schedulers.io())
      .subscribe({}, { reportError(it) })

    return listOf(periodicSyncDispose, fastRequestSyncDispose)
  }

  private fun handleQueueExecution(): Observable<Unit> {
    // Connectivity is read each time this method is called; when offline, the filter drops the
    // value and the stream completes empty.
    return Observable.just(networkConnectivity.connected.get())
      .filter { it }
      .flatMap {
        if (isActive.compareAndSet(false, true)) {
          Timber.v("Starting data fetch for recipients")
          fetchData()
            .doOnComplete { isActive.set(false) }
            .doOnError { isActive.set(false) }
            .doOnDispose { isActive.set(false) }
        } else {
          // A fetch is already running, so this trigger completes at once without fetching.
          Observable.just(Unit)
        }
      }
      // Unknown host errors are swallowed; anything else is rethrown and reported below
      .onErrorReturn {
        // An UnknownHostException, bare or inside a CompositeException, yields Unit; any other
        // error is rethrown into the next onErrorReturn.
        val exception = if (it is CompositeException) {
          it.exceptions.find { exception -> exception is UnknownHostException }
        } else {
          if (it is UnknownHostException) it else null
        }
        if (exception == null) {
          throw it
        }
        return@onErrorReturn Unit
      }
      .onErrorReturn {
        reportError(it)
        return@onErrorReturn Unit
      }
  }

  override fun fetchData(): Observable<Unit> {
    // Captured by repeatUntil and set in doOnSuccess once the last page has been stored.
    var finish = false
    sharedPref.putBoolean(PREF_PARAM_SYNCED_TENANT, false)
    // Fixed once per call: the upper bound saved by an unfinished run, or else one second before
    // now, so every page in a window shares the same bound.
    val dateTo = DateUtils.getInstant(sharedPref.getString(PREF_PARAM_SYNCED_TENANT_DATE_TO)) ?: getCurrentDate().minusSeconds(1)
    // Re-evaluated on each repeat, so it reads the page number stored by the previous doOnSuccess.
    return Observable.fromCallable {
      val dateSince = DateUtils.getInstant(sharedPref.getString(PREF_PARAM_SYNCED_TENANT_DATE_SINCE))
      val since = dateSince ?: initialDate
      val page = sharedPref.getInteger(PREF_PARAM_SYNCED_TENANT_PAGE, 1)
      Timber.v("Fetching new page: $page")
      PageDetails(since, page, PREF_PARAM_SYNCED_TENANT_PAGE_SIZE)
    }
      .flatMap { (since, page, pageSize) ->
        tenantRepository
          .getTenantUpdate(since, dateTo, developmentId, page, pageSize, "ASC")
          .flatMap {
            if (it.elements.isNotEmpty()) {
              // The first full sync bulk-inserts the whole page; later incremental pages pass each
              // tenant through sync one at a time.
              if (since == initialDate) {
                val items = it.elements.map { recipient -> TenantEntityMapper.mapToTarget(recipient) }
                Timber.v("Inserting tenants ${items.size}")
                return@flatMap appDatabase.tenantDao()
                  .insert(items)
                  .toSingleDefault(it)
              } else {
                return@flatMap Single.fromCallable {
                  it.elements.forEach { tenant ->
                    appDatabase.tenantDao().sync(TenantEntityMapper.mapToTarget(tenant))
                  }
                  return@fromCallable it
                }
              }
            } else {
              return@flatMap Single.just(it)
            }
          }
          .doOnSuccess {
            // With totalPages 3, pages 1 and 2 store the next page, and page 3 resets the page to
            // 1, moves since to dateTo and clears dateTo; an empty result with totalPages 0
            // finishes on page 1.
            if (it.totalPages <= page) {
              Timber.i("Retrieved all tenant pages")
              sharedPref.putInteger(PREF_PARAM_SYNCED_TENANT_PAGE, 1)
              sharedPref.putString(PREF_PARAM_SYNCED_TENANT_DATE_SINCE, dateTo.toString())
              sharedPref.putString(PREF_PARAM_SYNCED_TENANT_DATE_TO, null)
              sharedPref.putBoolean(PREF_PARAM_SYNCED_TENANT, true)
              finish = true
            } else {
              sharedPref.putInteger(PREF_PARAM_SYNCED_TENANT_PAGE, page + 1)
              sharedPref.putString(PREF_PARAM_SYNCED_TENANT_DATE_TO, dateTo.toString())
            }
          }
          .toObservable()
      }
      .map { }
      .repeatUntil { finish }
  }

  /**
   * Sends the ids of locally synced tenants and deletes the ones the server returns; errors are
   * reported and replaced with Unit.
   */
  override fun fetchDeletedData(): Observable<Unit> {
    return appDatabase.tenantDao()
      .getSyncedTenants()
      .flatMap { entities ->
        val ids = entities.map { it.id }
        tenantRepository.getDeletedTenants(ids, developmentId)
          .flatMap {
            appDatabase.tenantDao()
              .deleteTenants(it)
              .andThen(removeTenantData(it))
          }
      }
      .onErrorReturn {
        reportError(it)
        return@onErrorReturn Unit
      }
      .toObservable()
  }

  /**
   * A failed parcel deletion is reported but does not stop queue cleaning, and each tenant's
   * queue-clean error is reported separately.
   */
  private fun removeTenantData(tenantIds: List<String>): Single<Unit> {
    return appDatabase.parcelDao()
      .deleteByTenants(tenantIds)
      .toSingleDefault(Unit)
      .onErrorReturn {
        reportError(it)
        return@onErrorReturn Unit
      }
      .flatMap {
        val clearQueues = tenantIds.map { tenant ->
          requestQueueCleanerHelper.cleanRequestQueue(tenant)
            .onErrorReturn {
              reportError(it)
              return@onErrorReturn Unit
            }
        }
        // With no tenant ids, Unit is returned directly instead of zipping an empty list of
        // sources.
        if (clearQueues.isEmpty()) {
          return@flatMap Single.just(Unit)
        }
        return@flatMap Single.zip(clearQueues) { }
      }
  }

  /**
   * With these keys cleared, the next fetchData starts again from initialDate on page 1 and takes
   * the bulk-insert path.
   */
  override fun resetLocalData() {
    sharedPref.putBoolean(PREF_PARAM_SYNCED_TENANT, false)
    sharedPref.removePreference(PREF_PARAM_SYNCED_TENANT_DATE_SINCE)
    sharedPref.removePreference(PREF_PARAM_SYNCED_TENANT_DATE_TO)
    sharedPref.removePreference(PREF_PARAM_SYNCED_TENANT_PAGE)
  }

}
