/*
 * Four parcel statuses; JsonNames only adds decoding aliases, here the same as each constant's
 * name.
 */
package com.galvito.api.dto.history

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

@Serializable
enum class ParcelStatusDto {
    @JsonNames("EXPECTED") EXPECTED,
    @JsonNames("HELD") HELD,
    @JsonNames("RETRIEVED") RETRIEVED,
    @JsonNames("COLLECTED") COLLECTED,
}
