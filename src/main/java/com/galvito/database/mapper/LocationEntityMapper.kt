/*
 * Converts parcel location rows to and from their API DTOs. The entity carries only id, name and
 * publicId.
 */
package com.galvito.database.mapper

import com.galvito.api.dto.parcels.ParcelLocationDto
import com.galvito.database.entities.parcel.ParcelLocationEntity
import com.galvito.mobile_utils.mapper.Mapper

object LocationEntityMapper : Mapper<ParcelLocationEntity, ParcelLocationDto> {
    /**
     * The DTO's last two positions get the constants 0 and true, since the entity holds nothing
     * for them.
     */
    override fun mapToSource(target: ParcelLocationEntity): ParcelLocationDto {
        return ParcelLocationDto(
            target.id,
            target.name,
            target.publicId,
            0,
            true
        )
    }

    /**
     * Any other entity fields keep their constructor defaults.
     */
    override fun mapToTarget(source: ParcelLocationDto): ParcelLocationEntity {
        return ParcelLocationEntity(
            id = source.id,
            name = source.name,
            publicId = source.publicId
        )
    }
}
