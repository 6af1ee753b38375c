/*
 * Converts parcel actions to and from their API DTOs, with null allowed on both sides. The
 * operation is converted through ParcelOperationEntityMapper.
 */
package com.galvito.database.mapper

import com.galvito.api.dto.parcels.ParcelActionDto
import com.galvito.database.entities.parcel.ParcelActionEntity
import com.galvito.mobile_utils.mapper.Mapper

object ParcelActionEntityMapper : Mapper<ParcelActionEntity?, ParcelActionDto?> {
    override fun mapToSource(target: ParcelActionEntity?): ParcelActionDto? {
        // A stored action missing its operation, destination or timestamp becomes null rather than
        // a partial DTO. The !! calls below rely on these checks. ParcelEntityMapper's mapNotNull
        // then drops such actions from the list.
        return if (target == null || target.operation == null || target.destination == null || target.timestamp == null) {
            null
        } else {
            ParcelActionDto(
                operation = ParcelOperationEntityMapper.mapToSource(target.operation!!),
                destination = target.destination!!.toInt(),
                timestamp = target.timestamp!!,
                currentDevelopment = target.currentDevelopment
            )
        }
    }

    /**
     * A null DTO maps to a null entity. The destination is passed straight through here but goes
     * through toInt() in the other direction.
     */
    override fun mapToTarget(source: ParcelActionDto?): ParcelActionEntity? {
        if (source == null) {
            return null
        }

        return ParcelActionEntity(
            operation = ParcelOperationEntityMapper.mapToTarget(source.operation),
            destination = source.destination,
            timestamp = source.timestamp,
            currentDevelopment = source.currentDevelopment
        )
    }
}
