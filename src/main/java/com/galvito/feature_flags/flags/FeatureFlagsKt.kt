/*
 * Factory for flag delegates that uses preference storage when type is omitted.
 */
@file:JvmName("FeatureFlagsKt")

package com.galvito.feature_flags.flags

internal fun <T> value(key: String, defaultValue: T, type: FeatureFlagType = FeatureFlagType.PREFERENCE): FeatureFlagValue<T> {
    return FeatureFlagValue(key, type, defaultValue)
}
