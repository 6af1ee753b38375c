/*
 * Adapts an upstream effect flow so that each collection wraps the caller's collector in
 * ChangeRecipientFilterCollector, so only ParcelSubmitted effects reach it.
 */
package galvito.android.modules.parcels.domain

import galvito.android.modules.parcels.mvi.ParcelDetailsEffect

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ChangeRecipientFilterFlow(
    private val upstream: Flow<ParcelDetailsEffect>,
) : Flow<ParcelDetailsEffect> {
    override suspend fun collect(collector: FlowCollector<ParcelDetailsEffect>) {
        // A new filtering collector is created on each collect call, so separate collectors never
        // share filter state.
        upstream.collect(ChangeRecipientFilterCollector<ParcelDetailsEffect>(collector))
    }
}
