/*
 * Converts drop-off location rows to and from their API DTOs. Both constructors take positional
 * arguments, and their parameter orders differ, with clientId last for the DTO but fourth for the
 * entity. Any change to either constructor must be matched here by position.
 */
package com.galvito.database.mapper

import com.galvito.api.dto.tenants.DropoffLocationDto
import com.galvito.database.entities.tenant.DropoffLocationEntity
import com.galvito.mobile_utils.mapper.Mapper

object DropoffLocationEntityMapper : Mapper<DropoffLocationEntity, DropoffLocationDto> {
    override fun mapToSource(target: DropoffLocationEntity): DropoffLocationDto {
        return DropoffLocationDto(
            target.id,
            target.name,
            target.publicId,
            target.enabled,
            target.visible,
            target.clientId
        )
    }

    override fun mapToTarget(source: DropoffLocationDto): DropoffLocationEntity {
        return DropoffLocationEntity(
            source.id,
            source.name,
            source.publicId,
            source.clientId,
            source.enabled,
            source.isPermanent
        )
    }
}
