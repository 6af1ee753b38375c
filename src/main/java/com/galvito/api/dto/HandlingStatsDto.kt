/*
 * Carries four integer counts of scanned, collected, dropped-off and in-progress items, mapped to
 * Pascal-case JSON keys.
 */
package com.galvito.api.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class HandlingStatsDto(
    @SerialName("ScannedToday") val scannedToday: Int,
    @SerialName("CollectedToday") val collectedToday: Int,
    @SerialName("DroppedOffToday") val droppedOffToday: Int,
    @SerialName("BeingHandled") val beingHandled: Int,
)
