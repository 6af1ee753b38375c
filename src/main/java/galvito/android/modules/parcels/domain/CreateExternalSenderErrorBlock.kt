/*
 * Reports a failure from external sender creation to crash reporting, then emits one error effect
 * for it. An UnknownHostException becomes ConnectivityError, while an HttpException and any other
 * throwable both become GenericError.
 */
package galvito.android.modules.parcels.domain

import com.galvito.reporting.crash.reportError

import galvito.android.modules.parcels.mvi.ParcelDetailsEffect

import java.net.UnknownHostException

import kotlinx.coroutines.flow.FlowCollector

import retrofit2.HttpException

internal class CreateExternalSenderErrorBlock {
    suspend operator fun invoke(
        collector: FlowCollector<ParcelDetailsEffect>,
        e: Throwable,
    ) {
        // Reporting comes before the emit, so each throwable is reported whatever effect follows.
        reportError(e)
        collector.emit(
            when (e) {
                is UnknownHostException -> ParcelDetailsEffect.ConnectivityError
                is HttpException -> ParcelDetailsEffect.GenericError
                else -> ParcelDetailsEffect.GenericError
            },
        )
    }
}
