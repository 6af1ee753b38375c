/*
 * Immutable holder pairing a tenant's id and full name with a location.
 */
package com.galvito.database.entities.tenant

import com.galvito.database.base.DatabaseEntity

data class TenantLocationEntity(
    val id: String,
    val firstName: String,
    val lastName: String,
    val location: String
) : DatabaseEntity
