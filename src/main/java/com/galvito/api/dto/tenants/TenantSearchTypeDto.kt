/*
 * Two tenant search scopes, written in JSON as lowercase internal and external.
 */
package com.galvito.api.dto.tenants

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class TenantSearchTypeDto {
    @SerialName("internal")
    INTERNAL,
    @SerialName("external")
    EXTERNAL
}
