/*
 * Backs the collect tab: a paged, searchable tenant list read from the local database, a count of
 * collected parcels exposed through LiveData, and analytics events. Search text enters queryFlow
 * through filterTenants, and pagingDataFlow turns each new query into a fresh Pager over the
 * tenant DAO. The UI collects pagingDataFlow and then only calls filterTenants. The Rx
 * subscription made by getParcelsCollected is added to mCompositeDisposable.
 */
package galvito.android.modules.main.viewmodels

import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import galvito.android.coroutines.throttleFirst
import galvito.android.data.entities.room.entities.TenantEntity
import galvito.android.data.repositories.analytics.AnalyticsHelper
import galvito.android.data.repositories.datasources.AppDatabase
import galvito.android.domain.interactors.base.Params
import galvito.android.domain.models.parcels.ParcelsCollectedModel
import galvito.android.modules.base.BaseViewModel
import galvito.android.modules.main.domain.GetParcelsCollectedUseCase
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

@HiltViewModel
class CollectMainViewModel @Inject constructor(
    private val getParcelsCollectedUseCase: GetParcelsCollectedUseCase,
    private val appDatabase: AppDatabase,
    private val analyticsHelper: AnalyticsHelper
): BaseViewModel() {

    val collectedLive by lazy { MutableLiveData<ParcelsCollectedModel>() }
    /**
     * Starts empty, so the first collection pages tenants for the query ""; a StateFlow ignores a
     * value equal to the current one, so repeating a query builds no new Pager.
     */
    private val queryFlow = MutableStateFlow("")

    @FlowPreview
    @ExperimentalCoroutinesApi
    val pagingDataFlow: Flow<PagingData<TenantEntity>> = queryFlow
            .flatMapLatest {
                // flatMapLatest cancels the previous query's paging flow when a new query arrives;
                // within one query, equal consecutive PagingData is dropped and each emission
                // waits until 500 ms pass with no newer one.
                getTenants(it).distinctUntilChanged().debounce(500L)
            }
            .cachedIn(viewModelScope)
            .catch {
                reportError(it)
            }

    fun getTenants(query: String = ""): Flow<PagingData<TenantEntity>> {
        return Pager(
                config = PagingConfig(
                        pageSize = 5,
                        prefetchDistance = 5,
                        enablePlaceholders = false
                ),
                pagingSourceFactory = {
                    appDatabase.tenantDao().pageTenantOpenParcels(query)
                }
        ).flow
    }

    fun getParcelsCollected() {
        val params = Params.create()
        params.putInt("param_max", 1)

        mCompositeDisposable += getParcelsCollectedUseCase.execute(params).subscribeBy(
                onNext = {
                    collectedLive.value = it
                },
                onError = {
                    reportError(it)
                }
        )
    }

    fun filterTenants(query: String) {
        queryFlow.value = query
    }

    fun trackSearch() {
        analyticsHelper.trackEvent("action_search_collect")
    }

    fun trackScreen() {
        analyticsHelper.trackScreen("screen_tab_collect")
    }
}
