/*
 * Pairs a cached value with its store time in epoch milliseconds.
 */
package com.galvito.store.cache

data class CacheItem<T>(
    val lastUpdated: Long? = null, // in milliseconds
    val cache: T? = null
)
