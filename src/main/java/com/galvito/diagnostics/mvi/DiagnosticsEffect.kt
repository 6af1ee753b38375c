/*
 * Effects the diagnostics reducer folds into state: one server's latency result, or a loading
 * flag.
 */
package com.galvito.diagnostics.mvi

import com.galvito.diagnostics.model.LatencyResult
import com.galvito.mvi.base.Effect

sealed class DiagnosticsEffect : Effect {
    data class DiagnosticsResult(val latency: LatencyResult) : DiagnosticsEffect()
    data class Loading(val loading: Boolean) : DiagnosticsEffect()
}
