/*
 * Immutable screen state where notifications are held as SingleEvent resource ids and default to
 * empty events, and the flags and loading default to false.
 */
package galvito.android.modules.main.intents

import galvito.android.modules.base.SingleEvent

data class FeatureConfigViewState(
    val isOutboundEnabled: Boolean = false,
    val isAdditionalParcelDetailsEnabled: Boolean = false,
    val loading: Boolean = false,
    val errorNotification: SingleEvent<Int> = SingleEvent(),
    val successNotification: SingleEvent<Int> = SingleEvent()
)
