/*
 * Drives the single-recipient screen by turning each intent into a flow of effects, reading what
 * it needs from the current view state. Setup and form submission go to the interactor, while type
 * selection, field updates and edit requests are answered at once with single-effect flows.
 * Submitting branches on the state's mode to create or update a tenant. It also backs the
 * simple-name bottom sheet, whose entered name comes back in as an additional email field update.
 */
package galvito.android.modules.manageRecipients.viewmodel

import dagger.hilt.android.lifecycle.HiltViewModel
import com.galvito.analytics.AnalyticsService
import com.galvito.mvi.viewmodel.DeepViewModel
import com.galvito.reporting.crash.reportError
import galvito.android.modules.manageRecipients.domain.ManageRecipientInteractor
import galvito.android.modules.manageRecipients.mvi.manageRecipient.ManageRecipientEffect
import galvito.android.modules.manageRecipients.mvi.manageRecipient.ManageRecipientIntent
import galvito.android.modules.manageRecipients.mvi.manageRecipient.ManageRecipientReducer
import galvito.android.modules.manageRecipients.mvi.manageRecipient.ManageRecipientSideEffect
import galvito.android.modules.manageRecipients.mvi.manageRecipient.ManageTenantMode
import galvito.android.modules.manageRecipients.mvi.manageRecipient.ManageTenantViewState
import galvito.android.modules.manageRecipients.mvi.manageRecipient.RecipientField
import galvito.android.modules.manageRecipients.ui.form.ManageRecipientForm
import galvito.android.modules.ui.molecules.simpleNameBottomSheet.ISimpleNameBottomSheetViewModel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.rx2.asFlow
import javax.inject.Inject

@HiltViewModel
class ManageRecipientViewModel @Inject constructor(
    private val interactor: ManageRecipientInteractor,
    dispatcher: CoroutineDispatcher,
    analyticsService: AnalyticsService,
    reducer: ManageRecipientReducer,
) : DeepViewModel<ManageTenantViewState, ManageRecipientIntent, ManageRecipientEffect, ManageRecipientSideEffect>(
    reducer,
    analyticsService,
    dispatcher
),
    ISimpleNameBottomSheetViewModel {

    override val initialState: Lazy<ManageTenantViewState> = lazy { ManageTenantViewState() }

    /**
     * Every branch returns a flow; the instant ones use flowOf, which emits one effect and
     * completes.
     */
    override suspend fun handleIntent(intent: ManageRecipientIntent): Flow<ManageRecipientEffect> {
        return when (intent) {
            is ManageRecipientIntent.Setup -> {
                interactor.setup(intent.tenant)
            }

            is ManageRecipientIntent.SubmitForm -> {
                // Passes the state as read now, so the submit uses the email, site and drop-off
                // selections made up to this point.
                onSubmitForm(intent.form, state)
            }

            is ManageRecipientIntent.SelectRecipientType -> {
                flowOf(ManageRecipientEffect.SelectedRecipientType(intent.tenantType))
            }

            is ManageRecipientIntent.UpdateField -> flowOf(ManageRecipientEffect.FieldUpdated(intent.field, intent.remove))
            ManageRecipientIntent.SelectEditRecipient -> {
                // Editing is gated by a flag in state; when it is off, the request yields an Error
                // effect instead of navigation.
                if (state.isTenantEditEnabled) {
                    flowOf(ManageRecipientEffect.NavigateToEdit)
                } else {
                    flowOf(ManageRecipientEffect.Error)
                }
            }
        }
    }

    private fun onSubmitForm(form: ManageRecipientForm, state: ManageTenantViewState): Flow<ManageRecipientEffect> {
        return when (state.mode) {
            // With no mode set, neither create nor update can run, so submission only reports
            // Error.
            null -> flowOf(ManageRecipientEffect.Error)
            ManageTenantMode.CREATE -> {
                val emails = state.emailItems.map { email -> email.line1 }
                // Only the first selected drop-off location is sent; with none selected the id is
                // null.
                val dropoffId = state.dropoffLocationItems.firstOrNull { it.isSelected }?.id
                // For example, three site items with two selected give a list of those two ids as
                // Ints.
                val sites = state.siteItems.filter { it.isSelected }.map { site -> site.id.toInt() }
                // createTenant returns an Rx stream, converted here with asFlow, while
                // updateTenant below already yields a flow.
                interactor.createTenant(form = form, tenantType = state.tenantType, dropoffLocation = dropoffId, sites = sites, additionalEmails = emails).asFlow()
            }

            ManageTenantMode.MANAGE -> {
                val tenant = state.tenant
                // Updating needs the tenant loaded into state; without it an Error effect is
                // emitted.
                if (tenant != null) {
                    val emails = state.emailItems.map { email -> email.line1 }
                    val dropoffId = state.dropoffLocationItems.firstOrNull { it.isSelected }?.id
                    val sites = state.siteItems.filter { it.isSelected }.map { site -> site.id.toInt() }
                    interactor.updateTenant(form, tenant, dropoffId, sites, emails)
                } else {
                    flowOf(ManageRecipientEffect.Error)
                }
            }
        }
    }

    /**
     * A name entered in the bottom sheet is treated as an additional email and dispatched as an
     * add (remove = false), so it returns through handleIntent as a FieldUpdated effect.
     */
    override fun onCreateName(name: String) {
        dispatch(ManageRecipientIntent.UpdateField(RecipientField.AdditionalEmail(name), false))
    }

    override fun reporter(error: Throwable) {
        reportError(error)
    }
}
