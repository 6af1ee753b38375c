/*
 * Cache policy choices carried by CacheConfig, which defaults to TTL.
 */
package galvito.android.domain.cache

enum class CacheStrategy {
    CACHE_ONLY,
    TTL,
    FIRST_AVAILABLE
}
