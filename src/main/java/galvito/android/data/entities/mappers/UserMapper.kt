/*
 * Converts users between the Room entity and the REST DTO, copying fields by position and marking
 * DTO-built entities local and clean. The password is an empty string in the entity where the DTO
 * holds null.
 */
package galvito.android.data.entities.mappers

import galvito.android.data.entities.rest.UserDto
import galvito.android.data.entities.room.entities.UserEntity

/**
 * <h1>UserMapper</h1>
 * <p>
 * A UserDto to UserEntity and vice versa mapper
 *
 */

object UserMapper: BaseSourceMapper<UserEntity, UserDto> {

    /**
     * An empty stored password is sent as null, so "" becomes null while "abc" passes through
     * unchanged.
     */
    override fun transformEntity(entity: UserEntity): UserDto {
        return entity.run {
            UserDto(
                id,
                email,
                if (password.isNotEmpty()) password else null,
                firstName,
                lastName,
                type,
                developmentID,
                recordModified
            )
        }
    }

    override fun transformDto(dto: UserDto): UserEntity {
        return dto.run {
            UserEntity(
                id,
                email,
                password ?: "",
                firstName,
                lastName,
                type,
                developmentID,
                recordModified,
                local = true,
                clean = true
            )
        }
    }

}
