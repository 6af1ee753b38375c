/*
 * Owner contract for flag delegates, which reach both stores only through these two properties.
 */
package com.galvito.feature_flags.flags

import com.galvito.feature_flags.remote.RemoteConfigHelper
import com.galvito.store.preference.SharedPreferencesHelper

interface IFeatureFlags {
    val sharedPreference: SharedPreferencesHelper
    val remoteConfig: RemoteConfigHelper
}
