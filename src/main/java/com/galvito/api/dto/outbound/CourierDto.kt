/*
 * Describes a courier; an absent Id decodes to null, while ClientId is nullable but has no
 * default.
 */
package com.galvito.api.dto.outbound

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CourierDto(
    @SerialName("Id")
    val id: Int? = null,

    @SerialName("Name")
    val name: String,

    @SerialName("ClientId")
    val clientId: Int?,
)
