/*
 * Converts between the tenant location model and the database entity in both directions, copying
 * the same four fields one to one with no transformation.
 */
package galvito.android.modules.outbounds.model.mapper

import com.galvito.database.entities.tenant.TenantLocationEntity
import com.galvito.mobile_utils.mapper.Mapper
import galvito.android.modules.outbounds.model.TenantLocationModel

/**
 * A stateless singleton, so one shared instance serves every caller; the model is the target side
 * of the mapping and the entity the source side.
 */
object TenantLocationMapper : Mapper<TenantLocationModel, TenantLocationEntity> {

    override fun mapToSource(target: TenantLocationModel): TenantLocationEntity {
        return TenantLocationEntity(
            id = target.id,
            firstName = target.firstName,
            lastName = target.lastName,
            location = target.location
        )
    }

    override fun mapToTarget(source: TenantLocationEntity): TenantLocationModel {
        return TenantLocationModel(
            id = source.id,
            firstName = source.firstName,
            lastName = source.lastName,
            location = source.location
        )
    }
}
