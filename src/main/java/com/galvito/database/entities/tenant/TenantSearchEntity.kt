/*
 * Slim tenant record in which only id and firstName are non-null.
 */
package com.galvito.database.entities.tenant

import com.galvito.database.base.DatabaseEntity

/**
 * isTransient defaults to false when omitted.
 */
data class TenantSearchEntity(
    val id: String,
    val firstName: String,
    val lastName: String?,
    val alias: String?,
    val room: String?,
    val isTransient: Boolean? = false
) : DatabaseEntity
