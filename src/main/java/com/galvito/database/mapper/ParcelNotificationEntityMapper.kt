/*
 * Converts notification rows to and from their API DTOs. The id and name are copied directly, and
 * the type is converted by ParcelNotificationTypeEntityMapper in the matching direction.
 */
package com.galvito.database.mapper

import com.galvito.api.dto.parcels.ParcelNotificationDto
import com.galvito.database.entities.parcel.ParcelNotificationEntity
import com.galvito.mobile_utils.mapper.Mapper

object ParcelNotificationEntityMapper : Mapper<ParcelNotificationEntity, ParcelNotificationDto> {
    override fun mapToSource(target: ParcelNotificationEntity): ParcelNotificationDto {
        return ParcelNotificationDto(
            id = target.id,
            name = target.name,
            type = ParcelNotificationTypeEntityMapper.mapToSource(target.type)
        )
    }

    override fun mapToTarget(source: ParcelNotificationDto): ParcelNotificationEntity {
        return ParcelNotificationEntity(
            id = source.id,
            name = source.name,
            type = ParcelNotificationTypeEntityMapper.mapToTarget(source.type)
        )
    }
}
