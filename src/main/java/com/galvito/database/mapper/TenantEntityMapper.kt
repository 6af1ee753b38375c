/*
 * Translates tenant records between the API DTO and the database entity, copying name, contact,
 * development and address fields one for one. Tenant type goes through TenantTypeEntityMapper, so
 * both directions share its rules. Conversion to the entity fills in values the DTO may leave null
 * and sets sync and posted to true. Conversion back carries neither flag.
 */
package com.galvito.database.mapper

import com.galvito.api.dto.tenants.TenantDto
import com.galvito.database.entities.tenant.TenantEntity
import com.galvito.mobile_utils.mapper.Mapper
import com.galvito.sync.date.DateUtils

object TenantEntityMapper : Mapper<TenantEntity, TenantDto> {
    override fun mapToTarget(source: TenantDto): TenantEntity {
        // A null email is stored as an empty string and a null recordModified as
        // DateUtils.instant, so the entity gets no null for either. Example: a DTO with email null
        // and type null yields email "" and type RESIDENT.
        return TenantEntity(
            id = source.id,
            firstName = source.firstName,
            lastName = source.lastName,
            alias = source.alias,
            type = TenantTypeEntityMapper.mapToTarget(source.type),
            email = source.email.orEmpty(),
            additionalEmails = source.additionalEmails,
            phone = source.phone,
            developmentID = source.developmentID,
            developmentIds = source.developmentIds,
            room = source.room,
            dropoffLocation = source.dropoffLocation,
            addressLine1 = source.addressLine1,
            addressLine2 = source.addressLine2,
            city = source.city,
            postcode = source.postcode,
            country = source.country,
            notificationOptions = source.notificationOptions,
            isTransient = source.isTransient,
            recordModified = source.recordModified ?: DateUtils.instant,
            sync = true,
            posted = true
        )
    }

    /**
     * This is not an exact inverse of mapToTarget: an email that arrived as null comes back as "",
     * a null type comes back as TENANT, and the sync and posted flags are dropped.
     */
    override fun mapToSource(target: TenantEntity): TenantDto {
        return TenantDto(
            id = target.id,
            firstName = target.firstName,
            lastName = target.lastName,
            alias = target.alias,
            type = TenantTypeEntityMapper.mapToSource(target.type),
            email = target.email,
            additionalEmails = target.additionalEmails,
            phone = target.phone,
            developmentID = target.developmentID,
            developmentIds = target.developmentIds,
            room = target.room,
            dropoffLocation = target.dropoffLocation,
            addressLine1 = target.addressLine1,
            addressLine2 = target.addressLine2,
            city = target.city,
            postcode = target.postcode,
            country = target.country,
            notificationOptions = target.notificationOptions,
            isTransient = target.isTransient,
            recordModified = target.recordModified
        )
    }
}
