/*
 * Effects for CoreReducer: the authentication outcome from CoreInteractor, and navigation
 * readiness, which sets ready.
 */
package galvito.android.modules.core.mvi

import com.galvito.mvi.base.Effect

sealed class CoreEffect : Effect {
    data class ProcessedAuthentication(val successful: Boolean, val migrationRequired: Boolean) : CoreEffect()
    data object NavigationReady : CoreEffect()
}
