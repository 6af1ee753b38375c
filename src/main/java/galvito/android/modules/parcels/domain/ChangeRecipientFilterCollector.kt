/*
 * Wraps a downstream collector and forwards ParcelSubmitted effects to it, while every other
 * effect is dropped; ChangeRecipientFilterFlow uses it as its collector.
 */
package galvito.android.modules.parcels.domain

import galvito.android.modules.parcels.mvi.ParcelDetailsEffect

import kotlinx.coroutines.flow.FlowCollector

// Passes on only ParcelSubmitted effects to the downstream collector.
internal class ChangeRecipientFilterCollector<T>(
    private val downstream: FlowCollector<ParcelDetailsEffect>,
) : FlowCollector<ParcelDetailsEffect> {
    override suspend fun emit(value: ParcelDetailsEffect) {
        // An effect that matches no branch falls into the empty else branch and is discarded, so
        // upstream keeps emitting without error.
        when (value) {
            is ParcelDetailsEffect.ParcelSubmitted -> {
                downstream.emit(value)
            }
            else -> {}
        }
    }
}
