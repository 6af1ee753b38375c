/*
 * Serializable duplication settings combining a site scope, a recipient scope and an enabled flag.
 */
package com.galvito.api.dto.parcels.configuration

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * None of the three properties has a default, so each must appear when decoding.
 */
@Serializable
data class ParcelDuplicationConfigDto(
    @SerialName("SiteScope")
    val siteScope: ParcelSiteDuplicationScope,
    @SerialName("RecipientScope")
    val recipientScope: ParcelRecipientDuplicationScope,
    @SerialName("Enabled")
    val enabled: Boolean
)
