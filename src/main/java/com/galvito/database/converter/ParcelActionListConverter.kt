/*
 * Room converters that turn a list of ParcelActionEntity into JSON text through its generated
 * serializer and the shared lenient Json, and back.
 */
package com.galvito.database.converter

import androidx.room.TypeConverter
import com.galvito.database.entities.parcel.ParcelActionEntity
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable

object ParcelActionListConverter {

    @TypeConverter
    @JvmStatic
    @OptIn(ExperimentalSerializationApi::class)
    fun fromString(value: String?): List<ParcelActionEntity>? {
        // A null column stays null, and the stored text null also decodes to a null list through
        // the nullable serializer; text that does not match ParcelActionEntity's serialized shape
        // throws.
        return value?.let {
            json.decodeFromString(
                ListSerializer(ParcelActionEntity.serializer()).nullable,
                it
            )
        }
    }

    @TypeConverter
    @JvmStatic
    @OptIn(ExperimentalSerializationApi::class)
    fun fromEntityArrayList(list: List<ParcelActionEntity>?): String? {
        // An empty list encodes as [] and reads back as an empty list, not null.
        return list?.let {
            json.encodeToString(
                ListSerializer(ParcelActionEntity.serializer()).nullable,
                it
            )
        }
    }
}
