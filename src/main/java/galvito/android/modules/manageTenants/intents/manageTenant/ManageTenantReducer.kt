/*
 * Turns each ManageTenantResult into the next ManageTenantViewState by copying the previous state,
 * so a null previous state stays null. Navigation targets and the disabled-edit message are
 * wrapped in SingleEvent. The edit menu item is hidden on entering create or edit and shown once a
 * tenant has been created or edited.
 */
package galvito.android.modules.manageTenants.intents.manageTenant

import galvito.android.R
import galvito.android.data.entities.room.entities.TenantType
import galvito.android.domain.flags.FeatureFlags
import galvito.android.modules.base.Reducer
import galvito.android.modules.base.SingleEvent
import javax.inject.Inject

class ManageTenantReducer @Inject constructor(private val featureFlags: FeatureFlags): Reducer<ManageTenantViewState, ManageTenantResult> {

    /**
     * Loading and Error only toggle the two flags and leave navigation and tenant as they were.
     */
    override fun reduce(prevState: ManageTenantViewState?, result: ManageTenantResult): ManageTenantViewState? = when (result) {
        is ManageTenantResult.Loading -> prevState?.copy(loading = true, error = false)
        is ManageTenantResult.Error -> prevState?.copy(loading = false, error = true)
        is ManageTenantResult.SetupState -> prevState?.copy(
            tenant = result.tenant,
            isTenantEditEnabled = featureFlags.tenantManagementEnabled,
            tenantType = toManageTenantType(type = result.tenant?.type),
            mode = result.mode
        )
        is ManageTenantResult.NavigateToCreate -> prevState?.copy(
            tenantType = result.tenantType,
            menuState = ManageTenantMenuState(editVis = false),
            navigation = SingleEvent(ManageTenantStage.CREATE),
            loading = false,
            error = false
        )
        is ManageTenantResult.NavigateToCreated -> prevState?.copy(
            menuState = ManageTenantMenuState(editVis = true),
            tenant = result.tenant,
            navigation = SingleEvent(ManageTenantStage.CREATED),
            loading = false,
            error = false
        )
        is ManageTenantResult.NavigateToEdit -> if (prevState?.isTenantEditEnabled == true) {
            // Editing goes ahead only when isTenantEditEnabled is true, and that value is copied
            // from the feature flag at SetupState and not read again here. Otherwise the stage is
            // kept and a one-off disabled message is added, and a null previous state gives null
            // on both paths.
            prevState.copy(
                menuState = ManageTenantMenuState(editVis = false),
                navigation = SingleEvent(ManageTenantStage.EDIT),
                loading = false,
                error = false
            )
        } else {
            prevState?.copy(errorNotification = SingleEvent(R.string.manage_residents_message_disabled))
        }
        is ManageTenantResult.NavigateToEdited -> prevState?.copy(
            menuState = ManageTenantMenuState(editVis = true),
            tenant = result.tenant,
            navigation = SingleEvent(ManageTenantStage.EDITED),
            loading = false,
            error = false
        )
        // Nothing returns the previous state unchanged, including null.
        ManageTenantResult.Nothing -> prevState
    }

    /**
     * RESIDENT becomes INDIVIDUAL and COMPANY stays COMPANY, while a null or any other type gives
     * null.
     */
    private fun toManageTenantType(type: TenantType?) = when (type) {
        TenantType.RESIDENT -> ManageTenantType.INDIVIDUAL
        TenantType.COMPANY -> ManageTenantType.COMPANY
        else -> null
    }

}
