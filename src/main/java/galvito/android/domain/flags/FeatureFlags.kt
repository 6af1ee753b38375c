/*
 * Exposes feature flags as read/write properties, each persisted in the injected
 * SharedPreferencesHelper through a FeatureFlagValue delegate keyed by a companion constant.
 */
package galvito.android.domain.flags

import galvito.android.utils.security.SharedPreferencesHelper
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class FeatureFlags @Inject constructor(
    override val sharedPref: SharedPreferencesHelper
) : IFeatureFlags {

    companion object {
        const val IS_TENANT_MANAGEMENT_ENABLED = "feature_tenant_management"
        const val IS_OUTBOUND_ENABLED = "feature_outbound"
        const val IS_ADDITIONAL_PARCEL_DETAILS_ENABLED = "feature_additional_parcel_details"
    }

    
    /**
     * Defaults to true when nothing is stored; the other two flags default to false.
     */
    var tenantManagementEnabled by value(IS_TENANT_MANAGEMENT_ENABLED, true)
    
    var outboundEnabled by value(IS_OUTBOUND_ENABLED, false)

    var additionalParcelDetailsEnabled by value(IS_ADDITIONAL_PARCEL_DETAILS_ENABLED, false)
}

private fun <T : Any> value(key: String, defaultValue: T): FeatureFlagValue<T> =
        FeatureFlagValue(key, defaultValue)
