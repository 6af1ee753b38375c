/*
 * Room table of SMTP settings keyed by id: server, optional port, credentials and a
 * SmtpSecurityEntity mode.
 */
package com.galvito.database.entities.mail

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.galvito.database.base.DatabaseEntity

@Entity
data class SmtpEntity(
    @PrimaryKey val id: Int,
    val sever: String,
    val port: Int?,
    val username: String,
    val password: String,
    val security: SmtpSecurityEntity,
) : DatabaseEntity
