/*
 * Sealed intents for the feature configuration screen: load the current flags, or update them,
 * with recipient management optional.
 */
package galvito.android.modules.config.mvi

sealed class FeatureConfigIntent {

    object SetupConfigurations : FeatureConfigIntent()

    data class UpdateConfiguration(
        val outboundFlag: Boolean,
        val manageRecipientsEnabled: Boolean? = null,
        val additionalParcelDetailsFlag: Boolean
    ) : FeatureConfigIntent()
}
