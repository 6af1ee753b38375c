/*
 * Sealed set of results that ManageRecipientsReducer folds into view state. Nothing leaves state
 * unchanged, Error posts a generic error, and only DeleteRecipientsRequest also yields a side
 * effect.
 */
package galvito.android.modules.manageRecipients.mvi.manageRecipients

import com.galvito.database.entities.tenant.TenantEntity
import com.galvito.mvi.base.Effect

import galvito.android.domain.model.users.UserAccessLevelModel

sealed class ManageRecipientsEffect : Effect {
    data object Nothing : ManageRecipientsEffect()

    data class Setup(val access: UserAccessLevelModel) : ManageRecipientsEffect()

    data class TenantClicked(val tenant: TenantEntity) : ManageRecipientsEffect()

    data class TenantLongClicked(val tenant: TenantEntity) : ManageRecipientsEffect()

    data object RecipientsDeleted : ManageRecipientsEffect()

    data object DeleteRecipientsRequest : ManageRecipientsEffect()

    data object Error : ManageRecipientsEffect()
}
