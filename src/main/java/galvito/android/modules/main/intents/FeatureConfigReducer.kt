/*
 * Folds each FeatureConfigResult into a new FeatureConfigViewState by copying the previous state
 * and changing only the fields that result concerns. Every branch reaches prevState through a safe
 * call, so a null previous state yields null whatever the result.
 */
package galvito.android.modules.main.intents

import galvito.android.R
import galvito.android.modules.base.Reducer
import galvito.android.modules.base.SingleEvent
import javax.inject.Inject

class FeatureConfigReducer @Inject constructor() :
    Reducer<FeatureConfigViewState, FeatureConfigResult> {

    override fun reduce(
        prevState: FeatureConfigViewState?,
        result: FeatureConfigResult
    ): FeatureConfigViewState? {
        return when (result) {
            is FeatureConfigResult.SetupConfigurations -> {
                // Setup only mirrors the two flags, so loading and any pending notifications carry
                // over unchanged.
                prevState?.copy(
                    isOutboundEnabled = result.outboundFlag,
                    isAdditionalParcelDetailsEnabled = result.isAdditionalParcelDetailsFlag
                )
            }
            is FeatureConfigResult.ConfigurationUpdated -> onConfigurationUpdated(
                result,
                prevState
            )
            FeatureConfigResult.Loading -> {
                // Only the loading flag changes, so the flags and notifications stay as they were.
                prevState?.copy(loading = true)
            }
            FeatureConfigResult.NetworkError -> {
                // Ends loading and attaches the network message resource as a new error event.
                prevState?.copy(
                    loading = false,
                    errorNotification = SingleEvent(R.string.generic_network)
                )
            }
            FeatureConfigResult.Error -> {
                prevState?.copy(loading = false, errorNotification = SingleEvent(R.string.generic_error))
            }
        }
    }

    /**
     * Sets the same flags as setup, but also ends loading and attaches the success message event.
     */
    private fun onConfigurationUpdated(
        result: FeatureConfigResult.ConfigurationUpdated,
        prevState: FeatureConfigViewState?
    ): FeatureConfigViewState? {
        return prevState?.copy(
            isOutboundEnabled = result.outboundFlag,
            isAdditionalParcelDetailsEnabled = result.isAdditionalParcelDetailsFlag,
            loading = false,
            successNotification = SingleEvent(R.string.feature_config_update_success)
        )
    }
}
