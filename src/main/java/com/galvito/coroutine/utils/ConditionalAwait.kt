package com.galvito.coroutine.utils

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

/**
 * Suspends until this flow emits a value that satisfies [condition] and returns that value. On a
 * StateFlow whose current value already matches, it returns at once.
 */
suspend fun <T> Flow<T>.conditionalAwait(condition: suspend (T) -> Boolean): T = first(condition)
