/*
 * Folds each ManageRecipientsEffect into a new ManageRecipientsViewState, adding a side effect
 * only for a delete request. Setup derives view and edit rights from the access level and a
 * feature flag. Taps and long presses toggle tenant ids in a selection set whose non-emptiness
 * drives deletionMode, and a finished deletion clears both. Long presses read the edit right that
 * Setup stores, so Setup should be reduced first.
 */
package galvito.android.modules.manageRecipients.mvi.manageRecipients

import com.galvito.core.mvi.SingleEvent
import com.galvito.feature_flags.flags.FeatureFlags
import com.galvito.mvi.base.ReduceResult
import com.galvito.mvi.base.Reducer

import galvito.android.R
import galvito.android.domain.permission.Permissions

import javax.inject.Inject

class ManageRecipientsReducer @Inject constructor(
    private val featureFlags: FeatureFlags,
) : Reducer<ManageRecipientsViewState, ManageRecipientsEffect, ManageRecipientsSideEffect>() {

    override suspend fun reduce(
        state: ManageRecipientsViewState,
        effect: ManageRecipientsEffect,
    ): ReduceResult<ManageRecipientsViewState, ManageRecipientsSideEffect> {
        return when (effect) {
            is ManageRecipientsEffect.Setup -> ReduceResult(onSetup(state, effect))
            is ManageRecipientsEffect.TenantClicked -> ReduceResult(onTenantClicked(state, effect))
            is ManageRecipientsEffect.TenantLongClicked -> ReduceResult(
                onTenantLongClicked(
                    state,
                    effect
                )
            )

            ManageRecipientsEffect.RecipientsDeleted -> ReduceResult(onTenantsDeleted(state))
            // State is kept, but a one-shot generic error message is posted.
            ManageRecipientsEffect.Error -> ReduceResult(
                state.copy(
                    errorNotification = SingleEvent(R.string.generic_error)
                )
            )

            ManageRecipientsEffect.Nothing -> ReduceResult(state)

            // State stays as is; the Delete side effect hands the deletion to code outside the
            // reducer.
            ManageRecipientsEffect.DeleteRecipientsRequest -> ReduceResult(
                state,
                ManageRecipientsSideEffect.Delete
            )
        }
    }

    private fun onSetup(
        prevState: ManageRecipientsViewState,
        effect: ManageRecipientsEffect.Setup
    ): ManageRecipientsViewState {
        val isEditable = effect.access.type in Permissions.canEditRecipient
        val isVisible = effect.access.type in Permissions.canViewRecipient
        // Editing needs both the permission and tenantManagementEnabled. A user without view
        // permission gets an access-level error; otherwise any pending error is kept.
        return prevState.copy(
            isTenantViewEnabled = isVisible,
            isTenantEditEnabled = isEditable && featureFlags.tenantManagementEnabled,
            errorNotification = if (isVisible) {
                prevState.errorNotification
            } else {
                SingleEvent(R.string.permissions_access_level)
            }
        )
    }

    private fun onTenantClicked(
        prevState: ManageRecipientsViewState,
        effect: ManageRecipientsEffect.TenantClicked
    ): ManageRecipientsViewState {
        // A non-empty selection means a tap toggles the tenant. For example, with {1,2} tapping 2
        // gives {1} and deletionMode stays on; tapping 1 then gives {} and ends it.
        return if (prevState.selectedTenants.isNotEmpty()) {
            val selected = prevState.selectedTenants.toMutableSet()
            if (selected.contains(effect.tenant.id)) {
                selected.remove(effect.tenant.id)
            } else {
                selected.add(effect.tenant.id)
            }
            prevState.copy(
                selectedTenants = selected.toSet(),
                deletionMode = selected.isNotEmpty(),
            )
        } else {
            // With nothing selected, a tap becomes a one-shot navigation to that tenant.
            prevState.copy(
                navigation = SingleEvent(effect.tenant)
            )
        }
    }

    private fun onTenantLongClicked(
        prevState: ManageRecipientsViewState,
        effect: ManageRecipientsEffect.TenantLongClicked
    ): ManageRecipientsViewState {
        // Without edit rights a long press only posts the access-level error and leaves the
        // selection alone.
        if (!prevState.isTenantEditEnabled) {
            return prevState.copy(
                errorNotification = SingleEvent(R.string.permissions_access_level)
            )
        }
        val selected = prevState.selectedTenants.toMutableSet()
        return if (selected.isNotEmpty()) {
            if (selected.contains(effect.tenant.id)) {
                selected.remove(effect.tenant.id)
            } else {
                selected.add(effect.tenant.id)
            }
            prevState.copy(
                selectedTenants = selected.toSet(),
                deletionMode = selected.isNotEmpty(),
            )
        } else {
            // An empty selection starts with just this tenant. Taps on an empty set navigate
            // instead, so this is the only way into deletionMode.
            selected.add(effect.tenant.id)
            prevState.copy(
                selectedTenants = selected.toSet(),
                deletionMode = true
            )
        }
    }

    /**
     * Empties the whole selection and leaves deletion mode, whichever ids were removed.
     */
    private fun onTenantsDeleted(prevState: ManageRecipientsViewState): ManageRecipientsViewState {
        return prevState.copy(
            selectedTenants = setOf(),
            deletionMode = false
        )
    }
}
