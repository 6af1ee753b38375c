/*
 * Exposes a paged tenant list filtered by a search query. filterTenants writes the query into a
 * StateFlow. flatMapLatest starts a new getTenants paging stream for each distinct query and
 * cancels the previous one. The result is cached in viewModelScope, so collectors share the pages
 * across configuration changes.
 */
package galvito.android.modules.outbounds.viewmodels.log

import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import galvito.android.coroutines.throttleFirst
import galvito.android.modules.base.BaseViewModel
import galvito.android.modules.outbounds.domain.OutboundLogInteractor
import galvito.android.modules.outbounds.model.TenantModel
import galvito.android.utils.logging.reportError
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest

@HiltViewModel
class OutboundSelectTenantViewModel @Inject constructor(private val outboundLogInteractor: OutboundLogInteractor) : BaseViewModel() {

    /**
     * Starts empty, so the first collection loads getTenants with an empty query.
     */
    private val queryFlow = MutableStateFlow("")

    /**
     * Setting the same query again has no effect, because StateFlow does not emit a value equal to
     * its current one.
     */
    fun filterTenants(query: String) {
        queryFlow.value = query
    }

    // drop repeated results, then throttle to one per 500ms
    val pagingDataFlow: Flow<PagingData<TenantModel>> = queryFlow.flatMapLatest { query ->
        throttleFirst(outboundLogInteractor.getTenants(query).distinctUntilChanged(), 500)
    }.cachedIn(viewModelScope)
        .catch { reportError(it) }
}
