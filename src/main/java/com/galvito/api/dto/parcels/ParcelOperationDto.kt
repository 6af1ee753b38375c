/*
 * Enumerates parcel operations; kotlinx.serialization encodes each constant by its name.
 */
package com.galvito.api.dto.parcels

import kotlinx.serialization.Serializable

@Serializable
enum class ParcelOperationDto {
    LogIn,
    Collect,
    Move
}
