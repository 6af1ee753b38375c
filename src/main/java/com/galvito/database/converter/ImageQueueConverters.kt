/*
 * Room converter storing ImageType as its enum ordinal.
 */
package com.galvito.database.converter

import androidx.room.TypeConverter
import com.galvito.database.entities.sync.ImageType

object ImageQueueConverters {

    @TypeConverter
    @JvmStatic
    fun imageTypeToInt(type: ImageType): Int {
        return type.ordinal
    }

    @TypeConverter
    @JvmStatic
    fun toImageType(value: Int): ImageType {
        // Direct indexing: a stored value outside the enum's range throws
        // ArrayIndexOutOfBoundsException rather than falling back.
        return ImageType.values()[value]
    }

}
