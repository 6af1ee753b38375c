/*
 * Four statuses in parcel history, each written and read as JSON under its own constant name.
 */
package com.galvito.api.dto.history

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class ParcelHistoryStatusDto {
    @SerialName("EXPECTED") EXPECTED,
    @SerialName("HELD") HELD,
    @SerialName("RETRIEVED") RETRIEVED,
    @SerialName("COLLECTED") COLLECTED,
}
