/*
 * Room converters that store ParcelOperationEntity and ParcelNotificationTypeEntity as their value
 * strings and look them up again through each type's find, passing null through.
 */
package com.galvito.database.converter

import androidx.room.TypeConverter
import com.galvito.database.entities.parcel.ParcelNotificationTypeEntity
import com.galvito.database.entities.parcel.ParcelOperationEntity

object ParcelConverters {

    @TypeConverter
    @JvmStatic
    fun parcelOperationEntityToString(type: ParcelOperationEntity?): String? {
        // Stores the value string rather than the ordinal, so reordering the enum's constants
        // leaves existing rows readable.
        return type?.value
    }

    @TypeConverter
    @JvmStatic
    fun stringToParcelOperationEntity(value: String?): ParcelOperationEntity? {
        // The result for a string that matches no constant depends entirely on find.
        return value?.let { ParcelOperationEntity.find(it) }
    }

    @TypeConverter
    @JvmStatic
    fun parcelNotificationTypeToString(type: ParcelNotificationTypeEntity?): String? {
        return type?.value
    }

    @TypeConverter
    @JvmStatic
    fun toParcelNotificationType(value: String?): ParcelNotificationTypeEntity? {
        return value?.let { ParcelNotificationTypeEntity.find(it) }
    }
}
