package com.galvito.coroutine.utils

import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.launch

/**
 * Emits a value, then drops upstream values until [timeMillis] has passed.
 */
fun <T> Flow<T>.throttleFirst(timeMillis: Long): Flow<T> {
    return flow {
        // Starts already completed so the first upstream value is emitted immediately.
        var job: Job = Job().apply { complete() }
        // Cancelling the pending delay lets the collecting scope finish when upstream completes.
        val upstream = this@throttleFirst.onCompletion { job.cancel() }

        coroutineScope {
            upstream.collect { value ->
                if (job.isActive) return@collect
                emit(value)
                // While this delay runs, job stays active and later values are dropped.
                job = launch { delay(timeMillis) }
            }
        }
    }
}
