/*
 * Serializable record of parcel identifier auto-increment settings, holding site and global
 * identifier configs, a scope and an enabled flag.
 */
package com.galvito.api.dto.parcels.configuration

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each property is read from and written to the PascalCase JSON key given by its SerialName.
 */
@Serializable
data class ParcelAutoIncrementerConfigDto(
    @SerialName("SiteConfig")
    val siteConfig: ParcelIdentifierConfigDto,

    @SerialName("GlobalConfig")
    val globalConfig: ParcelIdentifierConfigDto,

    @SerialName("Scope")
    val scope: ParcelIdentifierScope,

    @SerialName("Enabled")
    val enabled: Boolean
)
