/*
 * Declares the one diagnostics intent here, a parameterless data object.
 */
package com.galvito.diagnostics.mvi

import com.galvito.mvi.base.Intent

sealed class DiagnosticsIntent : Intent {
    data object RunDiagnostics : DiagnosticsIntent()
}
