/*
 * Converts tenants between the Room entity and the REST DTO, copying fields by position and
 * translating the tenant type through two private extension functions. The entity's type is
 * non-null while the DTO's may be null, so only the DTO-to-entity direction needs a fallback.
 */
package galvito.android.data.entities.mappers

import galvito.android.data.entities.rest.TenantDto
import galvito.android.data.entities.rest.TenantTypeDto
import galvito.android.data.entities.room.entities.TenantEntity
import galvito.android.data.entities.room.entities.TenantType

/**
 * <h1>TenantMapper</h1>
 * <p>
 * A TenantDto to TenantEntity and vice versa mapper
 *
 */

object TenantMapper: BaseSourceMapper<TenantEntity, TenantDto> {

    override fun transformEntity(entity: TenantEntity): TenantDto {
        return entity.run {
            TenantDto(
                id,
                firstName,
                lastName,
                alias,
                type.toDto(),
                email,
                phone,
                developmentID,
                room,
                notificationOptions,
                GDPRComply,
                dateOfBirth,
                recordModified
            )
        }
    }

    /**
     * Entities built from a DTO are marked local and clean; every other field keeps the DTO's
     * value.
     */
    override fun transformDto(dto: TenantDto): TenantEntity {
        return dto.run {
            TenantEntity(
                id,
                firstName,
                lastName,
                alias,
                type.toEntity(),
                email,
                phone,
                developmentID,
                room,
                notificationOptions,
                GDPRComply,
                dateOfBirth,
                recordModified,
                local = true,
                clean = true
            )
        }

    }

    /**
     * The when covers both constants with no else branch, so adding a TenantType constant stops
     * compilation here until it is mapped.
     */
    private fun TenantType.toDto() : TenantTypeDto {
        return when(this) {
            TenantType.COMPANY -> TenantTypeDto.COMPANY
            TenantType.RESIDENT -> TenantTypeDto.RESIDENT
        }
    }

    private fun TenantTypeDto?.toEntity() : TenantType {
        return when(this) {
            // A missing type becomes RESIDENT, so a null from the DTO never reaches the entity.
            null -> TenantType.RESIDENT
            TenantTypeDto.COMPANY -> TenantType.COMPANY
            TenantTypeDto.RESIDENT -> TenantType.RESIDENT
        }
    }
}
