/*
 * Holds per-server latencies, the list items built from them and a loading flag. The default list
 * already has one item over an empty model, the same shape the reducer produces.
 */
package com.galvito.diagnostics.mvi

import com.galvito.core.ui.lists.ViewBindingModel
import com.galvito.diagnostics.model.DiagnosticLatencyItem
import com.galvito.diagnostics.model.LatencyModel
import com.galvito.mvi.base.State

data class DiagnosticsState(
    val latency: LatencyModel = LatencyModel(),
    val items: List<ViewBindingModel<*>> = listOf(DiagnosticLatencyItem(LatencyModel())),
    val loading: Boolean = false
) : State
