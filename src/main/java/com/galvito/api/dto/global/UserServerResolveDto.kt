/*
 * Serializable pair of a server id and a nested Firebase configuration, bound to the PascalCase
 * JSON keys ServerId and FirebaseConfiguration.
 */
package com.galvito.api.dto.global

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UserServerResolveDto(
    @SerialName("ServerId")
    val serverId: String,
    @SerialName("FirebaseConfiguration")
    val firebaseConfiguration: FirebaseConfigurationDto,
)
