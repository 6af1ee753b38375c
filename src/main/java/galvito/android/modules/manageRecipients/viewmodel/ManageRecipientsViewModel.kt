/*
 * Drives the recipient list screen along two paths: a paged tenant list that follows the search
 * text, and MVI intents for setup, clicks and deletion. filterTenants feeds the query flow, and
 * each new query replaces the tenant paging stream. Intents are answered with Rx Observables run
 * on the IO scheduler and converted to a flow of effects.
 */
package galvito.android.modules.manageRecipients.viewmodel

import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.galvito.database.entities.tenant.TenantEntity
import com.galvito.mvi.viewmodel.DeepViewModel
import com.galvito.reporting.crash.reportError
import galvito.android.modules.manageRecipients.domain.ManageRecipientsInteractor
import galvito.android.modules.manageRecipients.mvi.manageRecipients.ManageRecipientsEffect
import galvito.android.modules.manageRecipients.mvi.manageRecipients.ManageRecipientsIntent
import galvito.android.modules.manageRecipients.mvi.manageRecipients.ManageRecipientsReducer
import galvito.android.modules.manageRecipients.mvi.manageRecipients.ManageRecipientsSideEffect
import galvito.android.modules.manageRecipients.mvi.manageRecipients.ManageRecipientsViewState
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.rx2.asFlow
import com.galvito.analytics.AnalyticsService
import javax.inject.Inject

@HiltViewModel
class ManageRecipientsViewModel @Inject constructor(
    private val interactor: ManageRecipientsInteractor,
    reducer: ManageRecipientsReducer,
    analyticsService: AnalyticsService,
    dispatcher: CoroutineDispatcher,
) : DeepViewModel<ManageRecipientsViewState, ManageRecipientsIntent, ManageRecipientsEffect, ManageRecipientsSideEffect>(
    reducer = reducer,
    analyticsService = analyticsService,
    dispatcher = dispatcher
) {

    override val initialState: Lazy<ManageRecipientsViewState> = lazy { ManageRecipientsViewState() }

    override val initialIntent: ManageRecipientsIntent
        get() = ManageRecipientsIntent.Setup

    /**
     * Holds the latest search text; as a StateFlow it ignores assigning a value equal to the
     * current one, so repeating a query does not restart loading.
     */
    private val queryFlow = MutableStateFlow("")

    @OptIn(FlowPreview::class, ExperimentalCoroutinesApi::class)
    val pagingDataFlow: Flow<PagingData<TenantEntity>> = queryFlow
        .transformLatest {
            val flow = interactor.getTenants(it)
                .distinctUntilChanged()
                .debounce(500L)
            emitAll(flow)
        }
        .cachedIn(viewModelScope)
        .catch {
            reportError(it)
        }

    fun filterTenants(query: String) {
        queryFlow.value = query
    }

    @OptIn(ExperimentalCoroutinesApi::class)
    override suspend fun handleIntent(intent: ManageRecipientsIntent): Flow<ManageRecipientsEffect> {
        // Each branch builds an Observable; the whole result is subscribed on the IO scheduler and
        // then converted to a flow.
        return when (intent) {
            ManageRecipientsIntent.Setup -> {
                interactor.setup()
            }

            is ManageRecipientsIntent.TenantClicked -> {
                Observable.just(ManageRecipientsEffect.TenantClicked(intent.tenant))
            }

            is ManageRecipientsIntent.TenantLongClicked -> {
                Observable.just(ManageRecipientsEffect.TenantLongClicked(intent.tenant))
            }

            ManageRecipientsIntent.DeleteRecipients -> {
                // Deletes a snapshot of the tenants selected in state at the moment the intent is
                // handled.
                interactor.deleteTenants(state.selectedTenants.toList())
            }

            ManageRecipientsIntent.DeleteRecipientsRequest -> {
                Observable.just(ManageRecipientsEffect.DeleteRecipientsRequest)
            }
        }.subscribeOn(Schedulers.io()).asFlow()
    }

    override fun reporter(error: Throwable) {
        reportError(error)
    }
}
