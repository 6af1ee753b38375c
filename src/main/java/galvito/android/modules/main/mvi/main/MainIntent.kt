/*
 * Declares the closed set of actions the main screen can request. OpenArrival may carry a tenant
 * id or a handoff mode, and both default to null.
 */
package galvito.android.modules.main.mvi.main

import com.galvito.mvi.base.Intent
import galvito.android.modules.handoff.mvi.HandoffMode

sealed class MainIntent : Intent {
    data object DetermineTrial: MainIntent()
    data object Reload: MainIntent()
    data class OpenArrival(val tenantId: String? = null, val mode: HandoffMode? = null) : MainIntent()
    data object OpenOutbound: MainIntent()
    data object OpenHistory: MainIntent()
    data object OpenPendingParcelsHistory: MainIntent()
    data object OpenParcelsHeld: MainIntent()
    data object OpenParcelsExcepted: MainIntent()
    data object OpenManageRecipients: MainIntent()
}
