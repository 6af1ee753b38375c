/*
 * Sealed set of outcomes for the tenant screen: a setup carrying the mode and an optional tenant,
 * loading, error, and navigation to the edit and create stages with the tenant or tenant type they
 * need.
 */
package galvito.android.modules.manageTenants.intents.manageTenant

import galvito.android.data.entities.room.entities.TenantEntity

sealed class ManageTenantResult {
    data class SetupState(val mode: ManageTenantMode, val tenant: TenantEntity?) : ManageTenantResult()
    object Loading : ManageTenantResult()
    object Error : ManageTenantResult()
    object NavigateToEdit : ManageTenantResult()
    data class NavigateToEdited(val tenant: TenantEntity) : ManageTenantResult()
    data class NavigateToCreate(val tenantType: ManageTenantType) : ManageTenantResult()
    data class NavigateToCreated(val tenant: TenantEntity) : ManageTenantResult()

    /**
     * A no-op result; inside this class the name refers to this nested object rather than Kotlin's
     * Nothing type.
     */
    object Nothing : ManageTenantResult()
}
