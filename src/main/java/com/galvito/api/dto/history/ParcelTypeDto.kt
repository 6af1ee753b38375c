/*
 * Two parcel types, encoded and decoded as JSON strings matching the constant names.
 */
package com.galvito.api.dto.history

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

@Serializable
enum class ParcelTypeDto {
    @JsonNames("INBOUND") INBOUND,
    @JsonNames("DISPATCHED") DISPATCHED,
}
