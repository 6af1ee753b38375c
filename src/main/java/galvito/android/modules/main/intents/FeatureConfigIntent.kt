/*
 * Intents a feature-configuration screen can issue: set up the current configuration, or update
 * the outbound and additional-parcel-details flags.
 */
package galvito.android.modules.main.intents

sealed class FeatureConfigIntent {
    data class UpdateConfiguration(
        val outboundFlag: Boolean,
        val manageRecipientsEnabled: Boolean? = null,
        val additionalParcelDetailsFlag: Boolean
    ) : FeatureConfigIntent()

    object SetupConfigurations : FeatureConfigIntent()
}
