/*
 * Drives the tenant list screen with a search-filtered paged list and handles list intents.
 * queryFlow holds the search text: filterTenants writes to it, and pagingDataFlow switches to
 * interactor.getTenants for the newest query. handleIntent maps each intent to an Observable,
 * subscribes it on the io scheduler, and bridges it to a Flow of effects for the base class.
 * Deletion takes two intents: a request effect, then DeleteTenants, which acts on the tenants
 * selected in the current state.
 */
package galvito.android.modules.manageTenants.viewmodels

import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.galvito.mvi.viewmodel.DeepStreamViewModel
import galvito.android.coroutines.throttleFirst
import galvito.android.data.entities.room.entities.TenantEntity
import galvito.android.modules.manageTenants.domain.ManageTenantsInteractor
import galvito.android.modules.manageTenants.intents.manageTenants.ManageTenantsEffect
import galvito.android.modules.manageTenants.intents.manageTenants.ManageTenantsIntent
import galvito.android.modules.manageTenants.intents.manageTenants.ManageTenantsReducer
import galvito.android.modules.manageTenants.intents.manageTenants.ManageTenantsSideEffect
import galvito.android.modules.manageTenants.intents.manageTenants.ManageTenantsViewState
import galvito.android.utils.logging.reportError
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.rx2.asFlow

@ExperimentalCoroutinesApi
@HiltViewModel
class ManageTenantsViewModel @Inject constructor(
    private val interactor: ManageTenantsInteractor,
    reducer: ManageTenantsReducer,
    dispatcher: CoroutineDispatcher
) : DeepStreamViewModel<ManageTenantsViewState, ManageTenantsIntent, ManageTenantsEffect, ManageTenantsSideEffect>(reducer,
    dispatcher) {

    /**
     * The base class receives this as the first intent, so the screen starts by asking for the
     * user's access level.
     */
    override fun initialIntent(): ManageTenantsIntent? = ManageTenantsIntent.GetUserAccessLevel

    override fun initialState(): ManageTenantsViewState = ManageTenantsViewState()

    override fun reporter(error: Throwable) = reportError(error)

    /**
     * Starts empty, so the first page load uses the empty query. Setting an equal value again is
     * ignored by StateFlow and does not reload.
     */
    private val queryFlow: MutableStateFlow<String> = MutableStateFlow("")

    /**
     * flatMapLatest cancels the previous query's paging flow when a new query arrives.
     * distinctUntilChanged drops repeated equal PagingData, and throttleFirst uses a 500 window.
     * cachedIn shares the paged data within viewModelScope, and catch after it reports errors
     * instead of rethrowing them.
     */
    private val pagingDataFlow: Flow<PagingData<TenantEntity>> = queryFlow.flatMapLatest { query ->
        interactor.getTenants(query)
            .distinctUntilChanged()
            .throttleFirst(windowDuration = 500)
    }.cachedIn(viewModelScope).catch { reportError(it) }

    /**
     * Every call returns the same cached flow.
     */
    fun getPagingDataFlow(): Flow<PagingData<TenantEntity>> = pagingDataFlow

    override suspend fun handleIntent(intent: ManageTenantsIntent): Flow<ManageTenantsEffect> =
        (when (intent) {
            ManageTenantsIntent.GetUserAccessLevel -> interactor.getUserAccess()
            is ManageTenantsIntent.TenantClicked -> Observable.just(
                ManageTenantsEffect.TenantClicked(intent.tenant)
            )
            is ManageTenantsIntent.TenantLongClicked -> Observable.just(
                ManageTenantsEffect.TenantLongClicked(intent.tenant)
            )
            ManageTenantsIntent.DeleteTenants ->
                run {
                    // The selection is read from the state at the moment the intent is handled,
                    // then copied to a list for the interactor.
                    val tenants = state.selectedTenants
                    interactor.deleteTenants(tenants.toList())
                }
            // Only signals the request; nothing is deleted until DeleteTenants is sent.
            ManageTenantsIntent.DeleteTenantsRequest -> Observable.just(ManageTenantsEffect.DeleteTenantsRequest)
        }
                ).subscribeOn(Schedulers.io()).asFlow()

    fun filterTenants(query: String) {
        // A new value restarts the paged load through flatMapLatest.
        queryFlow.value = query
    }
}
