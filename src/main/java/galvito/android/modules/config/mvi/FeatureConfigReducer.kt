/*
 * Folds each FeatureConfigResult into a new FeatureConfigViewState through copy, so fields a
 * result does not set keep their previous values. Loading raises the loading flag. Updates and
 * both error kinds clear it and attach a one-shot notification event that carries a string
 * resource, a label and the analytics service.
 */
package galvito.android.modules.config.mvi

import com.galvito.analytics.AnalyticsService
import com.galvito.core.mvi.Reducer
import com.galvito.core.mvi.SingleEvent
import galvito.android.R
import javax.inject.Inject

class FeatureConfigReducer @Inject constructor(
    private val analyticsService: AnalyticsService
) : Reducer<FeatureConfigViewState, FeatureConfigResult> {
    override fun reduce(
        state: FeatureConfigViewState,
        result: FeatureConfigResult
    ): FeatureConfigViewState {
        // The when has no else branch, so adding a result subtype requires a new case here before
        // this compiles.
        return when (result) {
            is FeatureConfigResult.SetupConfigurations -> {
                // Setup copies only the three flags and leaves loading as it was.
                state.copy(
                    isMultimailroomEnabled = result.isMultimailroomEnabled,
                    isOutboundEnabled = result.isOutboundEnabled,
                    isAdditionalParcelDetailsEnabled = result.isAdditionalParcelDetailsEnabled
                )
            }

            is FeatureConfigResult.ConfigurationUpdated -> onConfigurationUpdated(
                result,
                state
            )

            FeatureConfigResult.Loading -> state.copy(loading = true)

            FeatureConfigResult.Error ->
                state.copy(
                    loading = false,
                    errorNotification = SingleEvent(
                        R.string.generic_error,
                        "errorNotification",
                        analyticsService
                    )
                )

            // Differs from Error only in the message resource shown.
            FeatureConfigResult.NetworkError ->
                state.copy(
                    loading = false,
                    errorNotification = SingleEvent(
                        R.string.generic_network,
                        "errorNotification",
                        analyticsService
                    )
                )
        }
    }

    /**
     * Multimailroom is not part of the update result, so its value stays unchanged; loading is
     * cleared and a success event is queued.
     */
    private fun onConfigurationUpdated(
        result: FeatureConfigResult.ConfigurationUpdated,
        state: FeatureConfigViewState
    ): FeatureConfigViewState =
        state.copy(
            isOutboundEnabled = result.outboundFlag,
            isAdditionalParcelDetailsEnabled = result.isAdditionalParcelDetailsFlag,
            loading = false,
            successNotification = SingleEvent(
                R.string.generic_notification_confirmation_updated,
                "successNotification",
                analyticsService
            )
        )
}
