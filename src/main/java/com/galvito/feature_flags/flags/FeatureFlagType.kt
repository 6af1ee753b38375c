/*
 * Picks which backing store a flag delegate reads from and writes to.
 */
package com.galvito.feature_flags.flags

enum class FeatureFlagType {
    PREFERENCE,
    REMOTE_CONFIG
}
