/*
 * Groups the parcel auto-incrementer and duplication settings into one serializable configuration
 * object.
 */
package com.galvito.api.dto.parcels.configuration

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Both sections are nullable, so either can be null.
 */
@Serializable
data class ParcelConfigDto(
    @SerialName("AutoIncrementerConfig")
    val autoIncrementerConfig: ParcelAutoIncrementerConfigDto?,

    @SerialName("DuplicationConfig")
    val duplicationConfig: ParcelDuplicationConfigDto?
)
