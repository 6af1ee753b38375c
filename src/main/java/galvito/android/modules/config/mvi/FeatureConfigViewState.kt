/*
 * Immutable feature-configuration screen state: three feature flags, a loading flag, and error and
 * success notifications wrapped in `SingleEvent<Int>`.
 */
package galvito.android.modules.config.mvi

import com.galvito.core.mvi.SingleEvent

/**
 * Defaults mean all flags off and not loading.
 */
data class FeatureConfigViewState(
    val isMultimailroomEnabled: Boolean = false,
    val isOutboundEnabled: Boolean = false,
    val isAdditionalParcelDetailsEnabled: Boolean = false,
    val loading: Boolean = false,
    val errorNotification: SingleEvent<Int> = SingleEvent(),
    val successNotification: SingleEvent<Int> = SingleEvent()
)
