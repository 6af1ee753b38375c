/*
 * Converts parcel operation values between the API DTO form and the database entity form. Each
 * exhaustive when pairs LogIn, Collect and Move with their same-named counterparts, so a round
 * trip returns the starting value.
 */
package com.galvito.database.mapper

import com.galvito.api.dto.parcels.ParcelOperationDto
import com.galvito.database.entities.parcel.ParcelOperationEntity
import com.galvito.mobile_utils.mapper.Mapper

object ParcelOperationEntityMapper : Mapper<ParcelOperationEntity, ParcelOperationDto> {
    /**
     * The when is an expression, so a new DTO case stops compilation here until it is mapped.
     */
    override fun mapToTarget(source: ParcelOperationDto): ParcelOperationEntity {
        return when (source) {
            ParcelOperationDto.LogIn -> ParcelOperationEntity.LogIn
            ParcelOperationDto.Collect -> ParcelOperationEntity.Collect
            ParcelOperationDto.Move -> ParcelOperationEntity.Move
        }
    }

    override fun mapToSource(target: ParcelOperationEntity): ParcelOperationDto {
        return when (target) {
            ParcelOperationEntity.LogIn -> ParcelOperationDto.LogIn
            ParcelOperationEntity.Collect -> ParcelOperationDto.Collect
            ParcelOperationEntity.Move -> ParcelOperationDto.Move
        }
    }
}
