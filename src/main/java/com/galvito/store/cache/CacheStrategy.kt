/*
 * Lists three cache strategies; CacheConfig.Builder picks TTL by default.
 */
package com.galvito.store.cache

enum class CacheStrategy {
    CACHE_ONLY,
    TTL,
    FIRST_AVAILABLE,
}
