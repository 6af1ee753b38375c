/*
 * Pairs a cached value with the millisecond timestamp LocalCache stored it at.
 */
package galvito.android.domain.cache

data class CacheItem<out T>(val lastUpdated: Long? = null, val cache: T? = null)
