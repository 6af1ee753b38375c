/*
 * Holds Firebase project settings, with separate application IDs and API keys for Android and iOS,
 * read from a payload with PascalCase keys.
 */
package com.galvito.api.dto.global

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only ClientId, StorageBucket and DatabaseUrl accept null values; every other field must be a
 * non-null string.
 */
@Serializable
data class FirebaseConfigurationDto(
    @SerialName("ProjectId")
    val projectId: String,
    @SerialName("AndroidApplicationId")
    val androidApplicationId: String,
    @SerialName("IosApplicationId")
    val iosApplicationId: String,
    @SerialName("ClientId")
    val clientId: String?,
    @SerialName("StorageBucket")
    val storageBucket: String?,
    @SerialName("ApiKeyAndroid")
    val apiKeyAndroid: String,
    @SerialName("ApiKeyIos")
    val apiKeyIos: String,
    @SerialName("GcmSenderId")
    val gcmSenderId: String,
    @SerialName("DatabaseUrl")
    val databaseUrl: String?
)
