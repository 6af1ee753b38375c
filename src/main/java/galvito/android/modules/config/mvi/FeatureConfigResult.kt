/*
 * Sealed outcomes of feature configuration work: a loading marker, the initial flag set, an
 * update, and two failure kinds, so a `when` over them can be exhaustive.
 */
package galvito.android.modules.config.mvi

sealed class FeatureConfigResult {
    object Loading : FeatureConfigResult()

    data class SetupConfigurations(
        val isMultimailroomEnabled: Boolean,
        val isOutboundEnabled: Boolean,
        val isAdditionalParcelDetailsEnabled: Boolean
    ) : FeatureConfigResult()

    /**
     * Carries only the outbound and parcel-details flags, not the multimailroom one.
     */
    data class ConfigurationUpdated(
        val outboundFlag: Boolean,
        val isAdditionalParcelDetailsFlag: Boolean
    ) : FeatureConfigResult()

    object Error : FeatureConfigResult()
    object NetworkError : FeatureConfigResult()
}
