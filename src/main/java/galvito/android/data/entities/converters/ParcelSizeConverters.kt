/*
 * Room converters that store a ParcelSizeEnum as its ordinal and index values() on read; null
 * passes through and an unknown number throws.
 */
package galvito.android.data.entities.converters

import androidx.room.TypeConverter
import galvito.android.data.entities.rest.ParcelSizeEnum

object ParcelSizeConverters {

    @TypeConverter
    @JvmStatic
    fun parcelSizeToInt(type: ParcelSizeEnum?) = type?.ordinal

    @TypeConverter
    @JvmStatic
    fun toParcelSize(value: Int?) = value?.let {
        ParcelSizeEnum.values()[it]
    }
}
