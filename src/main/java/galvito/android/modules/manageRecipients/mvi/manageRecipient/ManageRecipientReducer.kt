/*
 * Turns each recipient-screen effect into a new view state, sometimes paired with a one-off side
 * effect such as navigation or an error message. reduce dispatches on the effect type to a private
 * handler, and each handler builds a copy of the incoming state. Setup seeds the form's selector
 * lists from a tenant entity, and FieldUpdated edits those lists. The created, updated and
 * type-selected handlers move the flow between type selection, form and details screens.
 * mapToTenantModel converts database entities into the domain model kept in state.
 */
package galvito.android.modules.manageRecipients.mvi.manageRecipient

import com.galvito.database.entities.tenant.TenantEntity
import com.galvito.feature_flags.flags.FeatureFlags
import com.galvito.mvi.base.ReduceResult
import com.galvito.mvi.base.Reducer
import galvito.android.R
import galvito.android.domain.model.mapper.TenantTypeMapper
import galvito.android.domain.model.tenants.TenantModel
import galvito.android.modules.navigation.NavigationEffect
import galvito.android.modules.ui.molecules.searchSelector.SearchSelectorItem
import javax.inject.Inject

/**
 * The feature flags are read only in onSetup, where they decide whether editing an existing
 * recipient is allowed later in onNavigateToEdit.
 */
class ManageRecipientReducer @Inject constructor(
    private val featureFlags: FeatureFlags,
) : Reducer<ManageTenantViewState, ManageRecipientEffect, ManageRecipientSideEffect>() {

    companion object {
        /**
         * Upper bound on the email selector list: once the list already holds 5 entries, a request
         * to add a sixth new address is refused, while removals still work.
         */
        const val MAX_ADDITIONAL_EMAILS = 5
    }

    /**
     * Single entry point; the when covers every effect case, so a new effect type needs a branch
     * here.
     */
    override suspend fun reduce(
        state: ManageTenantViewState,
        effect: ManageRecipientEffect
    ): ReduceResult<ManageTenantViewState, ManageRecipientSideEffect> {
        return when (effect) {
            is ManageRecipientEffect.Setup -> onSetup(state, effect)
            is ManageRecipientEffect.FieldUpdated -> onFieldUpdated(state, effect)
            is ManageRecipientEffect.RecipientCreated -> onRecipientCreated(state, effect)
            is ManageRecipientEffect.RecipientUpdated -> onRecipientUpdated(
                state,
                effect
            )
            is ManageRecipientEffect.NavigateToEdit -> onNavigateToEdit(state)
            is ManageRecipientEffect.SelectedRecipientType -> onSelectedRecipientType(
                state,
                effect
            )
            ManageRecipientEffect.Loading -> onLoading(state)
            // Error only changes flags and emits no side effect, so the view has to read
            // state.error to show anything.
            ManageRecipientEffect.Error -> reduce(state.copy(loading = false, error = true))
            // Nothing re-emits an unchanged copy of the state.
            ManageRecipientEffect.Nothing -> reduce(state.copy())
        }
    }

    /**
     * Fields not named in the copy, such as menuState and loading, keep their previous values.
     */
    private fun onSetup(state: ManageTenantViewState, effect: ManageRecipientEffect.Setup):
            ReduceResult<ManageTenantViewState, ManageRecipientSideEffect> {
        // Drop-off locations are enabled only when both the incoming flag and isMultimailroom are
        // true. With a null tenant, tenant stays null and no drop-off or site item starts
        // selected.
        return reduce(
            state.copy(
                mode = effect.mode,
                isSmsEnabled = effect.isSmsEnabled,
                isTenantEditEnabled = featureFlags.tenantManagementEnabled,
                isDropoffLocationsEnabled = effect.isDropoffLocationsEnabled && effect.isMultimailroom,
                isMultimailroom = effect.isMultimailroom,
                tenant = effect.tenant?.let(::mapToTenantModel),
                // A type picked on the selection screen before this setup arrived is kept.
                tenantType = effect.tenant?.type?.let { TenantTypeMapper.mapToTarget(it) } ?: state.tenantType,
                dropoffLocationItems = effect.dropoffLocations.map {
                    // A location is preselected only when the tenant's dropoffLocation equals its
                    // id, so a null dropoffLocation selects none.
                    SearchSelectorItem(
                        id = it.id!!,
                        line1 = it.name,
                        isSelected = effect.tenant?.dropoffLocation != null && effect.tenant.dropoffLocation == it.id,
                    )
                },
                siteItems = effect.sites.map {
                    // Site ids are turned into strings for the selector, while the tenant's
                    // developmentIds are matched against the original id; a null list selects
                    // nothing.
                    SearchSelectorItem(
                        id = it.id.toString(),
                        line1 = it.name,
                        isSelected = effect.tenant?.developmentIds?.contains(it.id) == true,
                    )
                },
                emailItems = effect.tenant?.additionalEmails?.map {
                    // Existing additional emails seed the email list unselected; a missing tenant
                    // or a null email list gives an empty list.
                    SearchSelectorItem(
                        id = it,
                        line1 = it,
                        isSelected = false,
                    )
                } ?: emptyList(),
            ),
        )
    }

    /**
     * Each field kind edits one selector list: emails are added or removed, sites toggle
     * independently, and drop-off locations act as a single choice.
     */
    private fun onFieldUpdated(
        state: ManageTenantViewState,
        effect: ManageRecipientEffect.FieldUpdated,
    ): ReduceResult<ManageTenantViewState, ManageRecipientSideEffect> {
        return when (effect.field) {
            is RecipientField.AdditionalEmail -> {
                // Works on a mutable copy so the list held by the previous state is not modified.
                val newList = state.emailItems.toMutableList()
                // Removing an absent email leaves the list as it is, and adding a duplicate is
                // ignored without any error.
                if (effect.remove) {
                    newList.removeIf { it.id == effect.field.email }
                } else if (newList.none { it.id == effect.field.email }) {
                    // The limit is checked only for a new address. For example, four stored plus
                    // one new gives five and is accepted, while a sixth returns the max-emails
                    // error and leaves the state unchanged.
                    if (state.emailItems.size >= MAX_ADDITIONAL_EMAILS) {
                        return reduceEffect(
                            state = state.copy(),
                            sideEffect = ManageRecipientSideEffect.Error(R.string.manage_recipients_edit_additional_emails_max),
                        )
                    } else {
                        newList.add(
                            SearchSelectorItem(
                                id = effect.field.email,
                                line1 = effect.field.email,
                                isSelected = false,
                            )
                        )
                    }
                }

                reduce(state = state.copy(emailItems = newList))
            }
            is RecipientField.AdditionalSite -> {
                reduce(
                    state = state.copy(
                        siteItems = state.siteItems.map {
                            // Only the item with the matching id flips its selection, and every
                            // other site keeps its own, so several sites can be selected at once.
                            it.copy(
                                isSelected = if (effect.field.id == it.id) {
                                    !it.isSelected
                                } else {
                                    it.isSelected
                                }
                            )
                        }
                    )
                )
            }
            is RecipientField.DropoffLocation -> {
                reduce(
                    state = state.copy(
                        dropoffLocationItems = state.dropoffLocationItems.map {
                            // Tapping an unselected location selects it and clears all others;
                            // tapping the selected one clears it, leaving none selected.
                            it.copy(isSelected = effect.field.id == it.id && !it.isSelected)
                        }
                    )
                )
            }
        }
    }

    /**
     * Switches to MANAGE mode with the saved tenant and the edit menu visible, then navigates from
     * the form to the details screen.
     */
    private fun onRecipientCreated(
        state: ManageTenantViewState,
        effect: ManageRecipientEffect.RecipientCreated,
    ): ReduceResult<ManageTenantViewState, ManageRecipientSideEffect> {
        return reduceEffect(
            state = state.copy(
                // The created recipient is the one an edit from its details then updates.
                mode = ManageTenantMode.MANAGE,
                tenant = effect.tenant.let(::mapToTenantModel),
                menuState = ManageTenantMenuState(editVis = true),
                loading = false,
                error = false,
            ),
            sideEffect = ManageRecipientSideEffect.Navigate(NavigationEffect.Action(R.id.action_recipientForm_to_recipientDetails)),
        )
    }

    /**
     * Same as creation, except that mode is left unchanged.
     */
    private fun onRecipientUpdated(
        state: ManageTenantViewState,
        effect: ManageRecipientEffect.RecipientUpdated,
    ): ReduceResult<ManageTenantViewState, ManageRecipientSideEffect> {
        return reduceEffect(
            state = state.copy(
                tenant = effect.tenant.let(::mapToTenantModel),
                menuState = ManageTenantMenuState(editVis = true),
                loading = false,
                error = false,
            ),
            sideEffect = ManageRecipientSideEffect.Navigate(NavigationEffect.Action(R.id.action_recipientForm_to_recipientDetails)),
        )
    }

    /**
     * Stores the picked type and hides the edit menu before moving to the form; onSetup keeps this
     * type when its tenant or the tenant's type is null.
     */
    private fun onSelectedRecipientType(
        state: ManageTenantViewState,
        effect: ManageRecipientEffect.SelectedRecipientType,
    ): ReduceResult<ManageTenantViewState, ManageRecipientSideEffect> {
        return reduceEffect(
            state = state.copy(
                tenantType = effect.tenantType,
                menuState = ManageTenantMenuState(editVis = false),
                loading = false,
                error = false,
            ),
            sideEffect = ManageRecipientSideEffect.Navigate(NavigationEffect.Action(R.id.action_recipientTypeSelection_to_recipientForm)),
        )
    }

    /**
     * With no tenant, nothing changes. When the flag read in onSetup disables editing, an error
     * message is emitted. Otherwise the selector lists are rebuilt from the stored tenant,
     * discarding any unsaved edits, and the form opens.
     */
    private fun onNavigateToEdit(state: ManageTenantViewState):
            ReduceResult<ManageTenantViewState, ManageRecipientSideEffect> {
        return if (state.tenant == null) {
            reduce(state = state.copy())
        } else if (state.isTenantEditEnabled) {
            reduceEffect(
                state = state.copy(
                    dropoffLocationItems = state.dropoffLocationItems.map {
                        it.copy(
                            isSelected = state.tenant.dropoffLocation != null
                                    && state.tenant.dropoffLocation == it.id,
                        )
                    },
                    siteItems = state.siteItems.map {
                        // Site item ids were made into strings in onSetup, so toInt turns them
                        // back for comparison with developmentIds.
                        it.copy(
                            isSelected = state.tenant.developmentIds?.contains(it.id.toInt()) == true,
                        )
                    },
                    emailItems = state.tenant.additionalEmails?.map {
                        SearchSelectorItem(
                            id = it,
                            line1 = it,
                            isSelected = false,
                        )
                    } ?: emptyList(),
                    menuState = ManageTenantMenuState(editVis = false),
                    loading = false,
                    error = false,
                ),
                sideEffect = ManageRecipientSideEffect.Navigate(NavigationEffect.Action(R.id.action_recipientDetails_to_recipientForm)),
            )
        } else {
            reduceEffect(
                state = state.copy(),
                sideEffect = ManageRecipientSideEffect.Error(R.string.manage_recipients_message_disabled),
            )
        }
    }

    /**
     * Sets loading and clears any previous error; the created, updated and selected handlers reset
     * loading to false afterwards.
     */
    private fun onLoading(state: ManageTenantViewState):
            ReduceResult<ManageTenantViewState, ManageRecipientSideEffect> {
        return reduce(
            state = state.copy(
                loading = true,
                error = false,
            ),
        )
    }

    /**
     * Copies fields one-to-one, except that type goes through TenantTypeMapper and a null
     * isTransient becomes false.
     */
    private fun mapToTenantModel(source: TenantEntity): TenantModel {
        return TenantModel(
            id = source.id,
            type = TenantTypeMapper.mapToTarget(source.type),
            firstName = source.firstName,
            lastName = source.lastName,
            alias = source.alias,
            email = source.email,
            additionalEmails = source.additionalEmails,
            phone = source.phone,
            developmentID = source.developmentID,
            developmentIds = source.developmentIds,
            room = source.room,
            notificationOptions = source.notificationOptions,
            dropoffLocation = source.dropoffLocation,
            isTransient = source.isTransient ?: false,
        )
    }

}
