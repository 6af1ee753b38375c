/*
 * Carries the criteria for an inbound parcel history search as a kotlinx.serialization body,
 * mapping each property to a PascalCase key and routing the four delivery and collection bounds
 * through InstantSerializer.
 */
package com.galvito.api.dto.history

import com.galvito.api.serializer.InstantSerializer
import java.time.Instant
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only developmentIds is required and non-null, so decoding fails when it is missing; the other
 * filters accept null, and fetchImages becomes true when absent from input.
 */
@Serializable
data class IInboundParcelSearchRequestDto(
    @SerialName("Filter")
    val filter: String?,
    @SerialName("DevelopmentIds")
    val developmentIds: List<Int>,
    @SerialName("Statuses")
    val statuses: List<ParcelHistoryStatusDto>?,
    @SerialName("DeliveredFrom")
    @Serializable(InstantSerializer::class)
    val deliveredFrom: Instant?,
    @SerialName("DeliveredTo")
    @Serializable(InstantSerializer::class)
    val deliveredTo: Instant?,
    @SerialName("CollectedFrom")
    @Serializable(InstantSerializer::class)
    val collectedFrom: Instant?,
    @SerialName("CollectedTo")
    @Serializable(InstantSerializer::class)
    val collectedTo: Instant?,
    @SerialName("TagIds")
    val tagIds: List<Int>?,
    @SerialName("Types")
    val types: List<ParcelTypeDto>?,
    @SerialName("MailroomLocations")
    val mailroomLocations: List<String>?,
    @SerialName("DropoffLocations")
    val dropoffLocations: List<String>?,
    @SerialName("ExcludedParcelIds")
    val excludedParcelIds: List<String>?,
    @SerialName("FetchImages")
    val fetchImages: Boolean = true
)
