/*
 * Bridges scan outcomes from the base scan view model into a StateFlow the UI can collect. The MVI
 * side carries no data, because the reducer and handleIntent only yield empty IHandleScanViewModel
 * objects. observeScanResults subscribes to scanOutcomeProxy on the io scheduler and writes each
 * outcome on the main thread, so scanResults holds the latest one.
 */
package galvito.android.modules.handle.viewmodel

import dagger.hilt.android.lifecycle.HiltViewModel
import com.galvito.analytics.AnalyticsService
import com.galvito.core.mvi.Reducer
import com.galvito.reporting.crash.reportError
import galvito.android.modules.scan.model.ScanOutcome
import galvito.android.modules.scan.viewmodel.BaseScanViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flowOf

@HiltViewModel
class HandleScanViewModel @Inject constructor(
    analyticsService: AnalyticsService,
    dispatcher: CoroutineDispatcher
) : BaseScanViewModel<IHandleScanViewModel, IHandleScanViewModel, IHandleScanViewModel>(
    object : Reducer<IHandleScanViewModel, IHandleScanViewModel> {
        /**
         * Both arguments are ignored, so reducing never carries anything forward.
         */
        override fun reduce(state: IHandleScanViewModel, result: IHandleScanViewModel): IHandleScanViewModel {
            return object : IHandleScanViewModel {}
        }
    },
    analyticsService,
    dispatcher) {

    override val initialState: Lazy<IHandleScanViewModel> = lazy {
        object : IHandleScanViewModel {}
    }

    private val _scanResults = MutableStateFlow<ScanOutcome?>(null)
    // This stays null until the first outcome arrives, and because StateFlow skips a value equal
    // to its current one, a repeated equal outcome is not re-emitted.
    val scanResults: StateFlow<ScanOutcome?> = _scanResults

    override fun handleIntent(intent: IHandleScanViewModel): Flow<IHandleScanViewModel> {
        return flowOf(initialState.value)
    }

    override fun observeScanResults() {
        // disposable must be non-null before this is called, or !! throws; after an error the
        // subscription ends and the error is only reported.
        disposable!! += scanOutcomeProxy
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                _scanResults.value = it
            }, { exception ->
                reportError(exception)
            })
    }

}
