/*
 * Outcomes that the reducer turns into view state. The two data classes carry the outbound and
 * additional-parcel-details flags, while the objects signal loading and two kinds of failure.
 */
package galvito.android.modules.main.intents

sealed class FeatureConfigResult {
    data class SetupConfigurations(
        val outboundFlag: Boolean,
        val isAdditionalParcelDetailsFlag: Boolean
    ) : FeatureConfigResult()

    data class ConfigurationUpdated(
        val outboundFlag: Boolean,
        val isAdditionalParcelDetailsFlag: Boolean
    ) : FeatureConfigResult()

    object Loading : FeatureConfigResult()
    object NetworkError : FeatureConfigResult()
    object Error : FeatureConfigResult()
}
