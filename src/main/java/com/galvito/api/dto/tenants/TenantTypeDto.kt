/*
 * Tenant kinds decoded from JSON; COMPANY is written out as Company, the others under their
 * constant names.
 */
package com.galvito.api.dto.tenants

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

/**
 * Accepts alternative spellings of each type when decoding JSON.
 */
@Serializable
enum class TenantTypeDto {
    /**
     * An empty string or RESIDENT also decodes as TENANT.
     */
    @JsonNames("Tenant", "tenant", "TENANT", "RESIDENT", "")
    TENANT,
    @SerialName("Company")
    @JsonNames("Company", "company", "COMPANY")
    COMPANY,
    @JsonNames("External", "external", "EXTERNAL")
    EXTERNAL,
}
