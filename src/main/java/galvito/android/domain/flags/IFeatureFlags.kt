/*
 * Gives FeatureFlagValue delegates access to their owner's preferences store.
 */
package galvito.android.domain.flags

import galvito.android.utils.security.SharedPreferencesHelper

interface IFeatureFlags {
    val sharedPref: SharedPreferencesHelper
}
