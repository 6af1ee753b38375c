/*
 * Converts users between the domain model and the database entity in both directions, and hands
 * the role field to UserTypeMapper.
 */
package galvito.android.domain.model.users

import com.galvito.database.entities.user.UserEntity
import com.galvito.mobile_utils.mapper.Mapper

object UserMapper : Mapper<UserModel, UserEntity> {

    /**
     * The model has no password, so the entity is always built with a blank one and any stored
     * password is not carried through.
     */
    override fun mapToSource(target: UserModel) =
        UserEntity(
            id = target.id,
            email = target.email,
            password = "",
            firstName = target.firstName,
            lastName = target.lastName,

            type = UserTypeMapper.mapToSource(target.type),

            developmentID = target.developmentID,
            recordModified = target.recordModified
        )
    /**
     * A null first name in the entity becomes an empty string, so mapping the result back gives ""
     * and not null.
     */
    override fun mapToTarget(source: UserEntity) =
        UserModel(
            id = source.id,
            email = source.email,
            firstName = source.firstName ?: "",
            lastName = source.lastName,

            type = UserTypeMapper.mapToTarget(source.type),

            developmentID = source.developmentID,
            recordModified = source.recordModified
        )
}
