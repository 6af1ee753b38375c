/*
 * Names the two identifier scopes; JSON uses the SerialName strings, not the upper-case constant
 * names.
 */
package com.galvito.api.dto.parcels.configuration

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class ParcelIdentifierScope {
    @SerialName("Site")
    SITE,
    @SerialName("Global")
    GLOBAL
}
