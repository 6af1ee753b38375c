/*
 * Room converters that write an SmtpSecurity as its ordinal and map 0, 1 and 2 back to NONE, SSL
 * and TLS by hand.
 */
package galvito.android.data.entities.converters

import androidx.room.TypeConverter
import galvito.android.data.entities.rest.SmtpSecurity

object SmtpSecurityConverters {

    @TypeConverter
    @JvmStatic
    fun toInt(securityType: SmtpSecurity): Int? = securityType.ordinal

    @TypeConverter
    @JvmStatic
    fun toSecurityType(securityTypeValue: Int): SmtpSecurity = when (securityTypeValue) {
        0 -> SmtpSecurity.NONE
        1 -> SmtpSecurity.SSL
        2 -> SmtpSecurity.TLS
        else -> SmtpSecurity.NONE
    }
}
