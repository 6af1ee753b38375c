/*
 * Converts users between the API DTO and the database entity, passing the user type through
 * UserTypeMapper.
 */
package com.galvito.database.mapper

import com.galvito.api.dto.users.UserDto
import com.galvito.database.entities.user.UserEntity
import com.galvito.mobile_utils.mapper.Mapper

object UserEntityMapper : Mapper<UserEntity, UserDto> {
    override fun mapToTarget(source: UserDto): UserEntity {
        // The third positional argument gets a fixed empty string, since nothing from the DTO
        // feeds it. Rows built here have posted and sync set to true.
        return UserEntity(
            source.id,
            source.email,
            "",
            firstName = source.firstName,
            lastName = source.lastName,
            type = UserTypeMapper.mapToTarget(source.type),
            developmentID = source.developmentID,
            recordModified = source.recordModified,
            posted = true,
            sync = true
        )
    }

    /**
     * Only the named fields are read back, so the third constructor value and the posted and sync
     * flags never reach the DTO.
     */
    override fun mapToSource(target: UserEntity): UserDto {
        return UserDto(
            id = target.id,
            email = target.email,
            firstName = target.firstName,
            lastName = target.lastName,
            type = UserTypeMapper.mapToSource(target.type),
            developmentID = target.developmentID,
            recordModified = target.recordModified
        )
    }
}
