package com.galvito.diagnostics.domain.interactor

import com.galvito.diagnostics.domain.repository.LatencyRepository
import com.galvito.diagnostics.model.LatencyResult
import com.galvito.diagnostics.model.Server
import com.galvito.diagnostics.mvi.DiagnosticsEffect
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge

class DiagnosticsInteractor @Inject constructor(
    private val latencyRepository: LatencyRepository
) {

    /**
     * Runs a diagnostic to evaluate the latency of various API servers.
     * This function collects latency data from multiple servers and returns
     * a Flow of DiagnosticsEffect results.
     *
     * The diagnostic process includes:
     * - Gathering latency information for different API servers.
     * - Merging streams of latency results into a single Flow.
     * - Transforming the latency results to wrap them in DiagnosticsEffect.DiagnosticsResult.
     *
     * @return Flow<DiagnosticsEffect> A flow of diagnostics effects that can be observed for updates.
     */
    suspend fun runDiagnostics(): Flow<DiagnosticsEffect> {
        val global = getLatency("https://global.shipping-app.example/", Server.GLOBAL)
        val main = getLatency("https://api.shipping-app.example/", Server.MAIN)
        val auth = getLatency("https://auth.shipping-app.example/", Server.AUTH)
        val billing = getLatency("https://billing.shipping-app.example/", Server.BILLING)

        // Results arrive interleaved in the order each server answers. Every inner flow loops
        // forever, so the merged flow never completes and must be stopped by cancelling its
        // collector.
        return merge(global, main, auth, billing).map {
            DiagnosticsEffect.DiagnosticsResult(it)
        }
    }

    /**
     * Retrieves latency information for a specified server URL.
     * Emits a sequence of latency results, indicating whether the latency pinging is in progress,
     * the server's access status, and any potential errors encountered during the process.
     * The measurement is repeated every 5 seconds.
     *
     * @param api The URL of the server to measure latency.
     * @param server The server type associated with the given URL.
     * @return Flow<LatencyResult> A flow emitting the latency results, including current status.
     */
    private suspend fun getLatency(api: String, server: Server): Flow<LatencyResult> = flow {
        // This first result, sent before any measurement, reports pinging in progress.
        emit(LatencyResult(server, true, 0, false))
        while (true) {
            try {
                val pingTimeResult =
                    latencyRepository.getLatency((System.getProperty("galvito.backend.url") ?: api).substringAfter("://").removeSuffix("/"))
                emit(LatencyResult(server, false, pingTimeResult.pingTime, false))
            } catch (_: Throwable) {
                emit(LatencyResult(server, false, 0, true))
            }
            // The wait follows every attempt, successful or not, so attempts are 5 seconds plus
            // the request time apart.
            delay(5000L)
        }
    }
}
