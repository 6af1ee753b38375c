/*
 * Immutable snapshot of the manage-tenant screen: the tenant, the edit flag, type, mode, stage,
 * menu state and loading and error flags. The defaults describe an empty screen. Navigation and
 * error notifications are wrapped in SingleEvent, since they are one-shot signals rather than
 * lasting state.
 */
package galvito.android.modules.manageTenants.intents.manageTenant

import galvito.android.data.entities.room.entities.TenantEntity
import galvito.android.modules.base.SingleEvent

data class ManageTenantViewState(
    val tenant: TenantEntity? = null,

    val isTenantEditEnabled: Boolean = false,
    val tenantType: ManageTenantType? = null,

    val mode: ManageTenantMode? = null,
    val stage: ManageTenantStage? = null,
    val menuState: ManageTenantMenuState = ManageTenantMenuState(),

    val loading: Boolean = false,
    val error: Boolean = false,
    val navigation: SingleEvent<ManageTenantStage> = SingleEvent(),
    val errorNotification: SingleEvent<Int> = SingleEvent(),
)
