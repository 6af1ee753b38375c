/*
 * Serializable parcel history event payload that carries the actor's id and name, plus nullable
 * tenant and dispatched-parcel sections, each field bound to a capitalized serialized name.
 */
package com.galvito.api.dto.parcels

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ParcelHistoryEventDataDto(
    @SerialName("ActorId")
    val actorId: String,

    @SerialName("ActorName")
    val actorName: String,

    @SerialName("Tenant")
    val tenant: ParcelHistoryEventTenantDataDto?,

    @SerialName("DispatchedParcel")
    val dispatchedParcel: ParcelHistoryEventDispatchedDataDto?
)
