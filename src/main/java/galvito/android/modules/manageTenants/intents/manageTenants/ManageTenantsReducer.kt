/*
 * Turns each ManageTenantsEffect into a copy of the previous ManageTenantsViewState, and for a
 * delete request also returns the Delete side effect. The access level decides whether the list is
 * viewable. Together with a feature flag, it also decides whether tenants can be selected.
 * Selection is a set of tenant ids: a long press starts it and later plain clicks toggle ids. Once
 * the set is empty, a plain click opens the info dialog again.
 */
package galvito.android.modules.manageTenants.intents.manageTenants

import com.galvito.mvi.base.ReduceResult
import com.galvito.mvi.base.Reducer

import galvito.android.R
import galvito.android.domain.flags.FeatureFlags
import galvito.android.domain.permissions.Permissions
import galvito.android.modules.base.SingleEvent

import javax.inject.Inject

class ManageTenantsReducer @Inject constructor(
    private val featureFlags: FeatureFlags
) : Reducer<ManageTenantsViewState, ManageTenantsEffect, ManageTenantsSideEffect>() {

    override suspend fun reduce(
        state: ManageTenantsViewState,
        effect: ManageTenantsEffect
    ): ReduceResult<ManageTenantsViewState, ManageTenantsSideEffect> {
        // The when is used as an expression over a sealed class, so a new effect subclass will not
        // compile until it is handled here.
        return when (effect) {
            is ManageTenantsEffect.UserAccessRetrieved -> ReduceResult(onUserAccessRetrieved(state, effect))

            is ManageTenantsEffect.TenantClicked -> ReduceResult(onTenantClicked(state, effect))
            is ManageTenantsEffect.TenantLongClicked -> ReduceResult(onTenantLongClicked(state, effect))

            ManageTenantsEffect.TenantsDeleted -> ReduceResult(onTenantsDeleted(state))
            ManageTenantsEffect.Error -> ReduceResult(
                state.copy(
                    errorNotification = SingleEvent(R.string.generic_error)
                )
            )
            ManageTenantsEffect.Nothing -> ReduceResult(state)

            // Only this branch emits a side effect; the state is returned as it is, with Delete
            // alongside.
            ManageTenantsEffect.DeleteTenantsRequest -> ReduceResult(state, ManageTenantsSideEffect.Delete)
        }
    }

    /**
     * Both checks use the same access type. A user who can view but not edit sees the list without
     * selection. A user who cannot view gets the access-level message as an error. Otherwise any
     * earlier error is kept.
     */
    private fun onUserAccessRetrieved(prevState: ManageTenantsViewState, effect: ManageTenantsEffect.UserAccessRetrieved): ManageTenantsViewState {
        val canEdit = Permissions.canEditRecipient.contains(effect.access.type)
        val canView = Permissions.canViewRecipient.contains(effect.access.type)

        return prevState.copy(
            userAccessRetrieved = canView,
            isTenantEditEnabled = canEdit && featureFlags.tenantManagementEnabled,
            errorNotification = if (canView) prevState.errorNotification else SingleEvent(R.string.manage_residents_message_access_level)
        )
    }

    private fun onTenantClicked(prevState: ManageTenantsViewState, effect: ManageTenantsEffect.TenantClicked): ManageTenantsViewState {
        // An existing selection turns a plain click into a toggle. For example, with {1, 2}
        // selected, clicking 2 gives {1} and the delete button stays. Clicking 1 then gives {} and
        // hides the button.
        return if (prevState.selectedTenants.isNotEmpty()) {
            val selectedTenants = prevState.selectedTenants.toMutableSet()

            if (selectedTenants.contains(effect.tenant.id)) selectedTenants.remove(effect.tenant.id)
            else selectedTenants.add(effect.tenant.id)

            val showDeleteButton = selectedTenants.isNotEmpty()

            prevState.copy(
                selectedTenants = selectedTenants.toSet(),
                showDeleteButton = showDeleteButton
            )
        } else {
            prevState.copy(showUserInfoDialog = SingleEvent(effect.tenant))
        }
    }

    /**
     * Without edit rights, a long press only posts an info message and does not start a selection.
     */
    private fun onTenantLongClicked(prevState: ManageTenantsViewState, effect: ManageTenantsEffect.TenantLongClicked): ManageTenantsViewState {
        return if (!prevState.isTenantEditEnabled) prevState.copy(
            infoNotification = SingleEvent(R.string.manage_residents_message_access_level)
        ) else {
            val selectedTenants = prevState.selectedTenants.toMutableSet()

            if (selectedTenants.isNotEmpty()) {
                if (selectedTenants.contains(effect.tenant.id)) selectedTenants.remove(effect.tenant.id)
                else selectedTenants.add(effect.tenant.id)

                val showDeleteButton = selectedTenants.isNotEmpty()

                prevState.copy(
                    selectedTenants = selectedTenants.toSet(),
                    showDeleteButton = showDeleteButton
                )
            } else {
                // The first long press starts the selection with this tenant alone, so later plain
                // clicks toggle instead of opening the dialog.
                selectedTenants.add(effect.tenant.id)

                prevState.copy(
                    selectedTenants = selectedTenants.toSet(),
                    showDeleteButton = true
                )
            }
        }
    }

    /**
     * Emptying the selection makes plain clicks open the info dialog again.
     */
    private fun onTenantsDeleted(prevState: ManageTenantsViewState): ManageTenantsViewState {
        return prevState.copy(selectedTenants = setOf(), showDeleteButton = false)
    }
}
