/*
 * Names how site duplication is scoped; by default, decoding any string other than the two
 * SerialName values fails.
 */
package com.galvito.api.dto.parcels.configuration

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class ParcelSiteDuplicationScope {
    @SerialName("AcrossAllSites")
    ACROSS_ALL_SITES,
    @SerialName("PerSite")
    PER_SITE
}
