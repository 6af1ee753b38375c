/*
 * Keeps Rx request results in memory by string id, each stamped with its store time. getObservable
 * and getSingle return a fresh entry as a just-emission; otherwise they return the request wrapped
 * so every emitted value overwrites the entry, meaning the cache fills only when the caller
 * subscribes. clear drops all entries.
 */
package com.galvito.store.cache

import io.reactivex.Observable
import io.reactivex.Single
import java.time.Instant

class LocalCache<T>(private val config: CacheConfig) {
    private val cache: HashMap<String, CacheItem<T>> = HashMap()

    fun getObservable(id: String, networkRequest: Observable<T>): Observable<T> {
        val item: CacheItem<T>? = cache[id]
        return when {
            isValidCache(item) -> {
                Observable.just(item!!.cache)
            }
            else -> {
                networkRequest.doOnNext {
                    updateItem(
                        id,
                        it
                    )
                }
            }
        }
    }

    fun getSingle(id: String, networkRequest: Single<T>): Single<T> {
        val item: CacheItem<T>? = cache[id]
        return when {
            isValidCache(item) -> {
                Single.just(item!!.cache)
            }
            else -> {
                networkRequest.doOnSuccess { updateItem(id, it) }
            }
        }
    }

    private fun updateItem(id: String, item: T) {
        cache[id] = CacheItem(getCurrentMilli(), item)
    }

    private fun isValidCache(cachedItem: CacheItem<T>?): Boolean {
        return cachedItem != null && isUpToDate(cachedItem.lastUpdated)
    }

    private fun isUpToDate(lastUpdated: Long?): Boolean {
        // Null staleTimeMs makes every entry stale; with 60000 ms, an item stored 59999 ms ago is
        // served, one stored 60000 ms ago is refetched.
        return (lastUpdated != null && config.staleTimeMs != null) && (getCurrentMilli() - lastUpdated) < config.staleTimeMs
    }

    fun clear() {
        cache.clear()
    }

    private fun getCurrentMilli(): Long = Instant.now().toEpochMilli()
}
