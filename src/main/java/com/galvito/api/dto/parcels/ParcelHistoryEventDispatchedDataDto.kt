/*
 * Carries a parcel history event's sender and receiver identifiers, names, location and receiver
 * type, decoded from and encoded to PascalCase JSON keys through kotlinx.serialization.
 */
package com.galvito.api.dto.parcels

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Fields have no default values, so with the default Json configuration every key must appear in
 * the input, though its value may be null.
 */
@Serializable
data class ParcelHistoryEventDispatchedDataDto(
    @SerialName("SenderId") val senderId: String?,
    @SerialName("SenderName") val senderName: String?,
    @SerialName("ReceiverId") val receiverId: String?,
    @SerialName("ReceiverName") val receiverName: String?,
    @SerialName("ReceiverLocation") val receiverLocation: String?,
    @SerialName("ReceiverType") val receiverType: ReceiverTypeDto?,
)
