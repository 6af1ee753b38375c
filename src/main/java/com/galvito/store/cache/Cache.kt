/*
 * Delegates a property to one LocalCache, built lazily from config on first read and returned
 * unchanged afterwards.
 */
package com.galvito.store.cache

import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class Cache<T>(private val config: CacheConfig = CacheConfig.Builder().build()) :
    ReadOnlyProperty<Any, LocalCache<T>> {
    val cache: LocalCache<T> by lazy { LocalCache(config) }

    override fun getValue(thisRef: Any, property: KProperty<*>): LocalCache<T> = cache
}
