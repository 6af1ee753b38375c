/*
 * Build flags: here logging and analytics are on and debug tools off.
 */
package com.galvito.mobile_utils.environment

object Environment {

    const val isDebug = false
    const val isProd = true

    val isLoggingEnabled = isDebug || isProd
    val isAnalyticsEnabled = isProd
    val isDebugToolsEnabled = isDebug
}
