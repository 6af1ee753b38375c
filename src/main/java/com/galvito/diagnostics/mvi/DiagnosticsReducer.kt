/*
 * Folds diagnostics effects into a new state. A loading effect only swaps the flag, while a
 * latency result is stored in the slot matching its server. Each result also rebuilds the list as
 * one item over the whole merged latency model.
 */
package com.galvito.diagnostics.mvi

import com.galvito.diagnostics.model.DiagnosticLatencyItem
import com.galvito.diagnostics.model.Server
import com.galvito.mvi.base.ReduceResult
import com.galvito.mvi.base.Reducer
import javax.inject.Inject

class DiagnosticsReducer @Inject constructor() :
    Reducer<DiagnosticsState, DiagnosticsEffect, DiagnosticsSideEffect>() {
    override suspend fun reduce(
        state: DiagnosticsState,
        effect: DiagnosticsEffect
    ): ReduceResult<DiagnosticsState, DiagnosticsSideEffect> =
        when (effect) {
            is DiagnosticsEffect.DiagnosticsResult -> onDiagnosticsResult(state, effect)
            is DiagnosticsEffect.Loading -> state.copy(loading = effect.loading).reduce()
        }

    private fun onDiagnosticsResult(
        state: DiagnosticsState,
        effect: DiagnosticsEffect.DiagnosticsResult
    ): ReduceResult<DiagnosticsState, DiagnosticsSideEffect> {
        // Only the slot for this result's server changes and the other servers' results stay. So
        // results can arrive in any order, and a repeat for the same server overwrites the earlier
        // one.
        val latency = when (effect.latency.server) {
            Server.GLOBAL -> state.latency.copy(globalApiLatency = effect.latency)
            Server.MAIN -> state.latency.copy(mainApiLatency = effect.latency)
            Server.AUTH -> state.latency.copy(authApiLatency = effect.latency)
            Server.BILLING -> state.latency.copy(billingApiLatency = effect.latency)
        }

        // The list is replaced rather than appended, so it always holds exactly one item.
        return state.copy(
            latency = latency,
            items = listOf(DiagnosticLatencyItem(latency))
        ).reduce()
    }
}
