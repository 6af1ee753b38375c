/*
 * Lists the security modes an SmtpEntity can use: none, SSL or TLS.
 */
package com.galvito.database.entities.mail

import com.galvito.database.base.DatabaseEntity

enum class SmtpSecurityEntity : DatabaseEntity {
    NONE,
    SSL,
    TLS,
}
