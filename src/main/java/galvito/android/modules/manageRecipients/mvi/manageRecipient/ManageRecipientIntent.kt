package galvito.android.modules.manageRecipients.mvi.manageRecipient

import com.galvito.database.entities.tenant.TenantEntity
import com.galvito.mvi.base.Intent

import galvito.android.domain.model.tenants.RecipientType
import galvito.android.modules.manageRecipients.ui.form.ManageRecipientForm

/**
 * Defines a sealed class for managing intents related to recipients.
 * This class encapsulates various actions users can perform
 * when managing recipients, such as setting up recipient data,
 * updating recipient fields, selecting recipient type or
 * submitting the recipient form.
 * It forms part of an MVI architecture where these
 * intents act as triggers for state transitions.
 */
sealed class ManageRecipientIntent : Intent {
    /**
     * Sealed, so each new intent must be handled by every exhaustive `when` over this type before
     * it compiles.
     */
    data class SubmitForm(val form: ManageRecipientForm) : ManageRecipientIntent()

    data class Setup(val tenant: TenantEntity?) : ManageRecipientIntent()

    data class SelectRecipientType(val tenantType: RecipientType) : ManageRecipientIntent()

    /**
     * A data object: one shared instance, always equal to itself, with no payload.
     */
    data object SelectEditRecipient : ManageRecipientIntent()

    data class UpdateField(val field: RecipientField, val remove: Boolean) : ManageRecipientIntent()
}
