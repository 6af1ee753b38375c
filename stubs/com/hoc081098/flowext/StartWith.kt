// Replacement for FlowExt (not served): startWith, the one operator the app uses.
package com.hoc081098.flowext

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

/** Emits [item] first, then everything this flow emits. */
fun <T> Flow<T>.startWith(item: T): Flow<T> = flow {
    emit(item)
    emitAll(this@startWith)
}
