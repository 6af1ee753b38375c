/*
 * In-memory cache, keyed by id, that sits in front of RxJava network calls. A fresh entry is
 * replayed immediately. Otherwise the given request is returned, and each value it emits replaces
 * the entry for that id. Freshness depends only on staleTimeMs.
 */
package galvito.android.domain.cache

import io.reactivex.Observable
import io.reactivex.Single
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneOffset

class LocalCache<T>(private val config: CacheConfig) {
    private val cache = hashMapOf<String, CacheItem<T>>()

    /**
     * Freshness is checked when this method is called, not when the result is subscribed to. A
     * stored Observable keeps whichever source was chosen at that moment.
     */
    fun getObservable(id: String, networkRequest: Observable<T>): Observable<T> {
        val item = cache[id]

        return if (isValidCache(item)) {
            Observable.just(item!!.cache)
        } else {
            networkRequest.doOnNext { it.let { updateItem(id, it) } }
        }

    }

    fun getSingle(id: String, networkRequest: Single<T>): Single<T> {
        val item = cache[id]

        return if (isValidCache(item)) {
            Single.just(item!!.cache)
        } else {
            networkRequest.doOnSuccess { it.let { updateItem(id, it) } }
        }
    }

    private fun updateItem(id: String, item: T) {
        cache[id] = CacheItem(getCurrentMilli(), item)
    }

    private fun isValidCache(cachedItem: CacheItem<T>?): Boolean {
        return cachedItem != null && isUpToDate(cachedItem.lastUpdated)
    }

    private fun isUpToDate(lastUpdated: Long?): Boolean {
        return lastUpdated?.let { timestamp ->
            config.staleTimeMs?.let {
                // Example: an entry stored at 1,000 with a 60,000 ms stale time is fresh while now
                // is below 61,000 and stale from 61,000 on.
                getCurrentMilli() - timestamp < it
            } ?: false
        } ?: false
    }

    fun clear() = cache.clear()

    private fun getCurrentMilli(): Long {
        // Local wall-clock time converted with a fixed UTC offset. Only differences between two
        // readings are compared.
        return LocalDateTime.now().toInstant(ZoneOffset.UTC).toEpochMilli()
    }
}
