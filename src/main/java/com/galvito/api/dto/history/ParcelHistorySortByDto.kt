/*
 * Sort keys for parcel history, serialized under SerialName strings identical to the constant
 * names.
 */
package com.galvito.api.dto.history

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class ParcelHistorySortByDto {
    @SerialName("TENANT_NAME") TENANT_NAME,
    @SerialName("LAST_MODIFIED") LAST_MODIFIED,
}
