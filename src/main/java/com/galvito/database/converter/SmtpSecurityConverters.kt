/*
 * Room converters that store SmtpSecurityEntity as its ordinal and map the numbers back to
 * constants with explicit cases.
 */
package com.galvito.database.converter

import androidx.room.TypeConverter
import com.galvito.database.entities.mail.SmtpSecurityEntity

object SmtpSecurityConverters {

    @TypeConverter
    @JvmStatic
    fun toInt(securityType: SmtpSecurityEntity): Int? {
        return securityType.ordinal
    }

    @TypeConverter
    @JvmStatic
    fun toSecurityType(securityTypeValue: Int): SmtpSecurityEntity {
        // Writes use the ordinal but reads use fixed numbers, so the two agree only while the
        // constants stay in the order NONE, SSL, TLS; any other number, such as 5 or -1, becomes
        // NONE.
        return when (securityTypeValue) {
            0 -> SmtpSecurityEntity.NONE
            1 -> SmtpSecurityEntity.SSL
            2 -> SmtpSecurityEntity.TLS
            else -> SmtpSecurityEntity.NONE
        }
    }
}
