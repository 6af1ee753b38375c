/*
 * Room converters that store a TenantType as its enum ordinal and read it back by indexing
 * values(), so an unknown number throws.
 */
package galvito.android.data.entities.converters

import androidx.room.TypeConverter
import galvito.android.data.entities.room.entities.TenantType

object TenantConverters {

    @TypeConverter
    @JvmStatic
    fun tenantTypeToInt(type: TenantType) = type.ordinal

    @TypeConverter
    @JvmStatic
    fun toTenantType(value: Int): TenantType = TenantType.values()[value]
}
