/*
 * Wraps a collector and passes on only ParcelSubmitted effects, dropping every other value.
 */
package galvito.android.modules.parcels.domain

import galvito.android.modules.parcels.mvi.ParcelDetailsEffect

import kotlinx.coroutines.flow.FlowCollector

public class MoveParcelFilterCollector<T>(
    private val collector: FlowCollector<T>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Values must be ParcelDetailsEffect instances, or this cast throws.
        val effect = value as ParcelDetailsEffect
        if (effect is ParcelDetailsEffect.ParcelSubmitted) {
            collector.emit(value)
        }
    }
}
