/*
 * Room converters that store an ImageType as its enum ordinal and read it back by indexing
 * values(), so an out-of-range number throws.
 */
package galvito.android.data.entities.converters

import androidx.room.TypeConverter
import galvito.android.data.entities.room.entities.ImageType

object ImageQueueConverters {

    @TypeConverter
    @JvmStatic
    fun imageTypeToInt(type: ImageType) = type.ordinal

    @TypeConverter
    @JvmStatic
    fun toImageType(value: Int): ImageType = ImageType.values()[value]
}
