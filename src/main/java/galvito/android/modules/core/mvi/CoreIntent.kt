/*
 * Inputs to the core screen; DeeplinkAuthentication carries the link payload as an unparsed
 * string.
 */
package galvito.android.modules.core.mvi

import com.galvito.mvi.base.Intent

sealed class CoreIntent: Intent {
    data object Init : CoreIntent()

    data class DeeplinkAuthentication(
        val data: String
    ) : CoreIntent()

    data object NavigationReady : CoreIntent()
}
