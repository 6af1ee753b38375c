/*
 * Holds the strategy and staleness window for LocalCache, built directly or through the
 * cacheConfig DSL, which applies a block to a Builder defaulting to TTL and one minute (60000 ms).
 */
package com.galvito.store.cache

import java.util.concurrent.TimeUnit

class CacheConfig(
    val strategy: CacheStrategy,
    val staleTimeMs: Long? = TimeUnit.MINUTES.toMillis(1)
) {
    class Builder {
        var strategy: CacheStrategy = CacheStrategy.TTL
        var staleTimeMs: Long? = TimeUnit.MINUTES.toMillis(1)

        fun build(): CacheConfig = CacheConfig(strategy, staleTimeMs)
    }

    companion object {
        fun cacheConfig(block: Builder.() -> Unit) = Builder().apply(block).build()
    }

    private constructor(builder: Builder) : this(builder.strategy, builder.staleTimeMs)
}
