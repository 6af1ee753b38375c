/*
 * Exposes counter flows and a searchable, paged tenant list for the arrival tab. The three later
 * counters run their use cases on the injected dispatcher, drop repeats, debounce by 200 ms and
 * report errors. filterTenants sets the query state, and pagingDataFlow restarts tenant paging for
 * each settled query.
 */
package galvito.android.modules.main.viewmodel

import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.galvito.analytics.AnalyticsService
import com.galvito.core.viewmodel.BaseViewModel
import com.galvito.feature_flags.flags.FeatureFlags
import com.galvito.reporting.crash.reportError
import galvito.android.domain.interactor.tenants.PageTenantsUseCase
import galvito.android.modules.main.domain.GetParcelsExpectedUseCase
import galvito.android.modules.main.domain.GetParcelsHeldUseCase
import galvito.android.modules.main.domain.GetParcelsScannedSinceUseCase
import galvito.android.modules.main.domain.GetTotalTenantsUseCase
import galvito.android.modules.main.model.GenericSearchItem
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.transformLatest

@HiltViewModel
class ArrivalTabViewModel @Inject constructor(
    private val getParcelsScannedSinceUseCase: GetParcelsScannedSinceUseCase,
    private val pageTenantsUseCase: PageTenantsUseCase,
    private val getTotalTenantsUseCase: GetTotalTenantsUseCase,
    private val getParcelsHeldUseCase: GetParcelsHeldUseCase,
    private val getParcelsExpectedUseCase: GetParcelsExpectedUseCase,
    private val analyticsService: AnalyticsService,
    private val featureFlags: FeatureFlags,
    private val dispatcher: CoroutineDispatcher,
) : BaseViewModel() {

    /**
     * Reads the flag on first access and keeps that value for the ViewModel's lifetime.
     */
    val isMultiMailroomEnabled by lazy { featureFlags.multimailroomEnabled }
    /**
     * Returned as the use case gives it, without the dispatcher, debounce or error reporting used
     * by the other counters.
     */
    val parcelScannedFlow: Flow<Int> = getParcelsScannedSinceUseCase.run()

    /**
     * After an error is reported, the flow completes without further values.
     */
    val totalTenantsFlow: Flow<Int> = getTotalTenantsUseCase
        .run()
        .flowOn(dispatcher)
        .distinctUntilChanged()
        .debounce(200)
        .catch { it.reportError() }

    val parcelsHeldFlow: Flow<Int?> = getParcelsHeldUseCase
        .run()
        .flowOn(dispatcher)
        .distinctUntilChanged()
        .debounce(200)
        .catch { it.reportError() }

    val parcelsExpectedFlow: Flow<Int?> = getParcelsExpectedUseCase
        .run()
        .flowOn(dispatcher)
        .distinctUntilChanged()
        .debounce(200)
        .catch { it.reportError() }

    /**
     * Starts empty, so the first page load searches with an empty query once the 200 ms debounce
     * passes.
     */
    private val queryFlow = MutableStateFlow("")

    /**
     * Typing "a" then "ab" within 200 ms gives one search for "ab". transformLatest cancels the
     * previous query's paging, and cachedIn shares loaded pages across collectors in
     * viewModelScope.
     */
    val pagingDataFlow: Flow<PagingData<GenericSearchItem>> = queryFlow
        .debounce(200)
        .transformLatest { query ->
            emitAll(
                pageTenantsUseCase
                    .getPagedData(query)
                    .distinctUntilChanged()
                    .debounce(500)
            )
        }
        .cachedIn(viewModelScope)
        .catch { it.reportError() }

    /**
     * A value equal to the current query emits nothing, so paging does not restart.
     */
    fun filterTenants(query: String) {
        queryFlow.value = query
    }

    fun trackScreen() {
        analyticsService.trackScreen("screen_tab_notify")
    }
}
