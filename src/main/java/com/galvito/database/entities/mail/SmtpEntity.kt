package com.galvito.database.entities.mail

import com.galvito.database.base.DatabaseEntity

/**
 * port may be null; security picks one of the SmtpSecurityEntity modes.
 */
data class SmtpEntity(
    val id: Int,
    val sever: String,
    val port: Int?,
    val username: String,
    val password: String,
    val security: SmtpSecurityEntity,
) : DatabaseEntity
