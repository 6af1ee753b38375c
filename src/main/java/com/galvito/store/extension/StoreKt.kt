package com.galvito.store.extension

import com.galvito.reporting.crash.reportError
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.mobilenativefoundation.store.store5.Store
import org.mobilenativefoundation.store.store5.impl.extensions.fresh

// Re-fetches the value for the key in the background, reporting any failure.
fun <T : Any, F : Any> Store<T, F>.clearKey(key: T) {
    // Returns at once, because the fetch runs in GlobalScope rather than in the caller's scope.
    GlobalScope.launch {
        try {
            fresh(key)
        } catch (e: Exception) {
            // Failures are only reported and are never rethrown to the caller.
            reportError(e)
        }
    }
}
