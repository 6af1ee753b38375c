/*
 * Wraps a tenant mapper as a plain function, turning each TenantMinEntity into a TenantModel
 * wherever a function type is expected.
 */
package galvito.android.modules.handoff.domain

import com.galvito.database.entities.tenant.TenantMinEntity

import galvito.android.domain.model.mapper.TenantMinMapper
import galvito.android.domain.model.tenants.TenantModel

internal class TenantMinToModel(
    private val mapper : TenantMinMapper
) : (TenantMinEntity) -> TenantModel {
    override fun invoke(tenant: TenantMinEntity): TenantModel
        = mapper.mapToTarget(tenant)
}
