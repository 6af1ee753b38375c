package galvito.android.modules.manageTenants.intents.manageTenants

import com.galvito.mvi.base.Effect

import galvito.android.data.entities.room.entities.TenantEntity
import galvito.android.domain.models.users.UserAccessLevelModel

/**
 * Effects are the only input to ManageTenantsReducer; Nothing returns the state unchanged, and
 * Error always posts the generic error message.
 */
sealed class ManageTenantsEffect : Effect {
    data class UserAccessRetrieved(val access: UserAccessLevelModel) : ManageTenantsEffect()

    data class TenantClicked(val tenant: TenantEntity) : ManageTenantsEffect()
    data class TenantLongClicked(val tenant: TenantEntity) : ManageTenantsEffect()

    object DeleteTenantsRequest : ManageTenantsEffect()
    object TenantsDeleted: ManageTenantsEffect()

    object Error : ManageTenantsEffect()
    object Nothing : ManageTenantsEffect()
}
