/*
 * Maps a user record to and from JSON through kotlinx.serialization, pairing PascalCase wire keys
 * with camelCase properties and routing the user type and the modification time through custom
 * serializers.
 */
package com.galvito.api.dto.users

import com.galvito.api.serializer.InstantSerializer
import com.galvito.api.serializer.UserTypeSerializer
import java.time.Instant
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only developmentID is a var, so it can be changed after decoding; firstName and lastName accept
 * null.
 */
@Serializable
data class UserDto(
        @SerialName("Id")
        val id: String,
        @SerialName("Email")
        val email: String,
        @SerialName("FirstName")
        val firstName: String?,
        @SerialName("LastName")
        val lastName: String?,
        @SerialName("Type")
        @Serializable(with = UserTypeSerializer::class)
        val type: UserTypeDtoBase,
        @SerialName("DevelopmentId")
        var developmentID: Int,
        @SerialName("RecordModified")
        @Serializable(with = InstantSerializer::class)
        val recordModified: Instant
)
