/*
 * Settings for LocalCache: a strategy and how long an entry stays fresh. When built through
 * Builder or the cacheConfig block, these default to TTL and one minute (60,000 ms).
 */
package galvito.android.domain.cache

import java.util.concurrent.TimeUnit

class CacheConfig(val strategy: CacheStrategy,
                  val staleTimeMs: Long? = TimeUnit.MINUTES.toMillis(1)) {

    private constructor(builder: Builder) : this(builder.strategy, builder.staleTimeMs)

    companion object {

        fun cacheConfig(block: CacheConfig.Builder.() -> Unit) : CacheConfig {
            return CacheConfig.Builder().apply(block).build()
        }
    }

    class Builder {
        var strategy: CacheStrategy = CacheStrategy.TTL
        /**
         * A null stale time makes LocalCache treat every entry as stale, so every request goes to
         * the network.
         */
        var staleTimeMs: Long? = TimeUnit.MINUTES.toMillis(1)

        fun build() = CacheConfig(strategy, staleTimeMs)
    }
}
