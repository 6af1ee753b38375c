/*
 * Declares the results the tenant-management reducer handles: a retrieved access level, plain and
 * long clicks on a tenant, a delete request, finished deletion, an error, and a no-op.
 */
package galvito.android.modules.manageTenants.intents.manageTenants

import com.galvito.mvi.base.Effect

import com.galvito.database.entities.tenant.TenantEntity
import galvito.android.domain.model.users.UserAccessLevelModel

sealed class ManageTenantsEffect : Effect {
    data class UserAccessRetrieved(val access: UserAccessLevelModel) : ManageTenantsEffect()

    data class TenantClicked(val tenant: TenantEntity) : ManageTenantsEffect()
    data class TenantLongClicked(val tenant: TenantEntity) : ManageTenantsEffect()

    object DeleteTenantsRequest : ManageTenantsEffect()
    object TenantsDeleted: ManageTenantsEffect()

    object Error : ManageTenantsEffect()
    /**
     * Leaves the state unchanged in the reducer.
     */
    object Nothing : ManageTenantsEffect()
}
