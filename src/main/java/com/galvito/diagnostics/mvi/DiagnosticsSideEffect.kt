/*
 * Base type for side effects the diagnostics reducer may return; this file declares no subtypes.
 */
package com.galvito.diagnostics.mvi

import com.galvito.mvi.base.SideEffect

sealed class DiagnosticsSideEffect : SideEffect
