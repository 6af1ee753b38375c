/*
 * Gives each outcome of managing a recipient its own subtype of one sealed class, so a when over
 * them can be checked for completeness. Setup bundles feature flags, the mode, an optional tenant
 * and two lists into one value.
 */
package galvito.android.modules.manageRecipients.mvi.manageRecipient

import com.galvito.database.entities.tenant.TenantEntity
import com.galvito.mvi.base.Effect

import galvito.android.domain.model.tenants.DropoffLocationModel
import galvito.android.domain.model.tenants.RecipientType
import galvito.android.domain.model.tenants.SiteModel

/**
 * Represents side effects of managing a recipient that are communicated
 * to the View layer.
 */
sealed class ManageRecipientEffect : Effect {
    data object Loading : ManageRecipientEffect()

    data object Nothing : ManageRecipientEffect()

    /**
     * Because tenant is nullable, a Setup can be built without an existing tenant.
     */
    data class Setup(
        val isSmsEnabled: Boolean,
        val isMultimailroom: Boolean,
        val isDropoffLocationsEnabled: Boolean,
        val mode: ManageTenantMode,
        val tenant: TenantEntity?,
        val dropoffLocations: List<DropoffLocationModel>,
        val sites: List<SiteModel>,
    ) : ManageRecipientEffect()

    data object Error : ManageRecipientEffect()

    data class SelectedRecipientType(
        val tenantType: RecipientType,
    ) : ManageRecipientEffect()

    /**
     * Carries the same two values, field and remove, as the UpdateField intent.
     */
    data class FieldUpdated(
        val field: RecipientField,
        val remove: Boolean,
    ) : ManageRecipientEffect()

    /**
     * RecipientCreated and RecipientUpdated hold the same payload, so only the subtype tells the
     * two outcomes apart.
     */
    data class RecipientCreated(
        val tenant: TenantEntity,
    ) : ManageRecipientEffect()

    data class RecipientUpdated(
        val tenant: TenantEntity,
    ) : ManageRecipientEffect()

    data object NavigateToEdit : ManageRecipientEffect()
}
