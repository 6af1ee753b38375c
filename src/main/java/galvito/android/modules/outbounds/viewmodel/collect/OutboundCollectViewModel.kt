/*
 * Drives the outbound collection screen: handleIntent turns each UI intent into an RxJava result
 * stream, converts it to a flow, and hands it to the base view model with the reducer. Pending
 * tenants are paged separately. A courier-and-query pair written to queryTenantFlow starts a fresh
 * paging stream, which is combined with the view state so that each parcel's isSelected follows
 * the state's selectedParcels map. GetTenantParcels only takes effect once the state holds a
 * courier, and signing reads the selected parcel ids from the current state.
 */
package galvito.android.modules.outbounds.viewmodel.collect

import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.map

import com.galvito.analytics.AnalyticsService
import com.galvito.core.mvi.BaseIntentViewModel
import com.galvito.reporting.crash.reportError

import galvito.android.modules.outbounds.domain.OutboundCollectInteractor
import galvito.android.modules.outbounds.model.PendingTenantItem
import galvito.android.modules.outbounds.mvi.collect.OutboundCollectIntent
import galvito.android.modules.outbounds.mvi.collect.OutboundCollectIntent.Collect
import galvito.android.modules.outbounds.mvi.collect.OutboundCollectIntent.CourierSelected
import galvito.android.modules.outbounds.mvi.collect.OutboundCollectIntent.GetCouriers
import galvito.android.modules.outbounds.mvi.collect.OutboundCollectIntent.GetTenantParcels
import galvito.android.modules.outbounds.mvi.collect.OutboundCollectIntent.Sign
import galvito.android.modules.outbounds.mvi.collect.OutboundCollectIntent.TenantAllParcelsSelected
import galvito.android.modules.outbounds.mvi.collect.OutboundCollectIntent.TenantParcelSelected
import galvito.android.modules.outbounds.mvi.collect.OutboundCollectReducer
import galvito.android.modules.outbounds.mvi.collect.OutboundCollectResult
import galvito.android.modules.outbounds.mvi.collect.OutboundCollectViewState

import io.reactivex.Observable

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.rx2.asFlow

import javax.inject.Inject

@HiltViewModel
class OutboundCollectViewModel @Inject constructor(
    private val interactor: OutboundCollectInteractor,
    reducer: OutboundCollectReducer,
    analyticsService: AnalyticsService,
    dispatcher: CoroutineDispatcher
) : BaseIntentViewModel<OutboundCollectResult, OutboundCollectViewState, OutboundCollectIntent>(
    reducer, analyticsService, dispatcher
) {

    override val initialState: Lazy<OutboundCollectViewState> = lazy {
        OutboundCollectViewState()
    }

    /**
     * Stays null until a GetTenantParcels arrives while a courier is set, and filterNotNull keeps
     * paging from starting before then. Because this is a StateFlow, writing a Query equal to the
     * current one does not re-emit, so repeating the same search does not reload.
     */
    private val queryTenantFlow = MutableStateFlow<Query?>(null)

    /**
     * Each new view state re-maps the latest PagingData against the new selection, so toggling a
     * parcel redraws the list without fetching pages again.
     */
    val pagingDataFlow: Flow<PagingData<PendingTenantItem>> = combine(
        queryTenantFlow
            .filterNotNull()
            .transformLatest {
                // transformLatest cancels the previous paging stream and its cache when the query
                // changes, and the inner cachedIn keeps loaded pages when the outer combine re-emits.
                coroutineScope {
                    // A PagingData from the interactor is passed on only after 500 ms with no
                    // newer one, and an identical consecutive value is dropped first.
                    emitAll(
                        interactor.getPendingTenants(it.courierId, it.query)
                            .distinctUntilChanged()
                            .debounce(500L)
                            .cachedIn(this)
                    )
                }
            },
        viewStateFlow
    ) { data, state ->
        data to state
    }.map {
        val (data, state) = it
        // A parcel counts as selected only when its own tenant's entry in selectedParcels holds
        // its outboundParcelId. For example, {7 -> ["a"]} marks parcel "a" of tenant 7 but not
        // parcel "a" of tenant 8.
        data.map { item ->
            val parcels = item.parcels.map { parcel ->
                val isSelected =
                    state.selectedParcels.containsKey(item.tenantId) && (state.selectedParcels[item.tenantId]?.contains(
                        parcel.outboundParcelId
                    ) == true)
                parcel.copy(
                    isSelected = isSelected
                )
            }
            item.copy(
                parcels = parcels
            )
        }
    }.cachedIn(viewModelScope).catch {
        // catch sits after cachedIn, so any error in the chain above goes to reportError and the
        // flow then completes without emitting again.
        reportError(it)
    }

    /**
     * Every branch yields an Observable, and the single asFlow at the end converts whichever one
     * is chosen.
     */
    override fun handleIntent(intent: OutboundCollectIntent): Flow<OutboundCollectResult> {
        return when (intent) {
            GetCouriers -> {
                onGetCouriers()
            }

            is GetTenantParcels -> {
                onGetTenantParcels(intent)
            }

            is CourierSelected -> {
                onCourierSelected(intent)
            }

            is TenantAllParcelsSelected -> {
                onTenantAllParcelsSelected(intent)
            }

            is TenantParcelSelected -> {
                onTenantParcelSelected(intent)
            }

            is Collect -> {
                Observable.just(OutboundCollectResult.Collect)
            }

            is Sign -> {
                onSign(intent)
            }
        }.asFlow()
    }

    private fun onGetTenantParcels(intent: GetTenantParcels): Observable<OutboundCollectResult> {
        // With no courier in the current state the query is dropped, and no paging starts.
        viewStateFlow.value.courier?.let {
            queryTenantFlow.value = Query(it.courierId, intent.query)
        }
        // The tenants reach the UI through pagingDataFlow rather than through this result.
        return Observable.just(OutboundCollectResult.Nothing)
    }

    private fun onGetCouriers(): Observable<OutboundCollectResult> {
        return interactor.getPendingCouriers()
    }

    private fun onCourierSelected(intent: CourierSelected): Observable<OutboundCollectResult> {
        return Observable.just(OutboundCollectResult.SelectedCourier(intent.courier))
    }

    private fun onTenantAllParcelsSelected(intent: TenantAllParcelsSelected): Observable<OutboundCollectResult> {
        return Observable.just(OutboundCollectResult.TenantAllParcelsSelected(intent.tenant))
    }

    private fun onTenantParcelSelected(intent: TenantParcelSelected): Observable<OutboundCollectResult> {
        return Observable.just(
            OutboundCollectResult.TenantParcelSelected(
                intent.tenant,
                intent.parcel
            )
        )
    }

    /**
     * Flattens the id lists of every tenant in selectedParcels into one list, so {1 -> ["a","b"],
     * 2 -> ["c"]} gives ["a","b","c"]. When that list is empty it emits GenericError without
     * calling the interactor. Otherwise it emits Loading first and then the interactor's results.
     */
    private fun onSign(intent: Sign): Observable<OutboundCollectResult> {
        val dataToSign = viewStateFlow.value.selectedParcels
        val parcelsToSign = dataToSign.entries.run {
            val list = ArrayList<String>()
            forEach { entry ->
                val parcels = entry.value
                list.addAll(parcels)
            }
            list
        }
        return if (parcelsToSign.isNotEmpty()) {
            interactor.signParcelsOut(
                parcels = parcelsToSign,
                signature = intent.signature,
                callSign = intent.callSign
            ).startWith(OutboundCollectResult.Loading)
        } else {
            Observable.just(OutboundCollectResult.GenericError)
        }
    }

    /**
     * Omitting the search text gives an empty query string.
     */
    private data class Query(val courierId: Int, val query: String = "")

}
