/*
 * Property delegate that looks a flag up by its key in one of the owning IFeatureFlags object's
 * two stores, chosen by type, and passes defaultValue along on each read.
 */
package com.galvito.feature_flags.flags

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class FeatureFlagValue<T>(
    private val key: String,
    private val type: FeatureFlagType = FeatureFlagType.PREFERENCE,
    private val defaultValue: T
) : ReadWriteProperty<IFeatureFlags, T> {

    override fun getValue(thisRef: IFeatureFlags, property: KProperty<*>): T {
        return when (type) {
            FeatureFlagType.PREFERENCE -> thisRef.sharedPreference.getPref(key, defaultValue)
            FeatureFlagType.REMOTE_CONFIG -> thisRef.remoteConfig.getConfig(key, defaultValue)
        }
    }

    /**
     * Only preference flags are written; assigning a REMOTE_CONFIG flag does nothing, so later
     * reads still go to remote config.
     */
    override fun setValue(thisRef: IFeatureFlags, property: KProperty<*>, value: T) {
        when (type) {
            FeatureFlagType.PREFERENCE -> thisRef.sharedPreference.updatePref(key, value)
            FeatureFlagType.REMOTE_CONFIG -> {
                // Remote config values are read-only here
            }
        }
    }
}
