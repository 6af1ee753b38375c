/*
 * Serializable payload that lists parcel ids under the serialized name ParcelIds.
 */
package com.galvito.api.dto.parcels

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ParcelDeletionSyncDto(
    @SerialName("ParcelIds")
    val parcelIds: List<String>
)
