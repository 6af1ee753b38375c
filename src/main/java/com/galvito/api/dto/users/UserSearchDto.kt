/*
 * Holds the shorter user shape used for search results, reusing the same keys and type serializer
 * but leaving out the development id and modification time.
 */
package com.galvito.api.dto.users

import com.galvito.api.serializer.UserTypeSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Encoded keys follow this declaration order, so FirstName comes before Email here.
 */
@Serializable
data class UserSearchDto(
        @SerialName("Id")
        val id: String,
        @SerialName("FirstName")
        val firstName: String?,
        @SerialName("LastName")
        val lastName: String?,
        @SerialName("Email")
        val email: String,
        @SerialName("Type")
        @Serializable(with = UserTypeSerializer::class)
        val type: UserTypeDtoBase
)
