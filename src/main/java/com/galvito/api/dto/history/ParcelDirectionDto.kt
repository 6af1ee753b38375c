/*
 * Two parcel directions, read and written as JSON strings equal to each constant's name.
 */
package com.galvito.api.dto.history

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

@Serializable
enum class ParcelDirectionDto {
    @JsonNames("INCOMING") INCOMING,
    @JsonNames("DISPATCHED") DISPATCHED,
}
