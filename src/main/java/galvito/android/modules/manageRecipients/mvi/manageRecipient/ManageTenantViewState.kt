/*
 * Immutable State snapshot holding feature flags, the tenant and its type, three selector item
 * lists, menu state and loading and error flags. Every property has a default, so
 * ManageTenantViewState() gives an empty starting state.
 */
package galvito.android.modules.manageRecipients.mvi.manageRecipient

import com.galvito.mvi.base.State
import galvito.android.domain.model.tenants.RecipientType
import galvito.android.domain.model.tenants.TenantModel
import galvito.android.modules.ui.molecules.searchSelector.SearchSelectorItem

/**
 * mode, tenant and tenantType stay null until set. menuState is a val, but its editVis is a var,
 * so it can change without copy().
 */
data class ManageTenantViewState(
    val mode: ManageTenantMode? = null,
    val isSmsEnabled: Boolean = false,
    val isTenantEditEnabled: Boolean = false,
    val isDropoffLocationsEnabled: Boolean = false,
    val isMultimailroom: Boolean = false,
    val tenant: TenantModel? = null,
    val tenantType: RecipientType? = null,
    val dropoffLocationItems: List<SearchSelectorItem> = listOf(),
    val siteItems: List<SearchSelectorItem> = listOf(),
    val emailItems: List<SearchSelectorItem> = listOf(),
    val menuState: ManageTenantMenuState = ManageTenantMenuState(),
    val loading: Boolean = false,
    val error: Boolean = false
): State
