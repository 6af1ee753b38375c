/*
 * Wraps an upstream effect flow so that its collectors receive only ParcelSubmitted effects.
 */
package galvito.android.modules.parcels.domain

import galvito.android.modules.parcels.mvi.ParcelDetailsEffect

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

public class MoveParcelFilterFlow(
    private val upstream: Flow<ParcelDetailsEffect>,
) : Flow<ParcelDetailsEffect> {
    override suspend fun collect(collector: FlowCollector<ParcelDetailsEffect>) {
        // Each collect starts a new upstream collection through a new filter.
        upstream.collect(MoveParcelFilterCollector(collector))
    }
}
