/*
 * Drives the outbound collect screen by turning intents into results that the reducer folds into
 * the view state. Tenant parcel paging comes from a separate flow instead of the result stream.
 * onGetTenantParcels writes the selected courier and search text into a state flow, which starts a
 * new paging query. Each page is re-marked whenever the view state's parcel selection changes.
 * onSign reads that selection back to sign the parcels out.
 */
package galvito.android.modules.outbounds.viewmodels.collect

import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.map

import galvito.android.coroutines.throttleFirst
import galvito.android.modules.base.BaseIntentViewModel
import galvito.android.modules.outbounds.domain.OutboundCollectInteractor
import galvito.android.modules.outbounds.intents.collect.OutboundCollectIntent
import galvito.android.modules.outbounds.intents.collect.OutboundCollectReducer
import galvito.android.modules.outbounds.intents.collect.OutboundCollectResult
import galvito.android.modules.outbounds.intents.collect.OutboundCollectViewState
import galvito.android.modules.outbounds.model.PendingTenantItem
import galvito.android.utils.logging.reportError

import io.reactivex.Observable

import javax.inject.Inject

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest

@ExperimentalCoroutinesApi
@HiltViewModel
class OutboundCollectViewModel @Inject constructor(
    private val interactor: OutboundCollectInteractor,
    outboundReducer: OutboundCollectReducer
) : BaseIntentViewModel<OutboundCollectResult, OutboundCollectViewState, OutboundCollectIntent>(outboundReducer) {
    /**
     * Stays null until a tenant search runs with a courier already in the view state;
     * filterNotNull keeps the paging chain idle until then.
     */
    private val queryTenantFlow = MutableStateFlow<Query?>(null)

    /**
     * As a data class, an identical courier and text pair compares equal, so the StateFlow does
     * not re-emit it and the query does not restart.
     */
    private data class Query(val courierId: Int, val query: String = "")

    /**
     * transformLatest cancels the previous query's collection when a new Query arrives.
     * cachedIn(this) scopes that query's cache to its inner coroutineScope, so the cache ends with
     * the query. The later combine re-runs the selection mapping on each view state change.
     * Example: selectedParcels {7: [12]} marks parcel 12 of tenant 7 selected and every other
     * parcel unselected.
     */
    val pagingDataFlow: Flow<PagingData<PendingTenantItem>> =
        queryTenantFlow
            .filterNotNull()
            .transformLatest { query ->
                coroutineScope {
                    emitAll(interactor
                        .getPendingTenants(query.courierId,
                            query.query)
                        .distinctUntilChanged()
                        .throttleFirst(500)
                        .cachedIn(this)
                    )
                }
            }
            .combine(viewState.asFlow()) { pagingData, viewState -> Pair(pagingData, viewState)}
            // Mark each tenant's parcels as selected according to the current view state
            .map { (pages, viewState) ->
                pages.map { tenantItem ->
                    tenantItem.copy(parcels = tenantItem.parcels.map { parcel ->
                        parcel.copy(
                            isSelected = viewState.selectedParcels.containsKey(tenantItem.tenantId) && viewState.selectedParcels[tenantItem.tenantId]?.contains(parcel.outboundParcelId) == true
                        )
                    })
                }
            }
            .cachedIn(viewModelScope)
            .catch {
                // Upstream failures are only reported; the flow then completes, so no further
                // pages are emitted.
                reportError(it)
            }

    override fun getInitialViewState(): OutboundCollectViewState = OutboundCollectViewState()

    /**
     * Results are handed to the reducer given to the base class, which applies them to the view
     * state.
     */
    override fun handleIntent(intent: OutboundCollectIntent): Observable<OutboundCollectResult> {
        return when (intent) {
            is OutboundCollectIntent.GetTenantParcels -> onGetTenantParcels(intent)
            is OutboundCollectIntent.CourierSelected -> onCourierSelected(intent)
            OutboundCollectIntent.GetCouriers -> onGetCouriers()
            is OutboundCollectIntent.TenantAllParcelsSelected -> onTenantAllParcelsSelected(intent)
            is OutboundCollectIntent.TenantParcelSelected -> onTenantParcelSelected(intent)
            is OutboundCollectIntent.Collect -> Observable.just(OutboundCollectResult.Collect)
            is OutboundCollectIntent.Sign -> onSign(intent)
        }
    }

    /**
     * If no courier is selected yet, the search text is dropped. Any new pages arrive through
     * pagingDataFlow, so the result is Nothing.
     */
    private fun onGetTenantParcels(intent: OutboundCollectIntent.GetTenantParcels): Observable<OutboundCollectResult> {
        viewState.value?.courier?.let { courier ->
            queryTenantFlow.value = Query(courier.courierId, intent.query)
        }

        return Observable.just(OutboundCollectResult.Nothing)
    }

    private fun onGetCouriers(): Observable<OutboundCollectResult> {
        // The interactor's observable supplies the courier results directly.
        return interactor.getPendingCouriers()
    }

    private fun onCourierSelected(intent: OutboundCollectIntent.CourierSelected): Observable<OutboundCollectResult> {
        return Observable.just(OutboundCollectResult.SelectedCourier(intent.courier))
    }

    private fun onTenantAllParcelsSelected(intent: OutboundCollectIntent.TenantAllParcelsSelected): Observable<OutboundCollectResult> {
        return Observable.just(OutboundCollectResult.TenantAllParcelsSelected(intent.tenant))
    }

    private fun onTenantParcelSelected(intent: OutboundCollectIntent.TenantParcelSelected): Observable<OutboundCollectResult> {
        return Observable.just(OutboundCollectResult.TenantParcelSelected(intent.tenant, intent.parcel))
    }

    private fun onSign(intent: OutboundCollectIntent.Sign): Observable<OutboundCollectResult> {
        // Flattens the per-tenant id lists into one list, e.g. {1: [10, 11], 2: [20]} becomes [10,
        // 11, 20].
        val selectedParcels = viewState.value?.selectedParcels?.entries?.flatMap {
            it.value
        }

        // With no view state or no selected parcels, nothing is signed and Nothing is returned.
        // Otherwise Loading is emitted before the signing results.
        if (!selectedParcels.isNullOrEmpty()) {
            return interactor.signParcelsOut(selectedParcels, intent.signature, intent.callSign)
                .startWith(OutboundCollectResult.Loading)
        }

        return Observable.just(OutboundCollectResult.Nothing)
    }
}
