/*
 * Holds the immutable screen state for managing tenants, with one-shot events carrying integer
 * notifications and a tenant to navigate to.
 */
package galvito.android.modules.manageTenants.intents.manageTenants

import com.galvito.mvi.base.State

import com.galvito.database.entities.tenant.TenantEntity
import com.galvito.core.mvi.SingleEvent

/**
 * Defaults give an idle screen with nothing selected and viewing and editing on; selected tenants
 * form a set, so repeated strings collapse.
 */
data class ManageTenantsViewState(
    val selectedTenants: Set<String> = emptySet(),
    val isTenantViewEnabled: Boolean = true,
    val isTenantEditEnabled: Boolean = true,
    val deletionMode: Boolean = false,
    val loading: Boolean = false,
    val notification: SingleEvent<Int> = SingleEvent(),
    val errorNotification: SingleEvent<Int> = SingleEvent(),
    val navigation: SingleEvent<TenantEntity> = SingleEvent()
) : State {
}
