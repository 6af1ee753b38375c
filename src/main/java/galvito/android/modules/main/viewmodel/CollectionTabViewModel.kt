/*
 * Backs a tab that lists tenants with open parcels from the local database as a searchable, paged
 * list. Search text enters through filterTenants into a state flow; pagingDataFlow debounces it
 * and, for each new query, switches to a fresh Pager over the tenant DAO, mapping each row to a
 * display item. Paged results are cached in the view model scope, so later collectors reuse them.
 * Collected-parcel state, a multimailroom flag and screen tracking are exposed alongside.
 */
package galvito.android.modules.main.viewmodel

import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.map
import com.galvito.analytics.AnalyticsService
import com.galvito.core.viewmodel.BaseViewModel
import com.galvito.coroutine.utils.throttleFirst
import com.galvito.database.database.AppDatabase
import com.galvito.feature_flags.flags.FeatureFlags
import com.galvito.mobile_utils.extension.capital
import com.galvito.reporting.crash.reportError
import galvito.android.modules.main.domain.GetParcelsCollectedUseCase
import galvito.android.modules.main.model.GenericSearchItem
import javax.inject.Inject
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map

@HiltViewModel
internal class CollectionTabViewModel @Inject constructor(
    private val getParcelsCollectedUseCase: GetParcelsCollectedUseCase,
    private val appDatabase: AppDatabase,
    private val analyticsHelper: AnalyticsService,
    private val featureFlags: FeatureFlags,
) : BaseViewModel() {
    /**
     * Lazy, so the flag is read once on first access and then stays fixed for this view model.
     */
    val isMultiMailroomEnabled by lazy { featureFlags.multimailroomEnabled }
    /**
     * A state flow skips values equal to the current one, so setting the same query again does not
     * restart paging.
     */
    private val queryFlow = MutableStateFlow("")

    val parcelsCollectedState = getParcelsCollectedUseCase.run()

    /**
     * flatMapLatest cancels the previous query's pager when a new query arrives; because catch
     * sits after cachedIn, an error is reported and the flow then completes.
     */
    @OptIn(ExperimentalCoroutinesApi::class, FlowPreview::class)
    val pagingDataFlow = queryFlow
        .debounce(200L)
        .flatMapLatest { query ->
            getTenants(query = query)
                .distinctUntilChanged()
                .debounce(500L)
        }
        .cachedIn(viewModelScope)
        .catch { it.reportError() }

    fun getTenants(query: String = ""): Flow<PagingData<GenericSearchItem>> {
        // Each call builds a new Pager. Pages hold 5 items, loading starts 5 items before the end,
        // and no placeholders are used, so the list holds only loaded rows.
        return Pager(
            PagingConfig(pageSize = 5, prefetchDistance = 5, enablePlaceholders = false),
            pagingSourceFactory = { appDatabase.tenantDao().pageTenantOpenParcels(search = query) }
        ).flow.map { pagingData ->
            pagingData.map {
                // A blank first name gives an empty name. Otherwise the alias appears in
                // parentheses, and a null alias leaves a trailing space.
                GenericSearchItem(
                    id = it.id,
                    name = if (it.firstName.isBlank()) {
                        ""
                    } else {
                        "${it.firstName.capital()} ${it.lastName.capital()} ${it.alias?.let { "($it)" } ?: ""}"
                    },
                    location = it.room,
                    null
                )
            }
        }
    }

    /**
     * With the 200 ms debounce, typing in quick bursts triggers a search only for the text present
     * once input pauses.
     */
    fun filterTenants(query: String) {
        queryFlow.value = query
    }

    fun trackScreen() {
        analyticsHelper.trackScreen("screen_tab_collect")
    }
}
