/*
 * Lists the parcel states that are exchanged as JSON strings, each written under its constant's
 * own name.
 */
package com.galvito.api.dto.parcels

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

@Serializable
enum class ParcelStateDto {
    @OptIn(ExperimentalSerializationApi::class)
    @JsonNames("DISPATCHED")
    DISPATCHED,

    @OptIn(ExperimentalSerializationApi::class)
    @JsonNames("ACCEPTED")
    ACCEPTED,

    @OptIn(ExperimentalSerializationApi::class)
    @JsonNames("TRANSITING")
    TRANSITING,

    @OptIn(ExperimentalSerializationApi::class)
    @JsonNames("EXPECTED")
    EXPECTED,

    @OptIn(ExperimentalSerializationApi::class)
    @JsonNames("DEPARTED")
    DEPARTED,

    @OptIn(ExperimentalSerializationApi::class)
    @JsonNames("COLLECTED")
    COLLECTED,

    @OptIn(ExperimentalSerializationApi::class)
    @JsonNames("RETRIEVED")
    RETRIEVED,

    @OptIn(ExperimentalSerializationApi::class)
    @JsonNames("DATA_CHANGE")
    DATA_CHANGE,
}
