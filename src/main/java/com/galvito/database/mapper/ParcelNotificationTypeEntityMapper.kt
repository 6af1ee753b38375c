/*
 * Converts each notification type between the stored enum and the API template enum, matching
 * constants of the same name. The mapping is one to one, so converting there and back returns the
 * original constant.
 */
package com.galvito.database.mapper

import com.galvito.api.dto.parcels.TemplateTypeDto
import com.galvito.database.entities.parcel.ParcelNotificationTypeEntity
import com.galvito.mobile_utils.mapper.Mapper

object ParcelNotificationTypeEntityMapper : Mapper<ParcelNotificationTypeEntity, TemplateTypeDto> {
    override fun mapToSource(target: ParcelNotificationTypeEntity): TemplateTypeDto {
        // This when has no else branch, so adding a ParcelNotificationTypeEntity constant stops
        // compilation here until a branch for it is added.
        return when (target) {
            ParcelNotificationTypeEntity.DELIVERY -> TemplateTypeDto.DELIVERY
            ParcelNotificationTypeEntity.COLLECTION -> TemplateTypeDto.COLLECTION
            ParcelNotificationTypeEntity.SIGNUP -> TemplateTypeDto.SIGNUP
            ParcelNotificationTypeEntity.REMINDER -> TemplateTypeDto.REMINDER
            ParcelNotificationTypeEntity.MOVE -> TemplateTypeDto.MOVE
        }
    }

    override fun mapToTarget(source: TemplateTypeDto): ParcelNotificationTypeEntity {
        // Likewise, a new TemplateTypeDto constant needs its own branch here before the code
        // compiles.
        return when (source) {
            TemplateTypeDto.DELIVERY -> ParcelNotificationTypeEntity.DELIVERY
            TemplateTypeDto.COLLECTION -> ParcelNotificationTypeEntity.COLLECTION
            TemplateTypeDto.SIGNUP -> ParcelNotificationTypeEntity.SIGNUP
            TemplateTypeDto.REMINDER -> ParcelNotificationTypeEntity.REMINDER
            TemplateTypeDto.MOVE -> ParcelNotificationTypeEntity.MOVE
        }
    }
}
