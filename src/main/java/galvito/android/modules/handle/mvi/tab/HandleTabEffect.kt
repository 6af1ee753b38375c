/*
 * Effects reduced by HandleTabReducer: Setup replaces the dropoff flag, Nothing keeps state
 * unchanged.
 */
package galvito.android.modules.handle.mvi.tab

import com.galvito.mvi.base.Effect

sealed class HandleTabEffect : Effect {
    data object Nothing : HandleTabEffect()

    data class Setup(
        val dropoffEnabled: Boolean
    ) : HandleTabEffect()
}
