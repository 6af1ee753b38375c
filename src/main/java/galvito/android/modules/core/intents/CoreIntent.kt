/*
 * Inputs the view model turns into effect streams; Init is its initial intent.
 */
package galvito.android.modules.core.intents

import com.galvito.mvi.base.Intent

sealed class CoreIntent : Intent {
    object Init: CoreIntent()
    data class DeeplinkAuthentication(
        val data: String
    ) : CoreIntent()

    object NavigationReady: CoreIntent()
}
