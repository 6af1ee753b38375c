/*
 * Turns each HandleTabEffect into a new HandleTabViewState and hands it to the base class's
 * single-argument reduce.
 */
package galvito.android.modules.handle.mvi.tab

import com.galvito.mvi.base.ReduceResult
import com.galvito.mvi.base.Reducer

import javax.inject.Inject

class HandleTabReducer @Inject constructor() :
    Reducer<HandleTabViewState, HandleTabEffect, HandleTabSideEffect>() {
    override suspend fun reduce(
        state: HandleTabViewState,
        effect: HandleTabEffect
    ): ReduceResult<HandleTabViewState, HandleTabSideEffect> = when (effect) {
        is HandleTabEffect.Setup -> reduce(
            state.copy(effect.dropoffEnabled)
        )

        is HandleTabEffect.Nothing -> reduce(state)
    }
}
