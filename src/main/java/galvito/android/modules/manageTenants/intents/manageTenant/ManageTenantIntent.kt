/*
 * Lists the actions the single-tenant screen can request: setup with a mode and an optional
 * tenant, navigation to creation for a tenant type or to editing, and submitting a form to create
 * or edit.
 */
package galvito.android.modules.manageTenants.intents.manageTenant

import galvito.android.data.entities.room.entities.TenantEntity
import galvito.android.modules.manageTenants.ui.form.ManageTenantForm

sealed class ManageTenantIntent {

    data class SetupState(
        val mode: ManageTenantMode,
        val tenant: TenantEntity?
    ) : ManageTenantIntent()

    data class NavigateToCreate(
        val tenantType: ManageTenantType
    ) : ManageTenantIntent()

    data class CreateTenant(
        val form: ManageTenantForm
    ) : ManageTenantIntent()

    object NavigateToEdit : ManageTenantIntent()

    data class EditTenant(
        val form: ManageTenantForm
    ) : ManageTenantIntent()
}
