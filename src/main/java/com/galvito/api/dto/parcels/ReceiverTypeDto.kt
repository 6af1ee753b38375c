package com.galvito.api.dto.parcels

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

/**
 * Receiver type, serialised as lowercase strings ("internal"/"external").
 * When decoding JSON, INTERNAL also accepts the alternative names listed
 * in its @JsonNames, including an empty string.
 */
@Serializable
enum class ReceiverTypeDto {
    @SerialName("internal")
    @JsonNames("internal", "Tenant", "TENANT", "RESIDENT", "")
    INTERNAL,

    /**
     * EXTERNAL has no alternative names, so decoding accepts only "external" here.
     */
    @SerialName("external")
    EXTERNAL,
}
