/*
 * Handles the create and edit tenant screens: each ManageTenantIntent becomes an Observable of
 * ManageTenantResult, which goes to the base class together with the injected reducer. Edit and
 * create both read the current view state, for the tenant or the tenant type. If that value is
 * missing, they emit a single Error and never call a use case. Otherwise they build a TenantEntity
 * from the form and pass it under the "param_tenant" key. The stream emits Loading first, then a
 * navigate result carrying the entity, or Error after the failure is reported.
 */
package galvito.android.modules.manageTenants.viewmodels

import dagger.hilt.android.lifecycle.HiltViewModel
import galvito.android.data.entities.room.entities.TenantEntity
import galvito.android.data.entities.room.entities.TenantType
import galvito.android.data.store.persistence.PersistentStore
import galvito.android.domain.interactors.base.Params
import galvito.android.domain.interactors.tenants.UpdateTenantUseCase
import galvito.android.modules.base.BaseIntentViewModel
import galvito.android.modules.manageTenants.domain.CreateTenantUseCase
import galvito.android.modules.manageTenants.intents.manageTenant.ManageTenantIntent
import galvito.android.modules.manageTenants.intents.manageTenant.ManageTenantReducer
import galvito.android.modules.manageTenants.intents.manageTenant.ManageTenantResult
import galvito.android.modules.manageTenants.intents.manageTenant.ManageTenantType
import galvito.android.modules.manageTenants.intents.manageTenant.ManageTenantViewState
import galvito.android.modules.manageTenants.ui.form.ManageTenantForm
import galvito.android.utils.DateUtils
import galvito.android.utils.logging.reportError
import io.reactivex.Observable
import java.util.UUID
import javax.inject.Inject

@HiltViewModel
class ManageTenantViewModel @Inject constructor(
        reducer: ManageTenantReducer,
        private val updateTenantUseCase: UpdateTenantUseCase,
        private val createTenantUseCase: CreateTenantUseCase,
        private val persistentStore: PersistentStore
) : BaseIntentViewModel<ManageTenantResult, ManageTenantViewState, ManageTenantIntent>(reducer) {

    /**
     * Returns a fresh default state on every read, not a shared instance.
     */
    override val initialViewState: ManageTenantViewState
        get() = ManageTenantViewState()

    /**
     * Navigation-only intents answer with one result right away, and only edit and create do work
     * through a use case.
     */
    override fun handleIntent(intent: ManageTenantIntent): Observable<ManageTenantResult> =
            when (intent) {
                is ManageTenantIntent.SetupState -> Observable.just(ManageTenantResult.SetupState(intent.mode, intent.tenant))
                is ManageTenantIntent.EditTenant -> updateTenant(intent.form)
                is ManageTenantIntent.CreateTenant -> createTenant(intent.form)
                ManageTenantIntent.NavigateToEdit -> {
                    // The Nothing branch is reachable only if isTenantEditEnabled returns false,
                    // which it currently never does.
                    if (isTenantEditEnabled()) Observable.just(ManageTenantResult.NavigateToEdit) else Observable.just(ManageTenantResult.Nothing)
                }
                is ManageTenantIntent.NavigateToCreate -> Observable.just(ManageTenantResult.NavigateToCreate(intent.tenantType))
            }

    private fun updateTenant(form: ManageTenantForm): Observable<ManageTenantResult> {
        // A null tenant here short-circuits to a single Error without calling the use case.
        val tenant: TenantEntity? = viewState.value?.tenant
        return if (tenant != null) {
            // The copy keeps the tenant's id and every field not set here. A null last name is
            // stored as "", and the SMS flag is stored as 2 when on and 0 when off.
            val editedTenant = tenant.copy(
                firstName = form.firstName,
                lastName = form.lastName ?: "",
                alias = form.alias,
                email = form.email,
                mobile = form.mobile,
                location = form.location,
                enableSms = if (form.enableSms) 2 else 0)
            val params: Params = Params.create()
            // The use case reads the entity under this key, and createTenant uses the same key.
            params.putObject("param_tenant", editedTenant)
            // startWith makes Loading arrive before anything from the use case. Each value the use
            // case emits becomes NavigateToEdited with the edited copy, not with whatever the use
            // case returned.
            updateTenantUseCase.execute(params)
                    .toObservable()
                    .map<ManageTenantResult>{ ManageTenantResult.NavigateToEdited(editedTenant) }
                    .startWith(ManageTenantResult.Loading)
                    .onErrorReturn {
                        // Turning the failure into Error ends the stream normally, so a failed
                        // save does not surface as a stream error.
                        reportError(it)
                        ManageTenantResult.Error
                    }
        } else Observable.just(ManageTenantResult.Error)
    }

    private fun createTenant(form: ManageTenantForm): Observable<ManageTenantResult> {
        // The tenant type in the view state decides which TenantType the new entity gets, and null
        // means Error.
        val type = viewState.value?.tenantType
        return if (type != null) {
            // A random UUID becomes the id. INDIVIDUAL maps to RESIDENT and any other type maps to
            // COMPANY. The development id comes from the persistent store, and the creation time
            // is the current UTC date.
            val tenant = TenantEntity(UUID.randomUUID().toString(),
                form.firstName,
                form.lastName,
                form.alias,
                if (type == ManageTenantType.INDIVIDUAL) TenantType.RESIDENT else TenantType.COMPANY,
                form.email,
                form.mobile,
                persistentStore.getDevelopmentId(),
                form.location,
                if (form.enableSms) 2 else 0,
                isLoading = false,
                isLoadingText = null,
                created = DateUtils.getCurrentUtcDate())
            val params: Params = Params.create()
            params.putObject("param_tenant", tenant)
            createTenantUseCase.execute(params)
                    .toObservable()
                    .map<ManageTenantResult>{ ManageTenantResult.NavigateToCreated(tenant) }
                    .startWith(ManageTenantResult.Loading)
                    .onErrorReturn {
                        // The failure is logged before the screen is told with Error.
                        reportError(it)
                        ManageTenantResult.Error
                    }
        } else Observable.just(ManageTenantResult.Error)
    }

    /**
     * Always true, so NavigateToEdit always produces NavigateToEdit.
     */
    fun isTenantEditEnabled(): Boolean = true
}
