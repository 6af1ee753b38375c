/*
 * Converts parcels between the Room entity and the REST DTO by copying fields by position, so each
 * argument list must follow its constructor's parameter order exactly. The two log mode fields
 * travel as enum ordinals in the DTO and are rebuilt through LogMode.get.
 */
package galvito.android.data.entities.mappers

import galvito.android.data.entities.rest.ParcelDto
import galvito.android.data.entities.room.entities.LogMode
import galvito.android.data.entities.room.entities.ParcelEntity

/**
 * <h1>ParcelMapper</h1>
 * <p>
 * A ParcelDto to ParcelEntity and vice versa mapper
 *
 */

object ParcelMapper: BaseSourceMapper<ParcelEntity, ParcelDto> {

    /**
     * A null mode becomes a null ordinal; otherwise the ordinal is its declaration index, so the
     * first declared LogMode constant is sent as 0.
     */
    override fun transformEntity(entity: ParcelEntity): ParcelDto {
        return entity.run {
            ParcelDto(
                id,
                tenantId,
                source,
                courier,
                loggedIn,
                sessionID,
                data,
                data2,
                data3,
                trackingNumber,
                notes,
                size,
                tags,
                loggingMode?.ordinal,
                collectionMode?.ordinal,
                loggedInBy,
                loggedOutBy,
                secureCollection,
                pickedUp,
                recordModified
            )
        }
    }

    /**
     * Every entity built here is marked local and clean, and the argument after the two modes is
     * always null, so that value never survives a round trip through the DTO.
     */
    override fun transformDto(dto: ParcelDto): ParcelEntity {
        return dto.run {
            ParcelEntity(
                id,
                tenantId,
                source,
                courier,
                loggedIn,
                sessionID,
                data,
                data2,
                data3,
                trackingNumber,
                notes,
                size,
                tags,
                loggingMode?.let {LogMode.get(it) },
                collectionMode?.let {LogMode.get(it) },
                null,
                loggedInBy,
                loggedOutBy,
                secureCollection,
                pickedUp,
                recordModified,
                local = true,
                clean = true
            )
        }

    }
}
