/*
 * Drives diagnostics on top of the DeepViewModel base, which receives the reducer, analytics
 * service and dispatcher. It starts from a default DiagnosticsState with RunDiagnostics as initial
 * intent, maps each intent to the interactor's effect flow, and sends errors to crash reporting.
 */
package com.galvito.diagnostics.viewmodel

import com.galvito.analytics.AnalyticsService
import com.galvito.diagnostics.domain.interactor.DiagnosticsInteractor
import com.galvito.diagnostics.mvi.DiagnosticsEffect
import com.galvito.diagnostics.mvi.DiagnosticsIntent
import com.galvito.diagnostics.mvi.DiagnosticsReducer
import com.galvito.diagnostics.mvi.DiagnosticsSideEffect
import com.galvito.diagnostics.mvi.DiagnosticsState
import com.galvito.mvi.viewmodel.DeepViewModel
import com.galvito.reporting.crash.reportError
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow

@HiltViewModel
class DiagnosticsViewModel @Inject constructor(
    private val interactor: DiagnosticsInteractor,
    reducer: DiagnosticsReducer,
    analyticsService: AnalyticsService,
    dispatcher: CoroutineDispatcher,
) : DeepViewModel<DiagnosticsState, DiagnosticsIntent, DiagnosticsEffect, DiagnosticsSideEffect>(
    reducer, analyticsService, dispatcher
) {
    /**
     * lazy defers building the default state until it is first read.
     */
    override val initialState: Lazy<DiagnosticsState> = lazy { DiagnosticsState() }

    override val initialIntent: DiagnosticsIntent.RunDiagnostics = DiagnosticsIntent.RunDiagnostics

    override suspend fun handleIntent(
        intent: DiagnosticsIntent,
    ): Flow<DiagnosticsEffect> = when (intent) {

        DiagnosticsIntent.RunDiagnostics ->
            interactor.runDiagnostics()
    }

    override fun reporter(error: Throwable) {
        reportError(error)
    }
}
