/*
 * Converts tenant search data both ways between the database entity and the handoff search model
 * by copying the same six fields by name. Neither direction renames, filters or transforms a
 * value.
 */
package galvito.android.modules.handoff.model.mapper

import com.galvito.database.entities.tenant.TenantSearchEntity
import com.galvito.mobile_utils.mapper.Mapper
import galvito.android.modules.handoff.model.search.TenantSearchModel

object TenantSearchMapper : Mapper<TenantSearchModel, TenantSearchEntity> {
    /**
     * Builds the entity from the model, passing each value through unchanged, including a null
     * last name, alias, room or transient flag.
     */
    override fun mapToSource(target: TenantSearchModel): TenantSearchEntity {
        return TenantSearchEntity(
            id = target.id,
            firstName = target.firstName,
            lastName = target.lastName,
            alias = target.alias,
            room = target.room,
            isTransient = target.isTransient,
        )
    }

    /**
     * Copies the same six fields back in the other direction.
     */
    override fun mapToTarget(source: TenantSearchEntity): TenantSearchModel {
        return TenantSearchModel(
            id = source.id,
            firstName = source.firstName,
            lastName = source.lastName,
            alias = source.alias,
            room = source.room,
            isTransient = source.isTransient,
        )
    }
}
