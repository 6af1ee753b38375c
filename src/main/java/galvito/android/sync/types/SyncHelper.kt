/*
 * Runs a subclass's syncDatabase subscription inside a CompositeDisposable, restarting it on each
 * startPolling call and dropping it on endPolling. The fetch methods and resetLocalData are
 * optional hooks whose defaults do nothing, and subclasses get the development id and the current
 * UTC date from here.
 */
package galvito.android.sync.types

import galvito.android.data.store.persistence.PersistentStore
import galvito.android.utils.DateUtils

import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.plusAssign

import org.threeten.bp.LocalDateTime

abstract class SyncHelper(private val persistentStore: PersistentStore) {

    var disposable: CompositeDisposable? = null

    abstract fun syncDatabase(): Disposable

    protected fun getDevelopmentId() = persistentStore.getDevelopmentId()

    protected fun getCurrentDate(): LocalDateTime = DateUtils.getCurrentUtcDate()

    fun startPolling() {
        // Clearing first means a second start disposes the earlier sync subscription instead of
        // leaving it running alongside the new one.
        endPolling()
        disposable = CompositeDisposable().also {
            it += syncDatabase()
        }
    }

    fun endPolling() {
        disposable?.clear()
        disposable = null
    }

    open fun resetLocalData(){}

    /**
     * Initial read of all data
     */
    open fun fetchWholeDatabase(): Single<Unit>? {
        // Null means the subclass offers no such read, so callers must null-check before
        // subscribing.
        return null
    }

    /**
     * Read of newly added data
     */
    open fun fetchNewData(): Single<Unit>? {
        return null
    }

    /**
     * Read of deleted data
     */
    open fun fetchDeletedData(): Single<Unit>? {
        return null
    }

}
