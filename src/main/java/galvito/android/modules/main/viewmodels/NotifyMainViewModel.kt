/*
 * Feeds the notify tab: creating the model starts three Rx subscriptions that push the tenant
 * count, parcels held and parcels scanned into LiveData, and exposes a paged tenant list driven by
 * a search query. filterTenants writes the query into a state flow, and each new value replaces
 * the paging stream through flatMapLatest. The subscriptions go into the base class's composite
 * disposable.
 */
package galvito.android.modules.main.viewmodels

import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn

import galvito.android.coroutines.throttleFirst
import galvito.android.data.entities.room.entities.TenantEntity
import galvito.android.data.repositories.analytics.AnalyticsHelper
import galvito.android.domain.interactors.tenants.PageTenantsUseCase
import galvito.android.domain.models.parcels.ParcelsHeldModel
import galvito.android.modules.base.BaseViewModel
import galvito.android.modules.main.domain.GetParcelsHeldUseCase
import galvito.android.modules.main.domain.GetParcelsScannedSinceUseCase
import galvito.android.modules.main.domain.GetTotalTenantsUseCase
import galvito.android.utils.logging.reportError

import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy

import javax.inject.Inject

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest

@ExperimentalCoroutinesApi
@FlowPreview
@HiltViewModel
class NotifyMainViewModel @Inject constructor(
    private val getParcelsScannedSinceUseCase: GetParcelsScannedSinceUseCase,
    private val pageTenantsUseCase: PageTenantsUseCase,
    private val getTotalTenantsUseCase: GetTotalTenantsUseCase,
    private val getParcelsHeldUseCase: GetParcelsHeldUseCase,
    private val analyticsHelper: AnalyticsHelper
) : BaseViewModel() {

    // This will hold the LiveData to observe
    val parcelScannedLive by lazy { MutableLiveData<ParcelsHeldModel>() }
    /**
     * Created lazily on first access inside the callbacks started from init; LiveData values may
     * only be set on the main thread, so the use cases must deliver there.
     */
    val totalTenantsLive by lazy { MutableLiveData<Int>() }
    val parcelsHeldLive by lazy { MutableLiveData<Int>() }

    private fun getStats() {
        getTotalTenants()
        getParcelsScanned()
        getParcelsHeld()
    }

    private fun getParcelsHeld() {
        mCompositeDisposable += getParcelsHeldUseCase.execute().subscribe {
            parcelsHeldLive.value = it
        }
    }

    private fun getParcelsScanned() {
        mCompositeDisposable += getParcelsScannedSinceUseCase.execute().subscribeBy(
            onNext = {
                parcelScannedLive.value = it
            }
        )
    }

    private fun getTotalTenants() {
        mCompositeDisposable += getTotalTenantsUseCase.execute().subscribe {
            totalTenantsLive.value = it
        }
    }

    /**
     * Starts empty, so the first collector loads tenants for an empty query; a state flow drops a
     * write equal to its current value, so repeating a query does not restart paging. The 500 ms
     * debounce sits on the inner stream for one query, so it delays page data rather than query
     * changes; catch comes after cachedIn and only reports the error.
     */
    private val queryFlow = MutableStateFlow("")

    //holds paged data
    val pagingDataFlow: Flow<PagingData<TenantEntity>> = queryFlow
        .flatMapLatest { query -> pageTenantsUseCase.getPagedData(query).distinctUntilChanged().debounce(500) }
        .cachedIn(viewModelScope)
        .catch { e -> reportError(e) }

    /**
     * Runs after queryFlow and pagingDataFlow exist, because initialisers and init blocks run in
     * declaration order.
     */
    init {
        getStats()
    }

    /**
     * Typing "ab" then "abc" makes flatMapLatest cancel the "ab" stream and start paging for
     * "abc".
     */
    fun filterTenants(query: String) {
        queryFlow.value = query
    }

    fun trackSearch() {
        analyticsHelper.trackEvent("action_search_arrival")
    }

    fun trackScreen() {
        analyticsHelper.trackScreen("screen_tab_notify")
    }
}
