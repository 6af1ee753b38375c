package com.galvito.api.dto.move

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A site (development) that holds uncollected parcels, with its address for the pickup list.
 */
@Serializable
data class MoveUncollectedSiteDto(
    @SerialName("DevelopmentId") val developmentId: Int,
    @SerialName("DevelopmentName") val developmentName: String,
    @SerialName("ParcelCount") val parcelCount: Int,
    @SerialName("AddressLine1") val addressLine1: String?,
    @SerialName("City") val city: String?,
)
