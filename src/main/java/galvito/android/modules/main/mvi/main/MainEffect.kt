/*
 * Defines one-off effects for the main screen: trial status, the outcome of limit and payment
 * checks before opening outbound or arrival flows, and plain signals to open screens or reload.
 */
package galvito.android.modules.main.mvi.main

import com.galvito.mvi.base.Effect
import galvito.android.modules.handoff.mvi.HandoffMode

sealed class MainEffect : Effect {

    data class DeterminedTrialStatus(
        val isTrial: Boolean,
        val daysLeft: Int
    ) : MainEffect()

    data class ProcessedOpenOutbound(
        val exceededParcelLimit: Boolean,
        val paymentRequired: Boolean
    ) : MainEffect()

    /**
     * Tenant and mode default to null, so the effect can be built from the two check flags alone.
     */
    data class ProcessedOpenArrival(
        val exceededParcelLimit: Boolean,
        val paymentRequired: Boolean,
        val tenantId: String? = null,
        val mode: HandoffMode? = null
    ) : MainEffect()

    /**
     * These carry no data; each is a single instance.
     */
    data object OpenParcelsExcepted : MainEffect()

    data object OpenParcelsHistory : MainEffect()

    data object OpenPendingParcelsHistory : MainEffect()

    data object OpenParcelsHeld : MainEffect()

    data object Reload : MainEffect()

    data object OpenManageRecipients : MainEffect()

}
