/*
 * Read-only delegate that creates one LocalCache from its config on first access and returns that
 * same cache on every later access.
 */
package galvito.android.domain.cache

import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class Cache<T>(private val config: CacheConfig = CacheConfig.Builder().build())
    : ReadOnlyProperty<Any, LocalCache<T>> {

    val cache by lazy { LocalCache<T>(config) }

    override fun getValue(thisRef: Any, property: KProperty<*>): LocalCache<T> {
        return cache
    }

}
