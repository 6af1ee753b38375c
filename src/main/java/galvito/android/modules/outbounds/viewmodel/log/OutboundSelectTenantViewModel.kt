/*
 * Serves paged tenant locations for a search query: filterTenants writes queryFlow, and
 * pagingDataFlow switches to a new interactor request for each new query.
 */
package galvito.android.modules.outbounds.viewmodel.log

import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.galvito.core.viewmodel.BaseViewModel
import com.galvito.reporting.crash.reportError
import galvito.android.modules.outbounds.domain.OutboundLogInteractor
import galvito.android.modules.outbounds.model.TenantLocationModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest

@HiltViewModel
class OutboundSelectTenantViewModel @Inject constructor(
	private val outboundLogInteractor: OutboundLogInteractor,
) : BaseViewModel() {

	private val queryFlow: MutableStateFlow<String> = MutableStateFlow("")

	/**
	 * flatMapLatest cancels the previous query's stream when a new query arrives; cachedIn keeps
	 * loaded pages in viewModelScope for collectors, and catch reports an error, then ends the
	 * flow.
	 */
	val pagingDataFlow: Flow<PagingData<TenantLocationModel>> =
		queryFlow.flatMapLatest { query ->
			outboundLogInteractor.getTenants(query)
				.distinctUntilChanged()
		}
			.cachedIn(viewModelScope)
			.catch { error ->
				reportError(error)
			}

	/**
	 * Setting an equal query emits nothing, since MutableStateFlow skips equal values.
	 */
	fun filterTenants(query: String) {
		queryFlow.value = query
	}
}
