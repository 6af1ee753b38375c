/*
 * Result types that intent handling emits and the reducer folds into view state.
 */
package galvito.android.modules.core.intents

import com.galvito.mvi.base.Effect

sealed class CoreEffect : Effect {
    data class ProcessedAuthentication(
        val successful: Boolean,
        val migrationRequired: Boolean
    ) : CoreEffect()
    
    object NavigationReady: CoreEffect()
}
