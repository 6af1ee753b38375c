/*
 * Sealed set of actions the recipients screen can request: setup, deleting recipients or asking
 * to, and tapping or long-pressing a tenant.
 */
package galvito.android.modules.manageRecipients.mvi.manageRecipients

import com.galvito.database.entities.tenant.TenantEntity
import com.galvito.mvi.base.Intent

sealed class ManageRecipientsIntent : Intent {
    data object Setup : ManageRecipientsIntent()

    data object DeleteRecipients : ManageRecipientsIntent()
    data object DeleteRecipientsRequest : ManageRecipientsIntent()

    data class TenantClicked(val tenant: TenantEntity) : ManageRecipientsIntent()

    data class TenantLongClicked(val tenant: TenantEntity) : ManageRecipientsIntent()
}
