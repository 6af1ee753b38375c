package galvito.android.data.entities.converters

import androidx.room.TypeConverter
import galvito.android.data.entities.rest.ParcelSizeEnum

/**
 * Nulls pass through; stored by ordinal, so an unknown index throws on read.
 */
object ParcelSizeConverters {

    @TypeConverter
    @JvmStatic
    fun requestTypeToInt(type: ParcelSizeEnum?) = type?.ordinal

    @TypeConverter
    @JvmStatic
    fun toRequestType(value: Int?) = value?.let {
        ParcelSizeEnum.values()[it]
    }
}
