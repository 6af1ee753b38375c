/*
 * Lists the actions the tenant-management screen can request: loading the user's access level,
 * tapping or long-pressing a tenant, asking to delete, and deleting tenants.
 */
package galvito.android.modules.manageTenants.intents.manageTenants

import com.galvito.mvi.base.Intent

import com.galvito.database.entities.tenant.TenantEntity

sealed class ManageTenantsIntent : Intent {
    object GetUserAccessLevel : ManageTenantsIntent()

    data class TenantClicked(val tenant: TenantEntity) : ManageTenantsIntent()
    data class TenantLongClicked(val tenant: TenantEntity) : ManageTenantsIntent()

    object DeleteTenantsRequest : ManageTenantsIntent()
    object DeleteTenants : ManageTenantsIntent()
}
