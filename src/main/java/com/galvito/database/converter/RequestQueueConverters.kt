/*
 * Room converters storing RequestType and EntityType as their enum ordinals. Reads index values()
 * directly, so each stored Int must be a valid ordinal of the current enum.
 */
package com.galvito.database.converter

import androidx.room.TypeConverter
import com.galvito.database.entities.sync.EntityType
import com.galvito.database.entities.sync.RequestType

object RequestQueueConverters {

    @TypeConverter
    @JvmStatic
    fun requestTypeToInt(type: RequestType): Int {
        return type.ordinal
    }

    @TypeConverter
    @JvmStatic
    fun toRequestType(value: Int): RequestType {
        // A value outside the enum's range throws ArrayIndexOutOfBoundsException; unlike
        // BillingConverters, there is no fallback.
        return RequestType.values()[value]
    }

    @TypeConverter
    @JvmStatic
    fun entityToInt(type: EntityType): Int {
        return type.ordinal
    }

    @TypeConverter
    @JvmStatic
    fun toEntityType(value: Int): EntityType {
        return EntityType.values()[value]
    }
}
