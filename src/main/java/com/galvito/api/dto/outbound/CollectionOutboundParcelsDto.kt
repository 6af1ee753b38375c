/*
 * Carries outbound parcel IDs and a courier call sign as a serializable payload.
 */
package com.galvito.api.dto.outbound

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The private callSign is still encoded under CourierCallSign.
 */
@Serializable
data class CollectionOutboundParcelsDto (
    @SerialName("OutboundParcelsId")
    val parcelIds: List<String>,

    @SerialName("CourierCallSign")
    private val callSign: String,
)
