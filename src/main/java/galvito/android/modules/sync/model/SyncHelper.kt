/*
 * Base class for sync helpers that manage a set of Rx subscriptions. startPolling disposes any
 * earlier set, then collects the Disposables from syncDatabase. If fetchDeletedData returns a
 * stream, it also adds a repeating deletion poll. endPolling clears and drops the
 * CompositeDisposable, which stops everything it holds. Subclasses supply the streams and may use
 * developmentId, the current date and a fixed initial since instant.
 */
package galvito.android.modules.sync.model

import com.galvito.reporting.crash.reportError
import com.galvito.security.store.PersistentStore
import com.galvito.sync.date.DateUtils
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.schedulers.Schedulers
import java.time.Instant
import java.util.concurrent.TimeUnit

abstract class SyncHelper(private val persistentStore: PersistentStore) {

    /**
     * Read from persistentStore on every access and not cached.
     */
    protected val developmentId : Int
        get() = persistentStore.developmentId

    var disposable : CompositeDisposable? = null

    protected fun getCurrentDate() = DateUtils.instant

    open fun resetLocalData() { }

    /**
     * Parsed once, on first access, from a fixed ISO-8601 UTC instant.
     */
    protected val initialDate: Instant by lazy {
        Instant.parse(SYNC_INITIAL_SINCE_DATE)
    }

//    Defines how sync data is fetched; returns null when there is nothing to fetch.
    open fun fetchData() : Observable<Unit>? {
        return null
    }

//    Deleted data is synced on a polling basis.
    open fun fetchDeletedData() : Observable<Unit>? {
        return null
    }

    fun startPolling() {
        // Ending first disposes any earlier subscriptions, so calling startPolling twice does not
        // leave two sets running.
        endPolling()
        disposable = CompositeDisposable().let { disposable ->
            syncDatabase().forEach { disposable += it }
            pollDeletionSync()?.let { disposable += it }
            disposable
        }
    }

    fun endPolling () {
        disposable?.clear()
        // Nulling the field after clear lets the next startPolling build a fresh set.
        disposable = null
    }

    /**
     * Returns the subscriptions that keep the local data in sync.
     */
    abstract fun syncDatabase() : List<Disposable>

    /**
     * Each time fetchDeletedData's stream completes, repeatWhen waits SYNC_DELETION_POLL seconds
     * and subscribes again. An error ends polling and is only reported. This returns null when
     * fetchDeletedData does.
     */
    private fun pollDeletionSync(): Disposable? = fetchDeletedData()?.repeatWhen { it.delay(SYNC_DELETION_POLL, TimeUnit.SECONDS) }
        ?.subscribeOn(Schedulers.io())
        ?.subscribe(
                { },
                { reportError(it) }
        )

    companion object {
        // 5 × 60 = 300 seconds between deletion polls.
        private const val SYNC_DELETION_POLL = 5L * 60L
        private const val SYNC_INITIAL_SINCE_DATE: String = "2017-01-01T00:00:00.000Z"
    }
}
