/*
 * Stores TenantTypeEntity in Room as its enum ordinal and reads it back by indexing values().
 */
package com.galvito.database.converter

import androidx.room.TypeConverter
import com.galvito.database.entities.tenant.TenantTypeEntity

object TenantConverters {
    @TypeConverter
    @JvmStatic
    fun tenantTypeToInt(type: TenantTypeEntity): Int = type.ordinal

    @TypeConverter
    @JvmStatic
    fun toTenantType(value: Int): TenantTypeEntity = TenantTypeEntity.values()[value]
}
