/*
 * Room converters for the request queue that store RequestType and EntityType as their enum
 * ordinals and read them back by indexing values().
 */
package galvito.android.data.entities.converters

import androidx.room.TypeConverter
import galvito.android.data.entities.room.entities.EntityType
import galvito.android.data.entities.room.entities.RequestType

object RequestQueueConverters {

    @TypeConverter
    @JvmStatic
    fun requestTypeToInt(type: RequestType) = type.ordinal

    /**
     * The stored number must be a current ordinal: any other value throws, and reordering the enum
     * changes what stored rows mean.
     */
    @TypeConverter
    @JvmStatic
    fun toRequestType(value: Int): RequestType = RequestType.values()[value]

    @TypeConverter
    @JvmStatic
    fun entityToInt(type: EntityType) = type.ordinal

    @TypeConverter
    @JvmStatic
    fun toEntityType(value: Int): EntityType = EntityType.values()[value]
}
